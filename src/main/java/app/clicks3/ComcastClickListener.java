/*
 * Routes a click on one of a Comcast_STB screen's buttons to the matching static handler on that
 * activity, passing along the activity and the clicked view. Each listener instance serves a
 * single button: the index given to the constructor never changes, so it picks the same handler on
 * every click. Indexes 0 to 28 each have their own case, and any other value, negative or above
 * 28, reaches the default branch and sends channel 8.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Comcast_STB;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class ComcastClickListener implements View.OnClickListener {
    /**
     * Picks the handler: values 0 to 28 map one to one onto cases, and all others go to the
     * default.
     */
    public final int index;
    /**
     * Passed as the first argument to every handler, and held for as long as the clicked view
     * keeps this listener.
     */
    public final Comcast_STB activity;

    public ComcastClickListener(Comcast_STB activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Each case returns right after its call. Dropping a return would let control fall into
        // the next case and fire a second command on one click.
        switch (index) {
            case 0:
                Comcast_STB.sendPower(activity, view);
                return;
            case 1:
                Comcast_STB.sendMenuUp(activity, view);
                return;
            case 2:
                Comcast_STB.sendMenuDown(activity, view);
                return;
            case 3:
                Comcast_STB.sendMenuOk(activity, view);
                return;
            case 4:
                Comcast_STB.sendMute(activity, view);
                return;
            case 5:
                Comcast_STB.sendAv(activity, view);
                return;
            case 6:
                Comcast_STB.sendIndex(activity, view);
                return;
            case 7:
                Comcast_STB.sendChannelList(activity, view);
                return;
            case 8:
                Comcast_STB.sendGreen(activity, view);
                return;
            case 9:
                Comcast_STB.sendRed(activity, view);
                return;
            case 10:
                Comcast_STB.sendYellow(activity, view);
                return;
            case 11:
                Comcast_STB.openHome(activity, view);
                return;
            case 12:
                Comcast_STB.sendBlue(activity, view);
                return;
            case 13:
                Comcast_STB.openApps(activity, view);
                return;
            case 14:
                Comcast_STB.toggleDialpad(activity, view);
                return;
            case 15:
                Comcast_STB.sendChannelUp(activity, view);
                return;
            case 16:
                Comcast_STB.sendChannelDown(activity, view);
                return;
            case 17:
                Comcast_STB.sendVolumeUp(activity, view);
                return;
            case 18:
                Comcast_STB.sendVolumeDown(activity, view);
                return;
            case 19:
                Comcast_STB.sendMenu(activity, view);
                return;
            case 20:
                Comcast_STB.sendMenuLeft(activity, view);
                return;
            case 21:
                Comcast_STB.sendMenuRight(activity, view);
                return;
            case 22:
                // Digit buttons run from index 22 (channel 1) to 28 (channel 7), so digit n sits
                // at index 21 + n. For example, index 25 calls sendChannel4.
                Comcast_STB.sendChannel1(activity, view);
                return;
            case 23:
                Comcast_STB.sendChannel2(activity, view);
                return;
            case 24:
                Comcast_STB.sendChannel3(activity, view);
                return;
            case 25:
                Comcast_STB.sendChannel4(activity, view);
                return;
            case 26:
                Comcast_STB.sendChannel5(activity, view);
                return;
            case 27:
                Comcast_STB.sendChannel6(activity, view);
                return;
            case 28:
                Comcast_STB.sendChannel7(activity, view);
                return;
            // Channel 8 has no case of its own. Index 29, or an unexpected value such as -1, lands
            // here, so a wrong index sends channel 8 rather than throwing.
            default:
                Comcast_STB.sendChannel8(activity, view);
                return;
        }
    }
}
