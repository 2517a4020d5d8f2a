/*
 * Picks one static handler on a Prima2 fragment from an index fixed when the listener is built,
 * and calls it with the fragment and the view that was tapped. The labels 1 to 28 return after
 * their call, unlabelled values go to sendChannel0, and 0 breaks out to togglePower after the
 * switch.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Prima2;

// Routes a button click to the Prima2 handler chosen by commandIndex.
public final class Prima2ClickListener
implements View.OnClickListener {
    /**
     * Assigned only in the constructor. Each value from 0 to 28 has its own handler, and every
     * other value shares the default.
     */
    public final int commandIndex;
    /**
     * No null check is made before it is passed to a handler.
     */
    public final Prima2 target;

    public Prima2ClickListener(Prima2 target, int commandIndex) {
        this.commandIndex = commandIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every labelled block returns, so there is no fall-through and the descending order of
        // labels has no effect.
        switch (commandIndex) {
            // Taken for indexes below 0 or above 28; 29, for instance, calls sendChannel0.
            default: {
                Prima2.sendChannel0(target, view);
                return;
            }
            case 28: {
                Prima2.sendChannel9(target, view);
                return;
            }
            case 27: {
                Prima2.sendChannel8(target, view);
                return;
            }
            case 26: {
                Prima2.sendChannel7(target, view);
                return;
            }
            case 25: {
                Prima2.sendChannel6(target, view);
                return;
            }
            case 24: {
                Prima2.sendChannel5(target, view);
                return;
            }
            case 23: {
                Prima2.sendChannel4(target, view);
                return;
            }
            case 22: {
                Prima2.sendChannel3(target, view);
                return;
            }
            case 21: {
                Prima2.sendChannel2(target, view);
                return;
            }
            // Digits 1 to 9 sit at indexes 20 to 28 in order, so sendChannelN is at 19 + N; digit
            // 0 is the exception and comes from the default.
            case 20: {
                Prima2.sendChannel1(target, view);
                return;
            }
            case 19: {
                Prima2.sendMenuLeft(target, view);
                return;
            }
            case 18: {
                Prima2.sendMenu(target, view);
                return;
            }
            case 17: {
                Prima2.sendVolumeDown(target, view);
                return;
            }
            case 16: {
                Prima2.sendVolumeUp(target, view);
                return;
            }
            case 15: {
                Prima2.sendChannelDown(target, view);
                return;
            }
            case 14: {
                Prima2.sendChannelUp(target, view);
                return;
            }
            case 13: {
                Prima2.toggleDialpadMenu(target, view);
                return;
            }
            case 12: {
                Prima2.sendBlue(target, view);
                return;
            }
            case 11: {
                Prima2.openMainActivity(target, view);
                return;
            }
            case 10: {
                Prima2.sendYellow(target, view);
                return;
            }
            case 9: {
                Prima2.sendRed(target, view);
                return;
            }
            case 8: {
                Prima2.sendGreen(target, view);
                return;
            }
            case 7: {
                Prima2.sendChannelList(target, view);
                return;
            }
            case 6: {
                Prima2.sendButtonAv(target, view);
                return;
            }
            case 5: {
                Prima2.toggleMute(target, view);
                return;
            }
            case 4: {
                Prima2.sendMenuOk(target, view);
                return;
            }
            case 3: {
                Prima2.sendMenuDown(target, view);
                return;
            }
            case 2: {
                Prima2.sendMenuUp(target, view);
                return;
            }
            case 1: {
                Prima2.sendMenuRight(target, view);
                return;
            }
            // Empty label, so 0 drops out of the switch and is the only index that reaches
            // togglePower.
            case 0: 
        }
        Prima2.togglePower(target, view);
    }
}
