/*
 * A fragment that shows a remote-control layout and sends infrared codes from a set of hex strings
 * it holds. onCreateView inflates the binding and opens app_dbShared, then gives every button a
 * Funai2ClickListener carrying a number from 0 to 29; listenersChannel adds the dialpad digits.
 * The companion functions read the private code strings, pass each through
 * RemoteCommands.hexToDecimal and give the result to RemoteSender.sendToFunai2. transmit is a
 * separate direct path: it turns a comma string into an IntArray with getTransmission and sends it
 * through the HTC compat manager or the system ConsumerIrManager. The binding must be inflated
 * before any companion function that touches the layout runs, and isPower and mutedd flip on every
 * toggle.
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

import androidx.fragment.app.Fragment

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.clicklisteners.RemoteSender
import app.clicks.DeviceClickListener
import app.clicks.Funai2ClickListener
import app.util.RemoteCommands

class Funai2 : Fragment() {
    private var paid: Boolean? = null
    /**
     * Holds the layout binding built in onCreateView. Because it is lateinit, listenersChannel and
     * the companion functions that read this_param.view throw UninitializedPropertyAccessException
     * if they run before onCreateView has assigned it.
     */
    lateinit var view : ActivityMainRemoteBinding
    /**
     * Starts false, so the first toggleMute call takes its first branch and sets it to true. Each
     * later call flips it again.
     */
    private var mutedd: Boolean = false
    /**
     * Each IR code is a comma-separated string of four-digit hex words. The companion functions
     * send these strings only after RemoteCommands.hexToDecimal has converted them, never in raw
     * form.
     */
    private val powerOn: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Starts true, so the first togglePower call takes the else branch and sets it to false. The
     * second call then sets it back to true.
     */
    private var isPower: Boolean = true
    private val volumeUp: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val volumeDown: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val channelUp: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val channelDown: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,067A,0155,0055,0015,0E4A"
    private val menu: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,067A,0155,0055,0015,0E4B"
    private val menuOk: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,067B,0155,0055,0015,0E4A"
    private val menuRight: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val menuLeft: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val menuUp: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val menuDown: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,067B,0155,0055,0015,0E4A"
    private val mute: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,067A,0155,0055,0015,0E4A"
    private val buttonAV: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val index: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,067B,0155,0055,0015,0E4A"
    private val channelList: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Stays null until onCreateView creates it. transmit reads it first, so a transmit call made
     * before onCreateView fails at the existing non-null assertion.
     */
    private var appDB: app_dbShared? = null
    /**
     * ch0 through ch9 are each read by exactly one matching pressDigit function in the companion
     * object.
     */
    private val ch1: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0155,0055,0015,0E4A"
    private val ch2: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067A,0155,0055,0015,0E4B"
    private val ch3: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,067A,0155,0055,0015,0E4A"
    private val ch4: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,067B,0155,0055,0015,0E4A"
    private val ch5: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,067A,0155,0055,0015,0E4A"
    private val ch6: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val ch7: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,067A,0155,0055,0015,0E4A"
    private val ch8: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,067A,0155,0055,0015,0E4A"
    private val ch9: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val ch0: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067A,0155,0055,0015,0E4A"
    private val red: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,067A,0155,0055,0015,0E4A"
    private val green: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val blue: String =
        "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0020,0CC8"
    private val yellow: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    /**
     * Assigned true here and never reassigned, because it is a val.
     */
    private val fingerDown: Boolean = true
    /**
     * The cast is safe, so if getSystemService returns null this returns null, and the ?. in
     * transmit skips the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Each call creates a fresh compat instance and starts it, so every HTC send in transmit
     * builds a new one. start is skipped when createInstance returns null, and the null is then
     * returned to the caller.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat?
    {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of decimal counts into a pattern by multiplying each count by
     * the carrier period in whole microseconds. For example, "16,8" at 38000 gives a period of 26
     * and the result [416, 208].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division. 1000000 / 38000 is 26, with the remainder dropped; a frequency of 0
        // throws ArithmeticException, and any frequency above 1000000 makes the period 0, so every
        // entry becomes 0.
        val period = 1000000 / frequency

        // split keeps empty tokens, so "10,,20" yields three entries and a trailing comma adds an
        // empty last entry.
        val stringValues = transmission.split(",").toTypedArray()

        // The array is sized to the token count, so empty tokens are not removed; their slots keep
        // the IntArray default of 0. For example, "10,,20" at period 26 gives [260, 0, 520].
        val pattern = IntArray(stringValues.size)
        for (i in stringValues.indices) {
            if (stringValues[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    stringValues[i],
                    " ",
                    "countArrayasd"
                )
                // toInt parses decimal only, so a hex word such as one containing letters, or a
                // token with spaces, throws NumberFormatException. A large count times the period
                // wraps around Int without an error.
                pattern[i] = stringValues[i].toInt() * period
            }
        }
        return pattern
    }

    /**
     * The same IR_FREQUENCY is passed to the manager as the carrier and used by getTransmission to
     * scale the counts, so both must agree. The code string must already be decimal for
     * getTransmission to parse it.
     */
    fun transmit(code: String, IR_FREQUENCY: Int) {
        // Throws when the preferences or the vibration setting are unavailable
        val isVP = appDB?.getIs_Vibrating()
        // This line sits outside the try block, so the exception it throws reaches the caller
        // instead of being printed.
        isVP!!
        // Catches failures from requireActivity, from parsing in getTransmission and from either
        // manager's transmit, printing the stack trace instead of passing the failure to the
        // caller.
        try {
            // The comparison ignores case, so "HTC", "htc" and "Htc" all take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {

                    // This branch passes the nullable activity straight through rather than
                    // calling requireActivity, and whether a null context is accepted depends on
                    // ConsumerIrManagerCompat.createInstance.
                    val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                    consumerIrManagerCompat?.transmit(IR_FREQUENCY, getTransmission(code, IR_FREQUENCY))

            } else
            {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below handles it, so no code is sent.
                val activity = requireActivity()
                val consumerIrManager = getConsumerIRService(activity)
                // The safe call means a device without an IR service sends nothing and raises no
                // error.
                consumerIrManager?.transmit(IR_FREQUENCY, getTransmission(code, IR_FREQUENCY))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds digits 1 to 9 to listener numbers 20 to 28 and digit 0 to 29, continuing the sequence
     * after the 0 to 19 used in onCreateView. It reads the binding, so it must run after
     * onCreateView has assigned view.
     */
    fun listenersChannel() {


        view.dialpad.btn1.setOnClickListener(
            Funai2ClickListener(
                this,
                20
            )
        )
        view.dialpad.btn2.setOnClickListener(
            Funai2ClickListener(
                this,
                21
            )
        )
        view.dialpad.btn3.setOnClickListener(
            Funai2ClickListener(
                this,
                22
            )
        )
        view.dialpad.btn4.setOnClickListener(
            Funai2ClickListener(
                this,
                23
            )
        )
        view.dialpad.btn5.setOnClickListener(
            Funai2ClickListener(
                this,
                24
            )
        )
        view.dialpad.btn6.setOnClickListener(
            Funai2ClickListener(
                this,
                25
            )
        )
        view.dialpad.btn7.setOnClickListener(
            Funai2ClickListener(
                this,
                26
            )
        )
        view.dialpad.btn8.setOnClickListener(
            Funai2ClickListener(
                this,
                27
            )
        )
        view.dialpad.btn9.setOnClickListener(
            Funai2ClickListener(
                this,
                28
            )
        )
        view.dialpad.btn0.setOnClickListener(
            Funai2ClickListener(
                this,
                29
            )
        )

    }

    /**
     * Builds the binding, loads the preferences object and wires every button before returning the
     * root view. Across this method and listenersChannel, each number from 0 to 29 is given to
     * exactly one Funai2ClickListener.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This assignment has to come first, because every setOnClickListener call below and every
        // companion function that reads this_param.view dereferences the binding.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Created here, so transmit can read the vibration setting only after this fragment's view
        // has been created.
        appDB = app_dbShared(activity)
        // Stays null if appDB were null or getproductBought returned null, since paid is a
        // nullable Boolean.
        paid = appDB?.getproductBought()

        view.power.setOnClickListener(Funai2ClickListener(this, 0))
        view.home.setOnClickListener(
            Funai2ClickListener(
                this,
                11
            )
        )
        // The only button given a DeviceClickListener, which takes no fragment reference. The
        // number 16 is also passed to a Funai2ClickListener for volumeUp below.
        view.apps.setOnClickListener(
            DeviceClickListener(
                16
            )
        )
        view.dialpada.setOnClickListener(
            Funai2ClickListener(
                this,
                13
            )
        )
        view.channelUp.setOnClickListener(
            Funai2ClickListener(
                this,
                14
            )
        )
        view.channelDown.setOnClickListener(
            Funai2ClickListener(
                this,
                15
            )
        )
        view.volumeUp.setOnClickListener(
            Funai2ClickListener(
                this,
                16
            )
        )
        view.volumeDown.setOnClickListener(
            Funai2ClickListener(
                this,
                17
            )
        )
        view.MenuOpen.setOnClickListener(
            Funai2ClickListener(
                this,
                18
            )
        )
        // Menu left uses 19, while right, up, down and OK use 1 to 4, so the numbers are not
        // ordered by direction.
        view.menus.menuLeft.setOnClickListener(
            Funai2ClickListener(
                this,
                19
            )
        )
        view.menus.menuRight.setOnClickListener(
            Funai2ClickListener(
                this,
                1
            )
        )
        view.menus.menuUp.setOnClickListener(
            Funai2ClickListener(
                this,
                2
            )
        )
        view.menus.menuDown.setOnClickListener(
            Funai2ClickListener(
                this,
                3
            )
        )
        view.menus.menuOk.setOnClickListener(
            Funai2ClickListener(
                this,
                4
            )
        )
        view.muteBtn.setOnClickListener(
            Funai2ClickListener(
                this,
                5
            )
        )
        view.buttonAv.setOnClickListener(
            Funai2ClickListener(
                this,
                6
            )
        )
        view.channelList.setOnClickListener(
            Funai2ClickListener(
                this,
                7
            )
        )
        view.greenBtn.setOnClickListener(
            Funai2ClickListener(
                this,
                8
            )
        )
        view.redBtn.setOnClickListener(
            Funai2ClickListener(
                this,
                9
            )
        )
        view.yellowBtn.setOnClickListener(
            Funai2ClickListener(
                this,
                10
            )
        )
        // Blue uses 12, which falls between home (11) and the dialpad toggle (13), not next to the
        // other colour keys at 8 to 10.
        view.blueBtn.setOnClickListener(
            Funai2ClickListener(
                this,
                12
            )
        )


        // Called last so the dialpad digits are wired after the binding and the main buttons are
        // in place.
        listenersChannel()
        // Returns the binding's root, so the layout the fragment shows is the one whose buttons
        // were just wired.
        return view.root
    }

    /**
     * These functions take the fragment as this_param; a companion object can read the class's
     * private code strings and flags through it. Every send function follows the same two steps:
     * convert one hex code with RemoteCommands.hexToDecimal, then give RemoteSender.sendToFunai2
     * the converted string, a comma separator, the fragment and the string already split on
     * commas.
     */
    companion object {
        fun pressChannelUp(this_param: Funai2, view: View?) {
            // The split array passed below is built from the converted decimal string, so its
            // tokens match what getTransmission can parse with toInt.
            val newTransmission = RemoteCommands.hexToDecimal(this_param.channelUp, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Reads channelList, which is a different code from the channelUp and channelDown strings.
         */
        fun pressChannelList(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.channelList, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressVolumeUp(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.volumeUp, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Sends menuOk, which is distinct from the menu code sent by pressMenu.
         */
        fun pressMenuOk(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.menuOk, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressDigit0(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch0, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Swaps the dialpad panel and the menus panel. If the dialpad is VISIBLE it is hidden and
         * the menus are shown; otherwise, if the menus are VISIBLE, the reverse happens. If
         * neither reports VISIBLE, both panels are left unchanged.
         */
        fun toggleDialpadMenus(this_param: Funai2, view: View?) {
            // The dialpad is checked first, so when both panels are VISIBLE only the dialpad is
            // hidden and the menus stay shown.
            if (RemoteCommands.getDialpadVisibility(this_param.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                this_param.view.dialpad.root.visibility = View.GONE
                this_param.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(this_param.view.menus, "view.menus.root") == View.VISIBLE) {
                this_param.view.menus.root.visibility = View.GONE
                this_param.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        fun pressMenuLeft(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.menuLeft, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressMenuDown(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.menuDown, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Reads blue, which is much shorter than the other code strings, and runs it through the
         * same conversion and send.
         */
        fun pressBlue(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.blue, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Opens MainActivity from the fragment's context. It sends no IR code and ignores the view
         * argument.
         */
        fun openMainActivity(this_param: Funai2, view: View?) {
            val intent =
                Intent(this_param.context, MainActivity::class.java)
            // Fragment.startActivity needs the fragment to be attached to a host, so this call
            // fails for a detached fragment.
            this_param.startActivity(intent)
        }

        fun pressGreen(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.green, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressDigit8(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch8, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressYellow(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.yellow, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressMenuRight(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.menuRight, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Has no body and takes no fragment, so it leaves all state and the layout unchanged.
         */
        fun doNothing(view: View?) {
        }

        fun pressDigit2(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch2, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressDigit5(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch5, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressDigit3(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch3, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressDigit1(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch1, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Flips isPower on each call and sends powerOn in both branches, so the transmitted code
         * is the same whichever way the flag goes. With the initial value true, the first call
         * sets the flag to false and then sends; the second call sends and then sets it to true.
         */
        fun togglePower(this_param: Funai2, view: View?) {
            val newTransmission: String
            if (!this_param.isPower) {
                val changeThings = this_param.powerOn
                newTransmission = RemoteCommands.hexToDecimal(changeThings, "needed")
                RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                    newTransmission.split(",").toTypedArray()
                )
                // Set after the send, so if sendToFunai2 throws in this branch the flag stays
                // false.
                this_param.isPower = true
            } else {
                // Set before the send, so in this branch the flag changes even if the send that
                // follows throws.
                this_param.isPower = false
                val changeThings = this_param.powerOn
                newTransmission = RemoteCommands.hexToDecimal(changeThings, "needed")
                RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                    newTransmission.split(",").toTypedArray()
                )
            }
        }

        fun pressVolumeDown(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.volumeDown, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressMenuUp(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.menuUp, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Reads buttonAV, which is a separate string from powerOn even though both are long codes
         * of the same length.
         */
        fun pressButtonAv(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.buttonAV, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressDigit6(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch6, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressDigit4(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch4, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Same pattern as togglePower: mutedd flips on each call, and the mute code is sent in
         * both branches. Starting from false, the first call sends and then sets true; the second
         * sets false and then sends.
         */
        fun toggleMute(this_param: Funai2, view: View?) {
            val newTransmission: String
            if (!this_param.mutedd) {
                val changeThings = this_param.mute
                newTransmission = RemoteCommands.hexToDecimal(changeThings, "needed")
                RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                    newTransmission.split(",").toTypedArray()
                )
                // Set after the send, so an exception from sendToFunai2 leaves mutedd false.
                this_param.mutedd = true
            } else {
                // Set before the send, so mutedd is already false even if the following send
                // throws.
                this_param.mutedd = false
                val changeThings = this_param.mute
                newTransmission = RemoteCommands.hexToDecimal(changeThings, "needed")
                RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                    newTransmission.split(",").toTypedArray()
                )
            }
        }

        fun pressDigit7(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch7, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressRed(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.red, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        fun pressDigit9(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.ch9, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Sends menu. The MenuOpen button in onCreateView is wired to listener number 18, which is
         * separate from the numbers given to the menus panel's arrow and OK keys.
         */
        fun pressMenu(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.menu, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }

        /**
         * Reads channelDown, the last of the channel and volume codes; it converts and sends it
         * the same way pressChannelUp does.
         */
        fun pressChannelDown(this_param: Funai2, view: View?) {
            val newTransmission = RemoteCommands.hexToDecimal(this_param.channelDown, "needed")
            RemoteSender.sendToFunai2(newTransmission, ',', this_param,
                newTransmission.split(",").toTypedArray()
            )
        }
    }
}
