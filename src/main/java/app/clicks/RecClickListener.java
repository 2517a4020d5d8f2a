/*
 * Maps a fixed button index to one of the REC1 companion actions and forwards the fragment and the
 * tapped view on each click. The layout is 0 power, 1 to 4 right, up, down and OK, 5 mute, 6 AV, 7
 * channel list, 8 to 10 and 12 the colour keys, and 11 opening the main activity. The rest are 13
 * the dialpad menu toggle, 14 to 17 channel and volume steps, 18 menu, 19 left, and 20 to 28
 * channels 1 to 9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC1;

public final class RecClickListener implements View.OnClickListener {

    /**
     * Handed unchanged to whichever REC1 action the index picks; the listener never reads it
     * itself.
     */
    public final REC1 target;
    /**
     * Fixed per button and not range-checked, so out-of-range values reach the default branch
     * below.
     */
    public final int index;

    public RecClickListener(REC1 target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: REC1.Companion.togglePower(target, view); break;
            case 1: REC1.Companion.sendMenuRight(target, view); break;
            case 2: REC1.Companion.sendMenuUp(target, view); break;
            case 3: REC1.Companion.sendMenuDown(target, view); break;
            case 4: REC1.Companion.sendMenuOk(target, view); break;
            case 5: REC1.Companion.toggleMute(target, view); break;
            case 6: REC1.Companion.sendButtonAv(target, view); break;
            case 7: REC1.Companion.sendChannelList(target, view); break;
            case 8: REC1.Companion.sendGreen(target, view); break;
            case 9: REC1.Companion.sendRed(target, view); break;
            case 10: REC1.Companion.sendYellow(target, view); break;
            case 11: REC1.Companion.openMainActivity(target, view); break;
            case 12: REC1.Companion.sendBlue(target, view); break;
            case 13: REC1.Companion.toggleDialpadMenus(target, view); break;
            case 14: REC1.Companion.sendChannelUp(target, view); break;
            case 15: REC1.Companion.sendChannelDown(target, view); break;
            case 16: REC1.Companion.sendVolumeUp(target, view); break;
            case 17: REC1.Companion.sendVolumeDown(target, view); break;
            case 18: REC1.Companion.sendMenu(target, view); break;
            case 19: REC1.Companion.sendMenuLeft(target, view); break;
            case 20: REC1.Companion.sendChannel1(target, view); break;
            case 21: REC1.Companion.sendChannel2(target, view); break;
            case 22: REC1.Companion.sendChannel3(target, view); break;
            case 23: REC1.Companion.sendChannel4(target, view); break;
            case 24: REC1.Companion.sendChannel5(target, view); break;
            case 25: REC1.Companion.sendChannel6(target, view); break;
            case 26: REC1.Companion.sendChannel7(target, view); break;
            case 27: REC1.Companion.sendChannel8(target, view); break;
            case 28: REC1.Companion.sendChannel9(target, view); break;
            // Any index not listed, for example 29 or -1, sends channel 0.
            default: REC1.Companion.sendChannel0(target, view); break;
        }
    }
}
