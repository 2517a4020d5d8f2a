/*
 * Runs the screen where the user picks a TV type and reaches system settings for screen mirroring
 * or Wi-Fi, while showing whether the device is online. The Roku card opens RokuMainActivity
 * directly; the Android TV card first requires Bluetooth to be allowed and turned on, using one of
 * two result launchers depending on API level. Unpaid users who are online at creation get an
 * adaptive banner and a native ad, each shown behind a shimmer placeholder until it loads or
 * fails. Before opening a system settings screen, the activity sets Constants.IS_FROM_OUTSIDE to
 * true, and onResume resets it to false.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import clicks.ViewHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.UniversalAds
import com.dordelix.Smart.TVRemote.databinding.ActivitySelectTvBinding
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import com.dordelix.Smart.TVRemote.utils.MyContextWrapper
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity

/**
 * Suppresses the warnings from the deprecated defaultDisplay, getMetrics, activeNetworkInfo,
 * getDefaultAdapter and onBackPressed calls used below.
 */
@Suppress("DEPRECATION")
class SelectTvActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other member touches it, so network checks and ad setup must
     * not run earlier.
     */
    lateinit var binding: ActivitySelectTvBinding
    /**
     * Created only for unpaid users who are online in onCreate and stays null otherwise, which is
     * why every use is null-checked or follows that branch.
     */
    private var mAdView: AdView? = null
    /**
     * Holds the latest loaded native ad so it can be destroyed when replaced or when the activity
     * ends.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Counts how many of the two Bluetooth permissions were granted in the current permission
     * result.
     */
    private var permissionCount = 0

    /**
     * Placeholder layouts stay null unless the ad branch in onCreate inflates them.
     */
    private var shimmerBanner: RelativeLayout? = null
    var shimmerFrameLayoutBanner: ShimmerFrameLayout? = null
        private set
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null

    /**
     * Supplies the purchase flag and the banner and native ad unit IDs.
     */
    private var tinyDB: app_dbShared? = null
    /**
     * Read from tinyDB in onCreate, then unwrapped with !! when choosing whether to load ads.
     */
    private var paid: Boolean? = false
    private var isMirrorSetting: Boolean? = false

    private var images = ArrayList<Int>()

    private var alert = IRDialog()

    /**
     * After 3000 ms on the main thread, hides the offline text block and shows the offline icon,
     * which opens Wi-Fi settings when tapped. For example, if the device is offline on resume, the
     * text shows for 3 s and then the icon replaces it.
     */
    private fun callTimer() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.llNoWifiAvailable.visibility = View.GONE
            binding.ivNoWifiAvailable.visibility = View.VISIBLE
        }, 3000)
    }

    /**
     * Handles the Bluetooth permission request on API 31 and above
     */

    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissionCount = 0
            // Resets the count for each result, then walks every returned entry, counting only the
            // scan and connect grants.
            permissions.entries.forEach {
                if (it.key == Manifest.permission.BLUETOOTH_SCAN) {
                    if (it.value) {
                        permissionCount++
                    }
                } else if (it.key == Manifest.permission.BLUETOOTH_CONNECT) {
                    if (it.value) {
                        permissionCount++
                    }
                }
                // Checked after every entry, so the count reaches 2 and RemoteActivity starts only
                // when both permissions are granted. If either one is denied, nothing happens and
                // the user stays on this screen.
                if (permissionCount == 2) {
                    permissionCount = 0
                    startActivity(
                        Intent(
                            this,
                            RemoteActivity::class.java
                        )
                    )
                }
            }
        }

    /**
     * Handles the Bluetooth enable request below API 31
     */

    private var requestBluetooth = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK from the system enable-Bluetooth prompt opens the remote; a cancelled
            // prompt leaves the user here.
            startActivity(
                Intent(
                    this,
                    RemoteActivity::class.java
                )
            )
        }
    }

    class IRDialog

    /**
     * Online: shows the Wi-Fi icon and hides both offline views. Offline: shows the offline text
     * and starts the timer that swaps in the tappable icon. Runs from both onCreate and onResume,
     * so returning from Wi-Fi settings re-evaluates the state.
     */
    private fun checkNetworkAvailable() {
        if (isNetworkAvailable()) {
            binding.ivWifiAvailable.visibility = View.VISIBLE
            binding.ivNoWifiAvailable.visibility = View.GONE
            binding.llNoWifiAvailable.visibility = View.GONE
        } else {
            binding.ivWifiAvailable.visibility = View.GONE
            binding.llNoWifiAvailable.visibility = View.VISIBLE
            callTimer()
        }
    }

    /**
     * Clears the flags set before leaving for a settings screen, so they are only true while the
     * user is away from this activity.
     */
    override fun onResume() {
        super.onResume()
        Constants.IS_FROM_OUTSIDE = false
        Constants.IS_CAST = false
        checkNetworkAvailable()
    }

    /**
     * Releases both ad objects before the activity itself is torn down.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        mAdView?.destroy()
        super.onDestroy()
    }

    // ----------------------------------------------------- Check for Runtime Permission ------------------------------------------------

    private fun checkPermission(permission: String): Boolean {
        // Uses checkCallingOrSelfPermission, which is true when this app holds the permission.
        return checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    // ----------------------------------------------------------------- Make ADs ---------------------------------------------------------------

    private fun getAdSize(): AdSize {
        // Converts the screen width from pixels to dp and truncates it. For example, 1080 px at
        // density 2.75 gives 392.7, which becomes 392 dp. That width is then passed to get an
        // anchored adaptive banner size for the current orientation.
        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    // ----------------------------------------------------------------- Shimmer Ads ---------------------------------------------------------------

    private fun initShimmerBanner() {
        // Clears the banner container and fills it with the shimmer placeholder. loadBanner's
        // callbacks later stop or hide this shimmer, so this must run before loadBanner.
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerBanner = inflater.inflate(R.layout.layout_shimmer_banner_new, null) as RelativeLayout
        this.shimmerFrameLayoutBanner = shimmerBanner!!.findViewById(R.id.banner_shimmer_layouts)
        binding.llAdviewVideosSelect.removeAllViews()
        binding.llAdviewVideosSelect.addView(shimmerBanner)
        shimmerFrameLayoutBanner!!.startShimmer()
    }

    /**
     * Puts the native shimmer into fl_adplaceholder. refreshAd's success path later replaces the
     * frame's contents, and its failure path hides the frame.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerNative = inflater.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        findViewById<FrameLayout>(R.id.fl_adplaceholder).removeAllViews()
        findViewById<FrameLayout>(R.id.fl_adplaceholder).addView(
            shimmerNative
        )
        shimmerFrameLayoutNative!!.startShimmer()
    }

    // ----------------------------------------------------------------- All Ad Details ---------------------------------------------------------------

    // Banner --------------------------------------

    private fun loadBanner() {
        // Requires mAdView to be created and shimmerFrameLayoutBanner to be set, because both are
        // dereferenced with !! here and in the callbacks.
        val adRequest = AdRequest.Builder().build()
        val adSize = getAdSize()
        mAdView!!.setAdSize(adSize)
        mAdView!!.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("banner ads", "onAdFailedToLoad:$loadAdError")
                // On failure the shimmer stops animating but stays in the container, and no banner
                // is added.
                shimmerFrameLayoutBanner!!.stopShimmer()
                super.onAdFailedToLoad(loadAdError)
            }

            override fun onAdLoaded() {
                shimmerFrameLayoutBanner!!.stopShimmer()
                shimmerFrameLayoutBanner!!.visibility = View.GONE
                // Adds the banner only if it has no parent yet, because Android throws when a view
                // that already has a parent is added again.
                if (mAdView!!.parent == null) {
                    binding.llAdviewVideosSelect.addView(mAdView)
                }
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        }
        mAdView?.loadAd(adRequest)
    }

    // Native -------------------------------------------

    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Registers the headline, advertiser, body and media views through ViewHelper and takes
        // back the media view as a MediaView. Each asset below is then either bound and made
        // VISIBLE or, when missing, made INVISIBLE so the layout keeps its space.
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline_txt,
            R.id.advatisor_ad_txt,
            R.id.ad_body_txt,
            R.id.media_view_ad
        ) as MediaView
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.btn_ad_call_toaction)
        adView.iconView = adView.findViewById<View>(R.id.nat_Ad_icon)

        // A null result from ViewHelper.bindHeadline hides the body view; any other result binds
        // the body text and shows it.
        if (ViewHelper.bindHeadline(nativeAd, adView.headlineView as TextView) == null)
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        else
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as TextView,
                adView,
                View.VISIBLE
            )

        if (nativeAd.advertiser == null)
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        else
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.advertiserView as TextView,
                adView,
                View.VISIBLE
            )

        if (nativeAd.mediaContent == null)
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        else
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )

        // The icon is handled inline: its drawable is copied into the ImageView, or the view is
        // hidden when the ad has no icon.
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null)
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        else
            (adView.callToActionView as Button).text = nativeAd.callToAction

        // Called after every asset view is registered and filled, so the SDK sees the finished
        // layout.
        adView.setNativeAd(nativeAd)
    }

    // -----------------------------------------------------------------------------------------------------------------------------------------------

    private fun refreshAd() {
        // Builds a native ad loader for the native unit ID read from tinyDB, so tinyDB must
        // already be set.
        val builder = AdLoader.Builder(this, tinyDB!!.admobNative)

        builder.forNativeAd { ad ->
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys the previously held ad before keeping the new one, so at most one native ad
            // is held at a time.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = ad
            // Inflate a layout and add it to the parent ViewGroup.
            val adView = inflater.inflate(
                R.layout.unified_native_yellow,
                null
            ) as NativeAdView
            // Populate the Native ad with the Native Ad Object.
            populateNativeAdExit(ad, adView)
            // Replacing the frame's contents removes the shimmer placeholder and shows the filled
            // ad view.
            findViewById<FrameLayout>(R.id.fl_adplaceholder).removeAllViews()
            findViewById<FrameLayout>(R.id.fl_adplaceholder).addView(
                adView
            )
        }
        // Video assets in the native ad start muted.
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure, hides both the shimmer and the whole placeholder frame, so no empty
            // space remains.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                findViewById<FrameLayout>(R.id.fl_adplaceholder).visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        // The built loader is handed to ViewHelper.loadAdRequest to start loading.
        ViewHelper.loadAdRequest(adLoader)

    }

    /**
     * The safe cast and the null network info both lead to false; true only when a default network
     * exists and reports connected.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = connectivityManager?.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    @SuppressLint("MissingPermission")
    fun isBluetoothEnabled(): Boolean {
        // getDefaultAdapter returns null on devices without Bluetooth, and comparing with true
        // turns that case into false.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter?.isEnabled == true
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with the stored language code before any resources are resolved
        // for this activity.
        super.attachBaseContext(MyContextWrapper.wrap(base, Constants.selectedLangCode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated and set before checkNetworkAvailable reads its views.
        binding = ActivitySelectTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ----------------------------------------- On Creation -----------------------------------------

        checkNetworkAvailable()

        // tinyDB must exist before the purchase flag and the ad unit IDs are read from it.
        tinyDB = app_dbShared(this)
        paid = tinyDB!!.getproductBought()

        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@SelectTvActivity)) {
                // The AdView is created and given its unit ID before the shimmers are set up and
                // the loads start, because loadBanner dereferences both.
                mAdView = AdView(this)
                mAdView!!.adUnitId = tinyDB!!.admobBanner
                initShimmerBanner()
                initShimmerNative()
                loadBanner()
                refreshAd()

            } else binding.bannerLayout.visibility = View.GONE
        } else {
            binding.bannerLayout.visibility = View.GONE
        }

        // --------------------------------------- Events ------------------------------------------
        findViewById<CardView>(R.id.iv_rokuTv).setOnClickListener {
            UniversalAds.showInterstitialWithNewActivity2(
                this,
                binding.llProgress,
                RokuMainActivity::class.java
            )
        }

        // On API 31 and above, the scan and connect permissions must be granted, then Bluetooth
        // must be on. If Bluetooth is off, the user is sent to Bluetooth settings. Missing
        // permissions trigger the request, whose callback opens the remote. Below API 31, a
        // disabled adapter triggers the system enable prompt, whose RESULT_OK opens the remote.
        findViewById<CardView>(R.id.iv_androidTv).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (checkPermission(Manifest.permission.BLUETOOTH_SCAN) && checkPermission(
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    if (isBluetoothEnabled()) {
                        UniversalAds.showInterstitialWithNewActivity2(
                            this,
                            binding.llProgress,
                            RemoteActivity::class.java
                        )
                    } else {
                        // Set only on the path that leaves for system settings, so onResume can
                        // clear it on return.
                        Constants.IS_FROM_OUTSIDE = true
                        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    }

                } else {
                    requestMultiplePermissions.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    )
                }
            } else {
                if (!isBluetoothEnabled()) {
                    val enableBtIntent =
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    requestBluetooth.launch(enableBtIntent)
                } else {
                    UniversalAds.showInterstitialWithNewActivity2(
                        this,
                        binding.llProgress,
                        RemoteActivity::class.java
                    )
                }
            }

        }

        binding.ivBackSelect.setOnClickListener {
            onBackPressed()
        }

        // Opens cast settings only when some activity resolves the intent; otherwise shows a
        // toast. Any exception thrown here is caught and dropped, so the tap then has no visible
        // effect.
        binding.rlMirroring.setOnClickListener {
            try {
                // Devices may not handle the cast settings action, hence the resolve check first.
                val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                if (canPerformIntent(this@SelectTvActivity, intent)) {
                    Constants.IS_FROM_OUTSIDE = true
                    startActivity(intent)
                } else {
                    Toast.makeText(this@SelectTvActivity, "Something went Wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
                e.message
            }
        }

        // Same pattern as mirroring, but opens Wi-Fi settings from the offline icon.
        binding.ivNoWifiAvailable.setOnClickListener {
            try {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                if (canPerformIntent(this@SelectTvActivity, intent)) {
                    Constants.IS_FROM_OUTSIDE = true
                    startActivity(intent)
                } else {
                    Toast.makeText(this@SelectTvActivity, "Something went Wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Queries activities that match the intent with MATCH_DEFAULT_ONLY. An empty result returns
     * false, which leads the callers to show their toast instead of starting the activity.
     */
    fun canPerformIntent(context: Context, intent: Intent): Boolean {
        val list = context.packageManager.queryIntentActivities(
            intent, PackageManager.MATCH_DEFAULT_ONLY
        )
        return list.size > 0
    }

    /**
     * Returns null when the user has paid or was offline when the activity was created.
     */
    fun getMAdView(): AdView? {
        return mAdView
    }

}
