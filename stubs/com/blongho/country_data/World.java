// Stand-in for the worldCountryData library (com.blongho.country_data.World), which is not served:
// only the members the app calls. Flags are plain placeholder drawables of the app named
// flag_<country code> (e.g. flag_fr); an unknown code gives 0, which shows no image.
package com.blongho.country_data;

import android.content.Context;

import java.util.Locale;

public final class World {
    private static Context context;

    private World() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getFlagOf(String countryCode) {
        return context.getResources().getIdentifier(
                "flag_" + countryCode.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
    }
}
