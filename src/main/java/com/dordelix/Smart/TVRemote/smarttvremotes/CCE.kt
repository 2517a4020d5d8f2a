/*
 * Runs a TV remote screen that turns each button press into an infrared transmission. Every key
 * listener passes a fixed hex code string to MyConsumerIrManagerBase.hex2dec and splits the result
 * at its first comma into a carrier frequency and a pulse list. It hands both to transmitIR, which
 * scales the counts through getTransmission and sends them through ConsumerIrManagerCompat on HTC
 * devices or the system ConsumerIrManager elsewhere. onCreate must run first, because it sets
 * binding and appDB, which the listeners, transmitIR and the ad code all dereference. For users
 * who have not bought the product, it also shows a shimmer placeholder and loads a native ad into
 * the same frame, destroying the ad when a new one replaces it or in onDestroy.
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
 * Listener state such as isPower and isMutedd lives only in these fields, so it starts over
 * whenever the activity is created again.
 */
class CCE : AppCompatActivity() {
    /**
     * Assigned as the first step after super.onCreate; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Read only by the emitter check in onCreate and by the power listener; transmitIR looks the
     * service up again on every call and does not read this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Starts true, so the power listener's first press takes the else branch.
     */
    private var isPower = true
    var fingerDown: Boolean = true
    /**
     * One instance serves every prompt; each showDialog call builds a fresh Dialog.
     */
    private val alert = IRDialog()

    private var llad: FrameLayout? = null
    private var isMutedd = false
    /**
     * Readable from outside but set only by initShimmerNative; refreshAd's failure handler
     * dereferences it with !!.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    private var paid: Boolean? = null
    /**
     * The ad currently on screen, owned by this activity: it is destroyed before a newer one
     * replaces it and again in onDestroy.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Created in onCreate; transmitIR and refreshAd use it with !!, so neither may run before
     * onCreate.
     */
    private var appDB: app_dbShared? = null

    /**
     * Puts a shimmering placeholder into flAdplaceholder while the ad loads. It needs binding to
     * be set, and the placeholder stays only until refreshAd's load callback clears the frame and
     * adds the real ad.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        shimmerNative =
            inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps a repeated call from stacking placeholders in the frame.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * Each key code below is a comma-separated hex string that is read only through
     * MyConsumerIrManagerBase.hex2dec. The listeners take the text before the first comma of that
     * result as the carrier frequency and the rest as the pulse list. Power has one code, sent for
     * both on and off presses.
     */
    private val powerOn =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    /**
     * Mute likewise has one code, sent whether isMutedd is set or not.
     */
    private val mute =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"

    private val buttonAV =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CA8"

    /**
     * Digit codes, wired to btn1 through btn0 in listenersChannel.
     */
    private val ch1 =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private val ch2 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private val ch3 =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private val ch4 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private val ch5 =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private val ch6 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private val ch7 =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private val ch8 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private val ch9 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private val ch0 =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"

    private val index =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0CC8"
    private val channelList =
        "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"

    private val volumeUp =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private val volumeDown =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private val channelUp =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private val channelDown =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private val menu =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0020,0CA8"
    private val menuOk =
        "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private val menuLeft =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA8"
    private val menuRight =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC8"
    private val menuUp =
        "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private val menuDown =
        "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"

    /**
     * Colour key codes, each wired to the button of the same colour in onCreate.
     */
    private val red =
        "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,0CA8"
    private val green =
        "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,0CC8"
    private val blue =
        "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0CC8"
    private val yellow =
        "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,0CA8"

    /**
     * The non-null cast throws if the system returns no IR service; transmitIR calls this inside
     * its try, so the error is caught and logged there.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds and starts a new compat manager on each call, which means once per transmission on
     * HTC devices. It returns null when createInstance yields none, and transmitIR then sends
     * nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManagerCompat != null) {
            consumerIrManagerCompat.start()
        }
        return consumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of counts into microsecond durations by multiplying each count
     * by one carrier period. Example: carrierFrequency 38000 gives 1000000 / 38000 = 26 by integer
     * division, so "32,64" becomes [832, 1664].
     */
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // A carrierFrequency of zero throws ArithmeticException here, and one above 1000000 makes
        // the period 0, so every duration comes out as 0.
        val periodTimeInMicroSeconds: Int = 1000000 / carrierFrequency
        // Trailing empty entries, as from a trailing comma, are dropped; an empty entry in the
        // middle stays in the list and its slot is left as 0 below.
        val countArray: Array<String> = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val transmissionPulses = IntArray(countArray.size)

