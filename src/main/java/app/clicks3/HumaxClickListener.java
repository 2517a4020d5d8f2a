/*
 * Sends each click to one of thirty static TVHumax methods, chosen by the constructor's index and
 * given the TVHumax instance and the clicked view. Most target names end in Code. The six
 * exceptions are toggleMute, openMainActivity, showAppsToast, toggleDialpadMenus and the two
 * volume repeat starters. Digits 9 and 0 belong to HumaxAltClickListener.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVHumax;

public final class HumaxClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener and should match a case below, since any unmatched value falls
     * silently to sendChannel8Code.
     */
    public final int index;
    /**
     * First argument to every call; no null check happens here.
     */
    public final TVHumax target;

    public HumaxClickListener(TVHumax tVHumax, int i) {
        this.index = i;
        this.target = tVHumax;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        TVHumax tVHumax = this.target;
        switch (i) {
            // The layout matches the other brand listeners, so the same index reaches the same
            // key: for example, 12 is blue and 16 is channel down in each.
            case 0:
                TVHumax.sendPowerCode(tVHumax, view);
                return;
            case 1:
                TVHumax.sendMenuUpCode(tVHumax, view);
                return;
            case 2:
                TVHumax.sendMenuDownCode(tVHumax, view);
                return;
            case 3:
                TVHumax.sendMenuOkCode(tVHumax, view);
                return;
            case 4:
                TVHumax.toggleMute(tVHumax, view);
                return;
            case 5:
                TVHumax.sendButtonAvCode(tVHumax, view);
                return;
            case 6:
                TVHumax.sendIndexCode(tVHumax, view);
                return;
            case 7:
                TVHumax.sendChannelListCode(tVHumax, view);
                return;
            case 8:
                TVHumax.sendGreenCode(tVHumax, view);
                return;
            case 9:
                TVHumax.sendRedCode(tVHumax, view);
                return;
            case 10:
                TVHumax.sendYellowCode(tVHumax, view);
                return;
            // Indices 11, 13 and 14 call methods without a Code suffix; by their names these open
            // an activity, show a toast and toggle the dialpad menus.
            case 11:
                TVHumax.openMainActivity(tVHumax, view);
                return;
            case 12:
                TVHumax.sendBlueCode(tVHumax, view);
                return;
            case 13:
                TVHumax.showAppsToast(tVHumax, view);
                return;
            case 14:
                TVHumax.toggleDialpadMenus(tVHumax, view);
                return;
            case 15:
                TVHumax.sendChannelUpCode(tVHumax, view);
                return;
            case 16:
                TVHumax.sendChannelDownCode(tVHumax, view);
                return;
            case 17:
                TVHumax.startVolumeUpRepeat(tVHumax, view);
                return;
            case 18:
                TVHumax.startVolumeDownRepeat(tVHumax, view);
                return;
            case 19:
                TVHumax.sendMenuCode(tVHumax, view);
                return;
            case 20:
                TVHumax.sendMenuLeftCode(tVHumax, view);
                return;
            case 21:
                TVHumax.sendMenuRightCode(tVHumax, view);
                return;
            // From here digit n uses index n + 21, so digit 3 is 24 and digit 7 is 28.
            case 22:
                TVHumax.sendChannel1Code(tVHumax, view);
                return;
            case 23:
                TVHumax.sendChannel2Code(tVHumax, view);
                return;
            case 24:
                TVHumax.sendChannel3Code(tVHumax, view);
                return;
            case 25:
                TVHumax.sendChannel4Code(tVHumax, view);
                return;
            case 26:
                TVHumax.sendChannel5Code(tVHumax, view);
                return;
            case 27:
                TVHumax.sendChannel6Code(tVHumax, view);
                return;
            case 28:
                TVHumax.sendChannel7Code(tVHumax, view);
                return;
            // Digit 8 is the default, so index 29 reaches it, as does any stray value like 30 or
            // -1.
            default:
                TVHumax.sendChannel8Code(tVHumax, view);
                return;
        }
    }
}
