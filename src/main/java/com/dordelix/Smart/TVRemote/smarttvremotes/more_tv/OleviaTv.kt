/*
 * Runs a two-tab IR remote screen and, for users who have not bought the product and are online, a
 * native ad slot. onCreate inflates the binding, reads the purchase flag from app_dbShared, then
 * either shows a shimmer placeholder and starts an ad load or hides the ad container. It also
 * checks for an IR emitter and shows IRDialog when none is found. A loaded ad goes through
 * showNativeAd, which keeps it in nativeAd so it can be destroyed when replaced or in onDestroy,
 * then fills a NativeAdView and swaps it into the placeholder. binding must be set in onCreate
 * before any shimmer or ad code touches it.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Olevia1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Olevia2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

class OleviaTv : AppCompatActivity() {
    private var mViewPager: ViewPager? = null
    private var appDB: app_dbShared? = null
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Set once in onCreate from getproductBought and force-unwrapped there, so it must not stay
     * null.
     */
    private var paid: Boolean? = null
    /**
     * The ad failure listener force-unwraps this, so an ad load may start only after
     * initShimmerNative has set it, which is the order onCreate uses.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Holds the ad now on screen; showNativeAd destroys the earlier one before replacing it, so at
     * most one ad is held at a time.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // The held ad is destroyed and cleared before the activity is torn down.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private val alert = IRDialog()
    private var mCIR: ConsumerIrManager? = null


    /**
     * Puts a shimmering placeholder into flAdplaceholderaiwa while the ad loads; showNativeAd
     * later removes it with removeAllViews.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = ViewHelper.inflateView(inflater, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Fills the ad view's asset fields from the ad; each optional asset that is null is hidden,
     * the others are bound and made visible.
     */
    private fun populateNativeAdExit(ad: NativeAd, view: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(view, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(view, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView")
        // When ViewHelper.bindHeadline returns null the body view is hidden; otherwise the body
        // text is bound and shown.
        if ((ViewHelper.bindHeadline(ad, headlineView as TextView)) == null) {
            // INVISIBLE hides the field but keeps its space in the layout.
            ViewHelper.setBodyVisibility(view, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(ad, view.getBodyView() as TextView, view, View.VISIBLE)
        }


        if (ad.getAdvertiser() == null) {
            ViewHelper.setAdvertiserVisibility(view, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(ad, view.getAdvertiserView() as TextView, view, View.VISIBLE)
        }
        if (ad.getMediaContent() == null) {
            ViewHelper.setMediaVisibility(view, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(view.getMediaView(), "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", ad, view, View.VISIBLE)
        }
        if (ad.getCallToAction() == null) {
            ViewHelper.setCallToActionVisibility(view, View.INVISIBLE)
        } else {
            (view.getCallToActionView() as Button).text = ad.getCallToAction()
        }
        // Called after every asset view is filled, so the NativeAdView registers the ad with
        // complete content.
        view.setNativeAd(ad)
    }

    /**
     * Loads one native ad using the ad unit id stored in appDB; success goes to showNativeAd,
     * failure only hides the shimmer.
     */
    private fun refreshAd() {
        val admobNative = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, admobNative)
        // The callback's ad is force-unwrapped, so a null ad would throw here.
        builder.forNativeAd { unifiedNativeAd: NativeAd? ->
            showNativeAd(
                this,
                unifiedNativeAd!!
            )
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Only the shimmer frame is hidden; the shimmerNative container stays in the
                // placeholder.
                shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        // Shown on every creation, including recreation after a configuration change.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()


        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Unpaid and online: shimmer plus ad load. Unpaid and offline, or paid: the ad container
        // is hidden.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                val llNativeAd = binding.llNativeAd
                // llNativeAd is nullable in the binding, so it is checked before use and changed
                // only when currently visible.
                if (llNativeAd != null && llNativeAd.visibility == View.VISIBLE) {
                    val llNativeAd1 = binding.llNativeAd
                    llNativeAd1?.visibility = View.GONE
                }
            }
        } else {
            val llNativeAd = binding.llNativeAd
            if (llNativeAd != null && llNativeAd.visibility == View.VISIBLE) {
                val llNativeAd1 = binding.llNativeAd
                llNativeAd1?.visibility = View.GONE
            }
        }

        // CHECK FOR IR SENSOR OR NOT
        try {
            // If the IR service lookup returns null, it counts as no emitter, so the dialog appears
            // then too, as when a manager exists and reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                alert.showDialog(this@OleviaTv)
            }
        } catch (e: Exception) {
            // Any exception from the IR lookup or the dialog is printed and setup carries on with
            // the pager.
            e.printStackTrace()
        }

        // Two pages whose titles become the tab labels at setupWithViewPager; with this behavior
        // only the current page's fragment is resumed.
        val adapter = ViewPagerAdapter(this.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, ArrayList<ItemFragment?>().apply {
            this.add(ItemFragment(Olevia1(), "OLEVIA 1"))
            this.add(ItemFragment(Olevia2(), "OLEVIA 2"))
        })
        // Looked up with findViewById rather than through binding.
        mViewPager = findViewById(R.id.my_viewpager)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // A limit of 6 is above the two pages, so both pages stay in memory once created.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)
    }



    /**
     * Builds a no-title dialog from custom_noir_dialog with a transparent window background;
     * wiring the continue button is left to CommonUtils.setupIrButton.
     */
    class IRDialog() {
        fun showDialog(context: Context?) {
            // A null context throws here.
            val dialog = Dialog(context!!)
            val window = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT, window, dialog, R.id.btnContinue) as Button

            CommonUtils.setupIrButton(context, dialog, 5, btnContinue)
        }

        companion object {
            /**
             * Dismisses the dialog and starts MainActivity through ViewHelper; context must be
             * non-null.
             */
            fun onContinueClicked(context: Context?, dialog: Dialog, view: View?) {
                dismissDialog(context, dialog, view)
            }

            private fun dismissDialog(context: Context?, dialog: Dialog, view: View?) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context!!, MainActivity::class.java)
            }
        }
    }

    companion object{
        /**
         * Public entry that hands a loaded ad to showNativeAd for the given activity.
         */
        fun onNativeAdLoaded(tv: OleviaTv, ad: NativeAd) {
            showNativeAd(tv, ad)
        }
        private fun showNativeAd(tv: OleviaTv, unifiedNativeAd: NativeAd) {
            // An ad arriving after the activity is destroyed is destroyed at once instead of being
            // attached to dead views.
            if (tv.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = tv.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (tv.nativeAd != null) tv.nativeAd!!.destroy()
            tv.nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            tv.populateNativeAdExit(unifiedNativeAd, adView)
            // Clears the shimmer or an earlier ad view so only the new ad view remains.
            tv.binding.flAdplaceholderaiwa.removeAllViews()
            tv.binding.flAdplaceholderaiwa.addView(adView)
        }
    }
}
