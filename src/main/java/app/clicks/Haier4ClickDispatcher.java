/*
 * Hands a click from one remote button to a static action method on Haier4, passing the fragment
 * and the clicked view as arguments. The integer code and the target are fixed per listener, so
 * each button gets its own dispatcher while all of them share the same Haier4 instance. Codes 0 to
 * 28 each pick one method; any other code runs the channel-zero method.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier4;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Haier4ClickDispatcher implements View.OnClickListener {
    /**
     * Read on every click but final, so the branch a listener takes never changes; values outside
     * 0 to 28 are not checked.
     */
    public final int index;
    public final Haier4 target;

    public Haier4ClickDispatcher(Haier4 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Loaded into a local once so every branch passes the same instance as the first argument
        // of the static call; a null target is handed on, not rejected here.
        Haier4 f = this.target;
        // Renumbering these cases changes which method every existing dispatcher with that code
        // calls.
        switch (index) {
            case 0: Haier4.togglePower(f, v); break;
            case 1: Haier4.sendMenuRight(f, v); break;
            case 2: Haier4.sendMenuUp(f, v); break;
            case 3: Haier4.sendMenuDown(f, v); break;
            case 4: Haier4.sendMenuOk(f, v); break;
            case 5: Haier4.toggleMute(f, v); break;
            case 6: Haier4.sendButtonAv(f, v); break;
            case 7: Haier4.sendChannelList(f, v); break;
            case 8: Haier4.sendGreen(f, v); break;
            case 9: Haier4.sendRed(f, v); break;
            case 10: Haier4.sendYellow(f, v); break;
            case 11: Haier4.openMainActivity(f, v); break;
            case 12: Haier4.sendBlue(f, v); break;
            case 13: Haier4.toggleDialpadMenus(f, v); break;
            case 14: Haier4.sendChannelUp(f, v); break;
            case 15: Haier4.sendChannelDown(f, v); break;
            case 16: Haier4.sendVolumeUp(f, v); break;
            case 17: Haier4.sendVolumeDown(f, v); break;
            case 18: Haier4.sendMenu(f, v); break;
            case 19: Haier4.sendMenuLeft(f, v); break;
            // Codes 20 to 28 select channel digits 1 to 9, the digit being code minus 19, so code
            // 26 calls sendChannel7.
            case 20: Haier4.sendChannel1(f, v); break;
            case 21: Haier4.sendChannel2(f, v); break;
            case 22: Haier4.sendChannel3(f, v); break;
            case 23: Haier4.sendChannel4(f, v); break;
            case 24: Haier4.sendChannel5(f, v); break;
            case 25: Haier4.sendChannel6(f, v); break;
            case 26: Haier4.sendChannel7(f, v); break;
            case 27: Haier4.sendChannel8(f, v); break;
            case 28: Haier4.sendChannel9(f, v); break;
            // Catch-all for undefined codes: 29 and -5 both go to sendChannel0.
            default: Haier4.sendChannel0(f, v); break;
        }
    }
}
