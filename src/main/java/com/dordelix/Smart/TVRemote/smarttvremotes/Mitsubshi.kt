/*
 * Turns the phone into an infrared remote: onCreate inflates the view binding, loads a native ad
 * only when the stored purchase flag is false and a network is available, checks for an IR
 * emitter, and wires the buttons to click handlers, most of them in the companion object. Each
 * sending handler passes one of the hex code fields through MyConsumerIrManagerBase.hex2dec into
 * transmitDecoded, which splits off the leading frequency and hands the rest to transmitIR.
 * transmitIR converts cycle counts into microseconds with getTransmission and sends them through
 * ConsumerIrManagerCompat on HTC devices or the platform ConsumerIrManager elsewhere. The handlers
 * share the activity's binding, appDB, isPower, isMutedd and nativeAd fields, so onCreate must set
 * binding and appDB before any click or ad callback can arrive.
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
import android.view.ViewGroup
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
 * Deprecation warnings are silenced for the whole class, so a newly added deprecated call anywhere
 * in it will not be flagged either.
 */
@Suppress("DEPRECATION")
class Mitsubshi : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; the companion handlers reach it through
     * ctx.binding, and reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Stays null until onCreate copies the stored purchase flag into it; onCreate then unwraps it
     * with !!, so a null from app_dbShared would throw there.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * The ad currently on screen. onNativeAdLoaded destroys the previous one before replacing it,
     * and onDestroy destroys and clears it.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Created in onCreate; refreshAd reads the ad unit id from it and transmitIR reads the
     * vibration flag from it, both through !!.
     */
    private var appDB: app_dbShared? = null
    /**
     * Readable from outside but set only by initShimmerNative; the ad failure listener unwraps it
     * with !!, so refreshAd must run after initShimmerNative.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Root of the inflated placeholder layout that sits in flAdplaceholder until an ad arrives or
     * loading fails.
     */
    private var shimmerNative: RelativeLayout? = null

    /**
     * Set in onCreate; togglePower reads hasIrEmitter from it. The send path does not use this
     * field but fetches its own service on each transmitIR call.
     */
    private  var mCIR: ConsumerIrManager? = null
/**
 * Tracked only in the app; starts true and is flipped by togglePower on each press, with nothing
 * read back from the set.
 */
