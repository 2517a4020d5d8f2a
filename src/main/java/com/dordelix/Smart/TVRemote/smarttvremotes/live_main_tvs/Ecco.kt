/*
 * A TV remote screen that sends infrared codes. Each button takes one of the stored hex code
 * strings, runs it through MyConsumerIrManagerBase.hex2dec and splits the result at the first
 * comma: the part before becomes the frequency and the rest becomes the pulse list. transmitIR
 * then turns the pulse list into durations with getTransmission and sends them through either the
 * compat manager or the platform ConsumerIrManager, chosen by Build.MANUFACTURER. onCreate
 * attaches every listener, checks for an IR emitter and, only when app_dbShared reports no
 * purchase and a network is available, shows a shimmer placeholder and then loads a native ad into
 * flAdplaceholder. appDB is shared by all of these paths and must be assigned in onCreate before
 * any click can reach transmitIR.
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
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.Timer
import java.util.TimerTask

class Ecco : AppCompatActivity() {
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Only hex2dec reads these strings. Every handler calls substringBefore(',').toInt() on
     * hex2dec's result, and that throws NumberFormatException outside any try if the text before
     * the first comma is not a plain integer.
     */
    private var powerOn = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0D78"
    private var mute = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0022,0D56"
    private var buttonAV = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0044,0021,0022,0022,0022,0D78"
    private var ch1= "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0D56"
    private var ch2 = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0D78"
    private var ch3 = "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0D56"
    private var ch4= "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0D78"
    private var ch5 = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0D56"
    private var ch6= "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0D78"
    private var ch7= "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0D56"
    private var ch8= "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0D78"
    private var ch9= "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0043,0022,0D56"
    private var ch0= "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0D78"
    private var index = "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0022,0044,0043,0022,0D56"
    private var channelList = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0022,0022,0022,0022,0D56"
    private var volumeUp= "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0D78"
    private var volumeDown= "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0043,0022,0D56"
    private var channelUp= "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0022,0044,0D78"
    private var channelDown= "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0044,0043,0022,0D56"
    private var menu= "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0043,0044,0D78"
    private var menuOk= "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0022,0022,0022,0044,0D78"
    private var menuRight= "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0D78"
    private var menuLeft= "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0043,0022,0D56"
    private var menuUp= "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0022,0044,0D78"
    private var menuDown= "0000,006D,0000,000B,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0044,0043,0022,0D56"
    private var red = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0043,0022,0D56"
    private var green = "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0044,0043,0022,0022,0022,0D56"
    private var blue = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0043,0022,0022,0022,0D56"
    private var yellow = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0043,0022,0D56"

    /**
     * Set once in onCreate and read only by the power handler's emitter check. transmitIR looks up
     * its own manager on every call instead.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Flipped on every mute press. The same mute code goes out either way, so the flag only tracks
     * whether the number of presses is odd or even.
     */
    private var isMutedd: Boolean = false
    /**
     * Assigned in onCreate. transmitIR and refreshAd dereference it with !!, so neither may run
     * before onCreate has set it.
     */
    private var appDB: app_dbShared? = null


    /**
     * Set only by initShimmerNative. onAdFailedToLoad hides it through !!, which holds because
     * onCreate calls initShimmerNative just before refreshAd in the same try, so no request is
     * made if the placeholder setup throws.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    private var llad: FrameLayout? = null
    /**
     * The ad currently on screen. An earlier ad is destroyed before a newly loaded one is stored
     * here, and onDestroy releases the last one.
     */
    private var nativeAd: NativeAd? = null
    var fingerDown = true

    /**
     * Read once in onCreate from getproductBought(). If that stored value is null, the !! in the
     * ad check below throws.
     */
    private var paid: Boolean? = null
    /**
     * The order in onCreate matters: binding must be inflated and set as content before any
     * listener is attached, and paid must be read before the ad branch, because it decides whether
     * an ad request happens at all.
     */
    @SuppressLint("InflateParams")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()


        // TODO : AD SHOWS ON  THIS PAGE ONLY IF USER HAS NOT PURCHASED AD REMOVE
        if (!paid!!) {
            // Ad setup runs only when a network is reported. Any exception from the placeholder or
            // from starting the request is caught here and ignored, so the screen still loads.
            if(Constants.isNetworkAvailable(this)){
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null) {
                if (llad!!.visibility == View.VISIBLE) {
                    if (llad != null) {
                        llad!!.visibility = View.GONE
                    }
                }
            }
        }

        // TODO : CHECKING FOR IR DEVICE AND IF IR IS EMPTY THEN ALERT BOX SHOWS UP
        try {
            // If the service is null, it counts as no emitter. The dialog then appears, as when a
            // manager exists and reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            var hasIReminttter = mCIR?.hasIrEmitter() ?: false
            if (!hasIReminttter) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // If the service lookup or the cast throws, the trace is printed and the screen
            // carries on. mCIR then stays null, which the power handler treats as having no
            // emitter.
            e.printStackTrace()
        }

        binding.power.setOnClickListener {
            // Both branches send the same code. isPower only decides whether the IR dialog may appear
            // first, when there is no IR emitter, and because it starts as true the first press skips
            // the dialog.
            if (!isPower) {
                // With mCIR null the safe call yields null, which is not equal to true, so the
                // dialog appears in that case as well.
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                // Shape of the split: for a hex2dec result "F,a,b," the frequency is F and "a,b,"
                // goes to transmitIR as the pattern text.
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        binding.home.setOnClickListener {
            // finish() closes this remote instead of leaving it under MainActivity.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // switches between the dialpad and the menu pad
        binding.dialpada.setOnClickListener {
            // If neither pad is visible, neither branch matches and the tap does nothing, so the
            // layout must start with one of the two pads shown.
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
        binding.volumeUp.setOnClickListener {
            val time1 = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // trim removes only surrounding whitespace, so the same comma split applies here as in
            // the plain handlers.
            var needed = time1.trim()

            // Each press creates a new Timer with its own thread, so transmitIR runs off the main
            // thread for the volume keys. Quick repeated presses start separate timers, and each
            // of them sends once.
            var timer = Timer()
            // sends the command once; the next tick finds pending cleared and stops
            fingerDown = true
            // A delay of 0 fires the first tick at once. With a period of 1000 ms, the cancel
            // happens on the second tick about one second later, and the timer thread stays alive
            // until then.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {

                    Log.d("transmitasdasd", "run: ")

                    if (pending) {
                        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops any further ticks of this timer, and purge then removes
                        // cancelled tasks from its queue.
                        timer.cancel()
                        timer.purge()
                    }
                }

            }, 0, 1000)
        }
        // The same one-shot timer scheme as volume up, here with the volumeDown code.
        binding.volumeDown.setOnClickListener {
            val time1 = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed = time1.trim()

            var timer = Timer()
            // sends the command once; the next tick finds pending cleared and stops
            fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {

                    Log.d("transmitasdasd", "run: ")

                    if (pending) {
                        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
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
        // Apps sends no IR code. It only shows a toast.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // The digit keys sit inside the dialpad include, which the toggle above hides and shows.
        // Their listeners are attached here once, after binding is set.
        listenersChannel()
    }


    /**
     * If the service lookup returns null, the cast to the non-null type throws. When called from
     * transmitIR, that exception is caught and logged there.
     */
    @SuppressLint("WrongConstant")
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * A new compat manager is created and started on every call, so once for each command sent on
     * matching devices. If createInstance gives null, start is skipped and the caller's safe call
     * sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mIrManager: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        mIrManager?.start()
        return mIrManager
    }

    /**
     * Turns counts into microsecond durations by multiplying each field by the carrier period,
     * using the integer division 1000000 / frequency. Example: a frequency of 40000 gives a period
     * of 25, so "10,20," becomes [250, 500]. Above 1000000 the period rounds to 0 and every
     * duration is 0. A frequency of 0 throws ArithmeticException and a non-numeric field throws
     * NumberFormatException, and both reach transmitIR's catch.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val period = 1000000 / frequency
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val stringArray: Array<String> = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val intArray = IntArray(stringArray.size)
        for (i in stringArray.indices) {
            // Empty middle entries are not skipped. They stay 0 in the array.
            if (stringArray[i] !="") {
                Log.d("countArrayasd", "getTransmissionPulses:  ${stringArray[i]} ")
                intArray[i] = stringArray[i].toInt() * period
            }
        }
        return intArray
    }

    /**
     * Reads the vibration flag first, with !! on appDB and on the stored value, so a missing value
     * throws before anything is sent and outside the try below. The manager is then chosen by
     * Build.MANUFACTURER: the one name compared ignoring case goes through
     * getConsumerIrManagerCompat, and every other maker uses the platform service. Any exception
     * while building the pattern or sending is logged and swallowed, so a failed press shows
     * nothing to the user.
     */
    fun transmitIR(code: String, frequency: Int) {
        val vibb: Boolean = appDB!!.getIs_Vibrating()!!
        if (vibb) {
            try {
                var vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        val transmission = code
        try {
            val manufacturer = Build.MANUFACTURER
            if (manufacturer.equals("HTC", ignoreCase = true)) {
                val manager = getConsumerIrManagerCompat(this)
                manager?.transmit(frequency, getTransmission(transmission, frequency))
            } else {
                val manager = getConsumerIRService(this)
                manager?.transmit(frequency, getTransmission(transmission, frequency))
            }
        } catch (e: Exception) {
            // printStackTrace writes the trace itself. The logged text only holds its Unit result.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }


    /**
     * Inflates the shimmer layout without a parent and makes it the only child of flAdplaceholder,
     * then starts the animation. refreshAd later replaces it with the ad view through
     * removeAllViews, or hides it if loading fails.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun initShimmerNative() {
        shimmerNative = (
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater).inflate(
                R.layout.shimmer_layout_native,
                null
        ) as RelativeLayout
        shimmerFrameLayoutNative =
                shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * Each of the ten digit keys sends its own channel code the same way as the handlers in
     * onCreate. Calling this again just replaces the same listeners.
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
     * Attaches each asset view to the NativeAdView first and then fills it. A missing body,
     * advertiser or media hides its view with INVISIBLE, so its space in the layout is kept. A
     * present call-to-action only gets its text, and its visibility stays as the layout defines
     * it. setNativeAd runs only after all asset views are set.
     */
    private fun populateNativeAdExit(
        nativeAd: NativeAd,
        adView: NativeAdView,
    ) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        val mediaView: MediaView =
            adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        val headlineView: TextView = adView.headlineView as TextView
        // The headline is written without a null check, and the cast requires ad_headline to be a
        // TextView in the layout.
        headlineView.text = nativeAd.headline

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
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView?.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            val cTA = adView.callToActionView as Button
            cTA.text = nativeAd.callToAction
        }


        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds a loader for the unit id stored in appDB.admobNative, with video ads starting muted.
     * On success, the callback either drops the ad because the activity is already destroyed, or
     * destroys any previous ad, stores the new one in nativeAd and swaps the placeholder's
     * contents for the filled view. On failure, both the shimmer and the whole placeholder are
     * hidden, so the ad space disappears from the layout.
     */
    private fun refreshAd() {
        val builder: AdLoader.Builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        }).build()
        val adRequest:AdRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }

    private var isPower = true

    /**
     * Declared after the methods but initialized when the activity object is constructed, so it
     * exists before onCreate calls showDialog.
     */
    private val alert = AiwaTv.IRDialog()

    /**
     * Releases the last loaded ad before the superclass teardown. Volume timers are not stopped
     * here; each one ends on its own at its second tick.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
}
