/*
 * Builds a screen of Hisense remote pages: five fragments sit in a ViewPager with tabs, and a
 * dialog appears when the device reports no IR emitter. onCreate reads the purchase flag from
 * app_dbShared. When the user has not paid and the network is available, it shows a shimmer
 * placeholder in flAdplaceholderaiwa and starts an AdMob native ad load; otherwise llNativeAd is
 * hidden. onNativeAdLoaded stores a loaded ad in nativeAd, fills the unified_native_yellow
 * template through populateNativeAdExit and swaps it in for the shimmer, while a failed load hides
 * the shimmer. onDestroy releases whichever ad is still held.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import app.ads.TvNativeAdRouter
import clicks.ViewHelper
import app.clicks2.RemoteBindings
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HisenceUniversal
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense4
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class HiSennse : AppCompatActivity() {

    /**
     * Holds the ad now on screen, so that a newer ad or onDestroy can call destroy on it; null
     * means no ad is held.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Destroys the ad before super and clears the field, so the companion cannot destroy the same
     * ad a second time.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Set in onCreate before refreshAd reads the ad unit id from it; refreshAd would throw if it
     * ran first.
     */
    private lateinit var appDB : app_dbShared
    /**
     * Assigned right after super.onCreate; onNativeAdLoaded reads it to reach the ad placeholder.
     */
    public lateinit var binding: ActivityAiwaTvBinding
    private lateinit var shimmerNative: RelativeLayout
    private var mViewPager: ViewPager? = null
    private var alert = IRDialog()
    private var paid: Boolean? = null
    /**
     * Stays null until initShimmerNative runs; the ad failure handler reads it with !!.
     */
    private var shimmerFrameLayoutNative : ShimmerFrameLayout ? = null
    private var mCIR: ConsumerIrManager? = null

    override fun onBackPressed() {
        super.onBackPressed()

    }
    /**
     * Replaces anything in the ad placeholder with the shimmer layout and starts its animation. It
     * must run before refreshAd, because the failure listener dereferences the stored
     * ShimmerFrameLayout without a null check.
     */
    private fun initShimmerNative() {

        val shimmerNativeNative =
            ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
                R.layout.shimmer_layout_native,null,"null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout

        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNativeNative)

        this.shimmerNative = shimmerNativeNative

        val shimmerFrameLayout: ShimmerFrameLayout =
            shimmerNativeNative.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout

        shimmerFrameLayoutNative = shimmerFrameLayout

        shimmerFrameLayout.startShimmer()
    }
    /**
     * Returns null if the shimmer was never set up, for example on the paid or offline paths.
     */
    fun getShimmerFrameLayoutNative() : ShimmerFrameLayout? {

        return this.shimmerFrameLayoutNative
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)


        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()

        appDB= app_dbShared(this)
        paid = appDB.getproductBought()

        // The ad path runs only when the flag is false and a network is available; both other
        // cases hide llNativeAd, and only if it is currently visible.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) binding.llNativeAd?.visibility = View.GONE
            }
        } else {if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) binding.llNativeAd?.visibility = View.GONE }


        // Get an instance of the ConsumerIrManager
        try {
            // A missing IR service leaves mCIR null, which counts as no emitter; any other failure
            // is logged by the catch below, and the screen still builds.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }

        } catch (er: Exception) {
            er.printStackTrace()
        }
        // List order sets the page and tab order, so index 0, the starting page, is the universal
        // remote.
        val data: ArrayList<ItemFragment> = ArrayList<ItemFragment>()
        data.add(
            ItemFragment(
                HisenceUniversal(),
                "TVHisense universalTV"
            )
        )
        data.add(
            ItemFragment(
                Hisense1(),
                "TVHisense 1"
            )
        )
        data.add(
            ItemFragment(
                Hisense2(),
                "TVHisense 2"
            )
        )
        data.add(
            ItemFragment(
                Hisense3(),
                "TVHisense 3"
            )
        )
        data.add(
            ItemFragment(
                Hisense4(),
                "TVHisense 4"
            )
        )

        mViewPager = findViewById<View>(R.id.my_viewpager) as ViewPager?
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, data)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // A limit of 6 covers all four other pages from any index, so all five fragments stay
        // attached once created.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)
    }
    /**
     * Builds a custom_noir_dialog with a transparent background and passes its btnContinue button
     * to RemoteBindings. A null context throws at the !!.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)

            val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog,Window.FEATURE_NO_TITLE,false,R.layout.custom_noir_dialog),dialog,
                R.id.btnContinue) as Button
            RemoteBindings.showDialogOnClick(context, dialog, 24, btnContinue)
        }

        companion object {
            @JvmStatic
            fun onContinueClick(context: Context?, dialog: Dialog, v: View?) {
                ViewHelper.dismissAndStartActivity(dialog,"\$dialog",context!!,MainActivity::class.java)
            }
        }
    }
    /**
     * Registers the headline, advertiser, body, media and call-to-action views on the
     * NativeAdView, then fills each one. An asset that is missing has its view set to INVISIBLE,
     * not GONE, so the template keeps its layout space.
     */
    private fun populateNativeAdExit(ad: NativeAd, layout: NativeAdView) {

        val media = ViewHelper.bindAdViews(layout, R.id.ad_headline,R.id.ad_advertiser,
            R.id.ad_body,R.id.ad_media) as MediaView

        val headlineView = ViewHelper.bindMediaAndCallToAction(
            layout,
            media,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView

        // Body visibility depends on the value that bindHeadline returns: a null result hides the
        // body view, and any other result binds the body text and shows it.
        if (ViewHelper.bindHeadline(ad, headlineView) == null) {
            ViewHelper.setBodyVisibility(layout, View.INVISIBLE)
        } else {
            val body = layout.bodyView
            ViewHelper.bindBodyTextAndVisibility(ad,(body as TextView),layout, View.VISIBLE)
        }

        if (ad.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(layout, View.INVISIBLE)
        } else {
            val advertiser = layout.advertiserView
            ViewHelper.bindAdvertiser(ad,(advertiser as TextView),layout,View.VISIBLE)
        }

        if (ad.mediaContent == null) {
            ViewHelper.setMediaVisibility(layout, View.INVISIBLE)
        } else {
            val mediaContent = layout.mediaView
            ViewHelper.bindMediaContent(mediaContent,"null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",ad,layout, View.VISIBLE)
        }
        if (ad.callToAction == null) {
            ViewHelper.setCallToActionVisibility(layout, View.INVISIBLE)
        }else{
            val callToAction = layout.callToActionView

            // The cast expects the template's call-to-action view to be a Button; any other view
            // type throws here.
            val cta = callToAction as Button
            cta.text = ad.callToAction
        }
        // Called last, after every asset view is registered and filled, so the ad is attached to a
        // complete view.
        layout.setNativeAd(ad)
    }
    /**
     * Loads one native ad with the unit id stored in appDB, and any video in it starts muted.
     */
    private fun refreshAd() {

        val admobNative = appDB.getAdmobNative()

        val builder = AdLoader.Builder(this, admobNative)

        // Loaded ads are handed on to onNativeAdLoaded
        builder.forNativeAd(TvNativeAdRouter(this,9))

        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()

        val adOptions2 =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions2)

        val adListener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                // This only hides the shimmer animation; the placeholder frame keeps the shimmer
                // layout it holds.
                getShimmerFrameLayoutNative()!!.visibility = View.GONE

                super.onAdFailedToLoad(loadAdError)
            }
        }

        val adLoader = builder.withAdListener(adListener).build()
        ViewHelper.loadAdRequest(adLoader)
    }
    companion object {
        @JvmStatic
        fun onNativeAdLoaded(activity: HiSennse, ad: NativeAd) {

            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // A second ad can arrive while one is shown, so the old one is destroyed before the
            // field is overwritten.
            if (activity.nativeAd != null) {

                activity.nativeAd!!.destroy()
            }
            activity.nativeAd = ad

            val binding = activity.binding
            val template = R.layout.unified_native_yellow
            val adLayout =
                inflater.inflate(template, null) as NativeAdView

            activity.populateNativeAdExit(ad, adLayout)
            // Clearing the placeholder drops the shimmer layout, so the ad view replaces it and
            // does not stack below it.
            binding.flAdplaceholderaiwa.removeAllViews()
            binding.flAdplaceholderaiwa.addView(adLayout)
        }
    }
}