        countArray.indices.forEach { aIndex ->
            if (countArray[aIndex] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[aIndex] + " ")
                // A non-numeric entry throws NumberFormatException; the try in transmitIR catches
                // it, and nothing is sent.
                transmissionPulses[aIndex] = (countArray[aIndex]).toInt() * periodTimeInMicroSeconds
            }
        }
        return transmissionPulses
    }

    /**
     * Wires the digit keys, which all use single sends without a Timer. This must run after binding
     * is set, as it is at the end of onCreate.
     */
    fun listenersChannel() {
        // As in every key listener, the carrier part is parsed with toInt before transmitIR is
        // entered, so a non-numeric prefix throws here, outside transmitIR's try.
        binding.dialpad.btn1.setOnClickListener {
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
     * Registers each asset view on the NativeAdView, then fills the views from the ad. An asset
     * that is null hides its view with INVISIBLE, which keeps the view's space in the layout.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // The cast requires ad_media in the inflated layout to be a MediaView.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline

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

        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }
        // Only the null case changes visibility here; a present call to action keeps whatever
        // visibility the layout gave it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Binds the ad only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Requests one native ad for the unit ID stored in appDB. On success it swaps the ad into
     * flAdplaceholder in place of the shimmer; on failure it hides both the shimmer and the frame.
     */
    private fun refreshAd() {

        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
            override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                // A load that finishes after the activity is gone arrives after onDestroy has run,
                // so the ad is destroyed at once instead of being kept.
                if (isDestroyed) {
                    unifiedNativeAd.destroy()
                    return
                }
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Destroys the previous ad before the reference is overwritten, so the activity
                // holds only one ad at a time.
                if (nativeAd != null) {
                    nativeAd!!.destroy()
                }
                nativeAd = unifiedNativeAd
                val adView = inflater.inflate(
                    R.layout.unified_native_yellow,
                    null
                ) as NativeAdView
                populateNativeAdExit(unifiedNativeAd, adView)
                // This also removes the shimmer placeholder that initShimmerNative added.
                binding.flAdplaceholder.removeAllViews()
                binding.flAdplaceholder.addView(adView)
            }
        })


        // Video assets start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Relies on initShimmerNative having run before refreshAd, which is the order
                // onCreate uses.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }



     /**
      * Builds the screen in a fixed order: binding first, then appDB and the ad setup, then the IR
      * emitter check, then every listener. The listeners fire only after onCreate returns, so they
      * always find binding and appDB set.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // paid is read only once here, so a purchase made later does not remove an ad already
        // shown on this screen.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // The ad loads only when the network is available; an exception from the shimmer or ad
            // setup is caught and not rethrown, so the rest of onCreate still runs.
            if (Constants.isNetworkAvailable(this)) {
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


        try {
            // The nullable cast lets a missing service yield null instead of throwing.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter()
            // hasIrEmitter is null when mCIR is null, and != true treats that the same as false,
            // so the dialog is shown.
            if (hasIrEmitter != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.power.setOnClickListener {
            // The same code is sent in both branches, because power is a toggle on the receiver.
            // isPower only decides whether the dialog may be shown first, and it is shown only when
            // there is no IR emitter. It starts true, so the first press sends without the dialog.
            if (!isPower) {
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
        // Starts MainActivity and finishes this one, so pressing back does not return here.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        binding.dialpada.setOnClickListener {
            // Switches between the number pad and the menu keys
            if (binding.dialpad.root.visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (binding.menus.root.visibility == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Channel, menu and colour keys each send one code per click and never repeat it.
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // The Timer runs its task on its own background thread, so transmitIR is called off the UI
        // thread. The first tick runs at delay 0 and sends; the tick 1000 ms later cancels. Each
        // press creates its own Timer and its own pending flag, so several quick presses each send
        // once.
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // trim removes surrounding whitespace from hex2dec's result before it is split.
            var needed2 = needed.trim()
            fingerDown = true
            var pending = true
            var timer = Timer()
            // Sends the code once; the next tick finds its own flag cleared and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        pending = false
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        // Same one-shot Timer pattern as volume up, with the volume down code.
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trim()
            fingerDown = true
            var pending = true
            var timer = Timer()
            // Sends the code once; the next tick finds its own flag cleared and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        pending = false
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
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
        // isMutedd only tracks presses on this screen; both branches send the same code, so the
        // receiver's own state decides whether the sound goes off or comes back on.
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

        // Only shows a toast; no IR code is sent.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        listenersChannel()
    }

    /**
     * Releases the ad this activity owns; a load that finishes later sees isDestroyed and destroys
     * its own ad.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Sends one pattern. getTransmission scales the counts by the carrier period, then HTC devices
     * send through a freshly started ConsumerIrManagerCompat and all other devices through the
     * system ConsumerIrManager. Any exception from the lookup, the scaling or the transmit is
     * caught and logged, so a failed send leaves the screen running.
     */
    @SuppressLint("AnnotateVersionCheck")
    public fun transmitIR(code: String, mCarrierFrequency: Int) {
        // Throws when appDB is null, so transmitIR may only run after onCreate has set appDB.
        if (appDB?.is_Vibrating!!) {
            try {
                val vibrator: Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            } catch (e: NullPointerException) {
            }
        }



        try {
            // The match is case-sensitive, so only a manufacturer string containing "HTC" in
            // capitals takes the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {
                val aManager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(this)
                if (aManager != null) {
                    aManager.transmit(mCarrierFrequency, getTransmission(code, mCarrierFrequency))
                }
            } else {
                // Looked up again on every send; the mCIR field is not used here.
                val mConsumerIRService: ConsumerIrManager? = getConsumerIRService(this)
                mConsumerIRService?.transmit(mCarrierFrequency, getTransmission(code, mCarrierFrequency))
            }


        } catch (e: Exception) {
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }

    }

    /**
     * Shows a prompt that cannot be cancelled and can be left only through its continue button.
     * The button dismisses the prompt and opens MainActivity but does not finish the activity that
     * called it.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // The context must not be null; the !! throws otherwise.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // Replaces the window's default background with a transparent one, so only what the
            // layout draws is visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            btnContinue.setOnClickListener {
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()

        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun continueToMain(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                // showDialog's own listener does not go through this helper; it dismisses the
                // dialog and starts MainActivity inline.
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }


}
