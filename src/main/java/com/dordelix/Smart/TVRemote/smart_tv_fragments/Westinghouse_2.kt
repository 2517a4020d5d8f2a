/*
 * Remote-control screen that turns stored infrared key codes into button presses for one TV
 * layout. onCreateView inflates the shared remote layout and reads the purchase flag from
 * app_dbShared. It then attaches a click listener to each key. Each listener converts its field's
 * code string with RemoteCommands.hexToDecimal and hands the result to ViewHelper.send along with
 * this fragment. transmit takes a comma-separated pattern string and a carrier frequency, builds
 * the timing array with getTransmission, and sends it through the HTC compat manager or the
 * platform ConsumerIrManager. The binding and appDB are only set in onCreateView, so
 * listenersChannel and transmit depend on that having run first.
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
import clicks.ViewHelper
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * The toggle flags isPower and mutedd live only as long as this fragment instance. They are not
 * written to savedInstanceState, so recreating the fragment resets them to their initial values.
 */
class Westinghouse_2 : Fragment() {


    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     * listenersChannel and every click handler dereference it.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Each key string is a comma-separated list of four-digit hex words. Before sending, it goes
     * through RemoteCommands.hexToDecimal with the "needed" argument, and the result is passed to
     * ViewHelper. Keep the comma separators and the word count intact when editing a string.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var mute = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var buttonAV = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E47"
    private var ch1 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var ch2 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E47"
    private var ch3 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0056,0015,0E48"
    private var ch4 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var ch5 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E47"
    private var ch6 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var ch7 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E47"
    private var ch8 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var ch9 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var ch0 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E47"
    private var index = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E47"
    /**
     * channelList holds the same string as buttonAV, but each is a separate field, so editing one
     * does not change the other.
     */
    private var channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E47"
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var volumeDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0056,0015,0E48"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0056,0015,0E48"
    private var menu =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FA,0156,0056,0015,0E47"
    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FA,0156,0056,0015,0E48"
    private var menuRight =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0056,0015,0E48"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FB,0156,0056,0015,0E48"

    /**
     * The colour keys begin with different leading words and are shorter than the keys above, and
     * blue is shorter still. They still go through the same hexToDecimal and ViewHelper.send path,
     * so the comma-separated layout must be kept.
     */
    private var red =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var green =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"

    private var blue =
        "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"

    private var yellow =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    /**
     * Starts as true, so the first power press takes the else branch and sets it to false. Each
     * later press flips it again.
     */
    private var isPower: Boolean = true
    /**
     * Stays null until onCreateView fills it from getproductBought.
     */
    private var paid: Boolean? = null
    /**
     * The safe cast returns null when the lookup yields null, so the ?. at the call site skips
     * the send on a device without an IR service.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {

        return RemoteCommands.getSystemServiceChecked(context,"context",Context.CONSUMER_IR_SERVICE,"null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager

    }
    /**
     * Returns null when createInstance yields no instance, and start is only called on a non-null
     * result. A new instance is created and started on every call, so each HTC send in transmit
     * uses a fresh one.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat

    }
    /**
     * Turns a comma-separated string of decimal cycle counts into an IntArray of durations. Each
     * entry is multiplied by the whole number of microseconds in one carrier period. The result
     * has exactly as many slots as the string has comma-separated parts.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division drops the remainder. At 38000 Hz, 1000000 / 38000 gives 26, so an entry
        // of 10 becomes 260. A frequency of 0 throws ArithmeticException, which transmit's catch
        // absorbs.
        val multiplier = 1000000 / frequency
        // A trailing comma yields an extra empty part. For example, "10,20," at 38000 Hz becomes
        // [260, 520, 0], because the empty slot is skipped below and keeps the IntArray default of
        // 0.
        val array: Array<String> = transmission.split(",").toTypedArray()
        val count: Int = array.size
        val pattern = IntArray(count)
        for (i in 0 until count) {
            if (array[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", array[i]," ","countArrayasd")
                // toInt parses base-10 only. An entry with letters or spaces, such as a raw hex
                // word, throws NumberFormatException. Inside transmit that is caught, and no
                // pattern is sent.
                pattern[i] = array[i].toInt() * multiplier
            }
        }
        return pattern
    }

    private var fingerDown = true
    /**
     * Assigned only in onCreateView. transmit applies !! to a call through it outside its try
     * block, so transmit must not run before the view is created.
     */
    private var appDB:app_dbShared?=null




