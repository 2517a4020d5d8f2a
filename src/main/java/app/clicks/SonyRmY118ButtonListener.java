/*
 * Sends clicks to the static press methods of SonyRM_Y118. Each listener stores a SonyRM_Y118
 * object and a button index fixed at construction. When Android calls onClick, the switch calls
 * one static method chosen by the index, with the stored object and the clicked view. Indices 0 to
 * 19 cover power, menu moves, mute, AV, the colour keys, the channel list, openMainActivity, the
 * dialpad toggle, and the channel and volume steps. Indices 20 to 28 call pressChannel1 to
 * pressChannel9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y118;

/**
 * Only final fields, so an instance is tied to one button for its lifetime.
 */
public final class SonyRmY118ButtonListener implements View.OnClickListener {
    /**
     * Branch selector for the switch. Cases cover 0 to 28, and any other value goes to the
     * default.
     */
    public final int buttonIndex;
    /**
     * Forwarded unchanged as the first argument of every dispatched call. Nothing here checks it
     * for null.
     */
    public final SonyRM_Y118 fragment;

    /**
     * The parameter shares its type's name, so here SonyRM_Y118 is the parameter. In onClick the
     * same name resolves to the class.
     */
    public SonyRmY118ButtonListener(SonyRM_Y118 SonyRM_Y118, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = SonyRM_Y118;
    }

    @Override
    public final void onClick(View view) {
        // One call per case, then break, so each click triggers exactly one method.
        switch (this.buttonIndex) {
            case 0: {
                SonyRM_Y118.togglePower(fragment, view);
                break;
            }
            case 1: {
                SonyRM_Y118.pressMenuRight(fragment, view);
                break;
            }
            case 2: {
                SonyRM_Y118.pressMenuUp(fragment, view);
                break;
            }
            case 3: {
                SonyRM_Y118.pressMenuDown(fragment, view);
                break;
            }
            case 4: {
                SonyRM_Y118.pressMenuOk(fragment, view);
                break;
            }
            case 5: {
                SonyRM_Y118.toggleMute(fragment, view);
                break;
            }
            case 6: {
                SonyRM_Y118.pressButtonAv(fragment, view);
                break;
            }
            case 7: {
                SonyRM_Y118.pressChannelList(fragment, view);
                break;
            }
            case 8: {
                SonyRM_Y118.pressGreen(fragment, view);
                break;
            }
            case 9: {
                SonyRM_Y118.pressRed(fragment, view);
                break;
            }
            case 10: {
                SonyRM_Y118.pressYellow(fragment, view);
                break;
            }
            case 11: {
                SonyRM_Y118.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                SonyRM_Y118.pressBlue(fragment, view);
                break;
            }
            case 13: {
                SonyRM_Y118.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                SonyRM_Y118.pressChannelUp(fragment, view);
                break;
            }
            case 15: {
                SonyRM_Y118.pressChannelDown(fragment, view);
                break;
            }
            case 16: {
                SonyRM_Y118.pressVolumeUp(fragment, view);
                break;

            }
            case 17: {
                SonyRM_Y118.pressVolumeDown(fragment, view);
                break;
            }
            case 18: {
                SonyRM_Y118.pressMenu(fragment, view);
                break;
            }
            case 19: {
                SonyRM_Y118.pressMenuLeft(fragment, view);
                break;
            }
            // Digit d from 1 to 9 uses index 19 + d; for example, index 20 calls pressChannel1.
            case 20: {
                SonyRM_Y118.pressChannel1(fragment, view);
                break;
            }
            case 21: {
                SonyRM_Y118.pressChannel2(fragment, view);
                break;
            }
            case 22: {
                SonyRM_Y118.pressChannel3(fragment, view);
                break;
            }
            case 23: {
                SonyRM_Y118.pressChannel4(fragment, view);
                break;
            }
            case 24: {
                SonyRM_Y118.pressChannel5(fragment, view);
                break;
            }
            case 25: {
                SonyRM_Y118.pressChannel6(fragment, view);
                break;
            }
            case 26: {
                SonyRM_Y118.pressChannel7(fragment, view);
                break;
            }
            case 27: {
                SonyRM_Y118.pressChannel8(fragment, view);
                break;
            }
            case 28: {
                SonyRM_Y118.pressChannel9(fragment, view);
                break;
            }
            // Digit 0 lives only in the default branch, so index 29, negative indices and anything
            // above 28 also call pressChannel0.
            default: {
                SonyRM_Y118.pressChannel0(fragment, view);
            }
        }
    }
}
