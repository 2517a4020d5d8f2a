// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls; every load ends with "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked (in dp); the stand-in gives it the standard 50 dp height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
