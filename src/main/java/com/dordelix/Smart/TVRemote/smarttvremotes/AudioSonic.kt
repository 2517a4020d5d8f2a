/*
 * An infrared remote-control screen for one TV model: it loads a native ad for users who have not
 * bought the product, warns when no IR emitter is available, and connects each on-screen button to
 * a fixed code string. Most IR buttons follow the same path: the hex string goes through
 * RemoteCommands.hexToDecimal, and the result, together with the text after its first comma, goes
 * to RemoteButtonBinder.transmitAudioSonic. The volume buttons convert with
 * MyConsumerIrManagerBase.hex2dec and send from a Timer thread instead. Power and mute keep
 * boolean flags that flip on each tap. getTransmission and transmitIR turn a comma-separated count
 * string into microsecond durations and send them through either the HTC compat manager or the
 * platform ConsumerIrManager.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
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

import app.util.RemoteCommands
import clicks.ViewHelper
import app.clicks2.RemoteButtonBinder

import java.util.Timer
import java.util.TimerTask

/**
 * The activity owns all state for this screen: the code strings, the view binding, the ad views
 * and the current native ad, the power and mute flags, and the shared preferences wrapper. All of
 * it lives only as long as the activity instance.
 */
class AudioSonic : AppCompatActivity() {
    /**
     * The code fields are comma-separated hex strings that nothing checks when they are built.
     * Each one is converted only when its button is tapped, so a malformed entry would surface
     * only during that conversion.
     */
    private val channelUp =
        "0000,006D,0000,0013,0130,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0013,0013,0014,0013,0014,0013,0039,0013,003A,0013,0014,0013,0013,0013,0365"
    private val channelDown =
        "0000,006D,0000,0013,0130,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0013,0013,003A,0013,0014,0013,0039,0013,0039,0013,0014,0013,0014,0013,0341"
    private val powerOn =
        "0000,006D,0000,0013,0131,0098,0014,0013,0013,0014,0013,0039,0014,0013,0013,003A,0013,0014,0013,0013,0013,0014,0013,0099,0013,0039,0013,0039,0013,0039,0014,0039,0013,0039,0013,0014,0013,0014,0013,0014,0013,02F5"
    private val menu =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0152"
    private val menuOk =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0152"
    private val menuRight =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0154"
    private val menuLeft =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,0152"
    private val menuUp =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0152"
    private val menuDown =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"
    private val volumeUp =
        "0000,006E,0000,0013,012F,0099,0013,0013,0013,0014,0013,003A,0013,0014,0013,0039,0013,0014,0013,0014,0013,0013,0013,0099,0013,0014,0013,0014,0013,0014,0013,0039,0013,0039,0013,0014,0013,0014,0013,0014,0013,0363"
    private val volumeDown =
        "0000,006E,0000,0013,012E,0097,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0097,0013,0014,0013,0014,0013,0039,0013,0039,0013,0039,0013,0014,0013,0014,0013,0013,0013,0339"
    private val mute =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0098,0013,0039,0013,003A,0013,0014,0013,0039,0013,0039,0013,0014,0013,0014,0013,0014,0013,0319"
    private val index =
        "0000,006D,0000,0013,0131,0099,0013,0013,0013,0014,0013,003A,0013,0013,0013,003A,0013,0014,0013,0013,0014,0014,0013,0099,0013,0014,0013,0039,0013,0014,0013,0039,0013,0039,0013,0014,0013,0014,0013,0014,0013,033E"
    private val channelList =
        "0000,006C,0000,001A,0098,0098,0013,004D,0013,004D,0013,004D,0013,004D,0013,0026,0013,0026,0013,0026,0013,004D,0013,004D,0013,0026,0013,004D,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004D,0013,004D,0013,004D,0013,0026,0013,0026,0013,004D,0013,0026,0013,004D,0013,0159"
    /**
     * The digit codes ch1 to ch0 are read only by the dialpad listeners set up in
     * listenersChannel, one field per button.
     */
    private var ch1 =
        "0000,006D,0000,0013,0131,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0098,0013,003A,0013,0014,0013,0013,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,038A"
    /**
     * The four colour codes and buttonAV are each read by a single send method further down.
     */
    private var red =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0152"
    private var green =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"
    private var blue =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0158"
    private var yellow =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0157"
    private var ch2 =
        "0000,006D,0000,0013,0130,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,003A,0013,0013,0013,0014,0013,0014,0013,0099,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0013,0013,0014,0013,0014,0013,038B"
    private var ch3 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0013,0013,003A,0013,0014,0013,0039,0013,0014,0013,0014,0013,0013,0013,0099,0013,0039,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0364"
    private var ch4 =
        "0000,006E,0000,0013,012F,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0388"
    private var ch5 =
        "0000,006E,0000,0013,012E,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0097,0013,0039,0013,0014,0013,0039,0013,0013,0013,0014,0013,0014,0013,0014,0013,0014,0013,0360"
    private var ch6 =
        "0000,006D,0000,0013,0131,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0098,0013,0014,0013,003A,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0365"
    private var ch7 =
        "0000,006E,0000,0013,012F,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0099,0013,0039,0013,0039,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,033F"
    private var ch8 =
        "0000,006E,0000,0013,012F,0098,0013,0013,0013,0014,0013,0039,0013,0013,0013,003A,0013,0014,0013,0013,0013,0014,0013,0099,0013,0014,0013,0014,0013,0013,0013,0039,0013,0014,0013,0014,0013,0013,0013,0014,0013,0387"
    private var buttonAV =
        "0000,006D,0000,0013,0131,0098,0014,0013,0013,0014,0013,003A,0013,0013,0013,003A,0013,0014,0013,0013,0013,0014,0013,0099,0013,0014,0013,0039,0013,0039,0013,0039,0013,003A,0013,0013,0014,0013,0013,0014,0013,031A"
    private var ch9 =
        "0000,006E,0000,0013,012F,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0098,0013,0039,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0361"

