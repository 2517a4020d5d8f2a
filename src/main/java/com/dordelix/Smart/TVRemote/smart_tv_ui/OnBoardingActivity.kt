/*
 * Runs a paged onboarding flow in a ViewPager2 with a row of dot indicators and, for users without
 * a purchase, a native ad below it. onCreate binds the layout, attaches the adapter, creates one
 * dot per page, then wires the Next and Skip buttons and a page-change callback that re-highlights
 * the dots. When there is no purchase and the network is available, initShimmerNative first puts a
 * shimmer placeholder into adFrameNative. refreshAd then requests a native ad, and its callback
 * replaces the placeholder with a filled NativeAdView. Pressing Next on the last page clears the
 * onboarding flag and opens MainActivity.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityOnBoardingBinding
import com.dordelix.Smart.TVRemote.smart_tv_adapters.BoardingUiAdapter
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import clicks.ViewHelper

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Holds one dot per adapter page, in page order, so a ViewPager2 position indexes its dot
     * directly. It is assigned in setupIndicators, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var indicatorViews: Array<ImageView>

    /**
     * Preferences wrapper read for the purchase flag and the native ad unit id. It is a separate
     * instance from sharedKeyStore, though both are built on this activity.
     */
    lateinit var tinyDB: app_dbShared
    /**
     * Holds the ad currently shown, so it can be destroyed when a newer ad arrives and in
     * onDestroy.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate. When true, the ad frame is hidden and no ad is requested.
     */
    private var paid = false
    private var shimmerNative: RelativeLayout? = null
    private var shimmerFrameLayoutNative: ShimmerFrameLayout? = null

    private fun initShimmerNative() {
        // checkNotNull throws IllegalStateException if the inflater service is unavailable.
        val inflater = checkNotNull(getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?)

        // The placeholder is inflated with no parent, so nothing shows until it is added to
        // adFrameNative below.
        shimmerNative = inflater.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative?.findViewById<ShimmerFrameLayout?>(R.id.shimmer_layout)

        // Add shimmer view to the container
        binding.adFrameNative.removeAllViews()
        binding.adFrameNative.addView(shimmerNative)

        // Start shimmer effect
        shimmerFrameLayoutNative?.startShimmer()
    }





    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //                               Boarding Variables and data
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    private lateinit var binding: ActivityOnBoardingBinding
    private lateinit var adapter: BoardingUiAdapter
    private lateinit var sharedKeyStore: app_dbShared


    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //                               Boarding Button Actions
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    private fun navigateToMainActivity() {
        // Stores false for the boarding-screen flag before leaving. finish() then removes this
        // screen from the back stack, so Back from MainActivity does not return here.
        sharedKeyStore.setBoardingScreen(false)
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish() // Close the onboarding activity
    }



    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //                               Uncategorized functions:
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------


    private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Every asset view is registered with the NativeAdView before setNativeAd, so the SDK
        // knows which views belong to which ad assets.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView?)?.text = nativeAd.headline
        // A missing body is made INVISIBLE, which keeps its space in the layout. Missing media
        // below uses GONE, which collapses its space.
        if (nativeAd.body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            (adView.bodyView as TextView?)?.text = nativeAd.body
            ViewHelper.setBodyVisibility(adView, View.VISIBLE)
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
            adView.callToActionView?.visibility = View.VISIBLE
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.GONE)
        } else {
            ViewHelper.setMediaVisibility(adView, View.VISIBLE)
        }

        // This call must come after all the asset views are assigned above.
        adView.setNativeAd(nativeAd)
        // Returns early when the ad has no media content, so there is no video controller to
        // configure.
        val videoController = nativeAd.mediaContent?.videoController ?: return

        if (videoController.hasVideoContent()) {
            // The callback object overrides nothing, so video lifecycle events trigger no action
            // here.
            videoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
        }
    }

    /**
     * Builds a loader for the ad unit id stored in tinyDB.admobNative, and
     * ViewHelper.loadAdRequest is given the built loader. The listener overrides nothing, so if
     * loading fails the shimmer placeholder stays in the frame.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this.applicationContext,tinyDB.admobNative)
        // Applies a RequestConfiguration built with no options set.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
        builder.forNativeAd { ad ->
            nativeAd?.destroy()
            nativeAd = ad
            val inflater = LayoutInflater.from(applicationContext)
            val adView =
                inflater.inflate(R.layout.unified_native_yellow_onboarding, null) as NativeAdView
            populateUnifiedNativeAdView(ad, adView)
            // Removing all views drops the shimmer placeholder, or an earlier ad view, before the
            // new ad view is added.
            val containerShimmer = binding.adFrameNative
            containerShimmer.removeAllViews()
            containerShimmer.addView(adView)
        }
        val adLoader = builder.withAdListener(object : AdListener() {}).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Reads the page count once, so pages added later get no dot. For example, 3 pages give 3
     * dots, each with 8 px margins on the left and right.
     */
    private fun setupIndicators() {
        val indicatorLayout = findViewById<LinearLayout>(R.id.indicatorLayout)
        val itemCount = adapter.itemCount

        indicatorViews = Array(itemCount) {
            ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(8, 0, 8, 0)
                }
                setImageResource(R.drawable.indicator_inactive)
                // Each dot is added inside the initializer, so its order in the row matches its
                // array index.
                indicatorLayout.addView(this)
            }
        }

        // Marks the first page as active without waiting for a page change.
        updateIndicators(0)
    }



    /**
     * Sets every dot on each call. With 3 dots and position 1, the dots become inactive, active,
     * inactive. An out-of-range position leaves all the dots inactive.
     */
    private fun updateIndicators(currentPosition: Int) {
        for (i in indicatorViews.indices) {
            val drawableResId = if (i == currentPosition) R.drawable.indicator_active else R.drawable.indicator_inactive
            indicatorViews[i].setImageResource(drawableResId)
        }
    }







    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        tinyDB = app_dbShared(this)
        // setContentView must run before setupIndicators, which finds indicatorLayout through
        // findViewById.
        setContentView(binding.root)
        sharedKeyStore = app_dbShared(this)
        adapter = BoardingUiAdapter(this)
        binding.viewpager.adapter = adapter

        // This has to follow the adapter assignment because it reads adapter.itemCount.
        setupIndicators()

        paid = tinyDB.getproductBought()

        // Set up click listeners

        binding.nextButton.setOnClickListener {
            val currentPosition = binding.viewpager.currentItem
            // With 3 pages, position 1 moves to 2. At position 2, nextPosition is 3, which is not
            // below 3, so the activity moves on to MainActivity.
            val nextPosition = currentPosition + 1

            if (nextPosition < adapter.itemCount) {
                binding.viewpager.currentItem = nextPosition
            } else {
                // This is the last screen, navigate to MainActivity
                navigateToMainActivity()
            }
        }
        binding.skipButton.setOnClickListener {
            val currentPosition = binding.viewpager.currentItem

            // Skip steps back one page, and on the first page it does nothing.
            if (currentPosition > 0) {
                binding.viewpager.currentItem = currentPosition - 1
            }
        }

        // Keeps the dots in sync for swipes as well as for moves made with the buttons.
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Update the indicator when the page changes
                updateIndicators(position)
                updateText(position)
            }
        })



        // The ad area is used only when there is no purchase and a network is available. In every
        // other case the frame is GONE and takes no space.
        if (!paid)
        {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative() // Show shimmer effect
                refreshAd()
            } else {
                binding.adFrameNative.visibility = View.GONE
            }
        }
        else{
            binding.adFrameNative.visibility = View.GONE
        }

    }
    fun updateText(pos: Int?) {
    }

    override fun onDestroy() {
        // Releases the ad and drops the reference when the activity is destroyed.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

}
