/*
 * Click listener for RemoteListActivity: index 0 opens the feedback dialog, and any other index
 * toggles search.
 */
package app.listeners.ui;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_ui.RemoteListActivity;

public final class RemoteListClickListener implements View.OnClickListener {

    public final RemoteListActivity target;
    public final int index;

    public RemoteListClickListener(RemoteListActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: RemoteListActivity.showFeedbackDialog(target, view); break;
            // Any index other than 0, such as 1 or -1, toggles search.
            default: RemoteListActivity.toggleSearch(target, view); break;
        }
    }
}
