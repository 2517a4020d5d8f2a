/*
 * Turns a tap into one call on a Thompson2 fragment, choosing among its static handlers by an
 * index fixed at construction and passing the fragment and the tapped view. Indexes 1 to 28 return
 * inside the switch, unlisted values reach sendDigit0, and 0 exits the switch to togglePower.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Thompson2;

// Routes a button click to the Thompson2 handler chosen by commandIndex.
public final class Thompson2ClickListener
implements View.OnClickListener {
    /**
     * Set once by the constructor. Only 0 to 28 are labelled, so any other value shares the
     * default handler.
     */
    public final int commandIndex;
    /**
     * Forwarded unchanged, with no null check, as the first argument of each handler.
     */
    public final Thompson2 target;

    public Thompson2ClickListener(Thompson2 target, int commandIndex) {
        this.commandIndex = commandIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each labelled body ends in return, so labels never fall through and their order does not
        // matter.
        switch (commandIndex) {
            // Handles every index below 0 or above 28, such as 29 or -1, by calling sendDigit0.
            default: {
                Thompson2.sendDigit0(target, view);
                return;
            }
            case 28: {
                Thompson2.sendDigit9(target, view);
                return;
            }
            case 27: {
                Thompson2.sendDigit8(target, view);
                return;
            }
            case 26: {
                Thompson2.sendDigit7(target, view);
                return;
            }
            case 25: {
                Thompson2.sendDigit6(target, view);
                return;
            }
            case 24: {
                Thompson2.sendDigit5(target, view);
                return;
            }
            case 23: {
                Thompson2.sendDigit4(target, view);
                return;
            }
            case 22: {
                Thompson2.sendDigit3(target, view);
                return;
            }
            case 21: {
                Thompson2.sendDigit2(target, view);
                return;
            }
            // sendDigitN sits at index 19 + N for N from 1 to 9, for example 25 for sendDigit6;
            // digit 0 has no label of its own.
            case 20: {
                Thompson2.sendDigit1(target, view);
                return;
            }
            case 19: {
                Thompson2.sendMenuLeft(target, view);
                return;
            }
            case 18: {
                Thompson2.sendMenu(target, view);
                return;
            }
            case 17: {
                Thompson2.sendVolumeDown(target, view);
                return;
            }
            case 16: {
                Thompson2.sendVolumeUp(target, view);
                return;
            }
            case 15: {
                Thompson2.sendChannelDown(target, view);
                return;
            }
            case 14: {
                Thompson2.sendChannelUp(target, view);
                return;
            }
            case 13: {
                Thompson2.toggleDialpadMenus(target, view);
                return;
            }
            case 12: {
                Thompson2.sendBlue(target, view);
                return;
            }
            case 11: {
                Thompson2.openMainActivity(target, view);
                return;
            }
            case 10: {
                Thompson2.sendYellow(target, view);
                return;
            }
            case 9: {
                Thompson2.sendRed(target, view);
                return;
            }
            case 8: {
                Thompson2.sendGreen(target, view);
                return;
            }
            case 7: {
                Thompson2.sendChannelList(target, view);
                return;
            }
            case 6: {
                Thompson2.sendAV(target, view);
                return;
            }
            case 5: {
                Thompson2.toggleMute(target, view);
                return;
            }
            case 4: {
                Thompson2.sendMenuOk(target, view);
                return;
            }
            case 3: {
                Thompson2.sendMenuDown(target, view);
                return;
            }
            case 2: {
                Thompson2.sendMenuUp(target, view);
                return;
            }
            case 1: {
                Thompson2.sendMenuRight(target, view);
                return;
            }
            // Empty label: 0 leaves the switch, and it is the only index that gets to togglePower
            // below.
            case 0: 
        }
        Thompson2.togglePower(target, view);
    }
}
