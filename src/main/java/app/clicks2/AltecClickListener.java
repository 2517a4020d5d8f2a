/*
 * Forwards an Altec button click to one of two static channel handlers, picked by the
 * constructor's index.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Altec;

public final class AltecClickListener implements View.OnClickListener {
    public final int index;
    public final Altec device;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Altec altec = this.device;
        // Index 0 sends channel 9; every other value, negatives included, sends channel 0.
        if (i != 0) {
            Altec.sendChannel0(altec, view);
        } else {
            Altec.sendChannel9(altec, view);
        }
    }

    public AltecClickListener(Altec altec, int i) {
        this.index = i;
        this.device = altec;
    }
}
