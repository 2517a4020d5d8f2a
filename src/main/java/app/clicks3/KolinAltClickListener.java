package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KolinTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class KolinAltClickListener implements View.OnClickListener {
    public final int index;
    public final KolinTV activity;

    public KolinAltClickListener(KolinTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only index 0 selects channel 9. Any other value, negative or above 1, runs the channel 0
        // handler.
        switch (index) {
            case 0:
                KolinTV.sendCh9Action(activity, view);
                return;
            default:
                KolinTV.sendCh0Action(activity, view);
                return;
        }
    }
}
