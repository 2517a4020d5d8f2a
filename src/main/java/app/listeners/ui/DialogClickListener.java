/*
 * Dispatches dialog button presses by a fixed index. Index 0 goes to MainActivity's exit-cancel
 * handler, and any other index to EditDeviceNameDialog's button handler.
 */
package app.listeners.ui;

import android.content.DialogInterface;

import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.EditDeviceNameDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * There is no target object here, so both handlers get only the dialog and the pressed button
     * code.
     */
    public final int index;

    public DialogClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (index) {
            case 0: MainActivity.onExitCancelled(dialogInterface, which); break;
            default: EditDeviceNameDialog.onDialogButtonClick(dialogInterface, which); break;
        }
    }
}
