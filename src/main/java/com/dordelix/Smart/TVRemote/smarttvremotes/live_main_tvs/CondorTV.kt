/*
 * Runs a TV remote screen in which most buttons take a fixed code string from this class, pass it
 * through a converter and hand it to the imported sendIrCondorTv function. onCreate inflates the
 * binding, uses the stored purchase flag to decide whether to load a native ad, checks for an IR
 * emitter, and wires the buttons; listenersChannel then adds the dialpad digits, so it must run
 * after the binding exists. The volume buttons work differently: each tap starts its own Timer,
 * which sends once on a background thread. transmitIR and getTransmission form a separate path
 * that turns a count string into microsecond durations and sends it through either the platform IR
 * manager or a compat wrapper. Shared state is the binding, the held native ad (destroyed when it
 * is replaced or when the activity is destroyed), and the power and mute toggles.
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
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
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
import app.util.RemoteCommands
import app.clicks2.RemoteViewBinder.sendIrCondorTv
import java.util.Timer
import java.util.TimerTask

/**
 * Activity that owns every handler and code string for this remote. It holds no state outside its
 * own fields and the shared preferences object it opens in onCreate.
 */
class CondorTV : AppCompatActivity() {
    /**
     * Decides which branch onPowerClick takes next. It is not a reading of the TV's real power
     * state.
     */
    private var isPower: Boolean =true
    /**
     * Opened in onCreate and then read for the purchase flag, the ad unit id and the vibration
     * flag. refreshAd and transmitIR dereference it with !!, so both must run after onCreate.
     */
    private var appDB: app_dbShared? = null
    /**
     * Set in onCreate and read again by onPowerClick to check for an emitter. A null value counts
     * as having no emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    private var llad: FrameLayout? = null
    private var isMutedd = false
    /**
     * The one native ad this activity owns. onNativeAdLoaded destroys the old ad before storing a
     * new one, and onDestroy releases it, so at most one ad is held at a time.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate. A purchase made while this activity is open does not change ad
     * loading until the activity is created again.
     */
    private var paid: Boolean? = null
    /**
     * The code strings below are comma-separated fields, one string per button. Each handler
     * passes its string through a converter and never sends it raw. The yellow string is much
     * longer than the others but follows the same send path.
     */
    private var powerOn: String ="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private var mute: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var buttonAV: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"
    private var ch1: String = "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3: String = "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7: String = "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private var ch9: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private var ch0: String = "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var index: String = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,0CC8"
    private var channelList: String = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0CC8"
    private var volumeUp: String = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC8"
    private var volumeDown: String = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA8"
    private var channelUp: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var menu: String = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"
    private var menuOk: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var menuRight: String = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC8"
    private var menuLeft: String = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA8"
    private var menuUp: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var menuDown: String = "0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var red: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"
    private var green: String = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var blue: String = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0020,0CA8"
    private var yellow: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0156,0055,0015,0E4A"

