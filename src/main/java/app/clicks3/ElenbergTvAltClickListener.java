package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ELENBERG_TV;

/**
 * Covers digits 9 and 0, which ElenbergTvClickListener does not dispatch.
 */
public final class ElenbergTvAltClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ELENBERG_TV f$0;

    public /* synthetic */ ElenbergTvAltClickListener(ELENBERG_TV elenbergTv, int i) {
        this.$r8$classId = i;
        this.f$0 = elenbergTv;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.sendChannel9(view);
                return;
            // Id 0 sends digit 9, and any other id, negatives included, sends 0.
            default:
                this.f$0.sendChannel0(view);
                return;
        }
    }
}
