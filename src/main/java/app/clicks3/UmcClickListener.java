/*
 * Forwards a tap on one of three UMC keys to the matching static UMC method, passing the activity
 * and the tapped view.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.UMC;

/**
 * UMC's keys that work without an IR code: home (11), apps (13) and the dial pad toggle (14).
 */
public final class UmcClickListener implements View.OnClickListener {
    public final int index;
    public final UMC activity;

    public UmcClickListener(UMC activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 11 and 13 are tested, so 14 and any other index toggle the dial pad.
        switch (this.index) {
            case 11:
                UMC.openHome(activity, view);
                return;
            case 13:
                UMC.openApps(activity, view);
                return;
            default:
                UMC.toggleDialpad(activity, view);
                return;
        }
    }
}
