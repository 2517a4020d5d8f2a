/*
 * Forwards a tap on one MitsaiTV key to the matching static handler, passing the activity and the
 * tapped view; the index fixed at construction picks the handler.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MitsaiTV;

/**
 * MitsaiTV's apps key (13), dial pad toggle (14) and digits 1 to 8 (22 to 29).
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Fixed key index; the values handled are 13, 14 and 22 to 29.
     */
    public final int index;
    public final MitsaiTV activity;

    public ButtonClickListener(MitsaiTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The switch has a default rather than a case 29, so index 29 and any unlisted index, such
        // as 15, both send digit 8.
        switch (this.index) {
            case 13:
                MitsaiTV.showApps(activity, view);
                return;
            case 14:
                MitsaiTV.toggleDialpadMenus(activity, view);
                return;
            case 22:
                // Index 22 is digit 1, so digit d maps to 21 + d; for example 5 is index 26.
                MitsaiTV.sendChannel1(activity, view);
                return;
            case 23:
                MitsaiTV.sendChannel2(activity, view);
                return;
            case 24:
                MitsaiTV.sendChannel3(activity, view);
                return;
            case 25:
                MitsaiTV.sendChannel4(activity, view);
                return;
            case 26:
                MitsaiTV.sendChannel5(activity, view);
                return;
            case 27:
                MitsaiTV.sendChannel6(activity, view);
                return;
            case 28:
                MitsaiTV.sendChannel7(activity, view);
                return;
            default:
                MitsaiTV.sendChannel8(activity, view);
                return;
        }
    }
}