    private var ch0 =
        "0000,006E,0000,0013,0130,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0098,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0013,0013,03AE"

    /**
     * This is assigned at the very start of onCreate. initShimmerNative, the ad callbacks and
     * every listener read it, so touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * A single helper is shared by onCreate and togglePower, but each showDialog call builds a
     * fresh Dialog, so repeated calls can stack several dialogs.
     */
    private val alert: IRDialog = IRDialog()

    /**
     * Because this starts as true, the first power tap takes the else branch of togglePower and
     * sets it to false.
     */
    private var isPower: Boolean = true
    /**
     * Starts unmuted, so the first mute tap takes the if branch and sets the flag to true.
     */
    private var isMutedd: Boolean = false

    // Set by a volume tap; each volume timer stops by its own pending flag
    var fingerDown: Boolean = true
        /**
         * Only this class can change the flag. It starts true; a volume tap sets it and the first
         * send clears it.
         */
        private set

    private var llad: FrameLayout? = null
    /**
     * Holds the ad that is currently displayed so it can be destroyed when a newer ad replaces it
     * in refreshAd, or when the activity ends in onDestroy.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate from appDB; false means the ad placeholder is filled, true skips ad
     * loading entirely.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreate before refreshAd and transmitIR use it; both dereference it, so neither
     * may run earlier.
     */
    private var appDB: app_dbShared? = null

