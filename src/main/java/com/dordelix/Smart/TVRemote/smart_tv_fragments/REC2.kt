/*
 * Drives a TV remote screen. onCreateView inflates the ActivityMainRemoteBinding layout, loads an
 * app_dbShared store and attaches a click listener to each button, and listenersChannel does the
 * same for the ten digit keys. Every listener passes one of the code String fields through
 * RemoteCommands.hexToDecimal, then gives the result to IrCodeSender2.sendRec2Code with a comma
 * separator, the fragment and the first comma's index. A separate path, transmit, turns a
 * comma-separated count string into microsecond durations with getTransmission and sends them
 * through the hardware IR service. Both paths need onCreateView to run first, because it assigns
 * view and appDB.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands

import app.clicks.IrCodeSender2

/**
 * Holds each code as its own String field, plus two toggle flags, isPower and mutedd, that last
 * only as long as this fragment instance.
 */
class REC2 : Fragment() {
    /**
     * Assigned only in onCreateView. Because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException, for example by calling listenersChannel before
     * onCreateView.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * This field and the other code String fields are mutable per-instance values. No listener
     * sends one as written; each first converts it with RemoteCommands.hexToDecimal. A replacement
     * value must therefore keep commas as separators, because the listeners pass ',' and the first
     * comma's index along with the converted string.
     */
    private var powerOn: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var buttonAV: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var channelList: String = "0000,006C,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0156,0055,0015,0E42"
    /**
     * Null until onCreateView reads it from the store.
     */
    private var paid: Boolean? = null
    private var volumeUp: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var volumeDown: String = "0000,006C,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0156,0055,0015,0E42"
    private var channelUp: String = "0000,006C,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0156,0055,0015,0E42"
    private var channelDown: String = "0000,006C,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0156,0055,0015,0E42"
    private var menu: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var menuLeft: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var menuOk: String = "0000,006C,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0156,0055,0015,0E42"
    private var menuRight: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var menuUp: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var menuDown: String = "0000,006C,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0156,0055,0015,0E42"
    private var red: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var green: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var yellow: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var blue: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    /**
     * Created in onCreateView from the host activity and null before that. transmit dereferences
     * it with !!.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts true, and the power listener flips it on every press.
     */
    private var isPower: Boolean = true
    /**
     * Looks up the service by the literal name "consumer_ir". The cast to a non-null type throws
     * if getSystemService returns null, and transmit's catch block absorbs that exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService("consumer_ir") as ConsumerIrManager
    }

    /**
     * Builds a new compat instance on each call and starts it only when createInstance returned
     * one. A null result is passed back unchanged, so callers must use safe calls, as transmit
     * does.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        if (instance != null) {
            instance.start()
        }
        return instance
    }


    /**
     * Converts a comma-separated string of carrier-cycle counts into a pattern for
     * ConsumerIrManager.transmit, which takes its durations in microseconds. Each token is parsed
     * as a base-10 Int and multiplied by the carrier period. The output has exactly one slot per
     * token, in the same order.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer period of one carrier cycle in microseconds. At 40000 Hz this is 1000000 / 40000
        // = 25; at 38000 Hz it truncates 26.3 to 26. A frequency of 0 throws ArithmeticException,
        // and any frequency above 1000000 gives 0, which makes every duration 0.
        val tFreq = 1000000 / frequency
        val transmissionLen: Int
        // split keeps empty tokens, so "12,,8" yields three entries and a trailing comma adds one
        // more empty entry. The array size sets the output length.
        val coutArrays2 = transmission.split(",").toTypedArray()
        transmissionLen = coutArrays2.size
        val transmissionDurations = IntArray(transmissionLen)
        var i = 0
        while (i < coutArrays2.size) {

            // Empty tokens are skipped and leave 0 in their slot: "12,,8" at 40000 Hz becomes
            // [300, 0, 200].
            if (coutArrays2[i] != "") {

                // Logs every non-empty token to standard output before it is parsed.
                println("getTransmissionPulses:  " + coutArrays2[i] + " " + "countArrayasd")
                // toInt parses base 10 only, so a token with letters or spaces throws
                // NumberFormatException out of this method. transmit catches it, and nothing is
                // sent.
                transmissionDurations[i] = coutArrays2[i].toInt() * tFreq
            }
            i++
        }
        return transmissionDurations
    }

    /**
     * Wires digit keys 0 through 9 on the dial pad to ch0 through ch9. onCreateView calls this
     * after assigning view. Calling it again only replaces the same listeners, because
     * setOnClickListener keeps one listener per view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            // Each digit press converts its code at click time, so a change to the matching chN
            // field takes effect on the next press without re-wiring.
            val needed = RemoteCommands.hexToDecimal(ch1, "needed")
            // The last argument is the position of the first comma in the converted string, or -1
            // when it has none. The third argument is this fragment.
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
    }

    /**
     * Starts false, and the mute listener flips it on every press.
     */
    private var mutedd: Boolean = false
    private var mute: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    /**
     * ch0 through ch9 are read only by the dial pad listeners in listenersChannel.
     */
    private var ch1: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch2: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var ch3: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var ch4: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var ch5: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch6: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var ch7: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch8: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var ch9: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var ch0: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var index: String = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var fingerDown: Boolean = true
    /**
     * Inflates the layout, loads the store and wires every listener before returning the root. The
     * order matters because every listener block, including those in listenersChannel, reads view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        view = ActivityMainRemoteBinding.inflate(
            inflater, container, false
        )

        // The store is built from the host activity and kept in appDB, so transmit can call
        // getIs_Vibrating on it later.
        val db = app_dbShared(activity)
        appDB = db
        paid = db.getproductBought()

        // Both branches send the same powerOn code and differ only in the flag value they leave
        // behind. Every press therefore emits one identical transmission, whatever isPower holds.
        view.power.setOnClickListener {
            if (!isPower) {
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
            }
        }
        view.home.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        view.dialpada.setOnClickListener {
            // Switches between the number pad and the navigation pad
            if (view.dialpad.root.isVisible) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.isVisible) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // The single-action buttons below follow one pattern: convert the field at click time with
        // RemoteCommands.hexToDecimal, then pass it to IrCodeSender2.sendRec2Code with the first
        // comma's index.
        view.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        // The arrow and OK keys are in the menus include. They can only be clicked while the
        // dialpada toggle shows that pad, because a GONE view receives no clicks.
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        // As with power, both branches send the same mute code. They differ only in whether mutedd
        // is set before or after the send, which does not change what is transmitted.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            IrCodeSender2.sendRec2Code(needed, ',', this, needed.indexOf(','))
        }
        // Digit listeners are attached last, after view has been assigned above.
        listenersChannel()
        return view.root
    }

    /**
     * Sends one code on the given carrier frequency through the device's IR hardware. HTC devices
     * use a freshly started ConsumerIrManagerCompat; all other devices use the platform
     * ConsumerIrManager. Any exception thrown inside the try, including parse errors from
     * getTransmission, is printed and swallowed, so callers get no signal when nothing was sent.
     */
    fun transmit(code: String, frequency: Int) {
        // This line is outside the try. If appDB has not been set by onCreateView, or
        // getIs_Vibrating returns null, the resulting NullPointerException reaches the caller
        // instead of being caught.
        var bool: Boolean = appDB?.getIs_Vibrating()!!
        try {

            // The match ignores case, so "htc" and "Htc" also take this branch.
            if (Build.MANUFACTURER.equals("HTC", true)) {
                // A new compat instance is created and started on every call. If createInstance
                // returns null, the safe call skips the transmit silently.
                val mConsumerIrManagerbb: ConsumerIrManagerCompat? =
                    this.getConsumerIrManagerCompat(activity)
                mConsumerIrManagerbb?.transmit(
                    frequency,
                    this.getTransmission(code, frequency)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the catch below handles that.
                val mConsumerIrManagerbb1: ConsumerIrManager? = this.getConsumerIRService(requireActivity())
                mConsumerIrManagerbb1?.transmit(frequency, this.getTransmission(code, frequency))
            }

        } catch (e1: Exception) {
            // The failure is only printed. No state changes and no retry happens.
            e1.printStackTrace()
        }
    }

}
