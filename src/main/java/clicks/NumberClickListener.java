/*
 * Forwards a click to a MicromaxTV.Companion digit handler with the activity and the clicked view.
 * Only index 0 is tested, so every other value, not just 1, sends digit 0 and no index goes
 * unhandled.
 */
package clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MicromaxTV;

/**
 * MicromaxTV's digits 9 (0) and 0 (1).
 */
public final class NumberClickListener implements View.OnClickListener {
    public final int index;
    public final MicromaxTV activity;

    public NumberClickListener(MicromaxTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MicromaxTV.Companion.sendCh9(activity, view);
                return;
            default:
                MicromaxTV.Companion.sendCh0(activity, view);
                return;
        }
    }
}
