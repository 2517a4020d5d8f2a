/*
 * Bridges two callback interfaces to static handlers elsewhere in the app. RxJava Consumer events
 * go to RemoteFragment.handleEvent, and window-inset callbacks go to
 * SubscriptionActivity.applyWindowInsets, with the arguments passed on unchanged.
 */
package app.workdb;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.dordelix.Smart.TVRemote.smart_tv_ui.SubscriptionActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.RemoteFragment;

import io.reactivex.functions.Consumer;

/**
 * Shared callback for several interfaces; {@link #selector} picks the forwarded call.
 */
public final class DispatchAdapter implements OnApplyWindowInsetsListener, Consumer {
    public final int selector;

    public DispatchAdapter(int selector) {
        this.selector = selector;
    }

    @Override
    public final void accept(Object event) {
        RemoteFragment.handleEvent(event);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Returns the handler's result directly, so the view system receives whatever insets that
        // handler produces.
        return SubscriptionActivity.applyWindowInsets(view, windowInsetsCompat);
    }
}
