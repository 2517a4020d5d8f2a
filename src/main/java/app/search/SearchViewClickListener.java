/*
 * Forwards a click to one of three static methods on a SimpleSearchView, chosen by a selector
 * fixed at construction.
 */
package app.search;

import android.view.View;

import com.ferfalk.simplesearchview.SimpleSearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int selector;
    public final SimpleSearchView target;

    public SearchViewClickListener(SimpleSearchView simpleSearchView, int selector) {
        this.selector = selector;
        this.target = simpleSearchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimpleSearchView simpleSearchView = this.target;
        // Selector 0 calls d, 1 calls a, and every other value calls c; each call also receives
        // the clicked view.
        switch (this.selector) {
            case 0:
                SimpleSearchView.d(simpleSearchView, view);
                break;
            case 1:
                SimpleSearchView.a(simpleSearchView, view);
                break;
            default:
                SimpleSearchView.c(simpleSearchView, view);
                break;
        }
    }
}
