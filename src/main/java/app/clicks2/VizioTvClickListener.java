/*
 * Routes a button click to one of thirty static VizioTv handlers, picked by the integer fixed at
 * construction. The stored screen object and the clicked view are forwarded unchanged. Since both
 * fields are final, each instance keeps dispatching to the same handler.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.VizioTv;

/** Row of {@link VizioTv} {@code View.OnClickListener}s, one per onClick handler. */
public final class VizioTvClickListener implements View.OnClickListener {
    /**
     * Values 0 to 28 match one case each. All others, including negatives, fall to the default
     * branch.
     */
    public final int caseIndex;
    /**
     * Passed first to each handler call; no null check is made in this class.
     */
    public final VizioTv device;

    public VizioTvClickListener(VizioTv device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        // Every case calls one handler then breaks, so a click never reaches two handlers.
        switch (caseIndex) {
            case 0:
                VizioTv.togglePower(device, view);
                break;
            case 1:
                VizioTv.pressMenuUp(device, view);
                break;
            case 2:
                VizioTv.pressMenuDown(device, view);
                break;
            case 3:
                VizioTv.pressMenuOk(device, view);
                break;
            case 4:
                VizioTv.toggleMute(device, view);
                break;
            case 5:
                VizioTv.pressAv(device, view);
                break;
            case 6:
                VizioTv.pressIndex(device, view);
                break;
            case 7:
                VizioTv.pressChannelList(device, view);
                break;
            case 8:
                VizioTv.pressGreen(device, view);
                break;
            case 9:
                VizioTv.pressRed(device, view);
                break;
            case 10:
                VizioTv.pressYellow(device, view);
                break;
            case 11:
                VizioTv.openMainActivity(device, view);
                break;
            case 12:
                VizioTv.pressBlue(device, view);
                break;
            case 13:
                // Index 13 goes to showAppsToast, where the other device listeners call an
                // apps-press handler at the same index.
                VizioTv.showAppsToast(device, view);
                break;
            case 14:
                VizioTv.toggleDialpadMenus(device, view);
                break;
            case 15:
                VizioTv.pressChannelUp(device, view);
                break;
            case 16:
                VizioTv.pressChannelDown(device, view);
                break;
            case 17:
                // Indexes 17 and 18 call the repeat-named volume handlers from a single click
                // event.
                VizioTv.startVolumeUpRepeat(device, view);
                break;
            case 18:
                VizioTv.startVolumeDownRepeat(device, view);
                break;
            case 19:
                VizioTv.pressMenu(device, view);
                break;
            case 20:
                VizioTv.pressMenuLeft(device, view);
                break;
            case 21:
                VizioTv.pressMenuRight(device, view);
                break;
            case 22:
                // Digits 1 to 7 sit at indexes 22 to 28, so digit n uses index 21 + n. For
                // example, digit 3 is at 24.
                VizioTv.pressDigit1(device, view);
                break;
            case 23:
                VizioTv.pressDigit2(device, view);
                break;
            case 24:
                VizioTv.pressDigit3(device, view);
                break;
            case 25:
                VizioTv.pressDigit4(device, view);
                break;
            case 26:
                VizioTv.pressDigit5(device, view);
                break;
            case 27:
                VizioTv.pressDigit6(device, view);
                break;
            case 28:
                VizioTv.pressDigit7(device, view);
                break;
            // Catch-all for digit 8. Indexes 29 or -5 both end up here.
            default:
                VizioTv.pressDigit8(device, view);
                break;
        }
    }
}
