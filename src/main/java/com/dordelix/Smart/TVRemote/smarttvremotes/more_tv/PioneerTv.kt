/*
 * Hosts a screen that pages between four IR remote layouts and, for users who have not bought the
 * product, shows a native ad above them. onCreate reads the purchase flag from app_dbShared. If
 * the user is unpaid and online, it puts a shimmer placeholder in flAdplaceholderaiwa and starts
 * an ad load. A loaded ad arrives through the companion onNativeAdLoaded, which swaps the
 * placeholder for a populated NativeAdView, while a failed load hides the shimmer. onCreate also
 * checks ConsumerIrManager and shows IRDialog when no emitter is available, and the current
 * NativeAd is kept in nativeAd so it can be destroyed when replaced or when the activity ends.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Pioneer1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Pioneer2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class PioneerTv : AppCompatActivity() {

    /**
     * Set by initShimmerNative and read by the ad failure listener, so it must be assigned before
     * refreshAd runs; the private setter keeps writes inside this class.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Stays null when the system returns no IR service, which onCreate treats the same as a device
     * without an emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null
    private var alert = IRDialog()
    private var appDB: app_dbShared? = null
    /**
     * Copied from getproductBought in onCreate; true skips all ad work.
     */
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad currently on screen, owned by this activity and destroyed when replaced in
     * onNativeAdLoaded and in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Clearing the field after destroy means a later onNativeAdLoaded will not destroy the
        // same ad a second time.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity and takes a Context
     * instead; onCreate shows it when no IR emitter is found.
     */
    class IRDialog {
        fun showDialog(activity: Context?) {
            // activity must be non-null, because a null Context throws here before any window
            // setup.
            val dialog = Dialog(activity!!)
            val window = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val btnContinue = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                window,
                dialog,
                R.id.btnContinue
            ) as Button
            CommonUtils.setupIrButton(activity, dialog, 10, btnContinue)
        }

        companion object {
            // Click action of the continue button: closes the dialog and opens the main screen.
            @JvmStatic
            fun continueToMain(
                context: Context,
                dialog: Dialog,
                btnContinue: View
            ) {
                ViewHelper.dismissAndStartActivity(
                    dialog,
                    "\$dialog",
                    context,
                    MainActivity::class.java
                )
            }
        }
    }

    /**
     * Builds the loading placeholder shown while the ad request is in flight; it must run before
     * refreshAd because the failure listener dereferences shimmerFrameLayoutNative.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            if (getSystemService(LAYOUT_INFLATER_SERVICE) != null)
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            else
                null,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clears anything already in the ad slot so only the placeholder shows.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    private fun refreshAd() {
        // appDB must already be set by onCreate; the ad unit id is read from the stored settings.
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        // Successful loads are handed to TvNativeAdRouter, which receives this activity.
        builder.forNativeAd(TvNativeAdRouter(this@PioneerTv, 26))
        // Video creatives start muted; these options apply to every ad from this loader.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // When no ad arrives, only the shimmer view is hidden and the placeholder stays in the
            // slot.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                val shimmerLayoutNative = shimmerFrameLayoutNative
                shimmerLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        }).build()
        // Starts the asynchronous request; the result comes back through the listener on failure
        // or through the router on success.
        ViewHelper.loadAdRequest(adLoader)
    }

    companion object {
        // Replaces the placeholder with the freshly loaded native ad.
        @JvmStatic
        fun onNativeAdLoaded(tv: PioneerTv, ad: NativeAd) {
            val layoutInflaterService =
                tv.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys any previous ad first, so at most one NativeAd is held at a time.
            if (tv.nativeAd != null) {
                tv.nativeAd?.destroy()
            }
            tv.nativeAd = ad
            // Inflated without a parent, and attached to the slot only after all assets are bound.
            val adView = layoutInflaterService.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            tv.populateNativeAdExit(ad, adView)
            // Removing all views drops the shimmer placeholder along with any earlier ad view.
            tv.binding.flAdplaceholderaiwa.removeAllViews()
            tv.binding.flAdplaceholderaiwa.addView(adView)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * Binds each ad asset to its view and hides views whose asset is missing; INVISIBLE keeps the
     * view's space, so the card keeps its shape.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        // Set other ad assets.
        if (ViewHelper.bindHeadline(
                nativeAd, ViewHelper.bindMediaAndCallToAction(
                    adView, ViewHelper.bindAdViews(
                        adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body,
                        R.id.ad_media
                    ) as MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
            ) == null
        ) {
            // The headline result decides the body view: when bindHeadline returns null the body
            // is hidden, otherwise the body text is bound and shown.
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
            ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }


        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            val callToActionView = adView.callToActionView
            (callToActionView as Button).text = nativeAd.callToAction
        }


        // Tells the Google Mobile Ads SDK that the native ad view is populated.
        adView.setNativeAd(nativeAd)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initShimmerNative or onNativeAdLoaded touch
        // flAdplaceholderaiwa.
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        val db = app_dbShared(this)
        appDB = db
        // The value is used as non-null below and decides all ad handling.
        paid = db.getproductBought()

        // For example, unpaid with a network starts the shimmer and the ad load, while unpaid
        // offline or paid hides llNativeAd if it was visible.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@PioneerTv)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd?.visibility == View.VISIBLE) binding.llNativeAd?.visibility = View.GONE
            }
        } else {
            if (binding.llNativeAd?.visibility == View.VISIBLE) binding.llNativeAd?.visibility = View.GONE
        }
        try {
            // Any exception here, including a failed cast, is caught and logged, so the pager
            // setup below still runs.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@PioneerTv)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each ItemFragment pairs a remote fragment with its tab title, and list order is tab
        // order.
        val mFragmentList = ArrayList<ItemFragment>()
        mFragmentList.add(ItemFragment(Pioneer1(), "PIONEER universalTV"))
        mFragmentList.add(ItemFragment(Pioneer2(), "PIONEER 2"))
        mFragmentList.add(ItemFragment(PioneerElite1(), "PIONEERELITE  1"))
        mFragmentList.add(ItemFragment(PioneerElite2(), "PIONEERELITE 2"))
        mViewPager = findViewById(R.id.my_viewpager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, and the others stay started.
        val adptr = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList)
        mViewPager?.adapter = adptr
        mViewPager?.currentItem = 0
        // A limit of 6 is more than the three neighbours four pages can have, so every page stays
        // attached once created.
        mViewPager?.offscreenPageLimit = 6
        // Tabs are built from the pager's adapter and follow the selected page.
        binding.tabLayout.setupWithViewPager(mViewPager)

    }
}
