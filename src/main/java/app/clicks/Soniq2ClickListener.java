/*
 * Dispatches a click to one of Soniq2's static handlers, selected by an index fixed when the
 * listener is created. The listener stores the Soniq2 instance and passes it, with the clicked
 * view, to the chosen method. It uses the shared slot layout: controls at 0 to 19, sendChannel1 to
 * sendChannel9 at 20 to 28. Any index outside that range, negative or larger, calls sendChannel0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq2;

public final class Soniq2ClickListener implements View.OnClickListener {
    /**
     * The same instance is passed to every handler call, so the listener itself holds no per-click
     * state.
     */
    public final Soniq2 model;
    /**
     * Final, so the button-to-action mapping is set once at construction and cannot drift later.
     */
    public final int index;
    public Soniq2ClickListener(Soniq2 model, int index) {
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Slot 13 calls toggleDialpadMenus and slot 11 calls openMainActivity; the digit slots
        // follow the 19 + n rule, so index 25 calls sendChannel6.
        switch (this.index) {
            case 0:
                Soniq2.togglePower(this.model, view);
                break;
            case 1:
                Soniq2.sendMenuRight(this.model, view);
                break;
            case 2:
                Soniq2.sendMenuUp(this.model, view);
                break;
            case 3:
                Soniq2.sendMenuDown(this.model, view);
                break;
            case 4:
                Soniq2.sendMenuOk(this.model, view);
                break;
            case 5:
                Soniq2.toggleMute(this.model, view);
                break;
            case 6:
                Soniq2.sendButtonAv(this.model, view);
                break;
            case 7:
                Soniq2.sendChannelList(this.model, view);
                break;
            case 8:
                Soniq2.sendGreen(this.model, view);
                break;
            case 9:
                Soniq2.sendRed(this.model, view);
                break;
            case 10:
                Soniq2.sendYellow(this.model, view);
                break;
            case 11:
                Soniq2.openMainActivity(this.model, view);
                break;
            case 12:
                Soniq2.sendBlue(this.model, view);
                break;
            case 13:
                Soniq2.toggleDialpadMenus(this.model, view);
                break;
            case 14:
                Soniq2.sendChannelUp(this.model, view);
                break;
            case 15:
                Soniq2.sendChannelDown(this.model, view);
                break;
            case 16:
                Soniq2.sendVolumeUp(this.model, view);
                break;
            case 17:
                Soniq2.sendVolumeDown(this.model, view);
                break;
            case 18:
                Soniq2.sendMenu(this.model, view);
                break;
            case 19:
                Soniq2.sendMenuLeft(this.model, view);
                break;
            case 20:
                Soniq2.sendChannel1(this.model, view);
                break;
            case 21:
                Soniq2.sendChannel2(this.model, view);
                break;
            case 22:
                Soniq2.sendChannel3(this.model, view);
                break;
            case 23:
                Soniq2.sendChannel4(this.model, view);
                break;
            case 24:
                Soniq2.sendChannel5(this.model, view);
                break;
            case 25:
                Soniq2.sendChannel6(this.model, view);
                break;
            case 26:
                Soniq2.sendChannel7(this.model, view);
                break;
            case 27:
                Soniq2.sendChannel8(this.model, view);
                break;
            case 28:
                Soniq2.sendChannel9(this.model, view);
                break;
            // Reached by 29 and by every value not matched above, so each of them calls
            // sendChannel0.
            default:
                Soniq2.sendChannel0(this.model, view);
                break;
        }
    }
}
