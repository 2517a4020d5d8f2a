/*
 * Forwards clicks from the Haier10 remote layout to static press and toggle methods on the Haier10
 * class, handing each the fragment stored here and the View that was clicked. The button is
 * identified by an integer fixed when the listener is created. The caller must therefore give each
 * button its own instance, with the index that matches its intended action.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier10;

public final class Haier10ClickDispatcher implements View.OnClickListener {
    public final Haier10 target;
    /**
     * Final, so a listener never changes which handler it calls. Values outside 0 to 28 are not
     * rejected.
     */
    public final int clickIndex;

    public Haier10ClickDispatcher(Haier10 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    // Digits 1 to 9 sit at indices 20 to 28 in order, so digit d is at 19 + d: for example, 23
    // calls pressChannel4.
    switch (clickIndex) {
            case 0 -> Haier10.togglePower(target, v);
            case 1 -> Haier10.pressMenuRight(target, v);
            case 2 -> Haier10.pressMenuUp(target, v);
            case 3 -> Haier10.pressMenuDown(target, v);
            case 4 -> Haier10.pressMenuOk(target, v);
            case 5 -> Haier10.toggleMute(target, v);
            case 6 -> Haier10.pressButtonAV(target, v);
            case 7 -> Haier10.pressChannelList(target, v);
            case 8 -> Haier10.pressGreen(target, v);
            case 9 -> Haier10.pressRed(target, v);
            case 10 -> Haier10.pressYellow(target, v);
            case 11 -> Haier10.openMainActivity(target, v);
            case 12 -> Haier10.pressBlue(target, v);
            case 13 -> Haier10.toggleDialpadAndMenus(target, v);
            case 14 -> Haier10.pressChannelUp(target, v);
            case 15 -> Haier10.pressChannelDown(target, v);
            case 16 -> Haier10.pressVolumeUp(target, v);
            case 17 -> Haier10.pressVolumeDown(target, v);
            case 18 -> Haier10.pressMenu(target, v);
            case 19 -> Haier10.pressMenuLeft(target, v);
            case 20 -> Haier10.pressChannel1(target, v);
            case 21 -> Haier10.pressChannel2(target, v);
            case 22 -> Haier10.pressChannel3(target, v);
            case 23 -> Haier10.pressChannel4(target, v);
            case 24 -> Haier10.pressChannel5(target, v);
            case 25 -> Haier10.pressChannel6(target, v);
            case 26 -> Haier10.pressChannel7(target, v);
            case 27 -> Haier10.pressChannel8(target, v);
            case 28 -> Haier10.pressChannel9(target, v);
            // Catch-all: index 29 selects pressChannel0, and so does any unlisted value such as -1
            // or 40.
            default -> Haier10.pressChannel0(target, v);
        }
    }
}
