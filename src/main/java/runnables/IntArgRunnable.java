package runnables;

import com.dordelix.Smart.TVRemote.smart_tv_ui.SplashActivity;

/**
 * Runs statements based on the {@link #kind} field.
 */
public final class IntArgRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public final int value;

  public IntArgRunnable(Object target, int value, int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override
  public final void run() {
    // Every kind runs the SplashActivity branch, so its target must be a SplashActivity.
    switch (kind) {
      default:
        SplashActivity.advanceProgress((SplashActivity) target, value);
    }
  }
}
