/*
 * Second Onida dispatcher, with numbering of its own. Slot 0 calls sendChannel9 and any other slot
 * calls sendChannel0, so 0 here does not mean togglePower as it does in the primary listener.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Onida;

public final class OnidaSecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final Onida activity;

    public OnidaSecondaryButtonListener(Onida onida, int i) {
        this.buttonId = i;
        this.activity = onida;
    }

    @Override
    public final void onClick(View view) {
        Onida onida = this.activity;
        switch (this.buttonId) {
            case 0:
                Onida.sendChannel9(onida, view);
                return;
            default:
                Onida.sendChannel0(onida, view);
                return;
        }
    }
}
