/*
 * Sends clicks to the static button methods of Daewoo2. A listener pairs a Daewoo2 object with a
 * button index fixed at construction. On each click the switch picks one static method by that
 * index and hands it the stored object and the clicked view. Indices 0 to 19 cover power, menu
 * moves, mute, AV, the colour keys, the channel list, openMainActivity, the dialpad toggle, and
 * channel and volume steps. Indices 20 to 28 are digits 1 to 9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Daewoo2;

/**
 * Keeps only final fields, so the same instance gives the same call on every click.
 */
public final class Daewoo2ButtonListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 28 each have a case, and any other value falls to
     * the default.
     */
    public final int buttonIndex;
    /**
     * Forwarded unchanged as the first argument of whichever static method is chosen. It is not
     * checked for null.
     */
    public final Daewoo2 fragment;

    /**
     * Stores its arguments as given. An index outside 0 to 28 is accepted here and later treated
     * as digit 0.
     */
    public Daewoo2ButtonListener(Daewoo2 daewoo2, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = daewoo2;
    }

    @Override
    public final void onClick(View view) {
        // Each case calls one method and breaks, so one click never reaches two buttons.
        switch (this.buttonIndex) {
            case 0: {
                Daewoo2.togglePower(fragment, view);
                break;
            }
            case 1: {
                Daewoo2.sendMenuRight(fragment, view);
                break;
            }
            case 2: {
                Daewoo2.sendMenuUp(fragment, view);
                break;
            }
            case 3: {
                Daewoo2.sendMenuDown(fragment, view);
                break;
            }
            case 4: {
                Daewoo2.sendMenuOk(fragment, view);
                break;
            }
            case 5: {
                Daewoo2.toggleMute(fragment, view);
                break;
            }
            case 6: {
                Daewoo2.sendButtonAv(fragment, view);
                break;
            }
            case 7: {
                Daewoo2.sendChannelList(fragment, view);
                break;
            }
            case 8: {
                Daewoo2.sendGreen(fragment, view);
                break;
            }
            case 9: {
                Daewoo2.sendRed(fragment, view);
                break;
            }
            case 10: {
                Daewoo2.sendYellow(fragment, view);
                break;
            }
            case 11: {
                Daewoo2.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                Daewoo2.sendBlue(fragment, view);
                break;
            }
            case 13: {
                Daewoo2.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                Daewoo2.sendChannelUp(fragment, view);
                break;
            }
            case 15: {
                Daewoo2.sendChannelDown(fragment, view);
                break;
            }
            case 16: {
                Daewoo2.sendVolumeUp(fragment, view);
                break;
            }
            case 17: {
                Daewoo2.sendVolumeDown(fragment, view);
                break;
            }
            case 18: {
                Daewoo2.sendMenu(fragment, view);
                break;
            }
            case 19: {
                Daewoo2.sendMenuLeft(fragment, view);
                break;
            }
            // Digit d from 1 to 9 maps to index 19 + d; for example, index 27 calls sendChannel8.
            case 20: {
                Daewoo2.sendChannel1(fragment, view);
                break;
            }
            case 21: {
                Daewoo2.sendChannel2(fragment, view);
                break;
            }
            case 22: {
                Daewoo2.sendChannel3(fragment, view);
                break;
            }
            case 23: {
                Daewoo2.sendChannel4(fragment, view);
                break;
            }
            case 24: {
                Daewoo2.sendChannel5(fragment, view);
                break;
            }
            case 25: {
                Daewoo2.sendChannel6(fragment, view);
                break;
            }
            case 26: {
                Daewoo2.sendChannel7(fragment, view);
                break;
            }
            case 27: {
                Daewoo2.sendChannel8(fragment, view);
                break;
            }
            case 28: {
                Daewoo2.sendChannel9(fragment, view);
                break;
            }
            // Digit 0 is handled by the default branch, so index 29 and any negative or larger
            // index also call sendChannel0.
            default: {
                Daewoo2.sendChannel0(fragment, view);
            }
        }
    }
}
