/*
 * Sends a click to Kendo.clickCh9 when the index is 0, and to Kendo.clickCh0 for every other
 * index, so any unexpected value ends up as channel 0.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Kendo;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class KendoAltClickListener implements View.OnClickListener {
    public final int index;
    public final Kendo target;

    public KendoAltClickListener(Kendo target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Copies of the final fields; behaviour is the same as reading index and target directly.
        final int id = index;
        final Kendo activity = target;

        switch (id) {
            case 0:
                Kendo.clickCh9(activity, view);
                return;
            default:
                Kendo.clickCh0(activity, view);
                return;
        }
    }
}
