/*
 * Forwards a click on one KolinTV button to the static handler chosen by the constructor's index,
 * with the activity and the clicked view as arguments. The index is final, so every click on a
 * given instance reaches the same handler. Cases cover 0 to 28 explicitly, and any other integer,
 * negative or above 28, falls to the default, which calls sendCh8Action.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KolinTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class KolinClickListener implements View.OnClickListener {
    /**
     * Handler selector fixed for the listener's lifetime; the constructor does not range-check it.
     */
    public final int index;
    /**
     * Given to every handler as its first argument, and kept reachable while the view holds this
     * listener.
     */
    public final KolinTV activity;

    public KolinClickListener(KolinTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // All cases return immediately after their call. Without the returns, a click would fall
        // through and run the next case's handler as well.
        switch (index) {
            case 0:
                KolinTV.togglePowerAction(activity, view);
                return;
            case 1:
                KolinTV.handleMenuUpAction(activity, view);
                return;
            case 2:
                KolinTV.sendMenuDownAction(activity, view);
                return;
            case 3:
                KolinTV.sendMenuOkAction(activity, view);
                return;
            case 4:
                KolinTV.toggleMuteAction(activity, view);
                return;
            case 5:
                KolinTV.sendButtonAVAction(activity, view);
                return;
            case 6:
                KolinTV.sendIndexAction(activity, view);
                return;
            case 7:
                KolinTV.sendChannelListAction(activity, view);
                return;
            case 8:
                KolinTV.sendGreenAction(activity, view);
                return;
            case 9:
                KolinTV.sendRedAction(activity, view);
                return;
            case 10:
                KolinTV.sendYellowAction(activity, view);
                return;
            case 11:
                KolinTV.openMainActivityAction(activity, view);
                return;
            case 12:
                KolinTV.sendBlueAction(activity, view);
                return;
            case 13:
                KolinTV.showAppsAction(activity, view);
                return;
            case 14:
                KolinTV.toggleDialpadMenusAction(activity, view);
                return;
            case 15:
                KolinTV.sendChannelUpAction(activity, view);
                return;
            case 16:
                KolinTV.sendChannelDownAction(activity, view);
                return;
            case 17:
                KolinTV.startVolumeUpRepeatAction(activity, view);
                return;
            case 18:
                KolinTV.startVolumeDownRepeatAction(activity, view);
                return;
            case 19:
                KolinTV.sendMenuAction(activity, view);
                return;
            case 20:
                KolinTV.sendMenuLeftAction(activity, view);
                return;
            case 21:
                KolinTV.sendMenuRightAction(activity, view);
                return;
            case 22:
                // Digit actions begin at index 22 (channel 1) and end at 28 (channel 7), so digit
                // n is index 21 + n. For example, index 23 calls sendCh2Action.
                KolinTV.sendCh1Action(activity, view);
                return;
            case 23:
                KolinTV.sendCh2Action(activity, view);
                return;
            case 24:
                KolinTV.sendCh3Action(activity, view);
                return;
            case 25:
                KolinTV.sendCh4Action(activity, view);
                return;
            case 26:
                KolinTV.sendCh5Action(activity, view);
                return;
            case 27:
                KolinTV.sendCh6Action(activity, view);
                return;
            case 28:
                KolinTV.sendCh7Action(activity, view);
                return;
            // Index 29 and every unlisted value, for example -1 or 50, reach this branch and send
            // channel 8 rather than being ignored or throwing.
            default:
                KolinTV.sendCh8Action(activity, view);
                return;
        }
    }
}
