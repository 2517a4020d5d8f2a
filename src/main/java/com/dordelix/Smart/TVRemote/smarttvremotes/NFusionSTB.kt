/*
 * Drives an on-screen remote for a set-top box. Each button's click handler turns one stored hex
 * code string into a carrier frequency and a pulse list, then hands both to transmitIR, which
 * sends them through the device's infrared hardware. onCreate inflates the layout and loads a
 * native ad into flAdplaceholder when the purchase flag is false and a network is available. It
 * then checks for an IR emitter, shows IRDialog if none is found, and only after that attaches
 * every click listener. Loaded ads pass through onNativeAdLoaded and populateNativeAdExit into the
 * placeholder, and the held NativeAd is destroyed when it is replaced or in onDestroy. isPower and
 * isMutedd flip on each press, yet both branches of each handler send the same code.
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
 * Every press handler is private and reached only through the listeners set in onCreate or
 * listenersChannel. transmitIR, getTransmission and the two service getters are public and hold no
 * per-button state.
 */
class NFusionSTB : AppCompatActivity() {
    /**
     * Assigned in onCreate and then read for the purchase flag, for the native ad unit id in
     * refreshAd and for the vibration setting in transmitIR. All three reads use !!, so they
     * depend on onCreate having run first.
     */
    private var appDB: app_dbShared? = null
    /**
     * One helper is shared by onCreate and pressPower. It keeps no state, and each showDialog call
     * builds a fresh Dialog.
     */
    private var alert = IRDialog()
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Set once in onCreate and read only by pressPower's emitter check. transmitIR looks the
     * service up again on every send instead of using this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Readable from outside but written only here. initShimmerNative assigns it, and refreshAd's
     * failure callback dereferences it with !!, so that callback needs initShimmerNative to have
     * run before the ad request.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    private var shimmerNative: RelativeLayout? = null
    /**
     * Cached purchase flag from onCreate. When it is true, the whole ad path is skipped.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * The ad currently shown, owned by this activity. onNativeAdLoaded destroys the previous ad
     * before replacing it, and onDestroy destroys it and clears the field.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Unlike the single-shot buttons, the send runs on the Timer's own background thread rather
     * than on the click thread. Each tap creates a new Timer, so taps less than a second apart
     * each get their own independent one-shot send.
     */
    private fun volumeDownPressed(view: View) {
        // The handlers expect hex2dec's result to hold a decimal carrier frequency before its
        // first comma and the pulse counts after it. The split below relies on that layout.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        // trim() strips surrounding whitespace so the frequency part parses with toInt(). The
        // Timer-driven volume handlers rely on this and the others do not call it.
        val needed2 = needed.trim()

        fingerDown = true
        val timer = Timer()
        // Sends the code once; the next tick finds pending false and stops
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // The first argument is everything after the first comma (the pulse counts)
                    // and the second is the integer before it (the frequency). A result with no
                    // comma makes indexOf return -1, so substring(0, -1) throws before transmitIR
                    // is reached.
                    transmitIR(needed2.substring(needed2.indexOf(',') + 1), needed2.substring(0, needed2.indexOf(',')).toInt())
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Runs on the second tick, about one second after the tap. cancel stops
                    // further ticks, and purge drops the cancelled task from this Timer's queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)

    }


