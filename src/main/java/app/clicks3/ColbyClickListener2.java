/*
 * Routes a button click to one of two static ColbyTV handlers, chosen by the index fixed at
 * construction. Index 0 calls sendChannel9, and every other value, negative ones included, falls
 * to sendChannel0.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ColbyTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class ColbyClickListener2 implements View.OnClickListener {
    public final int index;
    public final ColbyTV target;

    public ColbyClickListener2(ColbyTV target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        final int id = index;
        final ColbyTV activity = target;

        // Each branch returns straight after its call, so one click never runs both handlers.
        switch (id) {
            case 0:
                ColbyTV.sendChannel9(activity, view);
                return;
            default:
                ColbyTV.sendChannel0(activity, view);
                return;
        }
    }
}