private  var isPower : Boolean = true
    /**
     * One dialog helper for the activity, used both by onCreate and by togglePower when no emitter
     * is found.
     */
    private  var alert = IRDialog()
    /**
     * Flipped by toggleMute on each press; it only records which branch ran, since both branches
     * send the same code.
     */
    private var isMutedd = false

    /**
     * Shows a shimmering placeholder in the ad slot while the ad loads. The layout is inflated
     * with no parent, so its root layout params are not applied, and onNativeAdLoaded later clears
     * the slot and puts the real ad in.
     */
    private fun initShimmerNative() {
        shimmerNative = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps repeated calls from stacking placeholders in the slot.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()

    }

    /**
     * Binds the NativeAdView's child views to their asset roles, fills each from the ad, and hides
     * the ones whose asset is null. The layout must hold every id looked up here; a missing id
     * leaves a null view that the !! below turn into a NullPointerException.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        val adMedia = adView.findViewById<View>(R.id.ad_media)

        // Throws ClassCastException unless the ad_media view in the layout is a MediaView.
        adView.mediaView = adMedia as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline

        // INVISIBLE rather than GONE, so the missing body still keeps its space and the layout
        // does not shift.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView!!.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView!!.visibility = View.VISIBLE
        }

        // Only the null case changes visibility; with a call to action the button keeps whatever
        // visibility the layout gives it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Called after every asset view is registered above, so the SDK sees the complete set of
        // views when it takes the ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Sends one asynchronous native ad request with the unit id stored in appDB. A loaded ad goes
     * to onNativeAdLoaded; a failure hides the shimmer and the whole slot. Video assets start
     * muted.
     */
    private fun refreshAd() {
        val adUnitId = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this@Mitsubshi, adUnitId)
        // The companion handler is given the activity explicitly, since it cannot reach instance
        // members on its own.
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this@Mitsubshi, unifiedNativeAd) }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(
                videoOptions
            ).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader1 = builder.withAdListener(object : AdListener() {
            // The slot is set to GONE, not INVISIBLE, so the layout closes up where the ad would
            // have been.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        // Returns at once; the result arrives later through the callbacks set on the builder.
        adLoader1.loadAd(AdRequest.Builder().build())
    }


    /**
     * Fetches the platform service on each call. The cast is to a non-null type, so a null service
     * throws here, and transmitIR's catch absorbs it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    }
    /**
     * Builds and starts a fresh compat instance on every call; transmitIR calls it for every HTC
     * send. A null from createInstance is passed back, and the caller's safe call then sends
     * nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()

        return instance
    }

    /**
     * Converts counts of carrier cycles into microseconds: 1_000_000 / frequency is one cycle's
     * length, cut down by integer division, so 38000 Hz gives 26 rather than 26.3, and a count of
     * 10 becomes 260. A zero frequency throws ArithmeticException and a non-numeric entry throws
     * NumberFormatException; transmitIR's catch absorbs both.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val periodUs = 1_000_000 / frequency

        // Kotlin's split keeps trailing empty pieces and dropLastWhile removes only those, so
        // "10,20," gives ["10","20"] while "10,,20" still gives three pieces.
        val countArray: Array<String> =
            transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        var count = 0
        // The array has one slot per comma-separated piece, empty pieces included. An empty piece,
        // such as one left by doubled commas, keeps the default 0 in its slot rather than being
        // dropped.
        val pulseTime = IntArray(countArray.size)
        for (i in pulseTime.indices) {
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                // Integer.parseInt does not trim, so a piece such as " 10" throws
                // NumberFormatException; hex2dec's output is trimmed once by the volume handlers
                // but not by the other callers.
                count = Integer.parseInt(countArray[i])
                // Int multiplication wraps silently if a count times periodUs passes
                // Int.MAX_VALUE.
                pulseTime[i] = count * periodUs
            }
        }

        return pulseTime
    }

    /**
     * Optionally checks the vibration setting, then picks the compat path or the platform service
     * by manufacturer and sends the pattern. Any exception from decoding or sending is logged and
     * swallowed, so a failed send leaves the screen unchanged.
     */
    fun transmitIR(code: String, frequency: Int) {

        // Sits outside the try, so appDB must already be set when this runs; onCreate sets it
        // before wiring any listener.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibratorService = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {
            // Build.MANUFACTURER is compared ignoring case, so "HTC" and "htc" both take the
            // compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // getTransmission runs inside the try, so its parse and division errors land in
                // the catch below together with any failure from transmit.
                getConsumerIrManagerCompat(this@Mitsubshi)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                getConsumerIRService(this@Mitsubshi)?.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Concatenating Unit prints the same text whatever the error; the stack trace above is
            // the only record of the cause.
            Log.d("getTransmission", "transmitIR: " + Unit)
        }
    }

    // hex2dec gives "frequency,pulse,pulse,..."; the leading carrier frequency is sent apart from the pattern
    private fun transmitDecoded(needed: String) {
        // For "38000,10,20" this calls transmitIR("10,20", 38000). With no comma both substring
        // calls return the whole string. toInt runs outside transmitIR's try, so a non-numeric
        // frequency throws NumberFormatException into the click handler.
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Wires digits 1 to 9 and 0 to ch1 to ch9 and ch0. hex2dec runs on every click rather than
     * once, and binding must already be set, so onCreate calls this last.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch1)) }
        binding.dialpad.btn2.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch2)) }
        binding.dialpad.btn3.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch3)) }
        binding.dialpad.btn4.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch4)) }
        binding.dialpad.btn5.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch5)) }
        binding.dialpad.btn6.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch6)) }
        binding.dialpad.btn7.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch7)) }
        binding.dialpad.btn8.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch8)) }
        binding.dialpad.btn9.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch9)) }
        binding.dialpad.btn0.setOnClickListener { transmitDecoded(MyConsumerIrManagerBase.hex2dec(ch0)) }
    }
    /**
     * The code fields below are private vars read only by the click paths, which pass them through
     * hex2dec at the moment of sending.
     */
    private var powerOn: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,03a8"

    /**
     * toggleMute sends this same code from both of its branches.
     */
    private var mute: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,03a8"
    private var buttonAV: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,03a8"
    /*---------------------------------------------
    |                     ~ Channels ~
    ---------------------------------------------*/
    private var ch1: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,03a8"
    private var ch2: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,03a8"
    private var ch3: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,03a8"
    private var ch4: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,03a8"
    private var ch5: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,03a8"
    private var ch6: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,03a8"
    private var ch7: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,03a8"
    private var ch8: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,03a8"
    private var ch9: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,03a8"
    private var ch0: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,03a8"

    private var index: String = "0000,007E,0000,0011,0009,0046,0009,0046,0009,0046,0009,001E,0009,001E,0009,001E,0009,0046,0009,001E,0009,001E,0009,0046,0009,0046,0009,001E,0009,001E,0009,0046,0009,001E,0009,001E,0009,033E"
    private var channelList: String = "0000,007E,0000,0022,0009,0046,0009,0046,0009,0046,0009,001E,0009,001E,0009,001E,0009,0046,0009,001E,0009,0046,0009,0046,0009,0046,0009,001E,0009,001E,0009,001E,0009,001E,0009,001E,0009,0341,0009,0046,0009,0046,0009,0046,0009,001E,0009,001E,0009,001E,0009,0046,0009,001E,0009,0046,0009,0046,0009,0046,0009,001E,0009,001E,0009,001E,0009,001E,0009,001E,0009,2683"

    /*---------------------------------------------
    |                   ~ Volume ~
    ---------------------------------------------*/
    private var volumeUp: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,03a8"
    private var volumeDown: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,03a8"
    /**
     * Set by a volume tap; the repeat timers keep their own pending flag. It starts true, and only
     * this class can assign it.
     */
    var fingerDown = true
        private set

    /*---------------------------------------------
    |                 ~ Channel Up/Down ~
    ---------------------------------------------*/
    private var channelUp: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,03a8"
    private var channelDown: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,03a8"

    /*---------------------------------------------
    |                   ~ Menu ~
    ---------------------------------------------*/
    private var menu: String = "0000,007E,0000,0011,000A,0046,000A,0046,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,033C"
    private var menuOk: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,03a8"
    private var menuLeft: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,03a8"
    private var menuRight: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,03a8"
    private var menuUp: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,03a8"
    private var menuDown: String = "0000,007e,0000,0011,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,03a8"

    /* ---------------------------------------------
     |                 ~ Function Red/Green/Blue/Yellow ~
     ---------------------------------------------*/
    private var red: String = ("0000,007D,0000,0022,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,001E,0009,0355,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,001E,0009,2691")
    private var green: String = ("0000,007D,0000,0022,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,0047,0009,0047,0009,001E,0009,0047,0009,001E,0009,0047,0009,001E,0009,001E,0009,032D,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,0047,0009,0047,0009,001E,0009,0047,0009,001E,0009,0047,0009,001E,0009,001E,0009,269B")
    private var blue: String = ("0000,007D,0000,0022,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,0047,0009,0047,0009,001E,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,0305,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,0047,0009,0047,0009,001E,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,2695")
    private var yellow: String = ("0000,007D,0000,0022,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,001E,0009,001E,0009,001E,0009,001E,0009,03A6,0009,0047,0009,0047,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,001E,0009,001E,0009,0047,0009,001E,0009,001E,0009,001E,0009,001E,0009,001E,0009,269E")

    /**
     * Nested rather than inner, so it holds no reference to the activity; the Context comes in on
     * each showDialog call.
     */
    class IRDialog {

        fun showDialog(ctx: Context?) {

            // A null ctx throws NullPointerException here, before anything is shown.
            val dialog = Dialog(ctx!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and touches outside are ignored, so btnContinue is the only way to
            // close the dialog.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // The transparent window background lets the custom layout's own background show
            // instead of the default dialog frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val button = dialog.findViewById<Button>(R.id.btnContinue)

            // The dialog is passed along so continueToMain can dismiss it before it leaves.
            button.setOnClickListener { view -> continueToMain(ctx, dialog, view) }
            dialog.show()
        }

        companion object {
            /**
             * Dismisses the dialog and opens MainActivity. Unlike openMainActivity it does not
             * finish the calling activity, so the remote stays on the back stack.
             */
            @JvmStatic

            fun continueToMain(ctx: Context, dialog: Dialog, view: View?) {
                dialog.dismiss()
                ctx.startActivity(
                    Intent(
                        ctx,
                        MainActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Click handlers that take the activity as a parameter; being inside Mitsubshi, they can read
     * its private fields such as isPower and the code strings through ctx.
     */
    companion object {
        @JvmStatic


        fun openMainActivity(ctx: AppCompatActivity, view: View?) {
            ctx.startActivity(
                Intent(
                    ctx,
                    MainActivity::class.java
                )
            )
            ctx.finish()

        }

        /**
         * Both branches send the same mute code; only the order of sending and setting isMutedd
         * differs, and transmitDecoded does not read the flag. Example: first press, isMutedd
         * false, the code is sent and the flag becomes true.
         */
        fun toggleMute(ctx: Mitsubshi, view: View?) {
            if (!ctx.isMutedd) {
                ctx.transmitDecoded(MyConsumerIrManagerBase.hex2dec(ctx.mute))
                ctx.isMutedd = true
            } else {
                ctx.isMutedd = false
                ctx.transmitDecoded(MyConsumerIrManagerBase.hex2dec(ctx.mute))

            }
        }

        /**
         * Each click starts a new Timer. Its first tick fires at once on the Timer's own thread,
         * not the main thread, and sends and clears pending; the next, 1000 ms later, reads
         * false, and then this timer cancels and purges itself.
         */
        fun startVolumeUpRepeat(context: Mitsubshi, view: View?) {
            // Decoded and trimmed once before the timer starts, so every tick of this timer reuses
            // the same string.
            val code = MyConsumerIrManagerBase.hex2dec(context.volumeUp)
            val signal = code.trim()
            context.fingerDown = true
            // Each Timer runs its own background thread, so two quick taps make two timers, and
            // each sends once.
            val timer = Timer()
            // Delay 0 and period 1000 ms: the first tick runs at once, the second one second
            // later.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // Runs on the timer thread; transmitDecoded and transmitIR touch no views,
                        // only appDB and the IR services.
                        context.transmitDecoded(signal)
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops further ticks and ends the timer thread; purge then drops
                        // the cancelled task from the queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        /**
         * Same rule as startVolumeUpRepeat: an immediate send, then a stop on the next tick, when
         * pending reads false.
         */
        fun startVolumeDownRepeat(context: Mitsubshi, view: View?) {
            // Same decode and trim as startVolumeUpRepeat, here on the volume-down code.
            val code = MyConsumerIrManagerBase.hex2dec(context.volumeDown)
            val signal = code.trim()
            context.fingerDown = true
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        context.transmitDecoded(signal)
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        /**
         * Swaps which of the dialpad and the menu pad is visible. Example: dialpad VISIBLE becomes
         * GONE and menus becomes VISIBLE. If neither is visible, nothing changes.
         */
        fun toggleDialpadMenus(ctx: Mitsubshi, view: View?) {
            if (ctx.binding.dialpad.root.visibility == View.VISIBLE) {
                ctx.binding.dialpad.root
                    .visibility = View.GONE
                ctx.binding.menus.root
                    .visibility = View.VISIBLE
            } else if (ctx.binding.menus.root.visibility == View.VISIBLE) {
                ctx.binding.menus.root
                    .visibility = View.GONE
                ctx.binding.dialpad.root
                    .visibility = View.VISIBLE
            }
        }

        /**
         * Called once the ad is loaded, which may be after the activity has gone. A live activity
         * gets the ad inflated into unified_native_yellow with no parent, filled by
         * populateNativeAdExit, and put in place of the shimmer.
         */
        fun onNativeAdLoaded(
            ctx: Mitsubshi,
            unifiedNativeAd: NativeAd
        ) {
            // The load is asynchronous and can finish after onDestroy; the late ad is destroyed at
            // once instead of being attached to a dead activity.
            if (ctx.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The old ad is destroyed before its reference is overwritten, since nothing else
            // could release it afterwards.
            ctx.nativeAd?.let { ctx.nativeAd?.destroy() }
            ctx.nativeAd = unifiedNativeAd
            val nativeAdView = inflater.inflate(
                R.layout.unified_native_yellow, null
            ) as NativeAdView
            ctx.populateNativeAdExit(unifiedNativeAd, nativeAdView)
            // Clears the shimmer placeholder, so only the ad stays in the slot.
            ctx.binding.flAdplaceholder.removeAllViews()
            ctx.binding.flAdplaceholder.addView(nativeAdView)

        }

        /**
         * The same power code goes out in both branches. isPower starts true, so the first press
         * records the set as off. Turning it on shows the IR dialog first when no emitter is
         * found, then transmits.
         */
        fun togglePower(ctx: Mitsubshi, view: View?) {

            if (!ctx.isPower) {
                // This test is also true when mCIR is null. No return follows the dialog, so the
                // code is still sent.
                if (ctx.mCIR?.hasIrEmitter() != true) {
                    ctx.alert.showDialog(ctx)
                }
                ctx.transmitDecoded(MyConsumerIrManagerBase.hex2dec(ctx.powerOn))
                ctx.isPower = true

            } else {
                // Turning off skips the emitter check and sends straight away.
                ctx.isPower = false
                ctx.transmitDecoded(MyConsumerIrManagerBase.hex2dec(ctx.powerOn))

            }
        }

        /**
         * This and each send handler below decode their own code field at click time and send it
         * through transmitDecoded; they keep no state, so every tap sends the code again.
         */
        fun sendIndex(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.index)
            )
        }

        fun sendChannelList(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.channelList)
            )
        }

        fun sendButtonAv(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.buttonAV)
            )
        }

        fun sendMenu(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.menu)
            )
        }

        fun sendMenuOk(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.menuOk)
            )
        }

        fun sendMenuLeft(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.menuLeft)
            )
        }
        fun sendMenuRight(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.menuRight)
            )
        }
        fun sendMenuUp(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.menuUp)
            )
        }
        fun sendMenuDown(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.menuDown)
            )
        }

        fun sendRed(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.red)
            )
        }
        fun sendGreen(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.green)
            )
        }
        fun sendBlue(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.blue)
            )
        }
        fun sendYellow(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.yellow)
            )
        }
        fun sendChannelUp(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.channelUp)
            )
        }
        fun sendChannelDown(ctx: Mitsubshi, view: View?) {
            ctx.transmitDecoded(
                MyConsumerIrManagerBase.hex2dec(ctx.channelDown)
            )
        }
        /**
         * Sends no IR code; it only shows a short toast, using the application context.
         */
        fun showAppsToast(ctx: Mitsubshi, view: View?) {
            Toast.makeText(ctx.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The order matters: binding and the content view first, then appDB and the purchase flag,
     * then the ad, the emitter check, and last the listeners that rely on all of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView and before any listener, since initShimmerNative and
        // every handler read binding.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // Created before paid is read and before any click can reach transmitIR.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Mitsubshi)) {
                // Any exception from the placeholder or the ad request is caught, so the remote
                // still works without an ad.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            // When paid, the llad container is hidden if shown; the safe calls make this a no-op
            // while llad is null.
            if (llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE

            }
        }

        try {
            // The nullable cast makes a missing service yield null instead of throwing; then
            // irState is null, the test below is true, and the dialog appears.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val irState = mCIR?.hasIrEmitter()
            // The dialog cannot be cancelled; its only button opens MainActivity without finishing
            // this activity.
            if (irState != true) {
//Show alert dialog Here
                alert.showDialog(this@Mitsubshi)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        /* ---------------------------------------------
       |                     ~ Functions ~
       ---------------------------------------------*/

        binding.power.setOnClickListener(
            { view ->
                togglePower(this, view)
            })
        // Goes through openMainActivity, which finishes this activity after starting MainActivity.
        binding.home.setOnClickListener({ view ->
            openMainActivity(this, view)
        })
        // Switches between the dialpad and the menu pad; see toggleDialpadMenus for the case where
        // neither is visible.
        binding.dialpada.setOnClickListener(
            { view ->
                toggleDialpadMenus(this, view)
            })
        /*---------------------------------------------
        |                     ~ Channels ~
        ---------------------------------------------*/
        binding.channelDown.setOnClickListener(View.OnClickListener { view: View? ->
            sendChannelDown(
                this@Mitsubshi,
                view
            )
        })
        binding.channelUp.setOnClickListener(View.OnClickListener { view: View? ->
            sendChannelUp(
                this@Mitsubshi,
                view
            )
        })

        /*---------------------------------------------
        |                   ~ Menu ~
        ---------------------------------------------*/
        binding.menus.menuDown.setOnClickListener { view: View? ->
            sendMenuDown(
                this@Mitsubshi,
                view
            )
        }
        binding.menus.menuUp.setOnClickListener { view: View? ->
            sendMenuUp(
                this@Mitsubshi,
                view
            )
        }
        binding.menus.menuRight.setOnClickListener { view: View? ->
            sendMenuRight(
                this@Mitsubshi,
                view
            )
        }
        binding.menus.menuLeft.setOnClickListener { view: View? ->
            sendMenuLeft(
                this@Mitsubshi,
                view
            )
        }
        binding.menus.menuOk.setOnClickListener { view: View? ->
            sendMenuOk(
                this@Mitsubshi,
                view
            )
        }
        // The MenuOpen button sends the menu code; the arrow and OK buttons above send from the
        // menu pad.
        binding.MenuOpen.setOnClickListener(View.OnClickListener { view: View? ->
            sendMenu(
                this@Mitsubshi,
                view
            )
        })
        // The mute flag lives only in the app, so it may not match the set if the set was muted
        // some other way.
        binding.muteBtn.setOnClickListener(View.OnClickListener { view: View? ->
            toggleMute(
                this@Mitsubshi,
                view
            )
        })
        binding.buttonAv.setOnClickListener(View.OnClickListener { view: View? ->
            sendButtonAv(
                this@Mitsubshi,
                view
            )
        })
        binding.indexItem.setOnClickListener(View.OnClickListener { view: View? ->
            sendIndex(
                this@Mitsubshi,
                view
            )
        })
        binding.channelList.setOnClickListener(View.OnClickListener { view: View? ->
            sendChannelList(
                this@Mitsubshi,
                view
            )
        })
        binding.greenBtn.setOnClickListener(View.OnClickListener { view: View? ->
            sendGreen(
                this@Mitsubshi,
                view
            )
        })
        binding.redBtn.setOnClickListener(View.OnClickListener { view: View? ->
            sendRed(
                this@Mitsubshi,
                view
            )
        })
        binding.yellowBtn.setOnClickListener(View.OnClickListener { view: View? ->
            sendYellow(
                this@Mitsubshi,
                view
            )
        })
        binding.blueBtn.setOnClickListener(View.OnClickListener { view: View? ->
            sendBlue(
                this@Mitsubshi,
                view
            )
        })
        binding.apps.setOnClickListener(View.OnClickListener { view: View? ->
            showAppsToast(
                this@Mitsubshi,
                view
            )
        })

        /*---------------------------------------------
        |                   ~ Volume ~
        ---------------------------------------------*/
        binding.volumeUp.setOnClickListener { view: View? ->
            startVolumeUpRepeat(
                this@Mitsubshi,
                view
            )
        }
        // These are click listeners, so each tap starts one timer that sends once and then stops
        // itself.
        binding.volumeDown.setOnClickListener { view: View? ->
            startVolumeDownRepeat(
                this@Mitsubshi,
                view
            )
        }


        // Called last, after binding has been set.
        listenersChannel()

    }

    /**
     * The ad is destroyed before super.onDestroy, and clearing the reference keeps it from being
     * destroyed a second time.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


}
