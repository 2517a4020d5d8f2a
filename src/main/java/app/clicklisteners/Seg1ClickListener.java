/*
 * Calls one of SEG1's static handlers when its button is clicked, choosing the handler by an
 * integer code fixed at construction. The listener keeps one SEG1 instance and one code. onClick
 * passes that instance and the clicked View to the selected handler and returns. Codes 0 to 28
 * select specific handlers, and any other code calls toggleDialpadMenus.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.SEG1;

public final class Seg1ClickListener implements View.OnClickListener {
    /**
     * The SEG1 instance every handler is given. It is final and set only by the constructor.
     */
    public final SEG1 device;
    /**
     * Set once and read only by the switch in onClick.
     */
    public final int buttonId;

    public Seg1ClickListener(SEG1 device, int buttonId) {
        this.buttonId = buttonId;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        // Each case ends with return, so one handler runs per click. Code 11 calls sendButtonAV.
        // Codes 19 to 27 call sendCh1 to sendCh9 (code minus 18, so 22 calls sendCh4), and code 28
        // calls sendCh0.
        switch (this.buttonId) {
            case 0:
                SEG1.togglePower(this.device, v);
                return;
            case 1:
                SEG1.sendChannelUp(this.device, v);
                return;
            case 2:
                SEG1.sendChannelDown(this.device, v);
                return;
            case 3:
                SEG1.sendVolumeUp(this.device, v);
                return;
            case 4:
                SEG1.sendVolumeDown(this.device, v);
                return;
            case 5:
                SEG1.toggleMute(this.device, v);
                return;
            case 6:
                SEG1.sendRed(this.device, v);
                return;
            case 7:
                SEG1.sendGreen(this.device, v);
                return;
            case 8:
                SEG1.sendYellow(this.device, v);
                return;
            case 9:
                SEG1.sendBlue(this.device, v);
                return;
            case 10:
                SEG1.sendChannelList(this.device, v);
                return;
            case 11:
                SEG1.sendButtonAV(this.device, v);
                return;
            case 12:
                SEG1.sendMenu(this.device, v);
                return;
            case 13:
                SEG1.sendMenuUp(this.device, v);
                return;
            case 14:
                SEG1.sendMenuLeft(this.device, v);
                return;
            case 15:
                SEG1.sendMenuOk(this.device, v);
                return;
            case 16:
                SEG1.sendMenuRight(this.device, v);
                return;
            case 17:
                SEG1.sendMenuDown(this.device, v);
                return;
            case 18:
                SEG1.openMainActivity(this.device, v);
                return;
            case 19:
                SEG1.sendCh1(this.device, v);
                return;
            case 20:
                SEG1.sendCh2(this.device, v);
                return;
            case 21:
                SEG1.sendCh3(this.device, v);
                return;
            case 22:
                SEG1.sendCh4(this.device, v);
                return;
            case 23:
                SEG1.sendCh5(this.device, v);
                return;
            case 24:
                SEG1.sendCh6(this.device, v);
                return;
            case 25:
                SEG1.sendCh7(this.device, v);
                return;
            case 26:
                SEG1.sendCh8(this.device, v);
                return;
            case 27:
                SEG1.sendCh9(this.device, v);
                return;
            case 28:
                SEG1.sendCh0(this.device, v);
                return;
            // Every code outside 0 to 28, such as 29 or -2, reaches toggleDialpadMenus.
            default:
                SEG1.toggleDialpadMenus(this.device, v);
                return;
        }
    }

}
