/*
 * Routes clicks from the remote layout to static action methods on Loewe1, each receiving the
 * fragment and the clicked view. A listener holds one code and one target set at construction, so
 * one instance is needed per button. The switch maps codes 0 to 28 to named methods, and anything
 * else falls to the channel-zero method.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Loewe1;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Loewe1ClickDispatcher implements View.OnClickListener {
    /**
     * Set once and never rechecked for range; a code outside 0 to 28 behaves as the channel-zero
     * button.
     */
    public final int index;
    public final Loewe1 target;

    public Loewe1ClickDispatcher(Loewe1 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Local copy so each static call below gets the same instance as its first argument; a
        // null target is not checked here and is passed through.
        Loewe1 f = this.target;
        // Codes are positional: changing the case numbers changes which method every dispatcher
        // built with that code calls.
        switch (index) {
            case 0: Loewe1.togglePower(f, v); break;
            case 1: Loewe1.sendMenuRight(f, v); break;
            case 2: Loewe1.sendMenuUp(f, v); break;
            case 3: Loewe1.sendMenuDown(f, v); break;
            case 4: Loewe1.sendMenuOk(f, v); break;
            case 5: Loewe1.toggleMute(f, v); break;
            case 6: Loewe1.sendButtonAv(f, v); break;
            case 7: Loewe1.sendChannelList(f, v); break;
            case 8: Loewe1.sendGreen(f, v); break;
            case 9: Loewe1.sendRed(f, v); break;
            case 10: Loewe1.sendYellow(f, v); break;
            case 11: Loewe1.openMainActivity(f, v); break;
            case 12: Loewe1.sendBlue(f, v); break;
            case 13: Loewe1.toggleDialpadMenus(f, v); break;
            case 14: Loewe1.sendChannelUp(f, v); break;
            case 15: Loewe1.sendChannelDown(f, v); break;
            case 16: Loewe1.sendVolumeUp(f, v); break;
            case 17: Loewe1.sendVolumeDown(f, v); break;
            case 18: Loewe1.sendMenu(f, v); break;
            case 19: Loewe1.sendMenuLeft(f, v); break;
            // Digits 1 to 9 sit at codes 20 to 28, digit equals code minus 19, so code 28 calls
            // sendChannel9.
            case 20: Loewe1.sendChannel1(f, v); break;
            case 21: Loewe1.sendChannel2(f, v); break;
            case 22: Loewe1.sendChannel3(f, v); break;
            case 23: Loewe1.sendChannel4(f, v); break;
            case 24: Loewe1.sendChannel5(f, v); break;
            case 25: Loewe1.sendChannel6(f, v); break;
            case 26: Loewe1.sendChannel7(f, v); break;
            case 27: Loewe1.sendChannel8(f, v); break;
            case 28: Loewe1.sendChannel9(f, v); break;
            // Any unlisted code, such as 29 or -1, reaches sendChannel0.
            default: Loewe1.sendChannel0(f, v); break;
        }
    }
}
