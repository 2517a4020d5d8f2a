/*
 * Adapts View.OnUnhandledKeyEventListener to a static BaseBehavior method. It keeps the behavior,
 * target view and app bar given at construction and passes them, with the event's view and key
 * event, on each callback.
 */
package app.appbar.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyListener
    implements View.OnUnhandledKeyEventListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final View targetView;
    public final AppBarLayout appBarLayout;
    public AppBarKeyListener(
        AppBarLayout.BaseBehavior behavior, View targetView, AppBarLayout appBarLayout) {
    this.behavior = behavior;
        this.targetView = targetView;
        this.appBarLayout = appBarLayout;
    }
    @Override
    public boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        // The boolean from BaseBehavior.b is returned unchanged, so it decides whether the
        // platform treats the key event as handled.
        return AppBarLayout.BaseBehavior.b(behavior,
            targetView, appBarLayout, view, event);
    }
}
