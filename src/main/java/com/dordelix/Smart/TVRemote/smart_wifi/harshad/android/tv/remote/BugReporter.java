/*
 * Opens the phone's mail composer with a subject built from the app name, and shows a long toast
 * when no installed app handles the mail intent.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dordelix.Smart.TVRemote.R;

/** The drawer's feedback item: a mail about the remote, in whatever mail app the phone has. */
public final class BugReporter {
    private BugReporter() {
    }

    public static void launchGoogleFeedback(Activity activity) {
        // ACTION_SENDTO with a bare mailto: URI is answered only by mail apps, and no recipient is
        // set, so the user fills it in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.atv_feedback_subject,
                        activity.getString(R.string.app_name)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.atv_no_mail_app, Toast.LENGTH_LONG).show();
        }
    }
}
