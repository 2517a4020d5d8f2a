/*
 * Shows a two-page remote-control screen built from the Medion1 and Medion2 fragments, with tabs,
 * and loads a native ad for users who have not bought the product. onCreate reads the purchase
 * flag first. When ads apply and a network is available, it puts a shimmer placeholder in place
 * (initShimmerNative) and then starts the ad request (refreshAd). A loaded ad goes through the
 * companion's onNativeAdLoaded and showLoadedAd, which swap the placeholder for the filled ad
 * view; the one held ad is released in onDestroy. If no IR emitter is found, IRDialog is shown,
 * and its continue button leads to MainActivity.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import app.dialog.CommonUtils
import clicks.ViewHelper

import android.annotation.SuppressLint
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Medion1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Medion2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

class MedionActivity : AppCompatActivity() {
    /**
     * Stays null until onCreate reads it from app_dbShared; onCreate unwraps it with !! right
     * after that read.
     */
    private var paid: Boolean? = null
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null

    lateinit var binding: ActivityAiwaTvBinding

    //native ad start
    private var nativeAd: NativeAd? = null

    /**
     * The held ad is destroyed before super.onDestroy; a load that finishes later is caught by the
     * isDestroyed check in onNativeAdLoaded instead.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var appDB: app_dbShared? = null

    private lateinit var shimmerNative: RelativeLayout
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    /**
     * One dialog helper is created with the activity and reused for the emitter check.
     */
    private val alert = IRDialog()

    /**
     * Needs binding, so it may run only after onCreate has set the content view. The shimmer stays
     * in the placeholder until showLoadedAd clears it or a failed load hides it.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        shimmerNative = ViewHelper.inflateView(
            inflater,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as android.widget.RelativeLayout
        shimmerFrameLayoutNative = shimmerNative.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Body, advertiser, media and call to action each follow one rule: a null asset sets its view
     * to INVISIBLE, which keeps its layout space, and a present asset is bound and made VISIBLE.
     * setNativeAd runs last, after every asset view has been bound.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as android.widget.TextView
        val body = ViewHelper.bindHeadline(nativeAd, headlineView)
        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as android.widget.TextView,
                adView,
                View.VISIBLE
            )
        }
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.advertiserView as android.widget.TextView,
                adView,
                View.VISIBLE
            )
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
            (adView.callToActionView as android.widget.Button).text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
    }

    private fun refreshAd() {
        // appDB!! relies on onCreate having assigned appDB; the ad unit id is read from it.
        val adLoader = AdLoader.Builder(this, appDB!!.getAdmobNative()).apply {
            forNativeAd { ad ->
                onNativeAdLoaded(this@MedionActivity, ad)
            }

            // Video creatives start muted.
            val mediaOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
            val nativeAdOptions = NativeAdOptions.Builder()
                .setVideoOptions(mediaOptions)
                .build()
            withNativeAdOptions(nativeAdOptions)

            withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    // Only the shimmer frame is hidden on failure, and the shimmer container
                    // itself stays in the placeholder. The !! holds because onCreate always calls
                    // initShimmerNative before refreshAd.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            })
        }.build()
        ViewHelper.loadAdRequest(adLoader)
    }


    companion object {

        /**
         * If the activity is already destroyed when the ad arrives, the ad is destroyed at once
         * instead of being attached to views that no longer exist.
         */
        fun onNativeAdLoaded(activity: MedionActivity, ad: NativeAd) {
            if (activity.isDestroyed) {
                ad.destroy()
                return
            }
            activity.showLoadedAd(ad)
        }

        /**
         * As an extension of the activity it can reach the private nativeAd, binding and
         * populateNativeAdExit. It destroys any previous ad before storing the new one, so at most
         * one ad is held at a time.
         */
        private fun MedionActivity.showLoadedAd(unifiedNativeAd: NativeAd) {
            (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).also { inflater ->
                if (nativeAd != null) {
                    nativeAd!!.destroy()
                }

                nativeAd = unifiedNativeAd

                val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
                populateNativeAdExit(unifiedNativeAd, adView)
                // Removing all views also removes the shimmer placed by initShimmerNative.
                binding.flAdplaceholderaiwa.removeAllViews()
                binding.flAdplaceholderaiwa.addView(adView)
            }
        }
    }


    //native ad end

    @SuppressLint("ServiceCast", "MissingInflatedId")
    public override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("ServiceCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)


        Toast.makeText(
            this@MedionActivity,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // Ads are requested only when the product is not bought and a network is available; in
        // every other case llNativeAd is hidden if it is visible.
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



        try {
            // If the service is missing, mCIR is null, which counts as no emitter, so the dialog is
            // shown and the activity still opens.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@MedionActivity)
            }
        } catch (e: Exception) {
            // Any exception from the lookup or the cast is only logged, so the pager below is
            // still built.
            e.printStackTrace()
        }
        // The list order sets the page order, so MEDION 1 is page 0.
        val listf = ArrayList<ItemFragment>()

        listf.add(ItemFragment(Medion1(), "MEDION 1"))
        listf.add(ItemFragment(Medion2(), "MEDION 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state.
        val tvAdapter = ViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, listf
        )

        mViewPager?.adapter = tvAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 is above the two pages, so once both pages are created they are both kept.
        mViewPager?.offscreenPageLimit = 6
        // The tabs take their titles from the pager's adapter, so this must run after the adapter
        // is set.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here.
            val dialog = Dialog(context!!)
            // The nested calls run from the inside out: first the window is set up with
            // custom_noir_dialog, then the background is made transparent and the continue button
            // is fetched, and that button is passed with the value 2 to CommonUtils.setupIrButton.
            CommonUtils.setupIrButton(
                context,
                dialog,
                2,
                ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                    dialog,
                    R.id.btnContinue
                ) as Button
            )
        }

        companion object {
            // Click handler for the dialog's continue button
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, view: View) {
                // @JvmStatic exposes this as a static method to Java callers. It dismisses the
                // dialog and then opens MainActivity.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

}
