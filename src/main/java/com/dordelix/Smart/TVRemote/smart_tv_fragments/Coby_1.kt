/*
 * Drives a TV remote screen: it inflates the remote layout, attaches a click listener to each
 * button, and holds one code string per button. A press method converts its code with
 * RemoteCommands.hexToDecimal. It then hands the result, the separator ',', this fragment and the
 * text after the first comma to RemoteSender.sendCode. A separate path, transmit, turns a
 * comma-separated list of decimal counts into microsecond durations via getTransmission. It sends
 * them through ConsumerIrManagerCompat on HTC devices and through the platform ConsumerIrManager
 * elsewhere. onCreateView must run first, because it sets the binding and appDB that the toggle,
 * dialpad and transmit code read, while mutedd and isPower carry toggle state from one press to
 * the next.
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
import androidx.fragment.app.FragmentActivity

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands
import app.clicklisteners.RemoteSender
import app.clicks.Coby1ClickDispatcher
import app.clicks.DeviceClickListener


/**
 * All state lives in instance fields, so each fragment instance tracks its own mute and power
 * toggles, and a newly created instance starts again from their initial values.
 */
class Coby_1 : Fragment() {
    /**
     * Assigned in onCreateView from the host activity and null before that, so code that
     * dereferences it with !! throws NullPointerException if it runs before the view is created.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once in onCreateView from appDB.getproductBought(); nothing else in this file reads
     * it.
     */
    private var paid: Boolean? = null
    /**
     * Each code field from here on is a string of four-digit hex fields that the matching press
     * method passes unchanged to RemoteCommands.hexToDecimal, so an edited code must keep the same
     * field layout. powerOn is sent by both branches of togglePower.
     */
    private var powerOn: String =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0016,05F9"

