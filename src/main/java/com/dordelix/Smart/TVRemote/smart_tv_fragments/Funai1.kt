/*
 * Shows an infrared TV remote screen, wires each on-screen button to a handler, and turns a stored
 * code string into an infrared burst. Each button handler in the companion object reads one of the
 * fragment's hard-coded code strings and passes it through RemoteCommands.hexToDecimal. It then
 * hands the result, the comma separator, the fragment and the first comma's index to
 * RemoteSender.sendToFunai1. transmit and getTransmission turn a comma-separated list of cycle
 * counts into a microsecond pattern and send it through either an HTC compatibility wrapper or the
 * platform ConsumerIrManager. Power and mute presses flip the isPower and mutedd flags, and
 * onCreateView must run before any handler, because it creates the binding and the preferences
 * store they read.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.clicklisteners.RemoteSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * A remote screen whose handlers live in its companion object and receive the fragment as an
 * argument, so they work on fragment state rather than on captured locals.
 */
class Funai1 : Fragment() {
    /**
     * Filled from the preferences store in onCreateView.
     */
    private var paid: Boolean? = null
    /**
     * Starts true, so the first power press takes the else branch of togglePower and sets it to
     * false.
     */
    private var isPower = true
    /**
     * Set only in onCreateView, so reading it earlier (for example by calling listenersChannel
     * first) throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView; transmit dereferences it with !!, so sending before the view is
     * created throws.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts false, so the first mute press takes the first branch of toggleMute and sets it to
     * true.
     */
    private var mutedd = false

    /**
     * Each code below is one comma-separated string of four-character fields, and every handler
     * splits it on commas after conversion. Keep the comma layout intact, with no spaces and no
     * trailing comma, when editing or adding codes.
     */
    private var powerOn = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var volumeUp = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var volumeDown = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelUp = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var channelDown = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var menu = "0000,006D,0000,001A,0085,0085,0021,0063,0021,0021,0021,0021,0021,0063,0021,0021,0021,0063,0021,0063,0021,0063,0021,0063,0021,0063,0021,0021,0021,0063,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0021,0021,0021,0021,0021,0021,0021,0021,0021,0021,0063,0021,0021,0021,04F1"
    private var menuOk = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var menuRight = "0000,006D,0000,001A,0085,0085,0021,0063,0021,0021,0021,0021,0021,0063,0021,0021,0021,0063,0021,0021,0021,0021,0021,0021,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0021,0021,0063,0021,0063,0021,0063,0021,0063,0021,0021,0021,0021,0021,04F1"
    private var menuLeft = "0000,006D,0000,001A,0085,0085,0021,0063,0021,0021,0021,0021,0021,0063,0021,0021,0021,0063,0021,0063,0021,0021,0021,0021,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0021,0021,0021,0021,0063,0021,0063,0021,0063,0021,0021,0021,0021,0021,04F1"
    private var menuUp = "0000,006D,0000,001A,0085,0085,0021,0063,0021,0021,0021,0021,0021,0063,0021,0021,0021,0063,0021,0021,0021,0021,0021,0021,0021,0021,0021,0063,0021,0021,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0021,0021,0063,0021,0063,0021,0063,0021,0063,0021,0021,0021,0063,0021,04F1"
    private var menuDown = "0000,006D,0000,001A,0085,0085,0021,0063,0021,0021,0021,0021,0021,0063,0021,0021,0021,0063,0021,0021,0021,0021,0021,0021,0021,0063,0021,0021,0021,0021,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0021,0021,0063,0021,0063,0021,0063,0021,0021,0021,0063,0021,0063,0021,04F1"
    private var mute = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var buttonAV = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var index = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var channelList = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch1 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch2 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch3 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch4 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch5 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E39"
    private var ch6 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch7 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch8 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch9 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var ch0 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var red = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var green = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"
    private var blue = "0000,006D,0000,001A,0085,0085,0021,0063,0021,0021,0021,0021,0021,0063,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0063,0021,0021,0021,0021,0021,0021,0021,0063,0021,0063,0021,0021,0021,0063,0021,0021,0021,0021,0021,0063,0021,0021,0021,0021,0021,0063,0021,0063,0021,04F1"
    private var yellow = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0055,0015,0E3A"

    private var fingerDown = true

