/*
 * Hosts a remote screen with two Soniq pages in a tabbed pager, a native ad slot and a check for
 * an infrared emitter. onCreate reads the purchase flag from app_dbShared. For unpaid users with a
 * network, it puts a shimmer placeholder into the ad frame and starts an ad load; otherwise it
 * hides the ad row. A loaded ad arrives through the companion's onNativeAdLoaded, which swaps the
 * placeholder for a populated ad view. The ad is kept in nativeAd so it can be destroyed when
 * replaced or in onDestroy. A missing emitter brings up IRDialog, whose continue path dismisses it
 * and opens MainActivity.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import app.ads.RokuAndTvNativeAdRouter
import clicks.ViewHelper
import app.dialog.CommonUtils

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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Soniq : AppCompatActivity() {
    /**
     * Created in onCreate; refreshAd reads the ad unit id from it, so it must be set before any ad
     * load.
     */
    private var appDB: app_dbShared? = null
    /**
     * The ad currently shown, owned by this activity; it is destroyed when a newer ad arrives or
     * the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Skipped when no ad was ever loaded, since the call goes through ?.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerNative: RelativeLayout? = null
    /**
     * Set only by initShimmerNative. The failure listener in refreshAd dereferences it with !!, so
     * initShimmerNative has to run before any load.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    lateinit var binding: ActivityAiwaTvBinding
    private var mViewPager: ViewPager? = null
    /**
     * Null until onCreate reads it; true means the product was bought and no ad is requested.
     */
    private var paid: Boolean? = null

    /**
     * Fills the ad frame with the shimmer layout and starts its animation, as a placeholder until
     * an ad loads or fails.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first leaves the shimmer as the frame's only child.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Binds the asset views of adView to nativeAd. Advertiser, media and call to action are each
     * hidden when null and otherwise filled and shown.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body,
            R.id.ad_media
        )
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView, mediaView as MediaView, R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView

        // INVISIBLE keeps the slot's layout
        // space.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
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
                nativeAd, adView, View.VISIBLE
            )
        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            val button = adView.callToActionView as Button
            button.text = nativeAd.callToAction
        }
        // Called last, after every asset view has been bound.
        adView.setNativeAd(nativeAd)
    }


    /**
     * One instance per activity, shown only when no IR emitter is found.
     */
    private val alert = IRDialog()
    private var mCIR: ConsumerIrManager? = null
    override fun onBackPressed() {
        super.onBackPressed()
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
        // The !! on the next line relies on this returning a non-null value.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Ads are shown only to unpaid users with a network; in every other case the ad row is
            // hidden so no empty space remains.
            if (Constants.isNetworkAvailable(this)) {
                // The shimmer must be in place before refreshAd, whose failure listener hides it.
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

        // Any exception here is printed and swallowed, so the pager below is still set up.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter()
            // The dialog is shown when there is no service or it reports no emitter.
            if (hasIrEmitter != true) {
                alert.showDialog(this)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // Two pages, each paired with its title.
        val fragmentList: ArrayList<ItemFragment> = ArrayList()
        fragmentList.add(
            ItemFragment(
                Soniq1(),
                "SONIQ 1"
            )
        )

        fragmentList.add(
            ItemFragment(
                Soniq2(),
                "SONIQ 2"
            )
        )

        // The cast is to a nullable type, so a missing view leaves mViewPager null and the ?.
        // calls below do nothing.
        mViewPager = findViewById<View>(R.id.my_viewpager) as ViewPager?
        val viewPagerAdapter =
            ViewPagerAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                fragmentList
            )
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // With only two pages, a limit of 6 keeps both fragments alive while switching.
        mViewPager?.offscreenPageLimit = 6
        // Tabs are built from the adapter set above, so this must come after that assignment.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    class IRDialog {
        /**
         * Builds a title-less dialog from custom_noir_dialog on a transparent background and
         * passes its continue button to CommonUtils.setupIrButton. context must not be null,
         * because the !! would throw.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            // Find the continue button in the freshly set up dialog layout
            val continueButton = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, com.dordelix.Smart.TVRemote.R.layout.custom_noir_dialog),
                dialog,
                com.dordelix.Smart.TVRemote.R.id.btnContinue
            ) as Button

            // Setup the button click behavior using CommonUtils
            CommonUtils.setupIrButton(context, dialog, 16, continueButton)

            }

        companion object {
            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, v: View) {
                // Dismiss the dialog and start the main activity
                dismissAndStartMain(context, dialog, v)
            }

            private fun dismissAndStartMain(context: Context, dialog: Dialog, v: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    /**
     * Builds a native ad request for the unit id stored in appDB, with muted video and
     * RokuAndTvNativeAdRouter as the loaded-ad callback. On failure, only the shimmer frame is
     * hidden and no retry is made.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd(RokuAndTvNativeAdRouter(this, 2))
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    companion object {

        @JvmStatic
        fun onNativeAdLoaded(activity: Soniq, ad: NativeAd) {
           refreshAdLoaded(activity, ad)
        }

        /**
         * Replaces any earlier ad. It destroys the old one, keeps the new one in activity.nativeAd
         * for onDestroy, inflates the ad layout without a parent, fills it, and puts it into the
         * ad frame.
         */
        private fun refreshAdLoaded(activity: Soniq, unifiedNativeAd: NativeAd) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (activity.nativeAd != null) {
                activity.nativeAd!!.destroy()
            }
            activity.nativeAd = unifiedNativeAd
            // A null parent is intended, because the view is added to the frame right after it is
            // filled.
            @SuppressLint("InflateParams")
            val adView =
                inflater.inflate(
                    R.layout.unified_native_yellow,
                    null
                ) as NativeAdView
            activity.populateNativeAdExit(unifiedNativeAd, adView)
            // Removing all views drops the shimmer placeholder or a previous ad view before the
            // new one goes in.
            activity.binding.flAdplaceholderaiwa.removeAllViews()
            activity.binding.flAdplaceholderaiwa.addView(adView)

        }
    }
}
