/*
 * Routes a click to one of two static CondorTV handlers based on the fixed index. Index 0 calls
 * onCh9Click, and every other value, negative or positive, calls onCh0Click.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.CondorTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class CondorAltClickListener implements View.OnClickListener {
    public final int index;
    public final CondorTV target;

    public CondorAltClickListener(CondorTV target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The fields are final, so these locals hold the same values and only shorten the calls
        // below.
        final int id = index;
        final CondorTV activity = target;

        switch (id) {
            case 0:
                CondorTV.onCh9Click(activity, view);
                return;
            default:
                CondorTV.onCh0Click(activity, view);
                return;
        }
    }
}
