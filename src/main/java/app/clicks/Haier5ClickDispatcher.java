package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier5;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Haier5ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction; selects which press handler the click reaches.
     */
    public final int index;
    public final Haier5 target;

    /**
     * Accepts any int and any target, null included; nothing is checked before a click.
     */
    public Haier5ClickDispatcher(Haier5 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        Haier5 f = this.target;
        // Slot 0 is pressPower and slot 6 pressAvButton here; all other slots follow the shared 0
        // to 28 order.
        switch (i) {
            case 0: Haier5.pressPower(f, v); break;
            case 1: Haier5.pressMenuRight(f, v); break;
            case 2: Haier5.pressMenuUp(f, v); break;
            case 3: Haier5.pressMenuDown(f, v); break;
            case 4: Haier5.pressMenuOk(f, v); break;
            case 5: Haier5.pressMute(f, v); break;
            case 6: Haier5.pressAvButton(f, v); break;
            case 7: Haier5.pressChannelList(f, v); break;
            case 8: Haier5.pressGreen(f, v); break;
            case 9: Haier5.pressRed(f, v); break;
            case 10: Haier5.pressYellow(f, v); break;
            case 11: Haier5.openMainActivity(f, v); break;
            case 12: Haier5.pressBlue(f, v); break;
            case 13: Haier5.toggleDialpadMenus(f, v); break;
            case 14: Haier5.pressChannelUp(f, v); break;
            case 15: Haier5.pressChannelDown(f, v); break;
            case 16: Haier5.pressVolumeUp(f, v); break;
            case 17: Haier5.pressVolumeDown(f, v); break;
            case 18: Haier5.pressMenu(f, v); break;
            case 19: Haier5.pressMenuLeft(f, v); break;
            case 20: Haier5.pressChannel1(f, v); break;
            case 21: Haier5.pressChannel2(f, v); break;
            case 22: Haier5.pressChannel3(f, v); break;
            case 23: Haier5.pressChannel4(f, v); break;
            case 24: Haier5.pressChannel5(f, v); break;
            case 25: Haier5.pressChannel6(f, v); break;
            case 26: Haier5.pressChannel7(f, v); break;
            case 27: Haier5.pressChannel8(f, v); break;
            case 28: Haier5.pressChannel9(f, v); break;
            // Index 29 and every other unmatched value send channel 0.
            default: Haier5.pressChannel0(f, v); break;
        }
    }
}
