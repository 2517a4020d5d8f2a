/*
 * Maps clicks on the Orient3 remote to static methods on Orient3, passing the stored fragment and
 * the clicked View. Its index layout differs from the other dispatchers here. Index 7 is
 * pressIndex, channel list moves to 8, and openMainActivity stays at 11 between red and yellow, so
 * the same button has a different index here than in the Haier or REC dispatchers. pressChannel0
 * and pressChannel9 have no case here and are reached from Orient3ToggleClickDispatcher instead.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient3;

public final class Orient3ClickDispatcher implements View.OnClickListener {
    public final Orient3 target;
    public final int clickIndex;

    public Orient3ClickDispatcher(Orient3 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    // Digits 1 to 7 sit at 21 to 27, so digit d is at index 20 + d, one higher than in layouts
    // without pressIndex.
    switch (clickIndex) {
            case 0 -> Orient3.pressPower(target, v);
            case 1 -> Orient3.pressMenuRight(target, v);
            case 2 -> Orient3.pressMenuUp(target, v);
            case 3 -> Orient3.pressMenuDown(target, v);
            case 4 -> Orient3.pressMenuOk(target, v);
            case 5 -> Orient3.pressMute(target, v);
            case 6 -> Orient3.pressAv(target, v);
            case 7 -> Orient3.pressIndex(target, v);
            case 8 -> Orient3.pressChannelList(target, v);
            case 9 -> Orient3.pressGreen(target, v);
            case 10 -> Orient3.pressRed(target, v);
            case 11 -> Orient3.openMainActivity(target, v);
            case 12 -> Orient3.pressYellow(target, v);
            case 13 -> Orient3.pressBlue(target, v);
            case 14 -> Orient3.toggleDialpadMenus(target, v);
            case 15 -> Orient3.pressChannelUp(target, v);
            case 16 -> Orient3.pressChannelDown(target, v);
            case 17 -> Orient3.pressVolumeUp(target, v);
            case 18 -> Orient3.pressVolumeDown(target, v);
            case 19 -> Orient3.pressMenu(target, v);
            case 20 -> Orient3.pressMenuLeft(target, v);
            case 21 -> Orient3.pressChannel1(target, v);
            case 22 -> Orient3.pressChannel2(target, v);
            case 23 -> Orient3.pressChannel3(target, v);
            case 24 -> Orient3.pressChannel4(target, v);
            case 25 -> Orient3.pressChannel5(target, v);
            case 26 -> Orient3.pressChannel6(target, v);
            case 27 -> Orient3.pressChannel7(target, v);
            // Catch-all: index 28, and any other unlisted value, calls pressChannel8.
            default -> Orient3.pressChannel8(target, v);
        }
    }
}
