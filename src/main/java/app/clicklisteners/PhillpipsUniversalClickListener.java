/*
 * Sends each click on a remote button to the Phillpips_universal static method chosen by the
 * listener's integer code. A listener is made with one Phillpips_universal instance and one code,
 * and neither can change afterwards. onClick passes the instance and the clicked View to the
 * method for that code and returns. Codes 0 to 28 each have a dedicated method, and every other
 * value falls through to toggleDialpadMenus.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Phillpips_universal;

public final class PhillpipsUniversalClickListener implements View.OnClickListener {
    /**
     * The instance all handlers act on. It is the same for every click this listener receives.
     */
    public final Phillpips_universal device;
    /**
     * The only input to the switch. It is final, so the mapping from this button to its handler is
     * fixed at construction.
     */
    public final int buttonId;

    public PhillpipsUniversalClickListener(Phillpips_universal device, int buttonId) {
        this.buttonId = buttonId;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        // The switch maps each code to exactly one call because every case returns. The digit keys
        // use codes 19 to 28: code minus 18 gives the digit for 19 to 27, for example 26 calls
        // sendCh8, and 28 stands for 0 and calls sendCh0.
        switch (this.buttonId) {
            case 0:
                Phillpips_universal.togglePower(this.device, v);
                return;
            case 1:
                Phillpips_universal.sendChannelUp(this.device, v);
                return;
            case 2:
                Phillpips_universal.sendChannelDown(this.device, v);
                return;
            case 3:
                Phillpips_universal.sendVolumeUp(this.device, v);
                return;
            case 4:
                Phillpips_universal.sendVolumeDown(this.device, v);
                return;
            case 5:
                Phillpips_universal.toggleMute(this.device, v);
                return;
            case 6:
                Phillpips_universal.sendRed(this.device, v);
                return;
            case 7:
                Phillpips_universal.sendGreen(this.device, v);
                return;
            case 8:
                Phillpips_universal.sendYellow(this.device, v);
                return;
            case 9:
                Phillpips_universal.sendBlue(this.device, v);
                return;
            case 10:
                Phillpips_universal.sendChannelList(this.device, v);
                return;
            case 11:
                Phillpips_universal.sendButtonAv(this.device, v);
                return;
            case 12:
                Phillpips_universal.sendMenu(this.device, v);
                return;
            case 13:
                Phillpips_universal.sendMenuUp(this.device, v);
                return;
            case 14:
                Phillpips_universal.sendMenuLeft(this.device, v);
                return;
            case 15:
                Phillpips_universal.sendMenuOk(this.device, v);
                return;
            case 16:
                Phillpips_universal.sendMenuRight(this.device, v);
                return;
            case 17:
                Phillpips_universal.sendMenuDown(this.device, v);
                return;
            case 18:
                // Code 18 sits between the menu keys (12 to 17) and the digit keys (19 to 28) and
                // calls openMainActivity with the same arguments.
                Phillpips_universal.openMainActivity(this.device, v);
                return;
            case 19:
                Phillpips_universal.sendCh1(this.device, v);
                return;
            case 20:
                Phillpips_universal.sendCh2(this.device, v);
                return;
            case 21:
                Phillpips_universal.sendCh3(this.device, v);
                return;
            case 22:
                Phillpips_universal.sendCh4(this.device, v);
                return;
            case 23:
                Phillpips_universal.sendCh5(this.device, v);
                return;
            case 24:
                Phillpips_universal.sendCh6(this.device, v);
                return;
            case 25:
                Phillpips_universal.sendCh7(this.device, v);
                return;
            case 26:
                Phillpips_universal.sendCh8(this.device, v);
                return;
            case 27:
                Phillpips_universal.sendCh9(this.device, v);
                return;
            case 28:
                Phillpips_universal.sendCh0(this.device, v);
                return;
            // Reached by any code outside 0 to 28, such as 29 or -1, which then calls
            // toggleDialpadMenus.
            default:
                Phillpips_universal.toggleDialpadMenus(this.device, v);
                return;
        }
    }

}
