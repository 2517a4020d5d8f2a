/*
 * Serves as a click listener for a RemoteFragment, sending each click and its view to one of two
 * static handlers selected by a kind fixed at construction.
 */
package app.ui;

import android.view.View;

import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.RemoteFragment;

public final class RemoteFragmentClickListener implements View.OnClickListener {
    // Selects which RemoteFragment click handler is invoked.
    public final int kind;
    public final RemoteFragment fragment;

    public RemoteFragmentClickListener(RemoteFragment remoteFragment, int kind) {
        this.kind = kind;
        this.fragment = remoteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RemoteFragment.onPrimaryClick(this.fragment, view);
                return;
            // Any kind except 0, not only 1, goes to onSecondaryClick.
            default:
                RemoteFragment.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
