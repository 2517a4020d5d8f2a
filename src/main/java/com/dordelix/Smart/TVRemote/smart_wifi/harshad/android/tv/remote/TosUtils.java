/*
 * Builds the URL of a policy or help page for page type 1, 2 or 3, tagged with the current locale;
 * any other type yields null.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.Context;

public abstract class TosUtils {
    // Page types: 1 = terms of service, 2 = privacy policy, 3 = learn more
    public static String getURL(Context context, int pageType) {
        String languageString = context.getResources().getConfiguration().locale.toString();
        switch (pageType) {
            case 1:
                // A locale such as en_US becomes en-US here and for type 2, while type 3 keeps the
                // underscore.
                return "https://www.google.com/policies/terms/?hl=" + languageString.replace('_', '-');
            case 2:
                return "https://www.google.com/policies/privacy/?hl=" + languageString.replace('_', '-');
            case 3:
                return "https://support.google.com/androidtv/answer/6122465/?hl=" + languageString;
            default:
                return null;
        }
    }
}
