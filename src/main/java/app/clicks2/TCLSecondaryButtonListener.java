/*
 * Handles the two TCL handlers not in the primary listener, with its own slot numbering, passing
 * the stored TCL instance and the clicked View. Slot 0 calls sendChannel9, and any other slot,
 * such as 1 or -1, calls sendChannel0.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.TCL;

public final class TCLSecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final TCL activity;

    public TCLSecondaryButtonListener(TCL tcl, int i) {
        this.buttonId = i;
        this.activity = tcl;
    }

    @Override
    public final void onClick(View view) {
        TCL tcl = this.activity;
        switch (this.buttonId) {
            case 0:
                TCL.sendChannel9(tcl, view);
                return;
            default:
                TCL.sendChannel0(tcl, view);
                return;
        }
    }
}
