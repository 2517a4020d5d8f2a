/*
 * Shows a TV remote screen whose buttons send infrared codes, with one hex code string per button
 * held in a field. onCreateView inflates the layout binding, opens app_dbShared and wires every
 * button listener, leaving the digit keys to listenersChannel. Each listener converts its string
 * with RemoteCommands.hexToDecimal and passes the result, the fragment and the position of the
 * first comma to RemoteSender.sendToEmerson1. transmit is the sending end: it reads the vibration
 * setting from appDB, picks either the HTC compat manager or the system ConsumerIrManager, and
 * sends the pulse array built by getTransmission. The listeners read view and transmit reads
 * appDB, so onCreateView must run before any of them.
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
import app.clicklisteners.RemoteSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * All state is per instance, so a newly created fragment starts again with power assumed on and
 * mute off, whatever the TV is actually doing.
 */
class Emerson1 : Fragment() {


    /**
     * Starts true, so the first power press takes the else branch and sets it to false; after that
     * it flips on every press.
     */
    private var isPower = true


    /**
     * Set only in onCreateView; any read before that, including from listenersChannel, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Stays null until onCreateView creates it; transmit depends on it being set by then.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once in onCreateView from the stored purchase flag; the safe call leaves it null if
     * appDB is null.
     */
    private var paid: Boolean? = null

    /**
     * Starts true and no method in this class assigns it again.
     */
    private var fingerDown = true

    /**
     * Mirrors isPower for the mute button: starts false and flips on each press.
     */
    private var mutedd = false
    /**
     * Each button owns one string of comma-separated four-digit hex fields, and its listener
     * converts that string again on every press. Editing a string changes only that button; keep
     * the comma separators, because every listener looks up the first comma with indexOf.
     */
    private var powerOn: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var volumeUp: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var volumeDown: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var channelUp: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var channelDown: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var menu: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var menuOk: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0055,0015,0E44"
    private var menuRight: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var menuLeft: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var menuUp: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var menuDown: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0055,0015,0E44"
    private var mute: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var buttonAV: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0055,0015,0E44"
    private var index: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var channelList: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0055,0015,0E44"
    private var ch1: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0055,0015,0E44"
    private var ch2: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var ch3: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var ch4: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var ch5: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var ch6: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var ch7: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var ch8: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var ch9: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var ch0: String =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E45"
    private var red: String =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var green: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var blue: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var yellow: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0055,0015,0E44"


