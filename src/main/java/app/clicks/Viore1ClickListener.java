/*
 * Maps a button index, bound together with a Viore1 fragment when the listener is constructed, to
 * one of the fragment's static handlers and calls it with the fragment and the clicked view.
 * Labels 1 to 28 return after their call, values with no label go to sendDigit0, and 0 falls out
 * to togglePower after the switch.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore1;

// Routes a button click to the Viore1 handler chosen by commandIndex.
public final class Viore1ClickListener
implements View.OnClickListener {
    /**
     * Final and set once. The labelled values are 0 to 28, and everything else uses the default.
     */
    public final int commandIndex;
    /**
     * No null check here; the reference reaches the handler as given.
     */
    public final Viore1 target;

    public Viore1ClickListener(Viore1 target, int n) {
        this.commandIndex = n;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Copying the final fields into locals yields the same values and leaves the dispatch
        // unchanged.
        int n = this.commandIndex;
        Viore1 target = this.target;
        switch (n) {
            // Chosen for any index with no label, that is, below 0 or above 28; 29, for example,
            // calls sendDigit0.
            default: {
                Viore1.sendDigit0(target, view);
                return;
            }
            case 28: {
                Viore1.sendDigit9(target, view);
                return;
            }
            case 27: {
                Viore1.sendDigit8(target, view);
                return;
            }
            case 26: {
                Viore1.sendDigit7(target, view);
                return;
            }
            case 25: {
                Viore1.sendDigit6(target, view);
                return;
            }
            case 24: {
                Viore1.sendDigit5(target, view);
                return;
            }
            case 23: {
                Viore1.sendDigit4(target, view);
                return;
            }
            case 22: {
                Viore1.sendDigit3(target, view);
                return;
            }
            case 21: {
                Viore1.sendDigit2(target, view);
                return;
            }
            // Digits 1 to 9 occupy indexes 20 to 28, so sendDigitN is at 19 + N; for example, 23
            // calls sendDigit4.
            case 20: {
                Viore1.sendDigit1(target, view);
                return;
            }
            case 19: {
                Viore1.sendMenuLeft(target, view);
                return;
            }
            case 18: {
                Viore1.sendMenu(target, view);
                return;
            }
            case 17: {
                Viore1.sendVolumeDown(target, view);
                return;
            }
            case 16: {
                Viore1.sendVolumeUp(target, view);
                return;
            }
            case 15: {
                Viore1.sendChannelDown(target, view);
                return;
            }
            case 14: {
                Viore1.sendChannelUp(target, view);
                return;
            }
            case 13: {
                Viore1.toggleDialpadMenus(target, view);
                return;
            }
            case 12: {
                Viore1.sendBlue(target, view);
                return;
            }
            case 11: {
                Viore1.openMainActivity(target, view);
                return;
            }
            case 10: {
                Viore1.sendYellow(target, view);
                return;
            }
            case 9: {
                Viore1.sendRed(target, view);
                return;
            }
            case 8: {
                Viore1.sendGreen(target, view);
                return;
            }
            case 7: {
                Viore1.sendChannelList(target, view);
                return;
            }
            case 6: {
                Viore1.sendButtonAv(target, view);
                return;
            }
            case 5: {
                Viore1.toggleMute(target, view);
                return;
            }
            case 4: {
                Viore1.sendMenuOk(target, view);
                return;
            }
            case 3: {
                Viore1.sendMenuDown(target, view);
                return;
            }
            case 2: {
                Viore1.sendMenuUp(target, view);
                return;
            }
            case 1: {
                Viore1.sendMenuRight(target, view);
                return;
            }
            // Empty label: 0 is the only index that leaves the switch and reaches togglePower.
            case 0: 
        }
        Viore1.togglePower(target, view);
    }
}
