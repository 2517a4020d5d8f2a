package com.dordelix.Smart.TVRemote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import java.util.Locale;

/** App-wide flags and small helpers shared by the screens. */
public class Constants {

    /** The language code the screens wrap their context with (app_dbShared "langCode"). */
    public static String selectedLangCode;

    /** Set while the user is sent outside the app (share, mail, settings): no app-open ad then. */
    public static boolean IS_FROM_OUTSIDE = false;

    /** False until the first app-open ad has had its chance after launch. */
    public static boolean SHOW_APP_OPEN_AD = false;

    public static boolean IS_CAST = false;

    public static boolean IS_PRIVACY_POLICY_READ = false;

    public static boolean isNetworkAvailable(Context context) {
        return UniversalAds.isNetworkAvailable(context);
    }

    /** Relocalizes the activity's resources so the labels read after this call are in {@code lang}. */
    public static void setLocale(String lang, Activity activity) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void shareToGMail(String[] email, String subject, String content, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            activity.startActivity(Intent.createChooser(intent, subject));
        } catch (ActivityNotFoundException e) {
            showToastMessage(activity, "No mail app found");
        }
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void startMyActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
