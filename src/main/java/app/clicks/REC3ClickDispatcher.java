package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC3;

/**
 * Click listener mapping a fixed index to one static press method on REC3.
 */
public final class REC3ClickDispatcher implements View.OnClickListener {
    public final REC3 target;
    public final int clickIndex;

    /**
     * Each button needs its own instance with its own index. Both fields are final and set only
     * here.
     */
    public REC3ClickDispatcher(REC3 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    // Numbering is by position. Moving a case reassigns that button's action, because nothing ties
    // the index to the view.
    switch (clickIndex) {
            case 0 -> REC3.togglePower(target, v);
            case 1 -> REC3.pressMenuRight(target, v);
            case 2 -> REC3.pressMenuUp(target, v);
            case 3 -> REC3.pressMenuDown(target, v);
            case 4 -> REC3.pressMenuOk(target, v);
            case 5 -> REC3.toggleMute(target, v);
            case 6 -> REC3.pressButtonAv(target, v);
            case 7 -> REC3.pressChannelList(target, v);
            case 8 -> REC3.pressGreen(target, v);
            case 9 -> REC3.pressRed(target, v);
            case 10 -> REC3.pressYellow(target, v);
            case 11 -> REC3.openMainActivity(target, v);
            case 12 -> REC3.pressBlue(target, v);
            case 13 -> REC3.toggleDialpadMenus(target, v);
            case 14 -> REC3.pressChannelUp(target, v);
            case 15 -> REC3.pressChannelDown(target, v);
            case 16 -> REC3.pressVolumeUp(target, v);
            case 17 -> REC3.pressVolumeDown(target, v);
            case 18 -> REC3.pressMenu(target, v);
            case 19 -> REC3.pressMenuLeft(target, v);
            case 20 -> REC3.pressNumber1(target, v);
            case 21 -> REC3.pressNumber2(target, v);
            case 22 -> REC3.pressNumber3(target, v);
            case 23 -> REC3.pressNumber4(target, v);
            case 24 -> REC3.pressNumber5(target, v);
            case 25 -> REC3.pressNumber6(target, v);
            case 26 -> REC3.pressNumber7(target, v);
            case 27 -> REC3.pressNumber8(target, v);
            case 28 -> REC3.pressNumber9(target, v);
            // The default takes 29 and any out-of-range index, so those press number 0.
            default -> REC3.pressNumber0(target, v);
        }
    }
}