    /**
     * Binds the ten digit keys of the dialpad include to the ch0–ch9 codes. It reads the binding,
     * so it has to run after onCreateView has inflated it, which is why onCreateView calls it
     * last.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch1, "needed")
            // Every listener in this class builds its send call this way: the converted string,
            // ',' as separator, this fragment, and the position of the first comma. If the
            // converted string has no comma, indexOf returns -1.
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }

        view.dialpad.btn2.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch2, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch3, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }

        view.dialpad.btn4.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch4, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch5, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch6, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch7, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch8, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch9, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(ch0, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would try to add the same view twice.
        view= ActivityMainRemoteBinding.inflate(inflater,container,false)
        appDB= app_dbShared(activity)
        // appDB was assigned on the line above, so the !! cannot see null here.
        paid= appDB!!.getproductBought()
        view.power.setOnClickListener {
            // the same code is sent for both states; only the flag is toggled
            if (!isPower) {
                val data = RemoteCommands.hexToDecimal(powerOn, "needed")
                ViewHelper.send(data, ',', this, data.indexOf(','))
                isPower = true
            } else {
                isPower = false
                val data = RemoteCommands.hexToDecimal(powerOn, "needed")
                ViewHelper.send(data, ',', this, data.indexOf(','))
            }
        }
        view.home.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        // Swaps which panel is shown, the dialpad or the menus include. If the dialpad is visible
        // it wins the first branch, so with both visible only the dialpad hides. With neither
        // visible, the when matches no branch and nothing changes.
        view.dialpada.setOnClickListener {
            when {
                view.dialpad.root.visibility == View.VISIBLE -> {
                    view.dialpad.root.visibility = View.GONE
                    view.menus.root.visibility = View.VISIBLE
                }
                view.menus.root.visibility == View.VISIBLE -> {
                    view.menus.root.visibility = View.GONE
                    view.dialpad.root.visibility = View.VISIBLE}
            }
        }
        view.channelUp.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(channelUp, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(channelDown, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(volumeUp, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(volumeDown, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        // The top-level MenuOpen button sends the menu code, while the arrow and OK keys live
        // inside the menus include. Those arrow and OK keys only respond while that panel is
        // visible.
        view.MenuOpen.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(menu, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.menus.menuLeft.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(menuLeft, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(menuRight, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(menuUp, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(menuDown, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(menuOk, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.muteBtn.setOnClickListener {
            // mutedd starts false, so the first press takes this branch and sets it to true. As
            // with power, both branches send the same mute string, and only the flag differs.
            if(!mutedd){
                val data = RemoteCommands.hexToDecimal(mute, "needed")
                ViewHelper.send(data, ',', this, data.indexOf(','))
                mutedd = true
            }else{

                mutedd = false
                val data = RemoteCommands.hexToDecimal(mute, "needed")
                ViewHelper.send(data, ',', this, data.indexOf(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(buttonAV, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(channelList, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        // The colour buttons are wired in the order green, red, yellow, blue, each to the field of
        // the same name. No flag is kept for them, so repeated presses send the same code each
        // time.
        view.greenBtn.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(green, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }

        view.redBtn.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(red, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }

        view.yellowBtn.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(yellow, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val data = RemoteCommands.hexToDecimal(blue, "needed")
            ViewHelper.send(data, ',', this, data.indexOf(','))
        }
        // Called after all other listeners so that the dialpad include in the freshly inflated
        // binding is wired before the root is returned.
        listenersChannel()

        // Returns the binding's root rather than a separately inflated view, so the listeners
        // attached above are the ones on screen.
        return view.root
    }

    /**
     * Declared after onCreateView, but it is a property initializer, so it is already false when
     * any click listener first reads it.
     */
    private var mutedd: Boolean = false

    /**
     * Sends an IR pattern through the HTC compat API or the platform IR service.
     */
    fun transmit(transmissionData: String, IR_HZ: Int) {
        // The ?. yields null when appDB is unset, and the !! then throws NullPointerException.
        // This line sits before the try, so that exception reaches the caller.
        if (appDB?.getIs_Vibrating()!!) {
        }
        try {
            // The manufacturer check is case-insensitive, so "htc" and "HTC" both choose the
            // compat path. Every other manufacturer uses the platform IR service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null if the fragment is detached. The compat factory accepts a
                // nullable Context, and a null result skips the send through ?.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(
                    IR_HZ,
                    getTransmission(transmissionData, IR_HZ)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // That exception is inside the try, so it is caught below and nothing is sent.
                val consumerIrManager = getConsumerIRService(requireActivity())
                // The pattern is built only when the service lookup returned non-null, because ?.
                // skips both the transmit call and its argument evaluation.
                consumerIrManager?.transmit(IR_HZ, getTransmission(transmissionData, IR_HZ))

            }
        } catch (ex: java.lang.Exception) {
            // The exception is only printed, and the method returns normally. A caller therefore
            // cannot tell a failed send from a successful one.
            ex.printStackTrace()
        }

    }
}
