package app.lifecycle.dispatch;

import com.dordelix.Smart.TVRemote.AppOpenAdManager;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SplashActivity;

/**
 * The required type of target depends on kind. A mismatch throws ClassCastException only when run
 * executes, not when the runnable is built.
 */
public final class LifecycleDispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public LifecycleDispatchRunnable(
        Object target, int kind) {
    this.kind = kind;
        this.target = target;
    }
    @Override
    public void run() {
    // Kind 10 goes to AppOpenAdManager.onStart, kind 12 (the one SplashActivity builds) to
    // SplashActivity.startMainActivityAfterDelay; any other kind does nothing.
    switch (kind) {
        case 10:
            ((AppOpenAdManager) target).onStart();
            break;
        case 12:
            SplashActivity.startMainActivityAfterDelay((SplashActivity) target);
            break;
    }
}
}
