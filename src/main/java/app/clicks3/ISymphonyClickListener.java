/*
 * Dispatches a click to one of thirty static TVISymphony methods, picked by the index given at
 * construction and handed the TVISymphony instance and the clicked view. Both fields are final, so
 * a listener keeps calling the same method on the same object. The digit keys stop at 8 here, and
 * no case calls a method for digit 9 or 0.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVISymphony;

public final class ISymphonyClickListener implements View.OnClickListener {
    /**
     * Must match a case number; values outside 0 to 28 are not rejected and run sendChannel8.
     */
    public final int index;
    /**
     * Passed as the first argument to each call without a null check.
     */
    public final TVISymphony target;

    public ISymphonyClickListener(TVISymphony tVISymphony, int i) {
        this.index = i;
        this.target = tVISymphony;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        TVISymphony tVISymphony = this.target;
        // Uses the same key layout as the other brand listeners in this package: index 12 is blue,
        // 15 and 16 are the channel steps, and 17 and 18 are volume.
        switch (i) {
            case 0:
                TVISymphony.togglePower(tVISymphony, view);
                return;
            case 1:
                TVISymphony.sendMenuUp(tVISymphony, view);
                return;
            case 2:
                TVISymphony.sendMenuDown(tVISymphony, view);
                return;
            case 3:
                TVISymphony.sendMenuOk(tVISymphony, view);
                return;
            case 4:
                TVISymphony.toggleMute(tVISymphony, view);
                return;
            case 5:
                TVISymphony.sendAvButton(tVISymphony, view);
                return;
            case 6:
                TVISymphony.sendIndex(tVISymphony, view);
                return;
            case 7:
                TVISymphony.sendChannelList(tVISymphony, view);
                return;
            case 8:
                TVISymphony.sendGreen(tVISymphony, view);
                return;
            // Red is the only colour key whose method has a Button suffix (sendRedButton); the
            // green, yellow and blue methods do not.
            case 9:
                TVISymphony.sendRedButton(tVISymphony, view);
                return;
            case 10:
                TVISymphony.sendYellow(tVISymphony, view);
                return;
            case 11:
                TVISymphony.openMainActivity(tVISymphony, view);
                return;
            case 12:
                TVISymphony.sendBlue(tVISymphony, view);
                return;
            case 13:
                TVISymphony.showAppsToast(tVISymphony, view);
                return;
            case 14:
                TVISymphony.toggleDialpadMenus(tVISymphony, view);
                return;
            case 15:
                TVISymphony.sendChannelUp(tVISymphony, view);
                return;
            case 16:
                TVISymphony.sendChannelDown(tVISymphony, view);
                return;
            // Volume indices call start...Repeat methods, while the channel steps call plain send
            // methods.
            case 17:
                TVISymphony.startVolumeUpRepeat(tVISymphony, view);
                return;
            case 18:
                TVISymphony.startVolumeDownRepeat(tVISymphony, view);
                return;
            case 19:
                TVISymphony.sendMenu(tVISymphony, view);
                return;
            case 20:
                TVISymphony.sendMenuLeft(tVISymphony, view);
                return;
            case 21:
                TVISymphony.sendMenuRight(tVISymphony, view);
                return;
            // Digit n maps to index n + 21 starting here, so digit 1 is 22 and digit 5 is 26.
            case 22:
                TVISymphony.sendChannel1(tVISymphony, view);
                return;
            case 23:
                TVISymphony.sendChannel2(tVISymphony, view);
                return;
            case 24:
                TVISymphony.sendChannel3(tVISymphony, view);
                return;
            case 25:
                TVISymphony.sendChannel4(tVISymphony, view);
                return;
            case 26:
                TVISymphony.sendChannel5(tVISymphony, view);
                return;
            case 27:
                TVISymphony.sendChannel6(tVISymphony, view);
                return;
            case 28:
                TVISymphony.sendChannel7(tVISymphony, view);
                return;
            // Digit 8 sits on the default branch, so index 29 or any unlisted value such as -1
            // sends it.
            default:
                TVISymphony.sendChannel8(tVISymphony, view);
                return;
        }
    }
}
