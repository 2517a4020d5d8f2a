/*
 * Forwards a MysteryTv button click to sendCh9 or sendCh0, the two digits left out of the switch
 * in MysteryTvClickListener.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.MysteryTv;

public final class MysteryTvAltClickListener implements View.OnClickListener {
    public final int index;
    public final MysteryTv device;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MysteryTv mysteryTv = this.device;
        // Index 0 sends channel 9; any other value, negatives included, sends channel 0.
        if (i != 0) {
            MysteryTv.sendCh0(mysteryTv, view);
        } else {
            MysteryTv.sendCh9(mysteryTv, view);
        }
    }

    public MysteryTvAltClickListener(MysteryTv mysteryTv, int i) {
        this.index = i;
        this.device = mysteryTv;
    }
}
