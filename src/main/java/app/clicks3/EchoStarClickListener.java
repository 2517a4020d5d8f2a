package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVEchoStar;

/**
 * Serves many TVEchoStar remote buttons with one listener class: each instance keeps an action id
 * and the screen, and onClick calls the static TVEchoStar method the id selects, passing the
 * screen and the clicked view. Power, menu, colour, channel and volume keys take ids 0 to 21,
 * digits 1 to 8 follow from id 22, and keys 9 and 0 come from EchoStarAltClickListener, which
 * numbers its ids separately from 0.
 */
public final class EchoStarClickListener implements View.OnClickListener {
    /**
     * Final and checked on every click, so the action is settled when the listener is built.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Screen handed to each action as its first argument; the constructor stores it without
     * checking for null.
     */
    public final /* synthetic */ TVEchoStar f$0;

    public /* synthetic */ EchoStarClickListener(TVEchoStar echoStar, int i) {
        this.$r8$classId = i;
        this.f$0 = echoStar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For example, id 14 calls toggleDialpad and id 17 sendVolumeUp; each case returns
        // straight away, so only one action runs per click.
        switch (this.$r8$classId) {
            case 0:
                TVEchoStar.sendPower(this.f$0, view);
                return;
            case 1:
                TVEchoStar.sendMenuUp(this.f$0, view);
                return;
            case 2:
                TVEchoStar.sendMenuDown(this.f$0, view);
                return;
            case 3:
                TVEchoStar.sendMenuOk(this.f$0, view);
                return;
            case 4:
                TVEchoStar.sendMute(this.f$0, view);
                return;
            case 5:
                TVEchoStar.sendButtonAv(this.f$0, view);
                return;
            case 6:
                TVEchoStar.sendIndex(this.f$0, view);
                return;
            case 7:
                TVEchoStar.sendChannelList(this.f$0, view);
                return;
            case 8:
                TVEchoStar.sendGreen(this.f$0, view);
                return;
            case 9:
                TVEchoStar.sendRed(this.f$0, view);
                return;
            case 10:
                TVEchoStar.sendYellow(this.f$0, view);
                return;
            case 11:
                TVEchoStar.openMainActivity(this.f$0, view);
                return;
            case 12:
                TVEchoStar.sendBlue(this.f$0, view);
                return;
            case 13:
                TVEchoStar.showApps(this.f$0, view);
                return;
            case 14:
                TVEchoStar.toggleDialpad(this.f$0, view);
                return;
            case 15:
                TVEchoStar.sendChannelUp(this.f$0, view);
                return;
            case 16:
                TVEchoStar.sendChannelDown(this.f$0, view);
                return;
            case 17:
                TVEchoStar.sendVolumeUp(this.f$0, view);
                return;
            case 18:
                TVEchoStar.sendVolumeDown(this.f$0, view);
                return;
            case 19:
                TVEchoStar.sendMenu(this.f$0, view);
                return;
            case 20:
                TVEchoStar.sendMenuLeft(this.f$0, view);
                return;
            case 21:
                TVEchoStar.sendMenuRight(this.f$0, view);
                return;
            // Digit n is at id 21 + n: id 22 sends 1 and id 28 sends 7, with 8 left to the
            // default.
            case 22:
                TVEchoStar.sendChannel1(this.f$0, view);
                return;
            case 23:
                TVEchoStar.sendChannel2(this.f$0, view);
                return;
            case 24:
                TVEchoStar.sendChannel3(this.f$0, view);
                return;
            case 25:
                TVEchoStar.sendChannel4(this.f$0, view);
                return;
            case 26:
                TVEchoStar.sendChannel5(this.f$0, view);
                return;
            case 27:
                TVEchoStar.sendChannel6(this.f$0, view);
                return;
            case 28:
                TVEchoStar.sendChannel7(this.f$0, view);
                return;
            // Every id outside 0 to 28, such as 29 or -1, ends up sending channel 8.
            default:
                TVEchoStar.sendChannel8(this.f$0, view);
                return;
        }
    }
}
