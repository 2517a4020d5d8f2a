/*
 * One-line static wrappers that set display cutout modes on window layout params, flag or
 * constrain JobScheduler jobs, and start PrecomputedText params; none checks the API level.
 */
package app.platform;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * Helpers for window layout params, job builders and precomputed text
 */
public abstract class WindowJobCompat {

    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS exists from API 30; the other calls here exist from
        // API 28.
        layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * The flag matters only while the app is in the foreground.
     */
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void applyRequiredNetwork(
            JobInfo.Builder builder,
            NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static PrecomputedText.Params.Builder newPrecomputedTextBuilder(
            TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
