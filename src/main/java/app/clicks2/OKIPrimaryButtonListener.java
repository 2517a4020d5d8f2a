/*
 * Routes a click on an OKI remote button to one static OKI handler, selected by the slot number
 * given at construction. onClick reads the final fields directly and passes the stored OKI
 * instance and the clicked View to that handler, keeping no state between clicks. Slots 0 to 28
 * each have a case, and any other value calls pressCh8 through the default branch.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.OKI;

public final class OKIPrimaryButtonListener implements View.OnClickListener {
    /**
     * One slot per listener for its whole life. The numbering is separate from
     * OKISecondaryButtonListener, where 0 means pressCh9.
     */
    public final int buttonId;
    /**
     * OKI instance given as the first argument of every handler call.
     */
    public final OKI oki;

    /**
     * Stores the slot without validation, so an out-of-range value is not caught until it routes
     * to pressCh8 on click.
     */
    public OKIPrimaryButtonListener(OKI oki, int buttonId) {
        this.buttonId = buttonId;
        this.oki = oki;
    }

    @Override
    public final void onClick(View view) {
        // Only one handler runs per click because each case returns. Slots 22 to 28 run pressCh1
        // to pressCh7 in order.
        switch (this.buttonId) {
            case 0:
                OKI.pressPower(oki, view);
                return;
            case 1:
                OKI.pressMenuUp(oki, view);
                return;
            case 2:
                OKI.pressMenuDown(oki, view);
                return;
            case 3:
                OKI.pressMenuOk(oki, view);
                return;
            case 4:
                OKI.pressMute(oki, view);
                return;
            case 5:
                OKI.pressButtonAv(oki, view);
                return;
            case 6:
                OKI.pressIndex(oki, view);
                return;
            case 7:
                OKI.pressChannelList(oki, view);
                return;
            case 8:
                OKI.pressGreen(oki, view);
                return;
            case 9:
                OKI.pressRed(oki, view);
                return;
            case 10:
                OKI.pressYellow(oki, view);
                return;
            case 11:
                OKI.openMainScreen(oki, view);
                return;
            case 12:
                OKI.pressBlue(oki, view);
                return;
            case 13:
                OKI.showAppsToast(oki, view);
                return;
            case 14:
                OKI.toggleDialpadMenus(oki, view);
                return;
            case 15:
                OKI.pressChannelUp(oki, view);
                return;
            case 16:
                OKI.pressChannelDown(oki, view);
                return;
            case 17:
                OKI.pressVolumeUp(oki, view);
                return;
            case 18:
                OKI.pressVolumeDown(oki, view);
                return;
            case 19:
                OKI.pressMenu(oki, view);
                return;
            case 20:
                OKI.pressMenuLeft(oki, view);
                return;
            case 21:
                OKI.pressMenuRight(oki, view);
                return;
            case 22:
                OKI.pressCh1(oki, view);
                return;
            case 23:
                OKI.pressCh2(oki, view);
                return;
            case 24:
                OKI.pressCh3(oki, view);
                return;
            case 25:
                OKI.pressCh4(oki, view);
                return;
            case 26:
                OKI.pressCh5(oki, view);
                return;
            case 27:
                OKI.pressCh6(oki, view);
                return;
            case 28:
                OKI.pressCh7(oki, view);
                return;
            // Reached for slot 29 and any unexpected value, such as 31 or -4.
            default:
                OKI.pressCh8(oki, view);
                return;
        }
    }
}
