/*
 * Calls instance methods on the REC3 fragment itself, not static helpers that take the fragment as
 * an argument, so only the clicked View is passed on. The button index, fixed at construction,
 * picks which method runs. Indices 20 to 28 map to pressNumber1 to pressNumber9, and anything else
 * maps to pressNumber0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC3;

public final class REC3ClickDispatcher implements View.OnClickListener {
    /**
     * Must not be null: every branch dereferences it, so a null target throws NullPointerException
     * on the first click.
     */
    public final REC3 target;
    public final int clickIndex;

    public REC3ClickDispatcher(REC3 target, int clickIndex) {
        this.target = target;
        this.clickIndex = clickIndex;
    }

    @Override
    public final void onClick(View v) {
    // Example: index 13 calls toggleDialpadMenus and index 26 calls pressNumber7.
    switch (clickIndex) {
            case 0 -> target.togglePower(v);
            case 1 -> target.pressMenuRight(v);
            case 2 -> target.pressMenuUp(v);
            case 3 -> target.pressMenuDown(v);
            case 4 -> target.pressMenuOk(v);
            case 5 -> target.toggleMute(v);
            case 6 -> target.pressButtonAv(v);
            case 7 -> target.pressChannelList(v);
            case 8 -> target.pressGreen(v);
            case 9 -> target.pressRed(v);
            case 10 -> target.pressYellow(v);
            case 11 -> target.openMainActivity(v);
            case 12 -> target.pressBlue(v);
            case 13 -> target.toggleDialpadMenus(v);
            case 14 -> target.pressChannelUp(v);
            case 15 -> target.pressChannelDown(v);
            case 16 -> target.pressVolumeUp(v);
            case 17 -> target.pressVolumeDown(v);
            case 18 -> target.pressMenu(v);
            case 19 -> target.pressMenuLeft(v);
            case 20 -> target.pressNumber1(v);
            case 21 -> target.pressNumber2(v);
            case 22 -> target.pressNumber3(v);
            case 23 -> target.pressNumber4(v);
            case 24 -> target.pressNumber5(v);
            case 25 -> target.pressNumber6(v);
            case 26 -> target.pressNumber7(v);
            case 27 -> target.pressNumber8(v);
            case 28 -> target.pressNumber9(v);
            // Reached for 29 and for any other index with no case above.
            default -> target.pressNumber0(v);
        }
    }
}
