/*
 * Runs the app's home screen: it opens the remote screens, mirroring settings, language, settings,
 * rating, sharing and contact actions, from cards and from a navigation drawer. It also manages
 * ads for users who have not bought the product. When an ad is due, an adaptive banner is loaded
 * behind a shimmer placeholder in frameBanner, and a native ad is loaded and bound to a view of
 * its own. The purchase flag read from app_dbShared in onCreate decides whether ads load, and
 * onResume reads it again to hide or show the ad area. Labels are reloaded from resources in
 * setCurrentLocale on resume and on configuration changes, so they follow the locale set through
 * Constants.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.ConsumerIrManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.UniversalAds
import com.dordelix.Smart.TVRemote.databinding.ContentMainBinding
import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels
import com.dordelix.Smart.TVRemote.smart_tv_utils.InAppUpdate
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import com.dordelix.Smart.TVRemote.utils.MyContextWrapper
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity

import clicks.ViewHelper
import app.listeners.ui.DialogClickListener

@SuppressLint("MissingPermission")
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private var arrayList: ArrayList<Any> = ArrayList()
    private var mCIR: ConsumerIrManager? = null
    private var nativeAd: NativeAd? = null
    private var adViewExit: NativeAdView? = null
    private var tinyDB: app_dbShared? = null
    /**
     * Purchase status read from tinyDB in onCreate and read again on every onResume, so a purchase
     * made on another screen hides the ads when the user returns here.
     */
    private var paid: Boolean? = false
    private var bottom_sheet: View? = null
    private var rel_s: RelativeLayout? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var llProgress: LinearLayout? = null
    private val modelList = ArrayList<app_AllMessagesModels>()
    lateinit var binding: ContentMainBinding
    private val sharedPrefFile = "sp_remote_control"

    private lateinit var mDrawerLayout: DrawerLayout
    private lateinit var mNavigationView: NavigationView
    private var unicode = 128522
    private var imageViewSmartTV: ImageView? = null
    private var images = ArrayList<Int>()


	/**
	 * Readable from outside but assigned only here. It stays null when the product is bought or
	 * the network was unavailable in onCreate, and onResume uses that null to leave the ad area
	 * alone.
	 */
	var mAdView: AdView? = null
        private set
    var shimmerFrameLayoutBanner: ShimmerFrameLayout?=null
        private set
    private var shimmerBanner: RelativeLayout? = null
    private lateinit var inAppUpdate: InAppUpdate
    /**
     * Computes an anchored adaptive banner size for the current orientation from the display width
     * in dp, so the banner spans the full screen width.
     */
    private fun getAdSize(): AdSize {
        val display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // Converts pixels to dp. For example, a 1080 px wide display with density 3.0 gives 1080 /
        // 3.0 = 360 dp, and toInt drops any fraction.
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
    /**
     * Replaces anything in frameBanner with a freshly inflated shimmer placeholder. It must run
     * before loadBanner, because the listener there stops and hides shimmerFrameLayoutBanner with
     * non-null assertions.
     */
    private fun initShimmerBanner() {
        shimmerBanner = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_shimmer_banner_new, null) as RelativeLayout


        shimmerFrameLayoutBanner = shimmerBanner?.findViewById(R.id.banner_shimmer_layouts)

        binding.activityMain2.frameBanner.removeAllViews()
        binding.activityMain2.frameBanner.addView(shimmerBanner)

        shimmerFrameLayoutBanner!!.startShimmer()

    }

    /**
     * Sets the size and listener on mAdView and then requests a banner. It requires mAdView to be
     * created and the shimmer to be set up first, since both are dereferenced with !!.
     */
    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        val adSize = getAdSize()
        mAdView!!.setAdSize(adSize)
        mAdView!!.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                shimmerFrameLayoutBanner!!.stopShimmer()
                shimmerFrameLayoutBanner!!.visibility = View.GONE
                // The banner is attached only on its first successful load. A later onAdLoaded,
                // such as a refresh, would otherwise try to add a view that already has a parent,
                // and addView throws in that case.
                if (mAdView!!.parent == null) {
                    binding.activityMain2.frameBanner.addView(mAdView)
                }

            }

            // On failure the shimmer animation stops but the placeholder is not hidden, so the
            // frame keeps its static placeholder instead of an ad.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                shimmerFrameLayoutBanner!!.stopShimmer()
                super.onAdFailedToLoad(p0)
            }

            override fun onAdOpened() {
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

        })
        if (mAdView != null) {
            mAdView!!.loadAd(adRequest)
        }
    }

    /**
     * Requests one native ad using the ad unit id stored in tinyDB. The empty listener means a
     * failed load leaves nativeAd and adViewExit as they were.
     */
    private fun loadNativeAd() {
        val builder = AdLoader.Builder(this, tinyDB!!.admobNative)
        builder.forNativeAd { unifiedAd: NativeAd ->
            nativeAd?.destroy()
            nativeAd = unifiedAd

            // Inflates with no parent, so the filled view is held in adViewExit rather than placed
            // on this screen.
            adViewExit = layoutInflater.inflate(R.layout.native_ad_layout_admob, null) as NativeAdView
            populateNativeAdExit(unifiedAd, adViewExit!!)
        }

        val adLoader = builder

            .withAdListener(object : AdListener() {})
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Fills a NativeAdView from the ad's assets. Each optional asset that the ad lacks (body,
     * advertiser, media, call to action) is set INVISIBLE, not GONE, so the layout keeps its size.
     * setNativeAd is called last, after every asset view has been filled.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline_txt,
            R.id.advatisor_ad_txt,
            R.id.ad_body_txt,
            R.id.media_view_ad
        ) as MediaView
        // When ViewHelper.bindHeadline returns null, the body view is hidden. Otherwise the body
        // text is bound and made visible.
        if (ViewHelper.bindHeadline(
                nativeAd,
                ViewHelper.bindMediaAndCallToAction(
                    adView,
                    mediaView,
                    R.id.btn_ad_call_toaction,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
            ) == null
        ) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as TextView,
                adView,
                View.VISIBLE
            )
        }
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.advertiserView as TextView,
                adView,
                View.VISIBLE
            )
        }

        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )
        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text =
                nativeAd.callToAction
        }
        // Registers the ad with its view only after all assets are bound, so the SDK sees the
        // final views.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Wraps the base context with the language code held in Constants.selectedLangCode at attach
     * time. This runs once per activity instance, so a later change to that code affects only
     * activities attached afterwards.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.selectedLangCode))
    }

    /**
     * Returns true when at least one activity resolves the intent under MATCH_DEFAULT_ONLY. The
     * mirroring card uses it to show a toast instead of launching an intent nothing can handle.
     */
    fun canPerformIntent(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

    /**
     * Launcher for a result-returning intent: when the result is RESULT_OK, RemoteActivity is
     * started. Any other result code does nothing.
     */
    private var requestBluetooth: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val intent = Intent(this, RemoteActivity::class.java)
                startActivity(intent)
            }
        }
    /**
     * Number of the two Bluetooth permissions seen granted. The field keeps its value across
     * permission results and goes back to 0 only when RemoteActivity is launched.
     */
    private var permissionCount: Int = 0

    // Opens the remote once both Bluetooth permissions have been granted.
    private val requestMultiplePermissions =
        this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        {
            // Each granted BLUETOOTH_SCAN or BLUETOOTH_CONNECT key adds one. For example, with
            // both granted in one result, the count reaches 2 on the second key, the remote opens
            // and the count resets.
            for (strKey in it.keys) {

                if (strKey == Manifest.permission.BLUETOOTH_SCAN) {
                    if (it.getValue(strKey)) {
                        permissionCount++
                    }
                }
                if (strKey == Manifest.permission.BLUETOOTH_CONNECT) {
                    if (it.getValue(strKey)) {
                        permissionCount++
                    }
                }
                if (permissionCount == 2) {
                    permissionCount = 0
                    val intent = Intent(this, RemoteActivity::class.java)
                    startActivity(intent)
                }
            }
        }


    /**
     * Forwards legacy activity results to inAppUpdate, which is created in onCreate and therefore
     * always exists by the time a result arrives.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inAppUpdate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back first closes an open left drawer. Only when the drawer is closed does it ask for
     * confirmation, and "yes" calls finishAffinity, which finishes this activity and those below
     * it in the task.
     */
    override fun onBackPressed() {

        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT)
        } else {
            val no_result = resources.getString(R.string.no)
            val yes_result = resources.getString(R.string.yes)
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("Exit")

            alertDialog.setMessage("Are you sure you want to Exit?")
            alertDialog.setPositiveButton(yes_result)
            { dialog, _ -> finishAffinity() }
            alertDialog.setNegativeButton(no_result, DialogClickListener(0))

            alertDialog.show()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reloads the label texts from resources before the superclass handles the new
        // configuration.
        setCurrentLocale()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Inflates the binding and sets it as content before any findViewById call, since those views
     * exist only after setContentView. It then reads the purchase flag and picks one of three ad
     * states: bought, unpaid and online, or unpaid and offline.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContentMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottom_sheet = findViewById(R.id.bottom_sheet)
        llProgress = findViewById(R.id.ll_IRAdProgressMain)
        rel_s = findViewById(R.id.rel_s)
        // BottomSheetBehavior.from requires bottom_sheet to be found in the layout just set, so
        // the !! fails fast if the id is missing.
        mBehavior = BottomSheetBehavior.from(bottom_sheet!!)

        inAppUpdate = InAppUpdate(this)
        tinyDB = app_dbShared(this)
        // Must run before the ad branch below, because paid!! decides whether any ad view is
        // created.
        paid = tinyDB!!.getproductBought()

        if (!paid!!) {
            binding.activityMain2.adsLayout.visibility = VISIBLE
            // Ads load only if the network is available when the screen is created. mAdView is
            // created, given its unit id, and only then passed to the shimmer, banner and native
            // loaders, which all depend on it.
            if (Constants.isNetworkAvailable(this)){
                mAdView = AdView(this)

                mAdView!!.adUnitId = tinyDB!!.admobBanner

                initShimmerBanner()
                loadBanner()
                loadNativeAd()

            }else{
                // Offline while unpaid: the ad area is hidden and the purchase icon is shown.
                // mAdView stays null, so onResume will not reveal the ad area later.
                binding.activityMain2.adsLayout.visibility = GONE

                binding.activityMain2.ivPurchase.visibility = VISIBLE
            }

        } else {
            // Bought: ads and the purchase icon are hidden, and the purchased badge is shown
            // instead.
            binding.activityMain2.adsLayout.visibility = GONE
            binding.activityMain2.ivPurchase.visibility = GONE
            binding.activityMain2.ivPurchased.visibility = VISIBLE

        }

        mDrawerLayout = findViewById(R.id.drawer_layout_main)
        mNavigationView = findViewById(R.id.nav_view_main)
        mNavigationView.setNavigationItemSelectedListener(this)

        imageViewSmartTV = findViewById(R.id.iv_SmartTv)
        // Both remote cards go through UniversalAds.showInterstitialWithNewActivity2, passing
        // llProgress and the target activity class. The IR card starts RemoteListActivity
        // directly.
        findViewById<CardView>(R.id.cvSmartTv).setOnClickListener {
            UniversalAds.showInterstitialWithNewActivity2(
                this,
                llProgress,
                RemoteActivity::class.java
            )
        }
        binding.activityMain2.btnsLayout.cvRoku.setOnClickListener {
            UniversalAds.showInterstitialWithNewActivity2(
                this,
                llProgress,
                RokuMainActivity::class.java
            )
        }

        binding.activityMain2.btnsLayout.cvIrTv.setOnClickListener {
            val intent = Intent(this, RemoteListActivity::class.java)
            startActivity(intent)
        }

        binding.activityMain2.btnsLayout.cvLanguage.setOnClickListener {
            it.let {
                val languageActivityIntent = Intent(this, LanguageActivity::class.java)
                startActivity(languageActivityIntent)
            }
        }
        binding.activityMain2.btnsLayout.cvMyremotes.setOnClickListener {

            val recentsIntent = Intent(this, RecentsActivity::class.java)
            startActivity(recentsIntent)
        }
        binding.activityMain2.btnsLayout.cvSettings.setOnClickListener {
            val settingsIntent = Intent(this, SettingsAct::class.java)
            startActivity(settingsIntent)
        }
        binding.activityMain2.linearHTU.setOnClickListener {
            startActivity(Intent(this, OnBoardingActivity::class.java))
        }
        binding.activityMain2.btnsLayout.cvMirror.setOnClickListener {
            // IS_FROM_OUTSIDE is set before each launch into another app (cast settings, store,
            // mail, share chooser), and onResume clears it.
            Constants.IS_FROM_OUTSIDE = true
            try {
                if (canPerformIntent(this, Intent(Settings.ACTION_CAST_SETTINGS))) {
                    startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
                } else {
                    Toast.makeText(
                        this,
                        "Something went Wrong",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } catch (e: Exception) {
                val msg = e.message
            }
        }


        // Tries a left-gravity drawer first. DrawerLayout throws when no drawer exists at a
        // gravity, and the catch then toggles a right-gravity drawer instead.
        binding.activityMain2.ivMenu.setOnClickListener {
            try {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT)
                } else {
                    mDrawerLayout.openDrawer(Gravity.LEFT)
                }
            } catch (e: Exception) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT)
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT)
                }
            }
        }
        binding.activityMain2.ivPurchase.setOnClickListener {
           startActivity(Intent(this, SubscriptionActivity::class.java))
        }


        binding.activityMain2.ivPurchased.setOnClickListener {
            Toast.makeText(this, "Already Premium Member " + String(Character.toChars(unicode)), Toast.LENGTH_SHORT)
                .show()
        }


        binding.activityMain2.btnsLayout2.llRateUs.setOnClickListener {
            rate(this.packageName)
        }
        binding.activityMain2.btnsLayout2.llEmail.setOnClickListener {
            Constants.IS_FROM_OUTSIDE = true
            sendContactUsEmail()
        }
        binding.activityMain2.btnsLayout2.llShareUs.setOnClickListener {
            shareUs()
        }

        // Probes for an IR emitter; the result is not used further.
        try {
            mCIR =
                this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            mCIR!!.hasIrEmitter()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }


    }


    /**
     * Releases the banner and the native ad. inAppUpdate is lateinit and is always set in
     * onCreate, which runs before onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        inAppUpdate.onDestroy()
        mAdView?.destroy()
        nativeAd?.destroy()


    }


    /**
     * Handles drawer items. Any id not listed falls through, and the drawer still closes and true
     * is returned, so the item is treated as handled.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.act_share -> {
                shareUs()
            }
            R.id.act_rate -> {
                rate(this.packageName)
            }
            R.id.act_language -> {
                startActivity(Intent(this, LanguageActivity::class.java))
            }
            R.id.act_contact_us -> {
                sendContactUsEmail()
            }
            R.id.privacy_policy -> {
                startActivity(Intent(this, PolicyActivity::class.java))
            }
        }

        mDrawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // Resets the two Constants flags each time this screen becomes visible again, including
        // after returning from an external app.
        Constants.SHOW_APP_OPEN_AD = true
        Constants.IS_FROM_OUTSIDE = false
        Constants.setLocale(tinyDB!!.lang, this)
        inAppUpdate.onResume()
        mDrawerLayout.closeDrawers()




         // The purchase flag is read again here so that a purchase made while away takes effect.
         // If paid, the whole ad area and the banner frame are hidden.
         paid = tinyDB?.getproductBought()


        // The visible branch runs only when mAdView exists, meaning ads were set up in onCreate.
        // Otherwise the visibility set in onCreate stays as it is.
        if (paid!!) {
            binding.activityMain2.adsLayout.visibility = GONE
            binding.activityMain2.frameBanner.visibility = GONE

        } else if (mAdView != null) {
            binding.activityMain2.adsLayout.visibility = VISIBLE
            binding.activityMain2.frameBanner.visibility = VISIBLE


        }
        // Runs after Constants.setLocale above, so the labels are reread under the locale just
        // applied.
        setCurrentLocale()
    }

    fun rate(app_link: String) {
        Constants.IS_FROM_OUTSIDE= true
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app_link)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + app_link)
                )
            )
        }

    }

    /**
     * Passes a single recipient array, a fixed subject, a blank body and this activity to
     * Constants.shareToGMail.
     */
    fun sendContactUsEmail() {
        Constants.IS_FROM_OUTSIDE= true
        Constants.shareToGMail(arrayOf("contact@tvremote.example"), "Universal Remote App Support", " ",this)
    }

    /**
     * Sets each home label and title from string resources. Because resources come from the
     * current configuration, calling it after a locale change updates the visible text without
     * recreating the activity.
     */
    fun setCurrentLocale() {

        binding.activityMain2.btnsLayout.tvSmartMain.text = resources.getString(
            R.string.tv_smart_main
        )
        binding.activityMain2.btnsLayout.tvIrMain.text = resources.getString(
            R.string.tv_ir_remote
        )
   binding.activityMain2.btnsLayout.tvRoku.text = resources.getString(
            R.string.tv_roku_remote
        )
        binding.activityMain2.btnsLayout.tvMirror.text = resources.getString(
            R.string.screen_mirroring_main
        )
        binding.activityMain2.btnsLayout.tvSettings.text = resources.getString(
            R.string.settings_main
        )
        binding.activityMain2.btnsLayout.tvLanguage.text = resources.getString(
            R.string.language_main
        )
        binding.activityMain2.btnsLayout.tvMyRemote.text = resources.getString(
            R.string.my_remotes_main
        )
        binding.activityMain2.tvTitle.text =
            resources.getString(R.string.universal_tv_remote)
        binding.activityMain2.tvSub.text =
            resources.getString(R.string.smart_tvs_and_ir_tvs)


    }

    /**
     * Sends a plain-text share intent carrying this app's store URL, a subject and a recipient
     * through a chooser. Any exception is printed and otherwise ignored.
     */
    fun shareUs() {
        Constants.IS_FROM_OUTSIDE = true
        try {

            val email = arrayOf("contact@tvremote.example")
            val url = "https://play.google.com/store/apps/details?id=" + this.packageName
            val intent = Intent(Intent.ACTION_SEND)

            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Free Download Universal TV Remote")
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.putExtra(Intent.EXTRA_EMAIL, email)
            startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    companion object {
        @JvmStatic
        fun onExitCancelled(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }
}
