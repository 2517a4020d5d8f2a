/*
 * Shows an infrared TV remote screen in which each button sends one fixed hex code string through
 * the device's IR emitter. Each click handler passes its string to MyConsumerIrManagerBase.hex2dec
 * and splits the result at the first comma. The part before the comma is read as the carrier
 * frequency and the rest as the pulse list. transmitIR turns that list into a microsecond pattern
 * with getTransmission and hands it to either the HTC compat manager or the platform
 * ConsumerIrManager. When the stored purchase flag is false and a network is available, a shimmer
 * placeholder is shown and a native ad is loaded into the same container; onDestroy releases the
 * ad. appDB must be created before any transmit or ad load, because both dereference it.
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
import androidx.core.view.isGone
import androidx.core.view.isVisible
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

class Continental : AppCompatActivity() {
    /**
     * Inflated in onCreate before any listener is attached; every handler and the ad code reach
     * views through it.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * Used only for the emitter checks; transmitIR fetches the IR service again on each send.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Flips on each mute press; both states send the same mute code, so it only tracks the toggle.
     */
    private var isMutedd = false
    /**
     * Created in onCreate; transmitIR reads the vibration setting and refreshAd reads the ad unit
     * id from it, both with !!.
     */
    private var appDB: app_dbShared? = null
    /**
     * The ad currently on screen, kept so it can be destroyed when a newer ad replaces it or the
     * activity ends.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate from appDB; true skips all ad loading.
     */
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    private var llad: FrameLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null


    /**
     * Every code string below is passed unchanged to hex2dec by its click handler; the first
     * comma-separated field of hex2dec's output is used as the frequency and the rest as the pulse
     * list.
     */
    private var powerOn =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0A40"

    private var mute =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0A40"

    private var buttonAV =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"

    private var ch1 =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0A40"

    private var ch2 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0A40"

    private var ch3 =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0A40"

    private var ch4 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0A40"

    private var ch5 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0A40"

    private var ch6 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0A40"

    private var ch7 =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0A40"

    private var ch8 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0A40"

    private var ch9 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0A40"

    private var ch0 =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"

    private var index =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0044,0A40"

    private var channelList =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0044,0A40"

    private var volumeUp =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0A40"

    private var volumeDown =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0A40"

    private var channelUp =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0A40"

    private var channelDown =
        "0000,006D,000B,0000,0044,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0A40"

    private var menu =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0022,0022,0022,0A40"

    private var menuOk =
        "0000,006D,000B,0000,0044,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0022,0022,0022,0A40"

    private var menuRight =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0044,0A40"

    private var menuLeft =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0022,0A40"

    private var menuUp =
        "0000,006D,000B,0000,0044,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0A40"

    private var menuDown =
        "0000,006D,000B,0000,0044,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0A40"

    private var red =
        "0000,006D,000A,0000,0044,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0022,0022,0022,0A40"

    private var green =
        "0000,006D,000A,0000,0044,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0044,0022,0022,0A40"

    private var blue =
        "0000,006D,000A,0000,0044,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0022,0022,0044,0A40"

    /**
     * Longer than the other codes but sent through the same hex2dec and transmitIR path.
     */
    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0156,0055,0015,0E4A"

    /**
     * Set by the volume buttons; each volume timer keeps its own send flag.
     */
    var fingerDown = true

    /**
     * Starts true, so the first power press takes the else branch and sends without the emitter
     * check.
     */
    private var isPower = true

    /**
     * Dialog shown when the device reports no IR emitter, both at start-up and from the power
     * button.
     */
    private var alert: AiwaTv.IRDialog = AiwaTv.IRDialog()


    /**
     * Sets up the screen in a fixed order: view binding, the ad or the hidden ad slot, the emitter
     * check, and then every button listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Shown on each creation, before the emitter check, so it can appear together with the
        // no-emitter dialog.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)

        // Read once here; a purchase made while this screen is open has no effect until it is
        // created again.
        paid = appDB!!.getproductBought()

        // Ads load only when the flag is false and a network is available; any exception during
        // shimmer setup or the ad request is caught, so the remote still works without an ad.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)
            )
                try {

                    // Must run before refreshAd, because the ad failure listener dereferences
                    // shimmerFrameLayoutNative with !!.
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
        } else {
            if (llad?.isVisible == true) llad?.isGone = true

        }
        try {
            // A null service counts as having no emitter, so the no-emitter dialog is shown in
            // that case too.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@Continental)

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding.power.setOnClickListener {
            // Both branches send the same powerOn code. isPower only alternates, so the dialog
            // appears on every second press when there is no IR emitter.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)

                // hex2dec's output is split at the first comma: the text before it becomes the Int
                // frequency and the text after it the pulse list.
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true

            } else {

                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

            }
        }

        // Starts MainActivity and finishes this screen, so Back does not return to the remote.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        // Switches between the dialpad and the menu navigation pad
        binding.dialpada.setOnClickListener {
            // If neither pad is visible, the tap changes nothing.
            if (binding.dialpad.root.isVisible) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (binding.menus.root.isVisible) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        // Single-shot handlers like this send the code once per tap, with no repeat while held.
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        // Sends the code once per tap; the next tick finds its own flag cleared and stops
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // trim removes leading and trailing whitespace before the split.
            var needed2 = needed.trim()
            // Each click creates its own Timer, which sends once and stops on its next tick.
            var timer = Timer()
            // A delay of 0 sends the code at once; the next tick is 1000 ms later. The calls run on
            // the Timer thread, not the main thread.
            fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                // Belongs to this timer task alone; each tap's task has its own flag.
                private var pending = true

                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // The timer stops itself on its first tick after its flag is false, one
                        // second after the send.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        // Works like volumeUp: each tap gets its own Timer that sends once at once and cancels
        // itself on the tick one second later.
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trim()
            // Several quick taps start several Timers, each sending its own code once.
            var timer = Timer()
            fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true

                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // Runs on the Timer thread; transmitIR catches its own exceptions, so a
                        // failed send does not end the thread.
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

        // Sends the menu code regardless of which pad, dialpad or navigation, is showing.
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

            // Both branches send the same code; only isMutedd differs, so the first press sets it
            // true.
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

        // Shows a toast only; no IR code is sent for this button.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // Digit listeners are attached last, after all other buttons.
        listenersChannel()
    }

    /**
     * Binds dialpad keys 0 to 9 to the codes ch0 to ch9; each press sends once through the same
     * hex2dec and transmitIR path as the other buttons.
     */
    fun listenersChannel() {
        binding.dialpad.btn0.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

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

    }

    /**
     * The cast is non-null, so a missing IR service throws here; transmitIR calls this inside its
     * try, so the exception is caught and logged.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a new compat instance and calls start on it for every send; if createInstance gives
     * null, start and the later transmit are skipped through the safe calls.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context)
            .apply { this?.start() }
    }

    /**
     * code is the comma-separated pulse list and frequency is the carrier frequency. Any failure while
     * building or sending the pattern is caught and logged, so a press never crashes the screen.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The vibration setting is read on every send; !! means appDB must already be set by
        // onCreate.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        // The try also covers getTransmission, so a zero frequency or a non-numeric pulse field is
        // logged instead of crashing.
        try {
            // An exact, case-sensitive match on the manufacturer string chooses the compat path;
            // every other device uses the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC")) {

                getConsumerIrManagerCompat(this)?.transmit(frequency, getTransmission(code, frequency))
            } else
                getConsumerIRService(this).transmit(
                    frequency, getTransmission(code, frequency)
                )

        } catch (e: java.lang.Exception) {
            // printStackTrace writes the trace itself and returns Unit, so the log line shows that
            // value rather than the message.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }

    /**
     * Converts cycle counts into durations in microseconds, the unit ConsumerIrManager.transmit
     * expects, by multiplying each field by the length of one carrier cycle.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {

        // Integer division in microseconds per cycle: freq 38000 gives 1000000 / 38000 = 26; freq
        // 0 throws ArithmeticException, and a freq above 1000000 gives 0, which turns every slice
        // into 0.
        val period: Int = 1000000 / freq
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val convertToArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        // Sized after the trailing empty fields are dropped, so the pattern has exactly one slot
        // per remaining field.
        val irPattern = IntArray(convertToArray.count())

        for (i in convertToArray.indices) {
            // Empty fields inside the list are skipped and stay 0 in the pattern.
            if (convertToArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  ${convertToArray[i]} ")
                // With period 26, a field "16" becomes 16 * 26 = 416 microseconds; a non-numeric
                // field throws NumberFormatException here.
                irPattern[i] = convertToArray[i].toInt() * period
            }
        }
        return irPattern
    }


    /**
     * Clears the ad container, puts the shimmer layout in it, and starts the shimmer animation;
     * refreshAd later swaps in the real ad or hides the container on failure.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val shimmerLayout = inflater!!.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerNative = shimmerLayout
        shimmerFrameLayoutNative = shimmerLayout.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view on the NativeAdView, then fills it from the ad; assets the ad
     * lacks are set INVISIBLE, so they keep their layout space.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Register the view used for each individual asset.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // The cast assumes the layout's ad_media view is a MediaView; any other view type throws
        // ClassCastException.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        // Set other ad assets.
        (adView.headlineView as TextView).text = nativeAd.headline

        // If there is no body message, set the body to be invisible.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }
        // If there is no advertiser, set the advertiser to be invisible.
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        // If there is no media content, set the media view to be invisible.
        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }
        // If there is no call to action, set the call to action to be invisible.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            // When a call to action exists, only its text is set and its visibility is left as the
            // layout defines it.
            val btnAdAction = adView.callToActionView as Button
            btnAdAction.text = nativeAd.callToAction

        }
        // Called after every asset view is registered and filled, so the SDK links the ad to the
        // populated views.
        adView.setNativeAd(nativeAd)


    }

    private fun refreshAd() {
        // The ad unit id comes from appDB; the callback runs each time an ad loads and puts it in
        // the ad container in place of the shimmer.
        val adLoader = AdLoader.Builder(this, appDB!!.getAdmobNative()).forNativeAd { unifiedNativeAd: NativeAd ->
            if (isDestroyed) {
                // An ad arriving after the activity is destroyed is released at once and never
                // shown.
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (nativeAd != null) {
                // The previous ad is destroyed before the new one is stored, so only one ad is
                // held at a time.
                nativeAd!!.destroy()
            }
            nativeAd = unifiedNativeAd

            val adView =
                inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Removing all views takes the shimmer placeholder out along with any earlier ad view.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }.withNativeAdOptions(NativeAdOptions.Builder()
            .setVideoOptions(VideoOptions.Builder()
                .setStartMuted(true).build()).build())
            .withAdListener(object : AdListener() {
                // On failure both the shimmer and the whole ad container are hidden, so no empty
                // slot is left on screen.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Hide the ad placeholder when loading fails.

                    shimmerFrameLayoutNative!!.isGone = true
                    binding.flAdplaceholder.isGone = true
                    super.onAdFailedToLoad(adError)

                }
            }).build()

        // Sends a default request; the forNativeAd callback or onAdFailedToLoad receives the
        // result.
        adLoader.loadAd(AdRequest.Builder().build())


    }

    /**
     * Releases the displayed ad and clears the reference before the activity goes away.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


}
