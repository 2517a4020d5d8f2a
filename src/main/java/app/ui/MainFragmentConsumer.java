/*
 * Receives RxJava values for a MainFragment and hands each one to one of two static handlers,
 * chosen by the kind passed at construction.
 */
package app.ui;

import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.MainFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MainFragmentConsumer implements Consumer {
    // Selects the handler: 0 receives a List, otherwise a plain object.
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentConsumer(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // The value is cast to a raw List here, so a non-list emission with kind 0 throws
                // ClassCastException.
                MainFragment.onListLoaded(this.fragment, (List) value);
                return;
            default:
                MainFragment.onSearchFailed(this.fragment, value);
                return;
        }
    }
}
