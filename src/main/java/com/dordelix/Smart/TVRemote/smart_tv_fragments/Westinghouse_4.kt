/*
 * Runs a Westinghouse infrared remote screen as a Fragment. onCreateView inflates the remote
 * layout, reads the purchase flag from app_dbShared and gives each button a
 * Westinghouse4ClickListener that carries an integer selecting its action. The companion-object
 * functions are those actions. Each takes the fragment, runs one of its private command strings
 * through RemoteCommands.hexToDecimal, and hands the result, plus the text after its first comma,
 * to ViewHelper.transmitWestinghouse4. transmit turns a comma-separated count list into
 * microsecond durations with getTransmission and sends them through either the HTC compat manager
 * or the platform ConsumerIrManager. The binding, appDB and the isPower and mutedd flags are
 * shared state, so onCreateView must run before any click handler or transmit call.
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
import app.clicks.StaticClickListener
import clicks.ViewHelper
import app.clicks.Westinghouse4ClickListener
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Keeps its command strings private. The companion functions can still read them because a
 * companion object shares the class's private scope, which is why each of them takes the fragment
 * as a parameter.
 */
class Westinghouse_4 : Fragment() {
    /**
     * Created in onCreateView from the host activity and null until then; the non-null assertion
     * in transmit throws if transmit is called earlier.
     */
    private var appDB: app_dbShared? = null
    /**
     * Purchase state, read once in onCreateView through getproductBought; the !! there relies on
     * appDB having been built on the line before.
     */
    private var paid : Boolean? = null
    /**
     * Each command string is a comma-separated list of four-digit hex fields. The companion
     * functions never send one directly: they first pass it through RemoteCommands.hexToDecimal,
     * so a new command only needs a field here and a companion function built like the others.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0016,05F9"
    private var mute = "0000,006D,0022,0002,0155,00AC,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F6,0155,0055,0016,05F6"
    private var buttonAV = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var ch1 = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0016,0E41"
    private var ch2 = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F8,0155,0055,0016,05F8"
    private var ch3 = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,05F3,0156,0055,0016,05F3"
    private var ch4 = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0157,0055,0015,05F7"
    private var ch5 = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F5,0156,0055,0015,05F5"
    private var ch6 = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var ch7 = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0054,0016,05F8"
    private var ch8 = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var ch9 = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F4,0156,0055,0015,05F4"
    private var ch0 = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,05F7"
    private var index = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var volumeUp = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0015,0E47"
    private var volumeDown = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E51"
    private var channelUp = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E46"
    private var channelDown = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E45"
    private var menu = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0016,0E44"
    private var menuOk = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F5,0155,0054,0016,0E3D"
    private var menuLeft = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0015,05F6,0155,0055,0016,05F6"
    private var menuRight = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F5,0155,0055,0016,05F5"
    private var menuUp = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F4,0155,0055,0016,05F4"
    private var menuDown = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F6,0155,0055,0016,05F6"
    private var red = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var green = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"
    private var blue = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"
    private var yellow = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"
    /**
     * Starts true, so the first power press takes the else branch in togglePower and sets it
     * false. The flag counts presses; it is never read back from the set.
     */
    private var isPower = true
    /**
     * Starts false. toggleMute flips it on every press and sends the same mute code either way.
     */
    private var mutedd = false
    private var fingerDown = true
    /**
     * Looks up the platform IR service on each call. The cast is to a non-null type, so if
     * getSystemService yields null the cast throws; transmit calls this inside its try block,
     * which catches that and prints the stack trace.
     */
    fun getConsumerIRService (context: Context) : ConsumerIrManager {
        val c = context.getSystemService (Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
        return c
    }
    /**
     * Builds the HTC compat manager and calls start on it before returning it. A null result is
     * passed back unchanged so transmit can skip sending; transmit calls this on every HTC
     * transmission rather than keeping one instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val c = ConsumerIrManagerCompat.createInstance (context)
        if (c != null) {
            c.start ()
        }
        return c
    }
    /**
     * Binding for the remote layout, set in onCreateView. listenersChannel and toggleDialpad read
     * it, so calling either before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var view : ActivityMainRemoteBinding
    /**
     * Converts a comma-separated list of cycle counts into durations by multiplying each count by
     * the carrier period in microseconds. The period uses integer division, so 38000 Hz gives
     * 1000000/38000 = 26, not 26.3. A frequency of 0 throws ArithmeticException, and one above
     * 1000000 gives a period of 0 and an all-zero pattern. Example: "10,,20" at 40000 Hz gives
     * period 25 and the array [250, 0, 500].
     */
    fun getTransmission (transmission : String, frequency : Int): IntArray {
        val period = 1000000/frequency
        val countArray = transmission.split(",").toTypedArray()
        val pattern = IntArray (countArray.size)
        for (i in countArray.indices) {
            // An empty field leaves its slot at the IntArray default of 0 instead of removing it,
            // so the output always has one entry per comma-separated field.
            if (countArray[i].isEmpty())
                continue
            // run only groups the log call and the assignment and does not change control flow;
            // the debug log fires once per non-empty field.
            run {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")

                // toInt parses base 10, so the fields must already be decimal; a field containing
                // hex letters throws NumberFormatException, which reaches the catch in transmit.
                // Large counts multiplied by the period can overflow Int without any error.
                pattern[i] =
                    countArray[i].toInt() * period
            }
        }
        return pattern
    }
    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate (inflater,container,false)
        // appDB is created here from the host activity before anything reads it; both paid and
        // transmit depend on it.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()
        // Each Westinghouse4ClickListener gets this fragment and an integer that selects its
        // action. Across this method and listenersChannel, the integers 0 to 29 are each used
        // exactly once with this listener, so a new button needs a fresh number that the listener
        // handles.
        view.power.setOnClickListener (Westinghouse4ClickListener(this, 0) ) //POWER
        view.home.setOnClickListener (Westinghouse4ClickListener(this, 11) ) //HOME
        // The apps button uses StaticClickListener instead, so its 25 belongs to a separate
        // numbering from the dial-pad key that is also given 25 in listenersChannel.
        view.apps.setOnClickListener (StaticClickListener(25) ) //APPS
        view.dialpada.setOnClickListener (Westinghouse4ClickListener(this, 13) ) //DIALPAD
        view.channelUp.setOnClickListener (Westinghouse4ClickListener(this, 14) )
        view.channelDown.setOnClickListener (Westinghouse4ClickListener(this, 15) )
        view.volumeUp.setOnClickListener (Westinghouse4ClickListener(this, 16) )
        view.volumeDown.setOnClickListener (Westinghouse4ClickListener(this, 17) )
        view.MenuOpen.setOnClickListener (Westinghouse4ClickListener(this, 18) )
        // menus and dialpad are nested bindings inside the same layout; their buttons are reached
        // through view.menus here and through view.dialpad in listenersChannel.
        view.menus.menuLeft.setOnClickListener (Westinghouse4ClickListener(this, 19) )
        view.menus.menuRight.setOnClickListener (Westinghouse4ClickListener(this, 1) )
        view.menus.menuUp.setOnClickListener (Westinghouse4ClickListener(this, 2) )
        view.menus.menuDown.setOnClickListener (Westinghouse4ClickListener(this, 3) )
        view.menus.menuOk.setOnClickListener (Westinghouse4ClickListener(this, 4) )
        view.muteBtn.setOnClickListener (Westinghouse4ClickListener(this, 5) )
        view.buttonAv.setOnClickListener (Westinghouse4ClickListener(this, 6) )
        view.channelList.setOnClickListener (Westinghouse4ClickListener(this,  7) )
        view.greenBtn.setOnClickListener (Westinghouse4ClickListener(this, 8) )
        view.redBtn.setOnClickListener (Westinghouse4ClickListener(this, 9) )
        view.yellowBtn.setOnClickListener (Westinghouse4ClickListener(this, 10) )
        view.blueBtn.setOnClickListener (Westinghouse4ClickListener(this, 12) )
        // Wires the dial-pad digits; it has to come after the binding is assigned above.
        listenersChannel()
        return view.root
    }
    companion object {
        /**
         * Converts buttonAV with RemoteCommands.hexToDecimal, then passes the converted text and
         * everything after its first comma to ViewHelper.transmitWestinghouse4. substringAfter
         * returns the whole string when there is no comma, so a code without commas would be
         * passed unchanged in both arguments. The send functions below follow the same two steps
         * and differ only in the field they read.
         */
        fun sendButtonAv(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.buttonAV,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        /**
         * Same steps as sendButtonAv, using the red field; the four colour codes are shorter
         * strings than the rest but take the same conversion path.
         */
        fun sendRed(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.red,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun ignoreClick(view: View) {}

        /**
         * Reads menuLeft when called, so a change to that field takes effect on the next press.
         */
        fun sendMenuLeft(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.menuLeft,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        /**
         * Starts MainActivity using the fragment's context; nothing is transmitted.
         */
        fun openMainActivity(westinghouse: Westinghouse_4, view: View) {
            westinghouse.startActivity(Intent(westinghouse.context, MainActivity::class.java))
        }

        /**
         * Sends channelList through the same conversion and transmit call as every other key.
         */
        fun sendChannelList(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.channelList,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        /**
         * Reads channelDown when called and touches no fragment state, so repeated presses send
         * the same code each time.
         */
        fun sendChannelDown(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.channelDown,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh2(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch2,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        /**
         * Both branches send powerOn with the same two calls; they differ only in the new value of
         * isPower and in when it is set. In the first branch the flag is set after sending, so an
         * exception from transmitWestinghouse4 would leave it false. In the else branch it is set
         * before sending, so it changes even then. Starting from true, successive presses give
         * false, true, false.
         */
        fun togglePower(westinghouse: Westinghouse_4, view: View) {
            if (!westinghouse.isPower) {
                val hex = RemoteCommands.hexToDecimal(westinghouse.powerOn,"needed")
                ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
                westinghouse.isPower = true
            } else {
                westinghouse.isPower = false
                val hex = RemoteCommands.hexToDecimal(westinghouse.powerOn,"needed")
                ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
            }
        }

        fun sendCh9(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch9,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh7(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch7,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendChannelUp(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.channelUp,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendMenuDown(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.menuDown,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        /**
         * Sends volumeDown; like the other volume and channel keys it keeps no count of presses.
         */
        fun sendVolumeDown(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.volumeDown,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh5(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch5,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh3(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch3,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh6(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch6,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendVolumeUp(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.volumeUp,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh0(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch0,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh1(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch1,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendYellow(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.yellow,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendMenuRight(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.menuRight,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendMenu(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.menu,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh8(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch8,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendCh4(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.ch4,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        fun sendMenuUp(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.menuUp,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        /**
         * blue is the shortest of the colour strings, but it goes through the same conversion and
         * call as every other key.
         */
        fun sendBlue(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.blue,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        /**
         * Works like togglePower, using mute and mutedd. Starting from false, the first press
         * sends and then sets true; the second sets false and then sends the same mute code.
         */
        fun toggleMute(westinghouse: Westinghouse_4, view: View) {
            if (!westinghouse.mutedd) {
                val hex = RemoteCommands.hexToDecimal(westinghouse.mute,"needed")
                ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
                westinghouse.mutedd = true
            } else {
                westinghouse.mutedd = false
                val hex = RemoteCommands.hexToDecimal(westinghouse.mute,"needed")
                ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
            }
        }

        fun sendGreen(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.green,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }

        /**
         * Swaps which of the two panels is shown. If the dial pad is visible, it is hidden and the
         * menu is shown; otherwise, if the menu is visible, the reverse happens. If neither
         * reports VISIBLE, for example when both are GONE, nothing changes, so the toggle only
         * works when exactly one panel starts out visible.
         */
        fun toggleDialpad(westinghouse: Westinghouse_4, view: View) {
            if (RemoteCommands.getDialpadVisibility(westinghouse.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                westinghouse.view.dialpad.root.visibility = View.GONE
                westinghouse.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(westinghouse.view.menus, "view.menus.root") == View.VISIBLE) {
                westinghouse.view.menus.root.visibility = View.GONE
                westinghouse.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Sends menuOk; like the other navigation functions it touches no flags.
         */
        fun sendMenuOk(westinghouse: Westinghouse_4, view: View) {
            val hex = RemoteCommands.hexToDecimal(westinghouse.menuOk,"needed")
            ViewHelper.transmitWestinghouse4(hex, ',', westinghouse, hex.substringAfter(','))
        }


    }
    /**
     * Assigns action numbers 20 to 29 to dial-pad keys 1 to 9 and then 0, so key 0 gets 29, not
     * 20. It reads view, so it may only run after the binding is inflated.
     */
    fun listenersChannel () {
        view.dialpad.btn1.setOnClickListener (Westinghouse4ClickListener(this, 20) )
        view.dialpad.btn2.setOnClickListener (Westinghouse4ClickListener(this, 21) )
        view.dialpad.btn3.setOnClickListener (Westinghouse4ClickListener(this, 22) )
        view.dialpad.btn4.setOnClickListener (Westinghouse4ClickListener(this, 23) )
        view.dialpad.btn5.setOnClickListener (Westinghouse4ClickListener(this, 24) )
        view.dialpad.btn6.setOnClickListener (Westinghouse4ClickListener(this, 25) )
        view.dialpad.btn7.setOnClickListener (Westinghouse4ClickListener(this, 26) )
        view.dialpad.btn8.setOnClickListener (Westinghouse4ClickListener(this, 27) )
        view.dialpad.btn9.setOnClickListener (Westinghouse4ClickListener(this, 28) )
        view.dialpad.btn0.setOnClickListener (Westinghouse4ClickListener(this, 29) )
    }

    /**
     * Sends one code through the device's IR hardware. HTC devices, matched on Build.MANUFACTURER
     * without regard to case, use the compat manager obtained from activity; all others use
     * ConsumerIrManager from requireActivity. Both paths build the pattern with getTransmission at
     * the same frequency. Any exception inside the try, such as a bad field in code, is printed
     * and not rethrown, so the press sends nothing.
     */
    fun transmit (code : String, frequency : Int) {
        // This check sits outside the try. If appDB is still null, or getIs_Vibrating yields null,
        // the !! throws NullPointerException to the caller instead of being caught.
        if (appDB?.getIs_Vibrating()!!) {
        }
        try {
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val irCompat = getConsumerIrManagerCompat (activity)
                // When createInstance returns null, the send is skipped without any error or log.
                if (irCompat != null) {
                    irCompat.transmit (frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached;
                // the catch below handles it.
                val irManager = getConsumerIRService (requireActivity())
                irManager.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // The exception is only printed; callers get no signal that sending failed.
            e.printStackTrace()
        }
    }

}
