/*
 * Shows a TV remote screen whose code buttons each send one fixed infrared code, plus a native ad
 * strip for users who haven't bought the product. onCreate inflates the binding, loads the ad
 * through initShimmerNative and then refreshAd when the user hasn't paid and is online, checks for
 * an IR emitter, and wires the buttons; the dial-pad buttons are wired through listenersChannel.
 * Each code button passes a stored hex string through MyConsumerIrManagerBase.hex2dec, drops its
 * last character, splits off the first field as the carrier frequency and hands the rest to
 * transmitIR. transmitIR turns that list into microsecond timings with getTransmission and sends
 * them through either the HTC compat manager or the platform ConsumerIrManager.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.annotation.SuppressLint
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
 * The activity is also its own IR sender: transmitIR and getTransmission use its system services
 * and the appDB flags, so onCreate must have set appDB before any button press.
 */
class Nikai : AppCompatActivity() {

    // Pronto codes for power
    private var powerOn = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"

    // Pronto codes for mute
    private var mute = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"

    // Pronto codes for av button
    private var buttonAV = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"

    // Pronto codes for numbers
    private var ch1 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private var ch9 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private var ch0 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"

    // Pronto codes for index button
    private var index = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"

    // Pronto codes for channel list button
    private var channelList = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0020,0040,0CC8"

    // Pronto codes for volume buttons
    private var volumeUp = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var volumeDown = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"

    // Pronto codes for channel buttons
    private var channelUp = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"

    // Pronto codes for menu buttons
    private var menu = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var menuOk = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0020,0CA8"
    private var menuLeft = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0040,0020,0CA8"
    private var menuRight = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0040,0CC8"
    private var menuUp = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0020,0020,0CC8"
    private var menuDown = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0020,0020,0020,0CA8"

    // Pronto codes for color buttons
    private var red = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var green = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0040,0CC8"
    private var blue = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0020,0CC8"
    private var yellow = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0CC8"

    /**
     * Flipped on each mute press; both branches of the mute handler send the same code, so this
     * only records whether an odd or even number of presses has happened.
     */
    private var isMuted = false
    var fingerDown = true
    private var isPower : Boolean= true

    /**
     * binding is assigned in onCreate, and every listener and ad method reaches its views through
     * it, so none of them may run before that inflate.
     */
    @SuppressLint("MissingInflatedId", "InflateParams")
    lateinit var binding: ActivityMainRemoteBinding
    private lateinit var alert: IRDialog
    /**
     * Nullable because the IR service may be missing; null is treated the same as a device without
     * an emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    private var appDB: app_dbShared?=null
    private var paid: Boolean?=null
    private var shimmerNative: RelativeLayout?=null
    /**
     * Readable from outside, but only this class assigns it, in initShimmerNative.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout?=null
        private set
    /**
     * Holds the ad currently on screen, so it can be destroyed when replaced or when the activity
     * is destroyed.
     */
    private var nativeAd: NativeAd?= null
    /**
     * Only read in onCreate's paid branch, where it is hidden if visible.
     */
    private var llad: FrameLayout? = null
    /**
     * Runs at construction, before onCreate, so alert exists for the emitter check and the power
     * handler; IRDialog needs no Context until showDialog.
     */
    init {
        alert = IRDialog()
    }

