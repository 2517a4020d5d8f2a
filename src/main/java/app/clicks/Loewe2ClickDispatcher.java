/*
 * Connects each remote button to one static action method on Loewe2 through a fixed integer code
 * stored in the listener. Both the code and the target are final, so one dispatcher serves exactly
 * one button for its whole life. Codes 0 to 28 pick named methods and any other code calls the
 * channel-zero method.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Loewe2;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Loewe2ClickDispatcher implements View.OnClickListener {
    /**
     * No range check is made; values below 0 or above 28 all act as the channel-zero key.
     */
    public final int index;
    public final Loewe2 target;

    public Loewe2ClickDispatcher(Loewe2 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The code is copied to a local before switching; because the field is final, the value
        // cannot differ from the stored one.
        int i = this.index;
        // Passed as the first argument to every static call, so the methods act on this instance;
        // null is not rejected here.
        Loewe2 f = this.target;
        switch (i) {
            case 0: Loewe2.togglePower(f, v); break;
            case 1: Loewe2.sendMenuRight(f, v); break;
            case 2: Loewe2.sendMenuUp(f, v); break;
            case 3: Loewe2.sendMenuDown(f, v); break;
            case 4: Loewe2.sendMenuOk(f, v); break;
            case 5: Loewe2.toggleMute(f, v); break;
            case 6: Loewe2.sendButtonAv(f, v); break;
            case 7: Loewe2.sendChannelList(f, v); break;
            case 8: Loewe2.sendGreen(f, v); break;
            case 9: Loewe2.sendRed(f, v); break;
            case 10: Loewe2.sendYellow(f, v); break;
            case 11: Loewe2.openMainActivity(f, v); break;
            case 12: Loewe2.sendBlue(f, v); break;
            // Code 13 calls toggleDialpad, whose name differs from the toggleDialpadMenus used by
            // some sibling dispatchers, so code shared across them must use each class's own name.
            case 13: Loewe2.toggleDialpad(f, v); break;
            case 14: Loewe2.sendChannelUp(f, v); break;
            case 15: Loewe2.sendChannelDown(f, v); break;
            case 16: Loewe2.sendVolumeUp(f, v); break;
            case 17: Loewe2.sendVolumeDown(f, v); break;
            case 18: Loewe2.sendMenu(f, v); break;
            case 19: Loewe2.sendMenuLeft(f, v); break;
            // Codes 20 to 28 stand for digits 1 to 9 as code minus 19, so code 23 calls
            // sendChannel4.
            case 20: Loewe2.sendChannel1(f, v); break;
            case 21: Loewe2.sendChannel2(f, v); break;
            case 22: Loewe2.sendChannel3(f, v); break;
            case 23: Loewe2.sendChannel4(f, v); break;
            case 24: Loewe2.sendChannel5(f, v); break;
            case 25: Loewe2.sendChannel6(f, v); break;
            case 26: Loewe2.sendChannel7(f, v); break;
            case 27: Loewe2.sendChannel8(f, v); break;
            case 28: Loewe2.sendChannel9(f, v); break;
            // Default for every other code, e.g. 29 or -2, all call sendChannel0.
            default: Loewe2.sendChannel0(f, v); break;
        }
    }
}
