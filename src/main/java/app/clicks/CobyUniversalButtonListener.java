/*
 * Sends clicks to the static button methods of Coby_Universal. Each listener is built with a
 * Coby_Universal object and a fixed button index. When Android calls onClick with the clicked
 * view, the switch picks one static method by that index and passes it the stored object and the
 * view. Indices 0 to 19 cover power, menu moves, mute, AV, the colour keys, the channel list,
 * openMainActivity, the dialpad toggle, and the channel and volume steps. Indices 20 to 28 are
 * digits 1 to 9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_Universal;

/**
 * Holds no mutable state, so one instance can serve repeated clicks and a given index reaches the
 * same method on every click.
 */
public final class CobyUniversalButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed at construction. Values 0 to 28 have their own
     * cases, and anything else reaches the default branch.
     */
    public final int buttonIndex;
    /**
     * Passed unchanged as the first argument of every dispatched call. Nothing here checks it for
     * null.
     */
    public final Coby_Universal fragment;

    /**
     * Stores both arguments without checking them, so an out-of-range index is only seen in
     * behaviour, not at construction.
     */
    public CobyUniversalButtonListener(Coby_Universal coby_universal, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = coby_universal;
    }

    @Override
    public final void onClick(View view) {
        // Each case makes exactly one call and then leaves the switch, so one click never fires
        // two buttons.
        switch (this.buttonIndex) {
            case 0: {
                Coby_Universal.togglePower(fragment, view);
                break;
            }
            case 1: {
                Coby_Universal.sendMenuRight(fragment, view);
                break;
            }
            case 2: {
                Coby_Universal.sendMenuUp(fragment, view);
                break;
            }
            case 3: {
                Coby_Universal.sendMenuDown(fragment, view);
                break;
            }
            case 4: {
                Coby_Universal.sendMenuOk(fragment, view);
                break;
            }
            case 5: {
                Coby_Universal.toggleMute(fragment, view);
                break;
            }
            case 6: {
                Coby_Universal.sendButtonAv(fragment, view);
                break;
            }
            case 7: {
                Coby_Universal.sendChannelList(fragment, view);
                break;
            }
            case 8: {
                Coby_Universal.sendGreen(fragment, view);
                break;
            }
            case 9: {
                Coby_Universal.sendRed(fragment, view);
                break;
            }
            case 10: {
                Coby_Universal.sendYellow(fragment, view);
                break;
            }
            case 11: {
                Coby_Universal.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                Coby_Universal.sendBlue(fragment, view);
                break;
            }
            case 13: {
                Coby_Universal.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                Coby_Universal.sendChannelUp(fragment, view);
                break;
            }
            case 15: {
                Coby_Universal.sendChannelDown(fragment, view);
                break;
            }
            case 16: {
                Coby_Universal.sendVolumeUp(fragment, view);
                break;
            }
            case 17: {
                Coby_Universal.sendVolumeDown(fragment, view);
                break;
            }
            case 18: {
                Coby_Universal.sendMenu(fragment, view);
                break;
            }
            case 19: {
                Coby_Universal.sendMenuLeft(fragment, view);
                break;
            }
            // Digit keys come after the control keys: digit d from 1 to 9 uses index 19 + d, so
            // index 23 calls sendChannel4.
            case 20: {
                Coby_Universal.sendChannel1(fragment, view);
                break;
            }
            case 21: {
                Coby_Universal.sendChannel2(fragment, view);
                break;
            }
            case 22: {
                Coby_Universal.sendChannel3(fragment, view);
                break;
            }
            case 23: {
                Coby_Universal.sendChannel4(fragment, view);
                break;
            }
            case 24: {
                Coby_Universal.sendChannel5(fragment, view);
                break;
            }
            case 25: {
                Coby_Universal.sendChannel6(fragment, view);
                break;
            }
            case 26: {
                Coby_Universal.sendChannel7(fragment, view);
                break;
            }
            case 27: {
                Coby_Universal.sendChannel8(fragment, view);
                break;
            }
            case 28: {
                Coby_Universal.sendChannel9(fragment, view);
                break;
            }
            // Digit 0 has no case of its own. Index 29, any larger value and any negative index
            // all land here and call sendChannel0.
            default: {
                Coby_Universal.sendChannel0(fragment, view);
            }
        }
    }
}
