/*
 * Sends a click to CeleraTv's channel 9 or channel 0 handler, the two digits
 * CeleraTvButtonListener does not reach; index 0 gives channel 9.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.CeleraTv;

public final class CeleraTvExtraListener implements View.OnClickListener {
    public final int index;
    public final CeleraTv celeraTv;

    public CeleraTvExtraListener(CeleraTv celeraTv, int i) {
        this.index = i;
        this.celeraTv = celeraTv;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        CeleraTv celeraTv = this.celeraTv;
        switch (i) {
            case 0:
                CeleraTv.onChannel9Click(celeraTv, view);
                return;
            // Any index other than 0, including negatives, calls onChannel0Click.
            default:
                CeleraTv.onChannel0Click(celeraTv, view);
                return;
        }
    }
}
