/*
 * Converts a tap into one call on a Prima1 fragment, choosing the static handler by an index
 * supplied once at construction and passing that fragment and the tapped view. Cases 1 to 28 each
 * return after their handler, values with no label reach sendChannel0, and 0 leaves the switch for
 * the togglePower call beneath it.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Prima1;

// Routes a button click to the Prima1 handler chosen by commandIndex.
public final class Prima1ClickListener
implements View.OnClickListener {
    /**
     * Fixed for the life of the listener. Labels cover 0 to 28, so every tap on the bound view
     * makes the same call.
     */
    public final int commandIndex;
    /**
     * Accepted without a null check and passed unchanged to the handler that runs.
     */
    public final Prima1 target;

    public Prima1ClickListener(Prima1 target, int commandIndex) {
        this.commandIndex = commandIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each labelled body returns, so no case falls through into the next and label order does
        // not matter.
        switch (commandIndex) {
            // Reached for anything below 0 or above 28, for example 29 or -1, both of which call
            // sendChannel0.
            default: {
                Prima1.sendChannel0(target, view);
                return;
            }
            case 28: {
                Prima1.sendChannel9(target, view);
                return;
            }
            case 27: {
                Prima1.sendChannel8(target, view);
                return;
            }
            case 26: {
                Prima1.sendChannel7(target, view);
                return;
            }
            case 25: {
                Prima1.sendChannel6(target, view);
                return;
            }
            case 24: {
                Prima1.sendChannel5(target, view);
                return;
            }
            case 23: {
                Prima1.sendChannel4(target, view);
                return;
            }
            case 22: {
                Prima1.sendChannel3(target, view);
                return;
            }
            case 21: {
                Prima1.sendChannel2(target, view);
                return;
            }
            // Index 20 is sendChannel1 and 19 is sendMenuLeft, matching Insignia2ClickListener but
            // the reverse of Insignia1ClickListener.
            case 20: {
                Prima1.sendChannel1(target, view);
                return;
            }
            case 19: {
                Prima1.sendMenuLeft(target, view);
                return;
            }
            case 18: {
                Prima1.sendMenu(target, view);
                return;
            }
            case 17: {
                Prima1.sendVolumeDown(target, view);
                return;
            }
            case 16: {
                Prima1.sendVolumeUp(target, view);
                return;
            }
            case 15: {
                Prima1.sendChannelDown(target, view);
                return;
            }
            case 14: {
                Prima1.sendChannelUp(target, view);
                return;
            }
            case 13: {
                Prima1.toggleDialpadMenus(target, view);
                return;
            }
            case 12: {
                Prima1.sendBlue(target, view);
                return;
            }
            case 11: {
                Prima1.openMainActivity(target, view);
                return;
            }
            case 10: {
                Prima1.sendYellow(target, view);
                return;
            }
            case 9: {
                Prima1.sendRed(target, view);
                return;
            }
            case 8: {
                Prima1.sendGreen(target, view);
                return;
            }
            case 7: {
                Prima1.sendChannelList(target, view);
                return;
            }
            case 6: {
                Prima1.sendButtonAV(target, view);
                return;
            }
            case 5: {
                Prima1.toggleMute(target, view);
                return;
            }
            case 4: {
                Prima1.sendMenuOk(target, view);
                return;
            }
            case 3: {
                Prima1.sendMenuDown(target, view);
                return;
            }
            case 2: {
                Prima1.sendMenuUp(target, view);
                return;
            }
            case 1: {
                Prima1.sendMenuRight(target, view);
                return;
            }
            // Label with no statements: 0 falls out of the switch instead of returning within it.
            case 0: 
        }
        // Reached only when commandIndex is 0, because the default and every other case return first.
        Prima1.togglePower(target, view);
    }
}
