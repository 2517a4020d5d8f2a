/*
 * Shows a tabbed remote-control screen with three pages, and for users who have not bought the
 * product it also shows a native ad. onCreate reads the purchase flag from app_dbShared. When ads
 * apply and the network is available, it puts a shimmer placeholder in the ad slot and then starts
 * the ad load. A loaded ad replaces the placeholder through refreshNativeAd and
 * populateNativeAdExit. The current ad is kept in nativeAd so it can be destroyed when a newer ad
 * arrives or when the activity is destroyed. onCreate then warns through IRDialog when no IR
 * emitter is found, and builds the ViewPager with its tab strip.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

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
import com.dordelix.Smart.TVRemote.fragments.Logik4
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Logik1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Logik2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

class Logik : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout?=null
    /**
     * A single dialog helper, used only from onCreate when the IR check fails.
     */
    private var alert = IRDialog()


    /**
     * Must run before refreshAd, because the load-failure callback dereferences
     * shimmerFrameLayoutNative with !!. Any views already in the ad slot are removed first, so
     * only the placeholder is left.
     */
    private fun initShimmerNative() {
        this.shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = this.shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        binding!!.flAdplaceholderaiwa.removeAllViews()
        binding!!.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * appDB must already be assigned, since its admobNative value is the ad unit passed to the
     * loader; onCreate sets it before calling here. Video ads start muted. On failure only the
     * shimmer frame is hidden, and the placeholder layout stays in the slot.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)

        builder.forNativeAd { unifiedNativeAd ->
            refreshNativeAd(unifiedNativeAd)
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Holds the ad currently on screen so that it can be destroyed when replaced or when the
     * activity ends.
     */
    private var nativeAd: NativeAd? = null

    /**
     * The held ad is destroyed and the reference cleared before the activity is torn down.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * The ad can arrive after the activity has been destroyed; in that case it is destroyed at
     * once and nothing is shown. Otherwise any previous ad is destroyed before the new one is
     * stored. The new ad's view then replaces whatever is in the slot, such as the shimmer
     * placeholder.
     */
    fun refreshNativeAd(unifiedNativeAd: NativeAd) {
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        nativeAd = unifiedNativeAd
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        binding!!.flAdplaceholderaiwa.removeAllViews()
        binding!!.flAdplaceholderaiwa.addView(adView)
    }

    /**
     * Each optional asset is handled the same way: when the ad lacks it, its slot is set
     * INVISIBLE; otherwise it is bound and made VISIBLE. setNativeAd is called last, after every
     * asset view has been filled.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as android.widget.TextView
        // INVISIBLE keeps the body slot's space, so the layout does not shift.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyTextView = adView.getBodyView() as android.widget.TextView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, bodyTextView, adView, View.VISIBLE)
        }
        // Advertiser: hidden when the ad supplies none, otherwise bound to the advertiser
        // TextView.
        val nativeAdAdvertiser = nativeAd.getAdvertiser()
        if (nativeAdAdvertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserTextView = adView.advertiserView as android.widget.TextView
            ViewHelper.bindAdvertiser(nativeAd, advertiserTextView, adView, View.VISIBLE)
        }
        // Media: hidden when the ad has no media content, otherwise bound to the view's MediaView.
        if (nativeAd.getMediaContent() == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            val mediaView = adView.getMediaView()
            ViewHelper.bindMediaContent(mediaView as MediaView?, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }
        // Call to action: hidden when absent, otherwise its text is written straight onto the
        // Button.
        if (nativeAd.getCallToAction() == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.getCallToActionView() as Button).text = nativeAd.getCallToAction()
        }
        adView.setNativeAd(nativeAd)
    }


    private var appDB: app_dbShared? = null
    /**
     * Nullable purchase flag; it is filled from getproductBought in onCreate and dereferenced with
     * !! right after.
     */
    private var paid: Boolean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Ads are loaded only for unpaid users who are online. In every other case llNativeAd is
        // hidden if it is visible; the safe calls skip this when the binding has no such view.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else {
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }


        // Any failure while checking for an emitter is only logged; the dialog appears when the
        // device has no IR service or reports no IR emitter.
        try {
            // The cast to a nullable type lets a missing service yield null. The != true test then
            // treats null and false the same way and shows the dialog for both.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // List order sets tab order, and index 0 (LOGIK UNIVERSAL) is the page shown first.
        var fragments = ArrayList<ItemFragment>()
        fragments.add(ItemFragment(Logik1(), "LOGIK UNIVERSAL"))
        fragments.add(ItemFragment(Logik2(), "LOGIK 1"))
        fragments.add(ItemFragment(Logik4(), "LOGIK 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior, only the visible page's fragment reaches the resumed state; the
        // others stay started.
        val viewPagerAdapter = ViewPagerAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments
        )
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 is above the three pages, so every page is kept alive once it has been
        // created.
        mViewPager?.offscreenPageLimit = 6
        // The tab strip takes its tabs from the pager's adapter, so it must be linked after the
        // adapter is set.
        binding!!.tabLayout.setupWithViewPager(mViewPager)
}
    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Builds and shows the no-IR warning dialog. Its continue button is routed to
     * onContinueClicked.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here, before any dialog is built.
            val dialog = Dialog(context!!)
            // The continue button dismisses the dialog and opens MainActivity
            RemoteBindings.showIrDialog(
                context,
                dialog,
                29,
                ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                    dialog,
                    R.id.btnContinue
                ) as Button
            )
        }

        companion object {
            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                dismissDialogAndStartMain(dialog, context)
            }

            /**
             * Dismisses the dialog and starts MainActivity from the given context.
             */
            private fun dismissDialogAndStartMain(dialog: Dialog, context: Context) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }

    }



}
