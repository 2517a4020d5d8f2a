package com.dordelix.Smart.TVRemote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;

import java.util.Calendar;

/**
 * All state here is static, so one banner, one interstitial and one key store are shared across
 * every activity.
 */
public abstract class UniversalAds {
    public static app_dbShared sharedKeyStore;
    public static InterstitialAd mInterstitial;
    public static boolean adLoaded = false;
    public static AdView adViewBanner;
    public static AdRequest adRequest;

    public static AdSize getAdSize(Activity mContext) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The banner width is in dp. For example, 1080 px at density 2.75 gives (int) 392.7 = 392.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    public static AdView getBannerInstance(Activity mContext, RelativeLayout ll_ads, FrameLayout adviewFrame, ShimmerFrameLayout shimmer) {

        Log.d("time_check", "millis: " + Calendar.getInstance().getTimeInMillis());

        sharedKeyStore = new app_dbShared(mContext);

        // When the product has been bought, the method returns null and neither loads nor shows a
        // banner.
        if (sharedKeyStore.getproductBought())
            return null;

        // Container visibility follows Constants.isNetworkAvailable, while the load below uses
        // this class's own check. Both must agree for a visible banner to load.
        if (Constants.isNetworkAvailable(mContext)) {
            ll_ads.setVisibility(View.VISIBLE);
        } else {
            ll_ads.setVisibility(View.GONE);
        }

        if (isNetworkAvailable(mContext)) {
            loadBanner(mContext, ll_ads, adviewFrame, shimmer);
        }
        // When offline, this returns the AdView from an earlier call, or null if none was ever
        // created.
        return adViewBanner;
    }

    @SuppressLint("RestrictedApi")
    public static InterstitialAd getInstance(Activity mContext, boolean showLoading) {
        sharedKeyStore = new app_dbShared(mContext);
        if (!sharedKeyStore.getproductBought()) {
            if (isNetworkAvailable(mContext) && showLoading) {
                return loadInterstitial(mContext);
            }
        }
        return mInterstitial;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static Boolean loadBanner(Activity mContext, RelativeLayout ll_ads, FrameLayout adviewFrame, ShimmerFrameLayout shimmer) {
        Log.d("loaded_check", "loadBanner: banner is loaded");
        adViewBanner = new AdView(mContext);
        // getBannerInstance has just set sharedKeyStore. Calling this directly first would
        // dereference a null key store.
        adViewBanner.setAdUnitId(sharedKeyStore.getAdmobBanner());
        adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(mContext);
        adViewBanner.setAdSize(adSize);
        adViewBanner.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adviewFrame.removeAllViews();
                adviewFrame.addView(adViewBanner);
                adLoaded = true;
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adLoaded = false;
                // On failure the shimmer is hidden and the frame keeps its previous content. On
                // success the frame is cleared and the new banner added.
                if (shimmer.getVisibility() == View.VISIBLE) {
                    shimmer.setVisibility(View.GONE);
                }
            }
        });
        adViewBanner.loadAd(adRequest);
        // loadAd is asynchronous, so this returns the flag as set by earlier loads, not by this
        // one.
        return adLoaded;
    }

    public static InterstitialAd loadInterstitial(Activity activity) {
        Log.d("load_check", "load now");
        // A new request is made only when no interstitial is cached. The return value is still
        // null right after a request, because the load completes later.
        if (mInterstitial == null) {
            requestNewInterstitial(activity);
        }
        return mInterstitial;
    }

    public static void requestNewInterstitial(Activity mContext) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // This method may run before getInstance or getBannerInstance has created the key store.
        if (sharedKeyStore == null) {
            sharedKeyStore = new app_dbShared(mContext);
        }
        InterstitialAd.load(mContext, sharedKeyStore.getAdmobInterstitial(), adRequest, new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the ad on failure lets the next loadInterstitial call request again.
                UniversalAds.mInterstitial = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                UniversalAds.mInterstitial = interstitialAd;
            }
        });
    }

    @SuppressLint("RestrictedApi")
    public static void showInterstitial(Activity mContext, LinearLayout llProgress) {
        if (mInterstitial != null) {
            llProgress.setVisibility(View.VISIBLE);

            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            // The ad may have been cleared during the 1000 ms delay, so it is
                            // checked again before show.
                            if (mInterstitial == null) {
                                return;
                            }
                            llProgress.setVisibility(View.GONE);
                            mInterstitial.show(mContext);
                            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // The ad is cleared first so that loadInterstitial sees null
                                    // and requests a fresh one. That reload happens only when
                                    // showLoading is true and the network is up.
                                    UniversalAds.mInterstitial = null;
                                    UniversalAds.mInterstitial = UniversalAds.getInstance(mContext, true);
                                    mContext.finish();
                                }

                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    UniversalAds.mInterstitial = null;
                                }

                                public void onAdImpression() {
                                }

                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }
                    }
                    , 1000);

        } else {
            // With no ad ready, a load is requested for next time and the activity finishes
            // immediately.
            UniversalAds.mInterstitial = UniversalAds.getInstance(mContext, true);
            mContext.finish();
        }
    }

    @SuppressLint("RestrictedApi")
    public static void showInterstitialWithNewActivity2(Activity mContext, LinearLayout llProgress, Class mClass) {
        if (mInterstitial != null) {
            llProgress.setVisibility(View.VISIBLE);


            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The progress view is hidden before the null check, so it never stays
                            // visible when the ad has vanished during the 500 ms delay.
                            llProgress.setVisibility(View.GONE);
                            if (mInterstitial == null) {
                                return;
                            }
                            mInterstitial.show(mContext);

                            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    UniversalAds.mInterstitial = null;
                                    UniversalAds.mInterstitial = UniversalAds.getInstance(mContext, true);
                                    Intent intent = new Intent(mContext, mClass);
                                    mContext.startActivity(intent);

                                }

                                // A failed show still opens the target activity, so navigation
                                // never depends on the ad.
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    UniversalAds.mInterstitial = null;
                                    llProgress.setVisibility(View.GONE);
                                    UniversalAds.mInterstitial = UniversalAds.getInstance(mContext, true);
                                    Intent intent = new Intent(mContext, mClass);
                                    mContext.startActivity(intent);
                                }

                                public void onAdClicked() {
                                }

                                public void onAdImpression() {
                                }

                                public void onAdShowedFullScreenContent() {
                                }
                            });

                        }
                    }
                    , 500);

        } else {
            // Without a cached ad, the target opens at once while a new interstitial is requested.
            llProgress.setVisibility(View.GONE);
            UniversalAds.mInterstitial = UniversalAds.getInstance(mContext, true);
            mContext.startActivity(new Intent(mContext, mClass));
        }
    }
}
