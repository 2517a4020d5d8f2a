/*
 * Drives an infrared remote screen for a set-top box: each IR key listener converts its stored hex
 * code with MyConsumerIrManagerBase.hex2dec, splits the result at the first comma into a carrier
 * frequency and a list of cycle counts, and passes both to transmitIR. transmitIR turns the counts
 * into microsecond pulses with getTransmission and sends them through the system
 * ConsumerIrManager, or through ConsumerIrManagerCompat when the maker is HTC. onCreate must run
 * first, because it sets binding and appDB, wires the listeners, and shows IRDialog when no
 * emitter is found. When no product has been bought and the network is up, initShimmerNative puts
 * a loading placeholder in flAdplaceholder, and refreshAd then swaps in a native ad that nativeAd
 * keeps until a newer ad or onDestroy frees it. Power and mute keep toggle flags, while each
 * volume tap sends once through a short-lived Timer.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_htc.MyConsumerIrManagerBase
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.Timer
import java.util.TimerTask

/**
 * The layout comes from ActivityMainRemoteBinding, so binding must be assigned before any listener
 * or ad method touches a view. Most sends go through the same two steps: hex2dec on a code field,
 * then transmitIR with the split result.
 */
class Reliance_STB : AppCompatActivity() {
    /**
     * Starts true, so the first power tap takes the else branch and sets it false. Both branches
     * send the same powerOn code, so the flag records tap parity, not a state read back from the
     * box.
     */
    private var isPower: Boolean = true
    /**
     * Uses the same toggle pattern as isPower: both branches send the mute code, and the flag
     * flips on each tap, starting from false.
     */
    private var isMutedd: Boolean = false
    /**
     * Only this class can change it: a volume tap sets it. The volume timers keep their own
     * pending flag.
     */
    var fingerDown: Boolean = true
        private set
    /**
     * One IRDialog instance serves both the startup emitter check and the power-key check, but
     * each showDialog call builds and shows a new Dialog.
     */
    private val alert = IRDialog()

    /**
     * Set in onCreate. refreshAd and transmitIR dereference it with !!, so neither may run before
     * onCreate has assigned it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read only in the paid branch of onCreate, where a null value skips the hide step entirely.
     */
    private var llad: FrameLayout? = null
    /**
     * Read once in onCreate from getproductBought(). A true value skips all ad loading, and the
     * value is then dereferenced with !!.
     */
    private var paid: Boolean? = null


    //--------------------------------Consumer IR Calculations-----------------------
    private var mCIR: ConsumerIrManager? = null


