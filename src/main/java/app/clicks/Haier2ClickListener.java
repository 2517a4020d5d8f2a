/*
 * Sends a click to one of Haier2's static press handlers, chosen by an index fixed at
 * construction. Each listener holds the Haier2 instance and its own index, and onClick passes both
 * the model and the clicked view along. Indices 0 to 28 each name one handler, and every other
 * value reaches pressChannel0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier2;

public final class Haier2ClickListener implements View.OnClickListener {
    public final Haier2 model;
    /**
     * Uses the same slot layout as the ApexModel_2 listener: controls at 0–19 and pressChannel1 to
     * pressChannel9 at 20–28.
     */
    public final int index;
    public Haier2ClickListener(Haier2 model, int index){
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view){
        // Slot 20 holds channel digit 1, so digit n is at 19 + n; for example, index 23 calls
        // pressChannel4.
        switch(this.index){
            case 0: Haier2.togglePower(this.model, view); break;
            case 1: Haier2.pressMenuRight(this.model, view); break;
            case 2: Haier2.pressMenuUp(this.model, view); break;
            case 3: Haier2.pressMenuDown(this.model, view); break;
            case 4: Haier2.pressMenuOk(this.model, view); break;
            case 5: Haier2.toggleMute(this.model, view); break;
            case 6: Haier2.pressAv(this.model, view); break;
            case 7: Haier2.pressChannelList(this.model, view); break;
            case 8: Haier2.pressGreen(this.model, view); break;
            case 9: Haier2.pressRed(this.model, view); break;
            case 10: Haier2.pressYellow(this.model, view); break;
            case 11: Haier2.openMainActivity(this.model, view); break;
            case 12: Haier2.pressBlue(this.model, view); break;
            case 13: Haier2.toggleDialpadMenus(this.model, view); break;
            case 14: Haier2.pressChannelUp(this.model, view); break;
            case 15: Haier2.pressChannelDown(this.model, view); break;
            case 16: Haier2.pressVolumeUp(this.model, view); break;
            case 17: Haier2.pressVolumeDown(this.model, view); break;
            case 18: Haier2.pressMenu(this.model, view); break;
            case 19: Haier2.pressMenuLeft(this.model, view); break;
            case 20: Haier2.pressChannel1(this.model, view); break;
            case 21: Haier2.pressChannel2(this.model, view); break;
            case 22: Haier2.pressChannel3(this.model, view); break;
            case 23: Haier2.pressChannel4(this.model, view); break;
            case 24: Haier2.pressChannel5(this.model, view); break;
            case 25: Haier2.pressChannel6(this.model, view); break;
            case 26: Haier2.pressChannel7(this.model, view); break;
            case 27: Haier2.pressChannel8(this.model, view); break;
            case 28: Haier2.pressChannel9(this.model, view); break;
            // Index 29, and any unmatched value including negatives, calls pressChannel0, so an
            // out-of-range index still produces a digit press.
            default: Haier2.pressChannel0(this.model, view); break;
        }
    }
}
