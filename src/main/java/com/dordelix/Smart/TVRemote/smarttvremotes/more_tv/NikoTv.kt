/*
 * Builds a tabbed remote screen with the Niko1 and Niko2 fragments as pages, plus a native ad in
 * flAdplaceholderaiwa for unpaid users who are online. onCreate follows one order: read the
 * purchase flag from app_dbShared, show a shimmer placeholder, start the ad load, check for an IR
 * emitter with Nexus.IRDialog, then attach the pager to the tabs. The nativeAd field is shared by
 * the load callback, which swaps ads, and by onDestroy, which frees the last one.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import clicks.ViewHelper

import android.content.Context
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Niko1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Niko2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

class NikoTv : AppCompatActivity() {
    /**
     * Set in onCreate before any other use; an earlier read throws because it is lateinit.
     */
    lateinit var binding: ActivityAiwaTvBinding
    private var mViewPager: ViewPager? = null

    /**
     * Holds the ad now displayed, so it can be freed on replacement or teardown.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Destroys any held ad and clears the reference before the activity goes away.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Filled from getproductBought in onCreate; true skips all ad work.
     */
    private var paid: Boolean? = null

    private var appDB: app_dbShared? = null

    /**
     * Only initShimmerNative writes it, and the failure listener in refreshAd dereferences it with
     * !!.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    /**
     * Reuses the stateless dialog helper nested in Nexus.
     */
    private val alert = Nexus.IRDialog()
    private var mCIR: ConsumerIrManager? = null

    private  var shimmerNative: RelativeLayout? = null

    /**
     * Fills the ad container with an animated shimmer placeholder. Calling it before refreshAd is
     * required, since a failed load reads shimmerFrameLayoutNative.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding!!.flAdplaceholderaiwa!!.removeAllViews()
        binding!!.flAdplaceholderaiwa!!.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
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
        paid = appDB?.getproductBought()
        // The ad path runs only for an unpaid user on a network. Otherwise llNativeAd is set to
        // GONE and frees its space.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@NikoTv)) {
                // The placeholder must exist before the load starts.
                initShimmerNative()

                refreshAd()
            } else {
                binding?.let {
                    if (it.llNativeAd?.visibility == View.VISIBLE) {
                        it.llNativeAd?.visibility = View.GONE
                    }
                }
            }
        }
        else {

            binding?.let {
                if (it.llNativeAd?.visibility == View.VISIBLE) {
                    it.llNativeAd?.visibility = View.GONE
                }
            }
        }
        // A null IR service counts as no emitter, so the dialog appears and onCreate
        // continues.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@NikoTv)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // List order gives the tab order, so NIKO 1 opens as page 0.
        val adapterList = ArrayList<ItemFragment>()

        adapterList.add(ItemFragment(Niko1(), "NIKO 1"))
        adapterList.add(ItemFragment(Niko2(), "NIKO 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        // Only the page on screen is resumed under this behavior.
        val rmlibViewPagerAdapter = ViewPagerAdapter(
            this.supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, adapterList
        )
        mViewPager?.adapter = rmlibViewPagerAdapter
        mViewPager?.currentItem = 0
        // 6 is more than the 2 pages, so both stay in memory.
        mViewPager?.offscreenPageLimit = 6
        // Tabs are read from the adapter, so this must come after it is set.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


    /**
     * Fills adView from the ad. A missing body, advertiser, media or call to action sets that slot
     * to INVISIBLE, so the layout keeps its shape. For example, an ad with no media leaves a blank
     * media area of the same size. setNativeAd runs last, once all the views hold their content.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media)
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView as MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        val body = ViewHelper.bindHeadline(nativeAd, headlineView)

        // Hidden assets are made INVISIBLE, so they keep their space. bindHeadline returns
        // nativeAd.body, so the body is hidden when the ad has none.
        if (body == null) {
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

        adView.setNativeAd(nativeAd)
    }

    /**
     * Loads one native ad with muted video for the unit id from app_dbShared. Success replaces the
     * placeholder with the ad view; failure only hides the shimmer.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this@NikoTv, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Frees the earlier ad so only one is held at a time.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            // Inflated with no parent; it is attached to the container below.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)

            // Removing all views first discards the shimmer placeholder.
            binding!!.flAdplaceholderaiwa!!.removeAllViews()
            binding!!.flAdplaceholderaiwa!!.addView(adView)
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(
            object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The listener makes no further request and leaves the hidden placeholder in
                    // place.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            })
            .build()
        // The callbacks set on the builder run when this request completes.
        ViewHelper.loadAdRequest(adLoader)

    }
}
