/*
 * Handles the remaining Sharp handlers with a separate slot numbering, passing the stored instance
 * and the clicked View. Slot 0 calls sendChannel9Click, and any other slot, for example 1 or -1,
 * calls sendChannel0Click.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Sharp;

public final class SharpSecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final Sharp activity;

    public SharpSecondaryButtonListener(Sharp sharp, int i) {
        this.buttonId = i;
        this.activity = sharp;
    }

    @Override
    public final void onClick(View view) {
        Sharp sharp = this.activity;
        switch (this.buttonId) {
            case 0:
                Sharp.sendChannel9Click(sharp, view);
                return;
            default:
                Sharp.sendChannel0Click(sharp, view);
                return;
        }
    }
}
