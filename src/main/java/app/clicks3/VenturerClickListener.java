/*
 * Routes a click to one of two static VenturerTV handlers using the fixed index. Index 0 calls
 * sendChannel9, and any other value, including negatives, calls sendChannel0.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VenturerTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class VenturerClickListener implements View.OnClickListener {
    public final int index;
    public final VenturerTV target;

    public VenturerClickListener(VenturerTV target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The fields are final, so these locals only shorten the switch and calls.
        final int id = index;
        final VenturerTV activity = target;

        switch (id) {
            case 0:
                VenturerTV.sendChannel9(activity, view);
                return;
            default:
                VenturerTV.sendChannel0(activity, view);
                return;
        }
    }
}
