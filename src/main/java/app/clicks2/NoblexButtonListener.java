/*
 * Forwards a click on a Noblex remote button to one static Noblex method, chosen by the index
 * fixed in the constructor. One listener is made per button and holds the shared Noblex object and
 * its number. On a click the switch selects the method and passes it that object and the clicked
 * view. Both fields are final, so each listener keeps a single mapping for its whole life.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Noblex;

public final class NoblexButtonListener implements View.OnClickListener {
    /**
     * Number compared in the switch; values 0 to 28 have their own case and every other value
     * reaches the default branch.
     */
    public final int index;
    /**
     * Noblex instance passed as the first argument of the chosen method.
     */
    public final Noblex remote;

    public NoblexButtonListener(Noblex noblex, int i) {
        this.index = i;
        this.remote = noblex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Noblex noblex = this.remote;
        // One click runs one method, because each case returns at once; index 17, for example,
        // calls repeatVolumeUp only.
        switch (i) {
            case 0:
                Noblex.togglePower(noblex, view);
                return;
            case 1:
                Noblex.pressMenuUp(noblex, view);
                return;
            case 2:
                Noblex.pressMenuDown(noblex, view);
                return;
            case 3:
                Noblex.pressMenuOk(noblex, view);
                return;
            case 4:
                Noblex.toggleMute(noblex, view);
                return;
            case 5:
                Noblex.pressButtonAv(noblex, view);
                return;
            case 6:
                Noblex.pressIndex(noblex, view);
                return;
            case 7:
                Noblex.pressChannelList(noblex, view);
                return;
            case 8:
                Noblex.pressGreen(noblex, view);
                return;
            case 9:
                Noblex.pressRed(noblex, view);
                return;
            case 10:
                Noblex.pressYellow(noblex, view);
                return;
            case 11:
                // Index 11 calls openMainMenu, a different name from the openMainActivity used by
                // several sibling listeners.
                Noblex.openMainMenu(noblex, view);
                return;
            case 12:
                Noblex.pressBlue(noblex, view);
                return;
            case 13:
                Noblex.showAppsToast(noblex, view);
                return;
            case 14:
                Noblex.toggleDialpadMenus(noblex, view);
                return;
            case 15:
                Noblex.pressChannelUp(noblex, view);
                return;
            case 16:
                Noblex.pressChannelDown(noblex, view);
                return;
            case 17:
                Noblex.repeatVolumeUp(noblex, view);
                return;
            case 18:
                Noblex.repeatVolumeDown(noblex, view);
                return;
            case 19:
                Noblex.pressMenu(noblex, view);
                return;
            case 20:
                Noblex.pressMenuLeft(noblex, view);
                return;
            case 21:
                Noblex.pressMenuRight(noblex, view);
                return;
            case 22:
                // Cases 22 to 28 call pressCh1 to pressCh7, so the channel digit is index minus
                // 21; index 27 gives pressCh6.
                Noblex.pressCh1(noblex, view);
                return;
            case 23:
                Noblex.pressCh2(noblex, view);
                return;
            case 24:
                Noblex.pressCh3(noblex, view);
                return;
            case 25:
                Noblex.pressCh4(noblex, view);
                return;
            case 26:
                Noblex.pressCh5(noblex, view);
                return;
            case 27:
                Noblex.pressCh6(noblex, view);
                return;
            case 28:
                Noblex.pressCh7(noblex, view);
                return;
            // Reached by 29 and by any value outside 0 to 28, all of which call pressCh8.
            default:
                Noblex.pressCh8(noblex, view);
                return;
        }
    }
}
