/*
 * Forwards a tap on one MicromaxTV key to the matching handler on MicromaxTV.Companion, which
 * receives the activity and the tapped view. The index fixed at construction picks the handler.
 * The listener keeps no state beyond its two final fields, so it is built once per key view.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MicromaxTV;

/**
 * Sends the key that RemoteButtonBindings.bindMicromaxButton gave a MicromaxTV view (the ids its
 * onCreate passes: 0 to 12 and 15 to 21).
 */
public final class MicromaxTvClickListener implements View.OnClickListener {
    /**
     * Key index; the handled set is 0 to 12 and 15 to 21, with 13 and 14 skipped.
     */
    public final int index;
    /**
     * Screen whose handlers run; it is passed to each handler as an argument rather than being the
     * receiver, since the handlers sit on the companion.
     */
    public final MicromaxTV activity;

    public MicromaxTvClickListener(MicromaxTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The order matches IloTvClickListener and MitsaiTvMainClickListener index for index; for
        // example 6 is the index key and 19 is menu in all three.
        switch (this.index) {
            case 0:
                MicromaxTV.Companion.togglePower(activity, view);
                return;
            case 1:
                MicromaxTV.Companion.sendMenuUp(activity, view);
                return;
            case 2:
                MicromaxTV.Companion.sendMenuDown(activity, view);
                return;
            case 3:
                MicromaxTV.Companion.sendMenuOk(activity, view);
                return;
            case 4:
                MicromaxTV.Companion.toggleMute(activity, view);
                return;
            case 5:
                MicromaxTV.Companion.sendButtonAv(activity, view);
                return;
            case 6:
                MicromaxTV.Companion.sendIndex(activity, view);
                return;
            case 7:
                MicromaxTV.Companion.sendChannelList(activity, view);
                return;
            case 8:
                MicromaxTV.Companion.sendGreen(activity, view);
                return;
            case 9:
                MicromaxTV.Companion.sendRed(activity, view);
                return;
            case 10:
                MicromaxTV.Companion.sendYellow(activity, view);
                return;
            case 11:
                MicromaxTV.Companion.openMainActivity(activity, view);
                return;
            case 12:
                MicromaxTV.Companion.sendBlue(activity, view);
                return;
            case 15:
                MicromaxTV.Companion.sendChannelUp(activity, view);
                return;
            case 16:
                MicromaxTV.Companion.sendChannelDown(activity, view);
                return;
            case 17:
                MicromaxTV.Companion.startVolumeUpRepeat(activity, view);
                return;
            case 18:
                MicromaxTV.Companion.startVolumeDownRepeat(activity, view);
                return;
            case 19:
                MicromaxTV.Companion.sendMenu(activity, view);
                return;
            case 20:
                MicromaxTV.Companion.sendMenuLeft(activity, view);
                return;
            // Index 21 and any unhandled value, such as 13, send menu right.
            default:
                MicromaxTV.Companion.sendMenuRight(activity, view);
                return;
        }
    }
}
