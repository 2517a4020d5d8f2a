/*
 * Maps a fixed button index to one static handler on an Insignia2 fragment and calls it with that
 * fragment and the clicked view. The fragment and index are bound when the listener is constructed
 * and never change, so each instance always issues the same call. The switch returns from every
 * case between 1 and 28, sends unlisted values to sendChannel0, and lets 0 fall out to togglePower
 * after the switch.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia2;

// Routes a button click to the Insignia2 handler chosen by commandIndex.
public final class Insignia2ClickListener
implements View.OnClickListener {
    /**
     * Final and assigned only in the constructor. Values 0 to 28 each have their own handler, and
     * all other values share the default.
     */
    public final int commandIndex;
    /**
     * Stored without a null check and forwarded unchanged to the chosen handler.
     */
    public final Insignia2 target;

    public Insignia2ClickListener(Insignia2 target, int n) {
        this.commandIndex = n;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are final, so reading them into locals first gives the same values the
        // fields hold and does not alter the dispatch.
        int n = this.commandIndex;
        Insignia2 target = this.target;
        switch (n) {
            // Taken for any index below 0 or above 28; for instance, 29 calls sendChannel0.
            default: {
                Insignia2.sendChannel0(target, view);
                return;
            }
            case 28: {
                Insignia2.sendChannel9(target, view);
                return;
            }
            case 27: {
                Insignia2.sendChannel8(target, view);
                return;
            }
            case 26: {
                Insignia2.sendChannel7(target, view);
                return;
            }
            case 25: {
                Insignia2.sendChannel6(target, view);
                return;
            }
            case 24: {
                Insignia2.sendChannel5(target, view);
                return;
            }
            case 23: {
                Insignia2.sendChannel4(target, view);
                return;
            }
            case 22: {
                Insignia2.sendChannel3(target, view);
                return;
            }
            case 21: {
                Insignia2.sendChannel2(target, view);
                return;
            }
            // Index 20 calls sendChannel1 and 19 calls sendMenuLeft here, whereas
            // Insignia1ClickListener assigns those two indexes the other way round.
            case 20: {
                Insignia2.sendChannel1(target, view);
                return;
            }
            case 19: {
                Insignia2.sendMenuLeft(target, view);
                return;
            }
            case 18: {
                Insignia2.sendMenu(target, view);
                return;
            }
            case 17: {
                Insignia2.sendVolumeDown(target, view);
                return;
            }
            case 16: {
                Insignia2.sendVolumeUp(target, view);
                return;
            }
            case 15: {
                Insignia2.sendChannelDown(target, view);
                return;
            }
            case 14: {
                Insignia2.sendChannelUp(target, view);
                return;
            }
            case 13: {
                Insignia2.toggleDialpadMenus(target, view);
                return;
            }
            case 12: {
                Insignia2.sendBlue(target, view);
                return;
            }
            case 11: {
                Insignia2.openMainActivity(target, view);
                return;
            }
            case 10: {
                Insignia2.sendYellow(target, view);
                return;
            }
            case 9: {
                Insignia2.sendRed(target, view);
                return;
            }
            case 8: {
                Insignia2.sendGreen(target, view);
                return;
            }
            case 7: {
                Insignia2.sendChannelList(target, view);
                return;
            }
            case 6: {
                Insignia2.sendButtonAv(target, view);
                return;
            }
            case 5: {
                Insignia2.toggleMute(target, view);
                return;
            }
            case 4: {
                Insignia2.sendMenuOk(target, view);
                return;
            }
            case 3: {
                Insignia2.sendMenuDown(target, view);
                return;
            }
            case 2: {
                Insignia2.sendMenuUp(target, view);
                return;
            }
            case 1: {
                Insignia2.sendMenuRight(target, view);
                return;
            }
            // Empty label: 0 exits the switch and reaches the togglePower call below, the only
            // path that does.
            case 0: 
        }
        Insignia2.togglePower(target, view);
    }
}
