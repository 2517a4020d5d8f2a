package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ELENBERG_TV;

/**
 * Sends clicks on an ELENBERG_TV screen to its handlers. bindElenbergButton builds it with the
 * button's id.
 */
public final class ElenbergTvClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ELENBERG_TV f$0;

    public /* synthetic */ ElenbergTvClickListener(ELENBERG_TV elenbergTv, int i) {
        this.$r8$classId = i;
        this.f$0 = elenbergTv;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 21 are control keys and 22 to 29 are digits 1 to 8. Digits 9 and 0 are handled
        // by ElenbergTvAltClickListener, so ids here stop at digit 8.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.togglePower(view);
                return;
            case 1:
                this.f$0.sendMenuUp(view);
                return;
            case 2:
                this.f$0.sendMenuDown(view);
                return;
            case 3:
                this.f$0.sendMenuOk(view);
                return;
            case 4:
                this.f$0.toggleMute(view);
                return;
            case 5:
                this.f$0.sendButtonAv(view);
                return;
            case 6:
                this.f$0.sendIndex(view);
                return;
            case 7:
                this.f$0.sendChannelList(view);
                return;
            case 8:
                this.f$0.sendGreen(view);
                return;
            case 9:
                this.f$0.sendRed(view);
                return;
            case 10:
                this.f$0.sendYellow(view);
                return;
            case 11:
                this.f$0.openMainActivity(view);
                return;
            case 12:
                this.f$0.sendBlue(view);
                return;
            case 13:
                this.f$0.showAppsToast(view);
                return;
            case 14:
                // Id 14 calls onDialpadToggle, a name unlike the dialpad handlers of the other
                // brands.
                this.f$0.onDialpadToggle(view);
                return;
            case 15:
                this.f$0.sendChannelUp(view);
                return;
            case 16:
                this.f$0.sendChannelDown(view);
                return;
            // Volume up and down use different handlers here: startVolumeUp for id 17 but
            // sendVolumeDown for id 18.
            case 17:
                this.f$0.startVolumeUp(view);
                return;
            case 18:
                this.f$0.sendVolumeDown(view);
                return;
            case 19:
                this.f$0.sendMenu(view);
                return;
            case 20:
                this.f$0.sendMenuLeft(view);
                return;
            case 21:
                this.f$0.sendMenuRight(view);
                return;
            case 22:
                this.f$0.sendChannel1(view);
                return;
            case 23:
                this.f$0.sendChannel2(view);
                return;
            case 24:
                this.f$0.sendChannel3(view);
                return;
            case 25:
                this.f$0.sendChannel4(view);
                return;
            case 26:
                this.f$0.sendChannel5(view);
                return;
            case 27:
                this.f$0.sendChannel6(view);
                return;
            case 28:
                this.f$0.sendChannel7(view);
                return;
            // Any id not listed, including 29 and negatives, sends digit 8, so a mistyped id never
            // throws.
            default:
                this.f$0.sendChannel8(view);
                return;
        }
    }
}
