/*
 * Second BBK dispatcher, with its own numbering. Slot 0 calls sendChannel9, and any other slot,
 * such as 1 or -1, calls sendChannel0. The BBK instance and slot are fixed at construction, and
 * the clicked View is forwarded unchanged.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.BBK;

public final class BBKSecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final BBK activity;

    public BBKSecondaryButtonListener(BBK bbk, int i) {
        this.buttonId = i;
        this.activity = bbk;
    }

    @Override
    public final void onClick(View view) {
        BBK bbk = this.activity;
        switch (this.buttonId) {
            case 0:
                BBK.sendChannel9(bbk, view);
                return;
            default:
                BBK.sendChannel0(bbk, view);
                return;
        }
    }
}
