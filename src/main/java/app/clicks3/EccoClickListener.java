/*
 * Dispatches clicks on Ecco remote buttons to static Ecco methods by an action id fixed per
 * listener: onClick switches on the id and calls the chosen method with the stored screen and the
 * clicked view. Ids 0 to 21 cover power, menu navigation, colour keys, apps, dialpad, channel and
 * volume keys. Ids 22 onward send digits 1 to 8 through the sendCh methods.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Ecco;

public final class EccoClickListener implements View.OnClickListener {
    /**
     * One value per button; since it is final, reusing an instance on two buttons makes both
     * perform the same action.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Screen given to each action as its first argument; stored as passed, with no null check.
     */
    public final /* synthetic */ Ecco f$0;

    public /* synthetic */ EccoClickListener(Ecco ecco, int i) {
        this.$r8$classId = i;
        this.f$0 = ecco;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For example, id 17 calls startVolumeUpRepeat and id 4 calls toggleMute; every case
        // returns, so exactly one action runs per click.
        switch (this.$r8$classId) {
            case 0:
                Ecco.togglePower(this.f$0, view);
                return;
            case 1:
                Ecco.sendMenuUp(this.f$0, view);
                return;
            case 2:
                Ecco.sendMenuDown(this.f$0, view);
                return;
            case 3:
                Ecco.sendMenuOk(this.f$0, view);
                return;
            case 4:
                Ecco.toggleMute(this.f$0, view);
                return;
            case 5:
                Ecco.sendButtonAv(this.f$0, view);
                return;
            case 6:
                Ecco.sendIndex(this.f$0, view);
                return;
            case 7:
                Ecco.sendChannelList(this.f$0, view);
                return;
            case 8:
                Ecco.sendGreen(this.f$0, view);
                return;
            case 9:
                Ecco.sendRed(this.f$0, view);
                return;
            case 10:
                Ecco.sendYellow(this.f$0, view);
                return;
            case 11:
                Ecco.openMainActivity(this.f$0, view);
                return;
            case 12:
                Ecco.sendBlue(this.f$0, view);
                return;
            case 13:
                Ecco.showApps(this.f$0, view);
                return;
            case 14:
                Ecco.toggleDialpadMenus(this.f$0, view);
                return;
            case 15:
                Ecco.sendChannelUp(this.f$0, view);
                return;
            case 16:
                Ecco.sendChannelDown(this.f$0, view);
                return;
            case 17:
                Ecco.startVolumeUpRepeat(this.f$0, view);
                return;
            case 18:
                Ecco.startVolumeDownRepeat(this.f$0, view);
                return;
            case 19:
                Ecco.sendMenu(this.f$0, view);
                return;
            case 20:
                Ecco.sendMenuLeft(this.f$0, view);
                return;
            case 21:
                Ecco.sendMenuRight(this.f$0, view);
                return;
            // Digit keys start here: id 22 gives sendCh1 and each following id adds one, up to id
            // 28 giving sendCh7.
            case 22:
                Ecco.sendCh1(this.f$0, view);
                return;
            case 23:
                Ecco.sendCh2(this.f$0, view);
                return;
            case 24:
                Ecco.sendCh3(this.f$0, view);
                return;
            case 25:
                Ecco.sendCh4(this.f$0, view);
                return;
            case 26:
                Ecco.sendCh5(this.f$0, view);
                return;
            case 27:
                Ecco.sendCh6(this.f$0, view);
                return;
            case 28:
                Ecco.sendCh7(this.f$0, view);
                return;
            // Every id not listed, such as 29 or -1, calls sendCh8.
            default:
                Ecco.sendCh8(this.f$0, view);
                return;
        }
    }
}
