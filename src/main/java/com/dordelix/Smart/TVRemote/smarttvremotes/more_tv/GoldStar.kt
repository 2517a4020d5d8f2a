/*
 * Hosts a two-page remote-control screen: a ViewPager with tabs built from two fragments. It also
 * warns through IRDialog when the device reports no infrared emitter. For users without a purchase
 * and with network access, it puts a shimmer placeholder into flAdplaceholderaiwa and starts a
 * native ad load. A loaded ad reaches the screen through onNativeAdReady, which destroys any
 * earlier ad, fills a fresh NativeAdView and swaps it in for the placeholder. The nativeAd field
 * holds the one live ad, and it is released either when it is replaced or in onDestroy.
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
import androidx.viewpager.widget.PagerAdapter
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.GoldStar2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Goldstar1
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.ads.TvNativeAdRouter
import clicks.ViewHelper
import app.clicks2.RemoteBindings

class GoldStar : AppCompatActivity() {

    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Stays null if the service lookup fails, and it is only used for the emitter check in
     * onCreate.
     */
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null
    private var shimmerNative: RelativeLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * The ad currently on screen, kept so that it can be destroyed when a newer one arrives or
     * when the activity ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        // Clearing the field means a later onNativeAdReady sees null and does not destroy this ad
        // a second time.
        nativeAd = null
        super.onDestroy()
    }

    private lateinit var appDB: app_dbShared
    private var paid: Boolean? = null
    private var alert: IRDialog = IRDialog()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mineral = "Check connection by pressing Power Button"
        Toast.makeText(this, mineral, Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid = appDB.getproductBought()
        // Ads are loaded only when no purchase is recorded, and only with network access; in every
        // other case the ad area is hidden.
        if (!paid!!) {
        if (Constants.isNetworkAvailable(this)) {

            initShimmerNative()
            refreshAd()

        } else {
            if (binding.llNativeAd != null && binding.llNativeAd.visibility== View.VISIBLE) {

                binding.llNativeAd?.visibility = View.GONE
            }
        }
    }else{

            if (binding.llNativeAd != null &&binding.llNativeAd.visibility== View.VISIBLE) {

                binding.llNativeAd?.visibility = View.GONE
            }
        }
        // Any exception from the lookup or the cast is printed, and the pager is still set up
        // below.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?

            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //ItemFragment
        val fragments: ArrayList<ItemFragment> = ArrayList<ItemFragment>()
        // List order sets the page index (0 and 1), and the string becomes the tab title.
        fragments.add(ItemFragment(Goldstar1(), "GOLDSTAR 1"))
        fragments.add(ItemFragment(GoldStar2(), "GOLDSTAR 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        val viewPagerAdapter: PagerAdapter =
            ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // The limit of 6 is higher than the two pages, so both stay created once they have been
        // built.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)
    }
    private fun initShimmerNative() {
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = ViewHelper.inflateView(inflater, R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing the container first leaves exactly one placeholder, even if the container
        // already held views.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        // The animation runs until an ad view replaces the placeholder or a failed load hides the
        // frame.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Each optional asset is bound when present; otherwise its view is made INVISIBLE, which keeps
     * its layout space, unlike GONE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val placeHolder = "null cannot be cast to non-null type android.widget.TextView"
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser,
            R.id.ad_body, R.id.ad_media) as MediaView
        val headlineTextView = ViewHelper.bindMediaAndCallToAction(adView, mediaView,
            R.id.ad_call_to_action, placeHolder) as TextView
        val bodyText = ViewHelper.bindHeadline(nativeAd, headlineTextView)
        // bindHeadline returns the ad's body text; when it is null the body view is hidden.
        if (bodyText == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val body = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, body as TextView, adView, View.VISIBLE)
        }
        val advertiser = nativeAd.advertiser
        if (advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val ad_advertiser = adView.advertiserView
            ViewHelper.bindAdvertiser(nativeAd, ad_advertiser as TextView, adView, View.VISIBLE)
        }
        val mediaContent = nativeAd.mediaContent
        if (mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            val mediaVieww = adView.mediaView
            ViewHelper.bindMediaContent(mediaVieww,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd, adView, View.VISIBLE)
        }
        // The call-to-action text is written straight onto the Button, with no ViewHelper step.
        val action = nativeAd.callToAction
        if (action == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            val adCallToAction = adView.callToActionView
            (adCallToAction as Button).text = nativeAd.callToAction
        }
        // Called last so that the ad is registered with a view whose asset views are already
        // filled.
        adView.setNativeAd(nativeAd)
    }

    private fun refreshAd() {


        // The ad unit id comes from app_dbShared, not from a constant.
        val admobNative = appDB.admobNative
        val builder = AdLoader.Builder(this, admobNative)
        // Ad delivery is handed to TvNativeAdRouter, which receives this activity.
        builder.forNativeAd(TvNativeAdRouter(this, 7))
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader =
            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Only the shimmer frame is hidden, and its RelativeLayout stays in the
                    // container; the non-null assertion relies on initShimmerNative having run
                    // before refreshAd, as onCreate ensures.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    companion object {

        /**
         * Takes the activity as a parameter because the companion has no instance of its own; it
         * can read the private members because it is nested in the class.
         */
        fun onNativeAdReady(GoldstarActivity: GoldStar, nativeAd: NativeAd) {
            val inflater = GoldstarActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroying the previous ad before storing the new one keeps only one live ad at a
            // time.
            if (GoldstarActivity.nativeAd != null) {
                GoldstarActivity.nativeAd!!.destroy()
            }
            GoldstarActivity.nativeAd = nativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow,null) as NativeAdView
            GoldstarActivity.populateNativeAdExit(nativeAd, adView)
            // Removing all views drops the shimmer placeholder, so the ad view becomes the
            // container's only child.
            GoldstarActivity.binding.flAdplaceholderaiwa.removeAllViews()
            GoldstarActivity.binding.flAdplaceholderaiwa.addView(adView)

        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Shown from onCreate when no usable emitter is found, using the custom_noir_dialog layout
     * without a title bar.
     */
    class IRDialog {
        fun showDialog(mActivity: Context?) {
            // A null context throws here, because of the non-null assertion.
            val dialog = Dialog(mActivity!!)
            val window = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE,
                false, R.layout.custom_noir_dialog)
            // The dialog's btnContinue button, returned after the background is set to
            // transparent, is handed to RemoteBindings together with the dialog.
            RemoteBindings.showDialogOnClick(mActivity, dialog, 22,
                ViewHelper.applyDialogBackground(Color.TRANSPARENT, window, dialog, R.id.btnContinue) as Button)
        }

        companion object {
            /**
             * Passes the dialog and the MainActivity class to ViewHelper.dismissAndStartActivity.
             */
            fun onContinueClick(mActivity: Context, dialog: Dialog, view: View?) {
                ViewHelper.dismissAndStartActivity(dialog,"\$dialog",mActivity, MainActivity::class.java)
            }
        }
    }
}
