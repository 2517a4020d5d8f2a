/*
 * Sends TVEchoStar digit key 9 or 0 on a click: id 0 gives sendChannel9, and every other id,
 * negative or larger ones included, gives sendChannel0, with the stored screen and the clicked
 * view.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVEchoStar;

public final class EchoStarAltClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ TVEchoStar f$0;

    public /* synthetic */ EchoStarAltClickListener(TVEchoStar echoStar, int i) {
        this.$r8$classId = i;
        this.f$0 = echoStar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                TVEchoStar.sendChannel9(this.f$0, view);
                return;
            default:
                TVEchoStar.sendChannel0(this.f$0, view);
                return;
        }
    }
}
