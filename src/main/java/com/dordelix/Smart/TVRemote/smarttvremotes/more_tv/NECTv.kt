/*
 * Shows an NEC remote as two swipeable tab pages and, for users who have not bought the product
 * and are online, a native ad in a placeholder at the bottom of the screen. onCreate first
 * inflates the binding and reads the purchase flag. It then starts a shimmer and an ad load,
 * checks for an IR emitter and warns when there is none, and finally builds the pager. A loaded ad
 * reaches the activity through the companion onNativeAdLoaded, which hands it to handleNativeAd.
 * handleNativeAd swaps the shimmer for a populated ad view, and onDestroy releases whatever ad is
 * still held.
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
import app.ads.TvNativeAdRouter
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
import com.dordelix.Smart.TVRemote.fragments.NEC2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.NEC1
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class NECTv : AppCompatActivity() {
    /**
     * Stays null until onCreate reads the stored purchase flag; the later `!!` depends on that
     * read happening first.
     */
    private var paid: Boolean? = null
    /**
     * Set only by initShimmerNative, yet the load-failure listener in refreshAd dereferences it
     * with `!!`, so refreshAd must run after initShimmerNative, as onCreate does.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    lateinit var binding: ActivityAiwaTvBinding
    private val alert = IRDialog()
    private var mCIR: ConsumerIrManager? = null
    /**
     * Holds the ad currently on screen so it can be destroyed when a newer ad replaces it or when
     * the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var mViewPager: ViewPager? = null
    private lateinit var appDB: app_dbShared

    /**
     * Fills the ad placeholder with an animated shimmer layout that stands in until an ad arrives
     * or loading fails; binding must already be inflated.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = ViewHelper.inflateView(
            inflater,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps the placeholder to a single child, so repeated calls never stack
        // shimmers.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Copies each ad asset into its view; an asset that is absent gets its view set INVISIBLE
     * rather than GONE, so the layout keeps its space.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView =
            ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView") as TextView
        // The result of bindHeadline decides whether the body view is hidden or filled with the
        // body text.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val body = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, body as TextView, adView, View.VISIBLE)
        }
        val advertiser = nativeAd.advertiser
        if (advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val ads = adView.advertiserView
            ViewHelper.bindAdvertiser(nativeAd, ads as TextView, adView, View.VISIBLE)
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
            val call = adView.callToActionView
            (call as Button).text = nativeAd.callToAction
        }
        // Attaching the ad comes after every asset view is bound, so the view registers the ad
        // with all its parts in place.
        adView.nativeAd = nativeAd
    }

    private fun refreshAd() {
        // The ad unit id comes from the shared-preferences store rather than a constant.
        val admobNative = appDB.admobNative

        val builder = AdLoader.Builder(this, admobNative)
        val adRouter = TvNativeAdRouter(this, 18)
        builder.forNativeAd(adRouter)


        // Video ads start muted so the remote screen does not play sound unprompted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // On failure only the shimmer is hidden; the placeholder and its shimmer layout
                // remain.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(error)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Warning shown when the device cannot send IR signals; its continue button leads to
     * MainActivity.
     */
    class IRDialog {

        fun showDialog(context: Context?) {
            // A null context throws here because of `!!`.
            val dialog = Dialog(context!!)
            val dialogWindow = ViewHelper.setupDialogWindow(
                dialog,
                Window.FEATURE_NO_TITLE,
                false,
                R.layout.custom_noir_dialog
            )
            val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT, dialogWindow, dialog, R.id.btnContinue) as Button
            CommonUtils.setupIrButton(context, dialog, 3, btnContinue)
        }

        companion object {

            // Continue button: closes the dialog and goes to MainActivity
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, view: View) {
                // Dismisses the dialog and then starts MainActivity from the given context.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }

    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)

        //Ads
        paid = appDB.getproductBought()
        // With paid false and a network present, the shimmer is shown before the load begins,
        // which the failure listener needs.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                // Offline or paid users get the ad container hidden, but only when it exists in
                // this layout and is currently visible.
                if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                    if (binding.llNativeAd != null) {
                        binding.llNativeAd!!.visibility = View.GONE
                    }
                }
            }
        } else {
            if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                if (binding.llNativeAd != null) {
                    binding.llNativeAd!!.visibility = View.GONE
                }
            }
        }

        // Both a null manager and a false hasIrEmitter make the `!= true` test pass, so either
        // case shows the warning; any exception is only printed and setup continues.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // List order sets tab order: "NEC 1" is page 0 and "NEC 2" is page 1.
        val fragmentItemArrayList = java.util.ArrayList<ItemFragment>()

        fragmentItemArrayList.add(ItemFragment(NEC1(), "NEC 1"))

        fragmentItemArrayList.add(ItemFragment(NEC2(), "NEC 2"))

        mViewPager = findViewById(R.id.my_viewpager)

        // With this behaviour only the page on screen reaches the resumed state; the other stays
        // started.
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentItemArrayList)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // A limit of 6 exceeds the two pages, so neither page is torn down when the user swipes
        // away.
        mViewPager?.offscreenPageLimit = 6

        // Tab titles come from the adapter, which takes them from the ItemFragment entries above.
        binding.tabLayout.setupWithViewPager(mViewPager)

    }

    companion object {

        @JvmStatic
        fun onNativeAdLoaded(activity: NECTv, nativeAd: NativeAd) {
            // Static entry that forwards a loaded ad to the given activity instance.
            activity.handleNativeAd(nativeAd)
        }


    }

    /**
     * Replaces the shimmer with the newly loaded ad, first destroying any ad already held so only
     * one is kept at a time.
     */
    private fun handleNativeAd(unifiedNativeAd: NativeAd) {

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (nativeAd != null) {
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }

        }
        // The new ad is stored before the view is built, so onDestroy can release it even if
        // population fails.
        nativeAd = unifiedNativeAd
        val adView = inflater.inflate(
            R.layout.unified_native_yellow,
            null
        ) as NativeAdView

        populateNativeAdExit(unifiedNativeAd, adView)

        // Removing the shimmer before adding the ad view leaves the ad as the placeholder's only
        // child.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(adView)
    }
}