    /**
     * Builds and shows the "no IR emitter" dialog; it has no state of its own, so one instance can
     * be reused.
     */
    class IRDialog {
        /**
         * Requires a non-null context, because the !! throws NullPointerException otherwise. The
         * dialog window has no title and uses the custom layout; its continue button gets a
         * transparent background and is handed to ViewHelper.showDialogOnClick.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            val dialogWindow = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val btnContinue = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                dialogWindow,
                dialog,
                R.id.btnContinue
            ) as Button
            ViewHelper.showDialogOnClick(context, dialog, 6, btnContinue)
        }

        companion object {
            @JvmStatic
            fun openMainFromDialog(context: Context?, dialog: Dialog, view: View?) {
                ViewHelper.dismissAndStartActivity(dialog, context, MainActivity::class.java)
            }
        }
    }

    /**
     * Puts a shimmering placeholder into the ad container while the real ad loads. It must run
     * after binding is set and before refreshAd, because onAdFailedToLoad dereferences
     * shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        val inf = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = ViewHelper.inflateView(
            inf,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout

        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clears anything already in the container so the placeholder is its only child.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // The shimmer keeps animating until refreshAd either replaces the container's children
        // with the ad view or hides the container on failure.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Fills a NativeAdView from a loaded ad. Each optional asset (body, advertiser, media, call to
     * action) is set INVISIBLE when the ad lacks it, or bound and made VISIBLE when present.
     * INVISIBLE rather than GONE keeps the layout's size stable.
     */
    private fun populateNativeAdExit(ad: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        // The value returned here decides whether the body view is shown or hidden below.
        val body = ViewHelper.bindHeadline(ad, headlineView)
        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyView = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(ad, bodyView as TextView, adView, View.VISIBLE)
        }
        if (ad.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserView = adView.advertiserView
            ViewHelper.bindAdvertiser(ad, advertiserView as TextView, adView, View.VISIBLE)
        }
        if (ad.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", ad, adView, View.VISIBLE)
        }
        if (ad.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            val callToActionView = adView.callToActionView
            (callToActionView as Button).text = ad.callToAction
        }
        // Registers the ad with the view only after all asset views are filled, so the view is
        // linked to a fully populated layout.
        adView.setNativeAd(ad)
    }

