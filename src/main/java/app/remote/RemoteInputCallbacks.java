package app.remote;

/**
 * One object answers the gamepad, trackpad and native-ad callbacks, all for the same fragment.
 */
public final class RemoteInputCallbacks implements com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.GamepadView.Listener, com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.TrackpadView.Listener, com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteInputFragment fragment;

    public RemoteInputCallbacks(com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteInputFragment remoteInputFragment) {
        this.fragment = remoteInputFragment;
    }

    @Override
    public final void onPadButton(int keyCode) {
        // The key code goes to onTrackpadKey unchanged.
        com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteInputFragment.onTrackpadKey(this.fragment, keyCode);
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteInputFragment.onAdLoaded(this.fragment, nativeAd);
    }

    /**
     * Both values go to onGamepadKey unchanged and in the order received.
     */
    @Override
    public final void onGamepadKey(int action, int keyCode) {
        com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteInputFragment.onGamepadKey(this.fragment, action, keyCode);
    }
}
