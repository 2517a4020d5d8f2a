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
            case 0: f.togglePower(v); break;
            case 1: f.pressMenuRight(v); break;
            case 2: f.pressMenuUp(v); break;
            case 3: f.pressMenuDown(v); break;
            case 4: f.pressMenuOk(v); break;
            case 5: f.pressMute(v); break;
            case 6: f.pressButtonAv(v); break;
            case 7: f.pressChannelList(v); break;
            case 8: f.pressGreen(v); break;
            case 9: f.pressRed(v); break;
            case 10: f.pressYellow(v); break;
            case 11: f.openMainActivity(v); break;
            case 12: f.pressBlue(v); break;
            case 13: f.toggleDialpadMenus(v); break;
            case 14: f.pressChannelUp(v); break;
            case 15: f.pressChannelDown(v); break;
            case 16: f.pressVolumeUp(v); break;
            case 17: f.pressVolumeDown(v); break;
            case 18: f.pressMenu(v); break;
            case 19: f.pressMenuLeft(v); break;
            case 20: f.pressChannel1(v); break;
            case 21: f.pressChannel2(v); break;
            case 22: f.pressChannel3(v); break;
            case 23: f.pressChannel4(v); break;
            case 24: f.pressChannel5(v); break;
            case 25: f.pressChannel6(v); break;
            case 26: f.pressChannel7(v); break;
            case 27: f.pressChannel8(v); break;
            case 28: f.pressChannel9(v); break;
            // Every index not listed, including negatives, sends channel 0.
            default: f.pressChannel0(v); break;
        }
    }
}
