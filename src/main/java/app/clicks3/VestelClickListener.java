package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VestelTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class VestelClickListener implements View.OnClickListener {
    /**
     * Set only in the constructor. The index fixes which key this listener presses, and the target
     * is the activity each handler acts on.
     */
    public final int index;
    public final VestelTV target;

    public VestelClickListener(VestelTV target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * Runs one handler per click with the stored activity and the clicked view. The return after
     * each call stops execution from falling into the next case.
     */
    @Override
    public final void onClick(android.view.View view) {
        final int id = index;
        final VestelTV activity = target;

        // Uses the shared layout. 0 to 21 are control keys, and 22 to 28 are the channel digits 1
        // to 7.
        switch (id) {
            case 0:
                VestelTV.togglePower(activity, view);
                return;
            case 1:
                VestelTV.pressMenuUp(activity, view);
                return;
            case 2:
                VestelTV.pressMenuDown(activity, view);
                return;
            case 3:
                VestelTV.pressMenuOk(activity, view);
                return;
            case 4:
                VestelTV.toggleMute(activity, view);
                return;
            case 5:
                VestelTV.pressAv(activity, view);
                return;
            case 6:
                VestelTV.pressIndex(activity, view);
                return;
            case 7:
                VestelTV.pressChannelList(activity, view);
                return;
            case 8:
                VestelTV.pressGreen(activity, view);
                return;
            case 9:
                VestelTV.pressRed(activity, view);
                return;
            case 10:
                VestelTV.pressYellow(activity, view);
                return;
            case 11:
                VestelTV.openMainActivity(activity, view);
                return;
            case 12:
                VestelTV.pressBlue(activity, view);
                return;
            case 13:
                VestelTV.showAppsToast(activity, view);
                return;
            case 14:
                VestelTV.toggleDialpadMenus(activity, view);
                return;
            case 15:
                VestelTV.pressChannelUp(activity, view);
                return;
            case 16:
                VestelTV.pressChannelDown(activity, view);
                return;
            case 17:
                VestelTV.startVolumeUpRepeat(activity, view);
                return;
            case 18:
                VestelTV.startVolumeDownRepeat(activity, view);
                return;
            case 19:
                VestelTV.pressMenu(activity, view);
                return;
            case 20:
                VestelTV.pressMenuLeft(activity, view);
                return;
            case 21:
                VestelTV.pressMenuRight(activity, view);
                return;
            // The digit pressed is index − 21. For example, 26 presses channel 5.
            case 22:
                VestelTV.pressChannel1(activity, view);
                return;
            case 23:
                VestelTV.pressChannel2(activity, view);
                return;
            case 24:
                VestelTV.pressChannel3(activity, view);
                return;
            case 25:
                VestelTV.pressChannel4(activity, view);
                return;
            case 26:
                VestelTV.pressChannel5(activity, view);
                return;
            case 27:
                VestelTV.pressChannel6(activity, view);
                return;
            case 28:
                VestelTV.pressChannel7(activity, view);
                return;
            // Index 29 and any index not listed, including negatives, press channel 8.
            // Out-of-range values never raise an error.
            default:
                VestelTV.pressChannel8(activity, view);
                return;
        }
    }
}
