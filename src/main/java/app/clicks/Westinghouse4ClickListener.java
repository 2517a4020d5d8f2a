/*
 * Turns a click on one remote button into a call on one of thirty helpers of
 * Westinghouse_4.Companion, passing the stored fragment and the clicked view. The id set in the
 * constructor is the only input to the switch, so it alone picks the helper. The case layout
 * matches ApexClickListener id for id. Only the numbered helpers differ in name, sendChN here
 * against sendChannelN there, so code copied between the two needs those names changed.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_4;

// Forwards a click to the fragment's button handler chosen by id.
public final class Westinghouse4ClickListener implements View.OnClickListener {
    /**
     * Accepted without a range check and never changed after construction, so 29 and any unmatched
     * value behave alike.
     */
    public final int id;
    /**
     * Given as the first argument to every companion helper; no null check happens in this class.
     */
    public final Westinghouse_4 westinghouse;

    /**
     * Stores both values unchanged; the fragment is not read until a click arrives.
     */
    public Westinghouse4ClickListener(Westinghouse_4 westinghouse, int id) {
        this.id = id;
        this.westinghouse = westinghouse;
    }

    @Override
    public final void onClick(View view) {
        // A missing case never surfaces as an error, because the default routes the click to
        // the dialpad 0 handler. Any new handler must have its own case number, or it will never be
        // reached.
        switch (id) {
            case 0:
                Westinghouse_4.Companion.togglePower(westinghouse, view);
                return;
            case 1:
                Westinghouse_4.Companion.sendMenuRight(westinghouse, view);
                return;
            case 2:
                Westinghouse_4.Companion.sendMenuUp(westinghouse, view);
                return;
            case 3:
                Westinghouse_4.Companion.sendMenuDown(westinghouse, view);
                return;
            case 4:
                Westinghouse_4.Companion.sendMenuOk(westinghouse, view);
                return;
            case 5:
                Westinghouse_4.Companion.toggleMute(westinghouse, view);
                return;
            case 6:
                Westinghouse_4.Companion.sendButtonAv(westinghouse, view);
                return;
            case 7:
                Westinghouse_4.Companion.sendChannelList(westinghouse, view);
                return;
            case 8:
                Westinghouse_4.Companion.sendGreen(westinghouse, view);
                return;
            case 9:
                Westinghouse_4.Companion.sendRed(westinghouse, view);
                return;
            case 10:
                Westinghouse_4.Companion.sendYellow(westinghouse, view);
                return;
            case 11:
                Westinghouse_4.Companion.openMainActivity(westinghouse, view);
                return;
            case 12:
                Westinghouse_4.Companion.sendBlue(westinghouse, view);
                return;
            case 13:
                // toggleDialpad sits at 13, well apart from the numbered sendCh helpers that begin
                // at 20.
                Westinghouse_4.Companion.toggleDialpad(westinghouse, view);
                return;
            case 14:
                Westinghouse_4.Companion.sendChannelUp(westinghouse, view);
                return;
            case 15:
                Westinghouse_4.Companion.sendChannelDown(westinghouse, view);
                return;
            case 16:
                Westinghouse_4.Companion.sendVolumeUp(westinghouse, view);
                return;
            case 17:
                Westinghouse_4.Companion.sendVolumeDown(westinghouse, view);
                return;
            case 18:
                Westinghouse_4.Companion.sendMenu(westinghouse, view);
                return;
            case 19:
                Westinghouse_4.Companion.sendMenuLeft(westinghouse, view);
                return;
            case 20:
                // From here on, id 19 + n calls sendChN for n from 1 to 9; for example, id 24
                // calls sendCh5.
                Westinghouse_4.Companion.sendCh1(westinghouse, view);
                return;
            case 21:
                Westinghouse_4.Companion.sendCh2(westinghouse, view);
                return;
            case 22:
                Westinghouse_4.Companion.sendCh3(westinghouse, view);
                return;
            case 23:
                Westinghouse_4.Companion.sendCh4(westinghouse, view);
                return;
            case 24:
                Westinghouse_4.Companion.sendCh5(westinghouse, view);
                return;
            case 25:
                Westinghouse_4.Companion.sendCh6(westinghouse, view);
                return;
            case 26:
                Westinghouse_4.Companion.sendCh7(westinghouse, view);
                return;
            case 27:
                Westinghouse_4.Companion.sendCh8(westinghouse, view);
                return;
            // Case 28 is the last numbered one, so an added handler needs case 29 or higher, or it
            // would replace sendCh9 or another existing mapping.
            case 28:
                Westinghouse_4.Companion.sendCh9(westinghouse, view);
                return;
            default:
                Westinghouse_4.Companion.sendCh0(westinghouse, view);
                return;
        }
    }
}
