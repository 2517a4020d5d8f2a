/*
 * Turns a TV remote layout into buttons that each send one fixed infrared code held in this
 * fragment. onCreateView inflates ActivityMainRemoteBinding, opens the app_dbShared store and
 * attaches the click handlers. listenersChannel then adds the ten digit keys. Each handler
 * converts a hex code string with RemoteCommands.hexToDecimal and passes the result to
 * RemoteCommandSender.transmitHaier11, together with this fragment and the part after the first
 * comma. transmit is a separate entry point: it takes a decimal code string and a frequency,
 * chooses the compat or platform infrared manager by Build.MANUFACTURER, and sends the pulse array
 * that getTransmission builds. transmit, listenersChannel and every handler depend on onCreateView
 * having set view and appDB first.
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
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands

/**
 * Every field here belongs to one fragment instance. isPower and mutedd are plain fields with no
 * saved state, so a newly created instance starts again from their initial values.
 */
class Haier11 : Fragment() {
    /**
     * Stays null until onCreateView runs. After that it holds whatever appDB.getproductBought()
     * returned at that moment.
     */
    private var paid: Boolean? = null
    /**
     * Starts false, so the first mute press takes the first branch and sets it to true. Each later
     * press flips it again.
     */
    private var mutedd = false
    /**
     * Built from the host activity in onCreateView. transmit reads the vibration setting through
     * it, so it must be set before transmit is called.
     */
    private var appDB: app_dbShared? = null
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Asks RemoteCommands.getSystemServiceChecked for CONSUMER_IR_SERVICE through the given
     * context and passes the two strings along unchanged. transmit calls this afresh on every
     * non-HTC send; the result is not cached.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // "as? ConsumerIrManager" is a safe cast, so a null service returns null, and transmit's ?.
        // skips the send.
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as? ConsumerIrManager
    }

    /**
     * Creates a new ConsumerIrManagerCompat on each call and calls start() on it before returning.
     * If createInstance yields null, the ?. skips start() and null goes back to the caller.
     * transmit's HTC branch therefore creates and starts one instance per send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat?{
        val create = ConsumerIrManagerCompat.createInstance(context)
        create?.start()
        return create
    }

    // Turns a comma-separated list of carrier cycle counts into pulse durations for the given frequency.
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Worked example: frequency 38000 gives 1000000 / 38000 = 26 by integer division, so the
        // fraction (26.3) is dropped. A token "21" then becomes 21 * 26 = 546. frequency 0 throws
        // ArithmeticException, and any frequency above 1000000 gives 0, which turns every duration
        // into 0.
        val period = 1000000 / frequency
        // split keeps empty tokens, so "" gives one token and "5,,7" gives three. The output array
        // is sized from this list, so it always has exactly one slot per token, in the same order.
        val ss = transmission.split(",")
        val countArray = IntArray(ss.toTypedArray().size)
        for (i in ss.toTypedArray().indices) {
            // Empty tokens are skipped and keep the IntArray default of 0. For example, "21,,4" at
            // period 26 becomes [546, 0, 104]. Any other token must be a plain decimal Int. A
            // space or a hex letter makes parseInt throw NumberFormatException, which propagates
            // out of getTransmission and is absorbed by transmit's catch.
            if (ss.toTypedArray()[i] != "") {
                // Runs before parseInt, so the token that fails to parse has already been handed
                // to RemoteCommands.logDebug when the exception is raised.
                RemoteCommands.logDebug("getTransmissionPulses:  ", ss.toTypedArray()[i], " ", "countArrayasd")
                // Plain Int multiplication. A count times period above Int.MAX_VALUE wraps around
                // to a wrong, possibly negative, value with no exception.
                countArray[i] = Integer.parseInt(ss.toTypedArray()[i]) * period
            }
        }
        // One entry per token, each already multiplied by period. transmit hands this array
        // straight to ConsumerIrManager.transmit or the compat transmit along with the same
        // frequency.
        return countArray
    }
    /**
     * Each code string is a comma-separated list of hex tokens. Every handler runs one through
     * RemoteCommands.hexToDecimal with the tag "needed" before sending, so edits must keep that
     * comma-separated hex form. powerOn is sent by both branches of the power handler.
     */
    private val powerOn =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"

    /**
     * Sent on every mute press, whichever value mutedd has at the time.
     */
    private val mute =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    /**
     * Sent by the binding's buttonAv view. The field and view names differ only in case.
     */
    private val buttonAV =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"

    /**
     * ch1 through ch9 and ch0 are sent only by dialpad.btn1 through btn9 and btn0, which
     * listenersChannel wires.
     */
    private val ch1 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch2 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch3 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch4 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch5 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch6 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch7 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch8 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch9 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val ch0 =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"

    private val index =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private val channelList =
        "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    /**
     * volumeUp, volumeDown, channelUp and channelDown each share their name with a binding button.
     * Each is read through this@Haier11 in its handler.
     */
    private val volumeUp =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val volumeDown =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val channelUp =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val channelDown =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"

    /**
     * Sent by the binding's MenuOpen button. No view named menu sends it.
     */
    private val menu =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    /**
     * menuOk, menuLeft, menuRight, menuUp and menuDown are sent by the buttons inside the menus
     * sub-layout. That layout is the one the dialpada toggle shows and hides.
     */
    private val menuOk =
        "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private val menuLeft =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val menuRight =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val menuUp =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private val menuDown =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    /**
     * red, green, blue and yellow go to redBtn, greenBtn, blueBtn and yellowBtn, matched by name.
     */
    private val red =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private val green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"

    private val blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"

    private val yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    /**
     * Steps run in a fixed order. The binding comes first, because every handler and
     * listenersChannel read view. appDB comes next, because transmit reads it later. The listeners
     * come last. When the view is recreated, a new binding replaces the old one and all listeners
     * are attached again to the new views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // Read once for each view creation. A later change in the store is not seen here until
        // onCreateView runs again.
        paid = appDB!!.getproductBought()

        with(view) {
            power.setOnClickListener {
                // isPower starts true, so the first press takes the else branch and clears it. The
                // same powerOn code goes out in both branches; only the flag's value differs
                // afterwards.
                if (!isPower) {
                    // The converted string is passed whole, together with its part after the first
                    // comma. For "a,b,c" that part is "b,c". If there is no comma, substringAfter
                    // returns the whole string. Every other handler follows this same two-step
                    // pattern.
                    val powers = RemoteCommands.hexToDecimal(this@Haier11.powerOn, "needed")
                    RemoteCommandSender.transmitHaier11(powers, ',', this@Haier11, powers.substringAfter(','))
                    isPower = true

                } else {
                    // Cleared before sending here, while the first branch sets the flag after
                    // sending. Either way the flag ends up flipped once per press.
                    isPower = false
                    val powers = RemoteCommands.hexToDecimal(this@Haier11.powerOn, "needed")
                    RemoteCommandSender.transmitHaier11(powers, ',', this@Haier11, powers.substringAfter(','))
                }
            }
            home.setOnClickListener {
                // Starts MainActivity from this fragment's context with no extra Intent flags.
                // This fragment's own activity is not finished here.
                startActivity(Intent(context, MainActivity::class.java))
            }
            apps.setOnClickListener { }
            dialpada.setOnClickListener {
                // Switches between the dialpad and the navigation menu
                when (RemoteCommands.getDialpadVisibility(this@Haier11.view.dialpad, "view.dialpad.root")) {
                    // A visible dialpad is hidden and the menu layout is shown in its place.
                    View.VISIBLE -> {
                        this@Haier11.view.dialpad.root.visibility = View.GONE
                        this@Haier11.view.menus.root.visibility = View.VISIBLE

                    }
                    else -> {
                        // Swaps back only when the menu is visible. If both layouts are hidden or
                        // invisible, a press changes nothing, and nothing here ever shows both at
                        // once.
                        if (RemoteCommands.getMenuVisibility(this@Haier11.view.menus, "view.menus.root") == View.VISIBLE) {
                            this@Haier11.view.menus.root.visibility = View.GONE
                            this@Haier11.view.dialpad.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // channelUp here is the binding's button. The code itself comes from the fragment
            // field of the same name.
            channelUp.setOnClickListener {
                val up = RemoteCommands.hexToDecimal(this@Haier11.channelUp, "needed")
                RemoteCommandSender.transmitHaier11(up, ',', this@Haier11, up.substringAfter(','))
            }
            channelDown.setOnClickListener {
                val down = RemoteCommands.hexToDecimal(this@Haier11.channelDown, "needed")
                RemoteCommandSender.transmitHaier11(down, ',', this@Haier11, down.substringAfter(','))
            }
            volumeUp.setOnClickListener {
                val volUp = RemoteCommands.hexToDecimal(this@Haier11.volumeUp, "needed")
                RemoteCommandSender.transmitHaier11(volUp, ',', this@Haier11, volUp.substringAfter(','))
            }
            volumeDown.setOnClickListener {
                val volDown = RemoteCommands.hexToDecimal(this@Haier11.volumeDown, "needed")
                RemoteCommandSender.transmitHaier11(volDown, ',', this@Haier11, volDown.substringAfter(','))
            }
            // The MenuOpen button sends the menu field, not menuOk.
            MenuOpen.setOnClickListener {
                val menuCode = RemoteCommands.hexToDecimal(this@Haier11.menu, "needed")
                RemoteCommandSender.transmitHaier11(menuCode, ',', this@Haier11, menuCode.substringAfter(','))
            }
            // These four arrow keys and menuOk sit inside the menus layout. They can only be
            // clicked while the dialpada toggle has that layout visible.
            menus.menuLeft.setOnClickListener {
                val lefts = RemoteCommands.hexToDecimal(this@Haier11.menuLeft, "needed")
                RemoteCommandSender.transmitHaier11(lefts, ',', this@Haier11, lefts.substringAfter(','))
            }
            menus.menuRight.setOnClickListener {
                val rights = RemoteCommands.hexToDecimal(this@Haier11.menuRight, "needed")
                RemoteCommandSender.transmitHaier11(rights, ',', this@Haier11, rights.substringAfter(','))
            }
            menus.menuUp.setOnClickListener {
                val ups = RemoteCommands.hexToDecimal(this@Haier11.menuUp, "needed")
                RemoteCommandSender.transmitHaier11(ups, ',', this@Haier11, ups.substringAfter(','))
            }
            menus.menuDown.setOnClickListener {
                val downs = RemoteCommands.hexToDecimal(this@Haier11.menuDown, "needed")
                RemoteCommandSender.transmitHaier11(downs, ',', this@Haier11, downs.substringAfter(','))
            }
            menus.menuOk.setOnClickListener {
                val oks = RemoteCommands.hexToDecimal(this@Haier11.menuOk, "needed")
                RemoteCommandSender.transmitHaier11(oks, ',', this@Haier11, oks.substringAfter(','))
            }
            // Same pattern as the power key: the mute code is sent on every press, and mutedd
            // flips once per press.
            muteBtn.setOnClickListener {
                if (!mutedd) {
                    val mutes = RemoteCommands.hexToDecimal(this@Haier11.mute, "needed")
                    RemoteCommandSender.transmitHaier11(mutes, ',', this@Haier11, mutes.substringAfter(','))
                    mutedd = true

                } else {
                    mutedd = false
                    val mutes = RemoteCommands.hexToDecimal(this@Haier11.mute, "needed")
                    RemoteCommandSender.transmitHaier11(mutes, ',', this@Haier11, mutes.substringAfter(','))
                }
            }
            buttonAv.setOnClickListener {
                val av = RemoteCommands.hexToDecimal(this@Haier11.buttonAV, "needed")
                RemoteCommandSender.transmitHaier11(av, ',', this@Haier11, av.substringAfter(','))
            }
            // The bare channelList would resolve to the button itself, which is why the string is
            // qualified with this@Haier11.
            channelList.setOnClickListener {
                val chuList = RemoteCommands.hexToDecimal(this@Haier11.channelList, "needed")
                RemoteCommandSender.transmitHaier11(chuList, ',', this@Haier11, chuList.substringAfter(','))
            }
            // The four colour buttons follow the shared pattern, each sending its own colour
            // field.
            greenBtn.setOnClickListener {
                val greens = RemoteCommands.hexToDecimal(this@Haier11.green, "needed")
                RemoteCommandSender.transmitHaier11(greens, ',', this@Haier11, greens.substringAfter(','))
            }
            redBtn.setOnClickListener {
                val reds = RemoteCommands.hexToDecimal(this@Haier11.red, "needed")
                RemoteCommandSender.transmitHaier11(reds, ',', this@Haier11, reds.substringAfter(','))
            }
            yellowBtn.setOnClickListener {
                val yellows = RemoteCommands.hexToDecimal(this@Haier11.yellow, "needed")
                RemoteCommandSender.transmitHaier11(yellows, ',', this@Haier11, yellows.substringAfter(','))
            }
            blueBtn.setOnClickListener {
                val blues = RemoteCommands.hexToDecimal(this@Haier11.blue, "needed")
                RemoteCommandSender.transmitHaier11(blues, ',', this@Haier11, blues.substringAfter(','))
            }
        }

        // Runs after the with block so the digit keys are wired on the same new binding. It relies
        // on view already being assigned at the top of this method.
        listenersChannel()
        // The binding root becomes this fragment's view and is what the host attaches.
        return view.root
    }

    /**
     * Wires the ten digit keys of the dialpad layout, each sending its own chN code through the
     * same hexToDecimal and transmitHaier11 path. Calling it again replaces these listeners rather
     * than adding more, since setOnClickListener keeps one listener per view. It throws if view
     * has not been assigned yet.
     */
    fun listenersChannel() {
        with(view) {
            // btn1 sends ch1, and so on up to btn9. btn0 sends ch0.
            dialpad.btn1.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch1, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn2.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch2, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn3.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch3, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn4.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch4, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn5.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch5, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn6.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch6, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn7.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch7, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn8.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch8, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn9.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch9, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
            dialpad.btn0.setOnClickListener {
                val digit = RemoteCommands.hexToDecimal(this@Haier11.ch0, "needed")
                RemoteCommandSender.transmitHaier11(digit, ',', this@Haier11, digit.substringAfter(','))
            }
        }

    }

    /**
     * Declared below the methods but initialised with the other fields when the fragment is
     * constructed. It is therefore already true before any click handler can run.
     */
    private var isPower = true

    /**
     * code must be decimal counts separated by commas, and frequency is the carrier frequency in Hz.
     * Both are passed straight to getTransmission.
     */
    fun transmit(code: String, frequency: Int) {
        // Runs outside the try block. If appDB is still null, because transmit ran before
        // onCreateView, or the stored value is null, the !! throws NullPointerException to the
        // caller instead of reaching the catch below.
        val isVibrating: Boolean = appDB?.getIs_Vibrating()!!

        try {
            // Build.MANUFACTURER decides the path. One branch uses ConsumerIrManagerCompat, the
            // other the platform ConsumerIrManager. Both branches feed the same getTransmission
            // output with frequency as the carrier frequency.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat instance is created and started on each call. When it is null, the
                // ?. skips transmit, and getTransmission is not evaluated at all, so a bad code
                // string cannot throw on this path.
                val mCIR = getConsumerIrManagerCompat(activity)
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // That exception is inside the try and is caught below like any other failure.
                val mConsumerIR = getConsumerIRService(requireActivity())
                // As on the HTC path, the pulse array is built only when a manager came back.
                // Without the service, the call is skipped and the code string is never parsed.
                mConsumerIR?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Any Exception from the try block ends here, including NumberFormatException and
            // ArithmeticException from getTransmission. The stack trace is printed and transmit
            // returns normally, so callers get no sign that nothing was sent.
            e.printStackTrace()
        }
    }

    private var fingerDown = true
}
