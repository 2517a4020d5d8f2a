package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_1;

/**
 * Dispatches clicks for Westinghouse_1 through static send methods. The target and view are passed
 * through unchanged.
 */
public final class Westinghouse1ClickDispatcher implements View.OnClickListener {
    public final Westinghouse_1 target;
    public final int clickIndex;

    /**
     * The index is stored without validation, and the target is stored without a null check.
     * Either problem only shows up when a click arrives.
     */
    public Westinghouse1ClickDispatcher(Westinghouse_1 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    // The table follows the common 30-key order. 11 opens the main activity, 13 toggles the
    // dialpad menus, and 14 to 17 are channel and volume.
    switch (clickIndex) {
            case 0 -> Westinghouse_1.togglePower(target, v);
            case 1 -> Westinghouse_1.sendMenuRight(target, v);
            case 2 -> Westinghouse_1.sendMenuUp(target, v);
            case 3 -> Westinghouse_1.sendMenuDown(target, v);
            case 4 -> Westinghouse_1.sendMenuOk(target, v);
            case 5 -> Westinghouse_1.toggleMute(target, v);
            case 6 -> Westinghouse_1.sendButtonAv(target, v);
            case 7 -> Westinghouse_1.sendChannelList(target, v);
            case 8 -> Westinghouse_1.sendGreen(target, v);
            case 9 -> Westinghouse_1.sendRed(target, v);
            case 10 -> Westinghouse_1.sendYellow(target, v);
            case 11 -> Westinghouse_1.openMainActivity(target, v);
            case 12 -> Westinghouse_1.sendBlue(target, v);
            case 13 -> Westinghouse_1.toggleDialpadMenus(target, v);
            case 14 -> Westinghouse_1.sendChannelUp(target, v);
            case 15 -> Westinghouse_1.sendChannelDown(target, v);
            case 16 -> Westinghouse_1.sendVolumeUp(target, v);
            case 17 -> Westinghouse_1.sendVolumeDown(target, v);
            case 18 -> Westinghouse_1.sendMenu(target, v);
            case 19 -> Westinghouse_1.sendMenuLeft(target, v);
            case 20 -> Westinghouse_1.sendChannel1(target, v);
            case 21 -> Westinghouse_1.sendChannel2(target, v);
            case 22 -> Westinghouse_1.sendChannel3(target, v);
            case 23 -> Westinghouse_1.sendChannel4(target, v);
            case 24 -> Westinghouse_1.sendChannel5(target, v);
            case 25 -> Westinghouse_1.sendChannel6(target, v);
            case 26 -> Westinghouse_1.sendChannel7(target, v);
            case 27 -> Westinghouse_1.sendChannel8(target, v);
            case 28 -> Westinghouse_1.sendChannel9(target, v);
            // Values of 29 and above, and any negative value, all fall here and send channel 0.
            default -> Westinghouse_1.sendChannel0(target, v);
        }
    }
}
