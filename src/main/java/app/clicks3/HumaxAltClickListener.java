/*
 * Chooses between two static TVHumax methods by the index stored at construction: 0 runs
 * sendChannel9Code and anything else runs sendChannel0Code. HumaxClickListener has no cases for
 * these two digits.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVHumax;

public final class HumaxAltClickListener implements View.OnClickListener {
    public final int index;
    public final TVHumax target;

    public HumaxAltClickListener(TVHumax tVHumax, int i) {
        this.index = i;
        this.target = tVHumax;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        TVHumax tVHumax = this.target;
        switch (i) {
            case 0:
                TVHumax.sendChannel9Code(tVHumax, view);
                return;
            // Any index except 0 lands here, including negatives.
            default:
                TVHumax.sendChannel0Code(tVHumax, view);
                return;
        }
    }
}
