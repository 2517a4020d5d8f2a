/*
 * Runs a Sylvania TV remote screen with two remote pages under tabs. Users who have not paid also
 * see a native ad when a network is available. In `onCreate` the shimmer placeholder is put into
 * the ad slot first, and then `refreshAd` starts loading. A loaded ad goes through the companion's
 * `onNativeAdLoaded` and `showNativeAd`, which swap the shimmer for a filled `NativeAdView` and
 * keep the ad in `nativeAd`, where it is destroyed when replaced or in `onDestroy`. If the device
 * reports no IR emitter, `IRDialog` is shown, and its continue button leads to `MainActivity`.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sylvania1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sylvania2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.dialog.CommonUtils
import clicks.ViewHelper

class Sylvania : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Set in `onCreate` from the stored purchase flag before anything reads it, because `onCreate`
     * unwraps it with `!!`.
     */
    private var paid: Boolean? = null
    private lateinit var appDB: app_dbShared

    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad currently attached to the screen, owned by this activity. `showNativeAd` destroys the
     * previous one before storing a new one, and `onDestroy` destroys the last one.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held ad before the activity is torn down, so a displayed ad is not left alive
     * after the screen is gone.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Created by `initShimmerNative`. The failure listener in `refreshAd` unwraps it with `!!`, so
     * `refreshAd` must run after `initShimmerNative`, which is the order `onCreate` uses.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var mViewPager: ViewPager? = null

    //IR emitter
    private var mCIR: ConsumerIrManager? = null


    private val alert = IRDialog()
    /**
     * Clears the ad slot and puts the shimmer layout there with its animation running. It stays
     * until `showNativeAd` clears the slot or a failed load hides the shimmer frame.
     */
    private fun initShimmerNative() {
        shimmerNative =
            ViewHelper.inflateView(
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
                R.layout.shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Fills the inflated ad view from the ad's assets. A missing asset is set to `INVISIBLE`
     * rather than `GONE`, so the layout keeps its space.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView

        // Optional assets that the ad doesn't provide are hidden.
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
        // This is called last, after every asset view has been bound, so the ad is registered with
        // a fully populated view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests one native ad for the unit id stored in `appDB`, with video starting muted. Success
     * is routed through `onNativeAdLoaded`. Failure only hides the shimmer frame, and its
     * container stays in the slot.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB.admobNative)

        // Passes this activity so the callback can check whether the screen was destroyed before
        // the load finished.
        builder.forNativeAd { nativeAd -> onNativeAdLoaded(this, nativeAd) }

        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(
            this@Sylvania,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        appDB = app_dbShared(this)
        paid = appDB.getproductBought()
        // The ad is requested only when the user has not paid and a network is available. For
        // example, if paid is true, or there is no network, no request is made and `llNativeAd` is
        // hidden if it is visible.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Sylvania)) {
                initShimmerNative()
                refreshAd()
            } else {
                // `llNativeAd` is nullable in the binding, so the view may be missing from some
                // layout variants, and it is checked before use.
                if (binding.llNativeAd != null) {
                    if (binding.llNativeAd!!.visibility == View.VISIBLE) {
                        binding.llNativeAd?.visibility = View.GONE
                    }
                }
            }
        } else {
            if (binding.llNativeAd != null) {
                if (binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        }

        //IR emitter
        try {
            // On a device without the IR service, the cast gives null, which counts as no emitter,
            // so the dialog appears, and the pager setup below still runs.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                alert.showDialog(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Each `ItemFragment` pairs a page with the title that `setupWithViewPager` below turns
        // into a tab.
        val fragments = ArrayList<ItemFragment>()
        fragments.add(ItemFragment(Sylvania1(), "SYLVANIA 1"))
        fragments.add(ItemFragment(Sylvania2(), "SYLVANIA 2"))
        mViewPager = findViewById<ViewPager>(R.id.my_viewpager)
        // With `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT`, only the visible page is resumed. An
        // offscreen limit of 6, with two pages, keeps both pages alive.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    class IRDialog {

        /**
         * A null context throws at `context!!`. In `onCreate` that call sits inside the try block,
         * so the exception is printed and the pager setup still runs.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            val btnContinue = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                dialog,
                R.id.btnContinue
            ) as Button
            // The button is wired by `CommonUtils`. The continue handler below closes the dialog
            // and opens `MainActivity`.
            CommonUtils.setupIrButton(context, dialog, 19, btnContinue)
        }

        companion object {

            // Click handler of the dialog's continue button.
            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                // Closes the dialog and then opens `MainActivity` from the given context.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    companion object {

        /**
         * An ad can arrive after the activity is destroyed. In that case it is destroyed at once
         * and never attached to the dead screen.
         */
        fun onNativeAdLoaded(aiwaActivity: Sylvania, ad: NativeAd) {
            if (aiwaActivity.isDestroyed) {
                ad.destroy()
                return
            }
            showNativeAd(aiwaActivity, ad)
        }

        /**
         * Destroys any ad already shown before keeping the new one. It then inflates a fresh ad
         * view, fills it, and replaces whatever is in the ad slot.
         */
        private fun showNativeAd(aiwaActivity: Sylvania, ad: NativeAd) {
            val inflater = aiwaActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (aiwaActivity.nativeAd != null) {
                aiwaActivity.nativeAd!!.destroy()
            }
            aiwaActivity.nativeAd = ad

            val adView = inflater.inflate(
                R.layout.unified_native_yellow, null
            ) as NativeAdView

            aiwaActivity.populateNativeAdExit(ad, adView)
            // This removes the shimmer view that `initShimmerNative` added, or an earlier ad view,
            // so the slot holds only one child.
            aiwaActivity.binding.flAdplaceholderaiwa.removeAllViews()
            aiwaActivity.binding.flAdplaceholderaiwa.addView(adView)
        }
    }
}
