/*
 * Translates clicks on Viore3 remote buttons into calls to static handlers on Viore3, passing the
 * stored fragment and the clicked View. The constructor fixes which button this listener
 * represents, and the switch holds the whole index-to-handler table. Changing a button's action
 * means editing its case here or creating the listener with a different index.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore3;

public final class Viore3ClickDispatcher implements View.OnClickListener {
    public final Viore3 target;
    /**
     * One of 0 to 28, or any other value to reach sendChannel0.
     */
    public final int clickIndex;

    public Viore3ClickDispatcher(Viore3 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    // Example: index 17 calls sendVolumeDown, and index 27 calls sendChannel8, since channel n
    // from 1 to 9 is at index 19 + n.
    switch (clickIndex) {
            case 0 -> Viore3.togglePower(target, v);
            case 1 -> Viore3.sendMenuRight(target, v);
            case 2 -> Viore3.sendMenuUp(target, v);
            case 3 -> Viore3.sendMenuDown(target, v);
            case 4 -> Viore3.sendMenuOk(target, v);
            case 5 -> Viore3.toggleMute(target, v);
            case 6 -> Viore3.sendButtonAV(target, v);
            case 7 -> Viore3.sendChannelList(target, v);
            case 8 -> Viore3.sendGreen(target, v);
            case 9 -> Viore3.sendRed(target, v);
            case 10 -> Viore3.sendYellow(target, v);
            case 11 -> Viore3.openMainActivity(target, v);
            case 12 -> Viore3.sendBlue(target, v);
            case 13 -> Viore3.toggleDialpadMenus(target, v);
            case 14 -> Viore3.sendChannelUp(target, v);
            case 15 -> Viore3.sendChannelDown(target, v);
            case 16 -> Viore3.sendVolumeUp(target, v);
            case 17 -> Viore3.sendVolumeDown(target, v);
            case 18 -> Viore3.sendMenu(target, v);
            case 19 -> Viore3.sendMenuLeft(target, v);
            case 20 -> Viore3.sendChannel1(target, v);
            case 21 -> Viore3.sendChannel2(target, v);
            case 22 -> Viore3.sendChannel3(target, v);
            case 23 -> Viore3.sendChannel4(target, v);
            case 24 -> Viore3.sendChannel5(target, v);
            case 25 -> Viore3.sendChannel6(target, v);
            case 26 -> Viore3.sendChannel7(target, v);
            case 27 -> Viore3.sendChannel8(target, v);
            case 28 -> Viore3.sendChannel9(target, v);
            // Default branch, so -1, 29 and 500 all end at sendChannel0.
            default -> Viore3.sendChannel0(target, v);
        }
    }
}
