/*
 * Hosts a tabbed remote-control screen and, for users who have not bought the product, a native ad
 * above it. onCreate reads the purchase flag from app_dbShared. If it is false and the network is
 * up, initShimmerNative puts a loading placeholder into the ad container and refreshAd requests an
 * ad. showNativeAd then swaps the placeholder for the populated ad view and takes ownership of the
 * ad until it is replaced or the activity is destroyed. onCreate also shows IRDialog when no IR
 * emitter is found, then builds a ViewPager of four model fragments linked to a tab layout.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_4
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import clicks.ViewHelper

class Hitachi_Tv : AppCompatActivity() {
    private var mViewPager: ViewPager? = null
    private var mCIR: ConsumerIrManager? = null
    /**
     * Created with the activity but shown only when the IR check in onCreate fails.
     */
    private var alert = IRDialog()
    /**
     * The ad currently on screen. This activity owns it and destroys it when a new ad replaces it
     * or in onDestroy.
     */
    private var nativeAd: NativeAd? =null
    /**
     * Null until onCreate reads it from app_dbShared; when true, no ad is loaded.
     */
    private var paid: Boolean? =null
    private var appDB: app_dbShared? =null
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Set only by initShimmerNative, so it stays null when no ad is requested.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
     /**
      * Holds no state, so one instance can show the dialog any number of times; each call builds a
      * new Dialog.
      */
     class  IRDialog(){
         fun showDialog(context: Context?) {
             // Throws if context is null, so callers must pass a live context.
             val dialog = Dialog(context!!)
             val window = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
             val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT, window, dialog, R.id.btnContinue) as Button
             ViewHelper.showDialogOnClick(context, dialog, 14, btnContinue)
         }

         companion object {
             @JvmStatic
             fun onContinueClick(
                 context: Context,
                 dialog: Dialog,
                 view: View
             ) {
                 ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
             }
         }
     }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * The ad is released before super.onDestroy so its resources do not outlive the activity;
     * clearing the field lets a late showNativeAd call see no previous ad.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
    /**
     * Must run before refreshAd, because the ad's failure callback dereferences
     * shimmerFrameLayoutNative. The container is cleared first, so the shimmer is its only child
     * until showNativeAd replaces it.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(getSystemService(
            LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout
                .shimmer_layout_native , null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout?

        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)

        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)

        shimmerFrameLayoutNative!!.startShimmer()

    }
    private fun refreshAd() {
        // Needs appDB to be set already, which onCreate does before calling this; the ad unit id
        // comes from that store.
        val builder = AdLoader.Builder(this,appDB!!.admobNative)
        // A loaded ad goes to the companion showNativeAd, which checks whether this activity has
        // been destroyed.
        builder.forNativeAd{ unifiedNativeAd: NativeAd ->
            showNativeAd(this@Hitachi_Tv,unifiedNativeAd)

        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                // On failure the shimmer is hidden, not removed, so the container stays without an
                // ad.
                shimmerFrameLayoutNative!!.visibility = View.GONE

                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Each optional asset is handled the same way. When it is null, its view is hidden with
     * INVISIBLE; otherwise the asset is bound and the view made VISIBLE. For example, an ad with
     * no advertiser keeps its blank advertiser row, and its other views do not move.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        // View.INVISIBLE means a missing asset keeps its layout space and the ad
        // layout does not shift.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val body = adView.bodyView as TextView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, body, adView, View.VISIBLE)
        }

        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserView = adView.advertiserView as TextView
            ViewHelper.bindAdvertiser(nativeAd, advertiserView, adView, View.VISIBLE)
        }

        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )
        }

        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            val btnAction = adView.callToActionView as Button
            btnAction.text = nativeAd.callToAction
        }

        // Called last, after every asset view has been bound, so the SDK registers the finished
        // view.
        adView.setNativeAd(nativeAd)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB=app_dbShared(this)
        // The !! below throws if this returns null, so the store must yield a Boolean.
        paid = appDB!!.getproductBought()
        if(!this.paid!!){
            // Ads load only when both conditions hold: unpaid and online. In the other two cases
            // the ad section is hidden instead.
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && binding.llNativeAd.visibility == View.VISIBLE) {
                    binding.llNativeAd.visibility = View.GONE
                }
            }
        }else{
            if (binding.llNativeAd != null && binding.llNativeAd.visibility == View.VISIBLE) {
                binding.llNativeAd.visibility = View.GONE
            }
        }
        // Warn when the device has no IR emitter
        try {
            // The result is cast to a nullable type, so a missing service gives null rather than a
            // cast failure. The != true test then treats both null and false as having no emitter.
            this.mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (this.mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The order of this list sets the page order, and currentItem 0 below opens the first
        // entry.
        var items = ArrayList<ItemFragment>()
        items.add(ItemFragment(HitachiModel_1(), "Hitachi HDTV"))
        items.add(ItemFragment(HitachiModel_2(), "Hitachi UK"))
        items.add(ItemFragment(HitachiModel_3(), "Hitachi Ultravision"))
        items.add(ItemFragment(HitachiModel_4(), "Hitachi LCD"))
        mViewPager =findViewById(R.id.my_viewpager)
        val adapter = ViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, items
        )
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // A limit of 6 is more than the four pages, so once created every page stays alive while
        // swiping between tabs.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


    companion object {
        /**
         * Lives in the companion object and takes the activity explicitly, so the ad callback
         * reaches the activity's private fields through that reference.
         */
        fun showNativeAd(context: Hitachi_Tv, unifiedNativeAd: NativeAd) {
            // If the ad arrives after the activity is gone, the ad is destroyed and dropped so
            // nothing is attached to a dead view hierarchy.
            if (context.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Any earlier ad is destroyed before the new one takes its place, so at most one ad is
            // held at a time.
            if (context.nativeAd != null) {
                context.nativeAd!!.destroy()
            }

            context.nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            context.populateNativeAdExit(unifiedNativeAd, adView)

            context.binding.flAdplaceholderaiwa.run {

                // Removing all views also takes out the shimmer placeholder added by
                // initShimmerNative.
                removeAllViews()

                addView(adView)
            }
        }
    }
}
