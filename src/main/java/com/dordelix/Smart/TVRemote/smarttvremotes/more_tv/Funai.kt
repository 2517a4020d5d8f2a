/*
 * Shows a two-tab IR remote screen for this brand, built from a ViewPager of fragment tabs. For
 * users whose purchase flag in app_dbShared is false and who have a network, it also shows a
 * native ad in a placeholder frame. onCreate reads the flag, shows a shimmer placeholder and
 * starts the ad request in refreshAd. The companion onNativeAdLoaded takes a loaded ad and swaps
 * the shimmer for a filled NativeAdView. The held nativeAd is destroyed when it is replaced and in
 * onDestroy. If no IR emitter is found, IRDialog shows a dialog whose continue handler dismisses
 * it and opens MainActivity.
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
import app.ads.TvNativeAdRouter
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Funai : AppCompatActivity() {

    /**
     * The ad currently on screen, kept so it can be destroyed when a newer ad replaces it or when
     * the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var mCIR: ConsumerIrManager? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var mViewPager: ViewPager? = null
    lateinit var binding: ActivityAiwaTvBinding
    private lateinit var shimmerNative: RelativeLayout

    private var appDB: app_dbShared? = null
    private val alert = IRDialog()
    /**
     * Read once in onCreate; the !! there assumes getproductBought gave a non-null value.
     */
    private var paid: Boolean? = null
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this@Funai, "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this@Funai)
        paid = appDB!!.getproductBought()
        // Only unpaid users with a network start an ad load. Unpaid users who are offline and paid
        // users both get the ad container hidden instead.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Funai)) {
                initShimmerNative()
                refreshAd()
            }
            else if (binding.llNativeAd != null) {
                if (binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }

        } else if (binding.llNativeAd != null) {
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }
        // The cast allows null, and a missing service counts as no emitter. Any error is only
        // printed, and the tabs below are still built.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The tabs are built even when no emitter was found, so the screen stays usable behind the
        // dialog.
        val tabs: ArrayList<ItemFragment> = ArrayList()
        tabs.add(ItemFragment(Funai1(), "FUNSAI 1"))
        tabs.add(ItemFragment(Funai2(), "FUNSAI 2"))
        mViewPager = findViewById(R.id.my_viewpager)

        // With this behavior only the visible tab reaches the resumed state; the other stays
        // started.
        val adapter: ViewPagerAdapter =
            ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabs)
        mViewPager?.setAdapter(adapter)
        mViewPager?.setCurrentItem(0)
        // A limit of 6 exceeds the two tabs, so both pages stay created and keep their state when
        // swiping.
        mViewPager?.setOffscreenPageLimit(6)
        // This must run after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


    /**
     * Puts a running shimmer in the ad frame, replacing anything already there. It also sets
     * shimmerFrameLayoutNative, which the failure callback in refreshAd dereferences with !!, so
     * this must run before refreshAd, as onCreate does.
     */
    private fun initShimmerNative() {
        val shimmerLayout = ViewHelper.inflateView(getSystemService(LAYOUT_INFLATER_SERVICE) as? LayoutInflater, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerNative = shimmerLayout
        shimmerFrameLayoutNative = shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()

    }

    /**
     * Fills the ad view. Each optional asset that is null is set INVISIBLE rather than GONE, so
     * the layout keeps its space.
     */
    private fun populateNativeAdExit(ad: NativeAd, view: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(view, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(view, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        val body = ViewHelper.bindHeadline(ad, headlineView)
        // The value returned by bindHeadline decides whether the body view is filled or hidden.
        if (body == null) {
            ViewHelper.setBodyVisibility(view, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(ad, view.bodyView as TextView, view, View.VISIBLE)
        }
        if (ad.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(view, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(ad, view.advertiserView as TextView, view, View.VISIBLE)
        }
        if (ad.mediaContent == null) {
            ViewHelper.setMediaVisibility(view, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(view.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", ad, view, View.VISIBLE)
        }
        if (ad.callToAction == null) {
            ViewHelper.setCallToActionVisibility(view, View.INVISIBLE)
        } else {
            (view.callToActionView as Button).text = ad.callToAction
        }
        // The ad is attached to the view last, after every asset view has been bound or hidden.
        view.nativeAd = ad
    }

    /**
     * Builds a loader for the ad unit id stored in appDB and asks for video to start muted.
     */
    private fun refreshAd() {

        val builder =
            AdLoader.Builder(this@Funai, appDB!!.admobNative)
        builder.forNativeAd(TvNativeAdRouter(this, 6))
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure the shimmer is hidden but left in the frame, so the ad area shows
                // nothing.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Shown from onCreate when the device reports no IR emitter or the IR service is missing.
     */
    class IRDialog {
        fun showDialog(context: Context) {
            val dialog = Dialog(context)
            val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT, ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog), dialog, R.id.btnContinue) as Button
            // The click handling for the continue button is wired through RemoteBindings, not in
            // this class.
            RemoteBindings.showDialogOnClick(context, dialog, 21, btnContinue)
        }

        companion object {
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, view: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }


    companion object {
        @JvmStatic
        fun onNativeAdLoaded(funai: Funai, ad: NativeAd) {
            val inflater = funai.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (funai.nativeAd != null) {
                funai.nativeAd!!.destroy()
            }
            funai.nativeAd = ad
            // The view is inflated without a parent and added to the frame below.
            val nativeAdView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            funai.populateNativeAdExit(ad, nativeAdView)
            // Clearing the frame removes the shimmer placeholder, or a previously shown ad view,
            // before the new ad view is added.
            funai.binding.flAdplaceholderaiwa.removeAllViews()
            funai.binding.flAdplaceholderaiwa.addView(nativeAdView)
        }
    }
}
