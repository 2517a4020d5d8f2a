/*
 * Runs an infrared TV remote screen inside a fragment. It inflates the remote layout, attaches a
 * click listener to every button, and holds one hex code string per remote key. Taps reach
 * Haier4ClickDispatcher objects built with this fragment and an integer id. The companion-object
 * handlers each turn one stored hex code into decimal with RemoteCommands.hexToDecimal and pass it
 * to RemoteCommandSender.transmitHaier4. transmit and getTransmission scale a comma-separated
 * decimal count list into microsecond pulses and send it through ConsumerIrManager, or through
 * ConsumerIrManagerCompat on HTC devices. Both binding and appDB are set only in onCreateView, so
 * toggleDialpadMenus and transmit need that call first.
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

import app.clicks.DeviceClickListener
import app.clicks.Haier4ClickDispatcher
import app.clicks.RemoteCommandSender


/**
 * The companion handlers receive the fragment as a parameter instead of capturing it. That lets
 * them read and write its private fields, such as the codes and the toggle flags, from one shared
 * static place.
 */
class Haier4 : Fragment() {

    /**
     * Assigned only in onCreateView. Any earlier read, for example from toggleDialpadMenus, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainRemoteBinding
    /**
     * Filled from appDB.getproductBought() in onCreateView. It stays null until then.
     */
    private  var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity. transmit force-unwraps a value read from it,
     * so it must be set before any transmit call.
     */
    private var appDB: app_dbShared? = null

    /**
     * Each key's code is one string of comma-separated four-digit hex fields. The handlers read
     * these fields by name and never reassign them, so editing a string changes only the output of
     * the handler that reads it. The strings are converted to decimal on every press; no decimal
     * copy is cached.
     */
    private var powerOn = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3E"
    private var mute = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D9,0157,0055,0015,0E3E"
    private var buttonAV = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D9,0157,0055,0015,0E3E"
    private var ch1 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var ch2 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D9,0157,0055,0015,0E3E"
    private var ch3 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D9,0157,0055,0015,0E3E"
    private var ch4 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var ch5 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3E"
    private var ch6 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D9,0157,0055,0015,0E3E"
    private var ch7 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var ch8 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3E"
    private var ch9 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3E"
    private var ch0 = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var index = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var channelList = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3E"
    private var volumeUp = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var volumeDown = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3E"
    private var channelUp = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var channelDown = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E40"
    private var menu = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var menuOk = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var menuLeft = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var menuRight = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05DA,0157,0055,0015,0E40"
    private var menuUp = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E40"
    private var menuDown = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var red = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var green = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var blue = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var yellow = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"

    /**
     * Starts as true, so the first togglePower call takes its else branch and sets it to false.
     * Each later call flips it again.
     */
    private var isPower = true
    /**
     * Starts as false, so the first toggleMute call sends the code and then sets it to true. Each
     * later call flips it back.
     */
    private var mutedd = false
    private var fingerDown = true

