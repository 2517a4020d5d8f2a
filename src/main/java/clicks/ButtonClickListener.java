/*
 * Turns a click on one of MicromaxTV's keys into a call on a static MicromaxTV.Companion handler,
 * handing over the activity and the clicked view. The index fixed at construction picks the
 * handler, and each branch returns at once, so one click runs exactly one handler.
 */
package clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MicromaxTV;

/**
 * MicromaxTV's apps key (13), dial pad toggle (14) and digits 1 to 8 (22 to 29).
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Read on every click and never changed. Any value other than 13, 14 and 22 to 28 reaches the
     * default branch, which sends digit 8, so 29 or even 99 also sends 8.
     */
    public final int index;
    public final MicromaxTV activity;

    public ButtonClickListener(MicromaxTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 13:
                MicromaxTV.Companion.showAppsToast(activity, view);
                return;
            case 14:
                MicromaxTV.Companion.toggleDialpadMenus(activity, view);
                return;
            case 22:
                MicromaxTV.Companion.sendCh1(activity, view);
                return;
            case 23:
                MicromaxTV.Companion.sendCh2(activity, view);
                return;
            case 24:
                MicromaxTV.Companion.sendCh3(activity, view);
                return;
            case 25:
                MicromaxTV.Companion.sendCh4(activity, view);
                return;
            case 26:
                MicromaxTV.Companion.sendCh5(activity, view);
                return;
            case 27:
                MicromaxTV.Companion.sendCh6(activity, view);
                return;
            case 28:
                MicromaxTV.Companion.sendCh7(activity, view);
                return;
            default:
                MicromaxTV.Companion.sendCh8(activity, view);
                return;
        }
    }
}
