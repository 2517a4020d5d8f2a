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
                ELENBERG_TV.togglePower(this.f$0, view);
                return;
            case 1:
                ELENBERG_TV.sendMenuUp(this.f$0, view);
                return;
            case 2:
                ELENBERG_TV.sendMenuDown(this.f$0, view);
                return;
            case 3:
                ELENBERG_TV.sendMenuOk(this.f$0, view);
                return;
            case 4:
                ELENBERG_TV.toggleMute(this.f$0, view);
                return;
            case 5:
                ELENBERG_TV.sendButtonAv(this.f$0, view);
                return;
            case 6:
                ELENBERG_TV.sendIndex(this.f$0, view);
                return;
            case 7:
                ELENBERG_TV.sendChannelList(this.f$0, view);
                return;
            case 8:
                ELENBERG_TV.sendGreen(this.f$0, view);
                return;
            case 9:
                ELENBERG_TV.sendRed(this.f$0, view);
                return;
            case 10:
                ELENBERG_TV.sendYellow(this.f$0, view);
                return;
            case 11:
                ELENBERG_TV.openMainActivity(this.f$0, view);
                return;
            case 12:
                ELENBERG_TV.sendBlue(this.f$0, view);
                return;
            case 13:
                ELENBERG_TV.showAppsToast(this.f$0, view);
                return;
            case 14:
                // Id 14 calls onDialpadToggle, a name unlike the dialpad handlers of the other
                // brands.
                ELENBERG_TV.onDialpadToggle(this.f$0, view);
                return;
            case 15:
                ELENBERG_TV.sendChannelUp(this.f$0, view);
                return;
            case 16:
                ELENBERG_TV.sendChannelDown(this.f$0, view);
                return;
            // Volume up and down use different handlers here: startVolumeUp for id 17 but
            // sendVolumeDown for id 18.
            case 17:
                ELENBERG_TV.startVolumeUp(this.f$0, view);
                return;
            case 18:
                ELENBERG_TV.sendVolumeDown(this.f$0, view);
                return;
            case 19:
                ELENBERG_TV.sendMenu(this.f$0, view);
                return;
            case 20:
                ELENBERG_TV.sendMenuLeft(this.f$0, view);
                return;
            case 21:
                ELENBERG_TV.sendMenuRight(this.f$0, view);
                return;
            case 22:
                ELENBERG_TV.sendChannel1(this.f$0, view);
                return;
            case 23:
                ELENBERG_TV.sendChannel2(this.f$0, view);
                return;
            case 24:
                ELENBERG_TV.sendChannel3(this.f$0, view);
                return;
            case 25:
                ELENBERG_TV.sendChannel4(this.f$0, view);
                return;
            case 26:
                ELENBERG_TV.sendChannel5(this.f$0, view);
                return;
            case 27:
                ELENBERG_TV.sendChannel6(this.f$0, view);
                return;
            case 28:
                ELENBERG_TV.sendChannel7(this.f$0, view);
                return;
            // Any id not listed, including 29 and negatives, sends digit 8, so a mistyped id never
            // throws.
            default:
                ELENBERG_TV.sendChannel8(this.f$0, view);
                return;
        }
    }
}
