/*
 * Maps a click on one Kendo remote button to the static Kendo handler for that button, passing the
 * activity and the view that was clicked. The constructor fixes the index, so each instance is
 * bound to one button for its whole life. There are explicit cases for 0 to 28, and every other
 * value takes the default path to clickCh8.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Kendo;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class KendoClickListener implements View.OnClickListener {
    /**
     * Fixed handler selector; values outside 0 to 28 are not rejected but fall to the default.
     */
    public final int index;
    /**
     * First argument of every handler call, kept alive by this listener as long as the view
     * references it.
     */
    public final Kendo target;

    public KendoClickListener(Kendo target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        final int id = index;
        final Kendo activity = target;

        // Each case returns at once. Removing a return would make one click also trigger the next
        // case's handler.
        switch (id) {
            case 0:
                Kendo.clickPower(activity, view);
                return;
            case 1:
                Kendo.clickMenuUp(activity, view);
                return;
            case 2:
                Kendo.clickMenuDown(activity, view);
                return;
            case 3:
                Kendo.clickMenuOk(activity, view);
                return;
            case 4:
                Kendo.clickMute(activity, view);
                return;
            case 5:
                Kendo.clickButtonAv(activity, view);
                return;
            case 6:
                Kendo.clickIndex(activity, view);
                return;
            case 7:
                Kendo.clickChannelList(activity, view);
                return;
            case 8:
                Kendo.clickGreen(activity, view);
                return;
            case 9:
                Kendo.clickRed(activity, view);
                return;
            case 10:
                Kendo.clickYellow(activity, view);
                return;
            case 11:
                Kendo.clickHome(activity, view);
                return;
            case 12:
                Kendo.clickBlue(activity, view);
                return;
            case 13:
                Kendo.clickApps(activity, view);
                return;
            case 14:
                Kendo.clickToggleDialpad(activity, view);
                return;
            case 15:
                Kendo.clickChannelUp(activity, view);
                return;
            case 16:
                Kendo.clickChannelDown(activity, view);
                return;
            case 17:
                Kendo.clickVolumeUpRepeat(activity, view);
                return;
            case 18:
                Kendo.clickVolumeDownRepeat(activity, view);
                return;
            case 19:
                Kendo.clickMenu(activity, view);
                return;
            case 20:
                Kendo.clickMenuLeft(activity, view);
                return;
            case 21:
                Kendo.clickMenuRight(activity, view);
                return;
            case 22:
                // Indexes 22 to 28 are digits 1 to 7, following index = 21 + digit. For example,
                // 27 calls clickCh6.
                Kendo.clickCh1(activity, view);
                return;
            case 23:
                Kendo.clickCh2(activity, view);
                return;
            case 24:
                Kendo.clickCh3(activity, view);
                return;
            case 25:
                Kendo.clickCh4(activity, view);
                return;
            case 26:
                Kendo.clickCh5(activity, view);
                return;
            case 27:
                Kendo.clickCh6(activity, view);
                return;
            case 28:
                Kendo.clickCh7(activity, view);
                return;
            // Reached by index 29 and by anything unlisted, such as -5 or 100, all of which call
            // clickCh8 instead of failing.
            default:
                Kendo.clickCh8(activity, view);
                return;
        }
    }
}
