/*
 * Routes each click on an Onida remote button to the static Onida handler chosen by a slot number
 * fixed at construction. onClick hands the stored Onida instance and the clicked View to that one
 * handler and returns, keeping no state of its own. Slots 0 to 28 each have a case. Every other
 * value goes to the default branch, which calls sendChannel8.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Onida;

public final class OnidaPrimaryButtonListener implements View.OnClickListener {
    /**
     * Final slot number. It is never checked against the range 0 to 28.
     */
    public final int buttonId;
    /**
     * Onida instance passed to every handler. The listener keeps it reachable while the listener
     * itself is referenced.
     */
    public final Onida activity;

    /**
     * Takes the instance first and the slot second, and stores both unchanged.
     */
    public OnidaPrimaryButtonListener(Onida onida, int i) {
        this.buttonId = i;
        this.activity = onida;
    }

    @Override
    public final void onClick(View view) {
        Onida onida = this.activity;
        // Every case returns after one call, so a click runs a single handler. For example, slot
        // 17 calls repeatVolumeUp and slot 24 calls sendChannel3.
        switch (this.buttonId) {
            case 0:
                Onida.togglePower(onida, view);
                return;
            case 1:
                Onida.sendMenuUp(onida, view);
                return;
            case 2:
                Onida.sendMenuDown(onida, view);
                return;
            case 3:
                Onida.sendMenuOk(onida, view);
                return;
            case 4:
                Onida.toggleMute(onida, view);
                return;
            case 5:
                Onida.sendButtonAv(onida, view);
                return;
            case 6:
                Onida.sendIndex(onida, view);
                return;
            case 7:
                Onida.sendChannelList(onida, view);
                return;
            case 8:
                Onida.sendGreen(onida, view);
                return;
            case 9:
                Onida.sendRed(onida, view);
                return;
            case 10:
                Onida.sendYellow(onida, view);
                return;
            case 11:
                Onida.openMainActivity(onida, view);
                return;
            case 12:
                Onida.sendBlue(onida, view);
                return;
            case 13:
                Onida.showApps(onida, view);
                return;
            case 14:
                Onida.toggleDialpadMenus(onida, view);
                return;
            case 15:
                Onida.sendChannelUp(onida, view);
                return;
            case 16:
                Onida.sendChannelDown(onida, view);
                return;
            case 17:
                Onida.repeatVolumeUp(onida, view);
                return;
            case 18:
                Onida.repeatVolumeDown(onida, view);
                return;
            case 19:
                Onida.sendMenu(onida, view);
                return;
            case 20:
                Onida.sendMenuLeft(onida, view);
                return;
            case 21:
                Onida.sendMenuRight(onida, view);
                return;
            case 22:
                Onida.sendChannel1(onida, view);
                return;
            case 23:
                Onida.sendChannel2(onida, view);
                return;
            case 24:
                Onida.sendChannel3(onida, view);
                return;
            case 25:
                Onida.sendChannel4(onida, view);
                return;
            case 26:
                Onida.sendChannel5(onida, view);
                return;
            case 27:
                Onida.sendChannel6(onida, view);
                return;
            case 28:
                Onida.sendChannel7(onida, view);
                return;
            // Slot 29 and any value outside 0 to 28, for example 100 or -1, end up calling
            // sendChannel8.
            default:
                Onida.sendChannel8(onida, view);
                return;
        }
    }
}
