/*
 * Forwards a tap on one ILO_TV key to an instance method of the activity, passing the tapped view;
 * the index fixed at construction picks the method.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ILO_TV;

/**
 * ILO_TV's apps key (13), dial pad toggle (14) and digits 1 to 8 (22 to 29).
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int index;
    public final ILO_TV activity;

    public ClickListenerAdapter(ILO_TV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unlisted indices fall into the default and send digit 8, as index 29 does; digits 9 and
        // 0 are handled by DialpadClickListener, at its indices 0 and 1.
        switch (this.index) {
            case 13:
                activity.showAppsToast(view);
                return;
            case 14:
                activity.toggleDialpadMenus(view);
                return;
            // Digit d from 1 to 8 is index 21 + d; for example digit 3 is 24.
            case 22:
                activity.sendChannel1Code(view);
                return;
            case 23:
                activity.sendChannel2Code(view);
                return;
            case 24:
                activity.sendChannel3Code(view);
                return;
            case 25:
                activity.sendChannel4Code(view);
                return;
            case 26:
                activity.sendChannel5Code(view);
                return;
            case 27:
                activity.sendChannel6Code(view);
                return;
            case 28:
                activity.sendChannel7Code(view);
                return;
            default:
                activity.sendChannel8Code(view);
                return;
        }
    }
}
