/*
 * Builds a two-tab remote screen whose pages are the Nexus1 and Nexus2 fragments. When the
 * app_dbShared purchase flag is false and a network is available, it also shows a native ad in the
 * flAdplaceholderaiwa container. onCreate drives everything in a fixed order: it reads the flag,
 * puts a shimmer placeholder in the ad container, starts the ad load, checks for an IR emitter and
 * then wires the pager to the tab layout. refreshAd's callbacks and onDestroy share the nativeAd
 * and shimmerFrameLayoutNative fields, and onDestroy releases whatever ad is still held. The
 * nested IRDialog appears when the device reports no IR emitter, and NikoTv uses it too.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Nexus1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Nexus2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

class Nexus : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate; being lateinit, any read before that throws.
     */
    lateinit var binding: ActivityAiwaTvBinding
    private var mViewPager: ViewPager? = null

    /**
     * The ad currently on screen, kept so it can be destroyed when a newer one replaces it or the
     * activity ends.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Frees the held ad before teardown; nulling the field leaves nothing behind for a second
     * destroy.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Purchase flag read once in onCreate; true means no ad is ever requested.
     */
    private var paid: Boolean? = null

    private var appDB: app_dbShared? = null

    /**
     * Public to read but written only by initShimmerNative; refreshAd's failure listener expects
     * it to be set already.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    /**
     * IRDialog holds no state, because each showDialog call builds a fresh Dialog.
     */
    private val alert = IRDialog()
    private var mCIR: ConsumerIrManager? = null

    private  var shimmerNative: RelativeLayout? = null

    /**
     * Swaps the ad container's contents for a shimmer placeholder and starts its animation while
     * the ad loads. It must run before refreshAd, because the failure listener dereferences
     * shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding!!.flAdplaceholderaiwa!!.removeAllViews()
        binding!!.flAdplaceholderaiwa!!.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * A nested class without inner, so it can be created without a Nexus instance, as NikoTv does.
     */
    class IRDialog {

        /**
         * Builds an untitled Dialog on custom_noir_dialog through ViewHelper.setupDialogWindow and
         * passes its result, Color.TRANSPARENT and btnContinue to applyDialogBackground. The
         * result is cast to Button and handed to CommonUtils.setupIrButton with the dialog. A null
         * context throws at the !!.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            CommonUtils.setupIrButton(context, dialog, 4, ViewHelper.applyDialogBackground(Color.TRANSPARENT, ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog), dialog, R.id.btnContinue) as Button?)

        }

        companion object {
            // Handles a click on the dialog's continue button
            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The Toast appears on every creation of the screen, including recreation after a
     * configuration change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()
        // Ads load only when the user is unpaid and online. In both other cases llNativeAd is set
        // to GONE, so it takes no layout space.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Nexus)) {
                // The shimmer goes in first because the load's failure listener hides it.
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
        // If the IR service is unavailable, it counts as no emitter, so the dialog is shown and
        // setup continues.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@Nexus)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each ItemFragment pairs a page fragment with its tab title. List order is tab order, so
        // NEXUS 1 is page 0.
        val adapterList = ArrayList<ItemFragment>()

        adapterList.add(ItemFragment(Nexus1(), "NEXUS 1"))
        adapterList.add(ItemFragment(Nexus2(), "NEXUS 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        val rmlibViewPagerAdapter = ViewPagerAdapter(
            this.supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, adapterList
        )
        mViewPager?.adapter = rmlibViewPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 exceeds the two pages, so neither page is ever destroyed by swiping.
        mViewPager?.offscreenPageLimit = 6
        // The tabs are built from the pager's adapter, so this call has to follow setting the
        // adapter.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


    /**
     * Binds one loaded ad into adView. Each asset the ad lacks becomes INVISIBLE and each present
     * one is filled and shown. For example, an ad with a body and a call to action but no
     * advertiser or media shows its text and button, while the advertiser and media slots stay
     * blank but keep their space.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media)
        // The media view from bindAdViews is cast to MediaView and passed on with the
        // call-to-action id. The returned view is cast to TextView and used as the headline.
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView as MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        val body = ViewHelper.bindHeadline(nativeAd, headlineView)

        // Hidden assets are made INVISIBLE, so they keep their layout
        // space. bindHeadline returns nativeAd.body, so the body is hidden when the ad has none.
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

        // Called last, after every asset view is filled, so the ad is attached to a completed
        // view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests one muted-video native ad for the unit id stored in app_dbShared. Success replaces
     * the container's contents with the ad view; failure only hides the shimmer.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this@Nexus, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Frees the previous ad before keeping the new one, so at most one is held.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            // Inflated without a parent; the addView below attaches it.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)

            // Clearing the container drops the shimmer placeholder, leaving only the ad.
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
                    // Nothing in this listener retries the load, and the hidden placeholder stays
                    // in the container.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            })
            .build()
        ViewHelper.loadAdRequest(adLoader)

    }
}
