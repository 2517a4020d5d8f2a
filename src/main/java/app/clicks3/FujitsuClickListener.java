/*
 * Turns a click into a call to one of thirty static FujitsuTV methods, selected by the index given
 * at construction and passed the FujitsuTV instance and the clicked view. Index and target are
 * final, so a listener always drives the same method on the same object. Digits 9 and 0 are in
 * FujitsuAltClickListener, so together the two listeners cover all ten digit keys.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.FujitsuTV;

public final class FujitsuClickListener implements View.OnClickListener {
    /**
     * Must agree with a case number below; an index outside 0 to 28 does not fail but runs
     * sendChannel8.
     */
    public final int index;
    /**
     * Passed as the first argument of every call and not checked for null here.
     */
    public final FujitsuTV target;

    public FujitsuClickListener(FujitsuTV fujitsuTV, int i) {
        this.index = i;
        this.target = fujitsuTV;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        FujitsuTV fujitsuTV = this.target;
        // The cases mix send methods with others: index 11 calls openMainActivity, 13 calls
        // showAppsToast and 14 calls toggleDialpadMenus.
        switch (i) {
            case 0:
                FujitsuTV.togglePower(fujitsuTV, view);
                return;
            case 1:
                FujitsuTV.sendMenuUp(fujitsuTV, view);
                return;
            case 2:
                FujitsuTV.sendMenuDown(fujitsuTV, view);
                return;
            case 3:
                FujitsuTV.sendMenuOk(fujitsuTV, view);
                return;
            case 4:
                FujitsuTV.toggleMute(fujitsuTV, view);
                return;
            case 5:
                FujitsuTV.sendButtonAv(fujitsuTV, view);
                return;
            case 6:
                FujitsuTV.sendIndex(fujitsuTV, view);
                return;
            case 7:
                FujitsuTV.sendChannelList(fujitsuTV, view);
                return;
            case 8:
                FujitsuTV.sendGreen(fujitsuTV, view);
                return;
            case 9:
                FujitsuTV.sendRed(fujitsuTV, view);
                return;
            case 10:
                FujitsuTV.sendYellow(fujitsuTV, view);
                return;
            case 11:
                FujitsuTV.openMainActivity(fujitsuTV, view);
                return;
            case 12:
                FujitsuTV.sendBlue(fujitsuTV, view);
                return;
            case 13:
                FujitsuTV.showAppsToast(fujitsuTV, view);
                return;
            case 14:
                FujitsuTV.toggleDialpadMenus(fujitsuTV, view);
                return;
            case 15:
                FujitsuTV.sendChannelUp(fujitsuTV, view);
                return;
            case 16:
                FujitsuTV.sendChannelDown(fujitsuTV, view);
                return;
            // Volume indices 17 and 18 call start...Repeat methods rather than send methods,
            // unlike the channel steps at 15 and 16.
            case 17:
                FujitsuTV.startVolumeUpRepeat(fujitsuTV, view);
                return;
            case 18:
                FujitsuTV.startVolumeDownRepeat(fujitsuTV, view);
                return;
            case 19:
                FujitsuTV.sendMenu(fujitsuTV, view);
                return;
            case 20:
                FujitsuTV.sendMenuLeft(fujitsuTV, view);
                return;
            case 21:
                FujitsuTV.sendMenuRight(fujitsuTV, view);
                return;
            // From here index 22 is digit 1 and each following index adds one, so digit n uses n +
            // 21, up to digit 7 at index 28.
            case 22:
                FujitsuTV.sendChannel1(fujitsuTV, view);
                return;
            case 23:
                FujitsuTV.sendChannel2(fujitsuTV, view);
                return;
            case 24:
                FujitsuTV.sendChannel3(fujitsuTV, view);
                return;
            case 25:
                FujitsuTV.sendChannel4(fujitsuTV, view);
                return;
            case 26:
                FujitsuTV.sendChannel5(fujitsuTV, view);
                return;
            case 27:
                FujitsuTV.sendChannel6(fujitsuTV, view);
                return;
            case 28:
                FujitsuTV.sendChannel7(fujitsuTV, view);
                return;
            // Digit 8 sits on the default branch, reached by index 29 or by any stray value such
            // as -1.
            default:
                FujitsuTV.sendChannel8(fujitsuTV, view);
                return;
        }
    }
}
