/*
 * Turns a click on an AudioSonic remote button into a call to one static AudioSonic handler,
 * chosen by the index given at construction. Each button gets its own instance holding the shared
 * AudioSonic object and its number. On a click the switch selects the handler and passes it that
 * object and the clicked view. The listener keeps nothing between clicks, so the same instance
 * handles every press of its button.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.AudioSonic;

public final class AudioSonicButtonListener implements View.OnClickListener {
    /**
     * Selects the handler; 0 through 28 map one-to-one to the cases below, and every other value
     * takes the default branch.
     */
    public final int index;
    /**
     * Shared AudioSonic object given to each handler call.
     */
    public final AudioSonic remote;

    /**
     * Both values are stored unchecked and never change, so the handler chosen for this button is
     * fixed for the listener's lifetime.
     */
    public AudioSonicButtonListener(AudioSonic audioSonic, int i) {
        this.index = i;
        this.remote = audioSonic;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        AudioSonic audioSonic = this.remote;
        // Each case returns straight after its call, so one click reaches a single handler; index
        // 5, for instance, calls sendButtonAv and stops.
        switch (i) {
            case 0:
                AudioSonic.togglePower(audioSonic, view);
                return;
            case 1:
                AudioSonic.sendMenuUp(audioSonic, view);
                return;
            case 2:
                AudioSonic.sendMenuDown(audioSonic, view);
                return;
            case 3:
                AudioSonic.sendMenuOk(audioSonic, view);
                return;
            case 4:
                AudioSonic.toggleMute(audioSonic, view);
                return;
            case 5:
                AudioSonic.sendButtonAv(audioSonic, view);
                return;
            case 6:
                AudioSonic.sendIndex(audioSonic, view);
                return;
            case 7:
                AudioSonic.sendChannelList(audioSonic, view);
                return;
            case 8:
                AudioSonic.sendGreen(audioSonic, view);
                return;
            case 9:
                AudioSonic.sendRed(audioSonic, view);
                return;
            case 10:
                AudioSonic.sendYellow(audioSonic, view);
                return;
            case 11:
                AudioSonic.openMainActivity(audioSonic, view);
                return;
            case 12:
                AudioSonic.sendBlue(audioSonic, view);
                return;
            case 13:
                AudioSonic.showAppsToast(audioSonic, view);
                return;
            case 14:
                // Index 14 goes to toggleDialpadVisibility, where the other listener classes here
                // use a differently named dialpad method.
                AudioSonic.toggleDialpadVisibility(audioSonic, view);
                return;
            case 15:
                AudioSonic.sendChannelUp(audioSonic, view);
                return;
            case 16:
                AudioSonic.sendChannelDown(audioSonic, view);
                return;
            case 17:
                AudioSonic.startVolumeUpRepeat(audioSonic, view);
                return;
            case 18:
                AudioSonic.startVolumeDownRepeat(audioSonic, view);
                return;
            case 19:
                AudioSonic.sendMenu(audioSonic, view);
                return;
            case 20:
                AudioSonic.sendMenuLeft(audioSonic, view);
                return;
            case 21:
                AudioSonic.sendMenuRight(audioSonic, view);
                return;
            case 22:
                AudioSonic.sendChannel1(audioSonic, view);
                return;
            case 23:
                AudioSonic.sendChannel2(audioSonic, view);
                return;
            case 24:
                AudioSonic.sendChannel3(audioSonic, view);
                return;
            case 25:
                AudioSonic.sendChannel4(audioSonic, view);
                return;
            case 26:
                AudioSonic.sendChannel5(audioSonic, view);
                return;
            case 27:
                AudioSonic.sendChannel6(audioSonic, view);
                return;
            case 28:
                AudioSonic.sendChannel7(audioSonic, view);
                return;
            // Reached by 29 and by any number outside 0 to 28, such as -3 or 35, which all call
            // sendChannel8.
            default:
                AudioSonic.sendChannel8(audioSonic, view);
                return;
        }
    }
}
