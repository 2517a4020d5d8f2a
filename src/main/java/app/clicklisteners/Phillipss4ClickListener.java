/*
 * Connects a button to one of Phillipss_4's static press handlers through an integer code given at
 * construction. Each listener keeps one Phillipss_4 instance and its code. onClick sends that
 * instance and the clicked View to the handler for the code and then returns. Codes 0 to 28 map to
 * their own handlers, and all other codes call toggleDialpad, the name this class uses where its
 * siblings use toggleDialpadMenus.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Phillipss_4;

public final class Phillipss4ClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to whichever press handler the code selects.
     */
    public final Phillipss_4 device;
    /**
     * Fixed at construction, so one listener instance serves exactly one button.
     */
    public final int buttonId;

    public Phillipss4ClickListener(Phillipss_4 device, int buttonId) {
        this.buttonId = buttonId;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        // Each case returns, so no handler runs after the chosen one. Code 15 calls pressOk, and
        // codes 19 to 27 call pressChannel1 to pressChannel9, so code 24 calls pressChannel6. Code
        // 28 calls pressChannel0.
        switch (this.buttonId) {
            case 0:
                Phillipss_4.togglePower(this.device, v);
                return;
            case 1:
                Phillipss_4.pressChannelUp(this.device, v);
                return;
            case 2:
                Phillipss_4.pressChannelDown(this.device, v);
                return;
            case 3:
                Phillipss_4.pressVolumeUp(this.device, v);
                return;
            case 4:
                Phillipss_4.pressVolumeDown(this.device, v);
                return;
            case 5:
                Phillipss_4.toggleMute(this.device, v);
                return;
            case 6:
                Phillipss_4.pressRed(this.device, v);
                return;
            case 7:
                Phillipss_4.pressGreen(this.device, v);
                return;
            case 8:
                Phillipss_4.pressYellow(this.device, v);
                return;
            case 9:
                Phillipss_4.pressBlue(this.device, v);
                return;
            case 10:
                Phillipss_4.pressChannelList(this.device, v);
                return;
            case 11:
                Phillipss_4.pressButtonAV(this.device, v);
                return;
            case 12:
                Phillipss_4.pressMenu(this.device, v);
                return;
            case 13:
                Phillipss_4.pressMenuUp(this.device, v);
                return;
            case 14:
                Phillipss_4.pressMenuLeft(this.device, v);
                return;
            case 15:
                Phillipss_4.pressOk(this.device, v);
                return;
            case 16:
                Phillipss_4.pressMenuRight(this.device, v);
                return;
            case 17:
                Phillipss_4.pressMenuDown(this.device, v);
                return;
            case 18:
                Phillipss_4.openMainActivity(this.device, v);
                return;
            case 19:
                Phillipss_4.pressChannel1(this.device, v);
                return;
            case 20:
                Phillipss_4.pressChannel2(this.device, v);
                return;
            case 21:
                Phillipss_4.pressChannel3(this.device, v);
                return;
            case 22:
                Phillipss_4.pressChannel4(this.device, v);
                return;
            case 23:
                Phillipss_4.pressChannel5(this.device, v);
                return;
            case 24:
                Phillipss_4.pressChannel6(this.device, v);
                return;
            case 25:
                Phillipss_4.pressChannel7(this.device, v);
                return;
            case 26:
                Phillipss_4.pressChannel8(this.device, v);
                return;
            case 27:
                Phillipss_4.pressChannel9(this.device, v);
                return;
            case 28:
                Phillipss_4.pressChannel0(this.device, v);
                return;
            // Any code outside 0 to 28, negatives included, reaches toggleDialpad. A mistyped code
            // therefore toggles the dialpad instead of throwing.
            default:
                Phillipss_4.toggleDialpad(this.device, v);
                return;
        }
    }

}
