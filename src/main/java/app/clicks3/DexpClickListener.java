/*
 * Forwards a tap on one DEXP_TV digit key to the matching handler on DEXP_TV.Companion, which
 * receives the activity and the tapped view.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DEXP_TV;

/**
 * DEXP_TV's digits 1 to 8 (22 to 29).
 */
public final class DexpClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 22 to 28 have their own case.
     */
    public final int index;
    public final DEXP_TV activity;

    public DexpClickListener(DEXP_TV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 22 is digit 1 and each next index is the next digit, so digit d is 21 + d; for
        // example 6 is 27. Index 29 and any other value reach the default and send digit 8.
        switch (this.index) {
            case 22:
                DEXP_TV.Companion.onChannel1Click(activity, view);
                return;
            case 23:
                DEXP_TV.Companion.onChannel2Click(activity, view);
                return;
            case 24:
                DEXP_TV.Companion.onChannel3Click(activity, view);
                return;
            case 25:
                DEXP_TV.Companion.onChannel4Click(activity, view);
                return;
            case 26:
                DEXP_TV.Companion.onChannel5Click(activity, view);
                return;
            case 27:
                DEXP_TV.Companion.onChannel6Click(activity, view);
                return;
            case 28:
                DEXP_TV.Companion.onChannel7Click(activity, view);
                return;
            default:
                DEXP_TV.Companion.onChannel8Click(activity, view);
                return;
        }
    }
}