    /**
     * A volume tap sets it. Each volume timer sends once by its own pending flag and then stops.
     */
    var fingerDown: Boolean = true
    /**
     * A single dialog instance, reused each time the emitter check fails, either in onCreate or on
     * a power press.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Assigned on the first line after super.onCreate. Touching it earlier, for example from a
     * listener set up before inflation, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before any of the binding.*
        // listener calls below.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(
            this@CondorTV, "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        appDB = app_dbShared(this@CondorTV)
        paid = appDB?.getproductBought()
        // getproductBought must return a non-null value here, because the !! throws before any ad
        // or IR setup otherwise.
        if (!paid!!) {
            // When the device is offline, no ad request is made and the ad placeholder keeps
            // whatever its layout gives it.
            if (Constants.isNetworkAvailable(this)) {
                // Only exceptions that refreshAd throws synchronously are swallowed here. A failed
                // ad load arrives later through the AdListener in refreshAd.
                try {
                    refreshAd()

                } catch (ignored: Exception) {
                    ignored.message
                }

            }

        } else {
            if (llad?.visibility == View.VISIBLE)
                llad?.visibility = View.GONE
        }
        // The emitter check is wrapped so that a failing cast or service call only prints a trace
        // and does not stop the listener wiring below.
        try {
            // If the service is absent, mCIR and b are null, which counts as no emitter, so the
            // dialog is shown in that case too.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val b = mCIR?.hasIrEmitter()
            if (b != true)
                alert.showDialog(this@CondorTV)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each lambda forwards the clicked view to a private handler. The handlers that ignore the
        // view are marked as unused parameters.
        binding.power.setOnClickListener { v: View -> onPowerClick(v) }
        binding.home.setOnClickListener { v: View -> onHomeClick(v) }
        binding.dialpada.setOnClickListener { v: View -> onDialpadToggleClick(v) }
        binding.channelUp.setOnClickListener { v: View -> onChannelUpClick(v) }
        binding.channelDown.setOnClickListener { v: View -> onChannelDownClick(v) }
        binding.volumeUp.setOnClickListener { v: View -> onVolumeUpClick(v) }
        binding.volumeDown.setOnClickListener { v: View -> onVolumeDownClick(v) }
        binding.MenuOpen.setOnClickListener { v: View -> onMenuClick(v) }
        binding.menus.menuLeft.setOnClickListener { v: View -> onMenuLeftClick(v) }
        binding.menus.menuRight.setOnClickListener { v: View -> onMenuRightClick(v) }
        binding.menus.menuUp.setOnClickListener { v: View -> onMenuUpClick(v) }
        binding.menus.menuDown.setOnClickListener { v: View -> onMenuDownClick(v) }
        binding.menus.menuOk.setOnClickListener { v: View -> onMenuOkClick(v) }
        binding.muteBtn.setOnClickListener { v: View -> onMuteClick(v) }
        binding.buttonAv.setOnClickListener { v: View -> onButtonAvClick(v) }
        binding.indexItem.setOnClickListener { v: View -> onIndexClick(v) }
        binding.channelList.setOnClickListener { v: View -> onChannelListClick(v) }
        binding.greenBtn.setOnClickListener { v: View -> onGreenClick(v) }
        binding.redBtn.setOnClickListener { v: View -> onRedClick(v) }
        binding.yellowBtn.setOnClickListener { v: View -> onYellowClick(v) }
        binding.blueBtn.setOnClickListener { v: View -> onBlueClick(v) }
        binding.apps.setOnClickListener { v: View -> onAppsClick(v) }
        // The dialpad digit buttons are wired last, by a separate method that also depends on the
        // binding already being set.
        this@CondorTV.listenersChannel()
    }

    /**
     * Converts the comma-separated pulse counts into durations in microseconds
     * for the given carrier frequency.
     */
    fun getTransmission(
        transmission: String,
        frequency: Int
    ): IntArray {
        // Integer division gives the length of one carrier cycle in microseconds. For example,
        // 38000 gives 1000000 / 38000 = 26, so a count of 10 becomes 260. A frequency of 0 throws
        // ArithmeticException, and any frequency above 1000000 gives 0, so every output entry
        // becomes 0.
        val oneBurstTiming = 1000000 / frequency
        // Splitting on commas keeps empty fields. For example, "10,20," gives three entries, and
        // the last one stays 0 in the output array, so the result length always equals the field
        // count.
        val countArray =  transmission.split(",").toTypedArray()
        val pulseArray = IntArray(countArray.size)
        for (i in countArray.indices) {
             // Every non-empty field must parse as a base-10 Int, otherwise toInt throws
             // NumberFormatException. transmitIR catches that through its own try.
             if (countArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                // The product is an Int, so a count above about Int.MAX_VALUE / 26 at 38000 Hz
                // would overflow.
                pulseArray[i] = countArray[i].toInt() * oneBurstTiming
            }
        }
        return pulseArray
    }

