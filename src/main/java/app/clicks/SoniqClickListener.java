/*
 * Maps a click to one of thirty named Soniq1 remote-button handlers, reached through
 * Soniq1.Companion, by an index fixed at construction. onClick passes the stored Soniq1 instance
 * and the clicked view to the chosen handler. Unlike the numbered listeners, the handler names
 * here show which key each index drives. The digit keys sit at the end of the range.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq1;

// Routes a click to the fragment's button handler selected by index.
public final class SoniqClickListener implements View.OnClickListener {
    /**
     * Indexes 20 to 28 map to digit keys 1 to 9, so the digit equals index minus 19; for example,
     * 23 runs onChannel4Click. Every other unlisted value runs onChannel0Click.
     */
    public final int index;
    /**
     * Passed first to the handler, followed by the clicked view. It is stored without a null
     * check.
     */
    public final Soniq1 soniq1;

    /**
     * Takes the Soniq1 instance before the index.
     */
    public SoniqClickListener(Soniq1 soniq1, int index) {
        this.index = index;
        this.soniq1 = soniq1;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns after one call, so a click triggers exactly one key handler.
        switch (index) {
            case 0:
                Soniq1.Companion.onPowerClick(soniq1, view);
                return;
            case 1:
                Soniq1.Companion.onMenuRightClick(soniq1, view);
                return;
            case 2:
                Soniq1.Companion.onMenuUpClick(soniq1, view);
                return;
            case 3:
                Soniq1.Companion.onMenuDownClick(soniq1, view);
                return;
            case 4:
                Soniq1.Companion.onMenuOkClick(soniq1, view);
                return;
            case 5:
                Soniq1.Companion.onMuteClick(soniq1, view);
                return;
            case 6:
                Soniq1.Companion.onAVClick(soniq1, view);
                return;
            case 7:
                Soniq1.Companion.onChannellistClick(soniq1, view);
                return;
            case 8:
                Soniq1.Companion.onGreenClick(soniq1, view);
                return;
            case 9:
                Soniq1.Companion.onRedClick(soniq1, view);
                return;
            case 10:
                Soniq1.Companion.onYellowClick(soniq1, view);
                return;
            case 11:
                Soniq1.Companion.onHomeClick(soniq1, view);
                return;
            case 12:
                Soniq1.Companion.onBlueClick(soniq1, view);
                return;
            case 13:
                Soniq1.Companion.onDialpadToggleClick(soniq1, view);
                return;
            case 14:
                Soniq1.Companion.onChannelUpClick(soniq1, view);
                return;
            case 15:
                Soniq1.Companion.onChannelDownClick(soniq1, view);
                return;
            case 16:
                Soniq1.Companion.onVolumeUpClick(soniq1, view);
                return;
            case 17:
                Soniq1.Companion.onVolumeDownClick(soniq1, view);
                return;
            case 18:
                Soniq1.Companion.onMenuClick(soniq1, view);
                return;
            case 19:
                Soniq1.Companion.onMenuLeftClick(soniq1, view);
                return;
            // Digit block: 20 is digit 1 and 28 is digit 9. Digit 0 is not in this run but falls
            // to the default branch.
            case 20:
                Soniq1.Companion.onChannel1Click(soniq1, view);
                return;
            case 21:
                Soniq1.Companion.onChannel2Click(soniq1, view);
                return;
            case 22:
                Soniq1.Companion.onChannel3Click(soniq1, view);
                return;
            case 23:
                Soniq1.Companion.onChannel4Click(soniq1, view);
                return;
            case 24:
                Soniq1.Companion.onChannel5Click(soniq1, view);
                return;
            case 25:
                Soniq1.Companion.onChannel6Click(soniq1, view);
                return;
            case 26:
                Soniq1.Companion.onChannel7Click(soniq1, view);
                return;
            case 27:
                Soniq1.Companion.onChannel8Click(soniq1, view);
                return;
            case 28:
                Soniq1.Companion.onChannel9Click(soniq1, view);
                return;
            // Handles 29 and every out-of-range index. Index 29, 30 or -1 each send digit 0.
            default:
                Soniq1.Companion.onChannel0Click(soniq1, view);
                return;
        }
    }
}
