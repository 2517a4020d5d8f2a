/*
 * Shows a tabbed set of Haier remote pages in a ViewPager and, for users who have not paid, a
 * native ad above them. onCreate reads the paid flag from app_dbShared. If the user has not paid
 * and the network is up, it puts a shimmer placeholder in the ad container and starts an AdLoader.
 * onNativeAdLoaded later swaps the placeholder for the filled ad view, and nativeAd keeps that ad
 * until it is replaced or the activity is destroyed. onCreate also checks for an IR emitter and
 * shows IRDialog when none is found.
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
import app.clicks2.RemoteBindings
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
import com.dordelix.Smart.TVRemote.fragments.Haier7
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier10
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier11
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier12
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier13
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier4
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier5
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier6
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier8
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier9
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * The activity uses the Aiwa TV binding layout. Its ad container is flAdplaceholderaiwa, which
 * both the shimmer and the loaded ad replace in turn.
 */
class Haier : AppCompatActivity() {
    private var mViewPager: ViewPager? = null
    private var mCIR: ConsumerIrManager? = null
    /**
     * This is set first thing in onCreate. initShimmerNative and onNativeAdLoaded both touch it,
     * so they must not run before onCreate.
     */
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * One dialog helper is made per activity. It is used only when no IR emitter is found.
     */
    private val alert = IRDialog()
    private var appDB: app_dbShared? = null
    private var shimmerNative: RelativeLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Holds the ad now on screen so it can be destroyed when a newer ad arrives or in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad before the activity goes away. Clearing the field stops a late use of a
        // destroyed ad.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Stays null until onCreate reads it from app_dbShared. Nothing reads it before then.
     */
    private var paid: Boolean? = null

    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing the container first means a second call replaces the placeholder instead of
        // stacking another one.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        // Shimmer runs until onNativeAdLoaded removes the view or a failed load hides it.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Fills the inflated ad view from the ad. Each optional asset (body, advertiser, media, call
     * to action) is checked for null. If present, it is bound and made VISIBLE. If absent, it is
     * made INVISIBLE. For example, an ad with no advertiser keeps an empty, invisible advertiser
     * slot.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, unifiedNativeAdView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            unifiedNativeAdView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView

        val headlineView = ViewHelper.bindMediaAndCallToAction(
            unifiedNativeAdView,
            mediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView

        // A missing asset is made INVISIBLE, so it keeps its space and the ad layout
        // does not shift.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(unifiedNativeAdView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, unifiedNativeAdView.bodyView as TextView, unifiedNativeAdView, View.VISIBLE)
        }

        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(unifiedNativeAdView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, unifiedNativeAdView.advertiserView as TextView, unifiedNativeAdView, View.VISIBLE)
        }

        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(unifiedNativeAdView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                unifiedNativeAdView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                unifiedNativeAdView,
                View.VISIBLE
            )
        }

        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(unifiedNativeAdView, View.INVISIBLE)
        } else {
            (unifiedNativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }

        // This is done last, after every asset view is set up, so the ad is attached to a view
        // that is already complete.
        unifiedNativeAdView.nativeAd = nativeAd
    }

    /**
     * The ad unit id comes from appDB, so this needs onCreate to have created appDB first.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd(TvNativeAdRouter(this, 8))

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Only the shimmer frame is hidden here. This relies on initShimmerNative having
                // run first, which onCreate ensures by calling it just before refreshAd.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onBackPressed() {
        // Only passes through to the default back behaviour.
        super.onBackPressed()
    }

    /**
     * Order matters. The binding is inflated first, then appDB, because the ad steps that follow
     * read both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)

        paid = appDB!!.getproductBought()
        // Paid users never request an ad. They fall through to hiding the ad row.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Haier)) {
                initShimmerNative()
                refreshAd()
            } else {
                // llNativeAd is nullable in the binding, so the safe call skips layouts that do
                // not have it. The row is hidden when offline so that no empty ad space shows.
                if (binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }

        } else {
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }
        // If the IR service is unavailable, mCIR is null, which counts as no emitter; the dialog
        // is shown and the remote pages still load.
        try {
            mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@Haier)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The list order is the tab order. Titles do not follow class numbers; for example,
        // Haier12 is shown as "Haier-9" and Haier9 as "Haier-L32b1120c".
        val adapter = ArrayList<ItemFragment>()
        adapter.add(ItemFragment(Haier1(), "Haier-1"))
        adapter.add(ItemFragment(Haier2(), "Haier-2"))
        adapter.add(ItemFragment(Haier3(), "Haier-3"))
        adapter.add(ItemFragment(Haier4(), "Haier-4"))
        adapter.add(ItemFragment(Haier5(), "Haier-5"))
        adapter.add(ItemFragment(Haier6(), "Haier-6"))
        adapter.add(ItemFragment(Haier7(), "Haier-7"))
        adapter.add(ItemFragment(Haier8(), "Haier-8"))
        adapter.add(ItemFragment(Haier12(), "Haier-9"))
        adapter.add(ItemFragment(Haier13(), "Haier-10"))
        adapter.add(ItemFragment(Haier9(), "Haier-L32b1120c"))
        adapter.add(ItemFragment(Haier10(), "Haier-TN201AUV"))
        adapter.add(ItemFragment(Haier11(), "Haier-TV131AUV"))

        mViewPager = findViewById(R.id.my_viewpager)
        // With this behaviour only the page on screen reaches RESUMED. The other created pages
        // stay at STARTED.
        val mPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, adapter)
        mViewPager?.adapter = mPagerAdapter
        mViewPager?.currentItem = 0
        // Keeps up to six pages on each side alive. Starting at page 0 of 13, pages 0 to 6 are
        // created.
        mViewPager?.offscreenPageLimit = 6
        // The tabs are built from the pager's adapter, so they follow the same order as the list
        // above.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    /**
     * Shows the no-IR-emitter warning as a dialog with no title, a transparent background and the
     * custom_noir_dialog layout.
     */
    class IRDialog {
        fun showDialog(activity: Context?) {
            // A null context throws here, before any dialog is built.
            val dialog = Dialog(activity!!)
            // The btnContinue button returned from the window setup is handed to RemoteBindings
            // together with the dialog.
            RemoteBindings.showDialogOnClick(
                activity,
                dialog,
                23,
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
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onNativeAdLoaded(activity: Haier, nativeAd: NativeAd) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            activity.nativeAd?.destroy()
            activity.nativeAd = nativeAd

            val unifiedNativeAdView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            activity.populateNativeAdExit(nativeAd, unifiedNativeAdView)
            activity.binding.flAdplaceholderaiwa.removeAllViews()
            activity.binding.flAdplaceholderaiwa.addView(unifiedNativeAdView)
        }
    }
}
