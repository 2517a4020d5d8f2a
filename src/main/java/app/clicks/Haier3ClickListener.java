/*
 * Routes each click to a static Haier3 handler selected by the listener's fixed index, passing
 * along the Haier3 instance stored at construction and the clicked view. The control handlers fill
 * slots 0 to 19 and sendCh1 to sendCh9 fill 20 to 28. Every other index, negative or too large,
 * ends in sendCh0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier3;

public final class Haier3ClickListener implements View.OnClickListener {
    public final Haier3 model;
    /**
     * Fixed for the listener's lifetime; only 0–28 reach distinct handlers, and every other value
     * shares the default.
     */
    public final int index;
    public Haier3ClickListener(Haier3 model, int index){
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view){
        // Digit n sits at 19 + n; for example, index 28 calls sendCh9 and index 20 calls sendCh1.
        switch(this.index){
            case 0: Haier3.togglePower(this.model, view); break;
            case 1: Haier3.sendMenuRight(this.model, view); break;
            case 2: Haier3.sendMenuUp(this.model, view); break;
            case 3: Haier3.sendMenuDown(this.model, view); break;
            case 4: Haier3.sendMenuOk(this.model, view); break;
            case 5: Haier3.toggleMute(this.model, view); break;
            case 6: Haier3.sendButtonAv(this.model, view); break;
            case 7: Haier3.sendChannelList(this.model, view); break;
            case 8: Haier3.sendGreen(this.model, view); break;
            case 9: Haier3.sendRed(this.model, view); break;
            case 10: Haier3.sendYellow(this.model, view); break;
            case 11: Haier3.openMainActivity(this.model, view); break;
            case 12: Haier3.sendBlue(this.model, view); break;
            case 13: Haier3.toggleDialpadMenus(this.model, view); break;
            case 14: Haier3.sendChannelUp(this.model, view); break;
            case 15: Haier3.sendChannelDown(this.model, view); break;
            case 16: Haier3.sendVolumeUp(this.model, view); break;
            case 17: Haier3.sendVolumeDown(this.model, view); break;
            case 18: Haier3.sendMenu(this.model, view); break;
            case 19: Haier3.sendMenuLeft(this.model, view); break;
            case 20: Haier3.sendCh1(this.model, view); break;
            case 21: Haier3.sendCh2(this.model, view); break;
            case 22: Haier3.sendCh3(this.model, view); break;
            case 23: Haier3.sendCh4(this.model, view); break;
            case 24: Haier3.sendCh5(this.model, view); break;
            case 25: Haier3.sendCh6(this.model, view); break;
            case 26: Haier3.sendCh7(this.model, view); break;
            case 27: Haier3.sendCh8(this.model, view); break;
            case 28: Haier3.sendCh9(this.model, view); break;
            // Catches 29 and every unmatched value, so all of them invoke sendCh0.
            default: Haier3.sendCh0(this.model, view); break;
        }
    }
}
