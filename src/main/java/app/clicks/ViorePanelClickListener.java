/*
 * Turns one tap on a Viore2 remote panel into a call to one of Viore2's static actions, picked by
 * a fixed index. Unlike the other panel listeners, it calls the methods on Viore2 directly rather
 * than through a companion. The index order runs from power, arrows, OK and mute, through the
 * colour keys, home, the dialpad toggle, channel, volume and menu, to digits 1 to 9 at 20 to 28.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore2;

public final class ViorePanelClickListener implements View.OnClickListener {

    /**
     * Passed as the first argument to every action together with the tapped view.
     */
    public final Viore2 target;
    /**
     * Set once per button; it alone decides which action runs.
     */
    public final int index;

    public ViorePanelClickListener(Viore2 target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: Viore2.togglePower(target, view); break;
            case 1: Viore2.sendMenuRight(target, view); break;
            case 2: Viore2.sendMenuUp(target, view); break;
            case 3: Viore2.sendMenuDown(target, view); break;
            case 4: Viore2.sendMenuOk(target, view); break;
            case 5: Viore2.toggleMute(target, view); break;
            case 6: Viore2.sendButtonAv(target, view); break;
            case 7: Viore2.sendChannelList(target, view); break;
            case 8: Viore2.sendGreen(target, view); break;
            case 9: Viore2.sendRed(target, view); break;
            case 10: Viore2.sendYellow(target, view); break;
            case 11: Viore2.openMainActivity(target, view); break;
            case 12: Viore2.sendBlue(target, view); break;
            case 13: Viore2.toggleDialpadMenus(target, view); break;
            case 14: Viore2.sendChannelUp(target, view); break;
            case 15: Viore2.sendChannelDown(target, view); break;
            case 16: Viore2.sendVolumeUp(target, view); break;
            case 17: Viore2.sendVolumeDown(target, view); break;
            case 18: Viore2.sendMenu(target, view); break;
            case 19: Viore2.sendMenuLeft(target, view); break;
            case 20: Viore2.sendDigit1(target, view); break;
            case 21: Viore2.sendDigit2(target, view); break;
            case 22: Viore2.sendDigit3(target, view); break;
            case 23: Viore2.sendDigit4(target, view); break;
            case 24: Viore2.sendDigit5(target, view); break;
            case 25: Viore2.sendDigit6(target, view); break;
            case 26: Viore2.sendDigit7(target, view); break;
            case 27: Viore2.sendDigit8(target, view); break;
            case 28: Viore2.sendDigit9(target, view); break;
            // Every index outside 0 to 28, including 29 and negatives, falls here and sends
            // channel 0.
            default: Viore2.sendChannel0(target, view); break;
        }
    }
}
