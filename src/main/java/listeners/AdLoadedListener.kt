package listeners

import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Aiwa_Tv
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native-ad callback Aiwa_Tv hands to AdLoader.forNativeAd; index is the number the screen
 * passes (25 for Aiwa_Tv, the only screen that uses this listener).
 */
class AdLoadedListener(private val activity: Aiwa_Tv, private val index: Int) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        if (activity.isDestroyed) {
            nativeAd.destroy()
            return
        }
        Aiwa_Tv.onNativeAdLoaded(activity, nativeAd)
    }
}
