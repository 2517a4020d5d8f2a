/*
 * Turns this screen into an infrared remote for one TV family: each button converts a fixed hex
 * code string to decimal and passes it to RemoteViewBinder.sendIrBush, and the volume buttons do
 * this from a Timer that sends once. onCreate builds the view binding and creates app_dbShared.
 * For unpaid users with a network, it shows a shimmer placeholder and requests a native ad, which
 * replaces the placeholder or hides the slot on failure. It then checks for an IR emitter, shows
 * an IRDialog when none is reported, and wires every click listener. transmitIR and
 * getTransmission form a separate path: they turn a decimal pattern into microsecond durations and
 * send it through ConsumerIrManager, or through ConsumerIrManagerCompat on HTC devices.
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
import clicks.ViewHelper
import app.clicks2.RemoteViewBinder

import java.util.Timer
import java.util.TimerTask

import kotlin.Unit

/**
 * Activity behind the remote layout; the binding, the ad state, the emitter handle and two press
 * toggles live here and are shared by the click handlers below.
 */
class BushTv : AppCompatActivity() {

    /**
     * Each code below is a string of comma-separated four-digit hex fields, converted to decimal
     * by RemoteCommands.hexToDecimal or MyConsumerIrManagerBase.hex2dec at send time; nothing in
     * this class changes them.
     */
    private var powerOn : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0CC5"
    private var mute : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0CA4"
    private var buttonAV : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,0CA4"
    private var ch1 : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA4"
    private var ch2 : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC5"
    private var ch3 : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0CC5"
    /**
     * ch4 uses lowercase hex digits and a much longer field list than the other codes, but it is
     * passed to hexToDecimal the same way.
     */
    private var ch4 : String = "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch5 : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0CA4"
    private var ch6 : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0CC5"
    private var ch7 : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0CA4"
    private var ch8 : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0CC5"
    private var ch9 : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0CA4"
    private var ch0 : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0CC5"
    private var index : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA4"
    private var channelList : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0CC5"
    private var volumeUp : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC5"
    private var volumeDown  : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA4"
    private var channelUp : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA4"
    private var channelDown  : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0020,0020,0CC5"
    private var menu : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0020,0020,0CA4"
    private var menuOk : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0CA4"
    private var menuRight : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0CC5"
    private var menuLeft : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0CA4"
    private var menuUp : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0040,0040,0040,0020,0CA4"
    private var menuDown : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0CC5"
    private var red : String = "0000,0073,0000,000A,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0CC5"
    private var green : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0CC5"
    private var blue : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0CC5"
    private var yellow : String = "0000,0073,0000,000B,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0CA4"

    /**
     * Set in onCreate, and null when the IR service is absent; togglePower reads it again to
     * decide whether to show the dialog.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Filled from app_dbShared.getproductBought in onCreate; true skips the whole ad path.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreate; refreshAd and transmitIR dereference it with !!, so both depend on
     * onCreate having run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Root of the inflated shimmer layout, added to flAdplaceholder until an ad view replaces it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad on display; onNativeAdLoaded destroys it before storing a replacement, and onDestroy
     * releases it.
     */
    private var nativeAd: NativeAd? = null
    private var llad: FrameLayout? = null
    /**
     * Readable from outside but set only by initShimmerNative; refreshAd's failure listener hides
     * it.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Shown by onCreate and togglePower whenever mCIR is null or reports no emitter.
     */
    private val alert = AiwaTv.IRDialog()

    /**
     * Set on each volume tap; nothing clears or reads it.
     */
    var fingerDown=true
    /**
     * Starts true; togglePower flips it on each press and is its only reader.
     */
    private var isPower = true
    /**
     * Flipped by toggleMute on each press and read only there.
     */
    private var isMutedd = false

