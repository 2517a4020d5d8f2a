/*
 * Converts a click on a view into a call to one of thirty static WansaTv handlers, picked by an
 * index stored at construction. onClick reads the stored index, switches on it and passes the
 * stored WansaTv and the clicked View to that handler. Channels 9 and 0 are handled by
 * WansaTvExtraListener, which follows the same pattern.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.WansaTv;

public final class WansaTvButtonListener implements View.OnClickListener {
    /**
     * Chosen once per listener; indices 0 to 28 hit separate cases, and anything else falls to
     * sendChannel8.
     */
    public final int index;
    /**
     * The WansaTv every handler receives as its first argument; all listeners built with the same
     * instance act on it.
     */
    public final WansaTv wansaTv;

    /**
     * Receives the instance before the index and stores both in final fields.
     */
    public WansaTvButtonListener(WansaTv wansaTv, int i) {
        this.index = i;
        this.wansaTv = wansaTv;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        WansaTv wansaTv = this.wansaTv;
        // Example: index 13 calls showAppsToast, 17 startVolumeUp and 23 sendChannel2; channel
        // handlers sit at index minus 21, so the default branch, reached by 29, gives channel 8.
        switch (i) {
            case 0:
                WansaTv.togglePower(wansaTv, view);
                return;
            case 1:
                WansaTv.sendMenuUp(wansaTv, view);
                return;
            case 2:
                WansaTv.sendMenuDown(wansaTv, view);
                return;
            case 3:
                WansaTv.sendMenuOk(wansaTv, view);
                return;
            case 4:
                WansaTv.toggleMute(wansaTv, view);
                return;
            case 5:
                WansaTv.sendButtonAV(wansaTv, view);
                return;
            case 6:
                WansaTv.sendIndex(wansaTv, view);
                return;
            case 7:
                WansaTv.sendChannelList(wansaTv, view);
                return;
            case 8:
                WansaTv.sendGreen(wansaTv, view);
                return;
            case 9:
                WansaTv.sendRed(wansaTv, view);
                return;
            case 10:
                WansaTv.sendYellow(wansaTv, view);
                return;
            case 11:
                WansaTv.openMainActivity(wansaTv, view);
                return;
            case 12:
                WansaTv.sendBlue(wansaTv, view);
                return;
            case 13:
                WansaTv.showAppsToast(wansaTv, view);
                return;
            case 14:
                WansaTv.toggleDialpadMenus(wansaTv, view);
                return;
            case 15:
                WansaTv.sendChannelUp(wansaTv, view);
                return;
            case 16:
                WansaTv.sendChannelDown(wansaTv, view);
                return;
            case 17:
                WansaTv.startVolumeUp(wansaTv, view);
                return;
            case 18:
                WansaTv.startVolumeDown(wansaTv, view);
                return;
            case 19:
                WansaTv.sendMenu(wansaTv, view);
                return;
            case 20:
                WansaTv.sendMenuLeft(wansaTv, view);
                return;
            case 21:
                WansaTv.sendMenuRight(wansaTv, view);
                return;
            case 22:
                WansaTv.sendChannel1(wansaTv, view);
                return;
            case 23:
                WansaTv.sendChannel2(wansaTv, view);
                return;
            case 24:
                WansaTv.sendChannel3(wansaTv, view);
                return;
            case 25:
                WansaTv.sendChannel4(wansaTv, view);
                return;
            case 26:
                WansaTv.sendChannel5(wansaTv, view);
                return;
            case 27:
                WansaTv.sendChannel6(wansaTv, view);
                return;
            case 28:
                WansaTv.sendChannel7(wansaTv, view);
                return;
            // Any out-of-range index, negative or above 28, also ends here, so a wrong index calls
            // sendChannel8 without an error.
            default:
                WansaTv.sendChannel8(wansaTv, view);
                return;
        }
    }
}
