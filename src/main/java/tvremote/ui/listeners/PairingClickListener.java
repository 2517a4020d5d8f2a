/*
 * Routes clicks to one of two static PairingFragment handlers with the stored fragment and the
 * clicked view. Index 0 selects the primary button handler, and any other index selects the
 * secondary one.
 */
package tvremote.ui.listeners;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget.PairingFragment;

/** Row of {@link PairingFragment} {@link View.OnClickListener}s. */
public final class PairingClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final PairingFragment fragment;

    public PairingClickListener(PairingFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                PairingFragment.onPrimaryButtonClick(fragment, view);
                break;
            // Any nonzero caseIndex, such as 1 or -1, reaches the secondary handler.
            default:
                PairingFragment.onSecondaryButtonClick(fragment, view);
                break;
        }
    }
}
