/*
 * Serves SelectTvActivity as both an activity-result callback and a native-ad loaded listener. Its
 * index order is the reverse of MainActivityCallbacks: here 0 means the permission map and any
 * other value means the Bluetooth ActivityResult. Ad loads ignore the index.
 */
package app.listeners.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SelectTvActivity;

import java.util.Map;

public final class SelectTvCallbacks implements ActivityResultCallback, NativeAd.OnNativeAdLoadedListener {

    public final SelectTvActivity target;
    public final int index;

    public SelectTvCallbacks(SelectTvActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(Object result) {
        switch (index) {
            // The result must be the type that fits this index. A Bluetooth ActivityResult
            // reaching an index-0 instance would throw ClassCastException at this cast.
            case 0: SelectTvActivity.onPermissionsResult(target, (Map<String, Boolean>) result); break;
            default: SelectTvActivity.onBluetoothResult(target, (ActivityResult) result); break;
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        SelectTvActivity.onNativeAdLoaded(target, ad);
    }
}
