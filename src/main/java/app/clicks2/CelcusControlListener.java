/*
 * Routes a button click to one of thirty static Celcus handlers, picked by the integer fixed at
 * construction. The stored screen object and the clicked view are passed through unchanged. Both
 * fields are final, so the target handler of an instance never changes.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Celcus;

/** Row of {@link Celcus} {@code View.OnClickListener}s, one per onClick handler. */
public final class CelcusControlListener implements View.OnClickListener {
    /**
     * Values 0 to 28 match one case each. Any other value, including negatives, takes the default
     * branch.
     */
    public final int caseIndex;
    /**
     * Handed as the first argument to every handler call; not checked for null here.
     */
    public final Celcus device;

    public CelcusControlListener(Celcus device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        // One handler per case followed by break, so no click falls through to a second handler.
        switch (caseIndex) {
            case 0:
                Celcus.clickPower(device, view);
                break;
            case 1:
                Celcus.clickMenuUp(device, view);
                break;
            case 2:
                Celcus.clickMenuDown(device, view);
                break;
            // Index 3 is menu OK here, unlike the Acer_Tv listener where it is channel 0. The
            // Celcus channel 0 handler sits in the secondary listener.
            case 3:
                Celcus.clickMenuOk(device, view);
                break;
            case 4:
                Celcus.clickMute(device, view);
                break;
            case 5:
                Celcus.clickButtonAv(device, view);
                break;
            case 6:
                Celcus.clickIndex(device, view);
                break;
            case 7:
                Celcus.clickChannelList(device, view);
                break;
            case 8:
                Celcus.clickGreen(device, view);
                break;
            case 9:
                Celcus.clickRed(device, view);
                break;
            case 10:
                Celcus.clickYellow(device, view);
                break;
            case 11:
                Celcus.clickOpenMain(device, view);
                break;
            case 12:
                Celcus.clickBlue(device, view);
                break;
            case 13:
                Celcus.clickApps(device, view);
                break;
            case 14:
                Celcus.clickDialpadToggle(device, view);
                break;
            case 15:
                Celcus.clickChannelUp(device, view);
                break;
            case 16:
                Celcus.clickChannelDown(device, view);
                break;
            case 17:
                Celcus.clickVolumeUp(device, view);
                break;
            case 18:
                Celcus.clickVolumeDown(device, view);
                break;
            case 19:
                Celcus.clickMenu(device, view);
                break;
            case 20:
                Celcus.clickMenuLeft(device, view);
                break;
            case 21:
                Celcus.clickMenuRight(device, view);
                break;
            case 22:
                // Channels 1 to 7 occupy indexes 22 to 28 in order, so channel n is at index 21 +
                // n. For example, channel 4 is at 25.
                Celcus.clickCh1(device, view);
                break;
            case 23:
                Celcus.clickCh2(device, view);
                break;
            case 24:
                Celcus.clickCh3(device, view);
                break;
            case 25:
                Celcus.clickCh4(device, view);
                break;
            case 26:
                Celcus.clickCh5(device, view);
                break;
            case 27:
                Celcus.clickCh6(device, view);
                break;
            case 28:
                Celcus.clickCh7(device, view);
                break;
            // Catch-all for channel 8. An index of 29, 40 or -1 all land here.
            default:
                Celcus.clickCh8(device, view);
                break;
        }
    }
}
