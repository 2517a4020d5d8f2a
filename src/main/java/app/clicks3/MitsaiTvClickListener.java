/*
 * Sends MitsaiTV digit key 9 for index 0 and key 0 for any other index, passing the stored
 * activity and the clicked view to static MitsaiTV methods.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MitsaiTV;

public final class MitsaiTvClickListener implements View.OnClickListener {
    public final int index;
    public final MitsaiTV activity;

    public MitsaiTvClickListener(MitsaiTV activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MitsaiTV.sendChannel9(this.activity, view);
                return;
            default:
                MitsaiTV.sendChannel0(this.activity, view);
                return;
        }
    }
}
