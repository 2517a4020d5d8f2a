/*
 * Sends a click on a Rubin remote button to the static Rubin handler that index selects, passing
 * the device and the clicked view. One listener is built per button, and RemoteBindings.bindRubin
 * attaches it to an ImageView. Its index layout matches the one in MysteryTvClickListener: 0
 * power, 1 to 3 menu up, down and OK, 17 and 18 volume, and 22 to 28 channels 1 to 7.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Rubin;

public final class RubinClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so choosing a different key means building a new listener.
     */
    public final int index;
    public final Rubin device;

    @Override
    public final void onClick(View view) {
        // The switch reads the fields directly; index 26, for example, calls sendCh5, since
        // channels start at index 22 with channel 1.
        switch (index) {
            case 0:
                Rubin.togglePower(device, view);
                break;
            case 1:
                Rubin.sendMenuUp(device, view);
                break;
            case 2:
                Rubin.sendMenuDown(device, view);
                break;
            case 3:
                Rubin.sendMenuOk(device, view);
                break;
            case 4:
                Rubin.toggleMute(device, view);
                break;
            case 5:
                Rubin.sendButtonAv(device, view);
                break;
            case 6:
                Rubin.sendIndex(device, view);
                break;
            case 7:
                Rubin.sendChannelList(device, view);
                break;
            case 8:
                Rubin.sendGreen(device, view);
                break;
            case 9:
                Rubin.sendRed(device, view);
                break;
            case 10:
                Rubin.sendYellow(device, view);
                break;
            case 11:
                // Index 11 sits between yellow (10) and blue (12), so the colour keys are not one
                // unbroken range.
                Rubin.openMainActivity(device, view);
                break;
            case 12:
                Rubin.sendBlue(device, view);
                break;
            case 13:
                Rubin.showAppsToast(device, view);
                break;
            case 14:
                Rubin.toggleDialpadMenus(device, view);
                break;
            case 15:
                Rubin.sendChannelUp(device, view);
                break;
            case 16:
                Rubin.sendChannelDown(device, view);
                break;
            case 17:
                Rubin.startVolumeUpRepeat(device, view);
                break;
            case 18:
                Rubin.startVolumeDownRepeat(device, view);
                break;
            case 19:
                Rubin.sendMenu(device, view);
                break;
            case 20:
                Rubin.sendMenuLeft(device, view);
                break;
            case 21:
                Rubin.sendMenuRight(device, view);
                break;
            case 22:
                Rubin.sendCh1(device, view);
                break;
            case 23:
                Rubin.sendCh2(device, view);
                break;
            case 24:
                Rubin.sendCh3(device, view);
                break;
            case 25:
                Rubin.sendCh4(device, view);
                break;
            case 26:
                Rubin.sendCh5(device, view);
                break;
            case 27:
                Rubin.sendCh6(device, view);
                break;
            case 28:
                Rubin.sendCh7(device, view);
                break;
            // Index 29 and any value outside 0 to 28, negatives included, end here and send
            // channel 8; no channel 0 or 9 handler can be reached from this switch.
            default:
                Rubin.sendCh8(device, view);
                break;
        }
    }

    /**
     * The argument order is device then index, matching how bindRubin constructs it.
     */
    public RubinClickListener(Rubin device, int index) {
        this.index = index;
        this.device = device;
    }
}
