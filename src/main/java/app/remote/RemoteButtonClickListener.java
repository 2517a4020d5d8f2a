/*
 * Routes clicks on the remote activity's buttons to one of two static CoreRemoteActivity handlers,
 * chosen by the kind given at construction. Each handler receives the activity and the clicked
 * view.
 */
package app.remote;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.CoreRemoteActivity;

public final class RemoteButtonClickListener implements android.view.View.OnClickListener {
    public final CoreRemoteActivity activity;
    // Selects which activity handler the click goes to.
    public final int kind;

    public RemoteButtonClickListener(CoreRemoteActivity coreRemoteActivity, int i) {
        this.kind = i;
        this.activity = coreRemoteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.kind;
        CoreRemoteActivity coreRemoteActivity = this.activity;
        switch (i) {
            case 0:
                CoreRemoteActivity.onControlClicked(coreRemoteActivity, view);
                return;
            // Every kind other than 0, such as 1 or 7, goes to onSecondaryControlClicked.
            default:
                CoreRemoteActivity.onSecondaryControlClicked(coreRemoteActivity, view);
                return;
        }
    }
}
