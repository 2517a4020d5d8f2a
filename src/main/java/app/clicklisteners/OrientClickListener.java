/*
 * Sends a click on a remote screen's button to one static handler on Orient8, chosen by the
 * integer code the listener was built with. Each instance is bound to one Orient8 instance and one
 * code. onClick passes that instance and the clicked View to the matching handler and returns.
 * Codes 0 to 28 each have their own handler, and every other value reaches toggleDialpadMenus, so
 * this one class serves every button.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Orient8;

public final class OrientClickListener implements View.OnClickListener {
    /**
     * The Orient8 instance handed to every handler. It is final, so a listener never moves to
     * another instance after construction.
     */
    public final Orient8 device;
    /**
     * Selects the handler in onClick. It is final, so to give a button another action you create a
     * new listener rather than change this code.
     */
    public final int buttonId;

    public OrientClickListener(Orient8 device, int buttonId) {
        this.buttonId = buttonId;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        // Each case returns at once, so exactly one handler runs per click and no case falls
        // through. Codes 19 to 27 give digits 1 to 9 (digit plus 18, so 23 gives clickChannel5),
        // while 28, not 19, gives clickChannel0.
        switch (this.buttonId) {
            case 0:
                Orient8.clickPower(this.device, v);
                return;
            case 1:
                Orient8.clickChannelUp(this.device, v);
                return;
            case 2:
                Orient8.clickChannelDown(this.device, v);
                return;
            case 3:
                Orient8.clickVolumeUp(this.device, v);
                return;
            case 4:
                Orient8.clickVolumeDown(this.device, v);
                return;
            case 5:
                Orient8.clickMute(this.device, v);
                return;
            case 6:
                Orient8.clickRed(this.device, v);
                return;
            case 7:
                Orient8.clickGreen(this.device, v);
                return;
            case 8:
                Orient8.clickYellow(this.device, v);
                return;
            case 9:
                Orient8.clickBlue(this.device, v);
                return;
            case 10:
                Orient8.clickChannelList(this.device, v);
                return;
            case 11:
                Orient8.clickButtonAv(this.device, v);
                return;
            case 12:
                Orient8.clickMenu(this.device, v);
                return;
            case 13:
                Orient8.clickMenuUp(this.device, v);
                return;
            case 14:
                Orient8.clickMenuLeft(this.device, v);
                return;
            case 15:
                Orient8.clickMenuOk(this.device, v);
                return;
            case 16:
                Orient8.clickMenuRight(this.device, v);
                return;
            case 17:
                Orient8.clickMenuDown(this.device, v);
                return;
            case 18:
                Orient8.openMainActivity(this.device, v);
                return;
            case 19:
                Orient8.clickChannel1(this.device, v);
                return;
            case 20:
                Orient8.clickChannel2(this.device, v);
                return;
            case 21:
                Orient8.clickChannel3(this.device, v);
                return;
            case 22:
                Orient8.clickChannel4(this.device, v);
                return;
            case 23:
                Orient8.clickChannel5(this.device, v);
                return;
            case 24:
                Orient8.clickChannel6(this.device, v);
                return;
            case 25:
                Orient8.clickChannel7(this.device, v);
                return;
            case 26:
                Orient8.clickChannel8(this.device, v);
                return;
            case 27:
                Orient8.clickChannel9(this.device, v);
                return;
            case 28:
                Orient8.clickChannel0(this.device, v);
                return;
            // Catches every code outside 0 to 28, negatives included: both 29 and -1 end up in
            // toggleDialpadMenus.
            default:
                Orient8.toggleDialpadMenus(this.device, v);
                return;
        }
    }

}
