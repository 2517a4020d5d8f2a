/*
 * Static wrappers around platform calls for content-URI job triggers and their delays, plus a
 * lookup of the system wait pointer icon; noOp has an empty body.
 */
package app.jobs.compat;

import android.app.job.JobInfo;
import android.content.Context;
import android.net.Uri;
import android.view.PointerIcon;

public abstract class JobInfoCompat {
    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }
    public static PointerIcon getWaitPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_WAIT);
    }
    public static void noOp() {}
    public static void applyTriggerContentUpdateDelay(
        JobInfo.Builder builder, long delay) {
        // Both this update delay and the max delay below are in milliseconds and are set on the
        // same builder that the trigger URIs are added to.
        builder.setTriggerContentUpdateDelay(delay);
    }
    public static void applyTriggerContentMaxDelay(
        JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }
}
