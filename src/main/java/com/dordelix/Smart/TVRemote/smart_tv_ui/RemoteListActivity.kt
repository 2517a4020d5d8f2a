/*
 * Shows a searchable list of remote-control screens and opens the one the user taps. Each row
 * pairs a brand label with the canonical name of a screen class. A tap resolves that name by
 * reflection, hands the class to UniversalAds to open behind an interstitial, and records the pick
 * through the view model. For users who have not bought the product and who are online, a banner
 * ad and a native ad load into their containers, with shimmer placeholders shown while each loads.
 * onCreate must set up the binding, ad containers, RecyclerView and view model before the helpers
 * that dereference them run, and the adapter must exist before any search listener fires.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.app.Activity
import android.app.AlertDialog
import app.listeners.ui.GenericClickListener
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.gmailsender.GmailSender
import com.facebook.shimmer.ShimmerFrameLayout
import com.ferfalk.simplesearchview.SimpleSearchView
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
import com.dordelix.Smart.TVRemote.databinding.ActivityRemoteListBinding
import com.dordelix.Smart.TVRemote.smart_tv_adapters.ThemesCharactersSmartAdapter
import com.dordelix.Smart.TVRemote.smart_tv_models.ThemesCharastersModel
import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels
import com.dordelix.Smart.TVRemote.smart_tv_viewmodel.app_viewModelMaind
import com.dordelix.Smart.TVRemote.smarttvremotes.Acer_Tv
import com.dordelix.Smart.TVRemote.smarttvremotes.Admiral
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smarttvremotes.Altec
import com.dordelix.Smart.TVRemote.smarttvremotes.ArceLik
import com.dordelix.Smart.TVRemote.smarttvremotes.Asus_Tv
import com.dordelix.Smart.TVRemote.smarttvremotes.AudioSonic
import com.dordelix.Smart.TVRemote.smarttvremotes.AudioVox
import com.dordelix.Smart.TVRemote.smarttvremotes.BBK
import com.dordelix.Smart.TVRemote.smarttvremotes.BlaupunktTV
import com.dordelix.Smart.TVRemote.smarttvremotes.BroksonicTV
import com.dordelix.Smart.TVRemote.smarttvremotes.CCE
import com.dordelix.Smart.TVRemote.smarttvremotes.Celcus
import com.dordelix.Smart.TVRemote.smarttvremotes.CeleraTv
import com.dordelix.Smart.TVRemote.smarttvremotes.Hitachi_Tv
import com.dordelix.Smart.TVRemote.smarttvremotes.LG_TV
import com.dordelix.Smart.TVRemote.smarttvremotes.Mitsubshi
import com.dordelix.Smart.TVRemote.smarttvremotes.MysteryTv
import com.dordelix.Smart.TVRemote.smarttvremotes.NFusionSTB
import com.dordelix.Smart.TVRemote.smarttvremotes.Nikai
import com.dordelix.Smart.TVRemote.smarttvremotes.Noblex
import com.dordelix.Smart.TVRemote.smarttvremotes.OKI
import com.dordelix.Smart.TVRemote.smarttvremotes.Onida
import com.dordelix.Smart.TVRemote.smarttvremotes.Orange_STB
import com.dordelix.Smart.TVRemote.smarttvremotes.Panasonic
import com.dordelix.Smart.TVRemote.smarttvremotes.PhillipsTv
import com.dordelix.Smart.TVRemote.smarttvremotes.PolyTron
import com.dordelix.Smart.TVRemote.smarttvremotes.Promac
import com.dordelix.Smart.TVRemote.smarttvremotes.ProscanTv
import com.dordelix.Smart.TVRemote.smarttvremotes.Reliance_STB
import com.dordelix.Smart.TVRemote.smarttvremotes.Rubin
import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung
import com.dordelix.Smart.TVRemote.smarttvremotes.Sharp
import com.dordelix.Smart.TVRemote.smarttvremotes.SkyWorth
import com.dordelix.Smart.TVRemote.smarttvremotes.TCL
import com.dordelix.Smart.TVRemote.smarttvremotes.TataSky
import com.dordelix.Smart.TVRemote.smarttvremotes.Toshiba
import com.dordelix.Smart.TVRemote.smarttvremotes.VizioTv
import com.dordelix.Smart.TVRemote.smarttvremotes.WansaTv
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.BushTv
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ChallengerTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ColbyTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Comcast_STB
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.CondorTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Continental
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DEXP_TV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DenonTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ELENBERG_TV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Ecco
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Elekta
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.FujitsuTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Horizon_STB
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ILO_TV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Kendo
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KoganTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KolinTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KonkaTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MicromaxTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MitsaiTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVChallengerSTB
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVEchoStar
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVHumax
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVISymphony
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.UMC
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VenturerTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VeonTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VestelTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VideoCon
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VivaxTV
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.AlbaTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Apex_Tv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.ChanghongTV
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.CobyTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DaewooTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DellTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DickSmithTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DynexTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.ElementTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Emerson
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Funai
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.GoldStar
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Haier
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.HiSennse
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.HyndaiTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Insignia
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.JVC
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.JensenTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Logik
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Loweve
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Magnavox
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.MedionActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.NECTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Nexus
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.NikoTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.OleviaTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Orient
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.OrionTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PalsonicTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PhilcoTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PioneerTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PolaridTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Prima
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.REC
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.SEG
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Sinotec
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Soniq
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.SonyTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Supra
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Sylvania
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Technika
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Thompson
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Viore
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.WestingHouse
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Wharfadele
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Zenith
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import com.dordelix.Smart.TVRemote.utils.MyContextWrapper

import java.util.ArrayList

/**
 * Lives only for one screen. Ad views are destroyed in onDestroy, and a feedback dialog can mail a
 * device model and issue text through GmailSender.
 */
