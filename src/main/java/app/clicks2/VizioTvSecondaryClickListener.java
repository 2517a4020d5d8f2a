/*
 * Carries the two VizioTv digit handlers not covered by the primary listener. Index 0 presses
 * digit 9, and any other index presses digit 0.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.VizioTv;

/** Secondary listener row for {@link VizioTv} digit 9 and digit 0 handlers. */
public final class VizioTvSecondaryClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final VizioTv device;

    public VizioTvSecondaryClickListener(VizioTv device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                VizioTv.pressDigit9(device, view);
                break;
            // Any nonzero caseIndex, such as 1 or 7, reaches pressDigit0.
            default:
                VizioTv.pressDigit0(device, view);
                break;
        }
    }
}
