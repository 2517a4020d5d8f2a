/*
 * Maps each DenonTV remote button to a static DenonTV action through one listener class: the
 * constructor fixes an action id and the screen, and onClick switches on that id, passing the
 * screen and the clicked view along. Power and mute go through toggle methods, volume through
 * repeatVolumeUp and repeatVolumeDown, and channel keys 1 to 8 through ids 22 onward. Keys 9 and 0
 * are handled by DenonTvAltClickListener with its own ids.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DenonTV;

public final class DenonTvClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click; ids 0 to 28 select listed actions.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Stored without a null check and handed as the first argument to whichever action runs.
     */
    public final /* synthetic */ DenonTV f$0;

    public /* synthetic */ DenonTvClickListener(DenonTV denonTV, int i) {
        this.$r8$classId = i;
        this.f$0 = denonTV;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For example, id 17 calls repeatVolumeUp, id 19 sendMenu and id 25 sendChannel4; each
        // case returns at once, so no later case runs.
        switch (this.$r8$classId) {
            case 0:
                DenonTV.togglePower(this.f$0, view);
                return;
            case 1:
                DenonTV.sendMenuUp(this.f$0, view);
                return;
            case 2:
                DenonTV.sendMenuDown(this.f$0, view);
                return;
            case 3:
                DenonTV.sendMenuOk(this.f$0, view);
                return;
            case 4:
                DenonTV.toggleMute(this.f$0, view);
                return;
            case 5:
                DenonTV.sendButtonAv(this.f$0, view);
                return;
            case 6:
                DenonTV.sendIndex(this.f$0, view);
                return;
            case 7:
                DenonTV.sendChannelList(this.f$0, view);
                return;
            case 8:
                DenonTV.sendGreen(this.f$0, view);
                return;
            case 9:
                DenonTV.sendRed(this.f$0, view);
                return;
            case 10:
                DenonTV.sendYellow(this.f$0, view);
                return;
            case 11:
                DenonTV.openMainActivity(this.f$0, view);
                return;
            case 12:
                DenonTV.sendBlue(this.f$0, view);
                return;
            case 13:
                DenonTV.showApps(this.f$0, view);
                return;
            case 14:
                DenonTV.toggleDialpad(this.f$0, view);
                return;
            case 15:
                DenonTV.sendChannelUp(this.f$0, view);
                return;
            case 16:
                DenonTV.sendChannelDown(this.f$0, view);
                return;
            case 17:
                DenonTV.repeatVolumeUp(this.f$0, view);
                return;
            case 18:
                DenonTV.repeatVolumeDown(this.f$0, view);
                return;
            case 19:
                DenonTV.sendMenu(this.f$0, view);
                return;
            case 20:
                DenonTV.sendMenuLeft(this.f$0, view);
                return;
            case 21:
                DenonTV.sendMenuRight(this.f$0, view);
                return;
            case 22:
                DenonTV.sendChannel1(this.f$0, view);
                return;
            case 23:
                DenonTV.sendChannel2(this.f$0, view);
                return;
            case 24:
                DenonTV.sendChannel3(this.f$0, view);
                return;
            case 25:
                DenonTV.sendChannel4(this.f$0, view);
                return;
            case 26:
                DenonTV.sendChannel5(this.f$0, view);
                return;
            case 27:
                DenonTV.sendChannel6(this.f$0, view);
                return;
            case 28:
                DenonTV.sendChannel7(this.f$0, view);
                return;
            // Takes id 29 and any id outside 0 to 28, so such ids send channel 8.
            default:
                DenonTV.sendChannel8(this.f$0, view);
                return;
        }
    }
}
