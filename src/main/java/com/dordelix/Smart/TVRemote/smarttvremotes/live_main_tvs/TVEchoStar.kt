/*
 * Shows a TV remote screen whose buttons send infrared codes through the phone's IR emitter, and
 * loads a native ad into a placeholder on installs that are not paid. onCreate inflates the
 * layout, creates the settings store, reads the purchase flag, checks for an emitter and wires
 * every button to one of the stored code strings. On a press, the button's string is converted
 * with MyConsumerIrManagerBase.hex2dec. The first comma field becomes the carrier frequency and
 * the rest goes to transmitIR, which picks the HTC compat path or the platform service and turns
 * counts into microsecond durations through getTransmission. Volume presses send from a
 * short-lived Timer thread, and the shown ad is held in nativeAd until it is replaced or onDestroy
 * releases it.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs

import android.annotation.SuppressLint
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

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Activity for one remote layout; all IR sending goes through transmitIR, and all listeners are
 * attached in onCreate and listenersChannel.
 */
class TVEchoStar : AppCompatActivity() {
    /**
     * Settings store created in onCreate; transmitIR and refreshAd dereference it, so neither may
     * run before onCreate has set it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Purchase flag read once in onCreate; true skips ad loading entirely.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * Native ad currently on screen, kept so it can be destroyed when a newer ad arrives or when
     * the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held native ad before the superclass teardown, then clears the field so no
     * reference to the destroyed ad remains.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Platform IR service looked up in onCreate and null when the service is absent; only the
     * emitter checks read it, while transmitIR looks the service up again on each send.
     */
    private var mCIR: ConsumerIrManager? = null

    var fingerDown = true
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Power toggle state; it starts true and flips on every power press.
     */
    private var isPower = true

    /**
     * Stored IR codes, one per button, kept in the comma-separated hex form that
     * MyConsumerIrManagerBase.hex2dec takes; each is converted again on every press rather than
     * once.
     */
    private var powerOn: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,0018,0018,0018,000C,000C,0018,000C,0D36"
    private var mute: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,0018,0018,0018,0018,000C,000C,0018,0018,000C,0D36"

    private var buttonAV: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,0018,0018,0018,000C,000C,0018,000C,000C,0018,0D42"
    private var ch1: String = "0000,006D,0000,000F,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,000C,000C,000C,000C,000C,000C,0018,0018,000C,0D36"
    private var ch2: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,000C,000C,000C,000C,0018,0018,0018,0D42"
    private var ch3: String = "0000,006D,0000,000F,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,000C,000C,000C,000C,0018,000C,000C,0018,000C,0D36"
    private var ch4: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,000C,000C,0018,0018,000C,000C,0018,0D42"
    private var ch5: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,0D36"
    private var ch6: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,000C,000C,0018,000C,000C,0018,0018,0D42"
    private var ch7: String = "0000,006D,0000,000F,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,0018,000C,0D36"
    private var ch8: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,0018,0018,000C,000C,000C,000C,0018,0D42"
    private var ch9: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,0018,0018,000C,000C,0018,0018,000C,0D36"
    private var ch0: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,0018,0018,0018,0018,0018,0D42"
    private var index: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,0018,0018,0018,0018,0018,000C,000C,0018,000C,0D36"
    private var channelList: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,0018,0018,000C,000C,000C,000C,0018,0018,000C,0D36"
    private var volumeUp: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,0018,0018,000C,000C,0018,000C,000C,0018,000C,0D36"
    private var volumeDown: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,0018,0018,0018,0018,0018,0018,000C,0D36"
    private var channelUp: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,0018,0018,0018,0018,000C,000C,0018,0D42"
    private var channelDown: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,0018,0018,0018,000C,000C,0018,0018,0D42"


    private var menu: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,0018,0018,0018,000C,000C,0018,0018,0018,000C,0D36"
    private var menuOk: String = "0000,006D,0000,000F,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,000C,0D36"
    private var menuRight: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,0018,0018,000C,000C,000C,000C,000C,000C,0018,0D42"
    private var menuLeft: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,0018,000C,000C,000C,000C,0018,0018,0D42"
    private var menuUp: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,0018,000C,000C,0018,000C,000C,0018,0D42"
    private var menuDown: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,000C,000C,000C,000C,0018,000C,000C,0018,0018,0018,000C,0D36"

