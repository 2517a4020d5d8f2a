/*
 * Click listener for LanguageActivity: index 0 navigates back, and any other index toggles the
 * search UI.
 */
package app.listeners.ui;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_ui.LanguageActivity;

public final class LanguageClickListener implements View.OnClickListener {

    public final LanguageActivity target;
    public final int index;

    public LanguageClickListener(LanguageActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: LanguageActivity.goBack(target, view); break;
            // Any index but 0, including negatives, toggles search.
            default: LanguageActivity.toggleSearch(target, view); break;
        }
    }
}
