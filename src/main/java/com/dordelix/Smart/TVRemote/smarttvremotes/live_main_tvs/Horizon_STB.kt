/*
 * Drives a remote-control screen that sends infrared codes to a set-top box and, when the stored
 * purchase flag is false and the network is up, fills an ad placeholder with a native ad. onCreate
 * inflates the view binding, decides on the ad, checks for an IR emitter and then attaches the
 * button listeners, each of which calls a companion function. Each companion send function runs a
 * stored hex code through MyConsumerIrManagerBase.hex2dec, splits off the first field as the
 * carrier frequency and hands the rest to transmitIR. transmitIR scales the fields into
 * microsecond durations with getTransmission and transmits through the HTC compat manager or the
 * platform ConsumerIrManager. The ad path runs initShimmerNative and then refreshAd, whose
 * callbacks either hide the placeholder or pass the ad to onNativeAdLoaded; the activity owns the
 * current NativeAd and destroys it on replacement and in onDestroy.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.Timer
import java.util.TimerTask

/**
 * Activity for the remote screen. All mutable state (toggle flags, the shown ad, the IR manager,
 * the binding) lives here, and the companion functions read and write it through the instance
 * passed to them.
 */
class Horizon_STB : AppCompatActivity() {
    /**
     * Preferences store created in onCreate. refreshAd reads the ad unit id from it and transmitIR
     * reads the vibration setting from it, so both throw on the !! if they run before onCreate.
     */
    private var appDB: app_dbShared? = null
    /**
     * Only read in onCreate's paid branch, where it is hidden if it is non-null and visible.
     */
    private var llad: FrameLayout? = null
    /**
     * The native ad currently shown, or null. Only onNativeAdLoaded sets it, and it destroys the
     * previous ad first, so at most one ad is held at a time.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held ad before the activity goes away. Nulling the field means nothing later
     * destroys the same ad a second time through this reference.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Root of the inflated shimmer placeholder that occupies flAdplaceholder until an ad arrives
     * or loading fails.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Set by initShimmerNative and read with !! in refreshAd's failure callback, so
     * initShimmerNative has to run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Flips on every press in toggleMute. Both states send the same code, so it counts presses
     * from this activity's start and is not read back from the box.
     */
    private var isMutedd = false
    /**
     * Flips on every press in togglePower, which uses it only to decide whether to offer the IR
     * dialog.
     */
    private var isPower = false

    /**
     * Purchase flag read once in onCreate. False leads to an ad load and true leads to hiding
     * llad.
     */
    private var paid: Boolean? = null


    /**
     * Set in onCreate before anything else touches it. Reading it earlier throws
     * UninitializedPropertyAccessException, which matters for every companion function and for
     * initShimmerNative.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * Set in onCreate from the system service and read by togglePower. transmitIR does a fresh
     * lookup instead of using this field.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * Dialog shown when no IR emitter is found, at start-up and from togglePower.
     */
    private var alert: AiwaTv.IRDialog = AiwaTv.IRDialog()
    /**
     * Set by a volume tap; the volume-repeat tasks keep their own pending flag. Only this class can
     * change it, and it starts true.
     */
    var fingerDown = true
        private set

