/*
 * Routes clicks from two DEXP_TV digit buttons to the screen's companion handlers, choosing the
 * handler by the index given at construction.
 */
package listeners;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DEXP_TV;

/**
 * DEXP_TV's digits 9 (0) and 0 (1).
 */
public final class DigitClickListener implements View.OnClickListener {
    public final int index;
    public final DEXP_TV activity;

    public DigitClickListener(DEXP_TV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to the digit 9 handler; any other index, not only 1, falls through to the
        // digit 0 handler.
        switch (this.index) {
            case 0:
                DEXP_TV.Companion.onChannel9Click(activity, view);
                return;
            default:
                DEXP_TV.Companion.onChannel0Click(activity, view);
                return;
        }
    }
}
