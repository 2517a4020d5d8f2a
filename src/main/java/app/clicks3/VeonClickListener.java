/*
 * Dispatches a click on one VeonTV button to the static handler matching the index fixed at
 * construction, passing the activity and the clicked view. Since the index cannot change, each
 * instance always calls one handler. The switch has cases 0 through 28, and any other value,
 * including negatives, uses the default and calls sendChannel8.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VeonTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class VeonClickListener implements View.OnClickListener {
    /**
     * Selects the handler; it is set once and never validated against the 0 to 28 range.
     */
    public final int index;
    /**
     * First argument to every handler; the listener holds it for as long as the view holds the
     * listener.
     */
    public final VeonTV target;

    public VeonClickListener(VeonTV target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        final int id = index;
        final VeonTV activity = target;

        // Each case returns after its one call. A missing return would fall into the next case and
        // issue two commands per click.
        switch (id) {
            case 0:
                VeonTV.togglePower(activity, view);
                return;
            case 1:
                VeonTV.sendMenuUp(activity, view);
                return;
            case 2:
                VeonTV.sendMenuDown(activity, view);
                return;
            case 3:
                VeonTV.sendMenuOk(activity, view);
                return;
            case 4:
                VeonTV.toggleMute(activity, view);
                return;
            case 5:
                VeonTV.sendButtonAv(activity, view);
                return;
            case 6:
                VeonTV.sendIndex(activity, view);
                return;
            case 7:
                VeonTV.sendChannelList(activity, view);
                return;
            case 8:
                VeonTV.sendGreen(activity, view);
                return;
            case 9:
                VeonTV.sendRed(activity, view);
                return;
            case 10:
                VeonTV.sendYellow(activity, view);
                return;
            case 11:
                VeonTV.openMainActivity(activity, view);
                return;
            case 12:
                VeonTV.sendBlue(activity, view);
                return;
            case 13:
                VeonTV.showApps(activity, view);
                return;
            case 14:
                VeonTV.toggleDialpadMenus(activity, view);
                return;
            case 15:
                VeonTV.sendChannelUp(activity, view);
                return;
            case 16:
                VeonTV.sendChannelDown(activity, view);
                return;
            case 17:
                VeonTV.startVolumeUpRepeat(activity, view);
                return;
            case 18:
                VeonTV.startVolumeDownRepeat(activity, view);
                return;
            case 19:
                VeonTV.sendMenu(activity, view);
                return;
            case 20:
                VeonTV.sendMenuLeft(activity, view);
                return;
            case 21:
                VeonTV.sendMenuRight(activity, view);
                return;
            case 22:
                // Indexes 22 to 28 send digits 1 to 7, so index = 21 + digit. For example, 28
                // calls sendChannel7.
                VeonTV.sendChannel1(activity, view);
                return;
            case 23:
                VeonTV.sendChannel2(activity, view);
                return;
            case 24:
                VeonTV.sendChannel3(activity, view);
                return;
            case 25:
                VeonTV.sendChannel4(activity, view);
                return;
            case 26:
                VeonTV.sendChannel5(activity, view);
                return;
            case 27:
                VeonTV.sendChannel6(activity, view);
                return;
            case 28:
                VeonTV.sendChannel7(activity, view);
                return;
            // Channel 8 has no numbered case. Index 29, or an unexpected value such as -2, arrives
            // here and sends channel 8 instead of failing.
            default:
                VeonTV.sendChannel8(activity, view);
                return;
        }
    }
}
