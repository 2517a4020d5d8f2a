/*
 * Combines the gamepad, trackpad and native-ad-loaded listener roles in one object tied to a
 * RemoteInputFragment. Each callback is forwarded to a matching static fragment method, with the
 * fragment passed as the first argument. It holds no state beyond that fragment reference, so one
 * instance can be registered for all three roles.
 */
package app.remote;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.GamepadView;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteInputFragment;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.TrackpadView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class RemoteInputCallbacks implements GamepadView.Listener, TrackpadView.Listener, NativeAd.OnNativeAdLoadedListener {
    public final RemoteInputFragment fragment;

    public RemoteInputCallbacks(RemoteInputFragment remoteInputFragment) {
        this.fragment = remoteInputFragment;
    }

    @Override
    public final void onPadButton(int keyCode) {
        // The key code goes to onTrackpadKey unchanged.
        RemoteInputFragment.onTrackpadKey(this.fragment, keyCode);
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        RemoteInputFragment.onAdLoaded(this.fragment, nativeAd);
    }

    /**
     * The action and key code pass through in that order, with no filtering or translation here.
     */
    @Override
    public final void onGamepadKey(int action, int keyCode) {
        RemoteInputFragment.onGamepadKey(this.fragment, action, keyCode);
    }
}
