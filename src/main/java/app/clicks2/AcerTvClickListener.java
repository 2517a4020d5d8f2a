/*
 * Routes a button click to one of thirty static handlers on Acer_Tv, chosen by the integer fixed
 * at construction. Each button gets its own instance, all holding the same screen object but each
 * with its own case number. onClick passes that object and the clicked view straight to the chosen
 * handler. Both fields are final, so a given listener dispatches to the same handler for its whole
 * life.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Acer_Tv;

/** Listener row so each click proxy forwards to the matching {@link Acer_Tv} handler. */
public final class AcerTvClickListener implements View.OnClickListener {
    /**
     * Selects the handler. Values 0 to 28 each match one case, and every other value, negative or
     * above 28, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Passed as the first argument to whichever handler runs. It is stored as given, with no null
     * check in this class.
     */
    public final Acer_Tv device;

    public AcerTvClickListener(Acer_Tv device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        // Each case calls exactly one handler and then breaks, so a click never runs two handlers.
        switch (caseIndex) {
            case 0:
                Acer_Tv.powerButtonClick(device, view);
                break;
            case 1:
                Acer_Tv.menuUpClick(device, view);
                break;
            case 2:
                Acer_Tv.menuDownClick(device, view);
                break;
            case 3:
                // Channel 0 sits at index 3, apart from channels 1 to 7 at indexes 22 to 28, so
                // digit order does not follow index order.
                Acer_Tv.dialChannel0Click(device, view);
                break;
            case 4:
                Acer_Tv.muteButtonClick(device, view);
                break;
            case 5:
                Acer_Tv.avButtonClick(device, view);
                break;
            case 6:
                Acer_Tv.indexButtonClick(device, view);
                break;
            case 7:
                Acer_Tv.channelListClick(device, view);
                break;
            case 8:
                Acer_Tv.greenButtonClick(device, view);
                break;
            case 9:
                Acer_Tv.redButtonClick(device, view);
                break;
            case 10:
                Acer_Tv.yellowButtonClick(device, view);
                break;
            case 11:
                Acer_Tv.openMainActivity(device, view);
                break;
            case 12:
                Acer_Tv.blueButtonClick(device, view);
                break;
            case 13:
                Acer_Tv.appsButtonClick(device, view);
                break;
            case 14:
                Acer_Tv.toggleDialMenu(device, view);
                break;
            case 15:
                Acer_Tv.channelUpClick(device, view);
                break;
            case 16:
                Acer_Tv.channelDownClick(device, view);
                break;
            case 17:
                Acer_Tv.volumeUpHoldClick(device, view);
                break;
            case 18:
                Acer_Tv.volumeDownHoldClick(device, view);
                break;
            case 19:
                Acer_Tv.menuButtonClick(device, view);
                break;
            case 20:
                Acer_Tv.menuLeftClick(device, view);
                break;
            case 21:
                Acer_Tv.menuRightClick(device, view);
                break;
            case 22:
                Acer_Tv.dialChannel1Click(device, view);
                break;
            case 23:
                Acer_Tv.dialChannel2Click(device, view);
                break;
            case 24:
                Acer_Tv.dialChannel3Click(device, view);
                break;
            case 25:
                Acer_Tv.dialChannel4Click(device, view);
                break;
            case 26:
                Acer_Tv.dialChannel5Click(device, view);
                break;
            case 27:
                Acer_Tv.dialChannel6Click(device, view);
                break;
            case 28:
                Acer_Tv.dialChannel7Click(device, view);
                break;
            // Catch-all: with caseIndex 29 or -1 no case above matches, and the click goes to the
            // channel 8 handler instead of being ignored.
            default:
                Acer_Tv.dialChannel8Click(device, view);
                break;
        }
    }
}
