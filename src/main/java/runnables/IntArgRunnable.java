package runnables;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;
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
    // Kinds 0 and 1 are explicit. Every other value runs the SplashActivity branch, so its target
    // must then be a SplashActivity.
    switch (kind) {
      case 0:
        final ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) target;
        final int reason = value;
        // The int is forwarded unchanged; no range check happens here.
        ResourcesCompat.FontCallback.a(fontCallback, reason);
        break;
      case 1:
        SideSheetBehavior.a((SideSheetBehavior<?>) this.target, (int) this.value);
        break;
      default:
        final SplashActivity splashActivity = (SplashActivity) target;
        final int progress = value;
        SplashActivity.updateProgress(splashActivity, progress);
    }
  }
}
