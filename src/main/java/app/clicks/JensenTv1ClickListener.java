/*
 * Binds a JensenTv1 instance and a button index, and on click calls the JensenTv1 static handler
 * for that index with the model and the clicked view. Slot 0 calls sendPower, slots 1 to 19 cover
 * navigation, mute, colour, volume and menu handlers, and slots 20 to 28 call sendChannel1 to
 * sendChannel9. Any other index falls through to sendChannel0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.JensenTv1;

public final class JensenTv1ClickListener implements View.OnClickListener {
    public final JensenTv1 model;
    /**
     * Set once in the constructor; the switch below reads it on every click, so changing the
     * layout requires changing every place that builds these listeners.
     */
    public final int index;
    public JensenTv1ClickListener(JensenTv1 model, int index){
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view){
        // Example: index 26 is 19 + 7, so it calls sendChannel7; index 13 calls toggleDialpadMenu.
        switch(this.index){
            case 0: JensenTv1.sendPower(this.model, view); break;
            case 1: JensenTv1.sendMenuRight(this.model, view); break;
            case 2: JensenTv1.sendMenuUp(this.model, view); break;
            case 3: JensenTv1.sendMenuDown(this.model, view); break;
            case 4: JensenTv1.sendMenuOk(this.model, view); break;
            case 5: JensenTv1.toggleMute(this.model, view); break;
            case 6: JensenTv1.sendButtonAv(this.model, view); break;
            case 7: JensenTv1.sendChannelList(this.model, view); break;
            case 8: JensenTv1.sendGreen(this.model, view); break;
            case 9: JensenTv1.sendRed(this.model, view); break;
            case 10: JensenTv1.sendYellow(this.model, view); break;
            case 11: JensenTv1.openMainActivity(this.model, view); break;
            case 12: JensenTv1.sendBlue(this.model, view); break;
            case 13: JensenTv1.toggleDialpadMenu(this.model, view); break;
            case 14: JensenTv1.sendChannelUp(this.model, view); break;
            case 15: JensenTv1.sendChannelDown(this.model, view); break;
            case 16: JensenTv1.sendVolumeUp(this.model, view); break;
            case 17: JensenTv1.sendVolumeDown(this.model, view); break;
            case 18: JensenTv1.sendMenu(this.model, view); break;
            case 19: JensenTv1.sendMenuLeft(this.model, view); break;
            case 20: JensenTv1.sendChannel1(this.model, view); break;
            case 21: JensenTv1.sendChannel2(this.model, view); break;
            case 22: JensenTv1.sendChannel3(this.model, view); break;
            case 23: JensenTv1.sendChannel4(this.model, view); break;
            case 24: JensenTv1.sendChannel5(this.model, view); break;
            case 25: JensenTv1.sendChannel6(this.model, view); break;
            case 26: JensenTv1.sendChannel7(this.model, view); break;
            case 27: JensenTv1.sendChannel8(this.model, view); break;
            case 28: JensenTv1.sendChannel9(this.model, view); break;
            // Covers index 29 and every unlisted value, negatives included, by calling
            // sendChannel0.
            default: JensenTv1.sendChannel0(this.model, view); break;
        }
    }
}
