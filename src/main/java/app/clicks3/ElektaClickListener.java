/*
 * Dispatches a button click to one of thirty static Elekta handlers, each taking the Elekta
 * instance and the clicked view. The index passed to the constructor is final, so a listener
 * always triggers the same handler, and each distinct action needs its own listener with its own
 * index. Indices 0 to 28 have explicit cases and the default branch catches everything else.
 * Digits 9 and 0 are handled by ElektaAltClickListener instead.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Elekta;

public final class ElektaClickListener implements View.OnClickListener {
    /**
     * Must match a case number below, because an unlisted value falls silently to the default
     * branch instead of failing.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument to every handler and not checked for null here.
     */
    public final Elekta elekta;

    public ElektaClickListener(Elekta elekta, int index) {
        this.index = index;
        this.elekta = elekta;
    }

    @Override
    public final void onClick(View view) {
        // Indices follow a fixed layout: 0 power, 1 to 3 and 19 to 21 menu navigation, 15 to 18
        // channel and volume steps, and 8 to 10 plus 12 the colour keys.
        switch (index) {
            case 0:
                Elekta.onPowerClick(elekta, view);
                return;
            case 1:
                Elekta.onMenuUpClick(elekta, view);
                return;
            case 2:
                Elekta.onMenuDownClick(elekta, view);
                return;
            case 3:
                Elekta.onMenuOkClick(elekta, view);
                return;
            case 4:
                Elekta.onMuteClick(elekta, view);
                return;
            case 5:
                Elekta.onButtonAvClick(elekta, view);
                return;
            case 6:
                Elekta.onIndexClick(elekta, view);
                return;
            case 7:
                Elekta.onChannelListClick(elekta, view);
                return;
            case 8:
                Elekta.onGreenClick(elekta, view);
                return;
            case 9:
                Elekta.onRedClick(elekta, view);
                return;
            case 10:
                Elekta.onYellowClick(elekta, view);
                return;
            case 11:
                Elekta.onHomeClick(elekta, view);
                return;
            case 12:
                Elekta.onBlueClick(elekta, view);
                return;
            case 13:
                Elekta.onAppsClick(elekta, view);
                return;
            case 14:
                Elekta.onDialpadToggleClick(elekta, view);
                return;
            case 15:
                Elekta.onChannelUpClick(elekta, view);
                return;
            case 16:
                Elekta.onChannelDownClick(elekta, view);
                return;
            case 17:
                Elekta.onVolumeUpClick(elekta, view);
                return;
            case 18:
                Elekta.onVolumeDownClick(elekta, view);
                return;
            case 19:
                Elekta.onMenuClick(elekta, view);
                return;
            case 20:
                Elekta.onMenuLeftClick(elekta, view);
                return;
            case 21:
                Elekta.onMenuRightClick(elekta, view);
                return;
            // Channel digits run in order from here: index 22 is digit 1, so digit n uses index n
            // + 21, up to digit 7 at index 28.
            case 22:
                Elekta.onChannel1Click(elekta, view);
                return;
            case 23:
                Elekta.onChannel2Click(elekta, view);
                return;
            case 24:
                Elekta.onChannel3Click(elekta, view);
                return;
            case 25:
                Elekta.onChannel4Click(elekta, view);
                return;
            case 26:
                Elekta.onChannel5Click(elekta, view);
                return;
            case 27:
                Elekta.onChannel6Click(elekta, view);
                return;
            case 28:
                Elekta.onChannel7Click(elekta, view);
                return;
            // Digit 8 takes the default slot, so index 29 reaches it, and so do stray values such
            // as -1 or 30.
            default:
                Elekta.onChannel8Click(elekta, view);
                return;
        }
    }
}
