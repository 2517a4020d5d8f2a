/*
 * Hosts a TV remote screen that pages between two remote fragments, shows a native ad slot when
 * the stored purchase flag is false, and warns through a dialog when the device cannot emit IR. In
 * onCreate, the binding is inflated first, then the purchase flag is read from app_dbShared; if it
 * is false and the network is up, a shimmer placeholder fills the ad container and an AdLoader
 * request starts. A loaded ad arrives through the companion's onNativeAdLoaded, which swaps the
 * placeholder for a populated NativeAdView. The current ad is kept in nativeAd so it can be
 * destroyed when replaced or when the activity ends.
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
import androidx.viewpager.widget.ViewPager
import app.ads.RokuAndTvNativeAdRouter
import clicks.ViewHelper
import app.dialog.CommonUtils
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
import com.dordelix.Smart.TVRemote.fragments.SEG1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SEG2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class SEG : AppCompatActivity() {

    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Stays null until initShimmerNative runs; the ad failure listener dereferences it with !!, so
     * a load must only start after the placeholder exists.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Null until onCreate reads the stored purchase flag.
     */
    private var paid : Boolean? = null
    private var appDB: app_dbShared? = null
    private var shimmerNative: RelativeLayout? = null
    private var mViewPager: ViewPager? = null
    private var mCIR: ConsumerIrManager? = null
    private val alert = IRDialog()
    /**
     * Holds the ad currently on screen; owning it here lets both replacement and onDestroy release
     * it.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad's resources before the activity goes away; clearing the field stops a
        // later callback from destroying it twice.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Depends on binding, so it can only run after onCreate has inflated it. It clears the ad
     * container before adding the shimmer layout, so the container holds only the placeholder
     * while the load is pending.
     */
    private fun initShimmerNative() {
        val inflater: LayoutInflater? = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative =
            ViewHelper.inflateView(
                inflater,
                R.layout.shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout?
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    companion object {
        // Replaces the ad placeholder with the freshly loaded native ad.
        @JvmStatic
        fun onNativeAdLoaded(context: SEG, unifiedNativeAd: NativeAd) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys any earlier ad before replacing it, so at most one loaded ad is held at a
            // time.
            context.nativeAd?.destroy()
            context.nativeAd = unifiedNativeAd
            // Inflated without a parent; the container's contents are then replaced, so the
            // shimmer placeholder is dropped once the ad arrives.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            context.populateNativeAdExit(unifiedNativeAd, adView)
            context.binding.flAdplaceholderaiwa.removeAllViews()
            context.binding.flAdplaceholderaiwa.addView(adView)
        }
    }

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
        ) as TextView
        if (ViewHelper.bindHeadline(
                nativeAd,
                headlineView
            ) == null
        ) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as TextView,
                adView,
                View.VISIBLE
            )
        }
        // Each optional asset is checked on its own: a null asset makes its view INVISIBLE, which
        // keeps its space in the layout, and a present asset is bound and made VISIBLE.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.advertiserView as TextView,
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
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Called after every asset view has been filled, so the SDK registers the final view set.
        adView.setNativeAd(nativeAd)
    }

    private fun refreshAd() {
        // Uses the ad unit id stored in app_dbShared, so appDB must be set first, as onCreate
        // does.
        var builder =
            AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd(
            RokuAndTvNativeAdRouter(
                this@SEG,
                0
            )
        )
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure only the shimmer animation view is hidden; the container is not
                // cleared.
                shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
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
        appDB = app_dbShared(this)

        paid = appDB!!.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            }else{
                // Offline or paid users get the same result: the ad area is hidden if it is
                // visible.
                if (binding.llNativeAd != null && binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.setVisibility(View.GONE)
                }
            }
        } else {
            if (binding.llNativeAd != null && binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.setVisibility(View.GONE)
            }
        }

        try {
            // The cast is nullable, and the check below treats both a null manager and
            // hasIrEmitter() returning false as "no emitter" (null != true and false != true), so
            // the warning dialog is shown in either case.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The order of this list gives the tab order: SEG 1 comes first.
        val fragments = ArrayList<ItemFragment>()
        fragments.add(ItemFragment(SEG1(), "SEG 1"))
        fragments.add(ItemFragment(SEG2(), "SEG 2"))

        mViewPager = findViewById<ViewPager>(R.id.my_viewpager)
        // With this behavior, only the page on screen reaches the resumed state; the other page
        // stays at started.
        val myAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        mViewPager?.adapter = myAdapter
        mViewPager?.currentItem = 0
        // The limit of 6 is larger than the two pages, so both fragments stay alive while the user
        // switches tabs.
        mViewPager?.offscreenPageLimit = 6
        // Builds the tabs from the pager's adapter, so it must run after the adapter is set.
        binding.tabLayout.setupWithViewPager(mViewPager)

    }

    /**
     * Holds the no-IR warning dialog; it keeps no state, so one instance per activity is enough.
     */
    class IRDialog{
        companion object {

            // Closes the dialog and opens the main screen.
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, view: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
        fun showDialog(context: Context?){
            // context!! throws if it is null; onCreate always passes the activity itself.
            var dialog = Dialog(context!!)
            var dialogWindow = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            var btnContinue:Button = ViewHelper.applyDialogBackground(Color.TRANSPARENT, dialogWindow, dialog, R.id.btnContinue) as Button
            // Wires the continue button for the dialog that was just built.
            CommonUtils.setupIrButton(context,dialog,14,btnContinue)
        }
    }
}