    /**
     * Used by transmit on devices that are not HTC; the context it receives is the host activity
     * from requireActivity.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        val checkedSystemService = RemoteCommands.getSystemServiceChecked(
            context, "context", Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        )
        // The safe cast yields null if the service is missing or is not a ConsumerIrManager, and
        // transmit's ?. then skips the send.
        return checkedSystemService as? ConsumerIrManager
    }

    /**
     * Builds a new compat instance on every call and starts it before returning it. A null from
     * createInstance is passed back unchanged, so the caller's ?. skips the send. Each HTC
     * transmit therefore creates and starts a fresh instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        if (instance != null) {
            instance.start()
        }
        return instance
    }


    /**
     * Turns a comma-separated list of carrier-cycle counts into durations in microseconds, one
     * entry per field and in the same order.
     */
    fun getTransmission(transmission: String, hz: Int): IntArray {
        val perSechz = 1000000
        // Integer division, so the fraction is dropped: at 38000 Hz the period is 1000000 / 38000
        // = 26 instead of about 26.3. A hz of 0 throws ArithmeticException, and any hz above
        // 1000000 gives a period of 0, so every duration becomes 0.
        val period = perSechz / hz
        // Splitting keeps empty fields: "10,,20" gives three entries, and a trailing comma adds an
        // empty last entry.
        val countArray = transmission.split(",").toTypedArray()
        val countArrayInt = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Skipped empty fields still take up a slot and stay 0, so "10,,20" at 38000 Hz yields
            // [260, 0, 520].
            if (countArray[i] == "") continue
            RemoteCommands.logDebug(
                "getTransmissionPulses:  ", countArray[i], " ", "countArrayasd"
            )
            // toInt parses decimal, so a field such as "10" counts as ten cycles, 10 × 26 = 260 µs
            // at 38000 Hz. A field with hex letters or spaces throws NumberFormatException.
            countArrayInt[i] = countArray[i].toInt() * period
        }
        return countArrayInt
    }


    /**
     * Sends code at carrier frequency hz through whichever IR manager the device supports.
     * Failures inside the try are swallowed, so the caller cannot tell whether anything was sent.
     */
    fun transmit(code: String, hz: Int) {
        // The !! sits outside the try, so if appDB is still null, or getIs_Vibrating returns null,
        // the NullPointerException reaches the caller instead of being printed.
        val gotVibration: Boolean = appDB?.getIs_Vibrating()!!


        try {
            // contains is case-sensitive here, so only a manufacturer string holding uppercase
            // "HTC" takes the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                // The activity may be null if the fragment is detached; it is passed to
                // createInstance as it is.
                consumerIrManagerCompat?.transmit(
                    hz, this.getTransmission(code, hz)
                )
            } else {
                // Retrieve IR blaster service
                val context = requireActivity()
                // requireActivity on the line above throws IllegalStateException when the fragment
                // has no activity; the catch below absorbs it and nothing is sent.
                val resultOrNull = getConsumerIRService(context)

                // The pattern is built with the same hz used for the carrier, so the durations
                // match the frequency the hardware is told to use.
                resultOrNull?.transmit(hz, this.getTransmission(code, hz))
            }
        } catch (ex: Exception) {
            // Parse errors from getTransmission, a missing activity and errors thrown by the
            // manager's transmit all end here: they are printed and then dropped.
            ex.printStackTrace()
        }
    }

    /**
     * Wires the ten digit keys of the dialpad, each sending its own code. It reads view, so it is
     * called only at the end of onCreateView after the binding exists.
     */
    fun listenersChannel() {

        // The labelled run only groups the first listener; it does not change this, so this inside
        // still refers to the fragment.
        binding_dialpad_btn1@ run {
            view.dialpad.btn1.setOnClickListener {
                val command = RemoteCommands.hexToDecimal(ch1, "needed")
                // Inside these lambdas this is the Emerson1 fragment, because setOnClickListener's
                // lambda has no receiver. indexOf gives the position of the first comma, or -1 if
                // the converted command has none.
                RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
            }
        }
        view.dialpad.btn2.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch3, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch8, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch0, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
    }


    /**
     * Builds the whole remote: creates the binding and database helper first, then attaches
     * listeners, so every handler can rely on view and appDB once a click arrives.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {


        // attachToParent is false because the fragment hands back view.root and the framework
        // attaches it to the container.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Created before any listener can fire, which is what transmit's !! on appDB relies on.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Handles Power ON and OFF
        view.power.setOnClickListener {
            // Both branches send the same powerOn code; the only difference is whether the flag
            // flips before or after the send.
            if (!isPower) {
                val command = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
                isPower = true
            } else {
                isPower = false
                val command = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
            }
        }

        // Opens MainActivity
        view.home.setOnClickListener {
            // Launches a new MainActivity on every press, using the fragment's context.
            startActivity(Intent(context, MainActivity::class.java))
        }

        view.apps.setOnClickListener { }

        // Switches between the dialpad and the menu pad
        view.dialpada.setOnClickListener {
            // Swaps the two pads on each press. If neither pad reports VISIBLE, for example both
            // GONE, neither branch matches and nothing changes.
            if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }

        // The remaining listeners all follow one pattern: convert the button's field with
        // hexToDecimal when it is clicked, then hand the result to sendToEmerson1 together with
        // the fragment and the first comma's index.
        view.channelUp.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(volumeUp, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(volumeDown, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.MenuOpen.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.menus.menuLeft.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.muteBtn.setOnClickListener {
            // Like power, both branches send the same mute code; the flag only records which state
            // the remote assumes the TV is in.
            if (!mutedd) {
                val command = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                val command = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.greenBtn.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(green, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(red, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteSender.sendToEmerson1(command, ',', this, command.indexOf(','))
        }

        // Runs last so the dialpad listeners are attached to the binding inflated above.
        listenersChannel()

        // The view returned is the binding's root, so the listeners set above belong to this
        // inflated layout.
        return view.root
    }

}
