/*
 * Runs the Changhong TV remote screen: a tabbed ViewPager holding two remote fragments, a check
 * for an infrared emitter that shows a dialog when none is found, and a native ad for users who
 * have not paid. In onCreate the purchase flag decides whether a shimmer placeholder is put in the
 * ad frame and refreshAd starts loading. When an ad loads, the companion's onNativeAdLoaded swaps
 * the placeholder for a filled NativeAdView. If loading fails, only the shimmer is hidden. The
 * loaded NativeAd is kept in a field and destroyed when it is replaced or when the activity is
 * destroyed.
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
import com.dordelix.Smart.TVRemote.fragments.Changhong1
import com.dordelix.Smart.TVRemote.fragments.ChanghongUniversal
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import clicks.ViewHelper
import app.clicks2.RemoteBindings

class ChanghongTV : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Made along with the activity, but shown only from onCreate when no IR emitter is reported.
     */
    private var alert = IRDialog()
    lateinit private var appDB: app_dbShared
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null
    /**
     * Stays null until onCreate reads it from app_dbShared, so the unwrap in onCreate relies on
     * that read happening first.
     */
    private var paid: Boolean? = null
    /**
     * Set only by initShimmerNative; the ad failure listener unwraps it with !!, so
     * initShimmerNative has to run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private lateinit var shimmerNative: RelativeLayout
    /**
     * Holds the single ad on screen, so an older ad can be destroyed when a new one arrives or the
     * activity ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // The ad is released before super.onDestroy, and the field is cleared so no destroyed ad
        // stays referenced.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null, "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative.findViewById(R.id.shimmer_layout)
        // Clearing the frame first leaves the shimmer as its only child until an ad replaces it.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    companion object {

        /**
         * Takes the activity as a parameter so the load callback can reach its fields; an ad that
         * arrives after the activity was destroyed is destroyed at once and never shown.
         */
        private fun onNativeAdLoaded(tv: ChanghongTV, ad: NativeAd) {
            if (tv.isDestroyed) {
                ad.destroy()
                return
            }
            val inflater =
                tv.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (tv.nativeAd != null) {
                // The previous ad is destroyed before the field is overwritten, so at most one
                // loaded ad is kept alive.
                tv.nativeAd!!.destroy()
            }
            tv.nativeAd = ad
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            tv.populateNativeAdExit(ad, adView)
            // Removes the shimmer placeholder, so the filled ad view becomes the frame's only
            // child.
            tv.binding.flAdplaceholderaiwa.removeAllViews()
            tv.binding.flAdplaceholderaiwa.addView(adView)
        }

    }

    /**
     * Binds the headline, body, advertiser, media and call-to-action views, then fills each
     * optional asset; a null asset hides its view as INVISIBLE, otherwise the view is bound and
     * set VISIBLE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView
        val headlineView =
            ViewHelper.bindMediaAndCallToAction(
                adView,
                mediaView,
                R.id.ad_call_to_action,
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
        val body =
            ViewHelper.bindHeadline(
                nativeAd,
                headlineView
            )
        // With no body text the body is hidden as INVISIBLE, which keeps its layout space, rather
        // than GONE.
        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyView = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                bodyView as TextView,
                adView,
                View.VISIBLE
            )
        }
        // As with the body, a missing advertiser keeps its space but is not shown.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserView = adView.advertiserView
            ViewHelper.bindAdvertiser(
                nativeAd,
                advertiserView as TextView,
                adView,
                View.VISIBLE
            )
        }
        // Without media content, the media view is hidden instead of being bound to nothing.
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(
                adView,
                View.INVISIBLE
            )
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )
        }
        // A non-null call to action becomes the button text; otherwise the button is made
        // invisible.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(
                adView,
                View.INVISIBLE
            )
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // The ad is attached only after all asset views are bound and their visibilities set.
        adView.setNativeAd(nativeAd)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    class IRDialog {
        fun showDialog(activity: Context?) {
            // A null activity throws here, before any dialog is built.
            val dialog = Dialog(activity!!)
            RemoteBindings.showDialogOnClick(
                activity, dialog, 13, (ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(
                        dialog,
                        Window.FEATURE_NO_TITLE,
                        false,
                        R.layout.custom_noir_dialog
                    ), dialog, R.id.btnContinue
                ) as Button)
            )
        }

        // Click handler of the dialog's continue button: dismisses it and opens the main screen
        fun onContinueClicked(activity: Context, dialog: Dialog, view: View?) {
            // Dismisses the dialog and then starts MainActivity from the given context.
            ViewHelper.dismissAndStartActivity(
                dialog,
                "\$dialog",
                activity,
                MainActivity::class.java
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tells the user to test the IR link with the power button, whatever the ad or purchase
        // state.
        val text = Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        )
        text.show()
        appDB = app_dbShared(this)
        paid = appDB.getproductBought()
        if (!paid!!) {
            // When unpaid and online, the placeholder is started before the load, which the
            // failure listener needs.
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                // When unpaid and offline, no ad is requested and the ad container is hidden with
                // GONE so it takes no space.
                if (binding.llNativeAd != null && binding.llNativeAd.visibility == View.VISIBLE) {
                    if (binding.llNativeAd != null) {
                        binding.llNativeAd.visibility = View.GONE
                    }
                }
            }
        } else {
            // For paid users the ad container is always removed from the layout.
            if (binding.llNativeAd != null && binding.llNativeAd.visibility == View.VISIBLE) {
                if (binding.llNativeAd != null) {
                    binding.llNativeAd.visibility = View.GONE
                }
            }
        }
        // Any exception from the IR service lookup is only printed, so the pager below is still
        // set up.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                alert.showDialog(this@ChanghongTV)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The list order sets the tab order: index 0 is universal, index 1 is model 1.
        val adapter = ArrayList<ItemFragment>()
        adapter.add(ItemFragment(ChanghongUniversal(), "CHANGHONG UNIVERSAL"))
        adapter.add(ItemFragment(Changhong1(), "CHANGHONG 1"))
        mViewPager = findViewById<ViewPager>(R.id.my_viewpager)
        // With this behavior only the page on screen reaches the resumed state; the other stays at
        // most started.
        val myPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, adapter)
        mViewPager?.adapter = myPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 is more than the two pages, so neither page fragment is dropped while
        // swiping.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)

    }

    /**
     * Loading Admob Native Ad
     */

    private fun refreshAd() {
        // The ad unit id is read from the shared app store, not fixed in this class.
        val builder = AdLoader.Builder(this, appDB.admobNative)
        // Each loaded ad goes through the companion helper, which checks whether the activity is
        // destroyed before showing it.
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(this, unifiedNativeAd)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failed load hides only the shimmer; the empty ad frame stays in the layout.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }
}
