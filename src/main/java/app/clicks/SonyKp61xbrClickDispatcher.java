/*
 * Sends a click from one remote button to a static action method on SonyKP_61XBR48, passing the
 * target instance and the clicked view. Each listener fixes its code and target at construction
 * and holds nothing else, so each button needs its own dispatcher. The switch maps codes 0 to 28
 * to specific methods and lets every other code reach the channel-zero method.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKP_61XBR48;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class SonyKp61xbrClickDispatcher implements View.OnClickListener {
    /**
     * Final and unchecked: a code outside 0 to 28 is kept as given and treated as the channel-zero
     * button.
     */
    public final int index;
    /**
     * Passed on to the static methods as their first argument; the constructor accepts null
     * without complaint.
     */
    public final SonyKP_61XBR48 target;

    public SonyKp61xbrClickDispatcher(SonyKP_61XBR48 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Copied into a local once; the field is final, so the copy always matches it.
        int i = this.index;
        SonyKP_61XBR48 f = this.target;
        // Cases are positional, so inserting or renumbering one changes which method every
        // listener created with that code reaches.
        switch (i) {
            case 0: SonyKP_61XBR48.togglePower(f, v); break;
            case 1: SonyKP_61XBR48.sendMenuRight(f, v); break;
            case 2: SonyKP_61XBR48.sendMenuUp(f, v); break;
            case 3: SonyKP_61XBR48.sendMenuDown(f, v); break;
            case 4: SonyKP_61XBR48.sendMenuOk(f, v); break;
            case 5: SonyKP_61XBR48.toggleMute(f, v); break;
            case 6: SonyKP_61XBR48.sendButtonAv(f, v); break;
            case 7: SonyKP_61XBR48.sendChannelList(f, v); break;
            case 8: SonyKP_61XBR48.sendGreen(f, v); break;
            case 9: SonyKP_61XBR48.sendRed(f, v); break;
            case 10: SonyKP_61XBR48.sendYellow(f, v); break;
            case 11: SonyKP_61XBR48.openMainActivity(f, v); break;
            case 12: SonyKP_61XBR48.sendBlue(f, v); break;
            // Code 13 calls toggleDialpad, named differently from the toggleDialpadMenus used by
            // some other dispatchers in this package.
            case 13: SonyKP_61XBR48.toggleDialpad(f, v); break;
            case 14: SonyKP_61XBR48.sendChannelUp(f, v); break;
            case 15: SonyKP_61XBR48.sendChannelDown(f, v); break;
            case 16: SonyKP_61XBR48.sendVolumeUp(f, v); break;
            case 17: SonyKP_61XBR48.sendVolumeDown(f, v); break;
            case 18: SonyKP_61XBR48.sendMenu(f, v); break;
            case 19: SonyKP_61XBR48.sendMenuLeft(f, v); break;
            // Digits 1 to 9 occupy codes 20 to 28, code minus 19, so code 25 calls sendChannel6.
            case 20: SonyKP_61XBR48.sendChannel1(f, v); break;
            case 21: SonyKP_61XBR48.sendChannel2(f, v); break;
            case 22: SonyKP_61XBR48.sendChannel3(f, v); break;
            case 23: SonyKP_61XBR48.sendChannel4(f, v); break;
            case 24: SonyKP_61XBR48.sendChannel5(f, v); break;
            case 25: SonyKP_61XBR48.sendChannel6(f, v); break;
            case 26: SonyKP_61XBR48.sendChannel7(f, v); break;
            case 27: SonyKP_61XBR48.sendChannel8(f, v); break;
            case 28: SonyKP_61XBR48.sendChannel9(f, v); break;
            // Every unlisted code, 29 or -1 alike, calls sendChannel0.
            default: SonyKP_61XBR48.sendChannel0(f, v); break;
        }
    }
}
