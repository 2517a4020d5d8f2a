/*
 * Connects ELENBERG_TV remote buttons to their actions: each listener keeps an index and the
 * activity, and onClick calls the instance method picked by the index with the clicked view.
 * Unlike the DenonTV and TVChallengerSTB listeners, the activity is the receiver of the call
 * rather than an argument, so a null activity throws NullPointerException when clicked.
 * RemoteButtonBindings.bindElenbergButton creates these listeners for ImageViews.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ELENBERG_TV;

public final class ElenbergTvClickListener implements View.OnClickListener {
    /**
     * Index chosen by the caller, for example through bindElenbergButton; 0 to 28 select listed
     * actions and the rest fall to sendChannel8.
     */
    public final int index;
    /**
     * Receiver of every call; final, so a listener stays tied to the activity it was built with.
     */
    public final ELENBERG_TV activity;

    public ElenbergTvClickListener(ELENBERG_TV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // For example, index 13 calls showAppsToast, 14 calls onDialpadToggle and 23 calls
        // sendChannel2.
        switch (this.index) {
            case 0:
                this.activity.togglePower(view);
                return;
            case 1:
                this.activity.sendMenuUp(view);
                return;
            case 2:
                this.activity.sendMenuDown(view);
                return;
            case 3:
                this.activity.sendMenuOk(view);
                return;
            case 4:
                this.activity.toggleMute(view);
                return;
            case 5:
                this.activity.sendButtonAv(view);
                return;
            case 6:
                this.activity.sendIndex(view);
                return;
            case 7:
                this.activity.sendChannelList(view);
                return;
            case 8:
                this.activity.sendGreen(view);
                return;
            case 9:
                this.activity.sendRed(view);
                return;
            case 10:
                this.activity.sendYellow(view);
                return;
            case 11:
                this.activity.openMainActivity(view);
                return;
            case 12:
                this.activity.sendBlue(view);
                return;
            case 13:
                this.activity.showAppsToast(view);
                return;
            case 14:
                this.activity.onDialpadToggle(view);
                return;
            case 15:
                this.activity.sendChannelUp(view);
                return;
            case 16:
                this.activity.sendChannelDown(view);
                return;
            case 17:
                this.activity.startVolumeUp(view);
                return;
            case 18:
                this.activity.sendVolumeDown(view);
                return;
            case 19:
                this.activity.sendMenu(view);
                return;
            case 20:
                this.activity.sendMenuLeft(view);
                return;
            case 21:
                this.activity.sendMenuRight(view);
                return;
            // Ids 22 to 28 send digits 1 to 7 and the default below sends 8, so digit n sits at id
            // 21 + n.
            case 22:
                this.activity.sendChannel1(view);
                return;
            case 23:
                this.activity.sendChannel2(view);
                return;
            case 24:
                this.activity.sendChannel3(view);
                return;
            case 25:
                this.activity.sendChannel4(view);
                return;
            case 26:
                this.activity.sendChannel5(view);
                return;
            case 27:
                this.activity.sendChannel6(view);
                return;
            case 28:
                this.activity.sendChannel7(view);
                return;
            // Any index outside 0 to 28, negatives too, sends channel 8.
            default:
                this.activity.sendChannel8(view);
                return;
        }
    }
}
