/*
 * Forwards a click on one VideoCon button to the static handler chosen by the fixed index, giving
 * it the activity and the clicked view. Because the index is final, an instance always calls the
 * same handler. Indexes 0 to 28 have their own cases, and any other value, whether negative or
 * above 28, reaches the default and calls sendChannel8.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VideoCon;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class VideoConClickListener implements View.OnClickListener {
    /**
     * Handler selector set by the constructor; out-of-range values are accepted and fall to the
     * default.
     */
    public final int index;
    /**
     * Handed to each handler as its first argument and held by this listener for as long as the
     * view keeps it.
     */
    public final VideoCon target;

    public VideoConClickListener(VideoCon target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        final int id = index;
        final VideoCon activity = target;

        // Every case ends with return; removing one would let a click run the next case's handler
        // too.
        switch (id) {
            case 0:
                VideoCon.togglePower(activity, view);
                return;
            case 1:
                VideoCon.sendMenuUp(activity, view);
                return;
            case 2:
                VideoCon.sendMenuDown(activity, view);
                return;
            case 3:
                VideoCon.sendMenuOk(activity, view);
                return;
            case 4:
                VideoCon.toggleMute(activity, view);
                return;
            case 5:
                VideoCon.sendButtonAv(activity, view);
                return;
            case 6:
                VideoCon.sendIndex(activity, view);
                return;
            case 7:
                VideoCon.sendChannelList(activity, view);
                return;
            case 8:
                VideoCon.sendGreen(activity, view);
                return;
            case 9:
                VideoCon.sendRed(activity, view);
                return;
            case 10:
                VideoCon.sendYellow(activity, view);
                return;
            case 11:
                VideoCon.openMainActivity(activity, view);
                return;
            case 12:
                VideoCon.sendBlue(activity, view);
                return;
            case 13:
                VideoCon.showAppsToast(activity, view);
                return;
            case 14:
                VideoCon.toggleDialpadMenus(activity, view);
                return;
            case 15:
                VideoCon.sendChannelUp(activity, view);
                return;
            case 16:
                VideoCon.sendChannelDown(activity, view);
                return;
            case 17:
                VideoCon.sendVolumeUp(activity, view);
                return;
            case 18:
                VideoCon.sendVolumeDown(activity, view);
                return;
            case 19:
                VideoCon.sendMenu(activity, view);
                return;
            case 20:
                VideoCon.sendMenuLeft(activity, view);
                return;
            case 21:
                VideoCon.sendMenuRight(activity, view);
                return;
            case 22:
                // Indexes 22 to 28 map to digits 1 to 7 as index = 21 + digit. For example, index
                // 22 calls sendChannel1.
                VideoCon.sendChannel1(activity, view);
                return;
            case 23:
                VideoCon.sendChannel2(activity, view);
                return;
            case 24:
                VideoCon.sendChannel3(activity, view);
                return;
            case 25:
                VideoCon.sendChannel4(activity, view);
                return;
            case 26:
                VideoCon.sendChannel5(activity, view);
                return;
            case 27:
                VideoCon.sendChannel6(activity, view);
                return;
            case 28:
                VideoCon.sendChannel7(activity, view);
                return;
            // Index 29 and every unexpected value, for instance -3, reach this default and send
            // channel 8 instead of throwing.
            default:
                VideoCon.sendChannel8(activity, view);
                return;
        }
    }
}
