/*
 * Sends a click to one of two static FujitsuTV methods chosen by an index fixed in the
 * constructor: 0 calls sendChannel9 and any other value calls sendChannel0. FujitsuClickListener
 * has no case for either of these two digits.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.FujitsuTV;

public final class FujitsuAltClickListener implements View.OnClickListener {
    public final int index;
    public final FujitsuTV target;

    public FujitsuAltClickListener(FujitsuTV fujitsuTV, int i) {
        this.index = i;
        this.target = fujitsuTV;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        FujitsuTV fujitsuTV = this.target;
        switch (i) {
            case 0:
                FujitsuTV.sendChannel9(fujitsuTV, view);
                return;
            // Also reached by any unexpected index.
            default:
                FujitsuTV.sendChannel0(fujitsuTV, view);
                return;
        }
    }
}
