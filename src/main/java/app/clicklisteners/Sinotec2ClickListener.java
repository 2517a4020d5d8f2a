/*
 * Dispatches button clicks on a Sinotec2 remote screen to the screen's static handlers. Each
 * button owns a listener built with its own selector; onClick switches on that number and calls
 * one handler with the screen and the clicked view. Selector 0 sends power and 5 sends mute, while
 * values past 28, or negative ones, fall through to sending digit 0.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Sinotec2;

public final class Sinotec2ClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it alone decides which handler a click reaches.
     */
    public final int selector;
    /**
     * Passed as the first argument to whichever handler the selector picks.
     */
    public final Sinotec2 target;

    public Sinotec2ClickListener(Sinotec2 sinotec2, int i) {
        this.selector = i;
        this.target = sinotec2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Sinotec2 sinotec2 = this.target;
        // The number keys sit at the end of the table: selector 20 sends digit 1 and selector 28
        // sends digit 9, so digit n maps to 19 + n.
        switch (this.selector) {
            case 0:
                Sinotec2.sendPower(sinotec2, view);
                break;
            case 1:
                Sinotec2.sendMenuRight(sinotec2, view);
                break;
            case 2:
                Sinotec2.sendMenuUp(sinotec2, view);
                break;
            case 3:
                Sinotec2.sendMenuDown(sinotec2, view);
                break;
            case 4:
                Sinotec2.sendMenuOk(sinotec2, view);
                break;
            case 5:
                Sinotec2.sendMute(sinotec2, view);
                break;
            case 6:
                Sinotec2.sendButtonAv(sinotec2, view);
                break;
            case 7:
                Sinotec2.sendChannelList(sinotec2, view);
                break;
            case 8:
                Sinotec2.sendGreen(sinotec2, view);
                break;
            case 9:
                Sinotec2.sendRed(sinotec2, view);
                break;
            case 10:
                Sinotec2.sendYellow(sinotec2, view);
                break;
            case 11:
                // Selector 11 leaves the remote by opening the main activity instead of emitting a
                // key.
                Sinotec2.openMainActivity(sinotec2, view);
                break;
            case 12:
                Sinotec2.sendBlue(sinotec2, view);
                break;
            case 13:
                // Selector 13 shows or hides the dialpad and menu panels on the screen itself.
                Sinotec2.toggleDialpadMenus(sinotec2, view);
                break;
            case 14:
                Sinotec2.sendChannelUp(sinotec2, view);
                break;
            case 15:
                Sinotec2.sendChannelDown(sinotec2, view);
                break;
            case 16:
                Sinotec2.sendVolumeUp(sinotec2, view);
                break;
            case 17:
                Sinotec2.sendVolumeDown(sinotec2, view);
                break;
            case 18:
                Sinotec2.sendMenu(sinotec2, view);
                break;
            case 19:
                Sinotec2.sendMenuLeft(sinotec2, view);
                break;
            case 20:
                Sinotec2.sendChannel1(sinotec2, view);
                break;
            case 21:
                Sinotec2.sendChannel2(sinotec2, view);
                break;
            case 22:
                Sinotec2.sendChannel3(sinotec2, view);
                break;
            case 23:
                Sinotec2.sendChannel4(sinotec2, view);
                break;
            case 24:
                Sinotec2.sendChannel5(sinotec2, view);
                break;
            case 25:
                Sinotec2.sendChannel6(sinotec2, view);
                break;
            case 26:
                Sinotec2.sendChannel7(sinotec2, view);
                break;
            case 27:
                Sinotec2.sendChannel8(sinotec2, view);
                break;
            case 28:
                Sinotec2.sendChannel9(sinotec2, view);
                break;
            // Catches every unlisted selector, so 29 and any negative value both send digit 0.
            default:
                Sinotec2.sendChannel0(sinotec2, view);
                break;
        }
    }
}
