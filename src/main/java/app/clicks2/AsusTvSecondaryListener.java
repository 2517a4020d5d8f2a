/*
 * Handles the two digit buttons that AsusTvButtonListener's switch leaves out: index 0 calls
 * Asus_Tv.sendChannel9, and any other index calls sendChannel0, each with the stored Asus_Tv and
 * the clicked view.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Asus_Tv;

public final class AsusTvSecondaryListener implements View.OnClickListener {
    public final int index;
    public final Asus_Tv remote;

    public AsusTvSecondaryListener(Asus_Tv asusTv, int i) {
        this.index = i;
        this.remote = asusTv;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Asus_Tv asusTv = this.remote;
        if (i == 0) {
            Asus_Tv.sendChannel9(asusTv, view);
        } else {
            Asus_Tv.sendChannel0(asusTv, view);
        }
    }
}
