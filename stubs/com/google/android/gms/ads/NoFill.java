// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls; every load ends with "no fill".
// Helper of the stand-in (no such class in the real SDK): delivers the "no fill" end of a load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class NoFill {
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    /** Later, on the main looper, hands the target the error the SDK reports when it has no ad. */
    public static void deliver(Consumer<LoadAdError> target) {
        new Handler(Looper.getMainLooper()).post(() -> target.accept(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