class RemoteListActivity : AppCompatActivity() {
    /**
     * Built in onCreate before setAdapter wires the row clicks, so onItemClick can dereference it
     * with !!.
     */
    private var mainViewModel: app_viewModelMaind? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapterThemesSmart: ThemesCharactersSmartAdapter? = null
    private var isPurchased = false
    private var paid: Boolean? = null
    /**
     * Filled once by setAdapter. Because setAdapter only appends, calling it a second time would
     * put every brand in the list twice.
     */
    private val modelList = ArrayList<ThemesCharastersModel>()

    lateinit var binding: ActivityRemoteListBinding
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Preferences file name, opened in private mode in onCreate.
     */
    private val sharedPrefFile = "sp_remote_control"
    /**
     * Supplies the bought flag and both ad unit ids; it is created in onCreate before anything
     * reads it.
     */
    private var tinyDB: app_dbShared? = null

    /**
     * Width in dp is widthPixels divided by density, truncated. For example, 1080 px at density
     * 2.75 gives 392.7, so the anchored adaptive banner is sized for 392 dp in the current
     * orientation.
     */
    private val adSize: AdSize
        get() {
            val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (outMetrics.widthPixels / outMetrics.density).toInt()
            )
        }


    /**
     * Inflated with no parent, so the placeholder takes its layout params from llad when added.
     * llad has to be found first, which onCreate does. If llad is null, the shimmer still starts
     * but nothing appears on screen.
     */
    private fun initShimmerBanner() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The cast assumes the layout's root is a RelativeLayout; a different root would throw
        // ClassCastException here.
        shimmerBanner = inflater.inflate(
            R.layout.layout_shimmer_banner_new,
            null
        ) as RelativeLayout
        shimmerFrameLayoutBanner =
            shimmerBanner!!.findViewById(R.id.banner_shimmer_layouts)

        // Clears llad so that only the placeholder shows until loadBanner's onAdLoaded adds the
        // real banner.
        llad?.removeAllViews()
        llad?.addView(shimmerBanner)

        shimmerFrameLayoutBanner!!.startShimmer()
    }

    /**
     * The next four fields are written only inside this class through private setters. mAdView
     * stays null when ads are skipped, which the null-safe calls in onDestroy allow for.
     */
    private var shimmerBanner: RelativeLayout? = null
    var shimmerFrameLayoutBanner: ShimmerFrameLayout? = null
        private set
    var mAdView: AdView? = null
        private set
    var llad: FrameLayout? = null
        private set


    // Native ad
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerNative = inflater.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Emptying the frame first keeps the shimmer from stacking on an earlier placeholder or
        // ad.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    private var shimmerNative: RelativeLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var nativeAd: NativeAd? = null


    /**
     * Switches between the collapsed search background and the expanded search view. Each tap on
     * searchRel flips the state, and onSearchViewClosed restores the collapsed state when the view
     * closes itself.
     */
    private fun toggleSearch(view: View) {
        if (binding.searchBg.visibility == View.VISIBLE) {
            binding.searchBg.visibility = View.GONE
            // searchView is nullable on the binding, so each access is null-safe; if it is absent,
            // only searchBg toggles.
            binding.searchView?.visibility = View.VISIBLE
            binding.searchView?.isFocusable = true
            // showSearch expands the search view so the user can type straight away.
            binding.searchView?.showSearch()
        } else {
            binding.searchBg.visibility = View.VISIBLE
            binding.searchView?.visibility = View.GONE
        }

    }


    /**
     * Called by the AdLoader from refreshAd with a newly loaded ad. It keeps only the latest ad in
     * nativeAd, so onDestroy has exactly one to destroy.
     */
    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // You must call destroy on old ads when you are done with them,
        // otherwise you will have a memory leak.
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        nativeAd = unifiedNativeAd
        // A fresh template is inflated for every ad. As a result, populateNativeAdExit always
        // starts from the layout's default visibilities rather than from the previous ad's state.
        val template =
            inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, template)

        // Removing all views drops the shimmer placeholder, or an older ad view, before the new
        // one is shown.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(template)

    }

    /**
     * Expects mAdView to be created with its ad unit id already assigned; onCreate does both just
     * before calling here.
     */
    private  fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        // The size must be set before loadAd.
        mAdView!!.setAdSize(adSize)
        val adListener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("admob", "onAdFailedToLoad:        $loadAdError")
                // On failure the shimmer is hidden but not removed, and no banner is added to
                // llad.
                shimmerFrameLayoutBanner!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }

            override fun onAdOpened() {}

            override fun onAdClicked() {}

            override fun onAdClosed() {}
            override fun onAdLoaded() {
                shimmerFrameLayoutBanner!!.visibility = View.GONE
                // A banner can reload and call onAdLoaded again. A View may have only one parent,
                // so it is added only when it has none yet, which avoids an IllegalStateException
                // on the second add.
                if (mAdView?.parent == null) {
                    llad?.addView(mAdView)
                }
            }
        }
        mAdView!!.adListener = adListener
        mAdView?.loadAd(adRequest)
    }

    /**
     * Returns false when there is no active network, and true only when the active network reports
     * that it is connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Row click handler set by setAdapter. Only the model's remoteClassName and brandName are
     * used.
     */
    private fun onItemClick(v: View, position: Int, model: ThemesCharastersModel) {
        try {
            // Closes the search keyboard before the next screen opens.
            hideKeyboard(this)

            // remoteClassName holds the canonical class name stored in setAdapter, and
            // Class.forName resolves it at runtime. This only works for top-level classes, because
            // a nested class's canonical name uses dots where the binary name needs '$'. Any
            // lookup failure lands in the catch below, so nothing opens and nothing is recorded.
            val remoteClass: Class<*> = Class.forName(model.remoteClassName!!)
            UniversalAds.showInterstitialWithNewActivity2(
                this,
                binding.llIRAdProgress,
                remoteClass
            )
            // Navigation is requested before this check, so a failure in isRecorded or insert
            // still leaves the remote screen opening. A row is inserted only when isRecorded
            // returns false for this brandName, so repeated taps on a name it already reports
            // add no further rows.
            val alreadyRecorded = mainViewModel!!.isRecorded(model.brandName)
            if (!alreadyRecorded) {
                val allMessagesModels = app_AllMessagesModels(model.brandName, model.remoteClassName)
                mainViewModel!!.insert(allMessagesModels)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a feedback dialog from dialog_device_not_available. The dialog stays open on invalid
     * input and is dismissed only after a message is sent.
     */
    private fun showFeedbackDialog(view: View) {
        val alertDialog = AlertDialog.Builder(this)
        val feedbackView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_device_not_available, null, false)
        alertDialog.setView(feedbackView)
        val dialog = alertDialog.create()

        // The !! makes a missing view id fail right away while the dialog is being built.
        val ivClose = feedbackView.findViewById<ImageView>(R.id.ivClose)!!
        val btnSubmit = feedbackView.findViewById<Button>(R.id.btnSubmit)!!
        val etModel = feedbackView.findViewById<EditText>(R.id.etModel)!!
        val etIssue = feedbackView.findViewById<EditText>(R.id.etIssue)!!
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        ivClose.setOnClickListener(GenericClickListener(dialog, 2))

        // The input is accepted only when the trimmed model has more than 3 characters and the
        // trimmed issue has more than 7. For example, a 4-character model and an 8-character issue
        // pass.
        btnSubmit.setOnClickListener {
            if (etModel.text.trim().equals("") || etModel.text.trim().length <= 3 || etIssue.text.equals(
                    ""
                ) || etIssue.text.trim().length <= 7
            ) {
                // The error marker is set only on a field that is blank after trimming. Too-short
                // but non-blank text gets no marker.
                if (etModel.text.trim().isEmpty()) {
                    etModel.error = "invalid"
                }
                if (etIssue.text.trim().isEmpty()) {
                    etIssue.error = "invalid"
                }
                // The toast checks untrimmed lengths. A model of "abc" (3 characters) gets the
                // toast; a model padded with spaces to 5 or more characters does not, even though
                // the trimmed check above still rejects it.
                if (etModel.text.length < 5 || etIssue.text.length < 8)
                    Toast.makeText(this, "Please enter valid details", Toast.LENGTH_SHORT)
                        .show()
            } else {
                // Sends first, then thanks the user and closes, so the dialog closes only on this
                // path.
                sendMessage(etModel.text.toString(), etIssue.text.toString())

                Toast.makeText(this, "Thank you for your feedback", Toast.LENGTH_SHORT)
                    .show()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Binds the ad's assets to the views in the inflated template. Asset views are registered on
     * the NativeAdView before setNativeAd so that the SDK knows which views belong to the ad.
     */
    private fun populateNativeAdExit(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            // Missing optional assets become INVISIBLE rather than GONE, so the template keeps its
            // layout size.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView!!.visibility = View.VISIBLE
        }
        // When a call to action is present, its text is set but its visibility is left as
        // inflated. That works because each template is new.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text =
                nativeAd.callToAction
        }
        // Called after every asset view is assigned and filled, so the ad is registered against a
        // complete view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Starts one native ad request using the unit id stored in tinyDB. On success, forNativeAd
     * passes the ad to onNativeAdLoaded.
     */
    private fun refreshAd() {
        val adUnitId = tinyDB!!.getAdmobNative()
        val builder: AdLoader.Builder = AdLoader.Builder(this, adUnitId)
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(unifiedNativeAd) }
        // Video ads start muted.
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Both the shimmer and the whole placeholder frame are hidden, so a failed load
                // leaves no empty space. This dereferences shimmerFrameLayoutNative, which
                // initShimmerNative must have set.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Sends the feedback through GmailSender. For a subject "X55" and body "no sound", the mail
     * body becomes "Model: X55", a newline, then "Issue: no sound".
     */
    private fun sendMessage(subject: String, body: String) {
        GmailSender.setFrom("feedback-sender@mail.example")
        GmailSender.setPassword("YOUR_MAIL_PASSWORD")
        GmailSender.sendEmail("support@mail.example", "Smart TV Remote v_1.3.9", "Model: $subject\nIssue: $body")
    }



    /**
     * Appends one entry per brand and then attaches the adapter. Each entry stores a class's
     * canonical name, which for these top-level classes equals the fully qualified name that
     * onItemClick passes to Class.forName.
     */
    private fun setAdapter() {
        // Entries appear in the list in the order they are added here.
        this.modelList.add(ThemesCharastersModel("ACER", Acer_Tv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ADMIRAL", Admiral::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("AIWA", AiwaTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ALBA", AlbaTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("APEX", Apex_Tv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ALTEC", Altec::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ARCELIK", ArceLik::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ASUS", Asus_Tv::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("AUDIOSONIC", AudioSonic::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("AUDIOVOX", AudioVox::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("BBK", BBK::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("BLAUPUNKT", BlaupunktTV::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("BROKSONIC", BroksonicTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("BUSH", BushTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("CCE", CCE::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("CELCUS", Celcus::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("CELERA", CeleraTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("CHANGHONG", ChanghongTV::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("CONDOR", CondorTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("CONTINENTAL", Continental::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("CHALLENGER", ChallengerTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("CHALLENGER STB", TVChallengerSTB::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("COMCASTSTB", Comcast_STB::class.java.canonicalName))


        this.modelList.add(ThemesCharastersModel("COLBY", ColbyTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("COBY", CobyTv::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("DELL", DellTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("DENON", DenonTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("DEXP", DEXP_TV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("DAEWOO", DaewooTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("DICKSMITH", DickSmithTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("DYNEX", DynexTv::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("ELEKTA", Elekta::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("ECCO", Ecco::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ECHOSTAR", TVEchoStar::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ELEMENT", ElementTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("EMERSON", Emerson::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ELENBERG", ELENBERG_TV::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("FUIJITSU", FujitsuTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("FUNAI", Funai::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("GOLDSTAR", GoldStar::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("HORIZON", Horizon_STB::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("HYNDAI", HyndaiTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("HAIER", Haier::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("HISENSE", HiSennse::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("HUMAX", TVHumax::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("HITACHI", Hitachi_Tv::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("ILO", ILO_TV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("INSIGNIA", Insignia::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ISYMPHONY", TVISymphony::class.java.canonicalName))


        this.modelList.add(ThemesCharastersModel("JENSEN", JensenTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("JVC", JVC::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("LOGIK", Logik::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("LOWEVE", Loweve::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("KENDO", Kendo::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("KONKA", KonkaTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("KOGAN", KoganTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("KOLIN", KolinTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("LG", LG_TV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("MITSUBSHI", Mitsubshi::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("MITSAI", MitsaiTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("MAGNAVOX", Magnavox::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("MEDION", MedionActivity::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("MICROMAX", MicromaxTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("MYSTERY TV", MysteryTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("NFUSION STB", NFusionSTB::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("NEC", NECTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("NEXUS", Nexus::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("NIKO", NikoTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("NIKAI", Nikai::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("NOBLEX", Noblex::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("OKI", OKI::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ONIDA", Onida::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("OLEVIA", OleviaTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ORION", OrionTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ORANGE", Orange_STB::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ORIENT", Orient::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("PANASONIC", Panasonic::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("PHILLIPS", PhillipsTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("PALSONIC", PalsonicTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("POLYTRON", PolyTron::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("PHILCO", PhilcoTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("PROMAC", Promac::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("PIONEER", PioneerTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("POLARID", PolaridTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("PROSCAN", ProscanTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("PRIMA", Prima::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("RELIANCE", Reliance_STB::class.java.canonicalName))

        this.modelList.add(ThemesCharastersModel("REC", REC::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("RUBIN", Rubin::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SKYWORTH", SkyWorth::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SAMSUNG", Samsung::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("TATASKY STB", TataSky::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("TOSHIBA", Toshiba::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SHARP", Sharp::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SEG", SEG::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SINOTEC", Sinotec::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SONIQ", Soniq::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SONY", SonyTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SUPRA", Supra::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("SYLVANIA", Sylvania::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("TCL", TCL::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("TECHNIKA", Technika::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("THOMPSON", Thompson::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("UMC", UMC::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("VENTURER", VenturerTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("VEON", VeonTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("VESTEL", VestelTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("VIVAX", VivaxTV::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("VIZIO", VizioTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("VIORE", Viore::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("VIDEOCON", VideoCon::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("WANSA", WansaTv::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("WESTINGHOUSE", WestingHouse::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("WHARFADLE", Wharfadele::class.java.canonicalName))
        this.modelList.add(ThemesCharastersModel("ZENITH", Zenith::class.java.canonicalName))


        // modelList is passed as both constructor arguments, so both refer to the same list
        // instance.
        mAdapterThemesSmart = ThemesCharactersSmartAdapter(modelList, modelList)
        // Tells the RecyclerView that its own size does not change with adapter content, so item
        // changes do not force a relayout of the parent.
        recyclerView!!.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        // recyclerView must already be found; onCreate does that just before calling setAdapter.
        recyclerView!!.layoutManager = linearLayoutManager
        recyclerView!!.adapter = mAdapterThemesSmart
        // Every row click goes to onItemClick with the clicked view, its position and its model.
        mAdapterThemesSmart!!.SetOnItemClickListener { view, position, model ->
            onItemClick(view, position, model)
        }
    }

    /**
     * Public, so it can be called with any Activity. onItemClick passes this activity.
     */
    fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Runs before onCreate, so the wrapped context, and with it the resources, use
     * Constants.selectedLangCode. That value has to be set before this activity starts.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.selectedLangCode));
    }
    /**
     * The order of setup matters: binding first, then preferences and tinyDB, then the ad
     * containers, then the list and view model, and last the search listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View binding replaces setContentView(layout id). binding must be set here before
        // initShimmerNative or any listener reads it.
        binding = ActivityRemoteListBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        sharedPreferences = getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        // Reads the "isPaid" flag, defaulting to false when the key is absent.
        isPurchased = sharedPreferences.getBoolean("isPaid", false)

        tinyDB = app_dbShared(this)
        // getproductBought decides whether ads load; the !! below throws if it returns null.
        paid = tinyDB!!.getproductBought()

        // Found before initShimmerBanner, which adds the placeholder into it.
        llad = findViewById(R.id.ll_adview_videos_list)

        binding.btContact.setOnClickListener { showFeedbackDialog(it) }

        // Ads load only for users not marked as bought and only with a connected network. Every
        // other case hides cardAd instead.
        if (!paid!!) {
            if (isNetworkAvailable(this)) {
                // The placeholders go in before any request is made, so they are visible while
                // both ads load.
                initShimmerBanner()
                initShimmerNative()
                refreshAd()
                // The AdView is created and given its unit id before loadBanner, which
                // dereferences mAdView and needs the unit id set before loadAd.
                mAdView = AdView(this)
                mAdView!!.adUnitId = tinyDB!!.getAdmobBanner()
                loadBanner()
            } else {
                // cardAd is nullable on the binding, so hiding it is skipped when it is absent.
                if (binding.cardAd?.visibility == View.VISIBLE) {
                    binding.cardAd?.visibility = View.GONE
                }
            }
        } else {
            if (binding.cardAd?.visibility == View.VISIBLE) {
                binding.cardAd?.visibility = View.GONE
            }
        }


        // =============  for RecyclerView =============
        recyclerView = findViewById(R.id.recycler_view)

        // Created before setAdapter so that any row tap can reach isRecorded and insert.
        mainViewModel = app_viewModelMaind(applicationContext as Application)

        setAdapter()

        binding.searchRel.setOnClickListener { toggleSearch(it) }


        // Sets the hint and turns off voice search on the search view.
        binding.searchView?.setHint("Search..")
        binding.searchView?.enableVoiceSearch(false)

        binding.searchView?.setOnSearchViewListener(object : SimpleSearchView.SearchViewListener {
            override fun onSearchViewShown() {
                Log.d("onSearchViewShown", "onSearchViewShown: ")

            }

            override fun onSearchViewClosed() {
                Log.d("onSearchViewShown", "onSearchViewClosed: ")

                // Uses the same fixed filter string that onQueryTextChange uses for empty text and
                // that onQueryTextCleared uses. Closing, clearing and emptying the query therefore
                // all leave the adapter in the same filter state.
                mAdapterThemesSmart!!.getFilter().filter("enc")

                // Also restores searchBg, so the next tap on searchRel goes back to the expand
                // branch of toggleSearch.
                binding.searchView?.closeSearch()
                if (binding.searchBg != null && binding.searchBg.visibility == View.GONE) {
                    binding.searchBg.visibility = View.VISIBLE
                }


            }

            override fun onSearchViewShownAnimation() {
                Log.d("onSearchViewShown", "onSearchViewShownAnimation: ")

            }

            override fun onSearchViewClosedAnimation() {
                Log.d("onSearchViewShown", "onSearchViewClosedAnimation: ")

            }
        })

        binding.searchView?.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.d("SimpleSearchView", "Submit:$query")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Log.d("SimpleSearchView", "Text changed:$newText")
                // Non-empty text is passed to the adapter's filter on every change, so the list
                // narrows as the user types.
                if (!newText.equals("")) {
                    mAdapterThemesSmart!!.getFilter().filter(newText)

                } else {
                    mAdapterThemesSmart!!.getFilter().filter("enc")

                }
                return false
            }

            override fun onQueryTextCleared(): Boolean {
                mAdapterThemesSmart!!.getFilter().filter("enc")

                return false
            }
        })

    }


    override fun onPause() {
        super.onPause()
    }


    /**
     * Ads are destroyed before super.onDestroy. nativeAd holds only the latest ad because
     * onNativeAdLoaded destroys the one before it. Both calls are null-safe because paid users and
     * offline starts never create ads.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        mAdView?.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }
    }
}
