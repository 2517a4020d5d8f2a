/*
 * Forwards a click to one of two static Elekta handlers picked by the index given to the
 * constructor; index 0 reaches onChannel9Click and any other value reaches onChannel0Click.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Elekta;

public final class ElektaAltClickListener implements View.OnClickListener {
    public final int index;
    public final Elekta elekta;

    public ElektaAltClickListener(Elekta elekta, int index) {
        this.index = index;
        this.elekta = elekta;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Elekta.onChannel9Click(elekta, view);
                return;
            // Catch-all branch, so 1, -1 or 99 all end here.
            default:
                Elekta.onChannel0Click(elekta, view);
                return;
        }
    }
}
