/*
 * Maps a click on one VestelTV remote button to the static action method selected by the
 * constructor's index, passing the activity and the clicked view. The index is final, so a given
 * listener always invokes the same action. The switch lists 0 to 28, and every other value,
 * negative or larger than 28, goes to the default, which calls pressChannel8Action. One instance
 * is meant per button, each built with its own index.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VestelTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class VestelClickListener implements View.OnClickListener {
    /**
     * Decides which action runs on every click; fixed at construction and not range-checked.
     */
    public final int index;
    /**
     * Passed as the first argument to every action, and kept reachable while the view holds this
     * listener.
     */
    public final VestelTV activity;

    public VestelClickListener(VestelTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Each case returns right after its call. Without the returns, control would fall into the
        // following case and trigger a second action on one click.
        switch (index) {
            case 0:
                VestelTV.togglePowerAction(activity, view);
                return;
            case 1:
                VestelTV.pressMenuUpAction(activity, view);
                return;
            case 2:
                VestelTV.pressMenuDownAction(activity, view);
                return;
            case 3:
                VestelTV.pressMenuOkAction(activity, view);
                return;
            case 4:
                VestelTV.toggleMuteAction(activity, view);
                return;
            case 5:
                VestelTV.pressAvAction(activity, view);
                return;
            case 6:
                VestelTV.pressIndexAction(activity, view);
                return;
            case 7:
                VestelTV.pressChannelListAction(activity, view);
                return;
            case 8:
                VestelTV.pressGreenAction(activity, view);
                return;
            case 9:
                VestelTV.pressRedAction(activity, view);
                return;
            case 10:
                VestelTV.pressYellowAction(activity, view);
                return;
            case 11:
                VestelTV.openMainActivityAction(activity, view);
                return;
            case 12:
                VestelTV.pressBlueAction(activity, view);
                return;
            case 13:
                VestelTV.showAppsToastAction(activity, view);
                return;
            case 14:
                VestelTV.toggleDialpadMenusAction(activity, view);
                return;
            case 15:
                VestelTV.pressChannelUpAction(activity, view);
                return;
            case 16:
                VestelTV.pressChannelDownAction(activity, view);
                return;
            case 17:
                VestelTV.startVolumeUpRepeatAction(activity, view);
                return;
            case 18:
                VestelTV.startVolumeDownRepeatAction(activity, view);
                return;
            case 19:
                VestelTV.pressMenuAction(activity, view);
                return;
            case 20:
                VestelTV.pressMenuLeftAction(activity, view);
                return;
            case 21:
                VestelTV.pressMenuRightAction(activity, view);
                return;
            case 22:
                // Digit actions run from index 22 (channel 1) to 28 (channel 7), so digit n sits
                // at index 21 + n. For example, index 24 calls pressChannel3Action.
                VestelTV.pressChannel1Action(activity, view);
                return;
            case 23:
                VestelTV.pressChannel2Action(activity, view);
                return;
            case 24:
                VestelTV.pressChannel3Action(activity, view);
                return;
            case 25:
                VestelTV.pressChannel4Action(activity, view);
                return;
            case 26:
                VestelTV.pressChannel5Action(activity, view);
                return;
            case 27:
                VestelTV.pressChannel6Action(activity, view);
                return;
            case 28:
                VestelTV.pressChannel7Action(activity, view);
                return;
            // Channel 8 comes from the default: index 29 and any unlisted value, such as -1 or 99,
            // land here and send channel 8 rather than raising an error.
            default:
                VestelTV.pressChannel8Action(activity, view);
                return;
        }
    }
}