    /**
     * Must run before refreshAd, whose failure listener dereferences shimmerFrameLayoutNative with
     * !!. If the inflater service is missing, shimmerNative stays null and the !! below throws;
     * onCreate's catch then skips refreshAd.
     */
    private fun initShimmerNative() {
        shimmerNative = if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null) {
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        } else {
            null
        }
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // The placeholder is emptied so the shimmer is its only child; refreshAd later swaps in
        // the ad with the same removeAllViews step.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Copies the ad's assets into the inflated view. Each optional asset that is null hides its
     * view with INVISIBLE, which keeps its layout space, rather than GONE. The !! on each view
     * assumes unified_native_yellow contains every id looked up here.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {

            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.advertiser == null) {

            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {

            adView.advertiserView!!.visibility = View.VISIBLE
            (adView.advertiserView as TextView).text = nativeAd.advertiser
        }
        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            adView.mediaView!!.visibility = View.VISIBLE
            (adView.mediaView as MediaView).mediaContent = nativeAd.mediaContent
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Called last, after every asset view is assigned and filled, to attach the ad to this
        // view.
        adView.setNativeAd(nativeAd)
    }
    private fun refreshAd() {
        // appDB!!.admobNative is the ad unit id, so appDB must be set before this runs.
        val adLoader = AdLoader.Builder (this, appDB!!.admobNative)
        adLoader.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                // An ad that arrives after the activity is destroyed is released at once and never
                // shown, since onDestroy has already run.
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The previous ad is destroyed before the new one is stored, so nativeAd holds at most
            // one live ad, which onDestroy releases.
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            nativeAd = unifiedNativeAd
            val adViews = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adViews)
            // Removing all children drops the shimmer, so the ad view replaces it in place.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adViews)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)
        adLoader.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // if it fails, hide the shimmer and the ad placeholder
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility= View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * The cast to a non-null type throws if the service is null; transmitIR's catch absorbs that.
     */
    fun getConsumerIRService(context: Context) : ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * A new compat instance is created and started on every call; a null from createInstance makes
     * the caller skip the transmit through ?.
     */
    fun getConsumerIrManagerCompat(context: Context) : ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Sends one code: code is the comma-separated count list, hz is both the carrier passed to
     * transmit and the divisor getTransmission uses. It runs on whatever thread calls it, and the
     * volume handlers call it from a Timer thread. The vibration check sits outside the try, so a
     * null appDB would throw here.
     */
    @SuppressLint("ServiceCast")
    fun transmitIR(code : String, hz : Int) {
                if (appDB?.is_Vibrating!!) {
                    try {
                        val v = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)?: null
                    } catch (e: NullPointerException) {
                        // no vibrator service available
                    }
                }

