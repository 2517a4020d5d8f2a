/*
 * Shows a three-page remote screen for Technika TVs with a tab strip, an optional native ad and a
 * warning when the phone has no IR emitter. onCreate runs the setup in order: it inflates the
 * binding, decides whether ads are shown, checks for an IR emitter and builds the pager. Free
 * users who are online get a shimmer placeholder in flAdplaceholderaiwa, then an ad request.
 * showNativeAd later swaps that placeholder for the filled ad view. The activity keeps the current
 * NativeAd in nativeAd; showNativeAd destroys it when a new ad arrives, and onDestroy destroys it
 * when the screen closes.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import app.ads.RokuAndTvNativeAdRouter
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika3
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Technika : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    private var mViewPager: ViewPager? = null
    /**
     * Holds the ad currently on screen, or null. It is kept so that a later ad or onDestroy can
     * destroy it.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // The ad is destroyed and the reference cleared before the activity's own teardown runs,
        // so the screen keeps no ad resources after it closes.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Stays null until onCreate reads the purchase flag from app_dbShared; the unwrap later in
     * onCreate relies on that read.
     */
    private var paid: Boolean? = null
    /**
     * Outside code can read the shimmer but cannot set it. The ad failure listener needs it
     * non-null.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    private var mCIR: ConsumerIrManager? = null // consumer ir manager
    private var appDB: app_dbShared? = null
    private val alert = IRDialog()


    /**
     * Puts the loading shimmer in the ad slot, replacing anything already there. This must run
     * before refreshAd, because the failure callback unwraps shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = ViewHelper.inflateView(inflater, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout?
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * Binds each ad asset to its view. A null asset makes its view INVISIBLE, so the view still
     * takes up layout space; a present asset is bound and made VISIBLE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media)

        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView as MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView

        // The body view's visibility depends on what bindHeadline returns: a null result hides the
        // body, and any other result binds the body text.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as android.widget.TextView, adView, View.VISIBLE)
        }

        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as android.widget.TextView, adView, View.VISIBLE)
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
        // Registers the ad with its view only after every asset view has been bound and had its
        // visibility set.
        adView.setNativeAd(nativeAd)
    }

    private fun refreshAd() {
        // The ad unit id comes from appDB, so onCreate must create appDB before this call.
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd(RokuAndTvNativeAdRouter(
            this, 6,
        ))
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On a failed load the shimmer is hidden with GONE, which leaves the ad slot empty
                // rather than showing a spinner forever.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this@Technika, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // Created before the ad logic, because both the purchase check and refreshAd read from it.
        appDB = app_dbShared(this@Technika)
        paid = appDB!!.getproductBought()
        // An ad loads only when the product is not bought and a network is available. Every other
        // case hides llNativeAd if it is currently visible.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Technika)) {
                initShimmerNative()
                refreshAd()
            } else {
                if ((binding.llNativeAd != null) && (binding.llNativeAd!!.visibility == View.VISIBLE)) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else {
            if ((binding.llNativeAd != null) && (binding.llNativeAd!!.visibility == View.VISIBLE)) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }

        // If the IR service is missing, mCIR is null, which counts as no emitter, so the dialog
        // is shown in that case too.
        try {
            // get a reference to the ConsumerIrManager
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

            // Check to see if the phone has an IR Emitter.
            // If not, display a dialog.
            if (mCIR?.hasIrEmitter() != true) {
                // The IR warning dialog is shown, but the pager is still built below.
                alert.showDialog(this@Technika)
            }
        } catch (e: Exception) {
            // Any exception from the IR lookup is only logged, so setup goes on to the pager.
            e.printStackTrace()
        }

        // The three pages appear in this order, with these titles on the tabs.
        val fragments = java.util.ArrayList<ItemFragment>()
        fragments.add(ItemFragment(Technika1(), "TECHNIKA 1"))
        fragments.add(ItemFragment(Technika2(), "TECHNIKA 2"))
        fragments.add(ItemFragment(Technika3(), "TECHNIKA 3"))
        mViewPager = findViewById(R.id.my_viewpager)
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        mViewPager?.setAdapter(adapter)
        mViewPager?.setCurrentItem(0)
        // A limit of 6 is larger than the three pages, so every page stays loaded while the user
        // swipes between them.
        mViewPager?.offscreenPageLimit = 6
        // Tabs take their titles from the adapter now attached to mViewPager, so this must come
        // after setAdapter.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    /**
     * Builds the dialog shown when no IR emitter is found.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // The context must not be null, or the !! unwrap throws before the dialog is built.
            val dialog = Dialog(context!!)
            val dialogWindow = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            // Gives the dialog window a transparent background and returns its btnContinue button.
            val okayButton = ViewHelper.applyDialogBackground(Color.TRANSPARENT, dialogWindow, dialog, R.id.btnContinue) as Button
            CommonUtils.setupIrButton(context, dialog, 20, okayButton)
        }

        companion object {
            // Continue button: dismisses the dialog and opens the main screen
            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                // Closes the dialog and then starts MainActivity from the given context.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    companion object {
        // Replaces the placeholder with the freshly loaded native ad
        @JvmStatic
        fun showNativeAd(mContext: Technika, nativeAd: NativeAd) {
            // Uses the activity's own inflater, so the ad layout gets the activity's theme.
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys the previous ad before storing the new one, so only one NativeAd is held at
            // a time.
            if (mContext.nativeAd != null) {
                mContext.nativeAd?.destroy()
            }
            mContext.nativeAd = nativeAd
            // Inflated without a parent; the view gets its parent when it is added to the
            // placeholder below.
            val adLayout = inflater.inflate(R.layout.unified_native_yellow, null)
            val adView = adLayout as NativeAdView
            mContext.populateNativeAdExit(nativeAd, adView)
            // Clearing the slot first removes the shimmer or any earlier ad, so the new ad view is
            // the only child.
            mContext.binding.flAdplaceholderaiwa.removeAllViews()
            mContext.binding.flAdplaceholderaiwa.addView(adView)
        }
    }
}
