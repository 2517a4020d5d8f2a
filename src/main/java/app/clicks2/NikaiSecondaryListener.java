/*
 * Handles two further Nikai digit buttons: index 0 calls Nikai.onClickDigit9 and any other index
 * calls onClickDigit0, each with the stored Nikai and the clicked view.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Nikai;

public final class NikaiSecondaryListener implements View.OnClickListener {
    public final int index;
    public final Nikai remote;

    public NikaiSecondaryListener(Nikai nikai, int i) {
        this.index = i;
        this.remote = nikai;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Nikai nikai = this.remote;
        if (i == 0) {
            Nikai.onClickDigit9(nikai, view);
        } else {
            Nikai.onClickDigit0(nikai, view);
        }
    }
}