    /**
     * Looks up the platform infrared service; on a device where the lookup returns null, the
     * non-null cast throws, and transmit's catch absorbs it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds and starts a compatibility wrapper for the given context; if createInstance yields
     * null, start is skipped and null is returned, so callers must use safe calls.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIRService1: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        // start is called before the instance is returned, so every caller gets a wrapper that is
        // already started.
        consumerIRService1?.start()
        return consumerIRService1
    }

    /**
     * Converts a comma-separated list of carrier-cycle counts into the microsecond pattern that
     * ConsumerIrManager.transmit expects. Each count is multiplied by the length of one carrier
     * cycle. A frequency of 0 makes the division throw ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // microseconds per carrier cycle
        val period = 1000000 / frequency
        // A trailing comma or two adjacent commas produce empty fields here; they are kept so that
        // indices still line up with positions in the string.
        val newstring = transmission.split(",").toTypedArray()

        // The array is sized to the field count, so skipped empty fields stay 0 in the pattern
        // instead of shifting later values.
        val pulses = IntArray(newstring.size)
        for (idx in newstring.indices) {
            // Empty fields are skipped rather than parsed, since toInt on an empty string would
            // throw.
            if (newstring[idx] != "") {
                // Logs every field as it is converted, so long codes produce one log line per
                // field.
                Log.d("countArrayasd", "getTransmissionPulses:  " + newstring[idx] + " ")

                // toInt parses base 10, so fields must already be decimal text; a field holding
                // letters throws NumberFormatException. Example at 38000 Hz: period 26, and a
                // field of 172 becomes 172 * 26 = 4472 microseconds.
                pulses[idx] = newstring[idx].toInt() * period
            }
        }
        // Returns one value per comma-separated field, in the same order as the input string.
        return pulses
    }


    /**
     * Attaches the ten digit buttons of the dial pad; it reads the binding, so it must run after
     * onCreateView has inflated it.
     */
    fun listenersChannel() {
        this.view.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        this.view.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        this.view.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        this.view.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        this.view.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        this.view.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        this.view.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        this.view.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        this.view.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        this.view.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the root is returned at the end of this method and the
        // fragment framework attaches it.
        this.view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Built from the hosting activity; every later read of the preferences store, including
        // the one in transmit, goes through this instance.
        this.appDB = app_dbShared(activity)
        // The !! is redundant right after construction, but it makes a null store fail here rather
        // than later.
        paid = appDB!!.getproductBought()

        // Every listener passes the fragment itself, so the companion handlers can reach its code
        // strings, flags and binding.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps button is given a handler that does nothing, so presses are consumed without
        // any effect.
        view.apps.setOnClickListener { doNothing(it) }
        // Switches between the dial pad and the arrow-key panel, which share screen space.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }

        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }

//         for Menu
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        // Mute is a toggle that tracks state in mutedd, unlike the one-shot senders around it.
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }

