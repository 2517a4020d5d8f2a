/*
 * Sends ELENBERG_TV digit key 9 for index 0 and key 0 for any other index; it calls instance
 * methods on the stored activity, so a null activity throws NullPointerException at click time.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ELENBERG_TV;

public final class ElenbergTvAltClickListener implements View.OnClickListener {
    public final int index;
    public final ELENBERG_TV activity;

    public ElenbergTvAltClickListener(ELENBERG_TV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.sendChannel9(view);
                return;
            default:
                this.activity.sendChannel0(view);
                return;
        }
    }
}
