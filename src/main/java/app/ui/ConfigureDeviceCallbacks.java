/*
 * Adapts one ConfigureDeviceFragment to two callback interfaces, an RxJava consumer and a native
 * ad load listener, passing each event together with the fragment to a matching static method on
 * that fragment class.
 */
package app.ui;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ConfigureDeviceFragment;

import io.reactivex.functions.Consumer;

public final class ConfigureDeviceCallbacks implements NativeAd.OnNativeAdLoadedListener, Consumer {
    public final ConfigureDeviceFragment fragment;

    public ConfigureDeviceCallbacks(ConfigureDeviceFragment configureDeviceFragment) {
        this.fragment = configureDeviceFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object result) {
        // No cast is made here; the raw Object goes straight to handleResult.
        ConfigureDeviceFragment.handleResult(this.fragment, result);
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ConfigureDeviceFragment.handleNativeAd(this.fragment, nativeAd);
    }
}