    /**
     * The non-null cast throws if the system returns no IR service. transmit calls this inside its
     * try, so that failure is caught there and printed.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds a new compat instance on every call and starts it before returning. If createInstance
     * gives null, the safe call skips start and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * Turns a decimal count list into the microsecond pattern that ConsumerIrManager.transmit
     * expects, scaling every count by the length of one carrier cycle at frequency in hertz.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {

        // Integer division truncates. For example, frequency = 38000 gives 1000000 / 38000 = 26 instead of
        // 26.3, so a count of 21 becomes 546. A frequency of 0 throws ArithmeticException, and any frequency
        // above 1000000 makes period zero, which turns every pulse into 0.
        val period = 1000000 / frequency

        // Splitting keeps empty fields. For example, "5,,7" yields three entries with an empty one
        // in the middle, and a trailing comma adds one empty entry at the end.
        val countArray = transmission.split(",").toTypedArray()
        // The array has one slot per split field, all starting at 0, so the output is always as
        // long as the field count.
        val pulses = IntArray(countArray.size)

        for (j in countArray.indices) {
            // An empty field is skipped, so its slot stays 0 rather than shifting later pulses
            // forward.
            when (countArray[j]) {
                ""  ->  {}
                else -> {
                    // Logs every non-empty field before it is converted, so a long code produces
                    // one log entry per field.
                    RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[j], " ", "countArrayasd")
                    // toInt throws NumberFormatException on anything but an optional sign and
                    // digits, including padded values such as " 12". transmit evaluates this call
                    // inside its try, so the exception is caught there. A product past
                    // Int.MAX_VALUE wraps silently because Int multiplication does not check for
                    // overflow.
                    pulses[j] = countArray[j].toInt()*period
                }

            }
        }
        return pulses
    }



    /**
     * Inflates the remote layout, loads the stored purchase flag, and wires every button. Each
     * Haier4ClickDispatcher gets this fragment and an id, and across this method and
     * listenersChannel the ids 0 through 29 are each used exactly once.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = ActivityMainRemoteBinding.inflate(
            inflater,
            container,
            false
        )
         // activity may be null if the fragment is not attached. Whatever app_dbShared does with
         // that, the following force-unwrap of appDB only guards the constructor's result, not the
         // context.
         appDB = app_dbShared(activity)
         paid = appDB!!.getproductBought()

        // The ids are not in layout order: power takes 0, home 11, the menu pad 19 and then 1 to
        // 4, and the colour keys 8, 9, 10 and 12. Changing an id here changes which dispatcher
        // branch a button triggers.
        binding.power.setOnClickListener(Haier4ClickDispatcher(this, 0))
        binding.home.setOnClickListener(Haier4ClickDispatcher(this, 11))
        // This button uses DeviceClickListener, not Haier4ClickDispatcher, and gets no fragment
        // reference. Its 26 belongs to that other class and is separate from the dispatcher id 26
        // given to dialpad.btn7.
        binding.apps.setOnClickListener(DeviceClickListener(26))
        // dialpada is a separate view from the dialpad include used in listenersChannel. It gets
        // id 13.
        binding.dialpada.setOnClickListener(Haier4ClickDispatcher(this,13))
        binding.channelUp.setOnClickListener(Haier4ClickDispatcher(this,14))
        binding.channelDown.setOnClickListener(Haier4ClickDispatcher(this, 15))
        binding.volumeUp.setOnClickListener(Haier4ClickDispatcher(this,16))
        binding.volumeDown.setOnClickListener(Haier4ClickDispatcher(this,17))
        binding.MenuOpen.setOnClickListener(Haier4ClickDispatcher(this,18))


        // These buttons sit inside the menus include, which toggleDialpadMenus shows or hides
        // together with the dialpad.
        binding.menus.menuLeft.setOnClickListener(Haier4ClickDispatcher(this,19))
        binding.menus.menuRight.setOnClickListener(Haier4ClickDispatcher(this,1))
        binding.menus.menuUp.setOnClickListener(Haier4ClickDispatcher(this,2))
        binding.menus.menuDown.setOnClickListener(Haier4ClickDispatcher(this,3))
        binding.menus.menuOk.setOnClickListener(Haier4ClickDispatcher(this,4))


        binding.muteBtn.setOnClickListener(Haier4ClickDispatcher(this,5))
        binding.buttonAv.setOnClickListener(Haier4ClickDispatcher(this,6))
        binding.channelList.setOnClickListener(Haier4ClickDispatcher(this,7))


        binding.greenBtn.setOnClickListener(Haier4ClickDispatcher(this,8))
        binding.redBtn.setOnClickListener(Haier4ClickDispatcher(this,9))
        binding.yellowBtn.setOnClickListener(Haier4ClickDispatcher(this,10))
        binding.blueBtn.setOnClickListener(Haier4ClickDispatcher(this,12))

        // Digit wiring is kept in its own method. It must run after binding is assigned above,
        // because it dereferences binding.dialpad.
        listenersChannel()

        // The inflated root is returned as the fragment's view. The dispatchers keep a reference
        // to this fragment for as long as the view's listeners exist.
        return binding.root
    }

    /**
     * Wires the ten digit keys in the order btn1 to btn9 and then btn0. As a result, ids 20 to 28
     * go to digits 1 to 9, and the last id, 29, goes to btn0.
     */
    fun listenersChannel() {

        binding.dialpad.btn1.setOnClickListener(Haier4ClickDispatcher(this,20))
        binding.dialpad.btn2.setOnClickListener(Haier4ClickDispatcher(this,21))
        binding.dialpad.btn3.setOnClickListener(Haier4ClickDispatcher(this,22))
        binding.dialpad.btn4.setOnClickListener(Haier4ClickDispatcher(this,23))
        binding.dialpad.btn5.setOnClickListener(Haier4ClickDispatcher(this,24))
        binding.dialpad.btn6.setOnClickListener(Haier4ClickDispatcher(this,25))
        binding.dialpad.btn7.setOnClickListener(Haier4ClickDispatcher(this,26))
        binding.dialpad.btn8.setOnClickListener(Haier4ClickDispatcher(this,27))
        binding.dialpad.btn9.setOnClickListener(Haier4ClickDispatcher(this,28))
        binding.dialpad.btn0.setOnClickListener(Haier4ClickDispatcher(this,29))



    }
    /**
     * frequency serves as the carrier frequency in hertz, both for the transmit call and as the divisor in
     * getTransmission. code must already be in decimal.
     */
    fun transmit(code: String, frequency: Int) {
        // run only executes the block in place. It adds no scope or thread change, so the transmit
        // happens on the caller's thread.
        run {
            // This line sits outside the try. If appDB is still null, or getIs_Vibrating yields
            // null, the force-unwrap throws NullPointerException to the caller instead of being
            // caught and printed.
            val isVibrating = appDB?.getIs_Vibrating()!!
            try {
                // The manufacturer check ignores case, so "htc" and "HTC" both take the compat
                // path. Every other maker uses the platform service.
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    // A fresh compat instance is created and started on each press. If it comes
                    // back null, the safe call skips the transmit without any error.
                    val consumerIRManagerCompat = getConsumerIrManagerCompat(activity)
                    consumerIRManagerCompat?.transmit(frequency, getTransmission(code, frequency))
                } else {
                    // requireActivity throws IllegalStateException when the fragment is detached.
                    // Because it is inside the try, that exception is caught below like any
                    // transmit failure.
                    val consumerIRService = getConsumerIRService(requireActivity())
                    // getTransmission runs as an argument here, so its ArithmeticException or
                    // NumberFormatException also lands in this try.
                    consumerIRService?.transmit(frequency, getTransmission(code, frequency))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every send handler follows the same steps. It reads the fragment's hex code, converts it
     * with RemoteCommands.hexToDecimal, and passes the result, the ',' separator, the fragment and
     * substringAfter of the result to RemoteCommandSender.transmitHaier4. The view argument is not
     * used.
     */
    companion object {
        @JvmStatic
        public fun sendRed(haier4: Haier4, view: View) {
            // substringAfter(',') drops everything up to and including the first comma. For
            // example, "1,2,3" becomes "2,3". If there is no comma, it returns the whole string.
            // The full converted string and this shortened copy are both passed on.
            val s = RemoteCommands.hexToDecimal(haier4.red, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


        @JvmStatic
        public fun sendGreen(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading green instead.
            val s = RemoteCommands.hexToDecimal(haier4.green, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


        @JvmStatic
        public fun sendBlue(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading blue instead.
            val s = RemoteCommands.hexToDecimal(haier4.blue, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


        @JvmStatic
        public fun sendYellow(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading yellow instead.
            val s = RemoteCommands.hexToDecimal(haier4.yellow, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


        @JvmStatic
        public fun sendChannelList(haier4: Haier4, view: View) {
            // Reads channelList. This is the code string bound, through the dispatcher, to the
            // channelList button with id 7.
            val s = RemoteCommands.hexToDecimal(haier4.channelList, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


        @JvmStatic
        public fun toggleMute(haier4: Haier4, view: View) {
            // The mute code is sent whichever way the flag points; only mutedd changes. Trace:
            // mutedd is false, so it sends, then becomes true. On the next press it becomes false,
            // then sends.
            when (haier4.mutedd) {
                false -> {
                    val s = RemoteCommands.hexToDecimal(haier4.mute, "needed")
                    RemoteCommandSender.transmitHaier4(
                        s,
                        ',',
                        haier4,
                        s.substringAfter(',')
                    )
                    // The flag is set after the send on this branch, so it flips even if the send
                    // failed quietly in transmit.
                    haier4.mutedd = true

                }
                else -> {
                    // On this branch the flag is cleared before the send. The only difference from
                    // the other branch is this order.
                    haier4.mutedd = false
                    val s = RemoteCommands.hexToDecimal(haier4.mute, "needed")
                    RemoteCommandSender.transmitHaier4(
                        s,
                        ',',
                        haier4,
                        s.substringAfter(',')
                    )

                }
            }

        }


        @JvmStatic
        public fun sendButtonAv(haier4: Haier4, view: View) {

            // Reads buttonAV. Only the field spelling differs from the buttonAv view name in
            // onCreateView.
            val s = RemoteCommands.hexToDecimal(haier4.buttonAV, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


        @JvmStatic
        public fun togglePower(haier4: Haier4, view: View) {
            // powerOn is sent on both branches, so each press sends the same code and only isPower
            // flips. Because isPower starts true, the first press goes to the else branch and
            // leaves isPower false.
            when (haier4.isPower) {
                false -> {
                    val s = RemoteCommands.hexToDecimal(haier4.powerOn, "needed")
                    RemoteCommandSender.transmitHaier4(
                        s,
                        ',',
                        haier4,
                        s.substringAfter(',')
                    )
                    // Set after sending. A press from the false state always ends with isPower
                    // true.
                    haier4.isPower = true
                }
                else -> {
                    // Cleared before sending. This mirrors the mute toggle's order.
                    haier4.isPower = false
                    val s = RemoteCommands.hexToDecimal(haier4.powerOn, "needed")
                    RemoteCommandSender.transmitHaier4(
                        s,
                        ',',
                        haier4,
                        s.substringAfter(',')
                    )

                }
            }



        }


        @JvmStatic
        public fun toggleDialpadMenus(haier4: Haier4, view: View) {

            // The dialpad is checked first. If both panels are visible, only the dialpad is
            // hidden. If neither is visible, neither branch matches and nothing changes.
            when {
                // The result of getDialpadVisibility is compared with View.VISIBLE. INVISIBLE and
                // GONE both fall through to the menus check.
                RemoteCommands.getDialpadVisibility(haier4.binding.dialpad, "view.dialpad.root") == View.VISIBLE -> {
                    // GONE, not INVISIBLE, so the hidden panel gives up its layout space to the
                    // panel being shown.
                    haier4.binding.dialpad.root.visibility = View.GONE
                    haier4.binding.menus.root.visibility = View.VISIBLE
                }
                RemoteCommands.getMenuVisibility(
                    haier4.binding.menus,
                    "view.menus.root"
                ) == View.VISIBLE -> {
                    // This reverses the first branch, so repeated calls swap the two panels back
                    // and forth.
                    haier4.binding.menus.root.visibility = View.GONE
                    haier4.binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }


        @JvmStatic
        public fun openMainActivity(haier4: Haier4, view: View) {
            // haier4.context is null once the fragment is detached, and Fragment.startActivity
            // throws IllegalStateException when there is no host. This handler should run only
            // while the fragment is attached.
            haier4.startActivity(Intent(haier4.context, MainActivity::class.java))
        }


            @JvmStatic
        public fun sendMenu(haier4: Haier4, view: View) {
            // Reads menu. This is the code string for the MenuOpen button, which gets dispatcher
            // id 18.
            val s = RemoteCommands.hexToDecimal(haier4.menu, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendVolumeUp(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading volumeUp. Each press sends one code; nothing here
            // repeats it for held buttons.
            val s = RemoteCommands.hexToDecimal(haier4.volumeUp, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannelUp(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading channelUp.
            val s = RemoteCommands.hexToDecimal(haier4.channelUp, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannelDown(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading channelDown.
            val s = RemoteCommands.hexToDecimal(haier4.channelDown, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendVolumeDown(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading volumeDown.
            val s = RemoteCommands.hexToDecimal(haier4.volumeDown, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendMenuLeft(haier4: Haier4, view: View) {
            // Reads menuLeft. This handler and the next four serve the buttons inside the menus
            // include, which is visible only when toggleDialpadMenus has shown it.
            val s = RemoteCommands.hexToDecimal(haier4.menuLeft, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendMenuRight(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading menuRight.
            val s = RemoteCommands.hexToDecimal(haier4.menuRight, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendMenuUp(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading menuUp.
            val s = RemoteCommands.hexToDecimal(haier4.menuUp, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendMenuDown(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading menuDown.
            val s = RemoteCommands.hexToDecimal(haier4.menuDown, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            // Click handler that does nothing.
       @JvmStatic
         public fun doNothing(view: View?) {
        }


            @JvmStatic
        public fun sendMenuOk(haier4: Haier4, view: View) {
            // Same steps as sendRed, reading menuOk.
            val s = RemoteCommands.hexToDecimal(haier4.menuOk, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel1(haier4: Haier4, view: View) {
            // The ten digit handlers differ only in the field they read: sendChannelN reads chN,
            // and sendChannel0 reads ch0.
            val s = RemoteCommands.hexToDecimal(haier4.ch1, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel2(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch2.
            val s = RemoteCommands.hexToDecimal(haier4.ch2, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel3(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch3.
            val s = RemoteCommands.hexToDecimal(haier4.ch3, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel4(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch4.
            val s = RemoteCommands.hexToDecimal(haier4.ch4, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel5(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch5.
            val s = RemoteCommands.hexToDecimal(haier4.ch5, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel6(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch6.
            val s = RemoteCommands.hexToDecimal(haier4.ch6, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel7(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch7.
            val s = RemoteCommands.hexToDecimal(haier4.ch7, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel8(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch8.
            val s = RemoteCommands.hexToDecimal(haier4.ch8, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel9(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch9.
            val s = RemoteCommands.hexToDecimal(haier4.ch9, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


            @JvmStatic
        public fun sendChannel0(haier4: Haier4, view: View) {
            // Same steps as sendChannel1, reading ch0. The digit buttons live in the dialpad
            // include, so they are reachable only while toggleDialpadMenus leaves the dialpad
            // visible.
            val s = RemoteCommands.hexToDecimal(haier4.ch0, "needed")
            RemoteCommandSender.transmitHaier4(
                s,
                ',',
                haier4,
                s.substringAfter(',')
            )
        }


    }

}
