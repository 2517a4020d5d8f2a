/*
 * Hosts a two-page remote screen for one TV brand. onCreate uses the stored purchase flag and the
 * network state to decide whether to show a native ad, then checks for an IR emitter and wires a
 * tab layout to a ViewPager of two fragments. For unpaid users who are online, a shimmer
 * placeholder fills the ad container first. refreshAd then loads an ad whose callback runs through
 * forwardNativeAd into loadNativeAdView, which swaps the placeholder for a populated ad view. The
 * ad on screen is kept in nativeAd so that a newer ad or onDestroy can destroy it, and IRDialog is
 * shown when no emitter is found.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Loewe1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Loewe2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Loweve : AppCompatActivity() {
    /**
     * Assigned in onCreate before any ad work starts, so the companion's loadNativeAdView can
     * always reach flAdplaceholderaiwa through it.
     */
    lateinit var binding:ActivityAiwaTvBinding
    /**
     * IRDialog keeps no state, so one instance made with the activity is enough for the single
     * showDialog call.
     */
    private val alert = IRDialog()
    /**
     * Stays null if the lookup in onCreate throws or the service is absent.
     */
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null

    //NativeAds
    private var appDB:app_dbShared?=null
    /**
     * Set only by initShimmerNative, so it stays null for paid or offline users.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad currently shown; loadNativeAdView destroys the previous one before replacing it, and
     * onDestroy destroys the last one.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Done before super.onDestroy so the ad is released while the activity still exists.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    /**
     * Read once in onCreate, and it alone decides whether any ad loading happens.
     */
    private var paid: Boolean? = null

    @SuppressLint("InflateParams")
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first leaves the container holding only the placeholder, even if views were
        // added earlier.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * The ad listener calls this to hide the shimmer when loading fails.
     */
    fun getShimmerFrameLayoutNative(): ShimmerFrameLayout? {
        return shimmerFrameLayoutNative
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(
            this@Loweve,
            "Check connection by pressing Power Button", Toast.LENGTH_SHORT
        ).show()


        //NativeAds Init
        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()
        // Only unpaid users who are online get the shimmer and an ad request; every other case
        // just hides llNativeAd if it is showing.
        if (!paid!!)
        {
            if (Constants.isNetworkAvailable(this))
            {
                // Must run before refreshAd, because the failure callback dereferences the shimmer
                // frame with !!.
                initShimmerNative()
                refreshAd()
            }else{
                // The binding exposes llNativeAd as nullable, so it is checked before its
                // visibility is changed.
                if (binding.llNativeAd!=null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility= View.GONE
                }
            }

        }else{
            if (binding.llNativeAd!=null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility= View.GONE
            }
        }

        // If the IR service is unavailable, mCIR is null, which counts as no emitter, and the
        // no-emitter dialog is shown; onCreate continues either way.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The order of adds is the page order, so page 0 is Loewe1.
        val fragments: ArrayList<ItemFragment> = ArrayList()
        fragments.add(ItemFragment(Loewe1(), "LOWEVE UNIVERSAL"))
        fragments.add(ItemFragment(Loewe2(), "LOWEVE 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior only the visible page reaches the RESUMED state, and the other page
        // stops at STARTED.
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        mViewPager?.setAdapter(adapter)
        mViewPager?.setCurrentItem(0) // Start from the first page
        // There are only two pages, so any limit of 1 or more keeps both pages alive.
        mViewPager?.setOffscreenPageLimit(6) // Load all fragments at once
        // TabLayout builds its tabs from the adapter's pages and keeps the selection in sync with
        // swipes.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    companion object {
        @JvmStatic
        fun forwardNativeAd(loewe: Loweve, nativeAd: NativeAd) {
            // An ad load can finish after the activity is gone; in that case the ad is destroyed
            // instead of being attached to a dead view tree.
            if (loewe.isDestroyed) {
                nativeAd.destroy()
                return
            }
            loadNativeAdView(loewe, nativeAd)
        }

        private fun loadNativeAdView(loewe: Loweve, unifiedNativeAd: NativeAd) {
            val inflater = loewe.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // On the first load nativeAd is null and the safe call does nothing. On later loads
            // the old ad is destroyed so that only one is live.
            loewe.nativeAd?.destroy()
            loewe.nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            loewe.populateNativeAdExit(unifiedNativeAd, adView)

            // This removes the shimmer placeholder, or an earlier ad view, before the new ad view
            // goes in.
            loewe.binding.flAdplaceholderaiwa.removeAllViews()
            loewe.binding.flAdplaceholderaiwa.addView(adView)
        }
    }


    private fun populateNativeAdExit(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media)


        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView, mediaView as MediaView, R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        )
        // When bindHeadline yields no body text the body is hidden; INVISIBLE rather than GONE
        // keeps its space so the ad layout does not shift.
        if (ViewHelper.bindHeadline(nativeAd, headlineView as TextView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyView: View = adView.bodyView!!
            ViewHelper.bindBodyTextAndVisibility(nativeAd, bodyView as TextView, adView, View.VISIBLE)
        }
        // Each optional asset follows the same rule: when it is null the view is set INVISIBLE,
        // and otherwise the asset is bound and the view set VISIBLE.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserView: View = adView.advertiserView!!
            ViewHelper.bindAdvertiser(nativeAd, advertiserView as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,"null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",nativeAd,adView,View.VISIBLE
            )
        }

        /////////// buttons
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text =
                nativeAd.callToAction
        }
        // Called after every asset view is registered, so the SDK tracks clicks and impressions on
        // the final set of views.
        adView.setNativeAd(nativeAd)
    }


    private fun refreshAd() {
        var adLoader: AdLoader? = null
        // The ad unit ID comes from app_dbShared on each call, not from a constant.
        var nativeAdID = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, nativeAdID)
        // The callback captures this activity, which is why forwardNativeAd checks isDestroyed
        // before using it.
        builder.forNativeAd { ad: NativeAd -> forwardNativeAd(this, ad) }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)
        adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Only the shimmer frame is hidden on failure, while shimmerNative itself stays in
                // the ad container.
                getShimmerFrameLayoutNative()!!.visibility=View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader!!)

    }

    class IRDialog {
        fun showDialog(context: Context?) {
            // The activity passes itself in, so the dialog is tied to that activity's window.
            val dialog = Dialog(context!!)
            val btnContinue: Button = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                dialog,
                R.id.btnContinue
            ) as Button

            CommonUtils.setupIrButton(context,dialog,0, btnContinue)

        }

        companion object {

            @SuppressLint("NonConstantResourceId")
            @JvmStatic
            fun onButtonClicked(context: Context, dialog: Dialog, view: View) {
                dismissDialogAndOpenMain(context, dialog, view)
            }
            private fun dismissDialogAndOpenMain(context: Context, dialog: Dialog, view:View) {
                // MainActivity is the target activity handed to ViewHelper together with the
                // dialog.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

}
