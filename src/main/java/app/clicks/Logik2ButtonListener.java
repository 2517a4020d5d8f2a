/*
 * Sends clicks to the static button methods of Logik2. Each listener holds a Logik2 object and a
 * button index set in the constructor. When Android calls onClick, the switch calls one static
 * method chosen by that index, passing the stored object and the clicked view. Indices 0 to 19 are
 * power, menu moves, mute, AV, the colour keys, the channel list, openMainActivity, the dialpad
 * toggle, and the channel and volume steps. Indices 20 to 28 are digits 1 to 9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Logik2;

/**
 * Only final fields, so the mapping from this instance to its method never changes.
 */
public final class Logik2ButtonListener implements View.OnClickListener {
    /**
     * Chooses the switch branch. Values 0 to 28 have cases, and every other value falls to the
     * default.
     */
    public final int buttonIndex;
    /**
     * First argument of every dispatched call, passed through without a null check.
     */
    public final Logik2 fragment;

    /**
     * Stores the arguments as given. No range check is made, so invalid indices behave like digit
     * 0.
     */
    public Logik2ButtonListener(Logik2 logik2, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = logik2;
    }

    @Override
    public final void onClick(View view) {
        // A single call per case followed by break, so one click never runs two methods.
        switch (this.buttonIndex) {
            case 0: {
                Logik2.togglePower(fragment, view);
                break;
            }
            case 1: {
                Logik2.sendMenuRight(fragment, view);
                break;
            }
            case 2: {
                Logik2.sendMenuUp(fragment, view);
                break;
            }
            case 3: {
                Logik2.sendMenuDown(fragment, view);
                break;
            }
            case 4: {
                Logik2.sendMenuOk(fragment, view);
                break;
            }
            case 5: {
                Logik2.toggleMute(fragment, view);
                break;
            }
            case 6: {
                Logik2.sendButtonAv(fragment, view);
                break;
            }
            case 7: {
                Logik2.sendChannelList(fragment, view);
                break;
            }
            case 8: {
                Logik2.sendGreen(fragment, view);
                break;
            }
            case 9: {
                Logik2.sendRed(fragment, view);
                break;
            }
            case 10: {
                Logik2.sendYellow(fragment, view);
                break;
            }
            case 11: {
                Logik2.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                Logik2.sendBlue(fragment, view);
                break;
            }
            case 13: {
                Logik2.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                Logik2.sendChannelUp(fragment, view);
                break;
            }
            case 15: {
                Logik2.sendChannelDown(fragment, view);
                break;
            }
            case 16: {
                Logik2.sendVolumeUp(fragment, view);
                break;
            }
            case 17: {
                Logik2.sendVolumeDown(fragment, view);
                break;
            }
            case 18: {
                Logik2.sendMenu(fragment, view);
                break;
            }
            case 19: {
                Logik2.sendMenuLeft(fragment, view);
                break;
            }
            // Digits 1 to 9 sit at index 19 + d; for example, index 26 calls sendChannel7.
            case 20: {
                Logik2.sendChannel1(fragment, view);
                break;
            }
            case 21: {
                Logik2.sendChannel2(fragment, view);
                break;
            }
            case 22: {
                Logik2.sendChannel3(fragment, view);
                break;
            }
            case 23: {
                Logik2.sendChannel4(fragment, view);
                break;
            }
            case 24: {
                Logik2.sendChannel5(fragment, view);
                break;
            }
            case 25: {
                Logik2.sendChannel6(fragment, view);
                break;
            }
            case 26: {
                Logik2.sendChannel7(fragment, view);
                break;
            }
            case 27: {
                Logik2.sendChannel8(fragment, view);
                break;
            }
            case 28: {
                Logik2.sendChannel9(fragment, view);
                break;
            }
            // Digit 0 is only reachable here, together with index 29, negative indices and any
            // index above 28, all of which call sendChannel0.
            default: {
                Logik2.sendChannel0(fragment, view);
            }
        }
    }
}
