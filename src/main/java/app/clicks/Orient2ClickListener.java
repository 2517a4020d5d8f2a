/*
 * Dispatches a tap to one of an Orient2 fragment's static press handlers according to an index
 * fixed at construction, passing along the fragment and the tapped view. Labels run from 0 to 27;
 * values without a label reach pressCh8, and 0 falls out of the switch to pressPower. pressCh0 and
 * pressCh9 are never called from here; Orient2SecondaryClickListener covers those two.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient2;

// Routes a button click to the Orient2 handler chosen by commandIndex.
public final class Orient2ClickListener
implements View.OnClickListener {
    /**
     * Bound once in the constructor. Only 0 to 27 are labelled, so 28, for instance, is handled by
     * the default branch.
     */
    public final int commandIndex;
    /**
     * No null check; it is handed straight to each press handler as its first argument.
     */
    public final Orient2 target;

    public Orient2ClickListener(Orient2 target, int n) {
        this.commandIndex = n;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int n = this.commandIndex;
        Orient2 target = this.target;
        switch (n) {
            // Any index outside 0 to 27 lands here, so 28, -1 and 100 all call pressCh8.
            default: {
                Orient2.pressCh8(target, view);
                return;
            }
            case 27: {
                Orient2.pressCh7(target, view);
                return;
            }
            case 26: {
                Orient2.pressCh6(target, view);
                return;
            }
            case 25: {
                Orient2.pressCh5(target, view);
                return;
            }
            case 24: {
                Orient2.pressCh4(target, view);
                return;
            }
            case 23: {
                Orient2.pressCh3(target, view);
                return;
            }
            case 22: {
                Orient2.pressCh2(target, view);
                return;
            }
            // Digit presses run from 21 for pressCh1 up to 27 for pressCh7; the next digit has no
            // label and comes from the default branch.
            case 21: {
                Orient2.pressCh1(target, view);
                return;
            }
            case 20: {
                Orient2.pressMenuLeft(target, view);
                return;
            }
            case 19: {
                Orient2.pressMenu(target, view);
                return;
            }
            case 18: {
                Orient2.pressVolumeDown(target, view);
                return;
            }
            case 17: {
                Orient2.pressVolumeUp(target, view);
                return;
            }
            case 16: {
                Orient2.pressChannelDown(target, view);
                return;
            }
            case 15: {
                Orient2.pressChannelUp(target, view);
                return;
            }
            case 14: {
                Orient2.toggleDialpadMenu(target, view);
                return;
            }
            case 13: {
                Orient2.pressBlue(target, view);
                return;
            }
            case 12: {
                Orient2.pressYellow(target, view);
                return;
            }
            case 11: {
                Orient2.openMainActivity(target, view);
                return;
            }
            case 10: {
                Orient2.pressRed(target, view);
                return;
            }
            case 9: {
                Orient2.pressGreen(target, view);
                return;
            }
            case 8: {
                Orient2.pressChannelList(target, view);
                return;
            }
            // Index 7 is pressIndex in this class, so the indexes from 7 upward do not line up
            // with those of the Insignia, Prima, Thompson and Viore listeners; for example, 8 is
            // pressChannelList here but sendGreen in Insignia1ClickListener.
            case 7: {
                Orient2.pressIndex(target, view);
                return;
            }
            case 6: {
                Orient2.pressButtonAv(target, view);
                return;
            }
            case 5: {
                Orient2.toggleMute(target, view);
                return;
            }
            case 4: {
                Orient2.pressMenuOk(target, view);
                return;
            }
            case 3: {
                Orient2.pressMenuDown(target, view);
                return;
            }
            case 2: {
                Orient2.pressMenuUp(target, view);
                return;
            }
            case 1: {
                Orient2.pressMenuRight(target, view);
                return;
            }
            // Empty label: 0 leaves the switch, and only that value reaches pressPower below.
            case 0: 
        }
        Orient2.pressPower(target, view);
    }
}
