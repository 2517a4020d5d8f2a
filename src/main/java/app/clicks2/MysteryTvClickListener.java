/*
 * Maps a click on a MysteryTv remote button to one static MysteryTv handler, chosen by the index
 * the listener was built with. Each button gets its own listener holding the device and its index.
 * onClick passes both the device and the clicked view to the handler. Digits 0 and 9 are handled
 * by MysteryTvAltClickListener, so the two classes together cover every digit.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.MysteryTv;

public final class MysteryTvClickListener implements View.OnClickListener {
    /**
     * Fixed button number; the same index selects a same-named handler in RubinClickListener, for
     * example 17 calls startVolumeUpRepeat in both.
     */
    public final int index;
    public final MysteryTv device;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MysteryTv device = this.device;
        // Indexes 0 to 21 reach the power, menu, mute, colour, screen and volume handlers. Indexes
        // 22 to 28 send channels 1 to 7, so index 24 sends channel 3.
        switch (i) {
            case 0:
                MysteryTv.togglePower(device, view);
                break;
            case 1:
                MysteryTv.sendMenuUp(device, view);
                break;
            case 2:
                MysteryTv.sendMenuDown(device, view);
                break;
            case 3:
                MysteryTv.sendMenuOk(device, view);
                break;
            case 4:
                MysteryTv.toggleMute(device, view);
                break;
            case 5:
                MysteryTv.sendButtonAv(device, view);
                break;
            case 6:
                MysteryTv.sendIndex(device, view);
                break;
            case 7:
                MysteryTv.sendChannelList(device, view);
                break;
            case 8:
                MysteryTv.sendGreen(device, view);
                break;
            case 9:
                MysteryTv.sendRed(device, view);
                break;
            case 10:
                MysteryTv.sendYellow(device, view);
                break;
            case 11:
                MysteryTv.openMainScreen(device, view);
                break;
            case 12:
                MysteryTv.sendBlue(device, view);
                break;
            case 13:
                MysteryTv.showAppsToast(device, view);
                break;
            case 14:
                MysteryTv.toggleKeypadMenus(device, view);
                break;
            case 15:
                MysteryTv.sendChannelUp(device, view);
                break;
            case 16:
                MysteryTv.sendChannelDown(device, view);
                break;
            case 17:
                MysteryTv.startVolumeUpRepeat(device, view);
                break;
            case 18:
                MysteryTv.startVolumeDownRepeat(device, view);
                break;
            case 19:
                MysteryTv.sendMenu(device, view);
                break;
            case 20:
                MysteryTv.sendMenuLeft(device, view);
                break;
            case 21:
                MysteryTv.sendMenuRight(device, view);
                break;
            case 22:
                MysteryTv.sendCh1(device, view);
                break;
            case 23:
                MysteryTv.sendCh2(device, view);
                break;
            case 24:
                MysteryTv.sendCh3(device, view);
                break;
            case 25:
                MysteryTv.sendCh4(device, view);
                break;
            case 26:
                MysteryTv.sendCh5(device, view);
                break;
            case 27:
                MysteryTv.sendCh6(device, view);
                break;
            case 28:
                MysteryTv.sendCh7(device, view);
                break;
            // Reached by 29 and by every unmatched value, including negatives, so any index
            // outside 0 to 28 sends channel 8.
            default:
                MysteryTv.sendCh8(device, view);
                break;
        }
    }

    /**
     * Device first, index second.
     */
    public MysteryTvClickListener(MysteryTv mysteryTv, int i) {
        this.index = i;
        this.device = mysteryTv;
    }
}
