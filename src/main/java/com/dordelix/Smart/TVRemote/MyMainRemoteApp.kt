/*
 * Sets up process-wide services when the application starts: it reads the stored purchase flag and
 * language, registers the Bouncy Castle security provider, starts the Mobile Ads SDK, and copies
 * ad unit identifiers from Firebase Remote Config into the app_dbShared store. The Remote Config
 * fetch finishes asynchronously, and its listener runs on the main thread only after onCreate has
 * returned. So the meta-data step later in onCreate reads whatever app id the store already held
 * from an earlier run. appOpenAdManager sits in the companion object so other classes can reach
 * it, but it is assigned only when getproductBought() returns false.
 */
package com.dordelix.Smart.TVRemote

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log

import androidx.multidex.MultiDexApplication

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.security.Security

import org.bouncycastle.jce.provider.BouncyCastleProvider

class MyMainRemoteApp : MultiDexApplication() {
    private lateinit var tinyDB: app_dbShared

    private lateinit var context: Context

    //firebase remote config
    private val CONFIG_KEY_CONFIG_VERSION = "config_version"

    /**
     * These key names must match the parameter names on the Remote Config server and in
     * R.xml.remote_config_defaults, or getString falls back to defaults.
     */
    private val CONFIG_KEY_ADMOB_APP_ID = "admob_app_id"
    private val CONFIG_KEY_ADMOB_BANNER = "admob_banner"
    private val CONFIG_KEY_ADMOB_INTERSTITIAL = "admob_interstitial"
    private val CONFIG_KEY_ADMOB_NATIVE = "admob_native"
    private val CONFIG_KEY_APP_OPEN_AD = "app_open_ad"

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        tinyDB = app_dbShared(this@MyMainRemoteApp)

        if (!tinyDB.getproductBought()) {
            // Skipped for buyers, so any code that reads the lateinit companion field after a
            // purchase would get UninitializedPropertyAccessException.
            appOpenAdManager = AppOpenAdManager(this, this)
        }
        // Copies the stored language code into Constants.selectedLangCode, which keeps it for the
        // rest of the process.
        Constants.selectedLangCode = tinyDB.getLang()
        Log.d("lang_status", "selected lang: ${Constants.selectedLangCode}")

        // addProvider appends Bouncy Castle after the providers already installed, so lookups by
        // provider name find it, while default lookups still prefer the earlier ones.
        Security.addProvider(BouncyCastleProvider())

        MobileAds.initialize(this@MyMainRemoteApp) { }

        FirebaseApp.initializeApp(this)
        val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // The XML defaults are what getLong and getString return for any key the server does not
        // supply.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // On failure nothing is written, so the store keeps the ids saved by the last successful
        // fetch.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("result_check", "SUCCESS")

                    val configVersion = mFirebaseRemoteConfig.getLong(CONFIG_KEY_CONFIG_VERSION)

                    Log.d("result_check", "Update Preferences data")

                    val admobAppId = mFirebaseRemoteConfig.getString(CONFIG_KEY_ADMOB_APP_ID)

                    val admobBanner = mFirebaseRemoteConfig.getString(CONFIG_KEY_ADMOB_BANNER)

                    val admobInterstitial =
                        mFirebaseRemoteConfig.getString(CONFIG_KEY_ADMOB_INTERSTITIAL)

                    val admobNative = mFirebaseRemoteConfig.getString(CONFIG_KEY_ADMOB_NATIVE)

                    val appOpenAd = mFirebaseRemoteConfig.getString(CONFIG_KEY_APP_OPEN_AD)

                    tinyDB.setConfigVersion(configVersion)

                    tinyDB.setAppId(admobAppId)
                    Log.d("result_check", admobAppId)
                    tinyDB.setAdmobBanner(admobBanner)
                    Log.d("result_check_banner", admobBanner)
                    tinyDB.setAdmobInterstitial(admobInterstitial)

                    tinyDB.setAdmobNative(admobNative)

                    tinyDB.setOpenAppAd(appOpenAd)

                    Log.i("AdsIds", "onCreate: appId $admobAppId")
                    Log.i("AdsIds", "onCreate: appOpen $appOpenAd")
                    Log.i("AdsIds", "onCreate: banner $admobBanner")
                    Log.i("AdsIds", "onCreate: interstitial $admobInterstitial")
                    Log.i("AdsIds", "onCreate: native $admobNative")
                }
            }

        try {
            try {
                // GET_META_DATA is needed to fill ai.metaData from the manifest's meta-data
                // entries. If there are none, metaData is null and the NullPointerException branch
                // handles it.
                val ai: ApplicationInfo = packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )

                val old = ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID")
                Log.d("app_id", "OLD: $old")
                ai.metaData.putString(
                    "com.google.android.gms.ads.APPLICATION_ID",
                    tinyDB.getAppId()
                )
                Log.d("app_id", "NEW: " + ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID"))
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("new", "Failed to load meta-data, NameNotFound: " + e.message)
            } catch (e: NullPointerException) {
                Log.e("new", "Failed to load meta-data, NullPointer: " + e.message)
            }

            MobileAds.initialize(this) { initializationStatus: InitializationStatus? -> }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        initOneSignal()
    }

    private fun initOneSignal() {
    }

    companion object {

        lateinit var appOpenAdManager: AppOpenAdManager

    }


}
