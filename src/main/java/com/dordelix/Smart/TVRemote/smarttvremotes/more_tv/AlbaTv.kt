/*
 * Shows an IR remote screen for Alba TVs with two code sets as swipeable tabs, plus a native ad
 * for users who have not bought the product. onCreate sets everything up: it reads the purchase
 * flag from app_dbShared, starts a shimmer placeholder and requests an ad only when unpaid and
 * online, and checks for an IR emitter. The shimmer placeholder is later swapped for the loaded ad
 * view in the same container, or stopped if loading fails. The held NativeAd is replaced on each
 * load and released in onDestroy.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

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
import androidx.core.view.isVisible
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AlbaCode_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AlbaCode_2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import clicks.ViewHelper
import app.clicks2.RemoteBindings

class AlbaTv : AppCompatActivity() {

    /**
     * Null when the IR service cannot be obtained; onCreate treats that the same as having no
     * emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Set from app_dbShared in onCreate; true means the ad views are hidden and no ad is
     * requested.
     */
    private var paid: Boolean? = null
    private var appDB: app_dbShared? = null
    private var alert: IRDialog = IRDialog()
    /**
     * Readable from outside, but only this activity assigns it, in initShimmerNative.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad currently on screen, kept so it can be destroyed when replaced or when the activity
     * ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Frees the ad's resources; the load callback in refreshAd covers ads that arrive after
        // this point.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Must run before refreshAd, because the failure listener dereferences
     * shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)

        // Clears the container first so repeated calls never stack placeholders.
        binding.flAdplaceholderaiwa.apply {
            removeAllViews()
            addView(shimmerNative)
        }

        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Each optional asset that is null gets INVISIBLE rather than GONE, so the layout keeps its
     * space and shape.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Binds the headline, advertiser and body views and returns the media view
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

        // The body view is shown or hidden depending on the result of bindHeadline, not on the
        // body field itself.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }

        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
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
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Called after all asset views are filled, so the ad is registered against a complete
        // view.
        adView.setNativeAd(nativeAd)
    }

    private fun refreshAd() {
        // appDB must already be set, which onCreate does before calling this.
        val admobNativeId = appDB!!.admobNative
        val builder = AdLoader.Builder(this, admobNativeId)

        val adLoader = builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The previous ad is destroyed before the field is overwritten, so only one ad is held
            // at a time.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Replacing the container's children removes the shimmer placeholder added by
            // initShimmerNative.
            binding.flAdplaceholderaiwa.removeAllViews()
            binding.flAdplaceholderaiwa.addView(adView)
        }
            .withNativeAdOptions(
                NativeAdOptions.Builder().setVideoOptions(
                    VideoOptions.Builder().setStartMuted(true).build()
                ).build()
            )
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    // Only the shimmer frame is hidden; its parent layout stays in the
                    // placeholder.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    super.onAdFailedToLoad(p0)
                }
            }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any ad or tab code, since all of it reads views from it.
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        Toast.makeText(
            this@AlbaTv,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        appDB = app_dbShared(this@AlbaTv)
        paid = appDB!!.getproductBought()
        // For example, unpaid and offline leads to the else branch: no request is made and
        // llNativeAd is hidden.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding!!.llNativeAd != null) {
                    if (binding!!.llNativeAd!!.isVisible) {
                        binding!!.llNativeAd!!.visibility = View.GONE
                    }
                }
            }

        } else {
            // A paid user never sees the ad area, whether online or not.
            if (binding!!.llNativeAd != null) {
                if (binding!!.llNativeAd!!.isVisible) {
                    binding!!.llNativeAd!!.visibility = View.GONE
                }
            }
        }
        // If the IR service is absent, mCIR is null, which counts as no emitter. The dialog
        // therefore shows then too, as when an emitter is reported missing.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIr: Boolean = mCIR?.hasIrEmitter() ?: false
            if (!hasIr) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // Any exception here is only printed; the tab setup below still runs, and no dialog is
            // shown.
            e.printStackTrace()
        }
        // Only the visible tab's fragment reaches the resumed state under this behavior.
        val adapter = ViewPagerAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            java.util.ArrayList<ItemFragment?>().apply {
                add(ItemFragment(AlbaCode_1(), "ALBA GENERIC"))
                add(ItemFragment(AlbaCode_2(), "ALBA 1"))
            }
        )
        mViewPager = this.findViewById(R.id.my_viewpager)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // A limit of 6 is above the two pages, so both code-set fragments stay in memory while
        // swiping.
        mViewPager?.offscreenPageLimit = 6
        // The tabs are created from the adapter's pages, one per ItemFragment.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    class IRDialog {
        /**
         * The context is force-unwrapped, so a null context throws before any dialog is built.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            // Sets up a title-less window with the custom_noir_dialog layout and a transparent
            // background, then returns its continue button.
            val btnContinue = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                dialog,
                R.id.btnContinue
            ) as Button
            // Continue button closes the dialog and opens the main screen (IRDialogClickListener 11)
            RemoteBindings.showDialogOnClick(
                context,
                dialog,
                11,
                btnContinue
            )
        }
    }

    /**
     * Filled by findViewById in onCreate rather than through the binding; stays null until then.
     */
    private var mViewPager: ViewPager? = null
}
