/*
 * Shows a swipeable set of Sony IR remote layouts, with a native ad slot at the top for users who
 * have not bought the product. onCreate reads the purchase flag from app_dbShared. When the user
 * is unpaid and online, it puts a shimmer placeholder in the ad slot and starts an ad load;
 * otherwise it hides the ad container. The companion onNativeAdLoaded later swaps a filled ad view
 * in for the placeholder, and the nativeAd field tracks that ad so it can be destroyed. onCreate
 * then checks for an IR emitter, shows IRDialog if there is none, and builds the eleven remote
 * fragments into the ViewPager and tab bar.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import app.ads.RokuAndTvNativeAdRouter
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
import com.dordelix.Smart.TVRemote.fragments.SonyRM_921
import com.dordelix.Smart.TVRemote.fragments.SonyRM_Y128A
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKP_61XBR48
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKVU2120V
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyMN_KV13V50
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_724
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y114A
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y118
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y128B
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyUniversal_2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sony_Universal
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class SonyTv : AppCompatActivity() {

    /**
     * Holds the ad currently on screen. onNativeAdLoaded destroys it when a new ad replaces it,
     * and onDestroy destroys it when the activity ends.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Clearing the field after destroy stops it from pointing at a released ad.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    lateinit var binding: ActivityAiwaTvBinding
    private var appDB: app_dbShared? = null
    /**
     * Stays null until onCreate reads it, so the !! check in onCreate depends on the assignment
     * just before it.
     */
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Only initShimmerNative assigns this. The failure listener in refreshAd uses it with !!, so
     * refreshAd must run after initShimmerNative, as onCreate does.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private val alert: IRDialog = IRDialog()
    private var mCIR: ConsumerIrManager? = null

    private var mViewPager: ViewPager? = null

    /**
     * Clears the ad slot, fills it with the shimmer layout and starts the animation. The
     * placeholder stays until onNativeAdLoaded empties the slot again.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = ViewHelper.inflateView(
            inflater,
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
     * For each optional asset, a null value marks its view INVISIBLE, which keeps its layout
     * space, while a present value is bound and marked VISIBLE.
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
        // The body view's visibility follows the result of bindHeadline: a null result hides the
        // body, and any other result binds the body text.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyView = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd, bodyView as TextView, adView, View.VISIBLE
            )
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
        // Runs last so the ad is registered with its view only after every asset view has been
        // bound.
        adView.setNativeAd(nativeAd)
    }

    /**
     * The ad unit id comes from appDB, so appDB must already be set, as onCreate sets it first. On
     * failure, only the shimmer frame is hidden.
     */
    private fun refreshAd() {
        val appDB = appDB
        val admobNative = appDB!!.admobNative
        val builder = AdLoader.Builder(this, admobNative)
        builder.forNativeAd(RokuAndTvNativeAdRouter(this, 3))
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val loader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Hides the loading animation on failure so it does not run with no ad ever
                // arriving.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(loader)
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
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // llNativeAd is nullable in the binding, so each branch checks it before reading its
            // visibility. Paid users and offline users both end up with the container hidden.
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        } else if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
            binding.llNativeAd?.visibility = View.GONE
        }

        // If the IR service is unavailable, mCIR is null, which counts as no emitter, so the
        // dialog is shown and the tabs still load.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@SonyTv)
            }
        } catch (e: Exception) {
            // Any exception from the IR lookup or check is only logged, and onCreate goes on to
            // build the tabs.
            e.printStackTrace()
        }

        // List order sets page order: index 0, "SONY UNIVERSAL", is the page selected below.
        val listHeading = ArrayList<ItemFragment>()
        listHeading.add(ItemFragment(SonyUniversal_2(), "SONY UNIVERSAL"))
        listHeading.add(ItemFragment(SonyRM_724(), "SonyRM_724"))
        listHeading.add(ItemFragment(SonyRM_921(), "SonyRM_921"))
        listHeading.add(ItemFragment(SonyRM_Y114A(), "SonyRM_Y114A"))
        listHeading.add(ItemFragment(SonyRM_Y118(), "SonyRM_Y118"))
        listHeading.add(ItemFragment(SonyRM_Y128A(), "SonyRM_Y128A"))
        listHeading.add(ItemFragment(SonyRM_Y128B(), "SonyRM_Y128B"))
        listHeading.add(ItemFragment(Sony_Universal(), "SONY Main"))
        listHeading.add(ItemFragment(SonyKP_61XBR48(), "SONY KP-61XBR48"))
        listHeading.add(ItemFragment(SonyKVU2120V(), "SONY KVU2120V"))
        listHeading.add(ItemFragment(SonyMN_KV13V50(), "SONY MN-KV13V50"))

        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior, only the visible page's fragment reaches RESUMED. The other created
        // pages stop at STARTED.
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listHeading)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // Keeps up to six pages on each side of the current one. Starting at page 0, pages 0 to 6
        // stay alive, so swiping further creates and destroys fragments.
        mViewPager?.offscreenPageLimit = 6
        // Ties the tab bar to the pager so that selecting a tab and swiping stay in step.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    companion object {
        /**
         * Takes the activity as a parameter because it sits outside the instance. It destroys any
         * previous ad, stores the new one, inflates and fills an ad view, and replaces whatever
         * the ad slot holds.
         */
        fun onNativeAdLoaded(
            activity: SonyTv,
            unifiedNativeAd: NativeAd
        ) {
            val inflater =
                activity.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if ((activity.nativeAd != null) && (activity.nativeAd != null)) {
                val nativeAd = activity.nativeAd
                nativeAd?.destroy()
            }
            activity.nativeAd = unifiedNativeAd
            val adViewExit = inflater.inflate(
                R.layout.unified_native_yellow, null
            ) as NativeAdView
            activity.populateNativeAdExit(unifiedNativeAd, adViewExit)
            // Removes the shimmer placeholder, or the earlier ad view, before the new ad view is
            // added.
            activity.binding.flAdplaceholderaiwa.removeAllViews()
            activity.binding.flAdplaceholderaiwa.addView(adViewExit)
        }
    }

    /**
     * Builds a transparent dialog without a title bar from custom_noir_dialog, and has CommonUtils
     * wire its continue button.
     */
    class IRDialog {
        fun showDialog(c: Context?) {
            // Throws if c is null. onCreate always passes the activity itself.
            val dialog = Dialog(c!!)
            val dialogWindow = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val contLink = ViewHelper.applyDialogBackground(Color.TRANSPARENT ,dialogWindow, dialog, R.id.btnContinue) as Button

            CommonUtils.setupIrButton(c, dialog, 17, contLink)
        }

        companion object {
            /**
             * Dismisses the dialog and starts MainActivity through ViewHelper.
             */
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }
}
