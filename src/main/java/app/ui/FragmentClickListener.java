/*
 * Routes a view click to one of four fragment handlers, picked by an integer fixed at
 * construction, and passes the fragment and the clicked view along. The fragment is stored as a
 * plain Fragment and cast on each click, so kind must match its real class or the click throws
 * ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ConfigureDeviceFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.MainFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ManualConnectionFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.SearchDialog;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which fragment's click handler is invoked.
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConfigureDeviceFragment.onButtonClick((ConfigureDeviceFragment) this.fragment, view);
                return;
            case 1:
                MainFragment.onViewClick((MainFragment) this.fragment, view);
                return;
            case 2:
                ManualConnectionFragment.onButtonClick((ManualConnectionFragment) this.fragment, view);
                return;
            // Any kind other than 0, 1 or 2 falls through to SearchDialog, so an out-of-range kind
            // is not rejected.
            default:
                SearchDialog.dismissDialog((SearchDialog) this.fragment, view);
                return;
        }
    }
}
