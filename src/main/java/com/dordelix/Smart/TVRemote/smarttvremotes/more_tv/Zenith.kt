/*
 * Shows a two-page TV remote screen, built from Zenith1 and Zenith2 fragments in a tabbed
 * ViewPager, and checks that the device has an IR emitter, showing IRDialog when none is reported.
 * For users who have not bought the product and are online, onCreate first puts a shimmer
 * placeholder into the ad frame and then starts a native ad load. The loader hands the ad to the
 * companion onNativeAdLoaded, which swaps the placeholder for a filled NativeAdView; a failed load
 * hides the shimmer instead. The nativeAd field holds the ad on screen so it is destroyed when
 * replaced or when the activity ends.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import clicks.ViewHelper
import app.dialog.CommonUtils
import android.annotation.SuppressLint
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Zenith1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Zenith2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

@Suppress("DEPRECATION")
class Zenith : AppCompatActivity() {
    /**
     * Assigned in onCreate before any ad work, because initShimmerNative and onNativeAdLoaded both
     * reach the ad placeholder through it.
     */
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Null until an ad is shown; otherwise it is the single ad this activity owns and must
     * release.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Once destroyed, isDestroyed is true, so an ad that loads later is released by
        // onNativeAdLoaded instead of being stored here.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var mViewPager: ViewPager? = null
    private var paid: Boolean? = null
    private var appDB: app_dbShared? = null
  private var shimmerNative: RelativeLayout? = null
    private var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    private var mCIR: ConsumerIrManager? = null
    private var alert = IRDialog()
    /**
     * Must run before refreshAd, because the failure listener dereferences
     * shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps the placeholder as the frame's only child.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    /**
     * Returns null until initShimmerNative has run.
     */
    fun getShimmerFrameLayoutNative(): ShimmerFrameLayout? {
        return shimmerFrameLayoutNative
    }
    /**
     * Each optional asset is bound and shown when present and made invisible when absent. The ad
     * is attached to the view only after its asset views are set up.
     */
    private fun populateNativeAdExit(unifiedNativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media)
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView as MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        // The returned value decides the next branch: null hides the body view, anything else
        // binds the body text.
        val body = ViewHelper.bindHeadline(unifiedNativeAd, headlineView)
        if (body == null) {
            // INVISIBLE, so a missing asset keeps its layout space.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(unifiedNativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }
        if (unifiedNativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(unifiedNativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }
        if (unifiedNativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                unifiedNativeAd,
                adView,
                View.VISIBLE
            )
        }
        if (unifiedNativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = unifiedNativeAd.callToAction
        }
        adView.nativeAd = unifiedNativeAd
    }
    private fun refreshAd() {
        // appDB is set in onCreate before refreshAd is called, so this !! holds on that path.
        val adUnitId = appDB!!.admobNative
        val builder = AdLoader.Builder(this, adUnitId)
        // The ad goes to the companion function along with this activity, and that function
        // handles the case where the activity has already been destroyed.
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        // Only failure is handled here. A successful load reaches onNativeAdLoaded through
        // forNativeAd.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // This dereference relies on initShimmerNative having run before
                // refreshAd, which onCreate guarantees.
                getShimmerFrameLayoutNative()!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // The load runs asynchronously, and its result comes back through the callbacks above.
        ViewHelper.loadAdRequest(adLoader)
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every onCreate, including recreation after a configuration change.
        val toasty = Toast.makeText(this@Zenith, "Check connection by pressing Power Button", Toast.LENGTH_SHORT)
        toasty.show()
        this.appDB = app_dbShared(this)
        this.paid = appDB!!.getproductBought()
        // Three cases: if the product was bought, or if it was not bought and there is no network,
        // the ad container is hidden; only the unpaid, online case loads an ad.
        if (paid!!) {
            // The container is hidden only if it is currently visible. The inner null check
            // repeats what the safe call already covers.
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                if (binding.llNativeAd != null) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else if (Constants.isNetworkAvailable(this)) {
            initShimmerNative()
            refreshAd()
        } else {
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                if (binding.llNativeAd != null) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        }
        // Any exception from the IR lookup or the dialog is printed and swallowed, so the pager
        // below is still built.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val b = mCIR?.hasIrEmitter()
            // If the device has no IR service, mCIR is null and so is b, which counts as no emitter;
            // the dialog appears then too, as when the service exists and reports no emitter.
            if (b != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each ItemFragment pairs a fragment instance with its label string.
        val frags = ArrayList<ItemFragment>()
        frags.add(ItemFragment(Zenith1(), "ZENITH 1"))
        frags.add(ItemFragment(Zenith2(), "ZENITH 2"))
        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior only the visible page is resumed, and the other page stays at
        // STARTED.
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, frags)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // With only two pages, a limit of 6 keeps both alive, so swiping never destroys either
        // one.
        mViewPager?.offscreenPageLimit = 6
        // Tabs and pager stay in sync both ways, so a tap switches the page and a swipe moves the
        // selected tab.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }
    companion object {
        // Replaces any previously loaded native ad and shows the new one in the placeholder
        @SuppressLint("InflateParams")
        fun onNativeAdLoaded(activityRef: Zenith, unifiedNativeAd: NativeAd) {
            // The ad can arrive after the activity has ended. It is then released and nothing is
            // inflated.
            if (activityRef.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = activityRef.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroying the old ad before storing the new one keeps only one live ad per
            // activity.
            if (activityRef.nativeAd != null) {
                activityRef.nativeAd?.destroy()
            }
            activityRef.nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            activityRef.populateNativeAdExit(unifiedNativeAd, adView)
            // This removes the shimmer placeholder or an earlier ad view, so the new ad is the
            // only child.
            activityRef.binding.flAdplaceholderaiwa.removeAllViews()
            activityRef.binding.flAdplaceholderaiwa.addView(adView)
        }
    }
    // Nested class for IRDialog.
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here.
            val tvIrDialog = Dialog(context!!)
            // The nested calls run inside out. The window is set up without a title and with the
            // custom_noir_dialog layout, its background is made transparent, and the btnContinue
            // view, cast to Button, is passed with the dialog to setupIrButton.
            CommonUtils.setupIrButton(
                context,
                tvIrDialog,
                25,
                ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(tvIrDialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                    tvIrDialog,
                    R.id.btnContinue
                ) as Button
            )
        }
        companion object {
            // Dismisses the dialog and opens MainActivity
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, v: View) {
                ViewHelper.dismissAndStartActivity(
                    dialog,
                    "\$dialog",
                    context,
                    MainActivity::class.java
                )
            }
        }
    }
}
