/*
 * Routes a click on a TCL remote button to the static TCL handler selected by a slot number fixed
 * at construction. onClick passes the stored TCL instance and the clicked View to that handler and
 * returns, with no state carried between clicks. Slots 0 to 28 each have a case, and every other
 * value reaches the default branch, which calls sendChannel8.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.TCL;

public final class TCLPrimaryButtonListener implements View.OnClickListener {
    /**
     * Final, so a listener always triggers the same handler. It is not checked against 0 to 28.
     */
    public final int buttonId;
    /**
     * TCL instance passed to each handler call.
     */
    public final TCL activity;

    /**
     * Stores both arguments as given, so a wrong slot surfaces only as a wrong action on click.
     */
    public TCLPrimaryButtonListener(TCL tcl, int i) {
        this.buttonId = i;
        this.activity = tcl;
    }

    @Override
    public final void onClick(View view) {
        TCL tcl = this.activity;
        // Each case returns after one call, so one click runs one handler. Slots 22 to 28 call
        // sendChannel1 to sendChannel7 in order.
        switch (this.buttonId) {
            case 0:
                TCL.togglePower(tcl, view);
                return;
            case 1:
                TCL.sendMenuUp(tcl, view);
                return;
            case 2:
                TCL.sendMenuDown(tcl, view);
                return;
            case 3:
                TCL.sendMenuOk(tcl, view);
                return;
            case 4:
                TCL.toggleMute(tcl, view);
                return;
            case 5:
                TCL.sendButtonAv(tcl, view);
                return;
            case 6:
                TCL.sendIndex(tcl, view);
                return;
            case 7:
                TCL.sendChannelList(tcl, view);
                return;
            case 8:
                TCL.sendGreen(tcl, view);
                return;
            case 9:
                TCL.sendRed(tcl, view);
                return;
            case 10:
                TCL.sendYellow(tcl, view);
                return;
            case 11:
                TCL.openMainActivity(tcl, view);
                return;
            case 12:
                TCL.sendBlue(tcl, view);
                return;
            case 13:
                TCL.showApps(tcl, view);
                return;
            case 14:
                TCL.toggleDialpadMenus(tcl, view);
                return;
            case 15:
                TCL.sendChannelUp(tcl, view);
                return;
            case 16:
                TCL.sendChannelDown(tcl, view);
                return;
            case 17:
                TCL.startVolumeUpRepeat(tcl, view);
                return;
            case 18:
                TCL.startVolumeDownRepeat(tcl, view);
                return;
            case 19:
                TCL.sendMenu(tcl, view);
                return;
            case 20:
                TCL.sendMenuLeft(tcl, view);
                return;
            case 21:
                TCL.sendMenuRight(tcl, view);
                return;
            case 22:
                TCL.sendChannel1(tcl, view);
                return;
            case 23:
                TCL.sendChannel2(tcl, view);
                return;
            case 24:
                TCL.sendChannel3(tcl, view);
                return;
            case 25:
                TCL.sendChannel4(tcl, view);
                return;
            case 26:
                TCL.sendChannel5(tcl, view);
                return;
            case 27:
                TCL.sendChannel6(tcl, view);
                return;
            case 28:
                TCL.sendChannel7(tcl, view);
                return;
            // Covers slot 29 and any other unlisted value, such as 33 or -1.
            default:
                TCL.sendChannel8(tcl, view);
                return;
        }
    }
}
