/*
 * Picks between two static VeonTV handlers on each click. Index 0 calls sendChannel9, and every
 * other index, negative or positive, calls sendChannel0.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VeonTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class VeonAltClickListener implements View.OnClickListener {
    public final int index;
    public final VeonTV target;

    public VeonAltClickListener(VeonTV target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The locals copy the final fields and do not change which branch runs.
        final int id = index;
        final VeonTV activity = target;

        switch (id) {
            case 0:
                VeonTV.sendChannel9(activity, view);
                return;
            default:
                VeonTV.sendChannel0(activity, view);
                return;
        }
    }
}
