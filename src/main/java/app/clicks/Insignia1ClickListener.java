/*
 * Turns a tap on one remote button into a single call on an Insignia1 fragment. Each listener
 * instance is created with the fragment and a fixed index, and onClick switches on that index to
 * pick one of the fragment's static handlers, handing it both the fragment and the tapped view.
 * Indexes 1 to 28 return from inside the switch, 0 drops out of it to togglePower, and any other
 * value reaches sendChannel0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia1;

// Routes a button click to the Insignia1 handler chosen by commandIndex.
public final class Insignia1ClickListener
implements View.OnClickListener {
    /**
     * Set once by the constructor. Labelled cases cover 0 through 28, so this value alone fixes
     * which handler every tap on the bound view triggers.
     */
    public final int commandIndex;
    /**
     * Not checked for null; it is passed as-is as the first argument of whichever handler runs.
     */
    public final Insignia1 target;

    public Insignia1ClickListener(Insignia1 target, int commandIndex) {
        this.commandIndex = commandIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every labelled body ends in return, so nothing falls through, and the descending order
        // of the labels does not change which branch runs.
        switch (commandIndex) {
            // Catches every index without a label, meaning anything below 0 or above 28; both 29
            // and -1, for example, call sendChannel0.
            default: {
                Insignia1.sendChannel0(target, view);
                return;
            }
            case 28: {
                Insignia1.sendChannel9(target, view);
                return;
            }
            case 27: {
                Insignia1.sendChannel8(target, view);
                return;
            }
            case 26: {
                Insignia1.sendChannel7(target, view);
                return;
            }
            case 25: {
                Insignia1.sendChannel6(target, view);
                return;
            }
            case 24: {
                Insignia1.sendChannel5(target, view);
                return;
            }
            case 23: {
                Insignia1.sendChannel4(target, view);
                return;
            }
            case 22: {
                Insignia1.sendChannel3(target, view);
                return;
            }
            case 21: {
                Insignia1.sendChannel2(target, view);
                return;
            }
            // Here 20 means sendMenuLeft and 19 means sendChannel1, the reverse of
            // Insignia2ClickListener, so an index is only meaningful inside its own listener
            // class.
            case 20: {
                Insignia1.sendMenuLeft(target, view);
                return;
            }
            case 19: {
                Insignia1.sendChannel1(target, view);
                return;
            }
            case 18: {
                Insignia1.sendMenu(target, view);
                return;
            }
            case 17: {
                Insignia1.sendVolumeDown(target, view);
                return;
            }
            case 16: {
                Insignia1.sendVolumeUp(target, view);
                return;
            }
            case 15: {
                Insignia1.sendChannelDown(target, view);
                return;
            }
            case 14: {
                Insignia1.sendChannelUp(target, view);
                return;
            }
            case 13: {
                Insignia1.toggleDialpadMenus(target, view);
                return;
            }
            case 12: {
                Insignia1.sendBlue(target, view);
                return;
            }
            case 11: {
                Insignia1.openMainActivity(target, view);
                return;
            }
            case 10: {
                Insignia1.sendYellow(target, view);
                return;
            }
            case 9: {
                Insignia1.sendRed(target, view);
                return;
            }
            case 8: {
                Insignia1.sendGreen(target, view);
                return;
            }
            case 7: {
                Insignia1.sendChannelList(target, view);
                return;
            }
            case 6: {
                Insignia1.sendButtonAv(target, view);
                return;
            }
            case 5: {
                Insignia1.toggleMute(target, view);
                return;
            }
            case 4: {
                Insignia1.sendMenuOk(target, view);
                return;
            }
            case 3: {
                Insignia1.sendMenuDown(target, view);
                return;
            }
            case 2: {
                Insignia1.sendMenuUp(target, view);
                return;
            }
            case 1: {
                Insignia1.sendMenuRight(target, view);
                return;
            }
            // Label with no body: 0 leaves the switch instead of returning inside it.
            case 0: 
        }
        // Runs only for index 0, since the default and cases 1 to 28 have all returned before this
        // point.
        Insignia1.togglePower(target, view);
    }
}
