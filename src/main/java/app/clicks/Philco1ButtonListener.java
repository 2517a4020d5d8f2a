/*
 * Sends clicks to the static button methods of Philco1. Each listener stores a Philco1 object and
 * a button index fixed at construction. When Android calls onClick, the switch calls one static
 * method chosen by that index, with the stored object and the clicked view. Indices 0 to 19 cover
 * power, menu moves, mute, AV, the colour keys, the channel list, openMainActivity, the dialpad
 * toggle, and the channel and volume steps. Indices 20 to 28 are digits 1 to 9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philco1;

/**
 * With final fields only, an instance stays bound to one button.
 */
public final class Philco1ButtonListener implements View.OnClickListener {
    /**
     * Selector for the switch. Cases cover 0 to 28, and other values go to the default.
     */
    public final int buttonIndex;
    /**
     * Passed unchanged, through this.fragment, as the first argument of every dispatched call,
     * with no null check.
     */
    public final Philco1 fragment;

    /**
     * Copies both arguments as given. Invalid indices are not rejected here and behave like digit
     * 0.
     */
    public Philco1ButtonListener(Philco1 philco1, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = philco1;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its one call. Nothing follows the switch, so this behaves
        // the same as break, and a click runs one method only.
        switch (this.buttonIndex) {
            case 0: {
                Philco1.togglePower(this.fragment, view);
                return;
            }
            case 1: {
                Philco1.sendMenuRight(this.fragment, view);
                return;
            }
            case 2: {
                Philco1.sendMenuUp(this.fragment, view);
                return;
            }
            case 3: {
                Philco1.sendMenuDown(this.fragment, view);
                return;
            }
            case 4: {
                Philco1.sendMenuOk(this.fragment, view);
                return;
            }
            case 5: {
                Philco1.toggleMute(this.fragment, view);
                return;
            }
            case 6: {
                Philco1.sendButtonAv(this.fragment, view);
                return;
            }
            case 7: {
                Philco1.sendChannelList(this.fragment, view);
                return;
            }
            case 8: {
                Philco1.sendGreen(this.fragment, view);
                return;
            }
            case 9: {
                Philco1.sendRed(this.fragment, view);
                return;
            }
            case 10: {
                Philco1.sendYellow(this.fragment, view);
                return;
            }
            case 11: {
                Philco1.openMainActivity(this.fragment, view);
                return;
            }
            case 12: {
                Philco1.sendBlue(this.fragment, view);
                return;
            }
            case 13: {
                Philco1.toggleDialpadMenus(this.fragment, view);
                return;
            }
            case 14: {
                Philco1.sendChannelUp(this.fragment, view);
                return;
            }
            case 15: {
                Philco1.sendChannelDown(this.fragment, view);
                return;
            }
            case 16: {
                Philco1.sendVolumeUp(this.fragment, view);
                return;
            }
            case 17: {
                Philco1.sendVolumeDown(this.fragment, view);
                return;
            }
            case 18: {
                Philco1.sendMenu(this.fragment, view);
                return;
            }
            case 19: {
                Philco1.sendMenuLeft(this.fragment, view);
                return;
            }
            // Digit d from 1 to 9 uses index 19 + d; for example, index 22 calls sendChannel3.
            case 20: {
                Philco1.sendChannel1(this.fragment, view);
                return;
            }
            case 21: {
                Philco1.sendChannel2(this.fragment, view);
                return;
            }
            case 22: {
                Philco1.sendChannel3(this.fragment, view);
                return;
            }
            case 23: {
                Philco1.sendChannel4(this.fragment, view);
                return;
            }
            case 24: {
                Philco1.sendChannel5(this.fragment, view);
                return;
            }
            case 25: {
                Philco1.sendChannel6(this.fragment, view);
                return;
            }
            case 26: {
                Philco1.sendChannel7(this.fragment, view);
                return;
            }
            case 27: {
                Philco1.sendChannel8(this.fragment, view);
                return;
            }
            case 28: {
                Philco1.sendChannel9(this.fragment, view);
                return;
            }
            // Digit 0 is the fallback: index 29, any negative index or any index above 28 calls
            // sendChannel0.
            default: {
                Philco1.sendChannel0(this.fragment, view);
            }
        }
    }
}
