/*
 * Turns a click on one remote button into a call to a static ApexModel_2 handler, chosen by an
 * index fixed when the listener is built. One listener is made per view and holds the shared
 * ApexModel_2 instance plus that view's index. onClick passes both the model and the clicked view
 * to the chosen method. Indices 0 to 28 each name a handler, and every other value, negatives
 * included, reaches sendDigit0, so whoever assigns indices must follow this exact layout.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_2;

public final class ApexModelClickListener implements View.OnClickListener {
    /**
     * Passed as the first argument to every handler; the listener keeps no other state, so many
     * listeners can share one model.
     */
    public final ApexModel_2 model;
    /**
     * Picks the handler and is final, so a listener always triggers the same action for its whole
     * life.
     */
    public final int index;
    public ApexModelClickListener(ApexModel_2 model, int index){
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view){
        // Slots 0–19 hold power, navigation, colour, volume and menu handlers, and 20–28 hold
        // digits 1–9 in order, so digit n sits at 19 + n; for example, index 24 calls sendDigit5.
        switch (this.index) {
            case 0:
                ApexModel_2.togglePower(this.model, view);
                break;
            case 1:
                ApexModel_2.sendMenuRight(this.model, view);
                break;
            case 2:
                ApexModel_2.sendMenuUp(this.model, view);
                break;
            case 3:
                ApexModel_2.sendMenuDown(this.model, view);
                break;
            case 4:
                ApexModel_2.sendMenuOk(this.model, view);
                break;
            case 5:
                ApexModel_2.toggleMute(this.model, view);
                break;
            case 6:
                ApexModel_2.sendButtonAv(this.model, view);
                break;
            case 7:
                ApexModel_2.sendChannelList(this.model, view);
                break;
            case 8:
                ApexModel_2.sendGreen(this.model, view);
                break;
            case 9:
                ApexModel_2.sendRed(this.model, view);
                break;
            case 10:
                ApexModel_2.sendYellow(this.model, view);
                break;
            case 11:
                ApexModel_2.openMainActivity(this.model, view);
                break;
            case 12:
                ApexModel_2.sendBlue(this.model, view);
                break;
            case 13:
                ApexModel_2.toggleDialpad(this.model, view);
                break;
            case 14:
                ApexModel_2.sendChannelUp(this.model, view);
                break;
            case 15:
                ApexModel_2.sendChannelDown(this.model, view);
                break;
            case 16:
                ApexModel_2.sendVolumeUp(this.model, view);
                break;
            case 17:
                ApexModel_2.sendVolumeDown(this.model, view);
                break;
            case 18:
                ApexModel_2.sendMenu(this.model, view);
                break;
            case 19:
                ApexModel_2.sendMenuLeft(this.model, view);
                break;
            case 20:
                ApexModel_2.sendDigit1(this.model, view);
                break;
            case 21:
                ApexModel_2.sendDigit2(this.model, view);
                break;
            case 22:
                ApexModel_2.sendDigit3(this.model, view);
                break;
            case 23:
                ApexModel_2.sendDigit4(this.model, view);
                break;
            case 24:
                ApexModel_2.sendDigit5(this.model, view);
                break;
            case 25:
                ApexModel_2.sendDigit6(this.model, view);
                break;
            case 26:
                ApexModel_2.sendDigit7(this.model, view);
                break;
            case 27:
                ApexModel_2.sendDigit8(this.model, view);
                break;
            case 28:
                ApexModel_2.sendDigit9(this.model, view);
                break;
            // Reached by index 29 and by any value not listed above, so a mistyped index quietly
            // becomes the digit 0 handler instead of failing.
            default:
                ApexModel_2.sendDigit0(this.model, view);
                break;
        }
    }
}
