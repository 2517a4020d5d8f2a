package com.dordelix.Smart.TVRemote;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SplashActivity;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;

import java.util.Date;

/**
 * Loads and shows app open ads.
 */
public class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public app_dbShared tinyDB;


    Context context;
    private final MyMainRemoteApp application;
    /**
     * This flag is static, so it is shared by every instance. It blocks a second show and freezes
     * currentActivity while an ad is on screen.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private long loadTime = 0;

    /**
     * Constructor.
     *
     * @param application
     */
    public AppOpenAdManager(MyMainRemoteApp application, Context context) {


        this.application = application;
        this.context = context;
        tinyDB = new app_dbShared(context);

        // Activity callbacks keep currentActivity current. The process lifecycle delivers onStart
        // each time the app returns to the foreground.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        //Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                super.onAdFailedToLoad(e);
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                // The load time starts the four hour freshness window checked by isAdAvailable.
                loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                application,
                tinyDB.getOpenAppAd(),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);

    }

    /**
     * Creates and returns ad request.
     * Request for an Ad
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // For example, with numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded
        // 15,000,000 ms ago counts as expired.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }



    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // The null check comes first, so the initial loadTime of 0 is never compared when no ad
        // was loaded.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Shows the ad if one isn't already showing.
     */

    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.

        if (!isShowingAd && isAdAvailable() && !Constants.IS_FROM_OUTSIDE) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The used ad must be cleared before fetchAd. Otherwise isAdAvailable still
                    // sees it and fetchAd returns without loading a new one.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                    // While SHOW_APP_OPEN_AD is false, dismissing the ad also moves on from the
                    // splash screen. The flag is then set so later dismissals skip this step.
                    if (!Constants.SHOW_APP_OPEN_AD) {
                        SplashActivity.splashAct.startMainActivity();
                        Constants.SHOW_APP_OPEN_AD = true;
                    }

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }


                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                    if (!Constants.SHOW_APP_OPEN_AD) {
                        SplashActivity.splashAct.stopHandler();
                    }
                }

            };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // currentActivity is whichever activity was last started, resumed or paused while no
            // ad was showing.
            appOpenAd.show(currentActivity);


        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            fetchAd();

        }
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Unlike fetchAd, onStart always starts a new load, even when a fresh ad is already
        // cached, and it replaces loadCallback.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                super.onAdFailedToLoad(e);
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                application,
                tinyDB.getOpenAppAd(),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);

        Log.d("AppOpenManager", "onStart");
        if (!Constants.SHOW_APP_OPEN_AD) {
            // The load above is asynchronous. The 3000 ms delay gives it time to finish before the
            // first check, which fetches again if no ad has arrived.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showAdIfAvailable(), 3000);
        } else {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // An ad activity is started when an ad is showing, which could be AdActivity class from Google
        // SDK or another activity class implemented by a third party mediation partner. Updating the
        // currentActivity only when an ad is not showing will ensure it is not an ad activity, but the
        // one that shows the ad.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing also records the activity, so currentActivity follows the last lifecycle change
        // outside an ad.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
