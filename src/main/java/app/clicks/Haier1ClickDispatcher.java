/*
 * Turns a single click on a Haier1 remote button into a call to one of the static on...Click
 * methods declared on Haier1. The constructor pairs the target fragment with a button index.
 * onClick switches on that index and passes the fragment and the clicked View straight through; it
 * returns nothing and does no work of its own.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier1;

public final class Haier1ClickDispatcher implements View.OnClickListener {
    /**
     * Passed as the first argument of every static handler, since those methods are not called on
     * an instance.
     */
    public final Haier1 target;
    /**
     * No range check is made here, so an index outside 0 to 28 silently falls to the default
     * branch.
     */
    public final int clickIndex;

    public Haier1ClickDispatcher(Haier1 target, int clickIndex) {
        this.target = target;
        this.clickIndex = clickIndex;
    }

    @Override
    public final void onClick(View v) {
    // Worked case: 13 gives onDialpadToggleClick, 20 to 28 give onChannel1Click to
    // onChannel9Click, and every other value gives onChannel0Click.
    switch (clickIndex) {
            case 0 -> Haier1.onPowerClick(target, v);
            case 1 -> Haier1.onMenuRightClick(target, v);
            case 2 -> Haier1.onMenuUpClick(target, v);
            case 3 -> Haier1.onMenuDownClick(target, v);
            case 4 -> Haier1.onMenuOkClick(target, v);
            case 5 -> Haier1.onMuteClick(target, v);
            case 6 -> Haier1.onAvButtonClick(target, v);
            case 7 -> Haier1.onChannelListClick(target, v);
            case 8 -> Haier1.onGreenClick(target, v);
            case 9 -> Haier1.onRedClick(target, v);
            case 10 -> Haier1.onYellowClick(target, v);
            case 11 -> Haier1.onMainActivityClick(target, v);
            case 12 -> Haier1.onBlueClick(target, v);
            case 13 -> Haier1.onDialpadToggleClick(target, v);
            case 14 -> Haier1.onChannelUpClick(target, v);
            case 15 -> Haier1.onChannelDownClick(target, v);
            case 16 -> Haier1.onVolumeUpClick(target, v);
            case 17 -> Haier1.onVolumeDownClick(target, v);
            case 18 -> Haier1.onMenuClick(target, v);
            case 19 -> Haier1.onMenuLeftClick(target, v);
            case 20 -> Haier1.onChannel1Click(target, v);
            case 21 -> Haier1.onChannel2Click(target, v);
            case 22 -> Haier1.onChannel3Click(target, v);
            case 23 -> Haier1.onChannel4Click(target, v);
            case 24 -> Haier1.onChannel5Click(target, v);
            case 25 -> Haier1.onChannel6Click(target, v);
            case 26 -> Haier1.onChannel7Click(target, v);
            case 27 -> Haier1.onChannel8Click(target, v);
            case 28 -> Haier1.onChannel9Click(target, v);
            default -> Haier1.onChannel0Click(target, v);
        }
    }
}
