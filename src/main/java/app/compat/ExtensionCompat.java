/*
 * Thin static wrappers around API 30 platform calls: the SDK extension level,
 * WindowInsetsAnimation and its Bounds, and the app's process exit history. None checks
 * Build.VERSION, so callers must guard for API 30 or later.
 */
package app.compat;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

/**
 * Helpers for SDK extensions, window insets animations and process exit reasons
 */
public abstract class ExtensionCompat {

    public static int getSdkExtensionVersion() {
        // Returns the extension level for the R SDK, which is not the same as the device's API
        // level.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimation createInsetsAnimation(
            int typeMask,
            Interpolator interpolator,
            long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds createBounds(
            Insets lowerBound,
            Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package means this app's own package, and pid 0 with max 0 asks for every
        // recorded exit, returned as a raw list.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void noop() {
        // Intentionally empty.
    }
}
