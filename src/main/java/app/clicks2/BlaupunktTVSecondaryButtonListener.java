/*
 * Handles the two BlaupunktTV handlers not covered by the primary listener. Slot 0 calls
 * onCh9Click, and any other slot calls onCh0Click. Its slot numbers are separate from the primary
 * listener's, so slot 0 here does not call onPowerClick.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.BlaupunktTV;

public final class BlaupunktTVSecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final BlaupunktTV activity;

    public BlaupunktTVSecondaryButtonListener(BlaupunktTV blaupunktTV, int i) {
        this.buttonId = i;
        this.activity = blaupunktTV;
    }

    @Override
    public final void onClick(View view) {
        BlaupunktTV blaupunktTV = this.activity;
        switch (this.buttonId) {
            case 0:
                BlaupunktTV.onCh9Click(blaupunktTV, view);
                return;
            default:
                BlaupunktTV.onCh0Click(blaupunktTV, view);
                return;
        }
    }
}
