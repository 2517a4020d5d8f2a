/*
 * Sends clicks for the two OKI handlers outside the primary listener, with the stored OKI instance
 * and the clicked View. Slot 0 calls pressCh9, and any other slot calls pressCh0.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.OKI;

public final class OKISecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final OKI oki;

    public OKISecondaryButtonListener(OKI oki, int buttonId) {
        this.buttonId = buttonId;
        this.oki = oki;
    }

    @Override
    public final void onClick(View view) {
        switch (this.buttonId) {
            case 0:
                OKI.pressCh9(oki, view);
                return;
            default:
                OKI.pressCh0(oki, view);
                return;
        }
    }
}
