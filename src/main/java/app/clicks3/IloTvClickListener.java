/*
 * Forwards a tap on one ILO_TV key to the matching instance method of the activity, passing the
 * tapped view. The index stored at construction picks the method, and the listener holds no other
 * state.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ILO_TV;

/**
 * Sends the key that RemoteButtonBindings.bindIloButton gave an ILO_TV view (the ids its
 * onCreate passes: 0 to 12 and 15 to 21).
 */
public final class IloTvClickListener implements View.OnClickListener {
    /**
     * Fixed key index; 13 and 14 are absent here because ClickListenerAdapter handles ILO_TV's
     * apps and dial pad keys at those indices.
     */
    public final int index;
    public final ILO_TV activity;

    public IloTvClickListener(ILO_TV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the fragment listeners, index 1 here is menu up and menu right is 21, so the same
        // index means different keys on different screens.
        switch (this.index) {
            case 0:
                activity.togglePower(view);
                return;
            case 1:
                activity.sendMenuUpCode(view);
                return;
            case 2:
                activity.sendMenuDownCode(view);
                return;
            case 3:
                activity.sendMenuOkCode(view);
                return;
            case 4:
                activity.toggleMute(view);
                return;
            case 5:
                activity.sendButtonAvCode(view);
                return;
            case 6:
                activity.sendIndexCode(view);
                return;
            case 7:
                activity.sendChannelListCode(view);
                return;
            case 8:
                activity.sendGreenCode(view);
                return;
            case 9:
                activity.sendRedCode(view);
                return;
            case 10:
                activity.sendYellowCode(view);
                return;
            case 11:
                activity.openMainActivity(view);
                return;
            case 12:
                activity.sendBlueCode(view);
                return;
            case 15:
                activity.sendChannelUpCode(view);
                return;
            case 16:
                activity.sendChannelDownCode(view);
                return;
            case 17:
                activity.repeatVolumeUp(view);
                return;
            case 18:
                activity.repeatVolumeDown(view);
                return;
            case 19:
                activity.sendMenuCode(view);
                return;
            case 20:
                activity.sendMenuLeftCode(view);
                return;
            // Index 21 and every index without its own case, 13 and 14 included, send menu right,
            // so an index passed to the wrong listener still sends a key.
            default:
                activity.sendMenuRightCode(view);
                return;
        }
    }
}