    private var red: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,0018,0018,000C,000C,0018,0018,0018,0018,000C,0D36"
    private var green: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,0018,0018,000C,000C,0018,000C,000C,0018,0018,0D42"
    private var yellow: String = "0000,006D,0000,000E,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,0018,0018,000C,000C,0018,000C,000C,000C,000C,0018,000C,0D36"
    private var blue: String = "0000,006D,0000,000D,000C,000C,000C,000C,000C,0018,000C,000C,000C,000C,000C,000C,0018,0018,0018,0018,0018,0018,0018,0018,000C,000C,000C,000C,0018,0D42"


    /**
     * Mute toggle state; it flips on each mute press, while both branches send the same mute code.
     */
    private var isMutedd: Boolean=false

    private var iconsList = ArrayList<String>()
    private var namesList = ArrayList<String>()
    private var descriptionList = ArrayList<String>()

    private var packageNameList = ArrayList<String>()


    /**
     * Dialog shown when no IR emitter is found, both from onCreate and from power presses.
     */
    private var alert = AiwaTv.IRDialog()


    /**
     * Platform service lookup, done afresh on each non-HTC send; the cast requires a non-null
     * service, and a null result throws inside transmitIR's try, where it is logged.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds the HTC compatibility manager and starts it before returning it; when createInstance
     * gives null, null is returned and transmitIR skips the send. A new instance is created and
     * started on every HTC send.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        if (compat != null){
            compat.start()
        }
        return compat
    }



    /**
     * Turns the decimal cycle counts that follow the frequency field into microsecond durations
     * for transmit. Each count is multiplied by the whole-microsecond period: at 38000 Hz the
     * period is 1000000 / 38000 = 26, so a count of 12 becomes 312. The fraction of the period is
     * dropped before multiplying, and a frequency of 0 throws ArithmeticException, which
     * transmitIR catches.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // length of one carrier cycle in microseconds
        val period = 1000000 / frequency
        // Splits on commas only; surrounding spaces in an entry make parseInt throw.
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val arrayStuffT = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        // One slot per field; dropLastWhile removes only trailing empty fields, so an empty field
        // in the middle leaves its slot at 0.
        val countArray = IntArray(arrayStuffT.size)

        for (i in arrayStuffT.indices) {
            if (arrayStuffT[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + arrayStuffT[i] + " ")
                // A non-numeric field throws NumberFormatException here, which ends the whole
                // send; transmitIR's catch logs it.
                countArray[i] = Integer.parseInt(arrayStuffT[i]) * period
            }
        }
        return countArray
    }


    /**
     * Wires the ten dial pad digits, each to its own stored code. It is called at the end of
     * onCreate, after binding is set, because every listener reads binding.
     */
    public fun listenersChannel() {

        // Every digit listener repeats the same three steps; a change to how codes are split must
        // be made in each copy here and in onCreate, while changes to sending belong in
        // transmitIR.
        binding.dialpad.btn1.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            // The text before the first comma is the carrier frequency in Hz; everything after it
            // becomes the count list for getTransmission.
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }

