/*
 * Forwards clicks to JensenTv2's static handlers, choosing one by the index given at construction
 * and passing the stored JensenTv2 instance together with the clicked view. Slot 0 calls
 * togglePower and slot 5 calls sendMute, and 20 to 28 call sendChannel1 to sendChannel9. Any other
 * value lands on sendChannel0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.JensenTv2;

public final class JensenTv2ClickListener implements View.OnClickListener {
    public final JensenTv2 model;
    /**
     * Decides the handler for this listener and never changes, so one instance stays tied to one
     * button.
     */
    public final int index;
    public JensenTv2ClickListener(JensenTv2 model, int index){
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view){
        // Digit handlers begin at slot 20, so digit n is at 19 + n; index 21, for example, calls
        // sendChannel2.
        switch(this.index){
            case 0: JensenTv2.togglePower(this.model, view); break;
            case 1: JensenTv2.sendMenuRight(this.model, view); break;
            case 2: JensenTv2.sendMenuUp(this.model, view); break;
            case 3: JensenTv2.sendMenuDown(this.model, view); break;
            case 4: JensenTv2.sendMenuOk(this.model, view); break;
            case 5: JensenTv2.sendMute(this.model, view); break;
            case 6: JensenTv2.sendButtonAv(this.model, view); break;
            case 7: JensenTv2.sendChannelList(this.model, view); break;
            case 8: JensenTv2.sendGreen(this.model, view); break;
            case 9: JensenTv2.sendRed(this.model, view); break;
            case 10: JensenTv2.sendYellow(this.model, view); break;
            case 11: JensenTv2.openMainActivity(this.model, view); break;
            case 12: JensenTv2.sendBlue(this.model, view); break;
            case 13: JensenTv2.toggleDialpad(this.model, view); break;
            case 14: JensenTv2.sendChannelUp(this.model, view); break;
            case 15: JensenTv2.sendChannelDown(this.model, view); break;
            case 16: JensenTv2.sendVolumeUp(this.model, view); break;
            case 17: JensenTv2.sendVolumeDown(this.model, view); break;
            case 18: JensenTv2.sendMenu(this.model, view); break;
            case 19: JensenTv2.sendMenuLeft(this.model, view); break;
            case 20: JensenTv2.sendChannel1(this.model, view); break;
            case 21: JensenTv2.sendChannel2(this.model, view); break;
            case 22: JensenTv2.sendChannel3(this.model, view); break;
            case 23: JensenTv2.sendChannel4(this.model, view); break;
            case 24: JensenTv2.sendChannel5(this.model, view); break;
            case 25: JensenTv2.sendChannel6(this.model, view); break;
            case 26: JensenTv2.sendChannel7(this.model, view); break;
            case 27: JensenTv2.sendChannel8(this.model, view); break;
            case 28: JensenTv2.sendChannel9(this.model, view); break;
            // Reached by 29 and by every unmatched index, so each one calls sendChannel0.
            default:JensenTv2.sendChannel0(this.model, view); break;
        }
    }
}