    /**
     * Root of the inflated shimmer layout. It stays in flAdplaceholder until a loaded ad view
     * replaces it in refreshAd.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Holds the ad currently on screen so that it can be destroyed when a newer ad arrives or when
     * the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Assigned by initShimmerNative. The failure listener in refreshAd dereferences it with !!, so
     * initShimmerNative has to run before refreshAd, as onCreate does.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    /**
     * Clears flAdplaceholder, inserts the shimmer placeholder and starts its animation. If the
     * inflater service is missing, the null result cannot be cast to RelativeLayout and the cast
     * throws; onCreate's try catches that and skips refreshAd.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Copies the native ad's assets into the views of the inflated unified_native_yellow layout.
     * Every view id looked up here must exist in that layout, because each lookup is later used
     * with !! or a cast.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline

        // INVISIBLE rather than GONE, so a missing body keeps its space in the layout and the
        // views around it do not shift.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView!!.visibility = View.VISIBLE
        }

        // The advertiser field follows the same rule: it is hidden but keeps its space when
        // absent, and is shown with its text when present.
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Media content is bound through setMediaContent on the MediaView, not as text, and is
        // hidden the same way when the ad carries none.
        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView!!.visibility = View.VISIBLE
        }

        // When a call to action exists, only its text is set here; the view's visibility stays as
        // the layout defines it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else { // Bind call-to-action view
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Called last, once every asset view has been assigned and filled, so the ad is attached
        // to the finished view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests one native ad using the unit id stored in appDB.admobNative. On success the ad view
     * replaces the shimmer in flAdplaceholder. On failure both the shimmer and the placeholder are
     * set GONE, so the ad area collapses.
     */
    private fun refreshAd() {
        val admobNative = appDB!!.admobNative
        val builder = AdLoader.Builder(this, admobNative)
        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Only one ad object is kept at a time: the earlier one is destroyed before the
            // reference moves to the new ad, and onDestroy frees the last one.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // removeAllViews drops the shimmer placeholder, or an earlier ad view, so that only
            // the new ad view is shown.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Stops showing the loading placeholder, which would otherwise stay on screen with
                // no ad ever arriving.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE

                super.onAdFailedToLoad(adError)
            }
        }).build()
        // Sends a single request. onCreate calls this once per activity creation, with no retry
        // after a failure.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    lateinit var binding : ActivityMainRemoteBinding




    /**
     * Each code string below is a comma-separated list of four-digit hex fields. hex2dec converts
     * one into text that the key listeners split at the first comma: a frequency first, then the
     * cycle counts.
     */
    private val powerOn = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0046,0008,001D,0008,003C,0008,001D,0008,0022,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,001D,0008,0046,0008,003C,0008,001D,0008,0022,0008,001D,0008,001D,0008,0BEF"
    private val mute = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0022,0008,001D,0008,003C,0008,0032,0008,0032,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,004B,0008,0046,0008,003C,0008,0032,0008,0032,0008,001D,0008,001D,0008,0BEF"
    private val buttonAV = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,005B,0008,001D,0008,003C,0008,0032,0008,004B,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0032,0008,0046,0008,003C,0008,0032,0008,004B,0008,001D,0008,001D,0008,0BEF"

    //-------Digits
    private val ch1 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0060,0008,001D,0008,003C,0008,001D,0008,005B,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0037,0008,0046,0008,003C,0008,001D,0008,005B,0008,001D,0008,001D,0008,0BEF"
    private val ch2 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0022,0008,001D,0008,003C,0008,0037,0008,002C,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,004B,0008,0046,0008,003C,0008,0037,0008,002C,0008,001D,0008,001D,0008,0BEF"
    private val ch3 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0037,0008,001D,0008,003C,0008,0032,0008,001D,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0060,0008,0046,0008,003C,0008,0032,0008,001D,0008,001D,0008,001D,0008,0BEF"
    private val ch4 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0032,0008,001D,0008,003C,0008,0032,0008,0022,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,005B,0008,0046,0008,003C,0008,0032,0008,0022,0008,001D,0008,001D,0008,0BEF"
    private val ch5 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,002C,0008,001D,0008,003C,0008,0032,0008,0027,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0056,0008,0046,0008,003C,0008,0032,0008,0027,0008,001D,0008,001D,0008,0BEF"
    private val ch6 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0027,0008,001D,0008,003C,0008,0032,0008,002C,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0051,0008,0046,0008,003C,0008,0032,0008,002C,0008,001D,0008,001D,0008,0BEF"
    private val ch7 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,003C,0008,001D,0008,003C,0008,002C,0008,001D,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0065,0008,0046,0008,003C,0008,002C,0008,001D,0008,001D,0008,001D,0008,0BEF"
    private val ch8 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0037,0008,001D,0008,003C,0008,002C,0008,0022,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0060,0008,0046,0008,003C,0008,002C,0008,0022,0008,001D,0008,001D,0008,0BEF"
    private val ch9 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0032,0008,001D,0008,003C,0008,002C,0008,0027,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,005B,0008,0046,0008,003C,0008,002C,0008,0027,0008,001D,0008,001D,0008,0BEF"
    private val ch0 = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,002C,0008,001D,0008,003C,0008,002C,0008,002C,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0056,0008,0046,0008,003C,0008,002C,0008,002C,0008,001D,0008,001D,0008,0BEF"


    private val index = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,002C,0008,001D,0008,003C,0008,001D,0008,003C,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0056,0008,0046,0008,003C,0008,001D,0008,003C,0008,001D,0008,001D,0008,0BEF"
    private val channelList = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0032,0008,001D,0008,003C,0008,0027,0008,002C,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,005B,0008,0046,0008,003C,0008,0027,0008,002C,0008,001D,0008,001D,0008,0BEF"
    private val volumeUp = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0022,0008,001D,0008,003C,0008,001D,0008,0046,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,004B,0008,0046,0008,003C,0008,001D,0008,0046,0008,001D,0008,001D,0008,0BEF"
    private val volumeDown = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,006A,0008,001D,0008,003C,0008,0027,0008,0046,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0041,0008,0046,0008,003C,0008,0027,0008,0046,0008,001D,0008,001D,0008,0BEF"
    private val channelUp = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,001D,0008,001D,0008,003C,0008,001D,0008,004B,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0046,0008,0046,0008,003C,0008,001D,0008,004B,0008,001D,0008,001D,0008,0BEF"
    private val channelDown = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0041,0008,001D,0008,003C,0008,0027,0008,001D,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,006A,0008,0046,0008,003C,0008,0027,0008,001D,0008,001D,0008,001D,0008,0BEF"
    private val menu = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0037,0008,001D,0008,003C,0008,0027,0008,0027,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0060,0008,0046,0008,003C,0008,0027,0008,0027,0008,001D,0008,001D,0008,0BEF"

    private val menuOk = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0027,0008,001D,0008,003C,0008,0027,0008,0037,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0051,0008,0046,0008,003C,0008,0027,0008,0037,0008,001D,0008,001D,0008,0BEF"
    //-------Function
    private val menuLeft = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,002C,0008,001D,0008,003C,0008,0037,0008,0022,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0056,0008,0046,0008,003C,0008,0037,0008,0022,0008,001D,0008,001D,0008,0BEF"
    private val menuRight = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0032,0008,001D,0008,003C,0008,0037,0008,001D,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,005B,0008,0046,0008,003C,0008,0037,0008,001D,0008,001D,0008,001D,0008,0BEF"
    private val menuUp = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0027,0008,001D,0008,003C,0008,001D,0008,0041,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0051,0008,0046,0008,003C,0008,001D,0008,0041,0008,001D,0008,001D,0008,0BEF"
    private val menuDown = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,003C,0008,001D,0008,003C,0008,0027,0008,0022,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0065,0008,0046,0008,003C,0008,0027,0008,0022,0008,001D,0008,001D,0008,0BEF"

    private val red = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0060,0008,001D,0008,003C,0008,0032,0008,0046,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0037,0008,0046,0008,003C,0008,0032,0008,0046,0008,001D,0008,001D,0008,0BEF"
    private val green = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0065,0008,001D,0008,003C,0008,002C,0008,0046,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,003C,0008,0046,0008,003C,0008,002C,0008,0046,0008,001D,0008,001D,0008,0BEF"
    private val blue = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0060,0008,001D,0008,003C,0008,002C,0008,004B,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0037,0008,0046,0008,003C,0008,002C,0008,004B,0008,001D,0008,001D,0008,0BEF"
    private val yellow = "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0065,0008,001D,0008,003C,0008,002C,0008,0046,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,003C,0008,0046,0008,003C,0008,002C,0008,0046,0008,001D,0008,001D,0008,0BEF"

    //-----------------END-------------//

    //--------------Dialog IR Transmit--------------
    class IRDialog {
        /**
         * Shows a dialog that cannot be cancelled, so the only way out is btnContinue, which
         * dismisses it and opens MainActivity. context is used with !!, and it must be able to
         * start an activity; both callers pass this activity. The remote screen is not finished
         * here, so going back from MainActivity returns to it.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and taps outside the dialog do not close it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background, so only the content drawn by custom_noir_dialog
            // shows and not the default dialog frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<View>(R.id.btnContinue) as Button
            btnContinue.setOnClickListener {
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClicked(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                // The backslash makes the second argument the literal text $dialog rather than a
                // template of the dialog parameter.
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * Binds the ten dialpad digit keys to ch0 through ch9, one send per tap. It is called at the
     * end of onCreate, after binding is set.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            // The split works like this: for hex2dec output "38000,10,20", the frequency is 38000
            // and "10,20" goes to getTransmission. toInt runs here, outside transmitIR's try, so a
            // non-integer frequency field throws from the click handler itself.
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn2.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn3.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn4.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn5.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn6.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn7.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn8.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn9.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn0.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

    }

    /**
     * Sets up the screen in a fixed order: content view, ad decision, emitter check, then every
     * key listener. Ad setup and the emitter lookup each sit in their own try, so a failure in
     * either still leaves the keys wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every creation, before any check of the emitter.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // getproductBought() is read once here. Later purchases take effect only when the activity
        // is created again.
        paid = appDB!!.getproductBought()
        if (paid!!) {
            if (llad != null) {
                if (llad!!.visibility == View.VISIBLE)
                    llad!!.visibility = View.GONE
            }
        } else {
            // Ads load only when a network is available. Otherwise flAdplaceholder keeps whatever
            // the layout puts there.
            if (Constants.isNetworkAvailable(this)) {
                // A throw in initShimmerNative skips refreshAd. The exception is swallowed, and
                // its message is read but not used.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        }


        try {
            // A missing service leaves mCIR null and counts as no emitter. Sending does not use
            // mCIR, because transmitIR looks the service up again on each press.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                // Shown from the activity itself, so pressing continue opens MainActivity on top
                // of this screen.
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The first tap sends powerOn with no emitter check. The second tap, and every other tap
        // after it, rechecks mCIR and may show the dialog, but the code is sent either way.
        binding.power.setOnClickListener {
            if (!isPower) {
                // mCIR holds the lookup made in onCreate, so this repeats that result instead of
                // querying the service again.
                if (mCIR?.hasIrEmitter() != true) {
                    alert.showDialog(this)
                }
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        // Finishes this screen after starting MainActivity, so back does not return here.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Switches between the number pad and the menu keys
        binding.dialpada.setOnClickListener {
            // If neither panel is visible, a tap changes nothing.
            if (binding.dialpad.root.visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (binding.menus.root.visibility == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Volume keys send the code once per tap; the next tick stops the timer
        binding.volumeUp.setOnClickListener {
            // trim removes surrounding whitespace from the hex2dec output before it is split.
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            var needed2 = needed.trim()
            fingerDown = true
            // Each tap creates its own Timer with its own thread, so quick taps run several timers
            // side by side, and each one sends once. transmitIR therefore runs off the main thread
            // here.
            var timer = Timer()
            // Delay 0 sends at once; the next tick, 1000 ms later, stops the timer.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops further runs, and purge removes the cancelled task. For a
                        // tap at 0 ms, the send happens at 0 ms and the timer ends at 1000 ms.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        // Works the same way as volume up, but sends volumeDown: one send per tap, with the timer
        // stopped on its second tick.
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trim()
            fingerDown = true
            var timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        // This key sits outside the menus panel, so it works whichever panel is showing.
        binding.MenuOpen.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menu)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuLeft.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuRight.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuOk.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // As with power, both branches send the same mute code; only isMutedd changes.
        binding.muteBtn.setOnClickListener {
            if (!isMutedd) {
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isMutedd = true
            } else {
                isMutedd = false
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        binding.buttonAv.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.indexItem.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(index)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelList.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.greenBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(green)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.redBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(red)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.yellowBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(yellow)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.blueBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(blue)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Sends no IR code; it only shows a toast.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }


        // Runs last, after binding is set, so the dialpad include views exist.
        listenersChannel()



    }


    /**
     * Destroys the ad before calling super. An ad that finishes loading later is destroyed by the
     * isDestroyed check in refreshAd.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Called from the main thread by most keys, and from Timer threads by the volume keys. The
     * device maker picks the sender. Any exception inside the try, including one from
     * getTransmission, is logged and not rethrown, so a failed send makes no sound and leaves no
     * message for the user.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The !! here is outside the try below, so appDB must already be set and getIs_Vibrating()
        // must return a value. Otherwise a NullPointerException escapes to the caller.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {
            // Compared without regard to case, so "htc" and "HTC" both use the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat instance is created and started on every send; none is kept between
                // presses.
                val mConsumerIr = getConsumerIrManagerCompat(this)
                mConsumerIr?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // The service is looked up again on each send, so mCIR is not used here. If the
                // service is missing, the cast in getConsumerIRService throws, and the catch below
                // logs it.
                val mConsumerIr = getConsumerIRService(this)
                mConsumerIr?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // printStackTrace writes the trace itself. The message text only gets its Unit result,
            // not the exception details.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }

    /**
     * The cast is non-null, so if the service is missing this throws instead of returning null.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Returns null when createInstance gives null. start is called only on a non-null instance,
     * before it is handed back.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mConsumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        mConsumerIrManagerCompat?.start()
        return mConsumerIrManagerCompat
    }

    /**
     * Turns carrier-cycle counts into microsecond durations for transmit. With frequency 40000 the
     * period is 1000000 / 40000 = 25 µs, so a count of 10 becomes 250 µs. A frequency of 0 throws
     * ArithmeticException, and transmitIR catches it.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates. At 38000 Hz the period becomes 26 µs instead of about 26.3,
        // so a count of 10 gives 260 µs rather than 263.
        val periodMicroseconds: Int = 1000000 / frequency
        // Trailing empty fields are dropped: "10,20," splits to ["10","20",""] and becomes
        // ["10","20"], so the pattern has 2 entries. Empty fields in the middle are kept.
        val countArray: Array<String> = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses: IntArray = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Empty fields, such as from doubled commas, stay 0 in the pattern instead of being
            // skipped. Non-numeric fields make toInt throw NumberFormatException.
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                // The product is an Int and wraps without error above Int.MAX_VALUE. With a 26 µs
                // period, that happens for counts above about 82.5 million.
                pulses[i] = countArray[i].toInt() * periodMicroseconds
            }
        }
        // Has one entry per kept field, in the same order as the counts, and is passed straight to
        // transmit.
        return pulses
    }
}
