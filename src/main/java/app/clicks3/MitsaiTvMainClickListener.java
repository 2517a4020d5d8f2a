/*
 * Forwards a tap on one MitsaiTV key to the matching static method of MitsaiTV, which receives the
 * activity and the tapped view; the index fixed at construction picks the method.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MitsaiTV;

/**
 * Sends the key that RemoteButtonBindings.bindMitsaiButton gave a MitsaiTV view (the ids its
 * onCreate passes: 0 to 12 and 15 to 21).
 */
public final class MitsaiTvMainClickListener implements View.OnClickListener {
    /**
     * Key index, 0 to 12 or 15 to 21; 13, 14 and the digits 22 to 29 are handled by
     * ButtonClickListener, which a MitsaiTV key must use for those keys.
     */
    public final int index;
    public final MitsaiTV activity;

    public MitsaiTvMainClickListener(MitsaiTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each key needs its own listener instance, because the index is final and no two keys
        // share an index.
        switch (this.index) {
            case 0:
                MitsaiTV.togglePower(activity, view);
                return;
            case 1:
                MitsaiTV.sendMenuUp(activity, view);
                return;
            case 2:
                MitsaiTV.sendMenuDown(activity, view);
                return;
            case 3:
                MitsaiTV.sendMenuOk(activity, view);
                return;
            case 4:
                MitsaiTV.toggleMute(activity, view);
                return;
            case 5:
                MitsaiTV.sendButtonAv(activity, view);
                return;
            case 6:
                MitsaiTV.sendIndex(activity, view);
                return;
            case 7:
                MitsaiTV.sendChannelList(activity, view);
                return;
            case 8:
                MitsaiTV.sendGreen(activity, view);
                return;
            case 9:
                MitsaiTV.sendRed(activity, view);
                return;
            case 10:
                MitsaiTV.sendYellow(activity, view);
                return;
            case 11:
                MitsaiTV.openMainActivity(activity, view);
                return;
            case 12:
                MitsaiTV.sendBlue(activity, view);
                return;
            case 15:
                MitsaiTV.sendChannelUp(activity, view);
                return;
            case 16:
                MitsaiTV.sendChannelDown(activity, view);
                return;
            case 17:
                MitsaiTV.startVolumeUpRepeat(activity, view);
                return;
            case 18:
                MitsaiTV.startVolumeDownRepeat(activity, view);
                return;
            case 19:
                MitsaiTV.sendMenu(activity, view);
                return;
            case 20:
                MitsaiTV.sendMenuLeft(activity, view);
                return;
            // Index 21 and every index without its own case send menu right, so an index meant for
            // ButtonClickListener, such as 13, sends menu right here rather than opening apps.
            default:
                MitsaiTV.sendMenuRight(activity, view);
                return;
        }
    }
}
