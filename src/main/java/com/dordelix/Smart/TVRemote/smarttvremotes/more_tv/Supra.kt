/*
 * Activity that hosts three Supra remote pages in a tabbed pager and shows a native ad above them
 * to users who have not bought the product. It also warns with a dialog when the device has no
 * infrared emitter. onCreate reads the purchase flag. If the user is unpaid and online, it first
 * puts a shimmer placeholder into the ad container and then starts the ad load. The companion's
 * onNativeAdLoaded takes a loaded ad and swaps the placeholder for a filled ad view. The ad is
 * kept in nativeAd, so it is destroyed when replaced or in onDestroy.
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
import com.dordelix.Smart.TVRemote.fragments.Supra3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Supra1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Supra2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Supra  : AppCompatActivity() {
    /**
     * Created with the activity but only shown from onCreate when no emitter is found.
     */
    private val alert: IRDialog = IRDialog()
    private var mCIR: ConsumerIrManager? = null
    /**
     * The ad currently on screen, kept so it can be destroyed before a newer ad replaces it and
     * when the activity ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad's resources before the activity goes away.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * refreshAd's failure listener dereferences this with !!, so initShimmerNative must run before
     * refreshAd; onCreate keeps that order.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    private var mViewPager: ViewPager? = null
    private var shimmerNative: RelativeLayout? = null
    lateinit var binding:ActivityAiwaTvBinding

    /**
     * Needs binding to be set first. It clears the ad container so that only the placeholder is
     * shown while the ad loads.
     */
    private fun initShimmerNative() {
        val systemService = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = ViewHelper.inflateView(systemService, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout")
        shimmerNative = view as RelativeLayout
        shimmerFrameLayoutNative = view.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    companion object {
        /**
         * Public entry that reaches the activity's private ad slot and view for a freshly loaded
         * ad.
         */
        fun onNativeAdLoaded(supra: Supra, ad: NativeAd) {
            applyLoadedAd(supra, ad)
        }

        // Replaces any previously shown native ad with the newly loaded one
        private fun applyLoadedAd(supra: Supra, unifiedNativeAd: NativeAd) {
            val systemService = supra.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys the old ad before its reference is overwritten; otherwise it could no
            // longer be released.
            if (supra.nativeAd != null) {
                val ad2 = supra.nativeAd
                ad2!!.destroy()
            }
            supra.nativeAd = unifiedNativeAd
            // Inflated without a parent; the cast below requires the layout root to be a
            // NativeAdView.
            val view = systemService.inflate(R.layout.unified_native_yellow, null)
            supra.populateNativeAdExit(unifiedNativeAd, view as NativeAdView)
            // Also removes the shimmer placeholder added by initShimmerNative.
            supra.binding.flAdplaceholderaiwa.removeAllViews()
            supra.binding.flAdplaceholderaiwa.addView(view)
        }
    }

    /**
     * Each optional asset (body, advertiser, media, call to action) is set INVISIBLE when the ad
     * lacks it, so its layout space is kept; otherwise it is filled and shown.
     */
    private fun populateNativeAdExit(ad: NativeAd, view: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(view, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(view, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        // The value returned here decides the body branch: null hides the body view.
        val body = ViewHelper.bindHeadline(ad, headlineView)
        if (body == null) {
            ViewHelper.setBodyVisibility(view, View.INVISIBLE)
        } else {
            val bodyView = view.bodyView
            ViewHelper.bindBodyTextAndVisibility(ad, bodyView as TextView, view, View.VISIBLE)
        }
        if (ad.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(view, View.INVISIBLE)
        } else {
            val advertiserView = view.advertiserView
            ViewHelper.bindAdvertiser(ad, advertiserView as TextView, view, View.VISIBLE)
        }
        if (ad.mediaContent == null) {
            ViewHelper.setMediaVisibility(view, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(view.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", ad, view, View.VISIBLE)
        }
        if (ad.callToAction == null) {
            ViewHelper.setCallToActionVisibility(view, View.INVISIBLE)
        } else {
            val callToActionView = view.callToActionView
            (callToActionView as Button).text = ad.callToAction
        }
        // Assigned after all asset views are filled in.
        view.nativeAd = ad
    }

    private fun refreshAd() {
        // appDB is set in onCreate before this runs, so the !! holds on that path.
        val admobNative = appDB!!.admobNative
        val builder = AdLoader.Builder(this, admobNative)
        // The value 4 is passed through as it stands.
        builder.forNativeAd(RokuAndTvNativeAdRouter(this, 4))

        // Video ads start muted.
        val adOptions = NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Only the shimmer frame is hidden; the placeholder layout stays in the container.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Adds nothing to the default back behaviour.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB= app_dbShared(this)
        // The purchase flag decides whether any ad work happens.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Offline unpaid users get the same result as paid users: the ad row is hidden if it
            // is showing. The inner null checks repeat the outer ones.
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                if (binding.llNativeAd != null) {
                    binding.llNativeAd!!.visibility = View.GONE
                }
            }
        } else if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
            if (binding.llNativeAd != null) {
                binding.llNativeAd!!.visibility = View.GONE
            }
        }
        // If the IR service is null, it counts as no emitter and the dialog is shown. onCreate
        // goes on to build the pager either way.
        try {
            // A missing service gives null rather than a cast error. Any exception is printed, and
            // onCreate continues.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            // Warn when the device has no infrared emitter
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The order of the list is the order of the pages, with a title string passed alongside
        // each page.
        val arrayList = ArrayList<ItemFragment>()
        arrayList.add(ItemFragment(Supra1(), "SUPRA 1"))
        arrayList.add(ItemFragment(Supra2(), "SUPRA 2"))
        arrayList.add(ItemFragment(Supra3(), "SUPRA 3"))

        mViewPager = findViewById(R.id.my_viewpager)
        // Only the visible page reaches the resumed state.
        val adapter = ViewPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, arrayList)
        mViewPager?.setAdapter(adapter)
        mViewPager?.setCurrentItem(0)
        // The limit of 6 exceeds the 3 pages, so once built, every page stays in memory.
        mViewPager?.setOffscreenPageLimit(6)
        // The tabs follow the pager's pages and current selection.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here.
            val dialog = Dialog(context!!)
            // Sets up the dialog window with no title and a transparent background, finds the
            // Continue button, and hands it, with the value 18, to the shared IR button setup.
            CommonUtils.setupIrButton(
                context,dialog, 18,

                ViewHelper.applyDialogBackground(Color.TRANSPARENT, ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false,
                    R.layout.custom_noir_dialog), dialog, R.id.btnContinue) as Button
            )
        }

        companion object {
            /**
             * Handler for the Continue action: it closes the dialog and opens MainActivity.
             */
            fun onContinueClicked(context: Context, dialog: Dialog, view: View?) {
                dismissAndOpenMain(context, dialog, view)
            }

            private fun dismissAndOpenMain(context: Context, dialog: Dialog, view: View?) {
                // The string argument is passed through as it stands.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

}
