/*
 * Turns a click on a Samsung remote button into one static Samsung method call, chosen by the
 * index fixed at construction. RemoteViewBinder.bindSamsung creates these and sets them on
 * ImageViews, one per button, sharing one Samsung object. On a click the switch selects the method
 * and passes it that object and the clicked view. The listener keeps no state between clicks, so
 * each button's action stays the same.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung;

public final class SamsungButtonListener implements View.OnClickListener {
    /**
     * Index tested on every click; 0 to 28 each have their own case and any other value takes the
     * default branch.
     */
    public final int index;
    /**
     * Samsung instance given as the first argument to whichever method runs.
     */
    public final Samsung samsung;

    public SamsungButtonListener(Samsung samsung, int index) {
        this.index = index;
        this.samsung = samsung;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns at once, so exactly one method runs per click; index 14, for example,
        // calls toggleDialpadMenus only.
        switch (index) {
            case 0:
                Samsung.togglePower(samsung, view);
                return;
            case 1:
                Samsung.sendMenuUp(samsung, view);
                return;
            case 2:
                Samsung.sendMenuDown(samsung, view);
                return;
            case 3:
                Samsung.sendMenuOk(samsung, view);
                return;
            case 4:
                Samsung.toggleMute(samsung, view);
                return;
            case 5:
                Samsung.sendButtonAv(samsung, view);
                return;
            case 6:
                Samsung.sendIndex(samsung, view);
                return;
            case 7:
                Samsung.sendChannelList(samsung, view);
                return;
            case 8:
                Samsung.sendGreen(samsung, view);
                return;
            case 9:
                Samsung.sendRed(samsung, view);
                return;
            case 10:
                Samsung.sendYellow(samsung, view);
                return;
            case 11:
                Samsung.openMainActivity(samsung, view);
                return;
            case 12:
                Samsung.sendBlue(samsung, view);
                return;
            case 13:
                Samsung.showAppsToast(samsung, view);
                return;
            case 14:
                Samsung.toggleDialpadMenus(samsung, view);
                return;
            case 15:
                Samsung.sendChannelUp(samsung, view);
                return;
            case 16:
                Samsung.sendChannelDown(samsung, view);
                return;
            case 17:
                Samsung.startVolumeUpRepeat(samsung, view);
                return;
            case 18:
                Samsung.startVolumeDownRepeat(samsung, view);
                return;
            case 19:
                Samsung.sendMenu(samsung, view);
                return;
            case 20:
                Samsung.sendMenuLeft(samsung, view);
                return;
            case 21:
                Samsung.sendMenuRight(samsung, view);
                return;
            case 22:
                // Cases 22 to 28 call sendChannel1 to sendChannel7, so the digit is index minus
                // 21; index 26 gives sendChannel5.
                Samsung.sendChannel1(samsung, view);
                return;
            case 23:
                Samsung.sendChannel2(samsung, view);
                return;
            case 24:
                Samsung.sendChannel3(samsung, view);
                return;
            case 25:
                Samsung.sendChannel4(samsung, view);
                return;
            case 26:
                Samsung.sendChannel5(samsung, view);
                return;
            case 27:
                Samsung.sendChannel6(samsung, view);
                return;
            case 28:
                Samsung.sendChannel7(samsung, view);
                return;
            // Index 29 and any out-of-range value, such as -1, fall here and call sendChannel8.
            default:
                Samsung.sendChannel8(samsung, view);
                return;
        }
    }
}
