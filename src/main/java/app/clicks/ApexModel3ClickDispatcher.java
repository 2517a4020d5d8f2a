/*
 * Turns a click on a remote-control button into one call on an ApexModel_3 instance, chosen by an
 * integer code given when the listener is built. Each instance pairs one code with one target and
 * keeps no other state, so each button needs its own dispatcher. The switch in onClick maps codes
 * 0 to 28 to named methods, and every other code falls to the digit-zero call.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_3;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class ApexModel3ClickDispatcher implements View.OnClickListener {
    /**
     * Final and set once, so a given listener runs the same branch on every click; a value below 0
     * or above 28 is not rejected and lands in the default branch.
     */
    public final int index;
    /**
     * Methods are invoked directly on this reference, so a null target throws NullPointerException
     * on the first click, not in the constructor.
     */
    public final ApexModel_3 target;

    public ApexModel3ClickDispatcher(ApexModel_3 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Codes are read on each click, but because index cannot change, the chosen case is the
        // same for the life of the listener.
        switch (index) {
            case 0: target.togglePower(v); break;
            case 1: target.sendMenuRight(v); break;
            case 2: target.sendMenuUp(v); break;
            case 3: target.sendMenuDown(v); break;
            case 4: target.sendMenuOk(v); break;
            case 5: target.toggleMute(v); break;
            case 6: target.sendButtonAv(v); break;
            case 7: target.transmitChannelList(v); break;
            case 8: target.sendGreen(v); break;
            case 9: target.sendRed(v); break;
            case 10: target.sendYellow(v); break;
            case 11: target.openMainActivity(v); break;
            case 12: target.sendBlue(v); break;
            case 13: target.toggleDialpadMenus(v); break;
            case 14: target.sendChannelUp(v); break;
            case 15: target.sendChannelDown(v); break;
            case 16: target.sendVolumeUp(v); break;
            case 17: target.sendVolumeDown(v); break;
            case 18: target.sendMenu(v); break;
            case 19: target.sendMenuLeft(v); break;
            // Codes 20 to 28 map to digits 1 to 9 as code minus 19, so code 24 reaches sendDigit5.
            case 20: target.sendDigit1(v); break;
            case 21: target.sendDigit2(v); break;
            case 22: target.sendDigit3(v); break;
            case 23: target.sendDigit4(v); break;
            case 24: target.sendDigit5(v); break;
            case 25: target.sendDigit6(v); break;
            case 26: target.sendDigit7(v); break;
            case 27: target.sendDigit8(v); break;
            case 28: target.sendDigit9(v); break;
            // Digit 0 has no case of its own: codes 29, 100 or -1 all end up here.
            default: target.sendDigit0(v); break;
        }
    }
}
