/*
 * Dispatches a Noblex button click by the slot fixed at construction, passing the stored Noblex
 * instance and the clicked View. Slot 0 calls pressCh9, and every other value, such as 1 or -1,
 * calls pressCh0.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Noblex;

public final class NoblexButtonListener2 implements View.OnClickListener {
    public final int buttonId;
    public final Noblex activity;

    public NoblexButtonListener2(Noblex noblex, int i) {
        this.buttonId = i;
        this.activity = noblex;
    }

    @Override
    public final void onClick(View view) {
        Noblex noblex = this.activity;
        switch (this.buttonId) {
            case 0:
                Noblex.pressCh9(noblex, view);
                return;
            default:
                Noblex.pressCh0(noblex, view);
                return;
        }
    }
}
