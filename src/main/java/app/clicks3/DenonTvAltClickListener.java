/*
 * Sends DenonTV digit key 9 or 0 on a click: id 0 gives sendChannel9, and any other id, negative
 * or larger ones too, gives sendChannel0, each with the stored screen and the clicked view.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DenonTV;

public final class DenonTvAltClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ DenonTV f$0;

    public /* synthetic */ DenonTvAltClickListener(DenonTV denonTV, int i) {
        this.$r8$classId = i;
        this.f$0 = denonTV;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                DenonTV.sendChannel9(this.f$0, view);
                return;
            default:
                DenonTV.sendChannel0(this.f$0, view);
                return;
        }
    }
}