    /**
     * Like every single-shot handler, it splits hex2dec's output inline without trim(). Whitespace
     * around the frequency part would make toInt() throw here in the click handler, outside
     * transmitIR's try.
     */
    private fun digit0Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch0)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }


    /**
     * finish() removes this remote from the back stack, so Back from MainActivity does not return
     * here. IRDialog's continue path, by contrast, starts MainActivity without finishing this
     * activity.
     */
    private fun openMainActivity(view: View) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    private fun pressAvButton(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // The ad callback can arrive after the activity has been destroyed. Such an ad is
        // destroyed at once and never attached to a view.
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Destroying the previous ad before storing the new one means only one NativeAd is ever
        // held by this activity.
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        nativeAd = unifiedNativeAd
        val unifiedNativeAdView =
            inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, unifiedNativeAdView)
        // removeAllViews drops whatever the placeholder holds, either the shimmer skeleton from
        // initShimmerNative or an earlier ad view.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(unifiedNativeAdView)
    }


    private fun pressChannelUp(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())

    }

    private fun pressChannelList(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelList)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())

    }

    private fun pressBlue(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(blue)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())

    }

    private fun pressMenuLeft(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())

    }

    private fun pressMenuOk(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())


    }

    /**
     * Same one-shot Timer path as volumeDownPressed, using the volumeUp code and the trimmed
     * string.
     */
    private fun pressVolumeUp(view: View) {

        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        val needed2 = needed.trim()
        fingerDown = true
        val timer = Timer()
        // Sends the code once; the next tick finds pending false and stops
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // Runs on the Timer thread on the first tick, which fires immediately because
                    // the initial delay is 0.
                    transmitIR(needed2.substring(needed2.indexOf(',') + 1), needed2.substring(0, needed2.indexOf(',')).toInt())

                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)

    }

    private fun pressMenuDown(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())


    }

    private fun pressRed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(red)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    /**
     * Sends no IR code at all. It only shows a short toast.
     */
    private fun pressApps(view: View) {
        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()


    }


    private fun pressChannelDown(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun pressGreen(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(green)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun pressMenu(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menu)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }


    private fun pressMenuRight(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun pressIndex(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(index)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun pressYellow(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(yellow)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }


    private fun pressMenuUp(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    /**
     * Both branches send the same powerOn code, and isPower only chooses whether the dialog may
     * open first. isPower starts true, so the first press sends without the dialog and the next
     * press shows it when there is no IR emitter.
     */
    private fun pressPower(view: View) {
        if (!isPower) {
            // The != true test treats a missing service (null) the same as a service reporting no
            // emitter. The code is still sent right after the dialog is shown.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            isPower = true
        } else {
            isPower = false
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
    }

    private fun digit1Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch1)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }


    private fun digit9Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch9)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun digit8Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch8)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun digit7Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch7)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun digit6Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch6)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun digit5Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch5)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun digit4Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch4)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun digit3Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch3)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    private fun digit2Pressed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch2)
        transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    /**
     * Builds the loading skeleton that stands in the ad slot until refreshAd reports success or
     * failure.
     */
    private fun initShimmerNative() {

        // If the inflater service were null, this yields null and the !! below throws. onCreate
        // wraps this call in a try, so the ad request is then skipped as well.
        val layoutInflater = if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null) {
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        } else null
        shimmerNative =
            layoutInflater!!.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first leaves only the skeleton visible in the slot while the request is
        // pending.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Asset views are registered on the NativeAdView first and filled in next. setNativeAd comes
     * last, so the SDK links the ad to views that already hold its content. The casts assume the
     * layout's ids point to a TextView, a MediaView and a Button; any mismatch throws
     * ClassCastException.
     */
    private fun populateNativeAdExit(nativeAds: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAds.headline
        // Missing optional assets are set INVISIBLE rather than GONE, so the layout keeps their
        // space and the other views do not shift.
        if (nativeAds.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAds.body
            adView.bodyView!!.visibility = View.VISIBLE
        }
        if (nativeAds.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAds.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        if (nativeAds.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAds.mediaContent!!)
            adView.mediaView!!.visibility = View.VISIBLE
        }
        // A null call to action hides the button. Otherwise only its text is set, and the button
        // keeps the visibility it has in the layout.
        if (nativeAds.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAds.callToAction
        }
        adView.setNativeAd(nativeAds)
    }

    /**
     * Requests one native ad using the unit id from appDB. Success goes to onNativeAdLoaded, and
     * failure hides both the shimmer and the whole placeholder so no empty space is left. Nothing
     * retries after a failure.
     */
    private fun refreshAd() {
        // appDB!! relies on onCreate having assigned appDB, which it does before calling this.
        val builder: AdLoader.Builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(
                unifiedNativeAd
            )
        }
        // Video ads start muted.
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()


        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)


        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {

                // Uses shimmerFrameLayoutNative with !!, which holds only because onCreate calls
                // initShimmerNative before refreshAd.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())

    }

    /**
     * Called by transmitIR for every send on non-HTC devices.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a new compat instance on every call and calls start() on it only when createInstance
     * returns non-null. A null result is passed back, and transmitIR's ?. then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val consumerIrManager = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManager?.start()
        return consumerIrManager
    }

    var fingerDown = true


    // Converts the comma separated pulse counts into microsecond durations
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // This is whole microseconds per carrier cycle. For 38000 Hz, 1000000 / 38000 = 26 with
        // the fraction dropped, so an entry of 21 becomes 546. A frequency of 0 throws
        // ArithmeticException here, and transmitIR's catch logs it.
        val unit: Int = 1000000 / carrierFrequency
        // dropLastWhile removes trailing empty entries. For example, "21,,64," gives ["21", "",
        // "64"], and with a unit of 26 the result is [546, 0, 1664].
        val split: Array<String> = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val transmitPulse = IntArray(split.size)
        for (i in split.indices) {
            // An empty entry, such as one left by doubled commas, stays 0 in the output array
            // instead of failing toInt(). Any other entry that is not a decimal integer throws
            // NumberFormatException.
            if (split[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + split[i] + " ")
                transmitPulse[i] = unit * split[i].toInt()

            }
        }
        return transmitPulse
    }

    /**
     * Wires the ten dialpad digits. onCreate calls it last, after binding exists, and calling it
     * again only replaces the same listeners.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { digit1Pressed(it) }

        binding.dialpad.btn2.setOnClickListener { digit2Pressed(it) }

        binding.dialpad.btn3.setOnClickListener { digit3Pressed(it) }

        binding.dialpad.btn4.setOnClickListener { digit4Pressed(it) }

        binding.dialpad.btn5.setOnClickListener { digit5Pressed(it) }

        binding.dialpad.btn6.setOnClickListener { digit6Pressed(it) }

        binding.dialpad.btn7.setOnClickListener { digit7Pressed(it) }

        binding.dialpad.btn8.setOnClickListener { digit8Pressed(it) }

        binding.dialpad.btn9.setOnClickListener { digit9Pressed(it) }

        binding.dialpad.btn0.setOnClickListener { digit0Pressed(it) }

    }

    /**
     * Swaps the dialpad and menu panels. If neither panel is visible nothing changes, and if both
     * are visible only the first branch runs, leaving the menus shown.
     */
    private fun toggleDialpadMenu(view: View) {
        if (binding.dialpad.root.visibility == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE

        } else if (binding.menus.root.visibility == View.VISIBLE) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }

    private var isMutedd = false
    /**
     * Both branches send the same mute code. isMutedd only flips, so it records whether the number
     * of presses is odd, not the device's real mute state.
     */
    private fun toggleMute(view: View) {
        if (!isMutedd) {
            val needed = MyConsumerIrManagerBase.hex2dec(mute)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            isMutedd = true
        } else {
            isMutedd = false
            val needed = MyConsumerIrManagerBase.hex2dec(mute)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)


        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // The ad path needs both an unpaid flag and an available network. The try keeps the remote
        // usable if initShimmerNative or refreshAd throws, with the placeholder left as far as it
        // got.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this))
                try {
                    // Order matters here: refreshAd's failure callback reads
                    // shimmerFrameLayoutNative, which only initShimmerNative sets.
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad!!.visibility = View.GONE
            }
        }



        try {
            // If the service is absent, it counts as no IR emitter. The listener setup below still
            // runs either way.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter: Boolean = mCIR?.hasIrEmitter() ?: false


            // The dialog appears when there is no service or it reports no IR emitter.
            if (!hasIrEmitter) {
                alert.showDialog(this)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Listeners are attached after the emitter check and outside its try, so they are in place
        // even when the dialog is showing or the check threw.
        binding.power.setOnClickListener { pressPower(it) }
        binding.home.setOnClickListener { openMainActivity(it) }
        binding.dialpada.setOnClickListener { toggleDialpadMenu(it) }
        binding.channelUp.setOnClickListener { pressChannelUp(it) }
        binding.channelDown.setOnClickListener { pressChannelDown(it) }
        binding.volumeUp.setOnClickListener { pressVolumeUp(it) }
        binding.volumeDown.setOnClickListener { volumeDownPressed(it) }
        binding.MenuOpen.setOnClickListener { pressMenu(it) }
        binding.menus.menuLeft.setOnClickListener { pressMenuLeft(it) }
        binding.menus.menuRight.setOnClickListener { pressMenuRight(it) }
        binding.menus.menuUp.setOnClickListener { pressMenuUp(it) }
        binding.menus.menuDown.setOnClickListener { pressMenuDown(it) }
        binding.menus.menuOk.setOnClickListener { pressMenuOk(it) }
        binding.muteBtn.setOnClickListener { toggleMute(it) }
        binding.buttonAv.setOnClickListener { pressAvButton(it) }
        binding.indexItem.setOnClickListener { pressIndex(it) }
        binding.channelList.setOnClickListener { pressChannelList(it) }
        binding.greenBtn.setOnClickListener { pressGreen(it) }
        binding.redBtn.setOnClickListener { pressRed(it) }
        binding.yellowBtn.setOnClickListener { pressYellow(it) }
        binding.blueBtn.setOnClickListener { pressBlue(it) }
        binding.apps.setOnClickListener { pressApps(it) }
        listenersChannel()

    }

    /**
     * Destroys the held ad before calling super. An ad delivered after this point is handled by
     * the isDestroyed check in onNativeAdLoaded.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Converts the pulse string and sends it on every call, choosing the HTC compat manager or the
     * platform ConsumerIrManager by Build.MANUFACTURER. Any exception in conversion or sending,
     * such as a non-numeric pulse entry or a zero frequency, is caught and logged, so a failed
     * send gives the user no feedback.
     */
    fun transmitIR(code: String, carrierFrequency: Int) {
        if (appDB?.is_Vibrating!!) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {


            // equals is case-sensitive, so only a manufacturer string of exactly "HTC" takes the
            // compat path.
            if (Build.MANUFACTURER.equals("HTC")) {
                val mConsumerIrManagerCompat = getConsumerIrManagerCompat(this)
                mConsumerIrManagerCompat?.transmit(
                    carrierFrequency,
                    getTransmission(code, carrierFrequency)

                )
            } else {

                // Looked up fresh on every send. A null service makes the ?. skip the send without
                // an error.
                val mConsumerIRManager = getConsumerIRService(this)
                mConsumerIRManager?.transmit(
                    carrierFrequency,
                    getTransmission(code, carrierFrequency)
                )
            }
        } catch (e: Exception) {
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }

    private var isPower = true
    /**
     * Each code string below goes through MyConsumerIrManagerBase.hex2dec before sending. The
     * handlers rely on its output holding the frequency before the first comma and the pulse
     * counts after it.
     */
    private val powerOn =
        "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,04D8"
    /**
     * Sent by both branches of toggleMute.
     */
    private val mute =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FC,0155,0055,0015,0E49"
    private val buttonAV =
        "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,05FD,0156,0055,0015,04D8"
    private val ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4F"
    private val ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4F"
    private val ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4F"
    private val ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4F"
    private val ch5 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4F"
    private val ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    private val ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4F"
    private val ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4F"
    private val ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    private val ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    private val index =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E4F"
    private val channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    /**
     * volumeUp and volumeDown are the only codes sent through the one-shot Timer path with trim().
     */
    private val volumeUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0155,0055,0015,0E49"
    private val volumeDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FB,0155,0055,0015,0E49"
    private val channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    private val channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4F"
    private val menu =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    private val menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    private val menuLeft =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4F"
    private val menuRight =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E4F"
    private val menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4F"
    private val menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4F"
    private val red =
        "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,04D8"
    private val green =
        "0000,006D,0000,0024,0157,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0157,0054,0015,04D8"
    private val blue =
        "0000,006D,0000,0024,0157,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0157,0055,0015,04D8"
    private val yellow =
        "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,04D8"


    /**
     * Builds the dialog shown when no IR emitter is available. It is not cancelable, so Back and
     * outside taps do not close it, and btnContinue is the only way out.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // The !! throws if a null context is passed. Both callers here pass the activity
            // itself.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<View>(R.id.btnContinue) as Button
            btnContinue.setOnClickListener { continueToMain(context, dialog, it) }
            dialog.show()
        }

        /**
         * Dismisses the dialog before starting MainActivity and does not finish the calling
         * activity, so the remote stays beneath MainActivity on the back stack.
         */
        companion object { @JvmStatic fun continueToMain(context: Context, dialog: Dialog, v: View) {
            dialog.dismiss()
            context.startActivity(Intent(context, MainActivity::class.java))
        } }
    }


}
