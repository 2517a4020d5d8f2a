package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VestelTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class VestelAltClickListener implements View.OnClickListener {
    public final int index;
    public final VestelTV activity;

    public VestelAltClickListener(VestelTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Index 0 presses channel 9. Every other value, however unexpected, presses channel 0, so
        // this listener covers just those two digits.
        switch (index) {
            case 0:
                VestelTV.pressChannel9Action(activity, view);
                return;
            default:
                VestelTV.pressChannel0Action(activity, view);
                return;
        }
    }
}
