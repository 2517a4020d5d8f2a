/*
 * Runs a TV remote screen in which each button sends a stored code string through the device's
 * infrared emitter. A handler passes its string to MyConsumerIrManagerBase.hex2dec and splits the
 * result at the first comma. It hands both parts to transmitIR, which scales the counts into
 * microseconds in getTransmission and then chooses the HTC compat manager or the platform
 * ConsumerIrManager by Build.MANUFACTURER. onCreate must run first, because it creates the
 * binding, appDB and mCIR that the handlers and the ad code read. For unpaid users with a network,
 * a shimmer placeholder is shown, a loaded native ad replaces it, and onDestroy releases that ad.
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
 * The listeners set in onCreate and listenersChannel all read the fields below, so their state
 * lives for as long as this activity instance.
 */
class Celcus : AppCompatActivity() {
    /**
     * onCreate assigns this before any listener, initShimmerNative or refreshAd touches it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * onCreate fills this from the system service, and it can stay null when that service is
     * absent. The power handler reads it to decide on the dialog. transmitIR ignores this field
     * and fetches its own manager on every call.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * One IRDialog instance is shared by onCreate and the power handler, and each showDialog call
     * builds a fresh Dialog.
     */
    private var alert = IRDialog()

    /**
     * Builds a titleless dialog that cannot be cancelled and whose continue button is the only way
     * out; the button closes it and opens MainActivity.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws NullPointerException here, before any dialog exists.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // With this off, the back key and taps outside do not close the dialog, so the
            // continue button is the exit.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            btnContinue.setOnClickListener {
                dialog.dismiss()
                // MainActivity is started on top of the host activity, and the host is not
                // finished here.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            /**
             * JvmStatic lets Java callers reach this as IRDialog.openMainFromDialog without going
             * through Companion.
             */
            @JvmStatic
            fun openMainFromDialog(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * The cast is to a non-null type, so a device without the service throws here; when this is
     * called from transmitIR, its Exception catch absorbs that throw.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Each call creates a new compat instance and starts it before returning. A null from
     * createInstance is returned unchanged, and transmitIR's ?. then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mCIR = ConsumerIrManagerCompat.createInstance(context)

        mCIR?.start()
        return mCIR
    }

    /**
     * Turns a comma-separated list of counts into the microsecond pattern that transmit expects by
     * multiplying each count by one carrier period. Example: frequency 38000 gives periodUs
     * 1000000 / 38000 = 26 by integer division, so "32,64," becomes [832, 1664] with the trailing
     * empty entry dropped.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates. A frequency of 0 throws ArithmeticException, which
        // transmitIR's catch handles, so nothing is sent.
        val periodUs = 1000000 / frequency
        // Only trailing empty entries are removed. An empty entry in the middle keeps its slot,
        // and the check below leaves that slot at 0.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)
        for (i in countArray.indices) {
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                // Counts are parsed as decimal, and a non-numeric entry throws
                // NumberFormatException, which transmitIR catches before any send.
                pulses[i] = countArray[i].toInt() * periodUs
            }
        }
        return pulses
    }

    /**
     * Each code below is a comma-separated hex string. Its handler passes it to hex2dec and
     * expects back a string whose first field is the frequency and whose remaining fields are the
     * counts for getTransmission.
     */
    private var powerOn =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private var mute =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var buttonAV =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var ch1 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private var ch9 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private var ch0 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var index =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var channelList =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0020,0020,0020,0020,0CC8"
    private var volumeUp =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var volumeDown =
        "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelUp =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var menu =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var menuOk =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0020,0CA8"
    private var menuLeft =
        "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0040,0020,0CA8"
    private var menuRight =
        "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0040,0CC8"
    private var menuUp =
        "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0020,0020,0CC8"
    private var menuDown =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0020,0020,0020,0CA8"
    private var red =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var green =
        "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0040,0CC8"
    private var blue =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0020,0CC8"
    private var yellow =
        "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0CC8"

    /**
     * onCreate creates this. refreshAd and transmitIR dereference it with !!, so they must only
     * run after onCreate.
     */
    private var appDB: app_dbShared? = null
    /**
     * Holds the purchase flag from getproductBought, read once in onCreate; true skips every ad
     * step.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * Both volume handlers set this to true; other classes can read it but not set it.
     */
    var fingerDown = true
        private set
    /**
     * Flips on each power tap. It starts true, so the first tap takes the else branch and sets it
     * to false.
     */
    private var isPower = true

