/*
 * Sends clicks to the static press methods of Magnavox2. A listener keeps a Magnavox2 object and a
 * button index fixed at construction. When Android calls onClick, the switch calls one static
 * method chosen by the index, giving it the stored object and the clicked view. Indices 0 to 19
 * cover power, menu moves, mute, AV, the colour keys, the channel list, openMainActivity, the
 * dialpad toggle, and the channel and volume steps. Indices 20 to 28 call pressChannel1 to
 * pressChannel9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Magnavox2;

/**
 * Holds only final fields, so one instance always routes to one method.
 */
public final class Magnavox2ButtonListener implements View.OnClickListener {
    /**
     * Branch selector for onClick. Cases cover 0 to 28, and any other value goes to the default.
     */
    public final int buttonIndex;
    /**
     * Forwarded unchanged as the first argument of the chosen static method, with no null check
     * here.
     */
    public final Magnavox2 fragment;

    /**
     * Copies both arguments without validation. An index outside 0 to 28 is accepted and later
     * treated as digit 0.
     */
    public Magnavox2ButtonListener(Magnavox2 fragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case calls one method and breaks out, so every click triggers exactly one button.
        switch (this.buttonIndex) {
            case 0: {
                Magnavox2.togglePower(fragment, view);
                break;
            }
            case 1: {
                Magnavox2.pressMenuRight(fragment, view);
                break;
            }
            case 2: {
                Magnavox2.pressMenuUp(fragment, view);
                break;
            }
            case 3: {
                Magnavox2.pressMenuDown(fragment, view);
                break;
            }
            case 4: {
                Magnavox2.pressMenuOk(fragment, view);
                break;
            }
            case 5: {
                Magnavox2.toggleMute(fragment, view);
                break;
            }
            case 6: {
                Magnavox2.pressButtonAv(fragment, view);
                break;
            }
            case 7: {
                Magnavox2.pressChannelList(fragment, view);
                break;
            }
            case 8: {
                Magnavox2.pressGreen(fragment, view);
                break;
            }
            case 9: {
                Magnavox2.pressRed(fragment, view);
                break;
            }
            case 10: {
                Magnavox2.pressYellow(fragment, view);
                break;
            }
            case 11: {
                Magnavox2.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                Magnavox2.pressBlue(fragment, view);
                break;
            }
            case 13: {
                Magnavox2.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                Magnavox2.pressChannelUp(fragment, view);
                break;
            }
            case 15: {
                Magnavox2.pressChannelDown(fragment, view);
                break;}
            case 16: {
                Magnavox2.pressVolumeUp(fragment, view);
                break;
            }
            case 17: {
                Magnavox2.pressVolumeDown(fragment, view);
                break;
            }
            case 18: {
                Magnavox2.pressMenu(fragment, view);
                break;
            }
            case 19: {
                Magnavox2.pressMenuLeft(fragment, view);
                break;
            }
            // Digit d from 1 to 9 maps to index 19 + d; for example, index 21 calls pressChannel2.
            case 20: {
                Magnavox2.pressChannel1(fragment, view);
                break;
            }
            case 21: {
                Magnavox2.pressChannel2(fragment, view);
                break;
            }
            case 22: {
                Magnavox2.pressChannel3(fragment, view);
                break;
            }
            case 23: {
                Magnavox2.pressChannel4(fragment, view);
                break;
            }
            case 24: {
                Magnavox2.pressChannel5(fragment, view);
                break;
            }
            case 25: {
                Magnavox2.pressChannel6(fragment, view);
                break;
            }
            case 26: {
                Magnavox2.pressChannel7(fragment, view);
                break;
            }
            case 27: {
                Magnavox2.pressChannel8(fragment, view);
                break;
            }
            case 28: {
                Magnavox2.pressChannel9(fragment, view);
                break;
            }
            // Digit 0 shares the default branch with every unlisted index, such as 29 or -1, so
            // all of them call pressChannel0.
            default: {
                Magnavox2.pressChannel0(fragment, view);
            }
        }
    }
}
