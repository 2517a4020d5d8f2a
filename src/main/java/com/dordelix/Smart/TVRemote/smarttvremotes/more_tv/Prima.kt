/*
 * Hosts an infrared remote for the Prima pages: two fragments, Prima1 and Prima2, in a tabbed
 * ViewPager, plus a native ad slot. onCreate reads the purchase flag from app_dbShared. For unpaid
 * users with a network connection it shows a shimmer placeholder and starts an AdLoader; otherwise
 * it hides the ad container. A loaded ad reaches onNativeAdLoaded in the companion, which fills a
 * NativeAdView and swaps it into the placeholder. The nativeAd field holds the single live ad: an
 * ad is destroyed when replaced or when the activity is destroyed. A missing IR emitter triggers
 * IRDialog.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import app.ads.TvNativeAdRouter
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Prima1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Prima2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

@Suppress("DEPRECATION")
class Prima : AppCompatActivity() {
    /**
     * Created eagerly with the activity, though it is only shown when no IR emitter is found.
     */
    private val alert = IRDialog()
    private var appDB: app_dbShared? = null
    lateinit var binding: ActivityAiwaTvBinding
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null
    /**
     * The ad currently on screen, owned by this activity; refreshAdWithNativeAd replaces it and
     * onDestroy releases it.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Set once in onCreate; it stays null before that, so the !! read in onCreate is the only safe
     * access point.
     */
    private var paid: Boolean? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null

    /**
     * Must run before refreshAd, because the failure listener dereferences
     * shimmerFrameLayoutNative with !!; onCreate always calls the two in that order.
     */
    private fun initShimmerNative() {
        val systemService = this.getSystemService(LAYOUT_INFLATER_SERVICE)
        val inflate = ViewHelper.inflateView(
            systemService as LayoutInflater?,
            R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        this.shimmerNative = inflate
        this.shimmerFrameLayoutNative = inflate.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        // Clears the slot first, so repeated calls never stack placeholders.
        this.binding.flAdplaceholderaiwa.removeAllViews()
        this.binding.flAdplaceholderaiwa.addView(this.shimmerNative)
        this.shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Binds each optional asset of the ad to its view and turns the view INVISIBLE when that asset
     * is null, so the layout keeps the same shape whatever the ad supplies.
     */
    private fun populateNativeAdExit(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        val mediaView = ViewHelper.bindAdViews(
            adView, R.id.ad_headline,
            R.id.ad_advertiser, R.id.ad_body, R.id.ad_media
        ) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView, mediaView, R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        )
        // The body view is bound only when bindHeadline returns non-null; otherwise the body view
        // is hidden.
        if (ViewHelper.bindHeadline(nativeAd, headlineView as TextView) == null) {
            // INVISIBLE hides the view but keeps its layout space.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyView = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, bodyView as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserView = adView.advertiserView
            ViewHelper.bindAdvertiser(nativeAd, advertiserView as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd, adView, View.VISIBLE
            )
        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            // Requires the layout's call-to-action view to be a Button; a missing view throws at
            // the !!.
            val callToActionView = adView.callToActionView
            (callToActionView as Button?)!!.text = nativeAd.callToAction
        }
        // Registers the ad only after every asset view has been filled, so the SDK sees the final
        // views.
        adView.setNativeAd(nativeAd)
    }

    private fun refreshAd() {
        // The ad unit id comes from app_dbShared, which onCreate creates before it calls this
        // method.
        val adId = appDB!!.admobNative
        val builder = AdLoader.Builder(this, adId)
        builder.forNativeAd(TvNativeAdRouter(this, 28))
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(nativeAdOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // On failure only the shimmer is hidden, and the placeholder stays in the slot; no
                // reload is attempted.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityAiwaTvBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        this.appDB = app_dbShared(this)
        this.paid = appDB!!.getproductBought()
        // Resulting cases: paid users, and unpaid users offline, get llNativeAd hidden; unpaid
        // users online get the shimmer and an ad load. llNativeAd is nullable in the binding, so
        // the ?. calls do nothing where the layout lacks it.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                this.refreshAd()
            } else if (binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
        } else if (binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        // A failure in the IR lookup is only printed, so the pager setup below still runs.
        try {
            // If this lookup yields null, it counts as no emitter, so the dialog appears then too,
            // as when hasIrEmitter() returns false.
            mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each ItemFragment pairs a page fragment with its tab title.
        val list: ArrayList<ItemFragment> = ArrayList()
        list.add(
            ItemFragment(
                Prima1(),
                "PRIMA  1"
            )
        )
        list.add(
            ItemFragment(
                Prima2(),
                "PRIMA 2"
            )
        )
        mViewPager = this.findViewById<ViewPager>( R.id.my_viewpager)
        // With this behavior only the visible page reaches the RESUMED state; the other page stays
        // STARTED.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list)
        mViewPager?.adapter= viewPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 exceeds the two pages, so both stay alive while the user swipes.
        mViewPager?.offscreenPageLimit = 6
        // Links the tabs to the pager, so selecting a tab changes the page and swiping changes the
        // selected tab.
        this.binding.tabLayout.setupWithViewPager(this.mViewPager)
    }

    /**
     * Builds the dialog shown when no IR emitter is found; its continue handler dismisses the
     * dialog and starts MainActivity.
     */
    class IRDialog {
        companion object {
            // Click handler of the dialog's continue button
            @JvmStatic
            fun onContinueClicked(
                context: Context,
                dialog: Dialog,
                view: View
            ) = dismissAndOpenMain(context, dialog, view)

            private fun dismissAndOpenMain(
                context: Context,
                dialog: Dialog,
                view: View
            ) {
                // Dismissal and the MainActivity launch happen in this one call, so the dialog
                // never stays open behind the new activity.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }

        fun showDialog(context: Context?) {
            // A null context throws here, before any dialog is built.
            val dialog = Dialog(context!!)
            // The dialog is built without a title, with the custom_noir_dialog layout and the flag
            // false passed through setupDialogWindow.
            val window = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT, window, dialog, R.id.btnContinue) as Button
            // Wiring of btnContinue and showing the dialog are left to CommonUtils.setupIrButton.
            CommonUtils.setupIrButton(context, dialog, 12, btnContinue)
        }
    }

    companion object {
        /**
         * Replaces whatever is in the ad slot, including the shimmer placeholder, with a freshly
         * inflated and populated ad view.
         */
        private fun refreshAdWithNativeAd(
            prima: Prima,
            nativeAd: NativeAd
        ) {
            val inflater = prima.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val oldNativeAd = prima.nativeAd
            // Both conditions test the same field. The previous ad is destroyed before the field
            // is overwritten, so no replaced ad is left unreleased.
            if (oldNativeAd != null && prima.nativeAd != null) {
                prima.nativeAd!!.destroy()
            }
            prima.nativeAd = nativeAd
            // Inflated with no parent, so its layout params are set by the later addView.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            prima.populateNativeAdExit(nativeAd, adView)
            // Removing the old views first means that, for example, the shimmer plus one ad become
            // exactly one ad view.
            prima.binding.flAdplaceholderaiwa.removeAllViews()
            prima.binding.flAdplaceholderaiwa.addView(adView)
        }

        // Called when a native ad has been loaded
        @JvmStatic
        fun onNativeAdLoaded(
            prima: Prima,
            nativeAd: NativeAd
        ) = refreshAdWithNativeAd(prima, nativeAd)
    }
}