    /**
     * Flips on each mute tap. Both branches send the same mute code, so the flag only follows
     * whether the tap count is odd or even.
     */
    private var isMutedd: Boolean = false
    private var shimmerNative: RelativeLayout? = null
    /**
     * refreshAd's failure handler dereferences this with !!, so initShimmerNative must run before
     * refreshAd, which is the order onCreate uses.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Holds the ad currently on screen so that it can be destroyed when a new one replaces it, or
     * in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Shows a shimmering placeholder in flAdplaceholder while the ad loads; refreshAd later swaps
     * it out on success or hides it on failure.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.apply {
            // Clearing first means that repeated calls replace the placeholder instead of stacking
            // copies.
            removeAllViews()
            addView(shimmerNative)
        }
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view on adView and fills it from this ad. A null asset hides its view
     * with INVISIBLE, which keeps the view's space in the layout. setNativeAd runs last, once all
     * the asset views are registered.
     */
    private fun NativeAd.populateNativeAdExit(adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // This cast throws ClassCastException if the ad_media view in the layout is not a
        // MediaView.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = headline
        if (body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = body
            adView.bodyView?.visibility = View.VISIBLE
        }
        if (advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        if (mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(this.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }
        // When a call to action is present, only its text is set and its visibility stays as the
        // layout defines it.
        if (callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = callToAction
        }
        adView.setNativeAd(this)
    }

    /**
     * Requests one native ad using the unit id from appDB.admobNative. On success the callback
     * swaps the placeholder for the filled ad view, and on failure the whole placeholder area is
     * hidden.
     */
    private fun refreshAd() {
        val admobNativeId = appDB!!.admobNative
        val builder = AdLoader.Builder(this, admobNativeId)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The previous ad is destroyed before it is replaced, so at most one loaded ad is held
            // at a time.
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            unifiedNativeAd.populateNativeAdExit(adView)
            binding.flAdplaceholder.apply {
                // This removes the shimmer placeholder, or a previous ad, before the new ad view
                // goes in.
                removeAllViews()
                addView(adView)
            }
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
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // Hiding both the shimmer and its container leaves no empty ad area on screen.
                shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Sends one code, where code is the count list and frequency is in hertz. Any exception inside
     * the try, whether from parsing, the service lookup or the send itself, is logged instead of
     * thrown, so a bad code or a missing emitter sends nothing.
     */
    fun transmitIR(code: String, frequency: Int) {
        // If appDB is null this yields null, and the !! below then throws before anything is sent.
        val is_Vibrating = appDB?.getIs_Vibrating()
        if (is_Vibrating!!) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The comparison ignores case. On HTC a new compat manager is created and started on
            // every send.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val mCIR = getConsumerIrManagerCompat(this)
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // Every other manufacturer uses the platform service, which is looked up afresh on
                // each call.
                val mCIR = getConsumerIRService(this)
                mCIR.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("getTransmission", "transmitIR: " + Unit)
        }
    }

    /**
     * Binds the ten dialpad digit buttons to their channel codes. onCreate calls this last, once
     * the binding exists.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener {
            // Example: if hex2dec returned "38000,32,64", the frequency is 38000 and the code is
            // "32,64". Without any comma, substringBefore and substringAfter both return the whole
            // string.
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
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
     * The order matters: the binding and appDB come first, then the ads, then the emitter check,
     * then every listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The prompt appears on every creation, before the emitter check can show the dialog.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // The !! throws if getproductBought returns null.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Ads are only requested with a network, so unpaid users who are offline get neither a
            // placeholder nor a request.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    // initShimmerNative must come first because refreshAd's failure handler uses
                    // the shimmer. The catch stops an exception from either call from ending
                    // onCreate.
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            // For paid users, llad is hidden only when it is set and currently visible.
            if (llad != null) if (llad!!.visibility == View.VISIBLE) llad!!.setVisibility(View.GONE)
        }

        try {
            // If the service is null, infraRedCheck is null and counts as no emitter, so the dialog
            // is shown then too, as when the service exists and reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val infraRedCheck = mCIR?.hasIrEmitter()
            if (infraRedCheck != true) alert.showDialog(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both branches send the same powerOn code. isPower only decides whether the dialog may be
        // shown before sending; it is shown only when there is no IR emitter.
        binding.power.setOnClickListener {
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                // Setting this back to true sends the next tap to the else branch, so successive
                // taps alternate between the branches.
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        binding.home.setOnClickListener {
            // finish removes this screen, so pressing back in MainActivity does not return here.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        binding.dialpada.setOnClickListener {

            // Check the visibility of dialpad
            val dialpadVisibility = binding.dialpad.root.getVisibility()

            // Toggle visibility of dialpad and menus based on current state
            if (dialpadVisibility == View.VISIBLE) {
                // If dialpad is visible, hide it and show menus
                binding.dialpad.root.setVisibility(View.GONE)
                binding.menus.root.setVisibility(View.VISIBLE)
            } else {
                // If dialpad is hidden and menus are visible, hide menus and show dialpad
                val menuVisibility = binding.menus.root.getVisibility()
                // When both panels are hidden, neither branch changes anything and the tap has no
                // effect.
                if (menuVisibility == View.VISIBLE) {
                    binding.menus.root.setVisibility(View.GONE)
                    binding.dialpad.root.setVisibility(View.VISIBLE)
                }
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
        // Each click starts a separate Timer. Its task runs on the Timer's own thread, not the UI
        // thread. The send happens at once (delay 0) and sets sent; the next tick, 1000 ms
        // later, finds its own task already sent and the timer cancels itself.
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // The trim removes any surrounding whitespace from the decoded string before it is
            // split at the first comma.
            var needed2 = needed.trim()
            fingerDown = true
            // Each Timer owns a background thread, which runs until cancel is called on the second
            // tick.
            var timer = Timer()
            // Sends the code once per tap; the next tick stops the timer
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var sent = false
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (!sent) {
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        sent = true
                    } else {
                        // cancel ends the timer's thread, and purge removes the cancelled tasks
                        // from its queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Same scheme as volume up: a new Timer per click, one immediate send that sets
        // sent, and a stop on the next tick.
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trim()
            fingerDown = true
            // A separate Timer is created for each tap, so rapid taps run several timers side by
            // side, each sending once.
            var timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var sent = false
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (!sent) {
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        sent = true
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // The menu code is sent directly; this button does not change which panel is visible.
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
        binding.muteBtn.setOnClickListener {
            // The first tap sets the flag and later taps toggle it, but the same code is sent
            // either way.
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
        // Only a toast appears; this button sends no IR code.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // Called last so that the dialpad digits are bound once the binding and the other
        // listeners are in place.
        listenersChannel()
    }

    /**
     * The ad is destroyed before super.onDestroy, and clearing the reference releases it from this
     * activity.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
}
