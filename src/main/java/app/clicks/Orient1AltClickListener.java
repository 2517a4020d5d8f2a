/*
 * Sends a click on a view to one of two static handlers of the Orient1 fragment class, picked by
 * the integer given at construction, passing the fragment and the view.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient1;

public final class Orient1AltClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    public final Orient1 fragment;

    public Orient1AltClickListener(Orient1 f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                Orient1.onAltButtonClick0(this.fragment, v);
                return;
            // Any id other than 0 lands here.
            default:
                Orient1.onAltButtonClick1(this.fragment, v);
                return;
        }
    }
}
