/*
 * Hosts a tabbed remote screen with two Orion pages and, for users who have not bought the
 * product, a native ad above them. onCreate sets up the view binding first, reads the purchase
 * flag from app_dbShared, and when the device is online it shows a shimmer placeholder before
 * requesting an ad. Otherwise the ad area is hidden. A loaded ad replaces the placeholder in
 * flAdplaceholderaiwa and is kept in nativeAd, so it can be destroyed later. onCreate then checks
 * ConsumerIrManager and shows IRDialog when no IR emitter is found.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orion1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orion2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.dialog.CommonUtils
import clicks.ViewHelper

class OrionTv : AppCompatActivity() {

  /**
   * Null until onCreate; it also stays null when the system returns no IR service.
   */
  private var mCIR: ConsumerIrManager? = null
  private val alert: IRDialog = IRDialog()
  /**
   * The ad on screen now; it is destroyed when a newer ad replaces it and in onDestroy.
   */
  private var nativeAd: NativeAd? = null

  override fun onDestroy() {
    nativeAd?.destroy()
    nativeAd = null
    super.onDestroy()
  }

  private var paid: Boolean? = null
  private var mViewPager: ViewPager? = null
  lateinit var binding: ActivityAiwaTvBinding
  private var shimmerNative: RelativeLayout? = null
  var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    private set

  private var appDB: app_dbShared? = null

  /**
   * Must run after binding is assigned and before refreshAd, because the ad failure listener
   * dereferences shimmerFrameLayoutNative with !!.
   */
  private fun initShimmerNative() {
    shimmerNative = ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
    shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
    binding.flAdplaceholderaiwa.removeAllViews()
    binding.flAdplaceholderaiwa.addView(shimmerNative)
    shimmerFrameLayoutNative!!.startShimmer()
  }

  /**
   * Each optional asset (body, advertiser, media, call to action) is set to INVISIBLE when its
   * value is null, which keeps its layout space; otherwise it is bound and made visible.
   */
  private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
    val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
    val headlineTextView = ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
    val body = ViewHelper.bindHeadline(nativeAd, headlineTextView)
    
    // body is whatever ViewHelper.bindHeadline returns; a null result hides the body view.
    if (body == null) {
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
      ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
    }
    if (nativeAd.callToAction == null) {
      ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
    } else {
      (adView.callToActionView as Button).text = nativeAd.callToAction
    }
    // Called after every asset view is filled in, so the ad is attached to a fully populated view.
    adView.setNativeAd(nativeAd)
  }

  private fun refreshAd() {
    val admobNativeId = appDB!!.getAdmobNative()
    val builder = AdLoader.Builder(this, admobNativeId)
    builder.forNativeAd { unifiedNativeAd ->
      if (isDestroyed) {
        unifiedNativeAd.destroy()
        return@forNativeAd
      }
      val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      // Releases the previous ad before the field is overwritten, so only one ad is held at a
      // time.
      nativeAd?.destroy()
      nativeAd = unifiedNativeAd
      val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
      populateNativeAdExit(unifiedNativeAd, adView)
      // Clears the shimmer placeholder so the ad view is the only child.
      binding.flAdplaceholderaiwa.removeAllViews()
      binding.flAdplaceholderaiwa.addView(adView)
    }
    // Video ads start muted.
    val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
    val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
    builder.withNativeAdOptions(nativeAdOptions)

    val adLoader = builder
            .withAdListener(object : AdListener() {
              override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure the shimmer is hidden, but the ad container itself stays in the
                // layout.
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
    Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
    appDB = app_dbShared(this)
    paid = appDB!!.getproductBought()

    // For example, when paid is true no ad request is made and llNativeAd is hidden.
    if (!paid!!) {
      if (Constants.isNetworkAvailable(this)) {
        initShimmerNative()
        refreshAd()

      } else {
        if (binding.llNativeAd?.visibility == View.VISIBLE) binding.llNativeAd?.visibility = View.GONE
      }
    } else {
      if (binding.llNativeAd?.visibility == View.VISIBLE) binding.llNativeAd?.visibility = View.GONE
    }

    // Warn the user when the device has no IR emitter
    try {
      mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
      if (mCIR?.hasIrEmitter() != true) {
        alert.showDialog(this@OrionTv)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    val fragmentList = ArrayList<ItemFragment>()
    fragmentList.add(ItemFragment(Orion1(), "ORION 1"))
    fragmentList.add(ItemFragment(Orion2(), "ORION 2"))
    mViewPager = findViewById(R.id.my_viewpager)
    // With this behaviour only the visible page reaches the resumed state.
    val mAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList)
    mViewPager?.adapter = mAdapter
    mViewPager?.currentItem = 0
    // A limit of 6 is larger than the two pages, so both pages stay alive while the user swipes.
    mViewPager?.offscreenPageLimit = 6
    binding.tabLayout.setupWithViewPager(mViewPager)

  }

  /**
   * Builds a titleless dialog with a transparent background; its continue button closes the dialog
   * and opens MainActivity.
   */
  class IRDialog {
    fun showDialog(context: Context?) {
      // Throws if context is null.
      val dialog = Dialog(context!!)
      val dialogWindow = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
      val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT, dialogWindow, dialog, R.id.btnContinue) as Button
      CommonUtils.setupIrButton(context, dialog, 7, btnContinue) { 
        dismissDialogAndOpenMain(context, dialog)
      }
    }

    private fun dismissDialogAndOpenMain(context: Context, dialog: Dialog) {
      ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
    }
  }
}
