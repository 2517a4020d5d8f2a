/*
 * One View click listener shared by several screens, where the index decides the target's type.
 * Index 0 expects a PolicyActivity, 1 a RecentsActivity, 2 an AlertDialog, 3 an InAppUpdate, and
 * any other value a RepeatingImageButton.
 */
package app.listeners.ui;

import android.app.AlertDialog;
import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_ui.PolicyActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RecentsActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RemoteListActivity;
import com.dordelix.Smart.TVRemote.smart_tv_utils.InAppUpdate;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.view.RepeatingImageButton;

public final class GenericClickListener implements View.OnClickListener {

    // The actual type of target depends on index
    public final Object target;
    /**
     * The target must match the type cast in the branch this index selects. For example, index 2
     * with a RecentsActivity target throws ClassCastException on the first click, not at
     * construction.
     */
    public final int index;

    public GenericClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: PolicyActivity.onAcceptClick((PolicyActivity) target, view); break;
            case 1: RecentsActivity.onBackButtonClicked((RecentsActivity) target, view); break;
            case 2: RemoteListActivity.dismissDialog((AlertDialog) target, view); break;
            case 3: InAppUpdate.onUpdateClick((InAppUpdate) target, view); break;
            // Every index other than 0 to 3, such as 4 or -1, treats the target as a
            // RepeatingImageButton.
            default: RepeatingImageButton.onButtonClick((RepeatingImageButton) target, view); break;
        }
    }
}
