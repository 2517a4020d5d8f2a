/*
 * Sends clicks to the static press methods of SonyRM_Y114A. A listener keeps a SonyRM_Y114A object
 * and a button index set in the constructor. When Android calls onClick, the switch calls one
 * static method chosen by the index, handing it the stored object and the clicked view. Indices 0
 * to 19 cover power, menu moves, mute, AV, the colour keys, the channel list, openMainActivity,
 * the dialpad toggle, and the channel and volume steps. Indices 20 to 28 call pressChannel1 to
 * pressChannel9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y114A;

/**
 * Holds only final fields, so the same click always maps to the same method.
 */
public final class SonyRmY114aButtonListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 28 each have a case, and everything else reaches
     * the default.
     */
    public final int buttonIndex;
    /**
     * Given as the first argument to the selected static method, without a null check.
     */
    public final SonyRM_Y114A fragment;

    /**
     * The parameter is named like its type, so inside the constructor SonyRM_Y114A means the
     * parameter. In onClick that name means the class again.
     */
    public SonyRmY114aButtonListener(SonyRM_Y114A SonyRM_Y114A, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = SonyRM_Y114A;
    }

    @Override
    public final void onClick(View view) {
        // Each case makes one call and breaks, so a click never fires more than one button.
        switch (this.buttonIndex) {
            case 0: {
                SonyRM_Y114A.togglePower(fragment, view);
                break;
            }
            case 1: {
                SonyRM_Y114A.pressMenuRight(fragment, view);
                break;
            }
            case 2: {
                SonyRM_Y114A.pressMenuUp(fragment, view);
                break;
            }
            case 3: {
                SonyRM_Y114A.pressMenuDown(fragment, view);
                break;
            }
            case 4: {
                SonyRM_Y114A.pressMenuOk(fragment, view);
                break;
            }
            case 5: {
                SonyRM_Y114A.toggleMute(fragment, view);
                break;
            }
            case 6: {
                SonyRM_Y114A.pressButtonAv(fragment, view);
                break;
            }
            case 7: {
                SonyRM_Y114A.pressChannelList(fragment, view);
                break;
            }
            case 8: {
                SonyRM_Y114A.pressGreen(fragment, view);
                break;
            }
            case 9: {
                SonyRM_Y114A.pressRed(fragment, view);
                break;
            }
            case 10: {
                SonyRM_Y114A.pressYellow(fragment, view);
                break;
            }
            case 11: {
                SonyRM_Y114A.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                SonyRM_Y114A.pressBlue(fragment, view);
                break;
            }
            case 13: {
                SonyRM_Y114A.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                SonyRM_Y114A.pressChannelUp(fragment, view);
                break;
            }
            case 15: {
                SonyRM_Y114A.pressChannelDown(fragment, view);
                break;
            }
            case 16: {
                SonyRM_Y114A.pressVolumeUp(fragment, view);
                break;
            }
            case 17: {
                SonyRM_Y114A.pressVolumeDown(fragment, view);
                break;
            }
            case 18: {
                SonyRM_Y114A.pressMenu(fragment, view);
                break;
            }
            case 19: {
                SonyRM_Y114A.pressMenuLeft(fragment, view);
                break;
            }
            // Digits 1 to 9 map to index 19 + d; for example, index 28 calls pressChannel9.
            case 20: {
                SonyRM_Y114A.pressChannel1(fragment, view);
                break;
            }
            case 21: {
                SonyRM_Y114A.pressChannel2(fragment, view);
                break;
            }
            case 22: {
                SonyRM_Y114A.pressChannel3(fragment, view);
                break;
            }
            case 23: {
                SonyRM_Y114A.pressChannel4(fragment, view);
                break;
            }
            case 24: {
                SonyRM_Y114A.pressChannel5(fragment, view);
                break;
            }
            case 25: {
                SonyRM_Y114A.pressChannel6(fragment, view);
                break;
            }
            case 26: {
                SonyRM_Y114A.pressChannel7(fragment, view);
                break;
            }
            case 27: {
                SonyRM_Y114A.pressChannel8(fragment, view);
                break;
            }
            case 28: {
                SonyRM_Y114A.pressChannel9(fragment, view);
                break;
            }
            // Digit 0 has no explicit case, so it shares this branch with index 29, negative
            // indices and any larger value, all calling pressChannel0.
            default: {
                SonyRM_Y114A.pressChannel0(fragment, view);
            }
        }
    }
}
