/*
 * Turns the fragment into an on-screen infrared remote: it holds one IR code string per TV button,
 * binds the inflated remote layout's buttons to click listeners, and turns a string into pulse
 * durations for the phone's IR emitter. In onCreateView each button gets a Hyndai3ClickListener
 * built with this fragment and a numeric id, and the dialpad buttons get the same through
 * listenersChannel. The companion functions each take the fragment and the clicked View. They read
 * the matching private code field, convert it with RemoteCommands.hexToDecimal and pass it to
 * RemoteCommandSender.sendCode together with the fragment. transmit can run only after
 * onCreateView, because it reads appDB, which that method sets.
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

import app.util.RemoteCommands

import app.clicks.ActionClickListener
import app.clicks.Hyndai3ClickListener
import app.clicks.RemoteCommandSender

class Hyndai3 : Fragment() {


    /**
     * The binding is assigned in onCreateView. Reading it earlier, for example through
     * listenersChannel or toggleDialpadMenus, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Each code below is a comma-separated string of four-hex-digit fields. The companion object
     * reads these private fields directly through the fragment instance it is given, so renaming a
     * field means updating its press function.
     */
    private var powerOn: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E48"
    private var volumeUp: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0624,0155,0055,0015,0E47"
    private var volumeDown: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0625,0155,0055,0015,0E48"
    private var channelUp: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E48"
    private var channelDown: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var menu: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var menuOk: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var menuRight: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0624,0155,0055,0015,0E47"
    private var menuLeft: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0624,0155,0055,0015,0E48"
    private var menuUp: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E48"
    private var menuDown: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0624,0155,0055,0015,0E48"
    private var mute: String = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var buttonAV: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0625,0155,0055,0015,0E48"
    private var index: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0625,0155,0055,0015,0E48"
    private var channelList: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0625,0155,0055,0015,0E47"
    private var ch1: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0624,0155,0055,0015,0E48"
    private var ch2: String = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var ch3: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0624,0155,0055,0015,0E47"
    private var ch4: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0625,0155,0055,0015,0E48"
    private var ch5: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0624,0155,0055,0015,0E47"
    private var ch6: String = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var ch7: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var ch8: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0625,0155,0055,0015,0E48"
    private var ch9: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0624,0155,0055,0015,0E47"
    private var ch0: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var red: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0625,0155,0055,0015,0E48"
    private var green: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0625,0155,0055,0015,0E47"
    private var blue: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0624,0155,0055,0015,0E47"
    private var yellow: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0624,0155,0055,0015,0E47"

    private var fingerDown = true





    /**
     * The unchecked cast fails with an exception if getSystemService returns null. When this is
     * called from transmit, that exception is caught and printed.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance may return null. The safe call below starts the wrapper only when one was
        // created, and null is passed back to the caller unchanged.
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Records the power state as this fragment last toggled it, not the TV's real state.
     * togglePower flips it on every press.
     */
    private var isPower = false
    /**
     * The same press-tracking flag as isPower, flipped by toggleMute on every press.
     */
    private var mutedd = false

    // Turns the comma-separated pulse counts into durations for the given carrier frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // This is integer division: a frequency of 38000 gives 1000000 / 38000 = 26, with the
        // remainder dropped. A frequency of 0 throws ArithmeticException.
        val period = 1000000 / frequency
        // Splitting keeps empty fields, so "10,,20" gives three entries and the result array has
        // one slot per field.
        val splitArray = transmission.split(",").toTypedArray()
        val countArray = IntArray(splitArray.size)

        for (position in splitArray.indices) {
            // An empty field leaves its slot at the IntArray default of 0 instead of failing to
            // parse. A trailing comma therefore adds a final 0.
            if (splitArray[position] == "")
                continue
            RemoteCommands.logDebug(
                "getTransmissionPulses:  ",
                splitArray[position],
                " ",
                "countArrayasd"
            )
            // toInt parses base 10, so a field holding hex letters throws NumberFormatException.
            // Example: "10,,20" at frequency 40000 gives a period of 25, and the result is [250,
            // 0, 500].
            countArray[position] = splitArray[position].toInt() * period
        }


        // The array keeps the input's field order and length, including the zero slots for empty
        // fields.
        return countArray
    }


    /**
     * This is created in onCreateView from the host activity. It stays null until then, and
     * transmit depends on it being set.
     */
    private var appDB: app_dbShared? = null

    /**
     * The dialpad digits use ids 20 to 29, with 20 for btn1 through 28 for btn9 and 29 for btn0.
     * The main buttons in onCreateView use ids 0 to 19 once each, so a new button needs an id from
     * outside both ranges.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(Hyndai3ClickListener(this,20));
        view.dialpad.btn2.setOnClickListener(Hyndai3ClickListener(this,21));
        view.dialpad.btn3.setOnClickListener(Hyndai3ClickListener(this,22));
        view.dialpad.btn4.setOnClickListener(Hyndai3ClickListener(this,23));
        view.dialpad.btn5.setOnClickListener(Hyndai3ClickListener(this,24));
        view.dialpad.btn6.setOnClickListener(Hyndai3ClickListener(this,25));
        view.dialpad.btn7.setOnClickListener(Hyndai3ClickListener(this,26));
        view.dialpad.btn8.setOnClickListener(Hyndai3ClickListener(this,27));
        view.dialpad.btn9.setOnClickListener(Hyndai3ClickListener(this,28));
        view.dialpad.btn0.setOnClickListener(Hyndai3ClickListener(this,29));

    }

    /**
     * This holds the value of getproductBought read from appDB during onCreateView. It stays null
     * before that.
     */
    private var paid: Boolean? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root view and its manager does
        // the attaching.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // appDB must be assigned before any button can trigger transmit, whose !! on this field
        // otherwise throws.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()


            // Each Hyndai3ClickListener gets this fragment and an id. The ids 0 to 19 here are
            // each used exactly once.
            view.power.setOnClickListener(Hyndai3ClickListener(this,0))
            view.home.setOnClickListener(Hyndai3ClickListener(this,11))
            // The apps button uses ActionClickListener, which gets no fragment reference. Its id
            // 11 is passed to a different listener class than the Hyndai3ClickListener id 11 used
            // for home.
            view.apps.setOnClickListener(ActionClickListener(11))
            view.dialpada.setOnClickListener(Hyndai3ClickListener(this,13))
            view.channelUp.setOnClickListener(Hyndai3ClickListener(this,14))
            view.channelDown.setOnClickListener(Hyndai3ClickListener(this,15))
            view.volumeUp.setOnClickListener(Hyndai3ClickListener(this,16))
            view.volumeDown.setOnClickListener(Hyndai3ClickListener(this,17))
            view.MenuOpen.setOnClickListener(Hyndai3ClickListener(this,18))
            view.menus.menuLeft.setOnClickListener(Hyndai3ClickListener(this,19))

            view.menus.menuRight.setOnClickListener(Hyndai3ClickListener(this,1))
            view.menus.menuUp.setOnClickListener(Hyndai3ClickListener(this,2))
            view.menus.menuDown.setOnClickListener(Hyndai3ClickListener(this,3))
            view.menus.menuOk.setOnClickListener(Hyndai3ClickListener(this,4))
            view.muteBtn.setOnClickListener(Hyndai3ClickListener(this,5))
            view.buttonAv.setOnClickListener(Hyndai3ClickListener(this,6))
            view.channelList.setOnClickListener(Hyndai3ClickListener(this,7))
            view.greenBtn.setOnClickListener(Hyndai3ClickListener(this,8))
            view.redBtn.setOnClickListener(Hyndai3ClickListener(this,9))
            view.yellowBtn.setOnClickListener(Hyndai3ClickListener(this,10))
            view.blueBtn.setOnClickListener(Hyndai3ClickListener(this,12))


        // This runs after view is assigned, because it reaches into view.dialpad.
        listenersChannel()

        // The binding's root is returned as the fragment's view, so the listeners set above stay
        // attached to it.
        return view.root
    }

    fun transmit(code: String, frequency: Int) {

        // The !! throws NullPointerException if appDB is null, or if getIs_Vibrating returns null.
        // This happens before the try block, so that exception is not caught here.
        val vibrate: Boolean = appDB?.getIs_Vibrating()!!
        try {
            // Only devices whose manufacturer string equals "HTC", ignoring case, take the compat
            // path. Every other device uses the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat wrapper is created and started on every call. If creation returns
                // null, the safe call below skips transmitting without any error.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // That exception is inside the try, so it ends in the catch below.
                val consumerIRService = getConsumerIRService(requireActivity())
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Any failure in parsing, service lookup or transmission is printed and swallowed
            // here. The caller gets no signal that nothing was sent.
            e.printStackTrace()
        }

    }



    companion object {
        /**
         * Both branches send the same powerOn code; only isPower differs. In the first branch the
         * flag is set after sending, so an exception from sendCode leaves it false. In the second
         * branch it is cleared before sending.
         */
        fun togglePower(hyndai3: Hyndai3, v: View) {
            if (!hyndai3.isPower) {
                val code = RemoteCommands.hexToDecimal(hyndai3.powerOn, "needed")
                // The last argument is the index of the first comma in the converted string, or -1
                // if it has none, as Kotlin's indexOf returns.
                RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
                hyndai3.isPower = true
            } else {
                // The flag is cleared before the code is sent. If the send throws, the fragment
                // still records the power as off.
                hyndai3.isPower = false
                val code = RemoteCommands.hexToDecimal(hyndai3.powerOn, "needed")
                RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))

            }

        }


        /**
         * The press functions that follow share one shape. Each converts its own code field with
         * hexToDecimal, using the tag "needed", and passes the result, ',', the fragment and the
         * first-comma index to sendCode.
         */
        fun pressVolumeUp(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.volumeUp, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        /**
         * This sends volumeDown, the counterpart of pressVolumeUp above, with the same conversion
         * and arguments.
         */
        fun pressVolumeDown(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.volumeDown, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }



        /**
         * pressChannelDown and pressChannelUp send only their own code fields. They keep no state
         * about the current channel.
         */
        fun pressChannelDown(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.channelDown, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressChannelUp(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.channelUp, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        /**
         * pressMenu and the menu functions after it each map one-to-one to a field of the same
         * name: menu, menuOk, menuRight, menuLeft, menuUp and menuDown.
         */
        fun pressMenu(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.menu, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressMenuOk(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.menuOk, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressMenuRight(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.menuRight, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressMenuLeft(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.menuLeft, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressMenuUp(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.menuUp, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressMenuDown(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.menuDown, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        /**
         * Both branches send the same mute code and flip mutedd. The flag is set after sending
         * when muting and cleared before sending when unmuting, the same order as togglePower.
         */
        fun toggleMute(hyndai3: Hyndai3, v: View) {
            if (!hyndai3.mutedd) {
                val code = RemoteCommands.hexToDecimal(hyndai3.mute, "needed")
                RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
                hyndai3.mutedd = true
            } else {
                hyndai3.mutedd = false
                val code = RemoteCommands.hexToDecimal(hyndai3.mute, "needed")
                RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
            }
        }

        /**
         * This sends the buttonAV field. Its own listener id is 6 in onCreateView.
         */
        fun pressButtonAv(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.buttonAV, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }


        /**
         * This sends channelList. The field and this function share a name, while the button's
         * listener id is 7.
         */
        fun pressChannelList(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.channelList, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        /**
         * The four colour functions read the green, red, yellow and blue fields. In onCreateView
         * their listener ids are 8, 9, 10 and 12 in that order.
         */
        fun pressGreen(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.green, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressRed(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.red, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressYellow(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.yellow, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressBlue(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.blue, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        /**
         * pressDigit0 to pressDigit9 send ch0 to ch9 respectively. The digit in each function name
         * matches the field suffix, not the dialpad listener id.
         */
        fun pressDigit0(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch0, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit1(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch1, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit2(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch2, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit3(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch3, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit4(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch4, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit5(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch5, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit6(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch6, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit7(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch7, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit8(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch8, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        fun pressDigit9(hyndai3: Hyndai3, v: View) {
            val code = RemoteCommands.hexToDecimal(hyndai3.ch9, "needed")
            RemoteCommandSender.sendCode(code, ',', hyndai3, code.indexOf(','))
        }

        /**
         * This starts MainActivity from the fragment's context, pushing it as a new activity
         * instead of replacing this fragment.
         */
        fun openMainActivity(hyndai3: Hyndai3, v: View) {
            hyndai3.startActivity(Intent(hyndai3.context, MainActivity::class.java))
        }

        /**
         * This swaps which panel is shown: a visible dialpad is replaced by the menu pad, and a
         * visible menu pad by the dialpad. If neither reports View.VISIBLE, both panels keep their
         * current visibility.
         */
        fun toggleDialpadMenus(hyndai3: Hyndai3, v: View) {

            if (RemoteCommands.getDialpadVisibility(hyndai3.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                // The dialpad is hidden before the menu is shown. Because the else-if is checked
                // only when the dialpad was not visible, one call never swaps twice.
                hyndai3.view.dialpad.root.visibility = View.GONE
                hyndai3.view.menus.root.visibility = View.VISIBLE

            } else if (RemoteCommands.getMenuVisibility(hyndai3.view.menus, "view.menus.root") == View.VISIBLE) {
                // This reverse swap runs only when the dialpad check above did not match.
                hyndai3.view.menus.root.visibility = View.GONE
                hyndai3.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * This has an empty body. Calling it has no effect on the fragment or the view.
         */
        fun doNothing(v:View){

        }

    }

}
