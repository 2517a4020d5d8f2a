/*
 * Holds the two Panasonic digit handlers left out of the primary listener. Index 0 presses channel
 * 9, and any other index presses channel 0.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Panasonic;

/** Secondary {@link View.OnClickListener} row for Panasonic channel 9 and channel 0 handlers. */
public final class PanasonicSecondaryClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Panasonic device;

    public PanasonicSecondaryClickListener(Panasonic device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                Panasonic.pressChannel9(device, view);
                break;
            // Every nonzero caseIndex takes this branch, so 1 and -1 both press channel 0.
            default:
                Panasonic.pressChannel0(device, view);
                break;
        }
    }
}
