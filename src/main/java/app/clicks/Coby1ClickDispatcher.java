/*
 * Maps one integer code per listener to one press method on a Coby_1 instance, so several buttons
 * can share this class while each keeps its own code. Nothing is shared between instances: the
 * code and the target are fixed in the constructor and read again on each click. Codes 0 to 28
 * each select a named method, and any other value selects the channel-zero call.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_1;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Coby1ClickDispatcher implements View.OnClickListener {
    /**
     * Never changes after construction; an out-of-range value is accepted silently and treated as
     * the channel-zero button.
     */
    public final int index;
    /**
     * Called as an instance receiver, so a null value here fails with NullPointerException when
     * the button is first clicked.
     */
    public final Coby_1 target;

    public Coby1ClickDispatcher(Coby_1 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Order of the cases defines the code table that callers must follow when building
        // dispatchers; renumbering a case rewires every button created with that code.
        switch (index) {
            case 0: target.togglePower(v); break;
            case 1: target.pressMenuRight(v); break;
            case 2: target.pressMenuUp(v); break;
            case 3: target.pressMenuDown(v); break;
            case 4: target.pressMenuOk(v); break;
            case 5: target.pressMute(v); break;
            case 6: target.pressButtonAv(v); break;
            case 7: target.pressChannelList(v); break;
            case 8: target.pressGreen(v); break;
            case 9: target.pressRed(v); break;
            case 10: target.pressYellow(v); break;
            case 11: target.openMainActivity(v); break;
            case 12: target.pressBlue(v); break;
            case 13: target.toggleDialpadMenus(v); break;
            case 14: target.pressChannelUp(v); break;
            case 15: target.pressChannelDown(v); break;
            case 16: target.pressVolumeUp(v); break;
            case 17: target.pressVolumeDown(v); break;
            case 18: target.pressMenu(v); break;
            case 19: target.pressMenuLeft(v); break;
            // Channel digits 1 to 9 use codes 20 to 28, code minus 19; for example code 22 calls
            // pressChannel3.
            case 20: target.pressChannel1(v); break;
            case 21: target.pressChannel2(v); break;
            case 22: target.pressChannel3(v); break;
            case 23: target.pressChannel4(v); break;
            case 24: target.pressChannel5(v); break;
            case 25: target.pressChannel6(v); break;
            case 26: target.pressChannel7(v); break;
            case 27: target.pressChannel8(v); break;
            case 28: target.pressChannel9(v); break;
            // Reached by every code not listed above, so both 29 and -1 press channel 0.
            default: target.pressChannel0(v); break;
        }
    }
}
