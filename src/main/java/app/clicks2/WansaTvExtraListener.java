/*
 * Reaches WansaTv's sendChannel9 and sendChannel0 handlers, the digits WansaTvButtonListener does
 * not cover; index 0 selects sendChannel9.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.WansaTv;

public final class WansaTvExtraListener implements View.OnClickListener {
    public final int index;
    public final WansaTv wansaTv;

    public WansaTvExtraListener(WansaTv wansaTv, int i) {
        this.index = i;
        this.wansaTv = wansaTv;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        WansaTv wansaTv = this.wansaTv;
        switch (i) {
            case 0:
                WansaTv.sendChannel9(wansaTv, view);
                return;
            // Any index other than 0, including negatives, calls sendChannel0.
            default:
                WansaTv.sendChannel0(wansaTv, view);
                return;
        }
    }
}
