/*
 * Maps a button code to one of Palsonic2's handlers and calls it when the bound View is clicked. A
 * listener holds one Palsonic2 instance and one code, both fixed at construction. onClick forwards
 * that instance and the clicked View to the selected handler. Unlike the sibling listeners, every
 * call goes through Palsonic2.Companion rather than a static method on the class itself. Any code
 * without its own case falls back to toggleDialpadMenus.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Palsonic2;

public final class PalsonicClickListener implements View.OnClickListener {
    /**
     * Passed as the first argument to every Companion handler. It is fixed for the listener's
     * life.
     */
    public final Palsonic2 device;
    /**
     * Fixed per listener, so one listener is created for each button, each with its own code.
     */
    public final int buttonId;

    public PalsonicClickListener(Palsonic2 device, int buttonId) {
        this.buttonId = buttonId;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        // Exactly one Companion method runs per click because every case ends in return. The digit
        // buttons start at 19: 19 to 27 send digits 1 to 9 and 28 sends digit 0, so code 21 calls
        // sendChannel3.
        switch (this.buttonId) {
            case 0:
                // All handlers are reached through the Companion member. Moving or renaming that
                // member breaks every case in this switch together.
                Palsonic2.Companion.togglePower(this.device, v);
                return;
            case 1:
                Palsonic2.Companion.sendChannelUp(this.device, v);
                return;
            case 2:
                Palsonic2.Companion.sendChannelDown(this.device, v);
                return;
            case 3:
                Palsonic2.Companion.sendVolumeUp(this.device, v);
                return;
            case 4:
                Palsonic2.Companion.sendVolumeDown(this.device, v);
                return;
            case 5:
                Palsonic2.Companion.toggleMute(this.device, v);
                return;
            case 6:
                Palsonic2.Companion.sendRed(this.device, v);
                return;
            case 7:
                Palsonic2.Companion.sendGreen(this.device, v);
                return;
            case 8:
                Palsonic2.Companion.sendYellow(this.device, v);
                return;
            case 9:
                Palsonic2.Companion.sendBlue(this.device, v);
                return;
            case 10:
                Palsonic2.Companion.sendChannelList(this.device, v);
                return;
            case 11:
                Palsonic2.Companion.sendButtonAv(this.device, v);
                return;
            case 12:
                Palsonic2.Companion.sendMenu(this.device, v);
                return;
            case 13:
                Palsonic2.Companion.sendMenuUp(this.device, v);
                return;
            case 14:
                Palsonic2.Companion.sendMenuLeft(this.device, v);
                return;
            case 15:
                Palsonic2.Companion.sendMenuOk(this.device, v);
                return;
            case 16:
                Palsonic2.Companion.sendMenuRight(this.device, v);
                return;
            case 17:
                Palsonic2.Companion.sendMenuDown(this.device, v);
                return;
            case 18:
                Palsonic2.Companion.openMainActivity(this.device, v);
                return;
            case 19:
                Palsonic2.Companion.sendChannel1(this.device, v);
                return;
            case 20:
                Palsonic2.Companion.sendChannel2(this.device, v);
                return;
            case 21:
                Palsonic2.Companion.sendChannel3(this.device, v);
                return;
            case 22:
                Palsonic2.Companion.sendChannel4(this.device, v);
                return;
            case 23:
                Palsonic2.Companion.sendChannel5(this.device, v);
                return;
            case 24:
                Palsonic2.Companion.sendChannel6(this.device, v);
                return;
            case 25:
                Palsonic2.Companion.sendChannel7(this.device, v);
                return;
            case 26:
                Palsonic2.Companion.sendChannel8(this.device, v);
                return;
            case 27:
                Palsonic2.Companion.sendChannel9(this.device, v);
                return;
            case 28:
                Palsonic2.Companion.sendChannel0(this.device, v);
                return;
            // Reached by any code other than 0 to 28, for example 30 or -5, so a wrong code opens
            // or closes the dialpad menus instead of failing.
            default:
                Palsonic2.Companion.toggleDialpadMenus(this.device, v);
                return;
        }
    }

}
