/*
 * Sends one of two TVChallengerSTB digit keys on a click, chosen by the id given to the
 * constructor; onClick passes the stored screen and the clicked view to the matching static
 * method.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVChallengerSTB;

public final class ChallengerStbAltClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ TVChallengerSTB f$0;

    public /* synthetic */ ChallengerStbAltClickListener(TVChallengerSTB challengerStb, int i) {
        this.$r8$classId = i;
        this.f$0 = challengerStb;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                TVChallengerSTB.sendChannel9(this.f$0, view);
                return;
            // Any id other than 0, including 1, negatives and larger values, sends channel 0.
            default:
                TVChallengerSTB.sendChannel0(this.f$0, view);
                return;
        }
    }
}
