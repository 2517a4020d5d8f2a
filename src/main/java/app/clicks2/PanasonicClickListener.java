/*
 * Routes a button click to one of thirty static Panasonic handlers, chosen by the integer fixed
 * when the listener is built. The stored screen object and the clicked view go to the handler
 * unchanged. Both fields are final, so one instance always triggers the same handler.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Panasonic;

/** Row of {@link View.OnClickListener}s, each forwarding to a Panasonic click handler. */
public final class PanasonicClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 28 each select one handler. Every other value, negative or above 28, goes to the
     * default branch.
     */
    public final int caseIndex;
    /**
     * First argument of every handler call; stored without a null check.
     */
    public final Panasonic device;

    public PanasonicClickListener(Panasonic device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        // Each case makes one call and breaks, so exactly one handler runs per click.
        switch (caseIndex) {
            case 0:
                Panasonic.pressPower(device, view);
                break;
            case 1:
                Panasonic.pressMenuUp(device, view);
                break;
            case 2:
                Panasonic.pressMenuDown(device, view);
                break;
            case 3:
                Panasonic.pressMenuOk(device, view);
                break;
            case 4:
                Panasonic.pressMute(device, view);
                break;
            case 5:
                Panasonic.pressAv(device, view);
                break;
            case 6:
                Panasonic.pressIndex(device, view);
                break;
            case 7:
                Panasonic.pressChannelList(device, view);
                break;
            case 8:
                Panasonic.pressGreen(device, view);
                break;
            case 9:
                Panasonic.pressRed(device, view);
                break;
            case 10:
                Panasonic.pressYellow(device, view);
                break;
            case 11:
                Panasonic.openMainActivity(device, view);
                break;
            case 12:
                Panasonic.pressBlue(device, view);
                break;
            case 13:
                Panasonic.pressApps(device, view);
                break;
            case 14:
                Panasonic.toggleDialpad(device, view);
                break;
            case 15:
                Panasonic.pressChannelUp(device, view);
                break;
            case 16:
                Panasonic.pressChannelDown(device, view);
                break;
            case 17:
                // Indexes 17 and 18 call the hold-named volume handlers from a plain click
                // callback.
                Panasonic.holdVolumeUp(device, view);
                break;
            case 18:
                Panasonic.holdVolumeDown(device, view);
                break;
            case 19:
                Panasonic.pressMenu(device, view);
                break;
            case 20:
                Panasonic.pressMenuLeft(device, view);
                break;
            case 21:
                Panasonic.pressMenuRight(device, view);
                break;
            case 22:
                // Channels 1 to 7 sit at indexes 22 to 28, so channel n uses index 21 + n. For
                // example, channel 6 is at 27.
                Panasonic.pressChannel1(device, view);
                break;
            case 23:
                Panasonic.pressChannel2(device, view);
                break;
            case 24:
                Panasonic.pressChannel3(device, view);
                break;
            case 25:
                Panasonic.pressChannel4(device, view);
                break;
            case 26:
                Panasonic.pressChannel5(device, view);
                break;
            case 27:
                Panasonic.pressChannel6(device, view);
                break;
            case 28:
                Panasonic.pressChannel7(device, view);
                break;
            // Catch-all for channel 8. A caseIndex of 29 or -1 ends here rather than being
            // ignored.
            default:
                Panasonic.pressChannel8(device, view);
                break;
        }
    }
}
