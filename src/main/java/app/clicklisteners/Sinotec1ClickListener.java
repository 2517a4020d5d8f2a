/*
 * Turns clicks on a Sinotec1 remote screen into calls on that screen's static handlers. One
 * listener instance is built per button with a fixed selector, and onClick looks the selector up
 * in a single switch, passing the screen and the clicked view along. Any selector outside 0 to 28
 * ends in the default branch, which sends channel digit 0.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Sinotec1;

public final class Sinotec1ClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so a listener stays bound to the same key for its lifetime.
     */
    public final int selector;
    /**
     * The screen whose handlers run; every branch receives it as the first argument.
     */
    public final Sinotec1 target;

    public Sinotec1ClickListener(Sinotec1 sinotec1, int i) {
        this.selector = i;
        this.target = sinotec1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Sinotec1 sinotec1 = this.target;
        // Digits 1 to 9 use selectors 20 to 28, so digit n is selector 19 + n; for example 24
        // sends digit 5.
        switch (this.selector) {
            case 0:
                Sinotec1.togglePower(sinotec1, view);
                break;
            case 1:
                Sinotec1.sendMenuRight(sinotec1, view);
                break;
            case 2:
                Sinotec1.sendMenuUp(sinotec1, view);
                break;
            case 3:
                Sinotec1.sendMenuDown(sinotec1, view);
                break;
            case 4:
                Sinotec1.sendMenuOk(sinotec1, view);
                break;
            case 5:
                Sinotec1.toggleMute(sinotec1, view);
                break;
            case 6:
                Sinotec1.sendButtonAv(sinotec1, view);
                break;
            case 7:
                Sinotec1.sendChannelList(sinotec1, view);
                break;
            case 8:
                Sinotec1.sendGreen(sinotec1, view);
                break;
            case 9:
                Sinotec1.sendRed(sinotec1, view);
                break;
            case 10:
                Sinotec1.sendYellow(sinotec1, view);
                break;
            case 11:
                // Unlike its neighbours, selector 11 opens the main activity instead of sending a
                // key.
                Sinotec1.openMainActivity(sinotec1, view);
                break;
            case 12:
                Sinotec1.sendBlue(sinotec1, view);
                break;
            case 13:
                // Selector 13 toggles the dialpad and menu panels rather than transmitting
                // anything.
                Sinotec1.toggleDialpadMenus(sinotec1, view);
                break;
            case 14:
                Sinotec1.sendChannelUp(sinotec1, view);
                break;
            case 15:
                Sinotec1.sendChannelDown(sinotec1, view);
                break;
            case 16:
                Sinotec1.sendVolumeUp(sinotec1, view);
                break;
            case 17:
                Sinotec1.sendVolumeDown(sinotec1, view);
                break;
            case 18:
                Sinotec1.sendMenu(sinotec1, view);
                break;
            case 19:
                Sinotec1.sendMenuLeft(sinotec1, view);
                break;
            case 20:
                Sinotec1.sendChannel1(sinotec1, view);
                break;
            case 21:
                Sinotec1.sendChannel2(sinotec1, view);
                break;
            case 22:
                Sinotec1.sendChannel3(sinotec1, view);
                break;
            case 23:
                Sinotec1.sendChannel4(sinotec1, view);
                break;
            case 24:
                Sinotec1.sendChannel5(sinotec1, view);
                break;
            case 25:
                Sinotec1.sendChannel6(sinotec1, view);
                break;
            case 26:
                Sinotec1.sendChannel7(sinotec1, view);
                break;
            case 27:
                Sinotec1.sendChannel8(sinotec1, view);
                break;
            case 28:
                Sinotec1.sendChannel9(sinotec1, view);
                break;
            // Reached by every value not listed above, such as 29 or -1.
            default:
                Sinotec1.sendChannel0(sinotec1, view);
                break;
        }
    }
}
