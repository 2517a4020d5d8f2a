/*
 * Sends Rubin.sendCh9 for a listener built with index 0 and Rubin.sendCh0 for any other index,
 * passing the stored Rubin and the clicked view.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Rubin;

public final class RubinButtonListener implements View.OnClickListener {
    public final int index;
    public final Rubin rubin;

    public RubinButtonListener(Rubin rubin, int index) {
        this.index = index;
        this.rubin = rubin;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            Rubin.sendCh9(rubin, view);
        } else {
            Rubin.sendCh0(rubin, view);
        }
    }
}
