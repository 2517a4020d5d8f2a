/*
 * Shows a two-page Jensen TV remote with a native ad slot for users who have not bought the
 * product. onCreate reads the purchase flag from app_dbShared. When unpaid and online, it puts a
 * shimmer placeholder into flAdplaceholderaiwa and then requests an ad; a loaded ad replaces the
 * shimmer through the companion's onNativeAdLoaded, and a failed load hides it. It also asks
 * ConsumerIrManager for an IR emitter and shows IRDialog when none is found. The ad on screen is
 * kept in nativeAd and destroyed when a newer ad replaces it or the activity is destroyed.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.JensenTv1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.JensenTv2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import clicks.ViewHelper
import java.util.ArrayList

class JensenTv : AppCompatActivity() {


    lateinit var binding: ActivityAiwaTvBinding
    private var mCIR: ConsumerIrManager? = null
    /**
     * Assigned in the init block below, so the dialog helper exists before onCreate runs.
     */
    private var alert: IRDialog

    private var mViewPager: ViewPager? = null


    /**
     * Set in onCreate from app_dbShared before anything reads it, and it decides whether any ad
     * work happens.
     */
    private var paid: Boolean? = null

    private var appDB: app_dbShared? = null

    /**
     * Holds the ad on screen so it can be destroyed when replaced or in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Destroys the held ad and clears the field before the activity goes away.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    private var shimmerNative: RelativeLayout? = null

    /**
     * Read by the ad failure listener in refreshAd to hide the placeholder.
     */
    fun getShimmerFrameLayoutNative(): ShimmerFrameLayout? {
        return shimmerFrameLayoutNative
    }

    init {
        alert = IRDialog()
    }

    /**
     * Must run before refreshAd, because the failure listener dereferences the shimmer with !! and
     * would throw if it were still null.
     */
    private fun initShimmerNative() {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater

        @SuppressLint("InflateParams") val view: RelativeLayout =
            ViewHelper.inflateView(
                inflater,
                R.layout.shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerNative = view
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        // Clears the slot so it holds only the shimmer while the ad loads.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    public override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * Fills the inflated ad view from the loaded ad. Each optional asset (body, advertiser, media,
     * call to action) is shown as VISIBLE when the ad supplies it and INVISIBLE when it is null.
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
        ) as TextView
        val body = ViewHelper.bindHeadline(nativeAd, headlineView)
        if (body == null) {
            // INVISIBLE rather than GONE: the invisible slots keep
            // their layout space.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.getBodyView() as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.getAdvertiser() == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.getAdvertiserView() as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.getMediaContent() == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.getMediaView(),
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )
        }
        if (nativeAd.getCallToAction() == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.getCallToActionView() as Button).text = nativeAd.getCallToAction()
        }
        // Registers the ad with its view only after every asset view is filled.
        adView.setNativeAd(nativeAd)


    }

    /**
     * Builds a loader for the unit id stored in appDB, so onCreate must set appDB first; a loaded
     * ad is handed to onNativeAdLoaded with this activity.
     */
    private fun refreshAd() {

        val admobNative = appDB!!.admobNative

        val builder = AdLoader.Builder(this, admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(this, unifiedNativeAd)
        }

        // Video ads begin without sound.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()


        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {

            // On failure the shimmer is hidden; otherwise the placeholder would keep animating
            // with no ad.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                getShimmerFrameLayoutNative()!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        })
            .build()

        ViewHelper.loadAdRequest(adLoader)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)


        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()


        appDB = app_dbShared(this)


        paid = appDB!!.getproductBought()

        // Only an unpaid user with a network gets the shimmer and ad request. A paid user, or an
        // unpaid one offline, gets llNativeAd hidden if it is showing.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null) {
                    if (binding.llNativeAd!!.visibility == View.VISIBLE) {
                        binding.llNativeAd!!.visibility = View.GONE
                    }
                }
            }

        } else {
            if (binding.llNativeAd != null) {
                if (binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd!!.visibility = View.GONE
                }
            }
        }



        // The safe call makes a missing service count like a missing emitter. For example, on a
        // device with no IR blaster hasIrEmitter returns false, false != true holds, and the
        // dialog opens. Exceptions are printed, and the screen still builds.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }



        // Each ItemFragment pairs a remote page with a title string, and the list order sets the
        // page order.
        val list = ArrayList<ItemFragment>()
        list.add(ItemFragment(JensenTv1(), "JENSEN UNIVERSAL"))
        list.add(ItemFragment(JensenTv2(), "JENSEN 1"))


        mViewPager = findViewById<View>(R.id.my_viewpager) as ViewPager?

        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // The limit of 6 is above the two pages, so both stay alive while the user swipes.
        mViewPager?.offscreenPageLimit = 6
        // The tabs follow the pager, and selecting one changes the page.
        binding.tabLayout.setupWithViewPager(mViewPager)


    }


    companion object {
        /**
         * Runs from the loader callback. If the activity is already destroyed, the ad is destroyed
         * and dropped. Otherwise any earlier ad is destroyed, the new one is stored, bound into a
         * freshly inflated view, and shown.
         */
        fun onNativeAdLoaded(activity: JensenTv, ad: NativeAd) {
            if (activity.isDestroyed) {
                ad.destroy()
                return
            }

            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            if (activity.nativeAd != null) {
                activity.nativeAd!!.destroy()
            }
            activity.nativeAd = ad
            val adView: NativeAdView =
                inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView

            activity.populateNativeAdExit(ad, adView)
            // Removes the shimmer or an earlier ad view, so the slot shows just this ad.
            activity.binding.flAdplaceholderaiwa.removeAllViews()
            activity.binding.flAdplaceholderaiwa.addView(adView)


        }
    }

    class IRDialog {

        /**
         * Needs a non-null context, which the !! enforces. It builds an untitled dialog from
         * custom_noir_dialog with a transparent background and passes its continue button to
         * RemoteBindings.
         */
        fun showDialog(context: Context?) {
            // Show a dialog box
            val dialog = Dialog(context!!)

            RemoteBindings.showDialogOnClick(
                context,
                dialog,
                28,
                ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                    dialog,
                    R.id.btnContinue
                ) as Button
            )

        }

        companion object {
            // Click handler of the dialog's continue button
            @JvmStatic
            fun onContinueClicked(
                context: Context,
                dialog: Dialog,
                view: View
            ) {
                // Dismisses the dialog and opens MainActivity.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }

    }
}
