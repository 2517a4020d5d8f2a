// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls; every load ends with "no fill".
package com.google.android.gms.ads;

/** Never called by the stand-in: no full-screen ad is ever loaded, so none is shown. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