    /**
     * Assigned in onCreate before any listener is attached; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * Shows a shimmering placeholder in flAdplaceholder while the native ad loads. It must run
     * before refreshAd, because that method's failure listener dereferences
     * shimmerFrameLayoutNative with !!, and onCreate calls them in that order.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            (getSystemService(LAYOUT_INFLATER_SERVICE) as? LayoutInflater),
            R.layout.shimmer_layout_native,
            null,
            "" + "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout

      shimmerFrameLayoutNative =
            shimmerNative?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)

        // Clearing first keeps repeated calls from stacking placeholders; onNativeAdLoaded clears
        // this placeholder the same way before it adds the ad view.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // !! throws if the layout has no R.id.shimmer_layout; onCreate's catch then swallows the
        // error and refreshAd is skipped.
        shimmerFrameLayoutNative!!.startShimmer()

    }

    /**
     * Fills the asset views of adView from nativeAd. Any asset the ad lacks gets
     * View.INVISIBLE, and a present asset is shown with View.VISIBLE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // The value returned here is cast to MediaView and passed on, and that call's result is
        // cast to TextView for bindHeadline; a wrong view type throws ClassCastException out of
        // onNativeAdLoaded, which has no catch.
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )

        val adBody = ViewHelper.bindHeadline(
            nativeAd,
            ViewHelper.bindMediaAndCallToAction(
                adView,
                mediaView as MediaView,
                R.id.ad_call_to_action,
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
        )

        // Each of the four checks below either hides an asset view or binds it; the headline is
        // bound above with no check.
        if (adBody == null) {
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
            ViewHelper.bindMediaContent(adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }

        // Unlike the other assets, the call to action is set inline, and its view must be a Button
        // or the cast throws.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Runs only after every asset view has been filled or hidden, so the NativeAdView is
        // registered with its final content.
        adView.setNativeAd(nativeAd)
    }
    /**
     * Requests one native ad for the unit id stored in app_dbShared. A loaded ad goes to
     * onNativeAdLoaded. A failure hides both the shimmer and the whole placeholder frame, so no
     * empty slot stays on screen. appDB must already be set, because of the !!.
     */
    private fun refreshAd() {
        val ADMOB_AD_UNIT_ID: String = appDB!!.admobNative
        val builder =
            AdLoader.Builder(
                this,
            ADMOB_AD_UNIT_ID
        )
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(unifiedNativeAd) }

        // Video ads start muted, so an ad does not play sound over the remote screen.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // Relies on initShimmerNative having set shimmerFrameLayoutNative; if it is null,
                // this !! throws inside the callback.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()

