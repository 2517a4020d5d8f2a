/*
 * Builds the app's status-bar notifications: the ongoing remote-control notification and two
 * bug-report notifications, one for capturing and one for failure. The two bug-report variants
 * share one builder and differ only in the intent a tap delivers and in their texts. The
 * remote-control notification combines two pending intents: a launch of CoreRemoteActivity and an
 * implicit kill broadcast.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.dordelix.Smart.TVRemote.R;

public abstract class NotificationsHelper {
    /**
     * Posting under distinct ids lets the remote-control and bug-report notifications coexist
     * instead of one replacing the other.
     */
    public static int NOTIFICATION_ID = 369;
    public static int BUG_REPORT_NOTIFICATION_ID = 370;

    public static Notification createBugReportCapturingNotification(Context context) {
        // A tap delivers this explicit intent, carrying the bug_report extra set to "cancel", to
        // ClientListenerService.
        return createBugReportNotification(context, new Intent(context, ClientListenerService.class).putExtra("com.google.android.tv.remote.bug_report", "cancel"), context.getText(R.string.title_capturing), context.getText(R.string.cancel_bugreport));
    }

    public static Notification createBugReportFailedNotification(Context context) {
        // Empty body text, so only the failure title shows; a tap reopens the main remote screen.
        return createBugReportNotification(context, new Intent(context, CoreRemoteActivity.class), context.getText(R.string.title_failed), "");
    }

    private static Notification createBugReportNotification(Context context, Intent intent, CharSequence title, CharSequence text) {
        // The target intent must name a component, or getComponent() is null and this throws; both
        // callers build explicit intents. Activity targets get an activity PendingIntent and every
        // other component a service one.
        PendingIntent contentIntent = CoreRemoteActivity.class.getName().equals(intent.getComponent().getClassName()) ? PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once tapped, and the default sound plays when it is
        // posted.
        return new NotificationCompat.Builder(context).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).setSmallIcon(R.drawable.ic_notification).setColor(context.getResources().getColor(R.color.remote_input_background)).setTicker(title).setContentTitle(title).setContentText(text).setContentIntent(contentIntent).build();
    }

    private static PendingIntent createKillerIntent(Context context) {
        // An implicit broadcast matched by action only. FLAG_UPDATE_CURRENT refreshes an existing
        // matching PendingIntent rather than creating another one.
        return PendingIntent.getBroadcast(context, 0, new Intent("com.google.android.tv.remote.KILL_SERVICE"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createLaunchIntent(Context context) {
        return PendingIntent.getActivity(context, 0, new Intent(context, CoreRemoteActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Tapping opens CoreRemoteActivity and the action button fires the kill broadcast. PRIORITY_HIGH
     * ranks above PRIORITY_DEFAULT.
     */
    public static Notification createNotification(Context context, String text) {
        String appName = context.getString(R.string.app_name);
        PendingIntent launchIntent = createLaunchIntent(context);
        PendingIntent killerIntent = createKillerIntent(context);
        // The stop action button carries the kill broadcast, separate from the launch intent used
        // for a tap on the body.
        return (new NotificationCompat.Builder(context)).setContentTitle(appName).setSmallIcon(R.drawable.ic_notification).setColor(context.getResources().getColor(R.color.remote_input_background)).setContentText(text).setContentIntent(launchIntent).addAction(R.drawable.ic_notifications_remotestop_light, context.getResources().getString(R.string.close_remote_control), killerIntent).setPriority(NotificationCompat.PRIORITY_HIGH).build();
    }
}
