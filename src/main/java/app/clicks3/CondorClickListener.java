/*
 * Turns a click on one of a CondorTV screen's buttons into a call to the matching static handler,
 * with the activity and clicked view as arguments. The index set in the constructor is final, so
 * one instance always drives the same handler. Cases 0 through 28 are listed, and anything else,
 * including negatives, goes to the default, which calls onCh8Click.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.CondorTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class CondorClickListener implements View.OnClickListener {
    /**
     * Chooses the handler on each click; it is never reassigned after construction.
     */
    public final int index;
    /**
     * Handed to every handler as its first argument; the listener keeps a reference to it while
     * the view holds the listener.
     */
    public final CondorTV target;

    public CondorClickListener(CondorTV target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        final int id = index;
        final CondorTV activity = target;

        // Every case ends in return; without it, execution would continue into the following case
        // and run an extra handler.
        switch (id) {
            case 0:
                CondorTV.onPowerClick(activity, view);
                return;
            case 1:
                CondorTV.onMenuUpClick(activity, view);
                return;
            case 2:
                CondorTV.onMenuDownClick(activity, view);
                return;
            case 3:
                CondorTV.onMenuOkClick(activity, view);
                return;
            case 4:
                CondorTV.onMuteClick(activity, view);
                return;
            case 5:
                CondorTV.onButtonAvClick(activity, view);
                return;
            case 6:
                CondorTV.onIndexClick(activity, view);
                return;
            case 7:
                CondorTV.onChannelListClick(activity, view);
                return;
            case 8:
                CondorTV.onGreenClick(activity, view);
                return;
            case 9:
                CondorTV.onRedClick(activity, view);
                return;
            case 10:
                CondorTV.onYellowClick(activity, view);
                return;
            case 11:
                CondorTV.onHomeClick(activity, view);
                return;
            case 12:
                CondorTV.onBlueClick(activity, view);
                return;
            case 13:
                CondorTV.onAppsClick(activity, view);
                return;
            case 14:
                CondorTV.onDialpadToggleClick(activity, view);
                return;
            case 15:
                CondorTV.onChannelUpClick(activity, view);
                return;
            case 16:
                CondorTV.onChannelDownClick(activity, view);
                return;
            case 17:
                CondorTV.onVolumeUpClick(activity, view);
                return;
            case 18:
                CondorTV.onVolumeDownClick(activity, view);
                return;
            case 19:
                CondorTV.onMenuClick(activity, view);
                return;
            case 20:
                CondorTV.onMenuLeftClick(activity, view);
                return;
            case 21:
                CondorTV.onMenuRightClick(activity, view);
                return;
            case 22:
                // Digit cases start here: index 22 is channel 1 and index 28 is channel 7, so
                // digit n maps to 21 + n. For example, 24 gives onCh3Click.
                CondorTV.onCh1Click(activity, view);
                return;
            case 23:
                CondorTV.onCh2Click(activity, view);
                return;
            case 24:
                CondorTV.onCh3Click(activity, view);
                return;
            case 25:
                CondorTV.onCh4Click(activity, view);
                return;
            case 26:
                CondorTV.onCh5Click(activity, view);
                return;
            case 27:
                CondorTV.onCh6Click(activity, view);
                return;
            case 28:
                CondorTV.onCh7Click(activity, view);
                return;
            // No case handles channel 8 by number: index 29 and any out-of-range value, such as 40
            // or -1, come here and call onCh8Click.
            default:
                CondorTV.onCh8Click(activity, view);
                return;
        }
    }
}
