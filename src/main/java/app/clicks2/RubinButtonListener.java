package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Rubin;

public final class RubinButtonListener implements View.OnClickListener {
    public final int index;
    public final Rubin remote;

    public RubinButtonListener(Rubin rubin, int i) {
        this.index = i;
        this.remote = rubin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Rubin rubin = this.remote;
        // Only index 0 runs sendCh9. Every other index, not just 1, runs sendCh0.
        if (i == 0) {
            Rubin.sendCh9(rubin, view);
        } else {
            Rubin.sendCh0(rubin, view);
        }
    }
}