        // Loading is handed to ViewHelper.loadAdRequest; the builder callbacks above are the only
        // way results come back.
        ViewHelper.loadAdRequest(adLoader)

    }

    /**
     * Fetches the platform IR service through RemoteCommands.getSystemServiceChecked and casts it
     * to a non-null ConsumerIrManager. A null result makes the cast throw, and transmitIR's catch
     * absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /* EXTRA STUFF FOR HTC DEVICES */

    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        // createInstance runs on every call, and start() is called only on a non-null instance; a
        // null return means transmitIR sends nothing on HTC devices.
        return ConsumerIrManagerCompat.createInstance(context)?.also { it.start() }
    }

    /**
     * Multiplies each decimal field by the carrier period in whole microseconds, found by integer
     * division: freq 38000 gives 1000000 / 38000 = 26, so a field of 32 becomes 32 * 26 = 832.
     * freq 0 throws ArithmeticException and a non-numeric field throws NumberFormatException;
     * transmitIR catches both.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        val pulseLength = 1000000 / freq

        // hex2dec ends its output with a comma: the empty field after it is dropped, as the

        // emitter refuses a 0 slice.
        val patternLengthT = transmission.split(",").dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // There is one slot per field left after trimming, including empty middle fields, so
        // output positions match input positions.
        val dealer = IntArray(patternLengthT.size)

        for (i in patternLengthT.indices) {
            // Empty middle fields are skipped and their slot stays 0.
            if(patternLengthT[i]!=""){
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    patternLengthT[i],
                    " ",
                    "countArrayasd"
                )
                // The product is Int arithmetic, so a result above Int.MAX_VALUE wraps without any
                // error.
                dealer[i] = patternLengthT[i].toInt() * pulseLength
            }
        }
        return dealer
    }

    /**
     * Each send* handler converts its hex code to a decimal string. It passes that string to
     * RemoteViewBinder.sendIrBush with ',' as the separator and the number of comma-separated fields.
     * The View argument is unused.
     */
    private fun sendYellow(v: View) {
        var pattern = RemoteCommands.hexToDecimal(yellow,"needed")
        // Kotlin's split keeps a trailing empty field, so a pattern ending in a comma counts one
        // extra: "1,2," gives 3. The same count is used by every handler below.
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    /**
     * Bound to menus.menuUp, which is only visible after toggleDialpadMenus has swapped the
     * dialpad out.
     */
    private fun sendMenuUp(v: View) {
        var pattern = RemoteCommands.hexToDecimal(menuUp,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendCh1(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch1,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendIndex(v: View) {
        var pattern = RemoteCommands.hexToDecimal(index,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendChannelList(v: View) {
        var pattern = RemoteCommands.hexToDecimal(channelList,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendCh3(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch3,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendBlue(v: View) {
        var pattern = RemoteCommands.hexToDecimal(blue,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendCh6(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch6,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }
    /**
     * Each click creates its own Timer. It sends volume-up once and stops on the next tick, once
     * its own task has sent.
     */
    private fun startVolumeUpRepeat(v: View) {

        // The hex-to-decimal conversion happens once, outside the timer.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        // trim strips only surrounding whitespace, so a trailing comma stays. Both the string and
        // its field count are computed once here and captured by the task.
        val needed2 = needed.trim()
        // Each tap gets a new Timer and so a new background thread; two taps less than a second
        // apart run two timers side by side, and each sends once.
        val timer = Timer()
        // A delay of 0 sends the code at once; the next tick comes 1000 ms later. run()
        // executes on the Timer's background thread, not the UI thread.
        fingerDown = true
        timer.scheduleAtFixedRate(object : TimerTask() {
            // Each task keeps its own send state, so overlapping timers do not affect each other.
            private var sent = false
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                // sent belongs to this task only, so a later tap cannot make this Timer send
                // again.
                if (!sent) {
                    RemoteViewBinder.sendIrBush(
                        needed2,
                        ',',
                        this@BushTv, needed2.split(",".toRegex())
                            .toTypedArray().size
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    sent = true
                } else {
                    // cancel stops this Timer after the current run, and purge drops the cancelled
                    // task; nothing else holds the Timer after that.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, /*1 Second*/1000)
    }
    /**
     * Receives a loaded ad from refreshAd. If the activity was destroyed in the meantime, the new
     * ad is destroyed and nothing is shown. Otherwise the ad held before is destroyed first, so at
     * most one NativeAd is referenced, and the inflated ad view replaces the shimmer in
     * flAdplaceholder.
     */
    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        nativeAd = unifiedNativeAd;
        val adView =
            inflater.inflate(R.layout.unified_native_yellow,
                null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }

    /**
     * The held ad is released here; any ad that arrives after this sees isDestroyed in
     * onNativeAdLoaded and destroys itself.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
    /**
     * Sets up the screen in a fixed order: the binding comes first because the ad code and every
     * listener use it, appDB comes before the ad path reads it, and the emitter check runs before
     * any button can be pressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shown on every creation of this screen, including after a configuration change.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()
        // Paid users skip both the shimmer and the ad request; unpaid users without a network get
        // neither as well.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(
                    this
                )
            ) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    // The exception is discarded. If refreshAd threw after initShimmerNative
                    // succeeded, the shimmer stays running in the placeholder.
                    e.message
                }
            }
        } else {
            if (llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }
        try {
            // If the IR service is absent, mCIR is null and counts as no emitter. So the dialog
            // appears then too, as when a service exists but reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Listeners are attached only after binding exists; each passes the clicked view, which
        // the handlers ignore.
        binding.power.setOnClickListener { view -> togglePower(view) }
        binding.home.setOnClickListener { view -> openMainActivity(view) }
        binding.dialpada.setOnClickListener { view -> toggleDialpadMenus(view) }
        binding.channelUp.setOnClickListener { view -> sendChannelUp(view) }
        binding.channelDown.setOnClickListener { view -> sendChannelDown(view) }
        binding.volumeUp.setOnClickListener { view -> startVolumeUpRepeat(view) }
        binding.volumeDown.setOnClickListener { view -> startVolumeDownRepeat(view) }
        binding.MenuOpen.setOnClickListener { view -> sendMenu(view) }
        binding.menus.menuLeft.setOnClickListener { view -> sendMenuLeft(view) }
        binding.menus.menuRight.setOnClickListener { view -> sendMenuRight(view) }
        binding.menus.menuUp.setOnClickListener { view -> sendMenuUp(view) }
        binding.menus.menuDown.setOnClickListener { view -> sendMenuDown(view) }
        binding.menus.menuOk.setOnClickListener { view -> sendMenuOk(view) }
        binding.muteBtn.setOnClickListener { view -> toggleMute(view) }
        binding.buttonAv.setOnClickListener { view -> sendButtonAV(view) }
        binding.indexItem.setOnClickListener { view -> sendIndex(view) }
        binding.channelList.setOnClickListener { view -> sendChannelList(view) }
        binding.greenBtn.setOnClickListener { view -> sendGreen(view) }
        binding.redBtn.setOnClickListener { view -> sendRed(view) }
        binding.yellowBtn.setOnClickListener { view -> sendYellow(view) }
        binding.blueBtn.setOnClickListener { view -> sendBlue(view) }
        binding.apps.setOnClickListener { view -> showApps(view) }

        // Digit buttons sit in the dialpad include and are wired separately.
        listenersChannel()
    }

    /**
     * Wires the ten digit buttons of the dialpad include to their sendCh handlers; it reads
     * binding, so it may only run after onCreate has set it.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { view -> sendCh1(view) }
        binding.dialpad.btn2.setOnClickListener { view -> sendCh2(view) }
        binding.dialpad.btn3.setOnClickListener { view -> sendCh3(view) }
        binding.dialpad.btn4.setOnClickListener { view -> sendCh4(view) }
        binding.dialpad.btn5.setOnClickListener { view -> sendCh5(view) }
        binding.dialpad.btn6.setOnClickListener { view -> sendCh6(view) }
        binding.dialpad.btn7.setOnClickListener { view -> sendCh7(view) }
        binding.dialpad.btn8.setOnClickListener { view -> sendCh8(view) }
        binding.dialpad.btn9.setOnClickListener { view -> sendCh9(view) }
        binding.dialpad.btn0.setOnClickListener { view -> sendCh0(view) }

    }

    /**
     * Bound to dialpad.btn8 by listenersChannel.
     */
    private fun sendCh8(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch8,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    /**
     * Bound to binding.buttonAv in onCreate.
     */
    private fun sendButtonAV(v: View) {
        var pattern = RemoteCommands.hexToDecimal(buttonAV,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendChannelUp(v: View) {
        var pattern = RemoteCommands.hexToDecimal(channelUp,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendMenuLeft(v: View) {
        var pattern = RemoteCommands.hexToDecimal(menuLeft,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendChannelDown(v: View) {
        var pattern = RemoteCommands.hexToDecimal(channelDown,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    /**
     * Same scheme as startVolumeUpRepeat, with the volume-down code: one send per tap, then a stop
     * on the next tick.
     */
    private fun startVolumeDownRepeat(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val needed2 = needed.trim()
        // A fresh Timer per tap, so rapid taps each send once on their own thread.
        val timer = Timer()
        fingerDown = true
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var sent = false
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (!sent) {
                    RemoteViewBinder.sendIrBush(
                        needed2,
                        ',',
                        this@BushTv, needed2.split(",".toRegex())
                            .toTypedArray().size
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    sent = true
                } else {
                    // The second tick, 1000 ms after the first, ends this Timer; the send happened
                    // on the first tick at delay 0.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, /*1 Second*/1000)
    }

    private fun sendGreen(v: View) {
        var pattern = RemoteCommands.hexToDecimal(green,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendMenuRight(v: View) {
        var pattern = RemoteCommands.hexToDecimal(menuRight,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendCh9(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch9,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    /**
     * Bound to binding.MenuOpen; the navigation keys are in the menus include, which
     * toggleDialpadMenus reveals.
     */
    private fun sendMenu(v: View) {
        var pattern = RemoteCommands.hexToDecimal(menu,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    /**
     * Both branches send the same powerOn code, and isPower only tracks state inside the app. It
     * starts true, so the first press sends without the dialog, and every second press after that
     * shows it when there is no IR emitter.
     */
    private fun togglePower(v: View) {
        if (!this.isPower) {
            // With no emitter, the dialog appears but the code is still handed to sendIrBush.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            val pat = RemoteCommands.hexToDecimal(powerOn,"needed")
            RemoteViewBinder.sendIrBush(
                pat,
                ',',
                this, pat.split(",".toRegex())
                    .toTypedArray().size
            )
            // The else branch clears the flag before sending and this branch sets it after, so the
            // flag alternates on each press either way.
            this.isPower = true
        } else {
            isPower = false
            val pat = RemoteCommands.hexToDecimal(powerOn,"needed")
            RemoteViewBinder.sendIrBush(
                pat,
                ',',
                this, pat.split(",".toRegex())
                    .toTypedArray().size
            )
        }
    }

    private fun sendCh5(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch5,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    /**
     * Bound to dialpad.btn4; its longer code goes through the same conversion and field count as
     * the others.
     */
    private fun sendCh4(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch4,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendCh0(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch0,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendCh2(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch2,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendRed(v: View) {
        var pattern = RemoteCommands.hexToDecimal(red,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    /**
     * Both branches send the same mute code, so isMutedd only alternates with each press inside
     * the app and does not track the TV's actual state.
     */
    private fun toggleMute(v: View) {
        if (!isMutedd) {
            val pat = RemoteCommands.hexToDecimal(mute,"needed")
            RemoteViewBinder.sendIrBush(
                pat,
                ',',
                this@BushTv, pat.split(",".toRegex())
                    .toTypedArray().size
            )
            isMutedd = true
        } else {
            isMutedd = false
            val pat = RemoteCommands.hexToDecimal(mute,"needed")
            RemoteViewBinder.sendIrBush(
                pat,
                ',',
                this@BushTv, pat.split(",".toRegex())
                    .toTypedArray().size
            )
        }
    }

    /**
     * Bound to menus.menuDown in onCreate.
     */
    private fun sendMenuDown(v: View) {
        var pattern = RemoteCommands.hexToDecimal(menuDown,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    private fun sendMenuOk(v: View) {
        var pattern = RemoteCommands.hexToDecimal(menuOk,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }

    /**
     * Swaps which of the dialpad and menus includes is visible. The dialpad is checked first, so
     * if both are visible the dialpad hides and menus stays; if neither is visible, nothing
     * changes.
     */
    private fun toggleDialpadMenus(v: View) {
        if (this.binding.dialpad.getRoot().getVisibility() == View.VISIBLE) {
            this.binding.dialpad.getRoot().setVisibility(View.GONE)
            this.binding.menus.getRoot().setVisibility(View.VISIBLE)
        } else if (this.binding.menus.getRoot().getVisibility() == View.VISIBLE) {
            this.binding.menus.getRoot().setVisibility(View.GONE)
            this.binding.dialpad.getRoot().setVisibility(View.VISIBLE)
        }
    }

    /**
     * Only shows a short toast; no IR code is sent for this button.
     */
    private fun showApps(v: View) {
        Toast.makeText(
            getApplicationContext(), "Apps",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * finish() removes this screen from the back stack, so Back from MainActivity does not return
     * here.
     */
    private fun openMainActivity(v: View) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Sends a decimal pattern at freq through the IR hardware. When Build.MANUFACTURER matches
     * "HTC" ignoring case, it uses ConsumerIrManagerCompat; on other devices, the platform
     * ConsumerIrManager. getTransmission runs inside the try, so a bad field or a zero frequency
     * is caught and only logged. appDB must be set, because of the !!.
     */
    fun transmitIR(code: String, freq: Int) {
        val isVibrating = appDB!!.getIs_Vibrating()
        var vibrator: Vibrator? = null
        // The vibrator is looked up only when the stored setting is on; a NullPointerException
        // during the lookup leaves it null.
        if (isVibrating) {
            try {
                vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (Vibrate: NullPointerException) {
            }
        }


        try {
            if ("HTC".contentEquals(
                    Build.MANUFACTURER,
                    true
                )
            ) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                // A null compat instance skips the send without any message.
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(freq, getTransmission(code, freq))
                }
            } else {
                getConsumerIRService(this).transmit(freq, getTransmission(code, freq))
            }
        } catch (e: Exception) {
            // e.printStackTrace() runs while the arguments are evaluated, so the trace is printed
            // first and logWithUnit receives its Unit result.
            ViewHelper.logWithUnit(
                "transmitIR: ",
                e.printStackTrace(),
                "getTransmission"
            )
        }
    }

    /**
     * Bound to dialpad.btn7 by listenersChannel.
     */
    private fun sendCh7(v: View) {
        var pattern = RemoteCommands.hexToDecimal(ch7,"needed")
        RemoteViewBinder.sendIrBush(
            pattern,
            ',',
            this, pattern.split(",".toRegex())
                .toTypedArray().size
        )
    }
}
