/*
 * Shows a two-page remote-control screen through a ViewPager with tabs and, when the product has
 * not been bought and the network is up, a native ad in a placeholder frame. onCreate inflates the
 * binding, reads the purchase flag and either shows a shimmer placeholder and starts an ad load,
 * or hides the ad container. It then shows IRDialog if there is no IR emitter. A loaded ad arrives
 * in the companion onNativeAdLoaded, which swaps the shimmer for the ad view in the same frame.
 * The activity owns the current NativeAd and destroys it when it is replaced or when the activity
 * is destroyed.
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
import com.dordelix.Smart.TVRemote.fragments.Magnavox1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Magnavox2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

@Suppress("NAME_SHADOWING", "DEPRECATION")
class Magnavox : AppCompatActivity() {
    /**
     * Created in onCreate. refreshAd dereferences it with !!, so refreshAd may only run after
     * that.
     */
    private var appDB: app_dbShared? = null
    lateinit var binding: ActivityAiwaTvBinding
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null
    /**
     * The ad currently on screen. It is destroyed when a newer ad replaces it and in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad before the activity goes away. Clearing the field leaves no reference to
        // a destroyed ad.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Stays null until onCreate reads it. The !! there relies on that order.
     */
    private var paid: Boolean? = null
    /**
     * Set only by initShimmerNative. The ad-failure listener uses it with !!, so initShimmerNative
     * must run before refreshAd, as onCreate does.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    private var alert = IRDialog()

    /**
     * Builds the shimmer placeholder and starts its animation, so the ad slot shows a loading
     * state until an ad or a failure arrives.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        val frameLayout = binding.flAdplaceholderaiwa
        // Clearing first keeps exactly one child in the ad frame.
        frameLayout.removeAllViews()
        frameLayout.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Copies the ad's assets into the inflated NativeAdView. Each optional asset that is null is
     * set INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private fun populateNativeAdExit(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView

        // The body view is shown or hidden depending on whether the headline-binding helper
        // returns null.
        if (ViewHelper.bindHeadline(
                nativeAd,
                ViewHelper.bindMediaAndCallToAction(
                    adView,
                    mediaView,
                    R.id.ad_call_to_action,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
            ) == null
        ) {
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
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Called last, after every asset view has been bound to the ad view.
        adView.setNativeAd(nativeAd)
    }

    companion object {
        /**
         * Runs when a load succeeds. If the activity was destroyed in the meantime, the ad is
         * destroyed and nothing is shown.
         */
        fun onNativeAdLoaded(context: Magnavox, unifiedNativeAd: NativeAd) {
            if (context.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            // The previous ad is destroyed before its reference is overwritten, so each reload
            // releases the older ad.
            if (context.nativeAd != null) {
                context.nativeAd?.destroy()
            }
            context.nativeAd = unifiedNativeAd
            val adView = inflater.inflate(
                R.layout.unified_native_yellow, null
            ) as NativeAdView
            context.populateNativeAdExit(unifiedNativeAd, adView)
            val frameLayout = context.binding.flAdplaceholderaiwa
            // Removes the shimmer placeholder so that only the ad view remains in the frame.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
    }

    /**
     * Starts one native-ad load with the ad unit read from appDB, with video ads starting muted. A
     * success goes to onNativeAdLoaded.
     */
    private fun refreshAd() {

        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(this, unifiedNativeAd)
        }
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)


        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                // Only the shimmer is hidden on failure; the placeholder frame itself stays in the
                // layout.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)

            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("NonConstantResourceId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before initShimmerNative or onNativeAdLoaded touch the ad frame.
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT)
            .show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Unpaid and online leads to the shimmer and an ad load. Unpaid and offline, or paid,
        // hides the ad container if it is visible.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Magnavox)) {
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
            // The comparison with true treats both a null manager and a missing emitter as "no
            // IR". In either case the dialog is shown.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (ex: Exception) {
            // A failure here is only logged, and no dialog is shown.
            ex.printStackTrace()
        }

        val itemList = ArrayList<ItemFragment>()
        itemList.add(ItemFragment(Magnavox1(), "MAGNAVOX 1"))
        itemList.add(ItemFragment(Magnavox2(), "MAGNAVOX  2"))


        mViewPager = findViewById(R.id.my_viewpager)
        // With this behaviour, only the page on screen is moved to the resumed state.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, itemList)
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // With just two pages, a limit of 6 keeps both fragments alive at all times.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    /**
     * A no-title dialog with a transparent background, telling the user there is no IR. Its
     * continue button leads to onContinueClick.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // The context parameter is nullable, but a null context throws here.
            val irDialog = Dialog(context!!)
            val continueButton = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(irDialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                irDialog,
                R.id.btnContinue
            ) as Button
            // Attaches the continue click handler (onContinueClick) and shows the dialog
            CommonUtils.setContinueClickAndShow(context, irDialog, 1, continueButton)
        }

        companion object {
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, view: View) {
                // Closes the dialog and opens MainActivity.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

}
