/*
 * Handles the NFusionSTB digit buttons not covered by NFusionStbButtonListener: index 0 calls
 * digit9Pressed and any other index calls digit0Pressed, both given the stored NFusionSTB and the
 * clicked view.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.NFusionSTB;

public final class NFusionStbSecondaryListener implements View.OnClickListener {
    public final int index;
    public final NFusionSTB remote;

    public NFusionStbSecondaryListener(NFusionSTB nFusionStb, int i) {
        this.index = i;
        this.remote = nFusionStb;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        NFusionSTB nFusionStb = this.remote;
        if (i == 0) {
            NFusionSTB.digit9Pressed(nFusionStb, view);
        } else {
            NFusionSTB.digit0Pressed(nFusionStb, view);
        }
    }
}