    /**
     * Requests one native ad using the unit id stored in appDB. On success the ad view replaces
     * the shimmer in the container; on failure both the shimmer and the container are hidden.
     */
    private fun refreshAd() {
        val adUnitId = appDB!!.admobNative
        val builder = AdLoader.Builder(this, adUnitId)
        // The load callback can arrive after the activity is gone, so a late ad is destroyed at
        // once and never attached to dead views.
        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Releases the previous ad before holding the new one, so that at most one ad is held
            // at a time.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            // Inflated without a parent; it is attached by the addView call after the
            // removeAllViews that drops the shimmer.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video creatives start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder
            .withAdListener(
                object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // This relies on initShimmerNative having run first; onCreate calls it
                        // directly before refreshAd.
                        shimmerFrameLayoutNative!!.visibility = View.GONE
                        binding.flAdplaceholder.visibility = View.GONE
                        super.onAdFailedToLoad(loadAdError)
                    }
                })
            .build()
        ViewHelper.loadAdRequest(adLoader)
    }

    // Function to find transmitter on the device

    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // Fetches the platform IR service through RemoteCommands.getSystemServiceChecked and casts
        // it to ConsumerIrManager; the cast throws if the result is not one.
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    /**
     * Set once in onCreate and read by togglePower to check for an emitter; it stays null if
     * getSystemService returns null.
     */
    private var mCIR: ConsumerIrManager? = null

    // Functions for HTC devices

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // Used for HTC devices. createInstance may return null; start is called only on a non-null
        // instance, and a new instance is created on each call.
        return ConsumerIrManagerCompat.createInstance(context).also {
            it?.start()
        }
    }

    /**
     * Converts a comma-separated list of decimal counts into durations in microseconds. Each count
     * is multiplied by the length of one carrier period, 1000000 / frequency, using integer
     * division. For example, at 38000 Hz the period is 26, so "19,30" becomes [494, 780]. A
     * frequency of 0 throws ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val periodUs = 1000000 / frequency
        // dropLastWhile removes only trailing empty fields, so "10,20," yields two entries, while
        // "10,,20" keeps its middle empty field.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val countArrayElements = IntArray(countArray.size)
        for (k in countArray.indices) {
            // Empty entries, such as one between doubled commas, stay 0 in the output rather
            // than being removed, so the array length always equals the number of comma-separated
            // fields.
            if (countArray[k] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[k], " ", "countArrayasd")
                // toInt parses each field as base 10 and throws NumberFormatException on
                // non-numeric text; transmitIR's try block catches that.
                countArrayElements[k] = countArray[k].toInt() * periodUs
            }
        }
        return countArrayElements
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Destroys the held ad before the activity goes away, so the ad's resources are released with
     * the screen.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Holds the inflated placeholder layout; only initShimmerNative assigns it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Public for reading but set only inside this class. refreshAd's failure callback needs it to
     * be non-null.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    // Fun for Mapping Codes with Remote Control
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before any ad view or listener code below touches binding.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // The preferences wrapper has to exist before the purchase flag is read and before
        // refreshAd reads the ad unit id.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        if(!paid!!) {
            // Ads load only with a network connection. Any exception thrown while building the
            // placeholder or the request is caught and dropped, so the screen still opens without
            // an ad.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        }else{
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                if (llad != null) {
                    llad!!.visibility = View.GONE
                }
            }
        }

        // The dialog appears when the IR service is unavailable or reports no emitter.
        try {
            // A null service or a false hasIrEmitter both lead to the dialog. Exceptions from the
            // lookup are only printed, so the buttons are still wired up afterwards.
            mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every listener passes the tapped view on, but the handlers below act only on their own
        // code fields and flags.
        binding.power.setOnClickListener { togglePower(it) }
        binding.home.setOnClickListener { openMainActivity(it) }
        binding.dialpada.setOnClickListener { toggleDialpadVisibility(it) }
        binding.channelUp.setOnClickListener { sendChannelUp(it) }
        binding.channelDown.setOnClickListener { sendChannelDown(it) }
        binding.volumeUp.setOnClickListener { startVolumeUpRepeat(it) }
        binding.volumeDown.setOnClickListener { startVolumeDownRepeat(it) }
        binding.MenuOpen.setOnClickListener { sendMenu(it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        binding.muteBtn.setOnClickListener { toggleMute(it) }
        binding.buttonAv.setOnClickListener { sendButtonAv(it) }
        binding.indexItem.setOnClickListener { sendIndex(it) }
        binding.channelList.setOnClickListener { sendChannelList(it) }
        binding.greenBtn.setOnClickListener { sendGreen(it) }
        binding.redBtn.setOnClickListener { sendRed(it) }
        binding.yellowBtn.setOnClickListener { sendYellow(it) }
        binding.blueBtn.setOnClickListener { sendBlue(it) }
        binding.apps.setOnClickListener { showAppsToast(it) }

        // The dialpad digit buttons are wired separately, after the main buttons, once binding is
        // ready.
        listenersChannel()
    }

    /**
     * Sends a count string at the given frequency. On HTC hardware it goes through the compat
     * manager; elsewhere it goes through the platform service. Any exception from conversion or
     * transmission is printed and logged instead of being thrown to the caller.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The vibration preference is read first. The !! throws if appDB is null, so this must not
        // run before onCreate.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val  vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (nullPointerException: NullPointerException){

            }
        }


            try {
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    // If createInstance returns null, the safe call skips transmission without
                    // raising an error.
                    getConsumerIrManagerCompat(this)?.transmit(frequency, getTransmission(code, frequency))
                } else {
                    getConsumerIRService(this).transmit(frequency, getTransmission(code, frequency))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
            }

    }

    private fun showAppsToast(view: View) {
        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    // Fun for Power On/Off
    private fun togglePower(view: View) {
        // Both branches send the same power code; only isPower flips. Trace from the start: tap 1
        // sees true, sets false and sends; tap 2 sees false, checks the emitter, sends and sets
        // true.
        if (!isPower) {
            // A null mCIR counts as having no emitter, so the dialog appears. The code is still
            // sent afterwards.
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@AudioSonic)
            }
            val decimal = RemoteCommands.hexToDecimal(powerOn, "needed")
            // Every button sends the converted string together with the pattern after its first
            // comma, using ',' as the separator.
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
            isPower = true
        } else {
            isPower = false
            val decimal = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }
    }

    private fun toggleDialpadVisibility(view: View) {
        // If the dialpad is showing, it swaps to the menu pad; if the menu pad is showing, it
        // swaps back. If neither is visible, nothing changes.
        if(RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root") == View.VISIBLE){
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root") == View.VISIBLE){
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }


    // Fun for Channel Up
    private fun sendChannelUp(view: View) {
        // Converts the hex channel-up string and sends it.
        val decimal = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Channel Down
    private fun sendChannelDown(view: View) {
        val decimal = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Volume Up, sent once per tap; the next tick stops the timer
    private fun startVolumeUpRepeat(view: View) {
        // Converts the code with hex2dec and strips any common indentation with trimIndent before
        // it is split on commas.
        val code = MyConsumerIrManagerBase.hex2dec(volumeUp)
        val trimmed = code.trimIndent()
        fingerDown = true
        // Each tap creates its own Timer and worker thread, so two quick taps run two independent
        // timers that each send once.
        val timer = Timer()
        // With zero delay and a 1000 ms period, the first tick sends immediately on the timer
        // thread and the tick about one second later cancels the timer.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if(pending){
                    RemoteButtonBinder.transmitAudioSonic(trimmed, ',', this@AudioSonic, trimmed.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel stops later ticks; purge drops the cancelled task from the timer's
                    // queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0L, 1000L)
    }

    // Fun for Volume Down, sent once per tap; the next tick stops the timer
    private fun startVolumeDownRepeat(view: View) {
        // Works the same way as startVolumeUpRepeat, but with the volumeDown code.
        val code = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val trimmed = code.trimIndent()
        fingerDown = true
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if(pending) {
                    RemoteButtonBinder.transmitAudioSonic(trimmed, ',', this@AudioSonic, trimmed.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0L, 1000L)
    }

    // Fun for Mute
    private fun toggleMute(view: View) {
        // As with power, both branches send the same mute code; isMutedd only records which branch
        // ran, alternating false, true, false.
        if (!isMutedd) {
            val decimal = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
            isMutedd = true
        } else {
            isMutedd = false
            val decimal = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }
    }

    // Fun for Menu
    private fun sendMenu(view: View) {
        // Sends the menu code; the direction and OK handlers below follow the same two-step
        // pattern with their own strings.
        val decimal = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Menu Ok
    private fun sendMenuOk(view: View) {
        val decimal = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Menu Up
    private fun sendMenuUp(view: View) {
        val decimal = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Menu Down
    private fun sendMenuDown(view: View) {
        val decimal = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Menu Left
    private fun sendMenuLeft(view: View) {
        val decimal = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Menu Right
    private fun sendMenuRight(view: View) {
        val decimal = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Home
    private fun openMainActivity(view: View) {
        // finish removes this screen from the back stack, so pressing Back from MainActivity does
        // not return here.
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    // Fun for AV
    private fun sendButtonAv(view: View) {
        // Sends the AV code; the index, channel list and colour handlers below differ only in the
        // field they convert.
        val decimal = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Index
    private fun sendIndex(view: View) {
        val decimal = RemoteCommands.hexToDecimal(index, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Channel List
    private fun sendChannelList(view: View) {
        val decimal = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Red Button
    private fun sendRed(view: View) {
        val decimal = RemoteCommands.hexToDecimal(red, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Green Button
    private fun sendGreen(view: View) {
        val decimal = RemoteCommands.hexToDecimal(green, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Yellow Button
    private fun sendYellow(view: View) {
        val decimal = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }

    // Fun for Blue Button
    private fun sendBlue(view: View) {
        val decimal = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
    }
    
    /**
     * Wires the ten dialpad buttons, each to its matching digit code field. It is called from
     * onCreate once binding exists, and calling it again simply replaces the same listeners.
     */
    fun listenersChannel() {
        // Fun for Channel 1
        binding.dialpad.btn1.setOnClickListener {
            // Each digit listener converts its hex field and sends it the same way as the other
            // buttons.
            val decimal = RemoteCommands.hexToDecimal(ch1, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 2
        binding.dialpad.btn2.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 3
        binding.dialpad.btn3.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch3, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 4
        binding.dialpad.btn4.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 5
        binding.dialpad.btn5.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 6
        binding.dialpad.btn6.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 7
        binding.dialpad.btn7.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 8
        binding.dialpad.btn8.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch8, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 9
        binding.dialpad.btn9.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }

        // Fun for Channel 0
        binding.dialpad.btn0.setOnClickListener {
            val decimal = RemoteCommands.hexToDecimal(ch0, "needed")
            RemoteButtonBinder.transmitAudioSonic(decimal, ',', this@AudioSonic, decimal.substringAfter(','))
        }
    }
}
