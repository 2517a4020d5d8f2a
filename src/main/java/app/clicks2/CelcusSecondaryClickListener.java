/*
 * Covers the two Celcus digit handlers that do not fit in the primary listener. Index 0 goes to
 * channel 9, and any other index goes to channel 0.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Celcus;

/** Secondary Celcus {@link View.OnClickListener} row (channels 9 and 0). */
public final class CelcusSecondaryClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Celcus device;

    public CelcusSecondaryClickListener(Celcus device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                Celcus.clickCh9(device, view);
                break;
            // Any nonzero caseIndex, such as 1 or -3, reaches clickCh0.
            default:
                Celcus.clickCh0(device, view);
                break;
        }
    }
}
