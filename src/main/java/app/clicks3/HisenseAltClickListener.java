/*
 * Maps a click to one of two static TVHisense methods by the index fixed in the constructor: 0
 * calls sendDigit9 and every other value calls sendDigit0. It supplies the two digits that
 * HisenseClickListener has no case for.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVHisense;

public final class HisenseAltClickListener implements View.OnClickListener {
    public final int index;
    public final TVHisense target;

    public HisenseAltClickListener(TVHisense tVHisense, int i) {
        this.index = i;
        this.target = tVHisense;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        TVHisense tVHisense = this.target;
        switch (i) {
            case 0:
                TVHisense.sendDigit9(tVHisense, view);
                return;
            // Stray indices also send digit 0.
            default:
                TVHisense.sendDigit0(tVHisense, view);
                return;
        }
    }
}
