/*
 * Dispatches clicks from the Westinghouse_1 remote to handler methods reached through
 * Westinghouse_1's static Companion member. Each listener pairs the fragment with a button index
 * given to the constructor. On a click, the switch chooses one Companion method by that index and
 * passes it both the fragment and the clicked View, as those methods get no fragment of their own.
 * The class keeps no state beyond its two final fields.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_1;

public final class Westinghouse1ClickDispatcher implements View.OnClickListener {
    /**
     * The same fragment is used for every click on this listener; it is never replaced.
     */
    public final Westinghouse_1 target;
    /**
     * Index table: 0 to 19 for the non-digit handlers, 20 to 28 for sendChannel1 to sendChannel9,
     * and anything else for sendChannel0.
     */
    public final int clickIndex;

    public Westinghouse1ClickDispatcher(Westinghouse_1 target, int clickIndex) {
        this.target = target;
        this.clickIndex = clickIndex;
    }

    @Override
    public final void onClick(View v) {
    // Worked case: a listener built with index 24 calls sendChannel5, as 24 - 19 = 5, and one
    // built with 14 calls sendChannelUp.
    switch (clickIndex) {
            case 0 -> Westinghouse_1.Companion.togglePower(target, v);
            case 1 -> Westinghouse_1.Companion.sendMenuRight(target, v);
            case 2 -> Westinghouse_1.Companion.sendMenuUp(target, v);
            case 3 -> Westinghouse_1.Companion.sendMenuDown(target, v);
            case 4 -> Westinghouse_1.Companion.sendMenuOk(target, v);
            case 5 -> Westinghouse_1.Companion.toggleMute(target, v);
            case 6 -> Westinghouse_1.Companion.sendButtonAv(target, v);
            case 7 -> Westinghouse_1.Companion.sendChannelList(target, v);
            case 8 -> Westinghouse_1.Companion.sendGreen(target, v);
            case 9 -> Westinghouse_1.Companion.sendRed(target, v);
            case 10 -> Westinghouse_1.Companion.sendYellow(target, v);
            case 11 -> Westinghouse_1.Companion.openMainActivity(target, v);
            case 12 -> Westinghouse_1.Companion.sendBlue(target, v);
            case 13 -> Westinghouse_1.Companion.toggleDialpadMenus(target, v);
            case 14 -> Westinghouse_1.Companion.sendChannelUp(target, v);
            case 15 -> Westinghouse_1.Companion.sendChannelDown(target, v);
            case 16 -> Westinghouse_1.Companion.sendVolumeUp(target, v);
            case 17 -> Westinghouse_1.Companion.sendVolumeDown(target, v);
            case 18 -> Westinghouse_1.Companion.sendMenu(target, v);
            case 19 -> Westinghouse_1.Companion.sendMenuLeft(target, v);
            case 20 -> Westinghouse_1.Companion.sendChannel1(target, v);
            case 21 -> Westinghouse_1.Companion.sendChannel2(target, v);
            case 22 -> Westinghouse_1.Companion.sendChannel3(target, v);
            case 23 -> Westinghouse_1.Companion.sendChannel4(target, v);
            case 24 -> Westinghouse_1.Companion.sendChannel5(target, v);
            case 25 -> Westinghouse_1.Companion.sendChannel6(target, v);
            case 26 -> Westinghouse_1.Companion.sendChannel7(target, v);
            case 27 -> Westinghouse_1.Companion.sendChannel8(target, v);
            case 28 -> Westinghouse_1.Companion.sendChannel9(target, v);
            // Catch-all for 29 and for every index not listed, so a mistyped index sends
            // sendChannel0 rather than failing.
            default -> Westinghouse_1.Companion.sendChannel0(target, v);
        }
    }
}
