/*
 * Forwards a button click to the Philips_ITE2L static method picked by an integer code fixed at
 * construction. One listener wraps one Philips_ITE2L instance and one code. When its View is
 * clicked, onClick passes the instance and that View to the method for the code and returns. Codes
 * 0 to 28 have their own methods, and anything else calls toggleDialpadMenus.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Philips_ITE2L;

public final class PhilipsIteClickListener implements View.OnClickListener {
    /**
     * The Philips_ITE2L instance every handler receives. It is final, so it is shared by all
     * clicks on this listener's button.
     */
    public final Philips_ITE2L device;
    /**
     * Read only by the switch. Because it is final, the code stays the one the listener was built
     * with.
     */
    public final int buttonId;

    public PhilipsIteClickListener(Philips_ITE2L device, int buttonId) {
        this.buttonId = buttonId;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        // Every case returns straight after its call, so one handler runs per click. For the digit
        // row, code 19 gives sendCh1 and code 27 gives sendCh9, while code 28 gives sendCh0, which
        // puts zero after nine rather than before one.
        switch (this.buttonId) {
            case 0:
                Philips_ITE2L.togglePower(this.device, v);
                return;
            case 1:
                Philips_ITE2L.sendChannelUp(this.device, v);
                return;
            case 2:
                Philips_ITE2L.sendChannelDown(this.device, v);
                return;
            case 3:
                Philips_ITE2L.sendVolumeUp(this.device, v);
                return;
            case 4:
                Philips_ITE2L.sendVolumeDown(this.device, v);
                return;
            case 5:
                Philips_ITE2L.toggleMute(this.device, v);
                return;
            case 6:
                Philips_ITE2L.sendRed(this.device, v);
                return;
            case 7:
                Philips_ITE2L.sendGreen(this.device, v);
                return;
            case 8:
                Philips_ITE2L.sendYellow(this.device, v);
                return;
            case 9:
                Philips_ITE2L.sendBlue(this.device, v);
                return;
            case 10:
                Philips_ITE2L.sendChannelList(this.device, v);
                return;
            case 11:
                Philips_ITE2L.sendButtonAv(this.device, v);
                return;
            case 12:
                Philips_ITE2L.sendMenu(this.device, v);
                return;
            case 13:
                Philips_ITE2L.sendMenuUp(this.device, v);
                return;
            case 14:
                Philips_ITE2L.sendMenuLeft(this.device, v);
                return;
            case 15:
                Philips_ITE2L.sendMenuOk(this.device, v);
                return;
            case 16:
                Philips_ITE2L.sendMenuRight(this.device, v);
                return;
            case 17:
                Philips_ITE2L.sendMenuDown(this.device, v);
                return;
            case 18:
                Philips_ITE2L.openMainActivity(this.device, v);
                return;
            case 19:
                Philips_ITE2L.sendCh1(this.device, v);
                return;
            case 20:
                Philips_ITE2L.sendCh2(this.device, v);
                return;
            case 21:
                Philips_ITE2L.sendCh3(this.device, v);
                return;
            case 22:
                Philips_ITE2L.sendCh4(this.device, v);
                return;
            case 23:
                Philips_ITE2L.sendCh5(this.device, v);
                return;
            case 24:
                Philips_ITE2L.sendCh6(this.device, v);
                return;
            case 25:
                Philips_ITE2L.sendCh7(this.device, v);
                return;
            case 26:
                Philips_ITE2L.sendCh8(this.device, v);
                return;
            case 27:
                Philips_ITE2L.sendCh9(this.device, v);
                return;
            case 28:
                Philips_ITE2L.sendCh0(this.device, v);
                return;
            // Any code not listed above, negative or above 28, lands here and calls
            // toggleDialpadMenus.
            default:
                Philips_ITE2L.toggleDialpadMenus(this.device, v);
                return;
        }
    }

}
