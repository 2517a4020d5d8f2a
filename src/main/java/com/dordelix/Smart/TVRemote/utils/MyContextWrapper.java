package com.dordelix.Smart.TVRemote.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import androidx.emoji2.text.d_2;

import java.util.Locale;

public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return d_2.m(config.getLocales());
    }

    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale){
        config.setLocale(locale);
    }

    public static void setSystemLocaleLegacy(Configuration config, Locale locale){
        config.locale = locale;
    }

    /**
     * Returns a context whose resources use the chosen language. A null or empty language resets
     * to the system locale, and the same language as the system leaves the configuration as it is.
     */
    public static ContextWrapper wrap(Context context, String language) {

        Configuration config = context.getResources().getConfiguration();
        Locale sysLocale;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        // No language chosen: fall back to the system locale
        if (language == null || "".equals(language)) {
            Locale locale = sysLocale;
            // setDefault changes the process-wide default locale, not just this context.
            Locale.setDefault(locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setSystemLocale(config, locale);
            } else {
                setSystemLocaleLegacy(config, locale);
            }
        }
        else if (!"".equals(language) && !sysLocale.getLanguage().equals(language)) {
            // Only the language part is set, e.g. "fr" gives a locale with no country.
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setSystemLocale(config, locale);
            } else {
                setSystemLocaleLegacy(config, locale);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, a new context carries the configuration. Older releases instead update
            // the existing resources in place.
            context = context.createConfigurationContext(config);
        } else {
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }

        return new MyContextWrapper(context);
    }
}
