/*
 * Links a Westinghouse_5 instance and a button index, and on click calls the matching static
 * Westinghouse_5 handler with the model and the clicked view. Slots 0 to 19 hold power,
 * navigation, mute, colour, volume and menu handlers, and 20 to 28 hold sendChannel1 to
 * sendChannel9. Every other index, negatives included, ends in sendChannel0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_5;

public final class Westinghouse5ClickListener implements View.OnClickListener {
    public final Westinghouse_5 model;
    /**
     * Chooses the handler and stays fixed; only the values 0–28 reach distinct methods.
     */
    public final int index;

    public Westinghouse5ClickListener(Westinghouse_5 model, int index){
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view){
        // Digit n sits at 19 + n; for example, index 27 calls sendChannel8 and index 20 calls
        // sendChannel1.
        switch (this.index){
            case 0: Westinghouse_5.togglePower(this.model, view); break;
            case 1: Westinghouse_5.sendMenuRight(this.model, view); break;
            case 2: Westinghouse_5.sendMenuUp(this.model, view); break;
            case 3: Westinghouse_5.sendMenuDown(this.model, view); break;
            case 4: Westinghouse_5.sendMenuOk(this.model, view); break;
            case 5: Westinghouse_5.toggleMute(this.model, view); break;
            case 6: Westinghouse_5.sendButtonAv(this.model, view); break;
            case 7: Westinghouse_5.sendChannelList(this.model, view); break;
            case 8: Westinghouse_5.sendGreen(this.model, view); break;
            case 9: Westinghouse_5.sendRed(this.model, view); break;
            case 10: Westinghouse_5.sendYellow(this.model, view); break;
            case 11: Westinghouse_5.openMainActivity(this.model, view); break;
            case 12: Westinghouse_5.sendBlue(this.model, view); break;
            case 13: Westinghouse_5.toggleDialpadMenus(this.model, view); break;
            case 14: Westinghouse_5.sendChannelUp(this.model, view); break;
            case 15: Westinghouse_5.sendChannelDown(this.model, view); break;
            case 16: Westinghouse_5.sendVolumeUp(this.model, view); break;
            case 17: Westinghouse_5.sendVolumeDown(this.model, view); break;
            case 18: Westinghouse_5.sendMenu(this.model, view); break;
            case 19: Westinghouse_5.sendMenuLeft(this.model, view); break;
            case 20: Westinghouse_5.sendChannel1(this.model, view); break;
            case 21: Westinghouse_5.sendChannel2(this.model, view); break;
            case 22: Westinghouse_5.sendChannel3(this.model, view); break;
            case 23: Westinghouse_5.sendChannel4(this.model, view); break;
            case 24: Westinghouse_5.sendChannel5(this.model, view); break;
            case 25: Westinghouse_5.sendChannel6(this.model, view); break;
            case 26: Westinghouse_5.sendChannel7(this.model, view); break;
            case 27: Westinghouse_5.sendChannel8(this.model, view); break;
            case 28: Westinghouse_5.sendChannel9(this.model, view); break;
            // Covers 29 and every unlisted value, so all of them call sendChannel0.
            default: Westinghouse_5.sendChannel0(this.model, view); break;
        }
    }
}
