package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DaewooTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DellTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DickSmithTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DynexTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.ElementTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Emerson;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Funai;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.GoldStar;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Haier;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.HiSennse;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.HyndaiTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Insignia;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.JVC;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.JensenTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Logik;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Loweve;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Magnavox;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.MedionActivity;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.NECTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Nexus;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.NikoTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.OleviaTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Orient;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.OrionTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PalsonicTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PhilcoTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PioneerTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PolaridTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Prima;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.REC;

/**
 * Routes a loaded native ad to the brand screen that requested it. brandIndex picks the brand by
 * its position in the switch. Inserting or reordering a case renumbers every later brand, and each
 * caller's value must change with it.
 */
public final class TvNativeAdRouter implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Values 0 to 28 select a brand in the listed order. Any other value, negatives included,
     * falls to REC.
     */
    public final int brandIndex;
    /**
     * Its runtime class must match the brand brandIndex selects, or the cast in onNativeAdLoaded
     * throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public TvNativeAdRouter(AppCompatActivity activity, int brandIndex) {
        this.brandIndex = brandIndex;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // Most targets are named onNativeAdLoaded. GoldStar, HyndaiTv, Loweve and PolaridTv use
        // other names, so check the target method when adding a case.
        switch (brandIndex) {
            case 0:
                // DaewooTv shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 1:
                // DellTv shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 2:
                DickSmithTv.onNativeAdLoaded((DickSmithTv) activity, nativeAd);
                break;
            case 3:
                // DynexTv shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 4:
                // ElementTv shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 5:
                Emerson.onNativeAdLoaded((Emerson) activity, nativeAd);
                break;
            case 6:
                Funai.onNativeAdLoaded((Funai) activity, nativeAd);
                break;
            case 7:
                GoldStar.Companion.onNativeAdReady((GoldStar) activity, nativeAd);
                break;
            case 8:
                Haier.onNativeAdLoaded((Haier) activity, nativeAd);
                break;
            case 9:
                HiSennse.onNativeAdLoaded((HiSennse) activity, nativeAd);
                break;
            case 10:
                HyndaiTv.onAdLoaded((HyndaiTv) activity, nativeAd);
                break;
            case 11:
                ((Insignia) activity).onNativeAdLoaded(nativeAd);
                break;
            case 12:
                // JVC shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 13:
                JensenTv.Companion.onNativeAdLoaded((JensenTv) activity, nativeAd);
                break;
            case 14:
                ((Logik) activity).refreshNativeAd(nativeAd);
                break;
            case 15:
                Loweve.forwardNativeAd((Loweve) activity, nativeAd);
                break;
            case 16:
                Magnavox.Companion.onNativeAdLoaded((Magnavox) activity, nativeAd);
                break;
            case 17:
                MedionActivity.Companion.onNativeAdLoaded((MedionActivity) activity, nativeAd);
                break;
            case 18:
                NECTv.onNativeAdLoaded((NECTv) activity, nativeAd);
                break;
            case 19:
                // Nexus shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 20:
                // NikoTv shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 21:
                OleviaTv.Companion.onNativeAdLoaded((OleviaTv) activity, nativeAd);
                break;
            case 22:
                Orient.Companion.onNativeAdLoaded((Orient) activity, nativeAd);
                break;
            case 23:
                // OrionTv shows its native ad in its own forNativeAd lambda and never constructs this router.
                break;
            case 24:
                ((PalsonicTv) activity).onNativeAdLoaded(nativeAd);
                break;
            case 25:
                PhilcoTv.Companion.onNativeAdLoaded((PhilcoTv) activity, nativeAd);
                break;
            case 26:
                PioneerTv.onNativeAdLoaded((PioneerTv) activity, nativeAd);
                break;
            case 27:
                PolaridTv.Companion.onAdLoaded((PolaridTv) activity, nativeAd);
                break;
            case 28:
                Prima.onNativeAdLoaded((Prima) activity, nativeAd);
                break;
            // Catches everything outside 0 to 28. A wrong index therefore reaches REC and fails
            // its cast unless activity is a REC.
            default:
                REC.Companion.onNativeAdLoaded((REC) activity, nativeAd);
                break;
        }
    }
}
