/*
 * Dispatches list item clicks to either ChannelFragment or MainFragment, based on a kind set at
 * construction, forwarding the adapter view, row view, position and id unchanged. The fragment is
 * cast at click time, so pairing a kind with the wrong fragment class fails only when an item is
 * tapped.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ChannelFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.MainFragment;

public final class FragmentItemClickListener implements AdapterView.OnItemClickListener {
    // Selects the target handler: 0 for ChannelFragment, otherwise MainFragment.
    public final int kind;
    public final Fragment fragment;

    public FragmentItemClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                ChannelFragment.onChannelItemClick((ChannelFragment) this.fragment, adapterView, view, position, id);
                return;
            // Every nonzero kind reaches MainFragment.
            default:
                MainFragment.onListItemClick((MainFragment) this.fragment, adapterView, view, position, id);
                return;
        }
    }
}