//        Colored Buttons listeners
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }
        // Runs last so the dial pad listeners are attached to the binding created above.
        listenersChannel()
        return view.root
    }

    /**
     * Sends one code at the given carrier frequency in hertz. The pattern is built by
     * getTransmission, and the delivery path is chosen by device manufacturer.
     */
    fun transmit(code: String, FREQUENCY: Int) {
        // This line sits outside the try block, so a null preferences store throws here instead of
        // being caught below.
        if (this.appDB?.getIs_Vibrating()!!) {
        }
        try {
            // The match is case-sensitive and checks for a substring, so any manufacturer string
            // containing HTC takes the wrapper path.
            if (Build.MANUFACTURER.contains("HTC")) {
                // A new wrapper is created and started on every send; nothing is cached between
                // presses.
                val mCompatIrManagerHTC = getConsumerIrManagerCompat(activity)
                // If the wrapper could not be created, the safe call skips sending without an
                // error.
                mCompatIrManagerHTC?.transmit(FREQUENCY, getTransmission(code, FREQUENCY))
            } else {
                // requireActivity throws if the fragment is detached; that throw and any failure
                // inside transmit end up in the catch below.
                getConsumerIRService(requireActivity())
                    ?.transmit(FREQUENCY, getTransmission(code, FREQUENCY))
            }
        } catch (e: Exception) {
            // Failures are only printed; the user gets no feedback and the caller is not told the
            // send failed.
            e.printStackTrace()
        }

    }

    /**
     * Holds every button handler. Each takes the fragment explicitly and ignores its View
     * argument, so they can be called without a click.
     */
    companion object {
        /**
         * Shows the pattern the code senders follow. They read the fragment's string, convert it
         * with RemoteCommands.hexToDecimal using the "needed" argument, and pass the result to
         * RemoteSender.sendToFunai1 with the separator, the fragment and the first comma's index.
         */
        fun sendMenuLeft(funai1: Funai1, v: View) {
            val menuLeft = funai1.menuLeft
            val hexToDecimal = RemoteCommands.hexToDecimal(menuLeft!!, "needed")
            RemoteSender.sendToFunai1(
                hexToDecimal,
                ',',
                funai1,
                hexToDecimal.indexOf(',')
            )
        }

        fun sendChannelDown(funai1: Funai1, v: View) {
            val channelDown = funai1.channelDown
            val hexToDecimal = RemoteCommands.hexToDecimal(channelDown!!, "needed")
            RemoteSender.sendToFunai1(
                hexToDecimal,
                ',',
                funai1,
                hexToDecimal.indexOf(',')
            )
        }

        /**
         * Accepts the click and returns at once; it needs no fragment reference because it touches
         * no state.
         */
        fun doNothing(v: View) {}

        /**
         * The menu code takes the same conversion path as the others, because hexToDecimal is
         * given only the string and the fixed "needed" argument.
         */
        fun sendMenu(funai1: Funai1, v: View) {
            val menu = funai1.menu
            val hexToDecimal = RemoteCommands.hexToDecimal(menu!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendMenuRight(funai1: Funai1, v: View) {
            val menuRight = funai1.menuRight
            val hexToDecimal = RemoteCommands.hexToDecimal(menuRight!!, "needed")
            RemoteSender.sendToFunai1(
                hexToDecimal,
                ',',
                funai1,
                hexToDecimal.indexOf(',')
            )
        }

        fun sendChannel1(funai1: Funai1, v: View) {
            val ch1 = funai1.ch1
            val hexToDecimal = RemoteCommands.hexToDecimal(ch1!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendChannel6(funai1: Funai1, v: View) {
            val ch6 = funai1.ch6
            val hexToDecimal = RemoteCommands.hexToDecimal(ch6!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        /**
         * Swaps which of the two panels is shown. A visible dial pad gives way to the menu panel,
         * and a visible menu panel gives way to the dial pad. If neither is visible, nothing
         * changes.
         */
        fun toggleDialpadMenus(funai1: Funai1, v: View) {
            val dialpadVisibility: Int =
                RemoteCommands.getDialpadVisibility(funai1.view.dialpad, "view.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                // GONE rather than INVISIBLE, so the hidden panel takes no layout space while the
                // other is shown.
                funai1.view.dialpad.root.visibility = View.GONE
                funai1.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    funai1.view.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {
                funai1.view.menus.root.visibility = View.GONE
                funai1.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        fun sendChannel4(funai1: Funai1, v: View) {
            val ch4 = funai1.ch4
            val hexToDecimal = RemoteCommands.hexToDecimal(ch4!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendChannel0(funai1: Funai1, v: View) {
            val ch0 = funai1.ch0
            val hexToDecimal = RemoteCommands.hexToDecimal(ch0!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendChannel3(funai1: Funai1, v: View) {
            val ch3 = funai1.ch3
            val hexToDecimal = RemoteCommands.hexToDecimal(ch3!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendChannel5(funai1: Funai1, v: View) {
            val ch5 = funai1.ch5
            val hexToDecimal = RemoteCommands.hexToDecimal(ch5!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        /**
         * Opens MainActivity with a plain explicit intent and no extras or flags, so the remote
         * screen stays on the back stack beneath it.
         */
        fun openMainActivity(funai1: Funai1, v: View) {
            val intent = Intent(funai1.context, MainActivity::class.java)

            // startActivity on a fragment needs it to be attached to a host; a tap after
            // detachment throws IllegalStateException.
            funai1.startActivity(intent)
        }

        fun sendChannel8(funai1: Funai1, v: View) {
            val ch8 = funai1.ch8
            val hexToDecimal = RemoteCommands.hexToDecimal(ch8!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendBlue(funai1: Funai1, v: View) {
            val blue = funai1.blue
            val hexToDecimal = RemoteCommands.hexToDecimal(blue!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendChannel2(funai1: Funai1, v: View) {
            val ch2 = funai1.ch2
            val hexToDecimal = RemoteCommands.hexToDecimal(ch2!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendButtonAv(funai1: Funai1, v: View) {
            val buttonAV = funai1.buttonAV
            val hexToDecimal = RemoteCommands.hexToDecimal(buttonAV!!, "needed")
            RemoteSender.sendToFunai1(
                hexToDecimal,
                ',',
                funai1,
                hexToDecimal.indexOf(',')
            )
        }

        fun sendChannel7(funai1: Funai1, v: View) {
            val ch7 = funai1.ch7
            val hexToDecimal = RemoteCommands.hexToDecimal(ch7!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        /**
         * Flips isPower and sends the same power code either way. Trace from the start: isPower is
         * true, so the first press sets it to false and sends. The second press sends, then sets
         * it back to true.
         */
        fun togglePower(funai1: Funai1, v: View) {
            // The flag only records which branch ran last; both branches send powerOn, so the
            // television receives an identical signal on every press.
            if (!funai1.isPower) {
                val powerOn = funai1.powerOn
                val hexToDecimal = RemoteCommands.hexToDecimal(powerOn!!, "needed")
                RemoteSender.sendToFunai1(
                    hexToDecimal,
                    ',',
                    funai1,
                    hexToDecimal.indexOf(',')
                )
                // Set after the send here but before it in the else branch; since neither branch
                // reads the flag again, the order does not change what is sent.
                funai1.isPower = true
            } else {
                funai1.isPower = false
                val powerOn = funai1.powerOn
                val hexToDecimal = RemoteCommands.hexToDecimal(powerOn!!, "needed")
                RemoteSender.sendToFunai1(
                    hexToDecimal,
                    ',',
                    funai1,
                    hexToDecimal.indexOf(',')
                )
            }
        }

        /**
         * Sends the channel list code through the same conversion and sender as the other one-shot
         * buttons.
         */
        fun sendChannelList(funai1: Funai1, v: View) {
            val channelList = funai1.channelList
            val hexToDecimal = RemoteCommands.hexToDecimal(channelList!!, "needed")
            RemoteSender.sendToFunai1(
                hexToDecimal,
                ',',
                funai1,
                hexToDecimal.indexOf(',')
            )
        }

        /**
         * Each colour button has its own handler that reads its own field, so changing one
         * colour's code leaves the others untouched.
         */
        fun sendRed(funai1: Funai1, v: View) {
            val red = funai1.red
            val hexToDecimal = RemoteCommands.hexToDecimal(red!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        /**
         * Sends one step per tap; holding the button does not repeat, because only click listeners
         * are attached.
         */
        fun sendChannelUp(funai1: Funai1, v: View) {
            val channelUp = funai1.channelUp
            val hexToDecimal = RemoteCommands.hexToDecimal(channelUp!!, "needed")
            RemoteSender.sendToFunai1(
                hexToDecimal,
                ',',
                funai1,
                hexToDecimal.indexOf(',')
            )
        }

        fun sendYellow(funai1: Funai1, v: View) {
            val yellow = funai1.yellow
            val hexToDecimal = RemoteCommands.hexToDecimal(yellow!!, "needed")
            RemoteSender.sendToFunai1(
                hexToDecimal,
                ',',
                funai1,
                hexToDecimal.indexOf(',')
            )
        }

        fun sendMenuOk(funai1: Funai1, v: View) {
            val menuOk = funai1.menuOk
            val hexToDecimal = RemoteCommands.hexToDecimal(menuOk!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendMenuDown(funai1: Funai1, v: View) {
            val menuDown = funai1.menuDown
            val hexToDecimal = RemoteCommands.hexToDecimal(menuDown!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        /**
         * The explicit nullable type changes nothing at runtime, since the field is never null;
         * the conversion and send are the same as in the other handlers.
         */
        fun sendVolumeUp(funai1: Funai1, v: View) {
            val volumeUp: String? = funai1.volumeUp
            val hexToDecimal = RemoteCommands.hexToDecimal(
                volumeUp!!, "needed"
            )
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        /**
         * Works like togglePower but on mutedd. The first press, with mutedd false, sends the mute
         * code and sets the flag to true. The second press clears the flag and sends the same code
         * again.
         */
        fun toggleMute(funai1: Funai1, v: View) {
            if (!funai1.mutedd) {
                val mute = funai1.mute
                val hexToDecimal = RemoteCommands.hexToDecimal(mute!!, "needed")
                RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
                funai1.mutedd = true
            } else {
                // The flag is cleared before sending, but nothing reads it during the send, so the
                // order has no effect on the signal.
                funai1.mutedd = false
                val mute = funai1.mute
                val hexToDecimal = RemoteCommands.hexToDecimal(mute!!, "needed")
                RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
            }
        }

        /**
         * Sends one volume step down per tap, through the same conversion and sender call as
         * volume up.
         */
        fun sendVolumeDown(funai1: Funai1, v: View) {
            val volumeDown = funai1.volumeDown
            val hexToDecimal = RemoteCommands.hexToDecimal(volumeDown!!, "needed")
            RemoteSender.sendToFunai1(
                hexToDecimal,
                ',',
                funai1,
                hexToDecimal.indexOf(',')
            )
        }

        /**
         * Part of the digit set wired by listenersChannel; each digit handler differs only in
         * which field it reads.
         */
        fun sendChannel9(funai1: Funai1, v: View) {
            val ch9 = funai1.ch9
            val hexToDecimal = RemoteCommands.hexToDecimal(ch9!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        fun sendGreen(funai1: Funai1, v: View) {
            val green = funai1.green
            val hexToDecimal = RemoteCommands.hexToDecimal(green!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }

        /**
         * Sends the up-arrow code for the menu panel; it is reachable only while
         * toggleDialpadMenus has that panel visible.
         */
        fun sendMenuUp(funai1: Funai1, v: View) {
            val menuUp = funai1.menuUp
            val hexToDecimal = RemoteCommands.hexToDecimal(menuUp!!, "needed")
            RemoteSender.sendToFunai1(hexToDecimal, ',', funai1, hexToDecimal.indexOf(','))
        }
    }
}
