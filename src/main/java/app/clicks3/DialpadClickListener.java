/*
 * Forwards a tap on ILO_TV's 9 or 0 key to the activity's matching send method, chosen by the
 * index fixed at construction.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ILO_TV;

/**
 * ILO_TV's digits 9 (0) and 0 (1).
 */
public final class DialpadClickListener implements View.OnClickListener {
    public final int index;
    public final ILO_TV activity;

    public DialpadClickListener(ILO_TV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so 1 and every other index send digit 0.
        switch (this.index) {
            case 0:
                activity.sendChannel9Code(view);
                return;
            default:
                activity.sendChannel0Code(view);
                return;
        }
    }
}
