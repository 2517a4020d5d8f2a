/*
 * Shows a three-page infrared remote screen in tabs and, on unpaid installs with a network
 * connection, a native ad above it. onCreate first inflates the binding and reads the purchase
 * flag, which decides whether the shimmer placeholder is shown and an ad requested. If the device
 * has no IR emitter, it opens IRDialog. The companion onAdLoaded passes a loaded ad to
 * showNativeAd, which fills a view through populateNativeAdExit and swaps it into the ad frame.
 * The ad currently shown is kept in nativeAd until a newer one replaces it or the activity is
 * destroyed.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import app.ads.TvNativeAdRouter
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import clicks.ViewHelper
import app.clicks2.RemoteBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityAiwaTvBinding
import com.dordelix.Smart.TVRemote.fragments.Hyndai1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hyndai2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hyndai3
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Covers deprecated APIs used below, such as the onBackPressed override and the
 * FragmentPagerAdapter behavior constant.
 */
@Suppress("DEPRECATION")
class HyndaiTv : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; any helper that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Set only by initShimmerNative; the ad failure handler dereferences it with !!, so refreshAd
     * must never run before initShimmerNative.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Loaded from app_dbShared in onCreate; true means the ad area is hidden and no ad is
     * requested.
     */
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    private var mCIR: ConsumerIrManager? = null
    private val alert = IRDialog()

    private var mViewPager: ViewPager? = null
    /**
     * The displayed ad is held here so it can be destroyed when a newer ad replaces it or in
     * onDestroy.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var appDB: app_dbShared? = null

    /**
     * Clearing the frame first means the placeholder is its only child until an ad view replaces
     * it.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Uses the native ad unit stored in appDB, so appDB must be assigned before this is called.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd(
            TvNativeAdRouter(
                this,
                10
            )
        )
        // Video ads begin muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure only the shimmer is hidden; the placeholder stays in the frame, and no
            // retry is made.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)

    }


    /**
     * For advertiser, media and call to action, a null asset sets that view INVISIBLE rather than
     * GONE, so the layout keeps its space; body visibility follows whether bindHeadline returned
     * null.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.getBodyView() as TextView,
                adView,
                View.VISIBLE
            )
        }
        if (nativeAd.getAdvertiser() == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.getAdvertiserView() as TextView,
                adView,
                View.VISIBLE
            )
        }
        if (nativeAd.getMediaContent() == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.getMediaView(),
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )
        }
        if (nativeAd.getCallToAction() == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.getCallToActionView() as Button).text = nativeAd.getCallToAction()
        }
        // Registers the ad with the view only after every asset view has been bound.
        adView.setNativeAd(nativeAd)
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // The stored flag is unboxed with !! on the next line, so a null result would throw.
        paid = appDB!!.getproductBought()
        // Three cases: unpaid and online loads an ad; unpaid offline and paid both hide the ad
        // container if it is visible.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                // The binding exposes llNativeAd as nullable, so it is checked before hiding.
                if (binding.llNativeAd != null) {
                    if (binding.llNativeAd!!.visibility == View.VISIBLE)
                        binding.llNativeAd!!.visibility = View.GONE
                }
            }
        } else {
            if (binding.llNativeAd != null) {
                if (binding.llNativeAd!!.visibility == View.VISIBLE)
                    binding.llNativeAd!!.visibility = View.GONE
            }
        }



        try {
            // Any exception here is only printed, so the pager setup further down still runs. A null
            // manager counts as no emitter.
            mCIR =
                getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            // Warn when the device has no infrared emitter
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The second title contains two spaces; the titles reach the tabs through the adapter.
        val fragments = ArrayList<ItemFragment>()
        fragments.add(ItemFragment(Hyndai1(),"HYNDAI 1"))
        fragments.add(ItemFragment(Hyndai2(),"HYNDAI  2"))
        fragments.add(ItemFragment(Hyndai3(),"HYNDAI 3"))

        // Looked up with findViewById rather than the binding, so later uses go through safe
        // calls.
        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior only the visible page reaches the resumed state; the others stay
        // started.
        val mPagerAdapter = ViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            fragments
        )

        mViewPager?.adapter = mPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 is above the page count of 3, so every page stays attached once created.
        mViewPager?.offscreenPageLimit = 6
        // Tabs take their labels from the adapter's page titles.
        binding.tabLayout.setupWithViewPager(mViewPager)


    }

    companion object {

        // Entry point for the native ad load callback
        @JvmStatic
        fun onAdLoaded(mainActivity: HyndaiTv, nativeAd: NativeAd) {
            mainActivity.showNativeAd(nativeAd)
        }
    }

    /**
     * Destroying the previous ad before storing the new one keeps at most one ad alive; adding the
     * view replaces the shimmer or the older ad in the frame.
     */
    private fun showNativeAd(nativeAd: NativeAd) {

        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (this.nativeAd != null) {
            this.nativeAd!!.destroy()
        }
        this.nativeAd = nativeAd
        val adView =
            layoutInflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(nativeAd, adView)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(adView)
    }

    /**
     * Warns that the device lacks an IR emitter; its continue button dismisses the dialog and
     * opens MainActivity.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws NullPointerException here.
            val dialog = Dialog(context!!)
            // Builds a title-less window from custom_noir_dialog with a transparent background and
            // returns its continue button.
            val continueBtn = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                dialog,
                R.id.btnContinue
            ) as Button
            // RemoteBindings attaches the button click and shows the dialog.
            RemoteBindings.showDialogOnClick(context, dialog, 25, continueBtn)
        }

        companion object {

            // Entry point for the continue button click
            @JvmStatic
            fun handleContinueClick(context: Context, dialog: Dialog, view: android.view.View) {
                onContinueClick(context, dialog, view)
            }

            private fun onContinueClick(context: Context, dialog: Dialog, view: android.view.View) {
                // Dismisses the dialog and then starts MainActivity from the given context.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }

    }


}
