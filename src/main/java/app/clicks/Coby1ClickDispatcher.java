package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_1;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Coby1ClickDispatcher implements View.OnClickListener {
    /**
     * Final index read on every click; one instance is tied to one action.
     */
    public final int index;
    public final Coby_1 target;

    /**
     * Stores its arguments only; a null target or odd index is not rejected here.
     */
    public Coby1ClickDispatcher(Coby_1 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        Coby_1 f = this.target;
        // Handlers here are named press, except slots 0, 11 and 13, which keep the shared names
        // used elsewhere.
        switch (i) {
            case 0: Coby_1.togglePower(f, v); break;
            case 1: Coby_1.pressMenuRight(f, v); break;
            case 2: Coby_1.pressMenuUp(f, v); break;
            case 3: Coby_1.pressMenuDown(f, v); break;
            case 4: Coby_1.pressMenuOk(f, v); break;
            case 5: Coby_1.pressMute(f, v); break;
            case 6: Coby_1.pressButtonAv(f, v); break;
            case 7: Coby_1.pressChannelList(f, v); break;
            case 8: Coby_1.pressGreen(f, v); break;
            case 9: Coby_1.pressRed(f, v); break;
            case 10: Coby_1.pressYellow(f, v); break;
            case 11: Coby_1.openMainActivity(f, v); break;
            case 12: Coby_1.pressBlue(f, v); break;
            case 13: Coby_1.toggleDialpadMenus(f, v); break;
            case 14: Coby_1.pressChannelUp(f, v); break;
            case 15: Coby_1.pressChannelDown(f, v); break;
            case 16: Coby_1.pressVolumeUp(f, v); break;
            case 17: Coby_1.pressVolumeDown(f, v); break;
            case 18: Coby_1.pressMenu(f, v); break;
            case 19: Coby_1.pressMenuLeft(f, v); break;
            case 20: Coby_1.pressChannel1(f, v); break;
            case 21: Coby_1.pressChannel2(f, v); break;
            case 22: Coby_1.pressChannel3(f, v); break;
            case 23: Coby_1.pressChannel4(f, v); break;
            case 24: Coby_1.pressChannel5(f, v); break;
            case 25: Coby_1.pressChannel6(f, v); break;
            case 26: Coby_1.pressChannel7(f, v); break;
            case 27: Coby_1.pressChannel8(f, v); break;
            case 28: Coby_1.pressChannel9(f, v); break;
            // Every index not listed, including negatives, sends channel 0.
            default: Coby_1.pressChannel0(f, v); break;
        }
    }
}