        binding.dialpad.btn2.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }
        binding.dialpad.btn3.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }

        binding.dialpad.btn4.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }
        binding.dialpad.btn5.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }
        binding.dialpad.btn6.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }
        binding.dialpad.btn7.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }
        binding.dialpad.btn8.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }
        binding.dialpad.btn9.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }
        binding.dialpad.btn0.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())

        }

    }

    /**
     * Order matters: binding must exist before refreshAd or any listener touches it, and appDB
     * must be set before the paid check and before any press reaches transmitIR.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // The settings store supplies the purchase flag here, the vibration setting in transmitIR
        // and the ad unit id in refreshAd.
        appDB = app_dbShared(this)

        paid = appDB!!.getproductBought()


        if (paid!!) {
            if (llad != null && llad!!.visibility == View.VISIBLE)
                llad?.visibility = View.GONE
        } else {
            // Ads load only when unpaid and a network is available; any exception thrown while
            // starting the load is caught and dropped, leaving the placeholder as laid out.
            if (Constants.isNetworkAvailable(this))
                try {
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
        }




        try {
            // When the service is missing, mCIR is null, which counts as no emitter, and the
            // no-emitter dialog is shown.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Inside with(binding), names resolve to layout views first; where a view shares its name
        // with a code field (channelList, channelUp, channelDown, volumeUp, volumeDown), the field
        // is reached through this@TVEchoStar.
        with(binding) {
            power.setOnClickListener {
                // isPower starts true, so the first press takes the else branch. Every press sends
                // the same powerOn code; the dialog is shown only on presses made while isPower is
                // false, when there is no IR emitter.
                if (!isPower) {

                    if (mCIR?.hasIrEmitter() != true) alert.showDialog(this@TVEchoStar)
                    val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                    val frequency = needed.substringBefore(',')
                    transmitIR(needed.substringAfter(','), frequency.toInt())

                    isPower =true
                }else{
                    isPower = false
                    val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                    val frequency = needed.substringBefore(',')
                    transmitIR(needed.substringAfter(','), frequency.toInt())
                }

            }

            indexItem.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(index)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())

            }

            // Starts MainActivity and finishes this screen, so going back does not return here.
            home.setOnClickListener {
                startActivity(Intent(this@TVEchoStar, MainActivity::class.java))
                finish()
            }


            menus.menuUp.setOnClickListener {

                val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

            menus.menuDown.setOnClickListener {

                val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

            menus.menuOk.setOnClickListener {

                val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

            muteBtn.setOnClickListener(View.OnClickListener {

                if (!isMutedd) {

                    val needed = MyConsumerIrManagerBase.hex2dec(mute)
                    val frequency = needed.substringBefore(',')
                    transmitIR(needed.substringAfter(','), frequency.toInt())
                    isMutedd =true

                }
                else{
                    isMutedd = false
                    val needed = MyConsumerIrManagerBase.hex2dec(mute)
                    val frequency = needed.substringBefore(',')
                    transmitIR(needed.substringAfter(','), frequency.toInt())
                }
            })


            buttonAv.setOnClickListener {

                val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

            greenBtn.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(green)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())



            }

            redBtn.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(red)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }
            blueBtn.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(blue)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

            yellowBtn.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(yellow)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())

            }
            channelList.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@TVEchoStar.channelList)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

            // switches between the dial pad and the menu pad
            dialpada.setOnClickListener {

                // Only the two pad states are handled: if neither pad is visible, a press changes
                // nothing.
                if (binding.dialpad.root.visibility == View.VISIBLE) {
                    binding.dialpad.root.visibility = View.GONE
                    binding.menus.root.visibility = View.VISIBLE
                } else {
                    if (binding.menus.root.visibility == View.VISIBLE) {
                        binding.menus.root.visibility = View.GONE
                        binding.dialpad.root.visibility = View.VISIBLE
                    }
                }

            }
            // Shows a toast only; no IR code is sent.
            apps.setOnClickListener { v ->
                Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()


            }

            channelUp.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@TVEchoStar.channelUp)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }
            channelDown.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@TVEchoStar.channelDown)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

            // sends the volume code once; the next tick finds pending cleared and stops
            volumeUp.setOnClickListener {
                // The code is converted once at click time, and the timer task reuses the
                // converted string.
                val needed = MyConsumerIrManagerBase.hex2dec(this@TVEchoStar.volumeUp)
                var needed2: String = needed
                // trim removes only leading and trailing whitespace; inner spaces would still
                // reach parseInt.
                needed2 = needed2.trim()
                var timer = Timer()
                // The send happens at once (delay 0) on the Timer's own thread, not the UI thread;
                // the next tick, 1000 ms later, stops the timer. Each click creates a separate
                // Timer.
                fingerDown = true
                timer.scheduleAtFixedRate(object : TimerTask() {
                    // Per-task flag, written and read only on this timer's own thread, so it needs
                    // no locking.
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")

                        if (pending) {
                            val frequency = needed2.substringBefore(',')
                            transmitIR(needed2.substringAfter(','), frequency.toInt())

                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            // cancel stops this timer after the current run, and purge then drops
                            // cancelled tasks from its queue.
                            timer.cancel()
                            timer.purge()

                        }


                    }
                }, 0, 1000)
            }

            volumeDown.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@TVEchoStar.volumeDown)
                var needed2: String = needed
                // Same trimming and timing as volume up: one send at once, then a stop on the next
                // tick, on a new Timer thread per click.
                needed2 = needed2.trim()
                var timer = Timer()
                fingerDown = true
                timer.scheduleAtFixedRate(object : TimerTask() {
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")

                        if (pending) {
                            val frequency = needed2.substringBefore(',')
                            transmitIR(needed2.substringAfter(','), frequency.toInt())

                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            timer.cancel()
                            timer.purge()

                        }


                    }
                }, 0, 1000)
            }

            // Sends the menu code; the arrow and OK buttons sit in the menus pad, which dialpada
            // shows and hides.
            MenuOpen.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(menu)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

            menus.menuLeft.setOnClickListener {


                val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }
            menus.menuRight.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }

        }

        listenersChannel()

    }


    /**
     * frequency is the carrier frequency. It is passed to transmit and also used to convert the
     * counts in getTransmission.
     */
    @SuppressLint("MissingPermission")
    fun transmitIR(code: String, frequency: Int) {
        // Needs appDB from onCreate: with appDB or the setting null, the !! below throws before
        // any IR is sent, outside the try further down.
        val is_vibrating = appDB?.`is_Vibrating`
        if (is_vibrating!!) {
            try {
                val vibrator =
                    getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {

            }
        }

        try {
            // HTC devices use ConsumerIrManagerCompat; all others use the platform service. Errors
            // from either path, including parse and arithmetic errors in getTransmission, are
            // caught and logged rather than shown to the user.
            if (Build.MANUFACTURER.contains("HTC")) {


                val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {

                // Frequency goes both to transmit and to getTransmission, so both use the same
                // carrier value.
                getConsumerIRService(this)?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            Log.d("getTransmission", "transmitIR: " + e.printStackTrace())
        }

    }


    /**
     * Requests one native ad with the ad unit id from appDB; the result arrives later in the
     * callbacks set here, not as a return value.
     */
    private fun refreshAd() {

        val builder =
            AdLoader.Builder(this, appDB!!.admobNative)

        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            // Show the ad.
            val inflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The previous ad is destroyed before nativeAd points at the new one, so only one ad
            // is held at a time.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            // Inflated without a parent; it gets its layout params when it is added to the
            // placeholder below.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Earlier ad views are removed first, so the placeholder holds only the newest ad.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)

        }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Hides the placeholder when no ad can be loaded.
                binding.flAdplaceholder.visibility = View.GONE

                super.onAdFailedToLoad(loadAdError)
            }
        })
            .build()

        // Starts the asynchronous load with a default request.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view on adView, fills it from nativeAd, and hands the ad over last with
     * setNativeAd, after every asset view is set.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView)
    {
        adView.also {
            it.setAdvertiserView(adView.findViewById<TextView?>(R.id.ad_advertiser))
            it.setBodyView(adView.findViewById<TextView?>(R.id.ad_body))
            it.setMediaView(adView.findViewById<View?>(R.id.ad_media) as MediaView)
            // The casts below assume the layout's views have these types. The headline is set with
            // no null check, while a missing body, advertiser, media or call to action is hidden
            // with INVISIBLE, which keeps its space in the layout.
            adView.headlineView = adView.findViewById<TextView?>(R.id.ad_headline)
            adView.callToActionView = adView.findViewById<TextView?>(R.id.ad_call_to_action)
            (it.headlineView as TextView).text = nativeAd.headline
            if (nativeAd.body == null) {
                it.bodyView?.visibility = View.INVISIBLE
            } else {
                it.bodyView?.visibility = View.VISIBLE
                (it.bodyView as TextView).text = nativeAd.body
            }
            if (nativeAd.advertiser == null) {
                it.advertiserView?.visibility = View.INVISIBLE
            } else {
                it.advertiserView?.visibility = View.VISIBLE
                (it.advertiserView as TextView).text = nativeAd.advertiser
            }
            if (nativeAd.mediaContent == null) {
                it.mediaView?.visibility = View.INVISIBLE
            } else {
                it.mediaView?.visibility = View.VISIBLE
                val mediaView = it.mediaView as MediaView
                // The !! is covered by the null test above.
                mediaView.setMediaContent(nativeAd.mediaContent!!)
            }
            if (nativeAd.callToAction == null) {
                it.callToActionView?.visibility = View.INVISIBLE
            } else {
                (it.callToActionView as Button).text = nativeAd.callToAction
            }

            // Attaches nativeAd to adView only after all asset views have been registered and
            // filled.
            it.setNativeAd(nativeAd)

        }

    }

}
