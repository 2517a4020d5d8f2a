/*
 * Maps clicks on a SonyRM_921 remote screen to that screen's static handlers. A separate listener
 * is created for each button with a fixed selector; onClick switches on it and calls one handler
 * with the screen and the view that was clicked. Selectors 0 to 28 name particular keys, and any
 * other value falls to the default branch, which sends channel 0.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.SonyRM_921;

public final class SonyRM921ClickListener implements View.OnClickListener {
    /**
     * Assigned once in the constructor; later clicks always reuse this value.
     */
    public final int selector;
    /**
     * The remote screen handed to every handler as its first argument.
     */
    public final SonyRM_921 target;

    public SonyRM921ClickListener(SonyRM_921 sonyRM_921, int i) {
        this.selector = i;
        this.target = sonyRM_921;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SonyRM_921 sonyRM_921 = this.target;
        // Channel keys use sendCh1 to sendCh9 at selectors 20 to 28, so digit n is selector 19 +
        // n; for example 22 sends channel 3.
        switch (this.selector) {
            case 0:
                SonyRM_921.togglePower(sonyRM_921, view);
                break;
            case 1:
                SonyRM_921.sendMenuRight(sonyRM_921, view);
                break;
            case 2:
                SonyRM_921.sendMenuUp(sonyRM_921, view);
                break;
            case 3:
                SonyRM_921.sendMenuDown(sonyRM_921, view);
                break;
            case 4:
                SonyRM_921.sendMenuOk(sonyRM_921, view);
                break;
            case 5:
                SonyRM_921.toggleMute(sonyRM_921, view);
                break;
            case 6:
                // Selector 6 sends the AV input key.
                SonyRM_921.sendButtonAV(sonyRM_921, view);
                break;
            case 7:
                SonyRM_921.sendChannelList(sonyRM_921, view);
                break;
            case 8:
                SonyRM_921.sendGreen(sonyRM_921, view);
                break;
            case 9:
                SonyRM_921.sendRed(sonyRM_921, view);
                break;
            case 10:
                SonyRM_921.sendYellow(sonyRM_921, view);
                break;
            case 11:
                // Selector 11 opens the main activity rather than transmitting a key.
                SonyRM_921.openMainActivity(sonyRM_921, view);
                break;
            case 12:
                SonyRM_921.sendBlue(sonyRM_921, view);
                break;
            case 13:
                // Selector 13 toggles the dialpad panel on the screen instead of sending a key.
                SonyRM_921.toggleDialpad(sonyRM_921, view);
                break;
            case 14:
                SonyRM_921.sendChannelUp(sonyRM_921, view);
                break;
            case 15:
                SonyRM_921.sendChannelDown(sonyRM_921, view);
                break;
            case 16:
                SonyRM_921.sendVolumeUp(sonyRM_921, view);
                break;
            case 17:
                SonyRM_921.sendVolumeDown(sonyRM_921, view);
                break;
            case 18:
                SonyRM_921.sendMenu(sonyRM_921, view);
                break;
            case 19:
                SonyRM_921.sendMenuLeft(sonyRM_921, view);
                break;
            case 20:
                SonyRM_921.sendCh1(sonyRM_921, view);
                break;
            case 21:
                SonyRM_921.sendCh2(sonyRM_921, view);
                break;
            case 22:
                SonyRM_921.sendCh3(sonyRM_921, view);
                break;
            case 23:
                SonyRM_921.sendCh4(sonyRM_921, view);
                break;
            case 24:
                SonyRM_921.sendCh5(sonyRM_921, view);
                break;
            case 25:
                SonyRM_921.sendCh6(sonyRM_921, view);
                break;
            case 26:
                SonyRM_921.sendCh7(sonyRM_921, view);
                break;
            case 27:
                SonyRM_921.sendCh8(sonyRM_921, view);
                break;
            case 28:
                SonyRM_921.sendCh9(sonyRM_921, view);
                break;
            // Every selector not listed above, such as 29 or -1, sends channel 0.
            default:
                SonyRM_921.sendCh0(sonyRM_921, view);
                break;
        }
    }
}