    /**
     * Puts an animated placeholder into flAdplaceholder while the ad loads. It clears any earlier
     * children first, so calling it again leaves one placeholder, not two. If the inflater service
     * came back null, the cast to RelativeLayout throws, and onCreate's try block absorbs that.
     */
    private fun initShimmerNative() {
        // The null parent means the layout's root layout parameters are not applied. addView below
        // then gives it default parameters for a FrameLayout.
        val shimmer = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerNative = shimmer
        shimmerFrameLayoutNative = shimmer.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    /**
     * Binds the ad's assets into the inflated ad layout. Headline is set without a null check.
     * Body, advertiser, media and call to action each go INVISIBLE when absent, which hides them
     * but keeps their space, so the layout does not shift between ads with and without those
     * assets.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Find the views in your custom ad layout and populate them with the ad
        // content.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        // The views must be registered on the NativeAdView before setNativeAd is called at the
        // end, because that call uses them.
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // The media view is registered here and only gets content below when mediaContent is
        // non-null.
        adView.findViewById<MediaView>(R.id.ad_media).also {
            adView.mediaView = it
        }


        // Found as a TextView and later cast to Button when text is set, so the layout's
        // ad_call_to_action view has to be a Button for that cast to succeed.
        adView.findViewById<TextView>(R.id.ad_call_to_action).also {
            (it).also { button ->
                adView.callToActionView = button
            }
        }

        (adView.headlineView as TextView).text = nativeAd.headline
        // INVISIBLE rather than GONE: the empty body keeps its slot in the layout.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        // Without media content the MediaView is hidden and left without content.
        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).mediaContent = nativeAd.mediaContent
            adView.mediaView?.visibility = View.VISIBLE
        }
        // When a call to action is present only its text is set; its visibility stays whatever the
        // layout inflated it with.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating
        // your native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd)
    }
    /**
     * Starts one native-ad request using the unit id stored in appDB. On success the ad goes to
     * onNativeAdLoaded, which replaces the shimmer. On failure the shimmer and the whole
     * placeholder are hidden. Video in the ad is asked to start muted.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        // The lambda passes this activity explicitly because onNativeAdLoaded lives in the
        // companion object.
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // GONE on the placeholder also removes its layout space, so the remote buttons
                // close the gap left by the missing ad. The !! relies on initShimmerNative having
                // run first.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(error)
            }
        }).build()
        // Fire-and-forget: no handle is kept, so nothing cancels the request if the activity is
        // destroyed first. onNativeAdLoaded covers that case by destroying a late ad.
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Looks up the platform IR service on each call. The cast is to a non-null type, so a device
     * without the service makes it throw instead of returning null, and transmitIR's catch absorbs
     * that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    // Consumer IR manager for HTC devices
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        // transmitIR calls this on every send on HTC devices, so each press creates and starts a
        // new compat instance; the return is null when createInstance yields null, and the
        // caller's ?. then skips the send.
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }

    /**
     * Converts a comma-separated list of carrier-cycle counts into durations in microseconds,
     * which is the unit ConsumerIrManager.transmit takes. Each count is multiplied by the length
     * of one carrier cycle.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division gives microseconds per carrier cycle, truncated. For example, 38000 Hz
        // gives 1000000 / 38000 = 26. A frequency of 0 throws ArithmeticException, and frequencies
        // above 1000000 give 0, so every pattern entry becomes 0.
        val period = 1000000 / frequency

        // hex2dec ends its output with a comma: the empty field after it is dropped, as the

        // emitter refuses a 0 slice.
        val newArrayList = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        // One slot per remaining field, so the output length equals the number of fields left
        // after trailing empties are dropped.
        val countArr = IntArray(newArrayList.size)
        for (i in newArrayList.indices) {
            // Empty middle fields stay 0 in the output so indices
            // still line up. Any other non-numeric field makes toInt throw, which transmitIR
            // catches.
            if (newArrayList[i] != "") {
                // Logged at error level for every field on every send, so a single press writes
                // dozens of log lines.
                Log.e("countArrayasd", "getTransmissionPulses:  ${newArrayList[i]} ")
                // Worked example at 38000 Hz: the field "10" becomes 10 × 26 = 260 µs. Fields with
                // leading zeros such as "0010" parse to the same 10. A product beyond
                // Int.MAX_VALUE wraps around silently instead of throwing.
                countArr[i] = newArrayList[i].toInt() * period
            }
        }
        return countArr
    }
    // Buttons



    private var buttonAV = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,088F"
    /**
     * Each code string below is read only by the companion function named after its button and is
     * never reassigned in this class. The functions hand it to hex2dec unchanged, and their
     * splitting treats the text before hex2dec's first comma as the frequency and the rest as the
     * pattern.
     */
    private var ch1 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch2 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch3 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch4 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch5 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch6 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch7 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch8 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch9 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var ch0 = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var menuDown = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var menuUp = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var menuLeft = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var menuRight = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var menuOk = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var channelList = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var blue = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0039,0012,0039,0012,088F"
    private var channelUp = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,088F"
    private var channelDown = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0893"
    private var powerOn = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,088F"
    private var volumeUp = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0893"
    private var volumeDown = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0893"
    private var green = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,088F"
    private var yellow = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,0012,0012,0039,0012,0039,0012,088F"
    private var mute = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,088F"
    private var index = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"
    private var menu = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,0039,0012,088F"
    private var red = "0000,006D,0000,0027,00AB,00AB,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,00AB,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0039,0012,088F"

    /**
     * These functions take the activity as an explicit parameter rather than using this. Being
     * inside the class, the companion can read and write the activity's private fields, such as
     * the codes, isPower, isMutedd and mCIR. The view parameter is accepted for the listener
     * signature and not used.
     */
    companion object {


         /**
          * Finishing after starting MainActivity removes this screen from the back stack, so Back
          * from MainActivity does not return here; onDestroy then releases any held ad.
          */
         fun openMainActivity(horizonStb: Horizon_STB, view: View) {
             val intent = Intent(horizonStb, MainActivity::class.java)
             horizonStb.startActivity(intent)
             horizonStb.finish()
        }

        /**
         * Swaps between the dialpad and the menu pad. If the dialpad is visible, it is hidden and
         * the menus are shown; otherwise, if the menus are visible, they swap back. If neither is
         * visible, nothing changes, so the layout has to start with exactly one of them shown for
         * the toggle to work.
         */
        fun toggleDialpadMenus(horizonStb: Horizon_STB, view: View) {
            val dialpadVisibility = horizonStb.binding.dialpad.root.visibility
            if (dialpadVisibility == View.VISIBLE) {
                horizonStb.binding.dialpad.root.setVisibility(View.GONE)
                horizonStb.binding.menus.root.setVisibility(View.VISIBLE)
            } else {
                val menuVisibility = horizonStb.binding.menus.root.visibility
                if (menuVisibility == View.VISIBLE) {
                    horizonStb.binding.menus.root.setVisibility(View.GONE)
                    horizonStb.binding.dialpad.root.setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Shared pattern for the single-shot buttons. The decimal string's text before its first
         * comma is parsed as the frequency and everything after it becomes the pattern. For
         * example, an output of "38000,10,20," would send 10 and 20 cycles at 38000 Hz. hex2dec's
         * output must contain a comma, since indexOf returns -1 otherwise and substring(0, -1)
         * throws here, outside transmitIR's catch.
         */
        fun sendMenu(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.menu
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Same frequency/pattern split as sendMenu, with the index code; it runs on the main
         * thread from the click.
         */
        fun sendIndex(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.index
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Same split as sendMenu, with the blue code.
         */
        fun sendBlue(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.blue
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Volume-down tap. Unlike the single-shot buttons, it sends from a background Timer
         * thread, so transmitIR and everything it touches run off the main thread here.
         */
        fun startVolumeDownRepeat(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.volumeDown
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            // The last character of hex2dec's output is removed before splitting. For an output
            // ending "…,12," this leaves "…,12", so no trailing empty field reaches
            // getTransmission. The single-shot buttons pass the full output and rely on
            // getTransmission dropping trailing empties.
            var newDecimalCode = decimalCode.dropLast(1)
            // Each press creates its own Timer. The task cancels that timer once pending reads
            // false.
            var timer = Timer()
            val task: TimerTask = object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // The frequency parse and both substrings happen on the Timer thread. If
                        // they throw, the exception escapes run(), and a Timer whose task throws
                        // stops that Timer for good.
                        horizonStb.transmitIR(newDecimalCode.substring(newDecimalCode.indexOf(',') + 1), newDecimalCode.substring(0, newDecimalCode.indexOf(',')).toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Cancelling from inside run is allowed by java.util.Timer: the current
                        // run completes and no further ticks occur. purge then drops cancelled
                        // tasks from the queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }
            // The send happens at once and clears pending; the next tick, 1000 ms later, stops
            // the timer.
            horizonStb.fingerDown = true
            // A delay of 0 means the first run, and so the send, starts as soon as the timer
            // thread picks it up, not a second later.
            timer.scheduleAtFixedRate(task, 0, 1000)
        }

        /**
         * Dial-pad digit 4, wired in listenersChannel. Same split as sendMenu.
         */
        fun sendCh4(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch4
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Channel up is a single send per click; only the two volume buttons go through a Timer.
         */
        fun sendChannelUp(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.channelUp
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Same split as sendMenu, with the yellow code.
         */
        fun sendYellow(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.yellow
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Menu-pad left, wired to binding.menus, which is only reachable when toggleDialpadMenus
         * has shown the menu pad.
         */
        fun sendMenuLeft(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.menuLeft
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Same split as sendMenu, with the red code.
         */
        fun sendRed(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.red
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Dial-pad digit 0, wired in listenersChannel.
         */
        fun sendCh0(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch0
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        fun sendCh5(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch5
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Same split as sendMenu, with the channel-list code.
         */
        fun sendChannelList(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.channelList
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        fun sendCh1(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch1
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Channel down, a single send per click, like channelUp.
         */
        fun sendChannelDown(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.channelDown
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Same split as sendMenu, with the AV code.
         */
        fun sendButtonAV(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.buttonAV
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Menu-pad down; lives in the menus include, like the other menu arrows.
         */
        fun sendMenuDown(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.menuDown
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        fun sendGreen(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.green
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Shows a short toast only; no IR code is sent for this button.
         */
        fun showApps(horizonStb: Horizon_STB, view: View) {
            Toast.makeText(
                horizonStb.applicationContext, "Apps", Toast.LENGTH_SHORT
            ).show()
        }

        fun sendCh9(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch9
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        fun sendCh8(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch8
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }



        fun sendCh3(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch3
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Volume-up counterpart of startVolumeDownRepeat. It differs only in reading volumeUp, and
         * each tap likewise leaves a short-lived Timer thread running for about one second.
         */
        fun startVolumeUpRepeat(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.volumeUp
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            // Same handling as startVolumeDownRepeat: the last character is dropped, the frequency
            // is read from before the first comma, and one send runs on a Timer thread, whose next
            // tick stops it.
            var newDecimalCode = decimalCode.dropLast(1)
            var timer = Timer()
            val task: TimerTask = object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // Runs on the Timer thread, as in startVolumeDownRepeat; an exception from
                        // the parsing here would end this Timer.
                        horizonStb.transmitIR(newDecimalCode.substring(newDecimalCode.indexOf(',') + 1), newDecimalCode.substring(0, newDecimalCode.indexOf(',')).toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }
            // Set just before scheduling. Nothing in this class clears it, so after the first
            // volume tap it stays true.
            horizonStb.fingerDown = true
            timer.scheduleAtFixedRate(task, 0, 1000)
        }

        /**
         * Dial-pad digit 7, wired in listenersChannel.
         */
        fun sendCh7(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch7
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        fun sendCh6(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch6
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        // The first press also shows the IR dialog
        fun togglePower(horizonStb: Horizon_STB, view: View) {
            // The same powerOn code is sent in both branches. isPower only decides whether the IR
            // dialog may show, which happens on every press that finds isPower false, so on alternate
            // presses, when there is no IR emitter.
            if (!horizonStb.isPower) {
                // A null mCIR also fails the != true test, so a device where the service lookup
                // gave null gets the dialog as well as one with no emitter. The dialog is shown
                // before the send, and the send is still attempted.
                if (horizonStb.mCIR?.hasIrEmitter() != true) horizonStb.alert.showDialog(horizonStb)
                val code = horizonStb.powerOn
                val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
                horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
                // Set after the send, so an exception thrown before this line, such as a bad
                // frequency parse, leaves isPower false and the next press takes this branch
                // again.
                horizonStb.isPower = true
            } else {
                // Cleared before the send; this branch never shows the dialog.
                horizonStb.isPower = false
                val code = horizonStb.powerOn
                val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
                horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
            }
        }

        fun sendMenuUp(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.menuUp
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Same split as sendMenu, with the OK code from the menu pad.
         */
        fun sendMenuOk(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.menuOk
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        /**
         * Toggles isMutedd and sends the same mute code in both branches. The flag changes after
         * the send when muting and before the send when unmuting.
         */
        fun toggleMute(horizonStb: Horizon_STB, view: View) {
            if (!horizonStb.isMutedd) {
                val code = horizonStb.mute
                val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
                horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
                horizonStb.isMutedd = true
            } else {
                horizonStb.isMutedd = false
                val code = horizonStb.mute
                val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
                horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
            }
        }

        fun sendCh2(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.ch2
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }

        fun sendMenuRight(horizonStb: Horizon_STB, view: View) {
            val code = horizonStb.menuRight
            val decimalCode: String = MyConsumerIrManagerBase.hex2dec(code)
            horizonStb.transmitIR(decimalCode.substring(decimalCode.indexOf(',') + 1), decimalCode.substring(0, decimalCode.indexOf(',')).toInt())
        }
        /**
         * Success callback target for refreshAd. If the activity is already destroyed, the new ad
         * is destroyed and dropped, so nothing is attached to a dead view tree. Otherwise the
         * previous ad is destroyed, the new one is stored for onDestroy, and it is inflated,
         * populated and swapped into the placeholder.
         */
        fun onNativeAdLoaded(horizonStb: Horizon_STB,unifiedNativeAd: NativeAd) {
            if (horizonStb.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = horizonStb.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroy the old ad before replacing the reference; after the assignment below it
            // could no longer be reached to release.
            horizonStb.nativeAd?.destroy()

            horizonStb.nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            horizonStb.populateNativeAdExit(unifiedNativeAd, adView)
            // removeAllViews also takes out the shimmer placeholder, which is how loading ends
            // visually on success.
            horizonStb.binding.flAdplaceholder.removeAllViews()
            horizonStb.binding.flAdplaceholder.addView(adView)
        }
    }

    /**
     * Wires the ten dialpad digits to their send functions. It needs binding set, so onCreate
     * calls it last.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { sendCh1(this, it) }
        binding.dialpad.btn2.setOnClickListener { sendCh2(this, it) }
        binding.dialpad.btn3.setOnClickListener { sendCh3(this, it) }
        binding.dialpad.btn4.setOnClickListener { sendCh4(this, it) }
        binding.dialpad.btn5.setOnClickListener { sendCh5(this, it) }
        binding.dialpad.btn6.setOnClickListener { sendCh6(this, it) }
        binding.dialpad.btn7.setOnClickListener { sendCh7(this, it) }
        binding.dialpad.btn8.setOnClickListener { sendCh8(this, it) }
        binding.dialpad.btn9.setOnClickListener { sendCh9(this, it) }
        binding.dialpad.btn0.setOnClickListener { sendCh0(this, it) }
    }

    /**
     * Order matters here. The binding is inflated first because the ad placeholder and all
     * listeners use it. appDB is created before refreshAd reads it. The emitter check runs before
     * the listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        Toast.makeText(
            this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT
        ).show()
        this.appDB = app_dbShared(this)
        // The !! makes a null from the store throw here, before any ad or IR set-up.
        paid = appDB!!.getproductBought()

        if (!paid!!) {
            // Offline unpaid launches skip both the shimmer and the ad request, so the placeholder
            // keeps whatever the layout inflated.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    // initShimmerNative must come before refreshAd, because refreshAd's failure
                    // callback dereferences the shimmer with !!.
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {

                    // Any exception from the ad set-up is swallowed here, so the remote keeps
                    // working without an ad.
                    e.message
                }
            }

        } else {
           // llad is not assigned anywhere in this class, so this check only acts if it was set
           // elsewhere.
           if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad!!.visibility = View.GONE

            }
        }

        // A missing service counts as no emitter. Any other failure is printed and start-up
        // continues.
        try {
            // A nullable cast, so a missing service gives null here instead of throwing.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                // Shown from onCreate, before any button is wired. togglePower can show it again
                // later.
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // -------------------------------------------------------------------- Bindings ----------------------------------------------------------------------------------
        binding.power.setOnClickListener { togglePower(this, it) }
        // Home leaves this screen through openMainActivity, which finishes the activity.
        binding.home.setOnClickListener { openMainActivity(this,it) }
        binding.muteBtn.setOnClickListener { toggleMute(this, it) }
        binding.buttonAv.setOnClickListener { sendButtonAV(this, it) }
        binding.indexItem.setOnClickListener { sendIndex(this, it) }
        binding.channelList.setOnClickListener { sendChannelList(this, it) }
        binding.greenBtn.setOnClickListener { sendGreen(this, it) }
        // Switches between dialpad and menu pad; see toggleDialpadMenus for the case where neither
        // is visible.
        binding.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        binding.redBtn.setOnClickListener { sendRed(this, it) }
        binding.yellowBtn.setOnClickListener { sendYellow(this, it) }
        binding.blueBtn.setOnClickListener { sendBlue(this, it) }
        binding.apps.setOnClickListener { showApps(this, it) }
        binding.MenuOpen.setOnClickListener { sendMenu(this, it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        // Both volume buttons use click listeners, so the Timer in each starts only after the
        // finger lifts.
        binding.volumeDown.setOnClickListener { startVolumeDownRepeat(this, it) }
        binding.volumeUp.setOnClickListener { startVolumeUpRepeat(this, it) }
        binding.channelDown.setOnClickListener { sendChannelDown(this, it) }
        binding.channelUp.setOnClickListener { sendChannelUp(this, it) }
        // Dialpad digits are wired last, through listenersChannel.
        listenersChannel()
    }

    /**
     * Sends one pattern, with frequency in Hz and code as decimal cycle counts separated by
     * commas. Every exception from building or sending the pattern is caught and logged, so a
     * failed send gives the user no message. It is called on the main thread by most buttons and
     * on a Timer thread by the volume buttons.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The vibration setting is read from appDB on every send; the !! requires onCreate to have
        // run.
        val isVibrong = appDB!!.getIs_Vibrating()
        if (isVibrong) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // HTC devices go through the compat manager and all others use the platform service.
            // The manufacturer check ignores case.
            if (Build.MANUFACTURER.equals(
                    "HTC", ignoreCase = true
                )
            ) {
                val mCIRCompat = getConsumerIrManagerCompat(this)
                // getTransmission runs inside this try, so a zero frequency or a non-numeric field
                // ends up in the catch below rather than crashing.
                mCIRCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // This local shadows the mCIR field; each call looks the service up again instead
                // of reusing the field.
                val mCIR = getConsumerIRService(this)
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // The stack trace goes to standard error, and then this error-level entry is logged
            // under the tag getTransmission.
            Log.e("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }
}
