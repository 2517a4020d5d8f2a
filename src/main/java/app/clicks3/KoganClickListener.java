/*
 * Connects a KoganTV button to its static handler: each click calls the method picked by the
 * constructor's index, giving it the activity and the clicked view. Because the index is final, an
 * instance always triggers the same method. Values 0 to 28 have dedicated cases, and all others,
 * whether negative or too large, take the default and call sendChannel8Code.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KoganTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class KoganClickListener implements View.OnClickListener {
    /**
     * Chooses which handler runs; set once in the constructor and never changed.
     */
    public final int index;
    /**
     * Passed to each handler as its first argument and referenced by the listener for as long as
     * the view keeps it.
     */
    public final KoganTV target;

    public KoganClickListener(KoganTV target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        final int id = index;
        final KoganTV activity = target;

        // Each branch returns right after its call. If a return were dropped, control would fall
        // into the next case and send a second command on one click.
        switch (id) {
            case 0:
                KoganTV.togglePower(activity, view);
                return;
            case 1:
                KoganTV.sendMenuUpCode(activity, view);
                return;
            case 2:
                KoganTV.sendMenuDownCode(activity, view);
                return;
            case 3:
                KoganTV.sendMenuOkCode(activity, view);
                return;
            case 4:
                KoganTV.toggleMute(activity, view);
                return;
            case 5:
                KoganTV.sendAvCode(activity, view);
                return;
            case 6:
                KoganTV.sendIndexCode(activity, view);
                return;
            case 7:
                KoganTV.sendChannelListCode(activity, view);
                return;
            case 8:
                KoganTV.sendGreenCode(activity, view);
                return;
            case 9:
                KoganTV.sendRedCode(activity, view);
                return;
            case 10:
                KoganTV.sendYellowCode(activity, view);
                return;
            case 11:
                KoganTV.openMainActivity(activity, view);
                return;
            case 12:
                KoganTV.sendBlueCode(activity, view);
                return;
            case 13:
                KoganTV.showAppsToast(activity, view);
                return;
            case 14:
                KoganTV.toggleDialpadMenus(activity, view);
                return;
            case 15:
                KoganTV.sendChannelUpCode(activity, view);
                return;
            case 16:
                KoganTV.sendChannelDownCode(activity, view);
                return;
            case 17:
                KoganTV.startVolumeUpRepeat(activity, view);
                return;
            case 18:
                KoganTV.startVolumeDownRepeat(activity, view);
                return;
            case 19:
                KoganTV.sendMenuCode(activity, view);
                return;
            case 20:
                KoganTV.sendMenuLeftCode(activity, view);
                return;
            case 21:
                KoganTV.sendMenuRightCode(activity, view);
                return;
            case 22:
                // Digits 1 to 7 occupy indexes 22 to 28, so index = 21 + digit. For example, 26
                // calls sendChannel5Code.
                KoganTV.sendChannel1Code(activity, view);
                return;
            case 23:
                KoganTV.sendChannel2Code(activity, view);
                return;
            case 24:
                KoganTV.sendChannel3Code(activity, view);
                return;
            case 25:
                KoganTV.sendChannel4Code(activity, view);
                return;
            case 26:
                KoganTV.sendChannel5Code(activity, view);
                return;
            case 27:
                KoganTV.sendChannel6Code(activity, view);
                return;
            case 28:
                KoganTV.sendChannel7Code(activity, view);
                return;
            // Channel 8 is the default, not a numbered case. Index 29, or any value outside 0 to
            // 28 such as -1, sends channel 8 instead of raising an error.
            default:
                KoganTV.sendChannel8Code(activity, view);
                return;
        }
    }
}
