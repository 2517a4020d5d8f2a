/*
 * Dispatches a click on a Sharp remote button to one static Sharp handler, selected by a slot
 * number fixed at construction. onClick forwards the stored Sharp instance and the clicked View to
 * that handler and then returns, holding no state between clicks. Slots 0 to 28 each have a case,
 * and anything else reaches the default branch and calls sendChannel8Click. sendChannel9Click and
 * sendChannel0Click are reached through SharpSecondaryButtonListener instead.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Sharp;

public final class SharpPrimaryButtonListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime. The same number selects a different handler in
     * SharpSecondaryButtonListener.
     */
    public final int buttonId;
    /**
     * Sharp instance given to every handler call.
     */
    public final Sharp activity;

    /**
     * Stores both values with no check, so a bad slot is not rejected here.
     */
    public SharpPrimaryButtonListener(Sharp sharp, int i) {
        this.buttonId = i;
        this.activity = sharp;
    }

    @Override
    public final void onClick(View view) {
        Sharp sharp = this.activity;
        // A click runs one handler, because each case returns right away. Slots 22 through 28 call
        // sendChannel1Click through sendChannel7Click in order.
        switch (this.buttonId) {
            case 0:
                Sharp.togglePowerClick(sharp, view);
                return;
            case 1:
                Sharp.sendMenuUpClick(sharp, view);
                return;
            case 2:
                Sharp.sendMenuDownClick(sharp, view);
                return;
            case 3:
                Sharp.sendMenuOkClick(sharp, view);
                return;
            case 4:
                Sharp.toggleMuteClick(sharp, view);
                return;
            case 5:
                Sharp.sendButtonAvClick(sharp, view);
                return;
            case 6:
                Sharp.sendIndexClick(sharp, view);
                return;
            case 7:
                Sharp.sendChannelListClick(sharp, view);
                return;
            case 8:
                Sharp.sendGreenClick(sharp, view);
                return;
            case 9:
                Sharp.sendRedClick(sharp, view);
                return;
            case 10:
                Sharp.sendYellowClick(sharp, view);
                return;
            case 11:
                Sharp.openMainActivity(sharp, view);
                return;
            case 12:
                Sharp.sendBlueClick(sharp, view);
                return;
            case 13:
                Sharp.showAppsToast(sharp, view);
                return;
            case 14:
                Sharp.toggleDialpadMenus(sharp, view);
                return;
            case 15:
                Sharp.sendChannelUpClick(sharp, view);
                return;
            case 16:
                Sharp.sendChannelDownClick(sharp, view);
                return;
            case 17:
                Sharp.startVolumeUpRepeat(sharp, view);
                return;
            case 18:
                Sharp.startVolumeDownRepeat(sharp, view);
                return;
            case 19:
                Sharp.sendMenuClick(sharp, view);
                return;
            case 20:
                Sharp.sendMenuLeftClick(sharp, view);
                return;
            case 21:
                Sharp.sendMenuRightClick(sharp, view);
                return;
            case 22:
                Sharp.sendChannel1Click(sharp, view);
                return;
            case 23:
                Sharp.sendChannel2Click(sharp, view);
                return;
            case 24:
                Sharp.sendChannel3Click(sharp, view);
                return;
            case 25:
                Sharp.sendChannel4Click(sharp, view);
                return;
            case 26:
                Sharp.sendChannel5Click(sharp, view);
                return;
            case 27:
                Sharp.sendChannel6Click(sharp, view);
                return;
            case 28:
                Sharp.sendChannel7Click(sharp, view);
                return;
            // Takes slot 29 plus every unlisted value, such as 45 or -1, all of which call
            // sendChannel8Click.
            default:
                Sharp.sendChannel8Click(sharp, view);
                return;
        }
    }
}
