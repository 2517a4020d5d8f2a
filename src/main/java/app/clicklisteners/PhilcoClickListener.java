/*
 * Dispatches clicks to Philco2's static handlers according to a fixed integer code. The
 * constructor binds one Philco2 instance and one code. On each click, the switch hands that
 * instance and the clicked View to the handler for the code and returns. Codes 0 to 28 are mapped
 * one to one, and every other code goes to toggleDialpadMenus.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Philco2;

public final class PhilcoClickListener implements View.OnClickListener {
    /**
     * Given to every handler as its first argument. It is final and set only in the constructor.
     */
    public final Philco2 device;
    /**
     * Chooses the case in onClick and never changes after construction.
     */
    public final int buttonId;

    public PhilcoClickListener(Philco2 device, int buttonId) {
        this.buttonId = buttonId;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        // Each branch returns, so a click triggers one handler and no more. The digit keys run
        // from 19 to 28: 19 to 27 call sendCh1 to sendCh9 (code minus 18), and 28 calls sendCh0.
        switch (this.buttonId) {
            case 0:
                Philco2.togglePower(this.device, v);
                return;
            case 1:
                Philco2.sendChannelUp(this.device, v);
                return;
            case 2:
                Philco2.sendChannelDown(this.device, v);
                return;
            case 3:
                Philco2.sendVolumeUp(this.device, v);
                return;
            case 4:
                Philco2.sendVolumeDown(this.device, v);
                return;
            case 5:
                Philco2.toggleMute(this.device, v);
                return;
            case 6:
                Philco2.sendRed(this.device, v);
                return;
            case 7:
                Philco2.sendGreen(this.device, v);
                return;
            case 8:
                Philco2.sendYellow(this.device, v);
                return;
            case 9:
                Philco2.sendBlue(this.device, v);
                return;
            case 10:
                Philco2.sendChannelList(this.device, v);
                return;
            case 11:
                Philco2.sendButtonAv(this.device, v);
                return;
            case 12:
                Philco2.sendMenu(this.device, v);
                return;
            case 13:
                Philco2.sendMenuUp(this.device, v);
                return;
            case 14:
                Philco2.sendMenuLeft(this.device, v);
                return;
            case 15:
                Philco2.sendMenuOk(this.device, v);
                return;
            case 16:
                Philco2.sendMenuRight(this.device, v);
                return;
            case 17:
                Philco2.sendMenuDown(this.device, v);
                return;
            case 18:
                Philco2.openMainActivity(this.device, v);
                return;
            case 19:
                Philco2.sendCh1(this.device, v);
                return;
            case 20:
                Philco2.sendCh2(this.device, v);
                return;
            case 21:
                Philco2.sendCh3(this.device, v);
                return;
            case 22:
                Philco2.sendCh4(this.device, v);
                return;
            case 23:
                Philco2.sendCh5(this.device, v);
                return;
            case 24:
                Philco2.sendCh6(this.device, v);
                return;
            case 25:
                Philco2.sendCh7(this.device, v);
                return;
            case 26:
                Philco2.sendCh8(this.device, v);
                return;
            case 27:
                Philco2.sendCh9(this.device, v);
                return;
            case 28:
                Philco2.sendCh0(this.device, v);
                return;
            // Handles every code outside 0 to 28, such as 29, 100 or -1, by calling
            // toggleDialpadMenus.
            default:
                Philco2.toggleDialpadMenus(this.device, v);
                return;
        }
    }

}
