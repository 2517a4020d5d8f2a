/*
 * Delivers a native ad, once loaded, to the static handler of the screen that requested it. The
 * stored index chooses the handler, and the stored activity is cast to that screen's type.
 */
package app.clicks2;

import android.app.Activity;

import com.dordelix.Smart.TVRemote.smarttvremotes.OKI;
import com.dordelix.Smart.TVRemote.smarttvremotes.Panasonic;
import com.dordelix.Smart.TVRemote.smarttvremotes.Rubin;
import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native-ad callback the remote screens of this package hand to AdLoader.forNativeAd. The
 * index names the screen, as each screen passes it: 5 OKI, 9 Panasonic, 15 Rubin, 16 Samsung.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final int index;

    public NativeAdListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // A destroyed screen cannot show the ad, so the ad is destroyed here to release it and
        // nothing is forwarded.
        if (this.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        switch (this.index) {
            case 5:
                OKI.onNativeAdLoaded((OKI) this.activity, nativeAd);
                return;
            case 9:
                Panasonic.onNativeAdLoaded((Panasonic) this.activity, nativeAd);
                return;
            case 15:
                Rubin.onNativeAdLoaded((Rubin) this.activity, nativeAd);
                return;
            // Every index other than 5, 9 and 15 lands here, so the activity must then be a
            // Samsung or the cast throws ClassCastException.
            default:
                Samsung.onNativeAdLoaded((Samsung) this.activity, nativeAd);
        }
    }
}
