/*
 * Shows an infrared remote screen for two Aiwa TV models as swipeable tabs, warns when the device
 * has no IR emitter, and shows a native ad to users who have not bought the product. onCreate
 * reads the purchase flag from app_dbShared; when it is false and the network is up,
 * initShimmerNative puts a shimmer placeholder into flAdplaceholderaiwa and then refreshAd starts
 * the ad request. A loaded ad goes through the companion's onNativeAdLoaded, which fills an ad
 * view and swaps it in for the placeholder. The nativeAd field is shared by these steps and
 * released in onDestroy.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AiwaModel_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AiwaModel_2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import clicks.ViewHelper
import app.clicks2.RemoteBindings
import listeners.AdLoadedListener

import java.util.ArrayList

class Aiwa_Tv : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding

    private var shimmerNative: RelativeLayout? = null
    /**
     * Holds the ad currently on screen; onNativeAdLoaded destroys the old one before storing a new
     * one, so at most one is kept.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var mViewPager: ViewPager? = null
    private var mCIR: ConsumerIrManager? = null
    /**
     * Only shown when no IR emitter is found in onCreate.
     */
    private val alert: IRDialog = IRDialog()
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null

    /**
     * Read by the ad failure listener in refreshAd; only initShimmerNative assigns it.
     */
    var  shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()


        // The stored purchase flag chooses the branch below: paid users and offline users get the
        // ad container hidden, and no request is made.
        appDB = this@Aiwa_Tv.let { com.dordelix.Smart.TVRemote.smartv_db.app_dbShared(it) }
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Aiwa_Tv)) {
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

        try {
            // getSystemService returns null where the IR service is missing; the nullable cast and
            // the elvis default turn that into false, so the warning dialog is shown instead of
            // crashing.
            mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasEmitter = mCIR?.hasIrEmitter() ?: false

            if (!hasEmitter) {
                alert.showDialog(this)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each ItemFragment pairs a model fragment with its tab title; page 0, the generic model,
        // opens first.
        val fragments: ArrayList<ItemFragment> = ArrayList()
        fragments.add(ItemFragment(AiwaModel_1(), "AIWA GENERIC"))
        fragments.add(ItemFragment(AiwaModel_2(), "AIWA LCT2060"))
        mViewPager = findViewById(R.id.my_viewpager)
        val viewPagerAdapter =
            ViewPagerAdapter(this.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 is more than the two pages, so both pages are kept alive once created.
        mViewPager?.offscreenPageLimit = 6
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

 /**
  * Nested rather than inner, so it keeps no reference to the activity and takes a context on each
  * call; a null context throws at the !! below.
  */
 class IRDialog {
    fun showDialog(activity: Context?) {
        val dialog = Dialog(activity!!)
        RemoteBindings.showDialogOnClick(activity,dialog,10,
            ViewHelper.applyDialogBackground(Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog,Window.FEATURE_NO_TITLE,false,R.layout.custom_noir_dialog),
                dialog,R.id.btnContinue) as Button?)

    }

    companion object {
        @JvmStatic
        fun onContinueClicked(activity: Context, dialog: Dialog, view: View) {
            ViewHelper.dismissAndStartActivity(dialog, "\$dialog", activity, MainActivity::class.java)
          }
    }
}

    private fun refreshAd() {
        // The ad unit id comes from app_dbShared.admobNative.
        val builder = AdLoader.Builder(this@Aiwa_Tv, appDB!!.admobNative)
        builder.forNativeAd(AdLoadedListener(this@Aiwa_Tv,25))

        val videoOptions =
            VideoOptions.Builder()
                .setStartMuted(true)
                .build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader =
            builder.withAdListener(object : AdListener() {
                // Uses shimmerFrameLayoutNative with !!, so initShimmerNative must run before
                // refreshAd, as onCreate does; otherwise a failed load throws.
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                    super.onAdFailedToLoad(p0)
                }
            }).build()

        ViewHelper.loadAdRequest(adLoader)

    }

    /**
     * Inflates the placeholder with no parent and clears the container before adding it, so
     * repeated calls do not stack placeholders.
     */
    private fun initShimmerNative() {
        shimmerNative =
            ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
                R.layout.shimmer_layout_native,null,"null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Each optional asset (body, advertiser, media, call to action) is made INVISIBLE rather than
     * GONE when missing, so it keeps its space and the layout does not shift. setNativeAd is
     * called last, after every asset view is bound.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView,R.id.ad_headline,
            R.id.ad_advertiser,R.id.ad_body,R.id.ad_media) as MediaView
        // The body is hidden whenever ViewHelper.bindHeadline returns null for the headline and
        // call-to-action views; otherwise the body text is bound and shown.
        if (ViewHelper.bindHeadline(nativeAd,ViewHelper.bindMediaAndCallToAction(adView,
                mediaView,
                R.id.ad_call_to_action,
                "null cannot be cast to non-null type android.widget.TextView") as TextView) == null) {
            ViewHelper.setBodyVisibility(adView,View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd,
                adView.bodyView as TextView,adView,
                View.VISIBLE)
        }
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView,View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd,
                adView.advertiserView as TextView,adView,
                View.VISIBLE)
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView,View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,adView,
                View.VISIBLE)
        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView,View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)
    }

    companion object {
        /**
         * Receives a newly loaded ad and frees the previous one first, so replaced ads are not
         * leaked. removeAllViews then drops whatever was in the container, normally the shimmer
         * placeholder, before the filled unified_native_yellow view is added.
         */
        fun onNativeAdLoaded(activity: Aiwa_Tv, nativeAd: NativeAd) {
            val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            activity.nativeAd?.destroy()
            activity.nativeAd = nativeAd
            val adView =
                layoutInflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            activity.populateNativeAdExit(nativeAd, adView)
            activity.binding.flAdplaceholderaiwa.removeAllViews()
            activity.binding.flAdplaceholderaiwa.addView(adView)
        }
    }
}
