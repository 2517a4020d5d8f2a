/*
 * Shows three remote-control pages (REC1, REC2, REC3) in a tabbed ViewPager and, for users without
 * a purchase, a native ad above them. onCreate reads the purchase flag and, when online, puts a
 * shimmer placeholder in the ad slot and starts loading an ad. A successful load goes through the
 * companion onNativeAdLoaded, which replaces the shimmer with the filled ad view; a failed load
 * hides the shimmer. The nativeAd field holds the ad on screen and is destroyed when it is
 * replaced or when the activity ends. A separate dialog is shown when no IR emitter is reported.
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
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import clicks.ViewHelper
import app.dialog.CommonUtils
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC3
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class REC : AppCompatActivity() {
    private var appDB: app_dbShared? = null
    /**
     * Set only in onCreate from appDB and then forced with !!, so reading it before onCreate
     * throws.
     */
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Public getter with a private setter, so only this class swaps the shimmer; the ad failure
     * listener reads it to hide the placeholder.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * At most one ad is held here; onNativeAdLoaded destroys the old one before storing a new one.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var alert = IRDialog()
    lateinit var binding: ActivityAiwaTvBinding
    private var mViewPager: ViewPager? = null
    private var mCIR: ConsumerIrManager? = null
    /**
     * Must run after binding is inflated and before refreshAd, because the failure listener
     * dereferences shimmerFrameLayoutNative with !! and would throw if it were still null.
     */
    private fun initShimmerNative() {
        shimmerNative =
            ViewHelper.inflateView(
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
                R.layout.shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout) as ShimmerFrameLayout?
        binding.flAdplaceholderaiwa!!.removeAllViews()
        binding.flAdplaceholderaiwa!!.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    /**
     * Each optional asset is checked; a missing one is set INVISIBLE rather than GONE, so the
     * layout keeps its space.
     */
    private fun populateNativeAdExit(ad: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView

        // Associate other asset views with their corresponding object fields.
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        // Body visibility depends on whether the bindHeadline result is null, not on the body text
        // itself.
        if (ViewHelper.bindHeadline(ad, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(ad, adView.bodyView as TextView, adView, View.VISIBLE)
        }
        if (ad.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(ad, adView.advertiserView as TextView, adView, View.VISIBLE)
        }

        if (ad.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", ad, adView, View.VISIBLE)
        }
        // A null call-to-action hides the button instead of showing empty text.
        ad.callToAction?.let {
            (adView.callToActionView as Button).text = ad.callToAction
        } ?: ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        // Registering the ad comes after the asset views are bound, as the Mobile Ads SDK
        // requires.
        adView.setNativeAd(ad)
    }
    /**
     * Needs appDB to be set, since the ad unit id comes from appDB.admobNative; video ads start
     * muted.
     */
    private fun refreshAd() {

        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        // The loaded ad is handed to the companion function together with this activity, which may
        // be destroyed by the time the callback runs.
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // The shimmer is hidden but left in the placeholder, so the slot shows nothing
                // after a failure.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(error)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)

    }

    /**
     * Builds a dialog with no title bar, a transparent background and the custom_noir_dialog
     * layout, then passes its continue button to CommonUtils.setupIrButton.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here before any dialog is built.
            val dialog = Dialog(context!!)
            val continueButton = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog).let {
                ViewHelper.applyDialogBackground(Color.TRANSPARENT, it, dialog, R.id.btnContinue)
            } as Button

            CommonUtils.setupIrButton(context, dialog, 13, continueButton)

        }

        companion object {
            /**
             * JvmStatic makes this callable as IRDialog.onContinueClick from Java; it closes the
             * dialog and opens MainActivity.
             */
            @JvmStatic
            fun onContinueClick(it: Context, dialog: Dialog, view: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", it, MainActivity::class.java)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT)
            .show()
        appDB = app_dbShared(this)

        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // An ad is requested only when the user is unpaid and a network is available; in every
            // other case the ad container is set to GONE.
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                    if (binding.llNativeAd != null) {
                        binding.llNativeAd!!.visibility = View.GONE
                    }
                }
            }
        } else {
            if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                if (binding.llNativeAd != null) {
                    binding.llNativeAd!!.visibility = View.GONE
                }
            }
        }
        // The dialog appears when the IR service is absent or reports no emitter.
        try {
            // The nullable cast lets a missing service become null, and "!= true" then treats null
            // like false: with mCIR null, null != true holds and the dialog opens.
            mCIR = this.getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }

        } catch (e: Exception) {
            // A failure here is only logged, so the pager setup below still runs.
            e.printStackTrace()
        }
        // The pages are added in this order, so REC1 is the first page.
        val fragments: ArrayList<ItemFragment> = ArrayList()
        fragments.add(ItemFragment(REC1(), "REC 1"))
        fragments.add(ItemFragment(REC2(), "REC 2"))
        fragments.add(ItemFragment(REC3(), "REC 3"))
        mViewPager = findViewById(R.id.my_viewpager) as ViewPager?
        val adapter =
            ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
            mViewPager?.adapter = adapter


        mViewPager?.currentItem = 0

        // A limit of 6 is above the three pages, so once created, every page is kept instead of
        // being destroyed when off screen.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)


    }

    companion object {
        /**
         * If the activity was already destroyed, the ad is released and never attached, so a late
         * callback neither leaks the ad nor touches dead views.
         */
        fun onNativeAdLoaded(activity: REC, ad: NativeAd) {
            if (activity.isDestroyed) {
                ad.destroy()
                return
            }
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (activity.nativeAd != null) {
                activity.nativeAd!!.destroy()
            }
            activity.nativeAd = ad
            val adView = inflater
                .inflate(
                    R.layout.unified_native_yellow,
                    null
                ) as NativeAdView
            activity.populateNativeAdExit(ad, adView)
            // Clearing the placeholder removes the shimmer before the real ad view is added.
            activity.binding.flAdplaceholderaiwa!!.removeAllViews()
            activity.binding.flAdplaceholderaiwa!!.addView(adView)
        }
    }


}
