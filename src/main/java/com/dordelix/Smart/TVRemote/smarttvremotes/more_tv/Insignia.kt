/*
 * Shows a four-tab remote screen whose pages are fragments in a ViewPager, with a native ad above
 * the tabs for users who have not bought the product. onCreate reads the purchase flag from
 * app_dbShared. When the flag is false and the network is up, it puts a shimmer placeholder in
 * flAdplaceholderaiwa and then requests an ad. When the ad arrives, onNativeAdLoaded replaces the
 * placeholder with a filled NativeAdView, and onDestroy releases that ad. Separately, IRDialog is
 * shown when the device reports no IR emitter.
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
import clicks.ViewHelper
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia4
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Insignia : AppCompatActivity() {
    private var mViewPager: ViewPager? = null

    /**
     * Created together with the activity and holds no state, so one instance serves every
     * showDialog call.
     */
    private val alert = IRDialog()
    lateinit var binding: ActivityAiwaTvBinding

    private var appDB: app_dbShared? = null
    /**
     * Holds the ad currently on screen so it can be destroyed when a newer ad replaces it or when
     * the activity ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerNative: RelativeLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    private var mCIR: ConsumerIrManager? = null
    private var paid: Boolean? = null

    /**
     * Must run after binding is set and before refreshAd, because the failure listener there
     * dereferences shimmerFrameLayoutNative with !!. It clears any earlier content from the
     * placeholder before adding the shimmer.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * An optional asset that is null is hidden with INVISIBLE, so it keeps its space in the
     * layout. Otherwise the asset is bound and made VISIBLE.
     */
    private fun populateNativeAdExit(ad: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )

        // Whether the body is hidden or bound depends on whether bindHeadline returns null. The
        // call-to-action view found by bindMediaAndCallToAction is passed to bindHeadline as its
        // TextView.
        if (ViewHelper.bindHeadline(ad, ViewHelper.bindMediaAndCallToAction(
                adView, mediaView as MediaView, R.id.ad_call_to_action,
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
        ) == null
        ) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(ad, adView.bodyView as TextView, adView, View.VISIBLE)
        }
        if (ad.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(ad, adView.advertiserView as TextView, adView, View.VISIBLE)
        }
        if (ad.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                ad, adView, View.VISIBLE)
        }
        if (ad.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = ad.callToAction
        }
        // The ad is assigned after all asset views are registered on adView.
        adView.nativeAd = ad
    }

    /**
     * The ad unit comes from appDB, so onCreate must create appDB first. Video ads start muted. On
     * failure only the shimmer is set to GONE, and the placeholder stays in place.
     */
    private fun refreshAd() {
        val adLoader = AdLoader.Builder(this,
            appDB!!.admobNative).forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(unifiedNativeAd)
        }.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(
            VideoOptions.Builder().setStartMuted(true).build()
        ).build()).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }
    /**
     * An ad that loads after the activity is destroyed is released at once instead of being shown.
     * Otherwise the previous ad is destroyed before the new one is stored, so only one ad is held
     * at a time.
     */
    fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        nativeAd = unifiedNativeAd
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        // Removing all views also removes the shimmer placeholder that initShimmerNative added.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(adView)
    }
    override fun onBackPressed() {
        super.onBackPressed()

    }

    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)


        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // The purchase flag is read once, so buying the product while the screen is open does not
        // hide the ad until the activity is recreated.
        paid = appDB!!.getproductBought()
        if (!paid!!){
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            }else{
                // llNativeAd is nullable in the binding, so it is checked before it is hidden. The
                // same hiding happens both when the device is offline and when the product is paid
                // for.
                if (binding.llNativeAd!=null && binding.llNativeAd!!.visibility==View.VISIBLE){
                    binding.llNativeAd!!.visibility = View.GONE

                }
            }

        }else{
            if (binding.llNativeAd!=null && binding.llNativeAd!!.visibility==View.VISIBLE){
                binding.llNativeAd!!.visibility = View.GONE

            }

        }
        try {
            // A missing service and a device that reports no emitter both lead to the dialog. An
            // exception here is only printed, and setup continues with the tabs.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                // The dialog is shown when there is no service or it reports no emitter.
                alert.showDialog(this)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        // Each ItemFragment pairs a page fragment with its tab title, and the list order gives the
        // tab order.
        val fragmentArrayList: ArrayList<ItemFragment> = ArrayList()
        fragmentArrayList.add(ItemFragment(Insignia1(), "INSIGNIA 1"))
        fragmentArrayList.add(ItemFragment(Insignia2(), "INSIGNIA 2"))
        fragmentArrayList.add(ItemFragment(Insignia3(), "INSIGNIA 3"))
        fragmentArrayList.add(ItemFragment(Insignia4(), "INSIGNIA 4"))
        mViewPager = findViewById<View>(R.id.my_viewpager) as ViewPager?
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentArrayList)
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // The limit of 6 is above the four pages, so all pages stay created. Under
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
        mViewPager?.offscreenPageLimit = 6
        // Links the tabs to the pager so that choosing a tab and swiping between pages stay in
        // step.
        binding.tabLayout.setupWithViewPager(mViewPager)

    }

    // Shown when the device has no IR emitter
    class IRDialog {
        /**
         * Builds a dialog from custom_noir_dialog with no title and a transparent background. Its
         * btnContinue button is passed to RemoteBindings.showDialogOnClick. A null context throws
         * at the !!.
         */
        fun showDialog(mActivity: Context?) {

            val dialog = Dialog(mActivity!!)

            RemoteBindings.showDialogOnClick(mActivity, dialog, 26, ViewHelper.applyDialogBackground(
                Color.TRANSPARENT, ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog), dialog, R.id.btnContinue
            ) as Button)

        }

        companion object {
            @JvmStatic
            fun onContinueClicked(mActivity: Context?, dialog: Dialog, view: View?) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", mActivity!!, MainActivity::class.java)
            }
        }
    }
}
