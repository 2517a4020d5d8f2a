/*
 * Runs a full-screen infrared remote whose keys each send one fixed code. Every key handler passes
 * its code string through MyConsumerIrManagerBase.hex2dec. It then splits the result at the first
 * comma into a carrier frequency and a pulse list, and hands both to transmitIR. transmitIR turns
 * the pulse list into microsecond durations with getTransmission and sends them through
 * ConsumerIrManager, or through ConsumerIrManagerCompat on HTC devices. Users without the stored
 * purchase flag who have a network connection see a shimmer placeholder, which refreshAd later
 * replaces with a native ad or hides. A non-cancelable dialog sends the user back to MainActivity
 * when no IR emitter is found.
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
 * Screen state is set up in onCreate: binding is inflated before any other view code runs, and
 * appDB is created before refreshAd or transmitIR dereference it.
 */
class Noblex: AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; every listener and the ad code read views
     * through it.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Holds the native ad currently on screen, so it can be destroyed when a newer ad arrives or
     * the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Root of the loading placeholder that initShimmerNative puts into the ad slot.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Read with !! in onAdFailedToLoad, so initShimmerNative has to run before refreshAd starts a
     * load.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    private var llad: FrameLayout? = null
    /**
     * Created in onCreate; transmitIR and refreshAd dereference it with !!, so neither may run
     * before that point.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate; when false, the ad flow starts, provided a network connection is
     * available.
     */
    private var paid: Boolean? = null
    /**
     * Used only for the emitter checks. transmitIR fetches the IR service again on every send
     * instead of using this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Toggled by the mute key. Both states send the same code, so the flag only records how many
     * taps there have been.
     */
    private var isMutedd = false

    /**
     * After hex2dec, the handlers treat the text before the first comma as the carrier frequency
     * in Hz and the rest as the pulse list.
     */
    private var powerOn =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private var mute =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var buttonAV =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var ch1 =
        "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2 =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3 =
        "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4 =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5 =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6 =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7 =
        "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8 =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private var ch9 =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private var ch0 =
        "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    /**
     * index and channelList hold identical text, so those two keys send the same signal.
     */
    private var index =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelList =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0CC8"
    /**
     * volumeUp and menuRight are identical strings, and so are volumeDown and menuLeft, channelUp
     * and menuUp, and channelDown and menuDown.
     */
    private var volumeUp =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC8"
    private var volumeDown =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA8"
    private var channelUp =
        "0000,0073,0000,000B,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown =
        "0000,0073,0000,000B,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var menu =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"
    private var menuOk =
        "0000,0073,0000,000B,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var menuLeft =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA8"
    private var menuRight =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC8"
    private var menuUp =
        "0000,0073,0000,000B,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var menuDown =
        "0000,0073,0000,000B,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var red =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,0CA8"
    private var green =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,0CC8"
    private var blue =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0CC8"
    private var yellow =
        "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,0CA8"

    /**
     * A volume tap sets it. Each Timer started by the volume handlers keeps its own pending flag,
     * so each tap sends once.
     */
    var fingerDown = true
    /**
     * Starts true, so the first power tap takes the else branch.
     */
    private var isPower = true
    /**
     * One IRDialog is reused, but each showDialog call builds a new Dialog.
     */
    private var alert = IRDialog()

    /**
     * Shows an animated placeholder in the ad slot while refreshAd loads.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        // If the inflater is null, the cast to a non-null RelativeLayout throws; onCreate's catch
        // absorbs this, and no ad is loaded.
        shimmerNative = inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout

        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clears the slot so that only one placeholder is ever present.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Binds the ad assets into the inflated NativeAdView. Views are registered and filled first,
     * and setNativeAd comes last.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        // These ids must exist in unified_native_yellow; a missing one yields null, and the later
        // !! throws.
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        val advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser)
        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)

        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.advertiserView = advertiserView
        adView.mediaView = mediaView

        val callToActionView = adView.findViewById<TextView>(R.id.ad_call_to_action)
        adView.callToActionView = callToActionView

        // Populate the Ad view with the Ad content.
        (adView.headlineView as TextView).text = nativeAd.headline

        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when an
        // asset is missing.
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
            adView.mediaView!!.setMediaContent(nativeAd.mediaContent)
        }

        // When a call to action exists, its visibility is not set here, so it keeps whatever the
        // layout declares.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Must follow the field binding above so the ad is attached to views that already show its
        // content.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests one native ad with the unit id stored in appDB. The result arrives asynchronously
     * in the forNativeAd callback or in onAdFailedToLoad.
     */
    private fun refreshAd() {

        var admobNative = appDB!!.admobNative

        val builder = AdLoader.Builder(this@Noblex, admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val layoutInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // The previous ad is destroyed before the field is overwritten, so at most one ad is
            // held at a time.
            val currentAd: NativeAd? = nativeAd

            if (currentAd != null) {
                currentAd.destroy()
            }
            nativeAd = unifiedNativeAd

            // Inflated with no parent; it is attached when added to the placeholder frame below.
            val adView = layoutInflater.inflate(
                R.layout.unified_native_yellow,
                null
            ) as NativeAdView

            populateNativeAdExit(unifiedNativeAd, adView)

            // Removing all views takes out the shimmer placeholder along with any earlier ad view.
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
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                // On failure the placeholder and the whole ad frame are hidden, so the screen
                // shows no empty slot.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }

        }).build()

        // Returns immediately; the callbacks registered above run when the request completes.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toast appears on every launch of the screen, before any hardware check.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT)
            .show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // With no network, the ad slot keeps whatever the layout shows, and no request is
            // made.
            if (Constants.isNetworkAvailable(this@Noblex)) {
                // An exception here, such as the failed cast in initShimmerNative, skips the ad
                // and leaves the remote usable.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: java.lang.Exception) {
                    e.message
                }
            }
        } else {
            if (this.llad != null && llad!!.visibility == View.VISIBLE) {
                this.llad?.visibility = View.GONE
            }
        }

        try {
            // When the service is null, it is treated as having no emitter and the no-IR dialog
            // is shown.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false
            // The dialog is shown on top of the remote. Handlers are still attached below, but any
            // send goes through transmitIR's catch.
            if (!hasIrEmitter) {
                alert.showDialog(this@Noblex)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Both branches send the same power code and only flip isPower. Because isPower starts
        // true, the emitter check runs on the 2nd, 4th and later even-numbered taps.
        binding.power.setOnClickListener {
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // For example, if hex2dec produced "40000,10,20", the frequency would be 40000 and
                // the pattern "10,20".
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }

        // Starts MainActivity and finishes this screen, so Back does not return here.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        // Switches between the number pad and the navigation pad
        binding.dialpada.setOnClickListener {
            // If neither pad is visible, the tap does nothing.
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

        // Sends the code once per tap; the next tick stops the timer
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // trim strips surrounding whitespace, so neither the first field nor the last pulse
            // field carries spaces into toInt.
            var needed2 = needed.trim()
            fingerDown = true
            var timer = Timer()
            // A delay of 0 sends the code at once on the Timer's own thread and clears pending.
            // Each click creates a separate Timer, which cancels itself on its next tick, 1000 ms
            // later.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // This call runs on the Timer's thread, not the UI thread.
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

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
            }, 0, 1000)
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

        // Mute is a single toggle code: both branches send it, and only the local flag changes.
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

        // This key only shows a toast; it sends no IR code.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // Number-pad listeners are wired last, after binding exists.
        listenersChannel()
    }

    override fun onDestroy() {
        // Releases the ad before the activity is torn down, and clears the field so it cannot be
        // destroyed twice.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Wires digit keys 0 to 9 of the included dial pad, each to its own fixed code.
     */
    fun listenersChannel() {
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
     * Sends one pattern at the given carrier frequency. Every failure in building or sending it is
     * caught and logged, so a bad code never crashes the screen.
     */
    fun transmitIR(code: String, carrierFrequency: Int) {
        if (appDB!!.getIs_Vibrating()) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {
            // HTC devices are matched by manufacturer name, ignoring case, and use the compat
            // wrapper instead of the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {

                // A new compat instance is created and started on every send, not kept between
                // taps.
                val ir = getConsumerIrManagerCompat(this@Noblex)

                // If createInstance returns null, the safe call skips the send silently.
                ir?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))

            } else {
                // The service is looked up on each call; a null service makes the cast in
                // getConsumerIRService throw, and the catch below logs it.
                val ir = getConsumerIRService(this@Noblex)
                ir?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))
            }
        } catch (e: Exception) {
            Log.d("getTransmission", "transmitIR: " + e.printStackTrace())
        }
    }

    /**
     * The cast is to a non-null type, so a missing service throws here instead of returning null.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? =
        context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    /**
     * Returns the wrapper already started; callers transmit on it directly.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mConsumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        mConsumerIrManagerCompat?.start()

        return mConsumerIrManagerCompat
    }

    // Converts the IR code in String format to an int array
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division gives the carrier period in whole microseconds; for 40000 Hz this is
        // 25. Each count is multiplied by it.
        val convertedFrequency = 1000000 / frequency  // Convert frequency to microseconds
        // Only trailing empty fields are dropped, so "10,20," yields [10, 20], which becomes [250,
        // 500] at 40000 Hz.
        val irCodeSplit = transmission
            .split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        val irCodeInt = IntArray(irCodeSplit.size)
        for (i in irCodeSplit.indices) {
            // An empty field, such as one left by doubled commas, keeps its slot as 0, so the
            // array length always equals the field count. A non-numeric field throws
            // NumberFormatException out of this method.
            if (irCodeSplit[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + irCodeSplit[i] + " ")
                irCodeInt[i] = irCodeSplit[i].toInt() * convertedFrequency
            }
        }
        return irCodeInt
    }

    /**
     * Shows a non-cancelable notice that returns the user to MainActivity.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back and outside taps cannot close it; only the continue button does.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)

            btnContinue.setOnClickListener {
                dialog.dismiss()
                // MainActivity is started on top; the activity behind the dialog is not finished.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClicked(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

}
