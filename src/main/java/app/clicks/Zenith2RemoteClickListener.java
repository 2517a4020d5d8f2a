/*
 * Sends a click to one of two static onViewClicked methods. Index 0 calls Zenith2.onViewClicked,
 * and every other index calls RemoteFragment.onViewClicked. Only the clicked view is passed,
 * because no object is stored.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Zenith2;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.RemoteFragment;

public final class Zenith2RemoteClickListener implements View.OnClickListener {
    public final int buttonIndex;

    public Zenith2RemoteClickListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(View view) {
        // Any nonzero value, negative ones included, takes the RemoteFragment branch.
        switch (this.buttonIndex) {
            case 0: {
                Zenith2.onViewClicked(view);
                break;
            }
            default: {
                RemoteFragment.onViewClicked(view);
            }
        }
    }
}
