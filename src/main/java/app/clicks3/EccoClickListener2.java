/*
 * Routes a click to one of two static Ecco handlers, chosen by the index fixed in the constructor:
 * index 0 calls sendCh9, and every other index calls sendCh0.
 */
package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Ecco;

public final class EccoClickListener2 implements View.OnClickListener {
    public final int index;
    public final Ecco target;

    public EccoClickListener2(Ecco ecco, int i) {
        this.index = i;
        this.target = ecco;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Ecco ecco = this.target;
        switch (i) {
            case 0:
                Ecco.sendCh9(ecco, view);
                return;
            // Any index other than 0, including negatives, lands here.
            default:
                Ecco.sendCh0(ecco, view);
                return;
        }
    }
}