    /**
     * Binding for the remote layout, assigned in onCreateView; reading it earlier, for example
     * through toggleDialpadMenus or listenersChannel, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

private var volumeUp: String =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E44"

    private var volumeDown: String =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,0E45"

    private var channelUp: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0016,05F7"

    private var channelDown: String =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"

    private var menu: String =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F9,0155,0055,0016,0E42"

    private var menuOk: String =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,003F,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05FA,0156,0055,0016,05FA"

    private var menuRight: String =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0016,0015,0040,0015,05F8,0157,0055,0016,05F8"

    private var menuLeft: String =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F8,0156,0055,0016,05F8"

    private var menuUp: String =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05FA,0156,0055,0016,0E46"

    private var menuDown: String =
        "0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F8 0156 0055 0016 05F8"

    private var mute: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0016,05FB"

    private var buttonAV: String =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"
    private var index: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F8,0155,0055,0016,0E41"
    private var channelList: String =
        "0000,006D,0022,0002,0156,00AD,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0040,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0040,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0040,0016,003F,0016,0015,0016,0040,0016,0015,0015,0041,0015,05FC,0156,0055,0016,05FC"

    private var ch1: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0155,0055,0016,0E44"

    private var ch2: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0015,0E42"
    private var ch3: String =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var ch4: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,05F8"
    private var ch5: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0016,05F9"
    private var ch6: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0016,05F6"
    private var ch7: String =
        "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,05F7"
    private var ch8: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E44"
    private var ch9: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0016,05F9"
    private var ch0: String =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"

    private var red: String =
        "0000,006D,0022,0002,0156,00AC,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0040,0016,0040,0016,0015,0015,0041,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0016,0016,0015,0015,0016,0015,0015,0016,05FA,0157,0055,0015,05FA"
    private var green: String =
        "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0016,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0041,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05FC,0156,0055,0016,05FC"
    private var blue: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F8,0155,0055,0016,05F8"
    private var yellow: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05FA,0156,0054,0016,0E45"
    /**
     * Mute toggle flag, false at start; every pressMute call flips it.
     */
    private var mutedd: Boolean = false
    private var fingerDown = true
    /**
     * Looks up the platform IR service; if getSystemService returns null, the non-null cast
     * throws, and transmit catches that exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(
            Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Returns null when createInstance yields null, and otherwise starts the instance before the
     * caller can transmit on it.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }
      /**
       * Starts true, so the first togglePower call takes the else branch and sets it to false.
       */
      private var isPower=true
    /**
     * Converts a comma-separated list of decimal counts into microsecond durations for an IR
     * transmit call. Worked example: a frequency of 38000 gives 1000000 / 38000 = 26 by integer
     * division, so the entry "21" becomes 21 * 26 = 546.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates. A frequency of 0 throws ArithmeticException, and any
        // frequency above 1000000 makes every duration 0.
        val microseconds = 1000000 / frequency
        // The array length equals the number of split pieces, including the empty pieces produced
        // by consecutive or trailing commas.
        val countArray = transmission.split(",").toTypedArray()
        val transmissionPulses = IntArray(countArray.size)
        var count = 0
        for (pulses in countArray) {
            // An empty piece leaves its slot at 0. count still advances, so output positions stay
            // aligned with input positions.
            if (pulses != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ",pulses," ","countArrayasd")
                // toInt parses base-10 text only, so a field containing hex letters or any other
                // non-digit text throws NumberFormatException; the input must already be decimal.
                val microSecondsPulse = pulses.toInt() * microseconds
                transmissionPulses[count] = microSecondsPulse
            }
            // Incremented for every piece, empty or not, so it always equals the piece's index in
            // countArray.
            count++
        }
        return transmissionPulses
    }
    /**
     * Sends code at the given frequency through the IR API chosen by device maker. Any exception
     * thrown inside the try, from service lookup, conversion or transmission, is printed and
     * swallowed.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read but not acted upon
        val vibrationEnabled: Boolean = appDB?.getIs_Vibrating()!!
        try {
            // The manufacturer check ignores case, so "htc" and "HTC" both take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val compatCheck = getConsumerIrManagerCompat(activity)
                // When createInstance gives null, the safe call skips sending and nothing happens.
                compatCheck?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached;
                // the catch below absorbs that exception.
                val fragmentActivity: FragmentActivity = requireActivity()
                val mCIR = getConsumerIRService(fragmentActivity)
                mCIR.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Failures only reach the log; the caller gets no signal that nothing was sent.
            e.printStackTrace()
        }
    }
    /**
     * Every press method follows this shape: it converts its stored code, then calls
     * RemoteSender.sendCode with the converted text, ',' as separator, this fragment, and the part
     * after the first comma. Kotlin's substringAfter returns the whole string when there is no
     * comma; for "a,b,c" it returns "b,c".
     */
    fun pressRed(view: View) {
        val needed = RemoteCommands.hexToDecimal(red,"needed")
        // The fourth argument is derived from the converted string, not from the original hex
        // code, so it reflects whatever hexToDecimal returns.
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressGreen(view: View) {
        val needed = RemoteCommands.hexToDecimal(green,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressYellow(view: View) {
        val needed = RemoteCommands.hexToDecimal(yellow,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressBlue(view: View) {
        val needed = RemoteCommands.hexToDecimal(blue,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressMenu(view: View) {
        val needed = RemoteCommands.hexToDecimal(menu,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressVolumeUp(view: View) {
        val needed = RemoteCommands.hexToDecimal(volumeUp,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressVolumeDown(view: View) {
        val needed = RemoteCommands.hexToDecimal(volumeDown,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannelUp(view: View) {
        val needed = RemoteCommands.hexToDecimal(channelUp,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannelDown(view: View) {
        val needed = RemoteCommands.hexToDecimal(channelDown,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannelList(view: View) {
        val needed = RemoteCommands.hexToDecimal(channelList,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * buttonAV has a much shorter field list than the other codes, yet it goes through the same
     * conversion and send path.
     */
    fun pressButtonAv(view: View) {
        val needed = RemoteCommands.hexToDecimal(buttonAV,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * pressChannel0 to pressChannel9 map one to one onto the fields ch0 to ch9.
     */
    fun pressChannel0(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch0,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel1(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch1,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel2(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch2,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel3(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch3,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel4(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch4,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel5(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch5,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel6(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch6,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel7(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch7,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel8(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch8,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressChannel9(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch9,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * The menu navigation methods send menuUp, menuLeft, menuOk, menuRight and menuDown as they
     * are; the current visibility of the dialpad or menu panel does not affect what they send.
     */
    fun pressMenuUp(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuUp,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressMenuLeft(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuLeft,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressMenuOk(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuOk,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressMenuRight(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuRight,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    fun pressMenuDown(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuDown,"needed")
        RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * Both branches send the same mute code and differ only in when mutedd flips. From false, the
     * first press sends the code and sets the flag to true; the second press clears it and sends
     * the code again.
     */
    fun pressMute(view: View) {
        if (mutedd) {
            mutedd = false

            val needed = RemoteCommands.hexToDecimal(mute,"needed")
            RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
        } else {
            val needed = RemoteCommands.hexToDecimal(mute,"needed")
            RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
            mutedd = true
        }
    }

    /**
     * Power follows the same scheme: powerOn is sent in both branches, and isPower only records
     * the alternation, going from true to false on the first press.
     */
    fun togglePower(view: View) {
        if (!isPower) {
            val needed = RemoteCommands.hexToDecimal(powerOn,"needed")
            RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))

            isPower = true
        } else {
            isPower = false

            val needed = RemoteCommands.hexToDecimal(powerOn,"needed")
            RemoteSender.sendCode(needed, ',', this, needed.substringAfter(','))
        }
    }

    /**
     * Static no-op that takes a View; Java code can call it as Coby_1.doNothing.
     */
    companion object { @JvmStatic fun doNothing(view: View) {} }

    /**
     * Starts MainActivity from this fragment's context as a new screen; the fragment itself is not
     * removed.
     */
    fun openMainActivity(view: View) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Swaps which of the two included panels is visible. If neither panel is VISIBLE, nothing
     * changes. The dialpad is checked first, so if both panels are visible, the dialpad is hidden.
     */
    fun toggleDialpadMenus(view: View) {
        if (this.view.dialpad.root.visibility == View.VISIBLE) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else if (this.view.menus.root.visibility == View.VISIBLE) {
            this.view.menus.root.visibility = View.GONE
            this.view.dialpad.root.visibility = View.VISIBLE
        }
    }

    /**
     * Attaches the ten digit buttons with ids 20 to 29. Together with the ids set in onCreateView,
     * each value from 0 to 29 is used exactly once.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener(Coby1ClickDispatcher(this,20))
        view.dialpad.btn2.setOnClickListener(Coby1ClickDispatcher(this,21))
        view.dialpad.btn3.setOnClickListener(Coby1ClickDispatcher(this,22))
        view.dialpad.btn4.setOnClickListener(Coby1ClickDispatcher(this,23))
        view.dialpad.btn5.setOnClickListener(Coby1ClickDispatcher(this,24))
        view.dialpad.btn6.setOnClickListener(Coby1ClickDispatcher(this,25))
        view.dialpad.btn7.setOnClickListener(Coby1ClickDispatcher(this,26))
        view.dialpad.btn8.setOnClickListener(Coby1ClickDispatcher(this,27))
        view.dialpad.btn9.setOnClickListener(Coby1ClickDispatcher(this,28))
        view.dialpad.btn0.setOnClickListener(Coby1ClickDispatcher(this,29))
    }
    /**
     * Inflates the binding, creates appDB, reads getproductBought into paid, then attaches
     * listeners. The binding must be assigned before any setOnClickListener call, and the root
     * view is returned for the fragment to display.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         // attachToParent is false because the fragment manager adds the returned root to the
         // container itself.
         view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB= app_dbShared(activity)
        // The !! cannot fail here, because appDB is assigned on the line above.
        paid= appDB!!.getproductBought()

        // Each dispatcher gets this fragment and an integer id; power takes 0 and home takes 11.
        view.power.setOnClickListener(Coby1ClickDispatcher(this,0))
        view.home.setOnClickListener(Coby1ClickDispatcher(this,11))

        // apps gets a DeviceClickListener with its own argument, and that listener is not given
        // this fragment.
        view.apps.setOnClickListener(DeviceClickListener(2))

        view.dialpada.setOnClickListener(Coby1ClickDispatcher(this,13))
        view.channelUp.setOnClickListener(Coby1ClickDispatcher(this,14))
        view.channelDown.setOnClickListener(Coby1ClickDispatcher(this,15))

        view.volumeUp.setOnClickListener(Coby1ClickDispatcher(this,16))
        view.volumeDown.setOnClickListener(Coby1ClickDispatcher(this,17))
        view.MenuOpen.setOnClickListener(Coby1ClickDispatcher(this,18))
        view.menus.menuLeft.setOnClickListener(Coby1ClickDispatcher(this,19))
        // Ids do not follow button order; menuLeft takes 19 while menuRight takes 1. Match ids by
        // value, not by position in this list.
        view.menus.menuRight.setOnClickListener(Coby1ClickDispatcher(this,1))

        view.menus.menuUp.setOnClickListener(Coby1ClickDispatcher(this,2))
        view.menus.menuDown.setOnClickListener(Coby1ClickDispatcher(this,3))

        view.menus.menuOk.setOnClickListener(Coby1ClickDispatcher(this,4))

        view.muteBtn.setOnClickListener(Coby1ClickDispatcher(this,5))
        view.buttonAv.setOnClickListener(Coby1ClickDispatcher(this,6))
        view.channelList.setOnClickListener(Coby1ClickDispatcher(this,7))
        view.greenBtn.setOnClickListener(Coby1ClickDispatcher(this,8))
        view.redBtn.setOnClickListener(Coby1ClickDispatcher(this,9))
        view.yellowBtn.setOnClickListener(Coby1ClickDispatcher(this,10))
        view.blueBtn.setOnClickListener(Coby1ClickDispatcher(this,12))

        // The digit buttons are attached last, through listenersChannel, after every other
        // listener is in place.
        listenersChannel()
        // The binding's root is returned, so the fragment shows the whole inflated remote layout.
        return view.root
    }
}
