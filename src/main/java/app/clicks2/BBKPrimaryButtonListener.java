/*
 * Maps a click on a BBK remote button to one static BBK handler, picked by the slot number given
 * at construction. onClick passes the stored BBK instance and the clicked View straight to that
 * handler and returns, keeping no state between clicks. Slots 0 to 28 each have a case. Every
 * other value goes to the default branch, which calls sendChannel8.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.BBK;

public final class BBKPrimaryButtonListener implements View.OnClickListener {
    /**
     * Fixed per listener because it is final, so each button's action stays the same after wiring.
     */
    public final int buttonId;
    /**
     * BBK instance passed as the first argument of every handler call.
     */
    public final BBK activity;

    /**
     * Stores both values as given, without validation. A slot outside 0 to 28 is accepted here and
     * only shows up later as a sendChannel8 call.
     */
    public BBKPrimaryButtonListener(BBK bbk, int i) {
        this.buttonId = i;
        this.activity = bbk;
    }

    @Override
    public final void onClick(View view) {
        BBK bbk = this.activity;
        // Exactly one handler runs per click, since every case returns. Slots 22 to 28 map in
        // order to sendChannel1 through sendChannel7.
        switch (this.buttonId) {
            case 0:
                BBK.togglePower(bbk, view);
                return;
            case 1:
                BBK.sendMenuUp(bbk, view);
                return;
            case 2:
                BBK.sendMenuDown(bbk, view);
                return;
            case 3:
                BBK.sendMenuOk(bbk, view);
                return;
            case 4:
                BBK.toggleMute(bbk, view);
                return;
            case 5:
                BBK.sendButtonAv(bbk, view);
                return;
            case 6:
                BBK.sendIndex(bbk, view);
                return;
            case 7:
                BBK.sendChannelList(bbk, view);
                return;
            case 8:
                BBK.sendGreen(bbk, view);
                return;
            case 9:
                BBK.sendRed(bbk, view);
                return;
            case 10:
                BBK.sendYellow(bbk, view);
                return;
            case 11:
                BBK.openMainActivity(bbk, view);
                return;
            case 12:
                BBK.sendBlue(bbk, view);
                return;
            case 13:
                BBK.showAppsToast(bbk, view);
                return;
            case 14:
                BBK.toggleDialpadMenus(bbk, view);
                return;
            case 15:
                BBK.sendChannelUp(bbk, view);
                return;
            case 16:
                BBK.sendChannelDown(bbk, view);
                return;
            case 17:
                BBK.startVolumeUpRepeat(bbk, view);
                return;
            case 18:
                BBK.startVolumeDownRepeat(bbk, view);
                return;
            case 19:
                BBK.sendMenu(bbk, view);
                return;
            case 20:
                BBK.sendMenuLeft(bbk, view);
                return;
            case 21:
                BBK.sendMenuRight(bbk, view);
                return;
            case 22:
                BBK.sendChannel1(bbk, view);
                return;
            case 23:
                BBK.sendChannel2(bbk, view);
                return;
            case 24:
                BBK.sendChannel3(bbk, view);
                return;
            case 25:
                BBK.sendChannel4(bbk, view);
                return;
            case 26:
                BBK.sendChannel5(bbk, view);
                return;
            case 27:
                BBK.sendChannel6(bbk, view);
                return;
            case 28:
                BBK.sendChannel7(bbk, view);
                return;
            // Covers slot 29 and any unexpected value, for example 40 or -2, all of which call
            // sendChannel8.
            default:
                BBK.sendChannel8(bbk, view);
                return;
        }
    }
}
