/*
 * Turns a click on one remote-control button into a call to the matching static handler on
 * AudioVox, chosen by a slot number fixed at construction. Because buttonId is final, each
 * listener serves one slot for its whole life, so each button needs its own instance. onClick
 * reads the slot, runs one handler with the stored AudioVox instance and the clicked View, and
 * returns. It keeps no other state. Slots 0 to 28 each have their own case, and any other value
 * falls to the default branch.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.AudioVox;

public final class AudioVoxPrimaryButtonListener implements View.OnClickListener {
    /**
     * Slot number that selects the handler. It is never range-checked, so values outside 0 to 28
     * are not rejected but routed to the default branch.
     */
    public final int buttonId;
    /**
     * AudioVox instance handed to every handler call. The listener holds a strong reference to it
     * for as long as the listener is reachable.
     */
    public final AudioVox activity;

    /**
     * Takes the instance first and the slot second. The slot is stored as given, so a wrong number
     * shows up only as the wrong button action on click.
     */
    public AudioVoxPrimaryButtonListener(AudioVox audioVox, int i) {
        this.buttonId = i;
        this.activity = audioVox;
    }

    @Override
    public final void onClick(View view) {
        AudioVox audioVox = this.activity;
        // Each case returns right after its call, so one click runs exactly one handler. The digit
        // handlers follow the slots in order: for example, slot 22 calls sendChannel1 and slot 28
        // calls sendChannel7.
        switch (this.buttonId) {
            case 0:
                AudioVox.togglePower(audioVox, view);
                return;
            case 1:
                AudioVox.sendMenuUp(audioVox, view);
                return;
            case 2:
                AudioVox.sendMenuDown(audioVox, view);
                return;
            case 3:
                AudioVox.sendMenuOk(audioVox, view);
                return;
            case 4:
                AudioVox.toggleMute(audioVox, view);
                return;
            case 5:
                AudioVox.sendButtonAv(audioVox, view);
                return;
            case 6:
                AudioVox.sendIndex(audioVox, view);
                return;
            case 7:
                AudioVox.sendChannelList(audioVox, view);
                return;
            case 8:
                AudioVox.sendGreen(audioVox, view);
                return;
            case 9:
                AudioVox.sendRed(audioVox, view);
                return;
            case 10:
                AudioVox.sendYellow(audioVox, view);
                return;
            case 11:
                AudioVox.openMainActivity(audioVox, view);
                return;
            case 12:
                AudioVox.sendBlue(audioVox, view);
                return;
            case 13:
                AudioVox.showAppsToast(audioVox, view);
                return;
            case 14:
                AudioVox.toggleDialpadMenus(audioVox, view);
                return;
            case 15:
                AudioVox.sendChannelUp(audioVox, view);
                return;
            case 16:
                AudioVox.sendChannelDown(audioVox, view);
                return;
            case 17:
                AudioVox.startVolumeUpRepeat(audioVox, view);
                return;
            case 18:
                AudioVox.startVolumeDownRepeat(audioVox, view);
                return;
            case 19:
                AudioVox.sendMenu(audioVox, view);
                return;
            case 20:
                AudioVox.sendMenuLeft(audioVox, view);
                return;
            case 21:
                AudioVox.sendMenuRight(audioVox, view);
                return;
            case 22:
                AudioVox.sendChannel1(audioVox, view);
                return;
            case 23:
                AudioVox.sendChannel2(audioVox, view);
                return;
            case 24:
                AudioVox.sendChannel3(audioVox, view);
                return;
            case 25:
                AudioVox.sendChannel4(audioVox, view);
                return;
            case 26:
                AudioVox.sendChannel5(audioVox, view);
                return;
            case 27:
                AudioVox.sendChannel6(audioVox, view);
                return;
            case 28:
                AudioVox.sendChannel7(audioVox, view);
                return;
            // Reached for slot 29 and for every unlisted value, such as 30 or -1. A mistyped slot
            // therefore still fires sendChannel8 rather than doing nothing.
            default:
                AudioVox.sendChannel8(audioVox, view);
                return;
        }
    }
}
