/*
 * Lets one listener class serve many TVChallengerSTB remote buttons: each instance keeps an action
 * id and the screen, and onClick switches on the id to call one static TVChallengerSTB method with
 * that screen and the clicked view. Channel keys 1 to 7 sit at ids 22 to 28 and key 8 takes every
 * other id, while keys 9 and 0 are in ChallengerStbAltClickListener, whose ids restart at 0. The
 * two classes therefore use separate numberings for the same screen.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVChallengerSTB;

public final class ChallengerStbClickListener implements View.OnClickListener {
    /**
     * Read on every click and final, so an instance always performs the same action; another
     * action needs another listener.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Passed as the first argument of every action; the constructor stores it without a null
     * check.
     */
    public final /* synthetic */ TVChallengerSTB f$0;

    public /* synthetic */ ChallengerStbClickListener(TVChallengerSTB challengerStb, int i) {
        this.$r8$classId = i;
        this.f$0 = challengerStb;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id maps by position alone: id 15 calls sendChannelUp and id 22 calls sendChannel1,
        // so moving a case moves that action to another button.
        switch (this.$r8$classId) {
            case 0:
                TVChallengerSTB.sendPower(this.f$0, view);
                return;
            case 1:
                TVChallengerSTB.sendMenuUp(this.f$0, view);
                return;
            case 2:
                TVChallengerSTB.sendMenuDown(this.f$0, view);
                return;
            case 3:
                TVChallengerSTB.sendMenuOk(this.f$0, view);
                return;
            case 4:
                TVChallengerSTB.sendMute(this.f$0, view);
                return;
            case 5:
                TVChallengerSTB.sendButtonAv(this.f$0, view);
                return;
            case 6:
                TVChallengerSTB.sendIndex(this.f$0, view);
                return;
            case 7:
                TVChallengerSTB.sendChannelList(this.f$0, view);
                return;
            case 8:
                TVChallengerSTB.sendGreen(this.f$0, view);
                return;
            case 9:
                TVChallengerSTB.sendRed(this.f$0, view);
                return;
            case 10:
                TVChallengerSTB.sendYellow(this.f$0, view);
                return;
            case 11:
                TVChallengerSTB.openMainActivity(this.f$0, view);
                return;
            case 12:
                TVChallengerSTB.sendBlue(this.f$0, view);
                return;
            case 13:
                TVChallengerSTB.showAppsToast(this.f$0, view);
                return;
            case 14:
                TVChallengerSTB.toggleDialpadMenus(this.f$0, view);
                return;
            case 15:
                TVChallengerSTB.sendChannelUp(this.f$0, view);
                return;
            case 16:
                TVChallengerSTB.sendChannelDown(this.f$0, view);
                return;
            case 17:
                TVChallengerSTB.sendVolumeUp(this.f$0, view);
                return;
            case 18:
                TVChallengerSTB.sendVolumeDown(this.f$0, view);
                return;
            case 19:
                TVChallengerSTB.sendMenu(this.f$0, view);
                return;
            case 20:
                TVChallengerSTB.sendMenuLeft(this.f$0, view);
                return;
            case 21:
                TVChallengerSTB.sendMenuRight(this.f$0, view);
                return;
            case 22:
                TVChallengerSTB.sendChannel1(this.f$0, view);
                return;
            case 23:
                TVChallengerSTB.sendChannel2(this.f$0, view);
                return;
            case 24:
                TVChallengerSTB.sendChannel3(this.f$0, view);
                return;
            case 25:
                TVChallengerSTB.sendChannel4(this.f$0, view);
                return;
            case 26:
                TVChallengerSTB.sendChannel5(this.f$0, view);
                return;
            case 27:
                TVChallengerSTB.sendChannel6(this.f$0, view);
                return;
            case 28:
                TVChallengerSTB.sendChannel7(this.f$0, view);
                return;
            // Reached by id 29 and by every id outside 0 to 28, negatives included, so a mistyped
            // id sends channel 8 rather than failing.
            default:
                TVChallengerSTB.sendChannel8(this.f$0, view);
                return;
        }
    }
}
