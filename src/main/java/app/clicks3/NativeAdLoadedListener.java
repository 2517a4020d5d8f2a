/*
 * Passes a freshly loaded native ad to the brand screen that requested it. The stored index
 * selects the screen type, the stored activity is cast to that type, and that screen's ad handler
 * is called. The call shape differs by screen: some handlers are instance methods, some are static
 * and some sit on a companion.
 */
package app.clicks3;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DEXP_TV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ELENBERG_TV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Elekta;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ILO_TV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KolinTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MicromaxTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MitsaiTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VestelTV;

/**
 * Hands a loaded native ad to the brand screen that asked for it; the int is the one each
 * screen's refreshAd passes.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final int index;
    public final AppCompatActivity activity;

    public NativeAdLoadedListener(AppCompatActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // A destroyed screen gets no ad; destroying it here releases it, since no handler will
        // hold it.
        if (this.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // Only 0, 2, 4, 7, 10, 12 and 13 have cases, so each index must match its activity's type
        // or the cast throws ClassCastException.
        switch (this.index) {
            case 0:
                DEXP_TV.Companion.onNativeAdLoaded((DEXP_TV) this.activity, nativeAd);
                return;
            case 2:
                ((ELENBERG_TV) this.activity).onAdLoaded(nativeAd);
                return;
            case 4:
                Elekta.Companion.onNativeAdLoaded((Elekta) this.activity, nativeAd);
                return;
            case 7:
                ((ILO_TV) this.activity).onAdReady(nativeAd);
                return;
            case 10:
                KolinTV.onNativeAdLoaded((KolinTV) this.activity, nativeAd);
                return;
            case 12:
                MicromaxTV.Companion.onNativeAdLoaded((MicromaxTV) this.activity, nativeAd);
                return;
            case 13:
                MitsaiTV.onAdLoaded((MitsaiTV) this.activity, nativeAd);
                return;
            // Every other index, including gaps such as 1 or 3, is treated as a VestelTV.
            default:
                VestelTV.showLoadedAdAction((VestelTV) this.activity, nativeAd);
                return;
        }
    }
}
