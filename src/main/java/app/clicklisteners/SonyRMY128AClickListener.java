/*
 * Routes clicks on a SonyRM_Y128A remote screen to the screen's static handlers. One listener per
 * button carries a fixed selector, and onClick switches on it to call one handler with the screen
 * and the clicked view. Values 0 to 28 pick particular keys; anything else falls to the default
 * branch and sends channel 0.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.SonyRM_Y128A;

public final class SonyRMY128AClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * Shares its name with the constructor parameter, so the constructor needs this. to reach the
     * field, while onClick reads the field directly.
     */
    public final SonyRM_Y128A sonyRM_Y128A;

    /**
     * Parameter names shadow both fields, which is why each assignment goes through this.
     */
    public SonyRMY128AClickListener(SonyRM_Y128A sonyRM_Y128A, int selector) {
        this.selector = selector;
        this.sonyRM_Y128A = sonyRM_Y128A;
    }

    @Override
    public final void onClick(View view) {
        // Digits 1 to 9 are selectors 20 to 28, so digit n is selector 19 + n; for example 27
        // sends channel 8.
        switch (this.selector) {
            case 0:
                SonyRM_Y128A.togglePower(sonyRM_Y128A, view);
                break;
            case 1:
                SonyRM_Y128A.sendMenuRight(sonyRM_Y128A, view);
                break;
            case 2:
                SonyRM_Y128A.sendMenuUp(sonyRM_Y128A, view);
                break;
            case 3:
                SonyRM_Y128A.sendMenuDown(sonyRM_Y128A, view);
                break;
            case 4:
                SonyRM_Y128A.sendMenuOk(sonyRM_Y128A, view);
                break;
            case 5:
                SonyRM_Y128A.toggleMute(sonyRM_Y128A, view);
                break;
            case 6:
                SonyRM_Y128A.sendButtonAv(sonyRM_Y128A, view);
                break;
            case 7:
                SonyRM_Y128A.sendChannelList(sonyRM_Y128A, view);
                break;
            case 8:
                SonyRM_Y128A.sendGreen(sonyRM_Y128A, view);
                break;
            case 9:
                SonyRM_Y128A.sendRed(sonyRM_Y128A, view);
                break;
            case 10:
                SonyRM_Y128A.sendYellow(sonyRM_Y128A, view);
                break;
            case 11:
                // Selector 11 opens the main activity instead of sending a key.
                SonyRM_Y128A.openMainActivity(sonyRM_Y128A, view);
                break;
            case 12:
                SonyRM_Y128A.sendBlue(sonyRM_Y128A, view);
                break;
            case 13:
                // Selector 13 toggles the dialpad and menu panels on the screen.
                SonyRM_Y128A.toggleDialpadMenus(sonyRM_Y128A, view);
                break;
            case 14:
                SonyRM_Y128A.sendChannelUp(sonyRM_Y128A, view);
                break;
            case 15:
                SonyRM_Y128A.sendChannelDown(sonyRM_Y128A, view);
                break;
            case 16:
                SonyRM_Y128A.sendVolumeUp(sonyRM_Y128A, view);
                break;
            case 17:
                SonyRM_Y128A.sendVolumeDown(sonyRM_Y128A, view);
                break;
            case 18:
                SonyRM_Y128A.sendMenu(sonyRM_Y128A, view);
                break;
            case 19:
                SonyRM_Y128A.sendMenuLeft(sonyRM_Y128A, view);
                break;
            case 20:
                SonyRM_Y128A.sendCh1(sonyRM_Y128A, view);
                break;
            case 21:
                SonyRM_Y128A.sendCh2(sonyRM_Y128A, view);
                break;
            case 22:
                SonyRM_Y128A.sendCh3(sonyRM_Y128A, view);
                break;
            case 23:
                SonyRM_Y128A.sendCh4(sonyRM_Y128A, view);
                break;
            case 24:
                SonyRM_Y128A.sendCh5(sonyRM_Y128A, view);
                break;
            case 25:
                SonyRM_Y128A.sendCh6(sonyRM_Y128A, view);
                break;
            case 26:
                SonyRM_Y128A.sendCh7(sonyRM_Y128A, view);
                break;
            case 27:
                SonyRM_Y128A.sendCh8(sonyRM_Y128A, view);
                break;
            case 28:
                SonyRM_Y128A.sendCh9(sonyRM_Y128A, view);
                break;
            // Any selector not matched above, such as 29 or a negative number, sends channel 0.
            default:
                SonyRM_Y128A.sendCh0(sonyRM_Y128A, view);
                break;
        }
    }
}
