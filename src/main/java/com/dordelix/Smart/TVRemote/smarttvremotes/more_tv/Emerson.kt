/*
 * Shows two remote-control pages, "EMERSON 1" and "EMERSON 2", as tabs. For users who have not
 * bought the product and are online, it also fills a native ad slot. onCreate reads the purchase
 * flag, puts a shimmer placeholder in flAdplaceholderaiwa and starts an AdLoader request. A loaded
 * ad goes through populateLoadedAd, which fills a NativeAdView via populateNativeAdExit and swaps
 * it in for the placeholder; a failed load only hides the shimmer. The nativeAd field owns the ad
 * now on screen and is destroyed when a newer ad replaces it or when the activity ends.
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
import com.dordelix.Smart.TVRemote.fragments.Emerson2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Emerson1
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Emerson : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    private var appDB: app_dbShared? = null
    /**
     * Set once in onCreate and read there with !!, so getproductBought must not return null or
     * onCreate throws before the pager is built.
     */
    private var paid: Boolean? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * At most one ad is held here, since populateLoadedAd destroys the previous one before storing
     * a new one.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad's resources while the activity still exists; clearing the field keeps it
        // from being destroyed a second time.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private var alert = IRDialog()

    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null

    @SuppressLint("UseCompatTextViewDrawableApis", "WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(
            this@Emerson,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()
        // The ad path runs only when the user is unpaid and the network is available; both other
        // cases just hide llNativeAd if it is visible.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Emerson)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else {
            if (binding.llNativeAd != null && binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }
        try {
            // Warn the user when the device has no infrared emitter
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@Emerson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The order of this list sets the tab order, and each ItemFragment's title becomes its tab
        // label.
        val ls = java.util.ArrayList<ItemFragment>()
        val emerson1 = Emerson1()
        val emerson2 = Emerson2()


        ls.add(ItemFragment(emerson1, "EMERSON 1"))
        ls.add(ItemFragment(emerson2, "EMERSON 2"))


        mViewPager = findViewById(R.id.my_viewpager) as ViewPager?
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, ls)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // Six is above the two pages, so neither page is destroyed when the user swipes between
        // them.
        mViewPager?.offscreenPageLimit = 6
        // This must follow setting the adapter, because the tabs are built from the adapter's
        // pages and titles.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


    class IRDialog {

        /**
         * The context must be non-null, because Dialog(context!!) throws on null.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            val window = ViewHelper.setupDialogWindow(
                dialog,
                Window.FEATURE_NO_TITLE,
                false,
                R.layout.custom_noir_dialog
            )
            RemoteBindings.showDialogOnClick(
                context,
                dialog,
                20,
                ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    window,
                    dialog,
                    R.id.btnContinue
                ) as Button?
            )
        }

        fun onContinueClicked(context: Context, dialog: Dialog?, view: View) {
            ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
        }
    }

    @SuppressLint("Recycle")
    private fun initShimmerNative() {
        // The view is inflated without a parent and gets its layout params when it is added to
        // flAdplaceholderaiwa below.
        shimmerNative = ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout?
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        // refreshAd's failure listener dereferences shimmerFrameLayoutNative with !!, so this
        // method must run before refreshAd, as onCreate does.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    @SuppressLint("SetTextI18n")
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
        if (ViewHelper.bindHeadline(nativeAd, ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView) == null) {
            // INVISIBLE, rather than GONE, keeps the slot's
            // layout space.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }

        // Advertiser, media and call-to-action are checked separately, so any mix of missing
        // assets still keeps the layout's shape.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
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
        // This comes last so the ad is attached only after every asset view has been assigned and
        // filled.
        adView.setNativeAd(nativeAd)
    }
    @SuppressLint("UseRequireInsteadOfGet")
    private fun refreshAd() {
        // appDB is set in onCreate before this call, so the !! holds on the path onCreate takes.
        val adUnitId = appDB!!.admobNative

        val builder = AdLoader.Builder(this, adUnitId)
            .forNativeAd {
                populateLoadedAd(it)
            }

        // Video ads start muted; the options apply to every native ad this loader returns.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        // Only failure is handled here; a successful load arrives through the forNativeAd callback
        // above.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // On failure the shimmer view is hidden but stays in the placeholder, so the slot
                // shows nothing.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(error)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    private fun populateLoadedAd(unifiedNativeAd: NativeAd) {
        // The ad can arrive after the activity is gone; destroying it here releases it without
        // touching binding.
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The previous ad is destroyed before the new one is stored, so replacing an ad never
        // leaves an old one alive.
        nativeAd?.destroy()
        nativeAd = unifiedNativeAd
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)

        // removeAllViews drops the shimmer placeholder, or an earlier ad view, before the new ad
        // view is shown.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(adView)
    }

    companion object {
        @JvmStatic
        fun onNativeAdLoaded(emerson: Emerson, ad: NativeAd) {
            emerson.populateLoadedAd(ad)
        }
    }

}
