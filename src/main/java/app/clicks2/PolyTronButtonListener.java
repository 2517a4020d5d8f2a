/*
 * Maps a click on a view to one of thirty static PolyTron handlers, selected by an index fixed
 * when the listener is built. onClick switches on the stored index and calls the matching method
 * with the stored PolyTron instance and the clicked View. The numbering matches the Admiral,
 * CeleraTv and WansaTv listeners position for position, for example 0 for the power handler, 14
 * for the dialpad toggle and 22 to 28 plus default for channels 1 to 8.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.PolyTron;

public final class PolyTronButtonListener implements View.OnClickListener {
    /**
     * Immutable selector; any value outside 0 to 28, negative included, reaches clickCh8.
     */
    public final int index;
    /**
     * Handed to every handler as its first argument; the listener never reassigns it.
     */
    public final PolyTron polyTron;

    /**
     * Takes the instance first and the index second, the same order PolyTronExtraListener uses.
     */
    public PolyTronButtonListener(PolyTron polyTron, int i) {
        this.index = i;
        this.polyTron = polyTron;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        PolyTron polyTron = this.polyTron;
        // Example: index 17 calls clickVolumeUp and index 24 calls clickCh3, since the channel
        // number equals the index minus 21.
        switch (i) {
            case 0:
                PolyTron.clickPower(polyTron, view);
                return;
            case 1:
                PolyTron.clickMenuUp(polyTron, view);
                return;
            case 2:
                PolyTron.clickMenuDown(polyTron, view);
                return;
            case 3:
                PolyTron.clickMenuOk(polyTron, view);
                return;
            case 4:
                PolyTron.clickMute(polyTron, view);
                return;
            case 5:
                PolyTron.clickButtonAv(polyTron, view);
                return;
            case 6:
                PolyTron.clickIndex(polyTron, view);
                return;
            case 7:
                PolyTron.clickChannelList(polyTron, view);
                return;
            case 8:
                PolyTron.clickGreen(polyTron, view);
                return;
            case 9:
                PolyTron.clickRed(polyTron, view);
                return;
            case 10:
                PolyTron.clickYellow(polyTron, view);
                return;
            case 11:
                PolyTron.clickOpenMain(polyTron, view);
                return;
            case 12:
                PolyTron.clickBlue(polyTron, view);
                return;
            case 13:
                PolyTron.clickApps(polyTron, view);
                return;
            case 14:
                PolyTron.clickDialpadToggle(polyTron, view);
                return;
            case 15:
                PolyTron.clickChannelUp(polyTron, view);
                return;
            case 16:
                PolyTron.clickChannelDown(polyTron, view);
                return;
            case 17:
                PolyTron.clickVolumeUp(polyTron, view);
                return;
            case 18:
                PolyTron.clickVolumeDown(polyTron, view);
                return;
            case 19:
                PolyTron.clickMenu(polyTron, view);
                return;
            case 20:
                PolyTron.clickMenuLeft(polyTron, view);
                return;
            case 21:
                PolyTron.clickMenuRight(polyTron, view);
                return;
            case 22:
                PolyTron.clickCh1(polyTron, view);
                return;
            case 23:
                PolyTron.clickCh2(polyTron, view);
                return;
            case 24:
                PolyTron.clickCh3(polyTron, view);
                return;
            case 25:
                PolyTron.clickCh4(polyTron, view);
                return;
            case 26:
                PolyTron.clickCh5(polyTron, view);
                return;
            case 27:
                PolyTron.clickCh6(polyTron, view);
                return;
            case 28:
                PolyTron.clickCh7(polyTron, view);
                return;
            // Also catches mistaken indices, so an out-of-range value triggers clickCh8 instead of
            // throwing.
            default:
                PolyTron.clickCh8(polyTron, view);
                return;
        }
    }
}
