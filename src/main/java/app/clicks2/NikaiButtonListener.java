/*
 * Maps a click on a Nikai remote button to one static Nikai onClick method, chosen by the index
 * given at construction. The screen builds one listener per button with the shared Nikai object
 * and that button's number. On a click the switch picks the method and passes it the Nikai object
 * and the clicked view. The listener holds no changing state, so repeated clicks always take the
 * same branch.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Nikai;

public final class NikaiButtonListener implements View.OnClickListener {
    /**
     * Index matched on every click; 0 to 28 each have a case and any other number goes to the
     * default branch.
     */
    public final int index;
    /**
     * Nikai instance forwarded as the first argument of each call.
     */
    public final Nikai remote;

    public NikaiButtonListener(Nikai nikai, int i) {
        this.index = i;
        this.remote = nikai;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Nikai nikai = this.remote;
        // Every case returns after one call; index 11, for example, runs onClickOpenMain and
        // nothing else.
        switch (i) {
            case 0:
                Nikai.onClickPower(nikai, view);
                return;
            case 1:
                Nikai.onClickMenuUp(nikai, view);
                return;
            case 2:
                Nikai.onClickMenuDown(nikai, view);
                return;
            case 3:
                Nikai.onClickMenuOk(nikai, view);
                return;
            case 4:
                Nikai.onClickMute(nikai, view);
                return;
            case 5:
                Nikai.onClickAv(nikai, view);
                return;
            case 6:
                Nikai.onClickIndex(nikai, view);
                return;
            case 7:
                Nikai.onClickChannelList(nikai, view);
                return;
            case 8:
                Nikai.onClickGreen(nikai, view);
                return;
            case 9:
                Nikai.onClickRed(nikai, view);
                return;
            case 10:
                Nikai.onClickYellow(nikai, view);
                return;
            case 11:
                Nikai.onClickOpenMain(nikai, view);
                return;
            case 12:
                Nikai.onClickBlue(nikai, view);
                return;
            case 13:
                Nikai.onClickApps(nikai, view);
                return;
            case 14:
                Nikai.onClickToggleDialpad(nikai, view);
                return;
            case 15:
                Nikai.onClickChannelUp(nikai, view);
                return;
            case 16:
                Nikai.onClickChannelDown(nikai, view);
                return;
            case 17:
                Nikai.onClickVolumeUp(nikai, view);
                return;
            case 18:
                Nikai.onClickVolumeDown(nikai, view);
                return;
            case 19:
                Nikai.onClickMenu(nikai, view);
                return;
            case 20:
                Nikai.onClickMenuLeft(nikai, view);
                return;
            case 21:
                Nikai.onClickMenuRight(nikai, view);
                return;
            case 22:
                // Cases 22 to 28 call onClickDigit1 to onClickDigit7, so the digit is index minus
                // 21; index 24 gives onClickDigit3.
                Nikai.onClickDigit1(nikai, view);
                return;
            case 23:
                Nikai.onClickDigit2(nikai, view);
                return;
            case 24:
                Nikai.onClickDigit3(nikai, view);
                return;
            case 25:
                Nikai.onClickDigit4(nikai, view);
                return;
            case 26:
                Nikai.onClickDigit5(nikai, view);
                return;
            case 27:
                Nikai.onClickDigit6(nikai, view);
                return;
            case 28:
                Nikai.onClickDigit7(nikai, view);
                return;
            // Index 29 and any out-of-range value, such as 100, call onClickDigit8.
            default:
                Nikai.onClickDigit8(nikai, view);
                return;
        }
    }
}