    /**
     * Converts the AV code through RemoteCommands.hexToDecimal and passes the result twice. The
     * last argument is everything after the first comma; for example, "a,b,c" gives "b,c". The
     * digit, menu, colour, index and channel handlers below follow the same pattern with their own
     * code strings.
     */
    private fun onButtonAvClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(buttonAV, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    /**
     * A second send path, separate from sendIrCondorTv. It takes a count string, converts it with
     * getTransmission at the given frequency, and transmits through either a compat wrapper or the
     * platform service.
     */
    fun transmitIR(code: String, frequency: Int) {
        // appDB must already be set by onCreate. If the vibration flag is null, the !! on the next
        // line throws outside the try below.
        val isVibrating: Boolean? = appDB?.is_Vibrating
        if (isVibrating!!) {
            try {
                val v: Vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (ignored: NullPointerException) {
            }
        }
        try {
            // The manufacturer string is compared ignoring case. That one manufacturer goes
            // through the compat wrapper, and every other device goes through the platform
            // ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val compat = getConsumerIrManagerCompat(this)
                // If the compat wrapper cannot be created, nothing is sent and no error is raised.
                if (compat != null) {
                    compat.transmit(frequency, this.getTransmission(code, frequency))
                }
            } else {
                val irManager = getConsumerIRService(this)
                irManager?.transmit(frequency, this.getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }

    }

    /**
     * Creates and starts a fresh wrapper on each call, so every transmitIR call on that path
     * builds a new instance. Returns null when createInstance does.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    /**
     * The cast is non-null. If the service is absent the cast throws, and the only caller in this
     * class catches that in transmitIR.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val result: ConsumerIrManager
        result = context.getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager
        return result
    }


    /**
     * The Apps button only shows a toast. It sends no code.
     */
    private fun onAppsClick(view: View) {
        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }


    /**
     * Binds the ad assets to the views of the inflated layout. Each optional asset that is null
     * hides its view with INVISIBLE, which keeps its layout space, and is otherwise filled and
     * made visible. The headline is always set. setNativeAd comes last so that it registers the
     * view after every asset view has been assigned.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) adView.bodyView?.visibility = View.INVISIBLE else
            with(adView.bodyView as TextView) {
                text = nativeAd.body
                adView.bodyView?.visibility = View.VISIBLE
            }
        if (nativeAd.advertiser == null)
            adView.advertiserView?.visibility = View.INVISIBLE else
            with(adView.advertiserView as TextView) {
                text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }
        if (nativeAd.mediaContent == null) adView.mediaView?.visibility = View.INVISIBLE else with(adView.mediaView as MediaView) {
            setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }
        // The non-null branch sets only the button text and leaves visibility to the layout.
        if (nativeAd.callToAction == null) adView.callToActionView?.visibility = View.INVISIBLE else
            (adView.callToActionView as Button).text = nativeAd.callToAction
        adView.setNativeAd(nativeAd)
    }

    private fun refreshAd() {
        // appDB must be non-null here. In onCreate this runs inside a try, so a null value is
        // swallowed there.
        val adUnitId: String = appDB!!.admobNative
        val builder = AdLoader.Builder(this, adUnitId)
        // Successful loads go to onNativeAdLoaded, which may run after the activity is gone and
        // checks for that.
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(unifiedNativeAd)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions
            .Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)

        val adLoader =builder.withAdListener(object :AdListener(){
            // On failure the placeholder is removed from layout with GONE, so no empty ad space
            // remains.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // A load can finish after the activity has been destroyed. In that case the new ad is
        // released at once and nothing is attached, so it is never held by a dead activity.
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Destroys the previously held ad before replacing it, so the old one is released and only
        // the latest ad is owned.
        this.nativeAd?.destroy()
        this.nativeAd = unifiedNativeAd


        // Inflated with a null parent, and then attached as the only child once removeAllViews has
        // cleared any earlier ad view.
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)

    }

    override fun onDestroy() {
        // Releases the held ad and clears the reference before the activity is torn down.
        this.nativeAd?.destroy()
        this.nativeAd = null
        super.onDestroy()
    }

    private fun onIndexClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(index, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onChannelListClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(channelList, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh1Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch1, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh2Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch2, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh3Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch3, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh4Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch4, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh5Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch5, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh6Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch6, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh7Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch7, "needed")

        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh8Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch8, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh9Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch9, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onCh0Click(view: View) {
        val s: String = RemoteCommands.hexToDecimal(ch0, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    /**
     * Both branches send the same powerOn code. isPower only tracks which branch runs next. It
     * starts true, so the first press sets it false, and the second press shows the dialog when
     * there is no IR emitter, sends and sets it true.
     */
    private fun onPowerClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (!isPower) {
            // When mCIR is null or reports no emitter, the dialog is shown, but the code is still
            // sent afterwards.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this@CondorTV)
            val s: String = RemoteCommands.hexToDecimal(powerOn, "needed")
            sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
            isPower = true
        }
        else
        {
            isPower = false
            val s: String = RemoteCommands.hexToDecimal(powerOn, "needed")
            sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
        }
    }

    /**
     * Starts MainActivity and finishes this one, so going back from there does not return to this
     * remote.
     */
    private fun onHomeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val intent = Intent(this@CondorTV, MainActivity::class.java)
        this.startActivity(intent)
        finish()
    }

    private fun onMenuUpClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(menuUp, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onMenuDownClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(menuDown, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onMenuOkClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(menuOk, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    /**
     * Both branches send the same mute code. isMutedd only records which branch runs next and is
     * never checked against the TV.
     */
    private fun onMuteClick(view: View) {
        if (!isMutedd) {
            val s: String = RemoteCommands.hexToDecimal(mute, "needed")
            sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
            isMutedd = true

        } else {
            isMutedd = false

            val s: String = RemoteCommands.hexToDecimal(mute, "needed")
            sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
        }
    }


    private fun onGreenClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(green, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onRedClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(red, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onYellowClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(yellow, "needed")

        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))

    }

    /**
     * Swaps the dialpad and the menu pad. The dialpad is checked first. If neither reports
     * VISIBLE, the press changes nothing.
     */
    private fun onDialpadToggleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (dialpadVisibility == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (menusVisibility == View.VISIBLE) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }

    private fun onBlueClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(blue, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onChannelUpClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(channelUp, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onChannelDownClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(channelDown, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    /**
     * Each click creates its own Timer, which sends once and clears pending, then stops on its
     * next tick.
     */
    private fun onVolumeUpClick(view: View) {

        // The volume codes use MyConsumerIrManagerBase.hex2dec instead of
        // RemoteCommands.hexToDecimal, and then drop the last comma-separated field. For example,
        // "a,b,c" gives "a,b", and a string with no comma is kept whole.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        val s:String = needed.substringBeforeLast(',')
        // A new Timer thread per tap. Rapid taps start several timers, and each sends once
        // independently.
        val t: Timer = Timer()
        fingerDown = true
        // Sends the code once; the next tick finds pending cleared and stops.
        t.scheduleAtFixedRate(object: TimerTask() {
            private var pending = true

            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // This runs on the Timer's own thread, not the main thread, and fires
                    // immediately because of the 0 ms delay. The cancelling run comes about 1000
                    // ms later.
                    sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else
                    {
                    t.cancel()
                    t.purge()
                }
            }
        }, 0L,  1000L)
    }

    /**
     * Same flow as onVolumeUpClick, but with the volumeDown code string.
     */
    private fun onVolumeDownClick(view: View) {

        // The same conversion and last-field trim as for volume up.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val s = needed.substringBeforeLast(',')
        val t: Timer = Timer()
        fingerDown = true
        // Sends the code once; the next tick finds pending cleared and stops.
        t.scheduleAtFixedRate(object: TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // Runs on the Timer thread. The second tick, about a second later, cancels and
                    // purges this timer.
                    sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else
                    {
                    t.cancel()
                    t.purge()
                }
            }
        }, 0L,  1000L)
    }

    private fun onMenuLeftClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(menuLeft, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onMenuRightClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(menuRight, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    private fun onMenuClick(view: View) {
        val s: String = RemoteCommands.hexToDecimal(menu, "needed")
        sendIrCondorTv(s, ',', this@CondorTV, s.substringAfter(','))
    }

    /**
     * Recomputed on every read through RemoteCommands, so it reflects the current state of the
     * menu pad each time the toggle runs.
     */
    private val menusVisibility: Int
        get() = RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root")

    /**
     * Recomputed on every read, in the same way as menusVisibility, for the dialpad.
     */
    private val dialpadVisibility: Int
        get() = RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root")

    /**
     * Wires the digit buttons 0 to 9 to their handlers. It uses the binding, so it must run after
     * onCreate has inflated it, and it does.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { v: View -> onCh1Click(v) }
        binding.dialpad.btn2.setOnClickListener { v: View -> onCh2Click(v) }
        binding.dialpad.btn3.setOnClickListener { v: View -> onCh3Click(v) }
        binding.dialpad.btn4.setOnClickListener { v: View -> onCh4Click(v) }
        binding.dialpad.btn5.setOnClickListener { v: View -> onCh5Click(v) }
        binding.dialpad.btn6.setOnClickListener { v: View -> onCh6Click(v) }
        binding.dialpad.btn7.setOnClickListener { v: View -> onCh7Click(v) }
        binding.dialpad.btn8.setOnClickListener { v: View -> onCh8Click(v) }
        binding.dialpad.btn9.setOnClickListener { v: View -> onCh9Click(v) }
        binding.dialpad.btn0.setOnClickListener { v: View -> onCh0Click(v) }
    }

}
