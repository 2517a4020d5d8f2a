/*
 * Connects one remote button to one static action method on Wharfedale1, choosing the method by a
 * code fixed when the listener is created. The target and the clicked view are passed into each
 * call, and no state is shared between listeners apart from the target they may have in common.
 * Codes 0 to 28 map to named methods, and any other code reaches the channel-zero method.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Wharfedale1;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Wharfedale1ClickDispatcher implements View.OnClickListener {
    /**
     * Set once; a value outside 0 to 28 is not rejected and acts as the channel-zero key.
     */
    public final int index;
    public final Wharfedale1 target;

    public Wharfedale1ClickDispatcher(Wharfedale1 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Held in a local so each static call receives this instance as its first argument; a null
        // target is passed on unchecked.
        Wharfedale1 f = this.target;
        // Case numbers are the contract with callers: renumbering one rewires every dispatcher
        // created with that code.
        switch (index) {
            case 0: Wharfedale1.togglePower(f, v); break;
            case 1: Wharfedale1.sendMenuRight(f, v); break;
            case 2: Wharfedale1.sendMenuUp(f, v); break;
            case 3: Wharfedale1.sendMenuDown(f, v); break;
            case 4: Wharfedale1.sendMenuOk(f, v); break;
            case 5: Wharfedale1.toggleMute(f, v); break;
            case 6: Wharfedale1.sendButtonAv(f, v); break;
            case 7: Wharfedale1.sendChannelList(f, v); break;
            case 8: Wharfedale1.sendGreen(f, v); break;
            case 9: Wharfedale1.sendRed(f, v); break;
            case 10: Wharfedale1.sendYellow(f, v); break;
            case 11: Wharfedale1.openMainActivity(f, v); break;
            case 12: Wharfedale1.sendBlue(f, v); break;
            // Code 13 calls toggleDialpad rather than the toggleDialpadMenus name used in some
            // other dispatchers.
            case 13: Wharfedale1.toggleDialpad(f, v); break;
            case 14: Wharfedale1.sendChannelUp(f, v); break;
            case 15: Wharfedale1.sendChannelDown(f, v); break;
            case 16: Wharfedale1.sendVolumeUp(f, v); break;
            case 17: Wharfedale1.sendVolumeDown(f, v); break;
            case 18: Wharfedale1.sendMenu(f, v); break;
            case 19: Wharfedale1.sendMenuLeft(f, v); break;
            // Codes 20 to 28 are digits 1 to 9 as code minus 19, so code 27 calls sendChannel8.
            case 20: Wharfedale1.sendChannel1(f, v); break;
            case 21: Wharfedale1.sendChannel2(f, v); break;
            case 22: Wharfedale1.sendChannel3(f, v); break;
            case 23: Wharfedale1.sendChannel4(f, v); break;
            case 24: Wharfedale1.sendChannel5(f, v); break;
            case 25: Wharfedale1.sendChannel6(f, v); break;
            case 26: Wharfedale1.sendChannel7(f, v); break;
            case 27: Wharfedale1.sendChannel8(f, v); break;
            case 28: Wharfedale1.sendChannel9(f, v); break;
            // Every code without its own case, such as 29 or -3, calls sendChannel0.
            default: Wharfedale1.sendChannel0(f, v); break;
        }
    }
}
