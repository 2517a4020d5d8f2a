/*
 * Turns a button click into one static transmit or toggle call on Wharfedale2, passing along the
 * target instance and the clicked view. A listener keeps one final code and one final target, so
 * its chosen method is fixed for its lifetime and each button needs its own dispatcher. Codes 0 to
 * 28 pick methods, and every other value calls transmitDigit0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Wharfedale2;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Wharfedale2ClickDispatcher implements View.OnClickListener {
    /**
     * No range check; codes below 0 or above 28 behave as the digit-zero button.
     */
    public final int index;
    public final Wharfedale2 target;

    public Wharfedale2ClickDispatcher(Wharfedale2 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Copied to a local for the switch; being final, the field always equals this copy.
        int i = this.index;
        Wharfedale2 f = this.target;
        // Codes are positional, so reordering these cases changes what every existing dispatcher
        // with that code does.
        switch (i) {
            case 0: Wharfedale2.togglePower(f, v); break;
            // Codes 1 to 19 go to transmit-prefixed methods, except 11, which calls
            // openMainActivity, and 13, which calls toggleDialpadMenus.
            case 1: Wharfedale2.transmitMenuRight(f, v); break;
            case 2: Wharfedale2.transmitMenuUp(f, v); break;
            case 3: Wharfedale2.transmitMenuDown(f, v); break;
            case 4: Wharfedale2.transmitMenuOk(f, v); break;
            case 5: Wharfedale2.transmitMute(f, v); break;
            case 6: Wharfedale2.transmitButtonAv(f, v); break;
            case 7: Wharfedale2.transmitChannelList(f, v); break;
            case 8: Wharfedale2.transmitGreen(f, v); break;
            case 9: Wharfedale2.transmitRed(f, v); break;
            case 10: Wharfedale2.transmitYellow(f, v); break;
            case 11: Wharfedale2.openMainActivity(f, v); break;
            case 12: Wharfedale2.transmitBlue(f, v); break;
            case 13: Wharfedale2.toggleDialpadMenus(f, v); break;
            case 14: Wharfedale2.transmitChannelUp(f, v); break;
            case 15: Wharfedale2.transmitChannelDown(f, v); break;
            case 16: Wharfedale2.transmitVolumeUp(f, v); break;
            case 17: Wharfedale2.transmitVolumeDown(f, v); break;
            case 18: Wharfedale2.transmitMenu(f, v); break;
            case 19: Wharfedale2.transmitMenuLeft(f, v); break;
            // Digits 1 to 9 sit at codes 20 to 28, digit equal to code minus 19, so code 20 calls
            // transmitDigit1.
            case 20: Wharfedale2.transmitDigit1(f, v); break;
            case 21: Wharfedale2.transmitDigit2(f, v); break;
            case 22: Wharfedale2.transmitDigit3(f, v); break;
            case 23: Wharfedale2.transmitDigit4(f, v); break;
            case 24: Wharfedale2.transmitDigit5(f, v); break;
            case 25: Wharfedale2.transmitDigit6(f, v); break;
            case 26: Wharfedale2.transmitDigit7(f, v); break;
            case 27: Wharfedale2.transmitDigit8(f, v); break;
            case 28: Wharfedale2.transmitDigit9(f, v); break;
            // Any unlisted code, 29 or -1 included, calls transmitDigit0.
            default: Wharfedale2.transmitDigit0(f, v); break;
        }
    }
}
