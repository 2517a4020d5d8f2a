/*
 * Calls one of thirty static TVHisense methods when its view is clicked, passing the TVHisense
 * instance and the clicked view. Both fields are final and set once, so a listener always calls
 * the same method on the same object. Digits 9 and 0 come from HisenseAltClickListener.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVHisense;

public final class HisenseClickListener implements View.OnClickListener {
    /**
     * Valid values are 0 to 29 by the case layout; larger or negative values do not fail and call
     * sendDigit8.
     */
    public final int index;
    /**
     * Shared by every case as the first argument; a null here is passed straight through.
     */
    public final TVHisense target;

    public HisenseClickListener(TVHisense tVHisense, int i) {
        this.index = i;
        this.target = tVHisense;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        TVHisense tVHisense = this.target;
        // The index selects which button handler of the activity runs
        switch (i) {
            // Indices 0, 4 and 14 are the three cases that call toggle methods; the rest call
            // send, start, open or show methods.
            case 0:
                TVHisense.togglePower(tVHisense, view);
                return;
            // Menu navigation is split into two groups: up, down and OK at 1 to 3, and menu, left
            // and right at 19 to 21.
            case 1:
                TVHisense.sendMenuUp(tVHisense, view);
                return;
            case 2:
                TVHisense.sendMenuDown(tVHisense, view);
                return;
            case 3:
                TVHisense.sendMenuOk(tVHisense, view);
                return;
            case 4:
                TVHisense.toggleMute(tVHisense, view);
                return;
            case 5:
                TVHisense.sendAvButton(tVHisense, view);
                return;
            case 6:
                TVHisense.sendIndex(tVHisense, view);
                return;
            case 7:
                TVHisense.sendChannelList(tVHisense, view);
                return;
            case 8:
                TVHisense.sendGreen(tVHisense, view);
                return;
            case 9:
                TVHisense.sendRed(tVHisense, view);
                return;
            case 10:
                TVHisense.sendYellow(tVHisense, view);
                return;
            case 11:
                TVHisense.openMainActivity(tVHisense, view);
                return;
            case 12:
                TVHisense.sendBlue(tVHisense, view);
                return;
            case 13:
                TVHisense.showApps(tVHisense, view);
                return;
            case 14:
                TVHisense.toggleDialpadMenus(tVHisense, view);
                return;
            case 15:
                TVHisense.sendChannelUp(tVHisense, view);
                return;
            case 16:
                TVHisense.sendChannelDown(tVHisense, view);
                return;
            // Volume keys call start...Repeat methods, whereas the channel steps at 15 and 16 call
            // plain send methods.
            case 17:
                TVHisense.startVolumeUpRepeat(tVHisense, view);
                return;
            case 18:
                TVHisense.startVolumeDownRepeat(tVHisense, view);
                return;
            case 19:
                TVHisense.sendMenu(tVHisense, view);
                return;
            case 20:
                TVHisense.sendMenuLeft(tVHisense, view);
                return;
            case 21:
                TVHisense.sendMenuRight(tVHisense, view);
                return;
            // Digit n maps to index n + 21 from here, so digit 1 is 22 and digit 7 is 28.
            case 22:
                TVHisense.sendDigit1(tVHisense, view);
                return;
            case 23:
                TVHisense.sendDigit2(tVHisense, view);
                return;
            case 24:
                TVHisense.sendDigit3(tVHisense, view);
                return;
            case 25:
                TVHisense.sendDigit4(tVHisense, view);
                return;
            case 26:
                TVHisense.sendDigit5(tVHisense, view);
                return;
            case 27:
                TVHisense.sendDigit6(tVHisense, view);
                return;
            case 28:
                TVHisense.sendDigit7(tVHisense, view);
                return;
            // Digit 8 uses the default branch, reached by index 29 and by any out-of-range value.
            default:
                TVHisense.sendDigit8(tVHisense, view);
                return;
        }
    }
}
