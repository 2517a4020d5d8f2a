/*
 * Delivers a loaded native ad to the screen that requested it, chosen by brandIndex. The ads SDK
 * calls onNativeAdLoaded; if the stored activity is already destroyed, the ad is destroyed and
 * dropped, otherwise the activity is cast to the class for that index and passed, with the ad, to
 * that class's handler.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.SEG;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Sinotec;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Soniq;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.SonyTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Supra;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Sylvania;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Technika;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Thompson;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Viore;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.WestingHouse;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Wharfadele;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Zenith;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity;

public final class RokuAndTvNativeAdRouter implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Switch position: 0 is SEG, 11 is Zenith, and any value outside 0 to 11 selects
     * RokuMainActivity.
     */
    public final int brandIndex;
    /**
     * Must be an instance of the class brandIndex selects, or the cast throws ClassCastException.
     */
    public final AppCompatActivity activity;

    /**
     * Checks nothing; the pairing of activity and brandIndex is fixed for the router's whole life.
     */
    public RokuAndTvNativeAdRouter(AppCompatActivity activity, int brandIndex) {
        this.brandIndex = brandIndex;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad can arrive after the screen is gone; destroying it here releases it instead of
        // binding it to a dead activity.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        switch (brandIndex) {
            case 0:
                SEG.onNativeAdLoaded((SEG) activity, nativeAd);
                break;
            case 1:
                // Sinotec shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 2:
                Soniq.onNativeAdLoaded((Soniq) activity, nativeAd);
                break;
            case 3:
                // A SonyTv screen must pass 3; if it passed 0, the SEG cast on that branch would
                // throw ClassCastException instead.
                SonyTv.Companion.onNativeAdLoaded((SonyTv) activity, nativeAd);
                break;
            case 4:
                Supra.Companion.onNativeAdLoaded((Supra) activity, nativeAd);
                break;
            case 5:
                Sylvania.Companion.onNativeAdLoaded((Sylvania) activity, nativeAd);
                break;
            case 6:
                Technika.showNativeAd((Technika) activity, nativeAd);
                break;
            case 7:
                // Thompson shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 8:
                Viore.Companion.handleNativeAdLoaded((Viore) activity, nativeAd);
                break;
            case 9:
                WestingHouse.Companion.onNativeAdLoaded((WestingHouse) activity, nativeAd);
                break;
            case 10:
                Wharfadele.onNativeAdLoaded((Wharfadele) activity, nativeAd);
                break;
            case 11:
                Zenith.Companion.onNativeAdLoaded((Zenith) activity, nativeAd);
                break;
            default:
                // RokuMainActivity takes 12 and every other unlisted index, so a new brand needs
                // its own case above this one.
                RokuMainActivity.onNativeAdLoaded((RokuMainActivity) activity, nativeAd);
                break;
        }
    }
}
