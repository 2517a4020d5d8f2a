/*
 * Dispatches a click to one of two static KoganTV handlers by the fixed index. Index 0 calls
 * sendChannel0Code, and every other value, negatives included, calls sendChannel9Code.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KoganTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class KoganAltClickListener implements View.OnClickListener {
    public final int index;
    public final KoganTV target;

    public KoganAltClickListener(KoganTV target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The locals mirror the final fields and change nothing about which handler runs.
        final int id = index;
        final KoganTV activity = target;

        switch (id) {
            case 0:
                KoganTV.sendChannel0Code(activity, view);
                return;
            default:
                KoganTV.sendChannel9Code(activity, view);
                return;
        }
    }
}
