/*
 * Runs a TV remote screen that sends infrared codes. Each button's listener takes a stored hex
 * code string and passes it through MyConsumerIrManagerBase.hex2dec. It splits the result at its
 * first comma into a frequency and a pattern, and hands both to transmitIR. transmitIR turns the
 * pattern into microsecond durations with getTransmission and sends it through
 * ConsumerIrManagerCompat when the manufacturer is HTC, or through the platform ConsumerIrManager
 * otherwise. onCreate must run first, because it sets binding and appDB, which the listeners and
 * transmitIR rely on; for unpaid users with a network it shows a shimmer placeholder that a loaded
 * native ad then replaces.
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
 * Activity for the remote screen. All state lives in its fields and is set up in onCreate;
 * IRDialog is the only nested helper.
 */
class BlaupunktTV : AppCompatActivity() {

    /**
     * Set in onCreate and used only for hasIrEmitter checks. transmitIR fetches its own manager
     * for every send rather than reading this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Read once in onCreate from appDB. When it is true, the native ad setup is skipped entirely.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreate. transmitIR and refreshAd dereference it with !!, so neither may run
     * before onCreate has assigned it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Root of the shimmer placeholder inflated by initShimmerNative. It sits in flAdplaceholder
     * until a loaded ad replaces it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Set by initShimmerNative. refreshAd's failure handler dereferences it with !!, so
     * initShimmerNative has to run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * The one native ad currently shown. refreshAd destroys the previous one before storing a new
     * one, and onDestroy destroys whatever is left.
     */
    private var nativeAd: NativeAd? = null
    private var llad: FrameLayout? = null
    /**
     * Starts as true. The power listener flips it on each tap, but it sends the same code in both
     * states, so this only tracks taps locally.
     */
    private var isPower = true
    /**
     * Starts as false and flips on each mute tap. As with power, the same mute code is sent either
     * way.
     */
    private var isMuted = false
    /**
     * Assigned in onCreate before any listener is attached. Every view reference in this class
     * goes through it.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * This field and the ones that follow each hold a comma-separated hex code string for one
     * button. A listener hands the string to MyConsumerIrManagerBase.hex2dec on each tap, and none
     * of them is reassigned in this class.
     */
    private var powerOn = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,001E,001F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var mute = "0000,0088,000B,000B,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var buttonAV = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,001E,0010,000F,000F,000F,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch1 = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,000F,000F,000F,000F,001E,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch2 = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,001E,001F,000F,000F,001E,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch3 = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,000F,000F,001F,000F,000F,001E,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch4 = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,000F,000F,001E,001F,001E,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch5 = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,001E,001F,001E,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch6 = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,001E,0010,000F,001F,001E,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch7 = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,000F,000F,000F,000F,001F,001E,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch8 = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,000F,000F,000F,000F,001E,0010,000F,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch9 = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,000F,000F,001E,0010,000F,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var ch0 = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,000F,000F,000F,000F,000F,000F,001E,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var index = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,001E,001F,001E,0010,000F,001F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var volumeUp = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,000F,000F,000F,000F,001E,001F,000F,000F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var volumeDown = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,000F,000F,001E,001F,000F,000F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var channelUp = "0000,0088,000B,0008,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,001E,001F,001E,001F,001E,001F,000F,000F,000F,000F,000F,019C"
    private var channelDown = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,000F,000F,001F,001E,001F,001E,001F,000F,000F,000F,000F,000F,019C"
    private var menu = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,001E,001F,001E,0010,000F,001F,000F,000F,000F,000F,000F,019C"
    private var menuOk = "0000,0088,000B,000B,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var menuRight = "0000,0088,000B,000B,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,001F,000F,000F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var menuLeft = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,001E,0010,000F,000F,000F,001F,000F,000F,000F,000F,000F,000F,000F,000F,000F,019C"
    private var menuUp = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,000F,000F,001E,0010,000F,001F,001E,001F,000F,000F,000F,000F,000F,019C"
    private var menuDown = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,001F,001E,001F,000F,000F,000F,000F,000F,019C"
    private var red = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,000F,000F,001E,0010,000F,000F,000F,001F,000F,000F,000F,000F,000F,019C"
    private var green = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,001F,000F,000F,000F,000F,001E,0010,000F,001F,000F,000F,000F,000F,000F,019C"
    private var blue = "0000,0088,000B,000A,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,000F,000F,000F,000F,000F,000F,001E,0010,000F,001F,000F,000F,000F,000F,000F,019C"
    private var yellow = "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,001E,001F,001E,0010,000F,000F,000F,001F,000F,000F,000F,000F,000F,019C"
    /**
     * Starts as true. A volume tap sets it; each volume timer stops by its own pending flag.
     */
    var fingerDown: Boolean = true
        private set
    /**
     * Holds no state, so this one instance can be reused: each showDialog call builds a fresh
     * Dialog.
     */
    private val alert = IRDialog()

