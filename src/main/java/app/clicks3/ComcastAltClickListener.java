package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Comcast_STB;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class ComcastAltClickListener implements View.OnClickListener {
    public final int index;
    public final Comcast_STB activity;

    public ComcastAltClickListener(Comcast_STB activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Index 0 maps to channel 9. Anything else, whether 1, a negative number or a larger
        // value, maps to channel 0, so no input is ignored.
        switch (index) {
            case 0:
                Comcast_STB.sendChannel9(activity, view);
                return;
            default:
                Comcast_STB.sendChannel0(activity, view);
                return;
        }
    }
}
