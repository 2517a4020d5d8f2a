/*
 * Turns a click on a view into a call to one of thirty static Admiral handlers, picked by an index
 * fixed when the listener is created. Each listener pairs one index with one Admiral instance;
 * onClick switches on the index, passes that instance and the clicked View to the chosen handler,
 * then returns. No field changes after construction, so a listener reaches the same handler on
 * every click of the view it is set on.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Admiral;

public final class AdmiralButtonListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick; values 0 to 28 each map to their own case, and any other
     * value, negative or above 28, lands on channel8Click.
     */
    public final int index;
    /**
     * Passed as the first argument to every handler, so all listeners built with the same Admiral
     * act on that one instance.
     */
    public final Admiral admiral;

    public AdmiralButtonListener(Admiral admiral, int i) {
        this.index = i;
        this.admiral = admiral;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Admiral admiral = this.admiral;
        // Example: index 17 reaches volumeUpRepeat and index 22 reaches channel1Click; channel
        // handlers run from index 22 for channel 1 up to the default branch for channel 8, so
        // renumbering a case changes what existing callers' indices do.
        switch (i) {
            case 0:
                Admiral.powerClick(admiral, view);
                return;
            case 1:
                Admiral.menuUpClick(admiral, view);
                return;
            case 2:
                Admiral.menuDownClick(admiral, view);
                return;
            case 3:
                Admiral.menuOkClick(admiral, view);
                return;
            case 4:
                Admiral.muteClick(admiral, view);
                return;
            case 5:
                Admiral.buttonAvClick(admiral, view);
                return;
            case 6:
                Admiral.indexClick(admiral, view);
                return;
            case 7:
                Admiral.channelListClick(admiral, view);
                return;
            case 8:
                Admiral.greenClick(admiral, view);
                return;
            case 9:
                Admiral.redClick(admiral, view);
                return;
            case 10:
                Admiral.yellowClick(admiral, view);
                return;
            case 11:
                Admiral.openMainActivity(admiral, view);
                return;
            case 12:
                Admiral.blueClick(admiral, view);
                return;
            case 13:
                Admiral.appsClick(admiral, view);
                return;
            case 14:
                Admiral.toggleDialpadMenus(admiral, view);
                return;
            case 15:
                Admiral.channelUpClick(admiral, view);
                return;
            case 16:
                Admiral.channelDownClick(admiral, view);
                return;
            case 17:
                Admiral.volumeUpRepeat(admiral, view);
                return;
            case 18:
                Admiral.volumeDownRepeat(admiral, view);
                return;
            case 19:
                Admiral.menuClick(admiral, view);
                return;
            case 20:
                Admiral.menuLeftClick(admiral, view);
                return;
            case 21:
                Admiral.menuRightClick(admiral, view);
                return;
            case 22:
                Admiral.channel1Click(admiral, view);
                return;
            case 23:
                Admiral.channel2Click(admiral, view);
                return;
            case 24:
                Admiral.channel3Click(admiral, view);
                return;
            case 25:
                Admiral.channel4Click(admiral, view);
                return;
            case 26:
                Admiral.channel5Click(admiral, view);
                return;
            case 27:
                Admiral.channel6Click(admiral, view);
                return;
            case 28:
                Admiral.channel7Click(admiral, view);
                return;
            default:
                Admiral.channel8Click(admiral, view);
                return;
        }
    }
}
