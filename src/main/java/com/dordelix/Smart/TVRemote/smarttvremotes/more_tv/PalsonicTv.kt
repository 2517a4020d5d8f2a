/*
 * Runs one TV-remote screen: two remote layouts sit in tabbed ViewPager pages, users who have not
 * bought the product may see a native ad, and a dialog appears when the device reports no IR
 * emitter. onCreate reads the purchase flag from app_dbShared. When unpaid and online, it shows a
 * shimmer placeholder and then calls refreshAd, whose AdLoader hands a loaded ad to
 * onNativeAdLoaded, which swaps the placeholder for the filled ad view. The nativeAd field holds
 * the one ad on screen and is destroyed when replaced or in onDestroy.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import clicks.ViewHelper
import app.dialog.CommonUtils
import android.app.Dialog
import android.content.Context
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
import com.dordelix.Smart.TVRemote.fragments.Palsonic2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Palsonic1
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

class PalsonicTv : AppCompatActivity() {
    /**
     * Set only by initShimmerNative; the failure callback in refreshAd dereferences it with !!, so
     * initShimmerNative must run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad currently shown, owned by this activity; a newer ad or onDestroy destroys it, so no
     * more than one is held at once.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad's resources before the activity is torn down; null afterwards so a late
        // callback cannot reuse it.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var alert = IRDialog()
     lateinit var binding: ActivityAiwaTvBinding
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps the placeholder container at a single child, whether that is the
        // shimmer or, later, the ad view.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Fills the inflated ad view from the ad's assets; each optional asset that is null is hidden
     * with INVISIBLE, otherwise it is bound and made VISIBLE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView

        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView

        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            // INVISIBLE rather than GONE, so the hidden slot keeps its space in the layout.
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
            ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Registering the ad on the view comes last, after every asset view has been bound.
        adView.nativeAd = nativeAd
    }

    /**
     * Needs appDB already set, since the ad unit id is read from it; onCreate creates appDB before
     * calling this. Video ads start muted.
     */
    private fun refreshAd() {
        val adUnitId = appDB!!.admobNative
        val builder = AdLoader.Builder(this, adUnitId).forNativeAd { unifiedNativeAd -> onNativeAdLoaded(unifiedNativeAd) }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoadCallback: AdListener = object : AdListener() {
            // Only failure is handled here; success arrives through the forNativeAd callback
            // above.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // Only the shimmer is hidden; its RelativeLayout wrapper stays in the container.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }
        ViewHelper.loadAdRequest(builder.withAdListener(adLoadCallback).build())
    }

    /**
     * Load callback for refreshAd. The ad can arrive after the activity is destroyed; it is then
     * destroyed at once and no views are touched.
     */
    fun onNativeAdLoaded(ad: NativeAd) {
        if (isDestroyed) {
            ad.destroy()
            return
        }
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (nativeAd != null) {
            // The previous ad is destroyed before the field is overwritten, so a second load does
            // not leave an orphaned ad alive.
            nativeAd!!.destroy()
        }
        nativeAd = ad
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(ad, adView)
        // Replaces the shimmer placeholder with the populated ad view.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(adView)
    }

    override fun onBackPressed() {


        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the ad code below, which writes into its placeholder
        // container.
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()


        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                // No ad will be requested offline, so the ad area is collapsed with GONE rather
                // than left empty.
                if (binding.llNativeAd != null) {
                    if (binding.llNativeAd!!.visibility == View.VISIBLE) {
                        if (binding.llNativeAd != null) {
                            binding.llNativeAd!!.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // Same collapse for users who have bought the product, who never get an ad request.
            if (binding.llNativeAd != null) {
                if (binding.llNativeAd!!.visibility == View.VISIBLE) {
                    if (binding.llNativeAd != null) {
                        binding.llNativeAd!!.visibility = View.GONE
                    }
                }
            }
        }


        // Any exception from the IR lookup or the dialog is printed, and page setup below still
        // runs.
        try {
            // If the device has no IR service this is null, which counts as no emitter, so the
            // dialog is shown then too.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // List order is page order, so index 0 (Palsonic1) is the page shown first.
        val mArrayList = ArrayList<ItemFragment>()
        mArrayList.add(ItemFragment(Palsonic1(), "PALSONIC 1"))
        mArrayList.add(ItemFragment(Palsonic2(), "PALSONIC 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior only the visible page's fragment reaches RESUMED; the other page
        // stays started but paused.
        val mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mArrayList)
        mViewPager?.adapter = mViewPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 exceeds the two pages, so both fragments stay attached while swiping.
        mViewPager?.offscreenPageLimit = 6
        // The TabLayout builds its tabs from the adapter's pages and stays in sync with swipes.
        binding.tabLayout.setupWithViewPager(mViewPager)


    }

    /**
     * Builds and shows the no-IR-emitter dialog from custom_noir_dialog with no title bar;
     * showDialog throws on a null context because of the !!.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            val window = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val btnContinue = ViewHelper.applyDialogBackground(android.graphics.Color.TRANSPARENT, window, dialog, R.id.btnContinue) as Button
            CommonUtils.setupIrButton(context, dialog, 8, btnContinue)
        }

        companion object {
            // Click handler for the dialog's continue button
            fun onContinueClicked(context: Context?, dialog: Dialog, v: View) {
                // Handler for the continue button: the dialog, its context and the MainActivity
                // class are passed to the helper; a null context throws here as well.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context!!, MainActivity::class.java)
            }
        }
    }
}
