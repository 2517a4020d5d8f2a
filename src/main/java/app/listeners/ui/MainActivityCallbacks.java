/*
 * Serves MainActivity both as an activity-result callback and as a native-ad loaded listener.
 * Index 0 sends the result to the Bluetooth handler as an ActivityResult. Any other index sends it
 * to the permissions handler as a map from permission name to grant flag. Ad loads ignore the
 * index and always go to onNativeAdLoaded.
 */
package app.listeners.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;

import java.util.Map;

public final class MainActivityCallbacks implements ActivityResultCallback, NativeAd.OnNativeAdLoadedListener {

    public final MainActivity target;
    public final int index;

    public MainActivityCallbacks(MainActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(Object result) {
        // The raw callback hands over an Object, so the cast must match how this instance was
        // registered. A permission map delivered to an index-0 instance would throw
        // ClassCastException.
        switch (index) {
            case 0: MainActivity.onBluetoothResult(target, (ActivityResult) result); break;
            default: MainActivity.onPermissionsResult(target, (Map<String, Boolean>) result); break;
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Forwarded whatever the index is, so any instance can be used as the ad listener.
        MainActivity.onNativeAdLoaded(target, ad);
    }
}