    /**
     * The cast is to a non-null type, so a null service throws here. transmitIR calls this inside
     * its try, so that exception is caught and logged.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }
    /**
     * Builds and starts a new compat instance on every call, so each HTC transmission gets its
     * own. createInstance may return null, in which case start is skipped and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }
    /**
     * Converts a comma-separated pattern into the microsecond durations that
     * ConsumerIrManager.transmit expects. It treats each field as a count of carrier periods and
     * multiplies it by the period length.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // Period length in whole microseconds, using integer division. For freq 40000 this is 25,
        // and for freq 38000 it is 26 because 26.3 is truncated. A freq of 0 throws
        // ArithmeticException, which transmitIR's catch absorbs.
        val t = 1000000 / freq
        // dropLastWhile trims only trailing empty fields. For example, "10,20," splits to three
        // fields and becomes two, so a trailing comma adds no zero-length entry.
        val values = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val result = IntArray(values.size)
        for (i in result.indices) {
            // Empty fields, such as one left by doubled commas, stay 0 in the result, so the
            // array length always equals the field count. A non-numeric field makes toInt throw
            // NumberFormatException, which transmitIR also catches.
            if (values[i] !=""){
                Log.d("countArrayasd", "getTransmissionPulses:  ${values[i]} ")
                // Example: with freq 40000 the field "10" becomes 10 * 25 = 250. The product is an
                // Int, so a very large field wraps around past Int.MAX_VALUE without an error.
                result[i] = values[i].toInt() * t
            }

        }
        return result
    }
    /**
     * Wires the ten digit buttons of the dialpad include, each to its own code field. onCreate
     * calls it last, after binding exists.
     */
    fun listenersChannel(){
        // The pattern follows the same steps for every digit: text before the first comma of
        // hex2dec's result is parsed as the frequency, and the rest becomes the pattern. For a
        // result "F,a,b" that gives frequency F and pattern "a,b".
        binding.dialpad.btn1.setOnClickListener {
            val code = ch1
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn2.setOnClickListener {
            val code = ch2
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn3.setOnClickListener {
            val code = ch3
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn4.setOnClickListener {
            val code = ch4
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn5.setOnClickListener {
            val code = ch5
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn6.setOnClickListener {
            val code = ch6
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn7.setOnClickListener {
            val code = ch7
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn8.setOnClickListener {
            val code = ch8
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn9.setOnClickListener {
            val code = ch9
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn0.setOnClickListener {
            val code = ch0
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }

    }

    /**
     * Setup order matters here: inflate binding, set up ads when the user is unpaid, check for an
     * IR emitter, then attach every listener. Listeners that use binding or appDB rely on the
     * earlier steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every creation, before any check of the IR hardware.
        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // getproductBought's result is unwrapped with !! on the next line, so a null there would
        // throw before any listener is attached.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // With no network, neither the shimmer nor a load attempt is started, and the
            // placeholder keeps whatever the layout put there. Any exception from the ad setup is
            // swallowed so the remote still works.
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
            // A null service is allowed by the cast, and counts as no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIr = mCIR?.hasIrEmitter()
            // The dialog opens when there is no emitter service or it reports no IR emitter.
            if (hasIr != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }


        //  Power On/Off
        binding.power.setOnClickListener {
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) {
                    alert.showDialog(this)
                }
                val code = powerOn
                val countPattern = MyConsumerIrManagerBase.hex2dec(code)
                transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val code = powerOn
                val countPattern = MyConsumerIrManagerBase.hex2dec(code)
                transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
            }
        }
        //  HOME
        binding.home.setOnClickListener {
            // finish removes this screen from the back stack, so pressing back from MainActivity
            // does not return here.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        //  Switch between dialpad and menu pad
        binding.dialpada.setOnClickListener {
            // Swaps which pad is shown. If neither pad is visible, neither branch matches and the
            // tap does nothing.
            if (binding.dialpad.root.visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (binding.menus.root.visibility == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        //  for Channel UP
        binding.channelUp.setOnClickListener {
            val code = channelUp
            val count = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(count.substringAfter(','), count.substringBefore(',').toInt())
        }
        //  for Channel Down
        binding.channelDown.setOnClickListener {
            val code = channelDown
            val count = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(count.substringAfter(','), count.substringBefore(',').toInt())
        }
        //  Volume Up, sent once per tap; the next tick stops the timer
        binding.volumeUp.setOnClickListener {
            // Unlike the other buttons, the volume path first drops the last comma-separated field
            // of hex2dec's result. For example, "F,a,b,c" becomes "F,a,b", which is then sent as
            // frequency F with pattern "a,b".
            val number = MyConsumerIrManagerBase.hex2dec(volumeUp)
            val needed: String = number.substringBeforeLast(',')
            fingerDown = true
            // Each tap creates its own Timer, so run and transmitIR execute on that timer's
            // background thread, not the UI thread. Two taps 200 ms apart give two sends and two
            // timers, each ending about a second after its own tap.
            val t = Timer()
            // A delay of 0 makes the first run happen right away, and the period of 1000 ms puts
            // the cancelling second run about a second later.
            t.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        t.cancel()
                        t.purge()
                    }
                }
            }, 0, 1000)
        }
        //  Volume Down, sent once per tap; the next tick stops the timer
        binding.volumeDown.setOnClickListener {
            val number = MyConsumerIrManagerBase.hex2dec(volumeDown)
            val needed: String = number.substringBeforeLast(',')
            fingerDown = true
            val t = Timer()
            t.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        t.cancel()
                        t.purge()
                    }
                }
            }, 0, 1000)
        }
        // Sends the menu code. The menu pad's own buttons are wired below, whichever pad is
        // visible at the time.
        binding.MenuOpen.setOnClickListener {
            val code = menu
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.menus.menuLeft.setOnClickListener {
            val code = menuLeft
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.menus.menuRight.setOnClickListener {
            val code = menuRight
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.menus.menuUp.setOnClickListener {
            val code = menuUp
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.menus.menuDown.setOnClickListener {
            val code = menuDown
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        binding.menus.menuOk.setOnClickListener {
            val code = menuOk
            val countPattern = MyConsumerIrManagerBase.hex2dec(code)
            transmitIR(countPattern.substringAfter(','), countPattern.substringBefore(',').toInt())
        }
        //        Mute button
        binding.muteBtn.setOnClickListener {
            if (!isMuted) {
                val code2 = mute
                val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
                transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
                isMuted = true
            } else {
                isMuted = false
                val code2 = mute
                val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
                transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
            }
        }
        binding.buttonAv.setOnClickListener {
            val code2 = buttonAV
            val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
            transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
        }

        binding.indexItem.setOnClickListener {
            val code2 = index
            val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
            transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
        }
        // Goes through the same hex2dec and first-comma split as the other buttons, even though
        // this string's layout differs from the rest.
        binding.channelList.setOnClickListener {
            val code2 = channelList
            val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
            transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
        }
        binding.greenBtn.setOnClickListener {
            val code2 = green
            val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
            transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
        }
        binding.redBtn.setOnClickListener {
            val code2 = red
            val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
            transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
        }
        binding.yellowBtn.setOnClickListener {
            val code2 = yellow
            val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
            transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
        }
        binding.blueBtn.setOnClickListener {
            val code2 = blue
            val countPattern2 = MyConsumerIrManagerBase.hex2dec(code2)
            transmitIR(countPattern2.substringAfter(','), countPattern2.substringBefore(',').toInt())
        }
        // Only shows a toast; no IR code is sent for this button.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }
        listenersChannel()
    }

    /**
     * Shared send path for every button. The vibration check runs outside the try, and any failure
     * while building or sending the pattern is logged rather than thrown to the caller.
     */
    fun transmitIR(code: String, freq: Int) {
        // appDB is dereferenced with !!, so this must not run before onCreate has created appDB.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (ignored: NullPointerException) {
            }
        }
        try{
            // The manufacturer is matched case-insensitively. Only HTC devices take the compat
            // path, which creates and starts a new compat manager on each call.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val mConsumerIrManager = getConsumerIrManagerCompat(this)
                mConsumerIrManager?.transmit(freq,getTransmission(code, freq))
            }else{
                val irManager = getConsumerIRService(this)
                // Reaches this line only if getConsumerIRService returned without throwing; a null
                // service has already thrown into the catch below.
                irManager?.transmit(freq,getTransmission(code, freq))
            }
        }catch (e:Exception){
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")

        }
    }

    /**
     * Builds a full-screen, non-cancelable notice whose only exit is its continue button, which
     * leads to MainActivity. Each showDialog call creates a new Dialog, so repeated calls stack
     * several of them.
     */
    class IRDialog{
        fun showDialog(context: Context?) {
            // context is unwrapped with !!, so passing null throws before any dialog is built.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back and outside taps cannot close it, so the continue button is the only way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // The transparent window background lets the shape drawn by custom_noir_dialog show
            // without the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            // Starts MainActivity with the dialog's context but does not finish the calling
            // activity, so that activity stays on the back stack.
            btnContinue.setOnClickListener {
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClick(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * Replaces the placeholder's contents with the shimmer layout and starts the animation. A
     * loaded ad later clears it through removeAllViews, and a failed load hides it.
     */
    private fun initShimmerNative() {
        val inflater =
            if (getSystemService(LAYOUT_INFLATER_SERVICE) != null) getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater else null
        // If the inflater service is null, !! throws. In onCreate that lands in the surrounding
        // catch, and refreshAd is skipped too.
        shimmerNative = inflater!!.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // The animation keeps running until its view is removed or hidden by refreshAd's
        // callbacks.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    // Binds the loaded native ad assets to the ad view.
    private fun populateNativeAdExit(nativeAd: NativeAd, unifiedNativeAdView: NativeAdView) {
        // Each asset view is registered with the NativeAdView before it is filled, so the ad view
        // knows which child shows which asset.
        unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.ad_headline)
        unifiedNativeAdView.advertiserView = unifiedNativeAdView.findViewById(R.id.ad_advertiser)
        unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.ad_body)
        val mediaView = unifiedNativeAdView.findViewById<View>(R.id.ad_media) as MediaView
        unifiedNativeAdView.mediaView = mediaView
        unifiedNativeAdView.callToActionView = unifiedNativeAdView.findViewById(R.id.ad_call_to_action)
        //  Initialize all the already loaded Ad Assets
        (unifiedNativeAdView.headlineView as TextView).text = nativeAd.headline
        // INVISIBLE keeps the empty asset's space in the layout, so the ad card keeps its size
        // when the body is missing. The checks below follow the same rule.
        if (nativeAd.body == null) {
            unifiedNativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            (unifiedNativeAdView.bodyView as TextView).text = nativeAd.body
            unifiedNativeAdView.bodyView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            unifiedNativeAdView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (unifiedNativeAdView.advertiserView as TextView).text = nativeAd.advertiser
            unifiedNativeAdView.advertiserView!!.visibility = View.VISIBLE
        }
        // The media view gets content only when the ad has some. Otherwise it stays registered but
        // invisible.
        if (nativeAd.mediaContent == null) {
            unifiedNativeAdView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (unifiedNativeAdView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            unifiedNativeAdView.mediaView!!.visibility = View.VISIBLE
        }
        // A missing call-to-action hides the button. When one is present only its text is set, and
        // the button's visibility is left as the layout defines it.
        if (nativeAd.callToAction == null) {
            unifiedNativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (unifiedNativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Called last, after every asset view is registered and filled, so the ad is bound to the
        // finished view.
        unifiedNativeAdView.setNativeAd(nativeAd)
    }

    /**
     * Requests one native ad for the unit id stored in appDB. It relies on initShimmerNative
     * having run first, because the failure handler dereferences the shimmer with !!.
     */
    private fun refreshAd() {
        //  for native
        val unitID = appDB!!.admobNative
        // The builder is configured step by step below and only built once the listener is
        // attached.
        val loader = AdLoader.Builder(this, unitID)

        loader.forNativeAd { unifiedNativeAd: NativeAd ->
            if (isDestroyed) {
                // An ad that arrives after the activity is destroyed is released at once and never
                // shown or stored.
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Only one ad is kept: the previous one is destroyed before the new one replaces it in
            // nativeAd.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            // Inflated with a null parent and added to the placeholder below.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Clearing the placeholder removes the shimmer, or an earlier ad view, before the new
            // ad view is added.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        loader.withNativeAdOptions(adOptions)
        val adLoader = loader.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // On failure both the shimmer and its container are hidden, so no empty ad space
                // stays on the remote screen.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility=View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        // The request is asynchronous: the forNativeAd callback or onAdFailedToLoad runs later,
        // possibly after this activity has been destroyed, which the isDestroyed check covers.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Releases the held ad before the activity finishes tearing down. Clearing the field stops it
     * from being destroyed twice.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
}
