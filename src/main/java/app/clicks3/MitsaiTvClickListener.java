package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MitsaiTV;

/**
 * Routes a click to one of two MitsaiTV handlers, picked once by the id given at construction.
 */
public final class MitsaiTvClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MitsaiTV f$0;

    public /* synthetic */ MitsaiTvClickListener(MitsaiTV mitsaiTV, int i) {
        this.$r8$classId = i;
        this.f$0 = mitsaiTV;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                MitsaiTV.sendChannel9(this.f$0, view);
                return;
            // Any id but 0, negatives included, sends channel 0.
            default:
                MitsaiTV.sendChannel0(this.f$0, view);
                return;
        }
    }
}
