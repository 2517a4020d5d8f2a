/*
 * Sends clicks to the static button methods of Palsonic1. A listener pairs a Palsonic1 object with
 * a button index set once in the constructor. When Android calls onClick, the switch calls one
 * static method chosen by that index, passing the stored object and the clicked view. Indices 0 to
 * 19 are power, menu moves, mute, AV, the colour keys, the channel list, openMainActivity, the
 * dialpad toggle, and the channel and volume steps. Indices 20 to 28 are digits 1 to 9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Palsonic1;

/**
 * Only final fields, so repeated clicks on an instance always reach the same method.
 */
public final class Palsonic1ButtonListener implements View.OnClickListener {
    /**
     * Drives the switch. Values 0 to 28 have cases, and every other value lands in the default.
     */
    public final int buttonIndex;
    /**
     * Passed unchanged as the first argument of each dispatched call. It is not checked for null.
     */
    public final Palsonic1 fragment;

    /**
     * Stores the arguments without checks, so an invalid index only shows up as a digit-0 call.
     */
    public Palsonic1ButtonListener(Palsonic1 palsonic1, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = palsonic1;
    }

    @Override
    public final void onClick(View view) {
        // One call per case, then break, so each click runs a single method.
        switch (this.buttonIndex) {
            case 0: {
                Palsonic1.togglePower(fragment, view);
                break;
            }
            case 1: {
                Palsonic1.sendMenuRight(fragment, view);
                break;
            }
            case 2: {
                Palsonic1.sendMenuUp(fragment, view);
                break;
            }
            case 3: {
                Palsonic1.sendMenuDown(fragment, view);
                break;
            }
            case 4: {
                Palsonic1.sendMenuOk(fragment, view);
                break;
            }
            case 5: {
                Palsonic1.toggleMute(fragment, view);
                break;
            }
            case 6: {
                // The method name here is sendButtonAV, with a capital V, unlike the other AV
                // methods in this package.
                Palsonic1.sendButtonAV(fragment, view);
                break;
            }
            case 7: {
                Palsonic1.sendChannelList(fragment, view);
                break;
            }
            case 8: {
                Palsonic1.sendGreen(fragment, view);
                break;
            }
            case 9: {
                Palsonic1.sendRed(fragment, view);
                break;
            }
            case 10: {
                Palsonic1.sendYellow(fragment, view);
                break;
            }
            case 11: {
                Palsonic1.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                Palsonic1.sendBlue(fragment, view);
                break;
            }
            case 13: {
                Palsonic1.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                Palsonic1.sendChannelUp(fragment, view);
                break;
            }
            case 15: {
                Palsonic1.sendChannelDown(fragment, view);
                break;
            }
            case 16: {
                Palsonic1.sendVolumeUp(fragment, view);
                break;
            }
            case 17: {
                Palsonic1.sendVolumeDown(fragment, view);
                break;
            }
            case 18: {
                Palsonic1.sendMenu(fragment, view);
                break;
            }
            case 19: {
                Palsonic1.sendMenuLeft(fragment, view);
                break;
            }
            // Digits 1 to 9 use index 19 + d; for example, index 25 calls sendChannel6.
            case 20: {
                Palsonic1.sendChannel1(fragment, view);
                break;
            }
            case 21: {
                Palsonic1.sendChannel2(fragment, view);
                break;
            }
            case 22: {
                Palsonic1.sendChannel3(fragment, view);
                break;
            }
            case 23: {
                Palsonic1.sendChannel4(fragment, view);
                break;
            }
            case 24: {
                Palsonic1.sendChannel5(fragment, view);
                break;
            }
            case 25: {
                Palsonic1.sendChannel6(fragment, view);
                break;
            }
            case 26: {
                Palsonic1.sendChannel7(fragment, view);
                break;
            }
            case 27: {
                Palsonic1.sendChannel8(fragment, view);
                break;
            }
            case 28: {
                Palsonic1.sendChannel9(fragment, view);
                break;
            }
            // Digit 0 has no own case. Index 29, negative indices and any index above 28 all call
            // sendChannel0.
            default: {
                Palsonic1.sendChannel0(fragment, view);
            }
        }
    }
}
