/*
 * Routes button taps on one remote-control panel to the matching handler on Goldstar1's companion.
 * Each button gets its own instance, built with the fragment and a fixed index. On every click,
 * onClick switches on that index and passes the fragment and the tapped view to the chosen
 * handler. Indexes 0 to 19 cover power, arrow and OK keys, mute, AV, channel list, the four colour
 * keys, home, the dialpad toggle, channel and volume steps and menu. Indexes 20 to 28 map to
 * digits 1 to 9, and anything else maps to digit 0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Goldstar1;

public final class GoldstarClickListener implements View.OnClickListener {

    /**
     * Fragment passed as the first argument to every handler; being final, it keeps one listener
     * bound to one fragment for its whole life.
     */
    public final Goldstar1 target;
    /**
     * Chosen once at construction, so a given button always fires the same handler; its range is
     * never checked.
     */
    public final int index;

    public GoldstarClickListener(Goldstar1 target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: Goldstar1.Companion.onPowerClick(target, view); break;
            case 1: Goldstar1.Companion.onMenuRightClick(target, view); break;
            case 2: Goldstar1.Companion.onMenuUpClick(target, view); break;
            case 3: Goldstar1.Companion.onMenuDownClick(target, view); break;
            case 4: Goldstar1.Companion.onMenuOkClick(target, view); break;
            case 5: Goldstar1.Companion.onMuteClick(target, view); break;
            case 6: Goldstar1.Companion.onButtonAvClick(target, view); break;
            case 7: Goldstar1.Companion.onChannelListClick(target, view); break;
            case 8: Goldstar1.Companion.onGreenClick(target, view); break;
            case 9: Goldstar1.Companion.onRedClick(target, view); break;
            case 10: Goldstar1.Companion.onYellowClick(target, view); break;
            case 11: Goldstar1.Companion.onHomeClick(target, view); break;
            case 12: Goldstar1.Companion.onBlueClick(target, view); break;
            case 13: Goldstar1.Companion.onDialpadToggleClick(target, view); break;
            case 14: Goldstar1.Companion.onChannelUpClick(target, view); break;
            case 15: Goldstar1.Companion.onChannelDownClick(target, view); break;
            case 16: Goldstar1.Companion.onVolumeUpClick(target, view); break;
            case 17: Goldstar1.Companion.onVolumeDownClick(target, view); break;
            case 18: Goldstar1.Companion.onMenuClick(target, view); break;
            case 19: Goldstar1.Companion.onMenuLeftClick(target, view); break;
            case 20: Goldstar1.Companion.onCh1Click(target, view); break;
            case 21: Goldstar1.Companion.onCh2Click(target, view); break;
            case 22: Goldstar1.Companion.onCh3Click(target, view); break;
            case 23: Goldstar1.Companion.onCh4Click(target, view); break;
            case 24: Goldstar1.Companion.onCh5Click(target, view); break;
            case 25: Goldstar1.Companion.onCh6Click(target, view); break;
            case 26: Goldstar1.Companion.onCh7Click(target, view); break;
            case 27: Goldstar1.Companion.onCh8Click(target, view); break;
            case 28: Goldstar1.Companion.onCh9Click(target, view); break;
            // Catches every index outside 0 to 28. So 29, and also values such as -1 or 40, all
            // run the digit 0 handler.
            default: Goldstar1.Companion.onCh0Click(target, view); break;
        }
    }
}
