/*
 * Static one-call wrappers over platform APIs for receiver registration, notification channels,
 * job constraints, canvas clipping and StrictMode. Each of the two fixed channel ids appears
 * twice, once where its channel is created and once where it is looked up, so each pair must be
 * kept identical. No method keeps state.
 */
package app.jobs.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

public abstract class ChannelCompat {
    public static void registerNonExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The flag limits the receiver to broadcasts from the system and from this app;
        // registerExportedReceiver below also lets other apps send to it.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
    public static NotificationChannel createOfflineNotificationChannel() {
        // Uses the same id that getOfflineNotificationChannel looks up, with low importance. The
        // channel is only built here and has no effect until it is passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", NotificationManager.IMPORTANCE_LOW);
    }
    public static NotificationChannel getOfflineNotificationChannel(
        NotificationManager manager) {
        // Returns null when no channel with this id has been created yet.
        return manager.getNotificationChannel("offline_notification_channel");
    }
    public static NotificationChannel createAvailabilityNotificationChannel(
        String name) {
        // The caller supplies the display name; the id matches the one
        // getAvailabilityNotificationChannel looks up, and the importance is high.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }
    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
    public static void applyRequiresBatteryNotLow(
        JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
    public static void clipOutCanvasRect(Canvas canvas, RectF rect) {
        // Removes the rectangle from the current clip, so later drawing skips that area until a
        // saved canvas state is restored.
        canvas.clipOutRect(rect);
    }
    public static void enableUnbufferedIoDetection(
        StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
    public static NotificationChannel getAvailabilityNotificationChannel(
        NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }
    public static void applyRequiresStorageNotLow(
        JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
}