            // Any failure while building or sending, such as hz of 0 in getTransmission, a
            // non-numeric field or a missing IR service, is caught here and only logged, so a
            // press can fail with no visible sign.
            try {
                // HTC devices, matched case-insensitively, go through ConsumerIrManagerCompat; all
                // others use the platform service.
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                    consumerIrManagerCompat?.transmit(hz, getTransmission(code, hz))
                } else {
                    val irManager = getConsumerIRService(this)
                    irManager?.transmit(hz, getTransmission(code, hz))
                }
            }
            catch (e : Exception) {
                e.printStackTrace()
                Log.d("getTransmission", "transmitIR: $Unit")

            }
    }

    /**
     * Converts counts of carrier periods into microseconds. periodUs uses integer division: at
     * 38000 Hz it is 1000000 / 38000 = 26, so a field of 10 becomes 260. A frequency of 0 throws
     * ArithmeticException, and any frequency above 1000000 gives periodUs 0 and an all-zero array.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val periodUs = 1000000 / frequency
        // dropLastWhile removes only trailing empty fields: "5,6,," gives [5, 6]; an empty field
        // in the middle is kept and mapped to 0 below.
        return transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            .map {
                // Empty fields, such as from doubled commas, become 0 instead of failing
                // toInt().
                if(it != ""){
                    Log.v("countArrayasd", "getTransmissionPulses:  $it ")
                    // toInt parses decimal and throws on any other text; transmitIR's catch
                    // handles that.
                    it.toInt() * periodUs
                }
                else
                {
                    0
                }
            }.toIntArray()
    }

    /**
     * Order matters: binding is inflated before any view access, and appDB is set before the ad
     * code and every transmitIR call read it.
     */
    @SuppressLint("MissingInflatedId", "InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(
            this, "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()
        // paid!! relies on getproductBought returning non-null. An unpaid user with no network
        // gets neither shimmer nor ad, and the placeholder keeps its inflated state.
        if (!paid!!){
            if (Constants.isNetworkAvailable(this@Nikai)) {
                // An exception from either ad step is swallowed, so the remote still loads without
                // the ad.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }

        // With no IR emitter, or no IR service at all, a non-cancelable dialog sends the user back
        // to MainActivity.
        try {
            // Casting to the nullable type lets a missing service become null, which the != true
            // check then handles like a missing emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only shows a toast; no code is sent.
        binding.apps.setOnClickListener { view ->
            Toast.makeText(
                applicationContext, "Apps",
                Toast.LENGTH_SHORT
            ).show()
        }

        // The same power code is sent on every press; isPower only decides, on a device without an
        // emitter, whether the dialog is shown first. It starts true, so the first press shows no dialog.
        binding.power.setOnClickListener { view ->
            if (!isPower) {
                // The dialog does not block the send: the power code is still transmitted right
                // after it is shown.
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // hex2dec's result, minus its last character, is split at the first comma: the
                // part before becomes hz, the rest the timing list. Every code handler below
                // repeats these same steps.
                MyConsumerIrManagerBase.hex2dec(powerOn).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
                isPower = true
            } else {
                isPower = false
                MyConsumerIrManagerBase.hex2dec(powerOn).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
            }
        }

        binding.muteBtn.setOnClickListener { view ->
            if (!isMuted) {
                MyConsumerIrManagerBase.hex2dec(mute).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
                isMuted = true
            } else {
                isMuted = false
                MyConsumerIrManagerBase.hex2dec(mute).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
            }
        }

        binding.redBtn.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(red).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }

        binding.greenBtn.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(green).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.yellowBtn.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(yellow).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.blueBtn.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(blue).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.buttonAv.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(buttonAV).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.indexItem.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(index).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.channelList.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(channelList).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.MenuOpen.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(menu).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.menus.menuLeft.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(menuLeft).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.menus.menuRight.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(menuRight).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.menus.menuUp.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(menuUp).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.menus.menuDown.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(menuDown).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.menus.menuOk.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(menuOk).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.channelUp.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(channelUp).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.channelDown.setOnClickListener { view ->
            MyConsumerIrManagerBase.hex2dec(channelDown).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        // Each tap creates its own Timer, so transmitIR runs on that timer's background thread
        // here, once and immediately (delay 0); the next tick stops the timer. The code is
        // converted once, outside the task.
        binding.volumeUp.setOnClickListener { view ->
            val needed2 = MyConsumerIrManagerBase.hex2dec(volumeUp).dropLast(1)
            fingerDown = true
            // Each tap gets a new Timer with its own thread; quick repeated taps run several
            // timers side by side, each stopping itself.
            val timer = Timer()
            // sends the code once; the next tick finds this tap's flag cleared and stops
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    // pending belongs to this task alone, so one tap's timer never affects another
                    // tap's.
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")
                        if (pending) {
                            transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            // cancel ends this timer's thread once the current run returns, and
                            // purge drops the cancelled task from its queue.
                            timer.cancel()
                            timer.purge()
                        }
                    }
                },
                0,
                1000
            )
        }
        // Same one-shot Timer scheme as volume up, sending the volumeDown code.
        binding.volumeDown.setOnClickListener { view ->
            val needed2 = MyConsumerIrManagerBase.hex2dec(volumeDown).dropLast(1)
            fingerDown = true
            val timer = Timer()
            // sends the code once; the next tick finds this tap's flag cleared and stops
            timer.scheduleAtFixedRate(
                object : TimerTask() {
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
                },
                0,
                1000
            )
        }

        // Starts MainActivity and finishes this screen, so Back from there does not return here.
        binding.home.setOnClickListener { view ->
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Swaps between the dial pad and the menu pad; if neither is visible, a press does
        // nothing.
        binding.dialpada.setOnClickListener { view ->
            if(binding.dialpad.root.visibility == View.VISIBLE){
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            }
            else if(binding.menus.root.visibility == View.VISIBLE ){
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        // Wires the dial-pad digits last; it needs only binding, which is already inflated.
        listenersChannel()

    }

    /**
     * Each showDialog call builds and shows its own Dialog. It is non-cancelable, so Back and
     * outside taps don't close it; only the continue button does.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here through !!.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // The transparent window background leaves only the custom layout's own background
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val okButton = dialog.findViewById<Button>(R.id.btnContinue)
            // Dismisses the dialog, then starts MainActivity from the given context; nothing here
            // finishes the calling activity.
            okButton.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClick(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                // The escaped dollar sign means the literal text "$dialog" is passed, not the
                // dialog's string form.
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }


    /**
     * Binds the ten dial-pad digit buttons, each to its own code, with the same hex2dec, split and
     * transmitIR steps as the other code buttons.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch1).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn2.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch2).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn3.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch3).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn4.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch4).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn5.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch5).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn6.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch6).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn7.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch7).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn8.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch8).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn9.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch9).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
        binding.dialpad.btn0.setOnClickListener {
            MyConsumerIrManagerBase.hex2dec(ch0).dropLast(1).let { transmitIR(it.substringAfter(','), it.substringBefore(',').toInt()) }
        }
    }

    /**
     * Releases the held ad before the activity is torn down; refreshAd's isDestroyed check covers
     * ads that arrive after this.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

}
