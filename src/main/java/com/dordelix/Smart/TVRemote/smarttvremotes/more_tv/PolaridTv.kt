/*
 * Shows a two-page remote screen and, for users who have not bought the product, a native ad in a
 * placeholder. onCreate reads the purchase flag. With a network connection it shows a shimmer via
 * initShimmerNative, then starts a load with refreshAd. A loaded ad reaches the companion
 * onAdLoaded, which fills it through populateNativeAdExit and swaps it in for the shimmer. The
 * nativeAd field holds the one ad the activity keeps; it is replaced in onAdLoaded and released in
 * onDestroy. If the device reports no IR emitter, IRDialog is shown.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import clicks.ViewHelper
import app.dialog.CommonUtils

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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Polarid1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Polarid2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

@Suppress("DEPRECATION", "DEPRECATION")
class PolaridTv : AppCompatActivity() {
    /**
     * Set in onCreate from the system IR service; it stays null when that service is unavailable.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Owned by this activity: onAdLoaded destroys the previous ad before storing a new one, so at
     * most one loaded ad is held at a time.
     */
    private var nativeAd: NativeAd? = null

    /**
     * The ad is released before super; an ad that arrives after this is dropped by the isDestroyed
     * check in onAdLoaded.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Inflated in onCreate, so using it earlier throws an uninitialized-property exception.
     */
    lateinit var binding: ActivityAiwaTvBinding
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    private var appDB: app_dbShared? = null
    private val alert = IRDialog()
    private var paid: Boolean? = null
    private var mViewPager: ViewPager? = null
    /**
     * This must run before refreshAd, because the load-failure handler dereferences
     * shimmerFrameLayoutNative with !! and would throw if it were still null.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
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
     * Each optional asset (body, advertiser, media, call to action) is hidden with INVISIBLE when
     * missing, which keeps its space in the layout. The value returned by ViewHelper.bindHeadline
     * decides whether the body view is shown.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView as MediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        val body = ViewHelper.bindHeadline(nativeAd, headlineView)
        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyView = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, bodyView as TextView, adView, View.VISIBLE)
        }

        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserView = adView.advertiserView
            ViewHelper.bindAdvertiser(nativeAd, advertiserView as TextView, adView, View.VISIBLE)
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
            val callToActionView = adView.callToActionView
            (callToActionView as Button).text = nativeAd.callToAction
        }

        // The ad is attached last, after every asset view has been bound or hidden.
        adView.nativeAd = nativeAd
    }

    /**
     * This needs appDB to be set, since the ad unit id is read from it. A successful load goes to
     * the companion onAdLoaded with this activity.
     */
    private fun refreshAd() {
        val adId = appDB!!.admobNative
        val builder = AdLoader.Builder(this, adId)

        builder.forNativeAd { unifiedNativeAd ->
            onAdLoaded(this, unifiedNativeAd)
        }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure only the shimmer is hidden. The shimmer layout stays in the
                // placeholder, and no retry is made.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toast = Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT)
        toast.show()
        appDB = app_dbShared(this@PolaridTv)
        paid = appDB!!.getproductBought()
        // Ads are requested only when the user is not paid and a network is available; in the
        // other two cases the ad container is hidden.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                // llNativeAd is nullable in the binding, so it is checked before its visibility is
                // read or changed.
                if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else {
            if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }

        val capability: Boolean?
        try {
            // If an exception is thrown here, it is only printed and the dialog is skipped.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            capability = mCIR?.hasIrEmitter()
            // If the IR service is unavailable, capability is null and counts as no emitter, so the
            // dialog appears then too, as when the device reports no emitter.
            if (capability != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each page pairs a fragment with its tab title; list order sets tab order.
        val items = ArrayList<ItemFragment>()
        items.add(ItemFragment(Polarid1(), "POLARID 1"))
        items.add(ItemFragment(Polarid2(), "POLARID 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior, only the page on screen reaches the resumed state.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, items)
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 is more than the two pages, so both fragments stay created once the pager
        // has laid out.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    /**
     * Builds a dialog from custom_noir_dialog with a transparent window background and hands its
     * btnContinue button to CommonUtils.setupIrButton. A null context throws at the !!.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            CommonUtils.setupIrButton(
                context,
                dialog,
                11,
                ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                    dialog,
                    R.id.btnContinue
                ) as Button
            )
        }

        companion object {
            // Click action of the continue button wired up by CommonUtils.setupIrButton
            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                // Dismisses the dialog and opens MainActivity.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    companion object {
        /**
         * Runs when a native ad finishes loading. If the activity is already destroyed, the new ad
         * is destroyed and dropped. Otherwise any previous ad is destroyed, the new one is stored,
         * and it is inflated into unified_native_yellow and filled in. Last, it replaces whatever
         * the placeholder held, such as the shimmer.
         */
        fun onAdLoaded(mainActivity: PolaridTv, nativead: NativeAd) {
            if (mainActivity.isDestroyed) {
                nativead.destroy()
                return
            }
            val layoutInflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val nativead1: NativeAd?
            nativead1 = mainActivity.nativeAd
            if (nativead1 != null) {
                nativead1.destroy()
            }
            mainActivity.nativeAd = nativead
            val ad = layoutInflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            mainActivity.populateNativeAdExit(nativead, ad)
            val uCropMain = mainActivity.binding.flAdplaceholderaiwa
            uCropMain.removeAllViews()
            uCropMain.addView(ad)
        }
    }
}
