/*
 * Shows the remote-control layout for one TV model and sends the button's infrared pattern when it
 * is pressed. onCreateView inflates the binding, opens app_dbShared and reads the purchase flag
 * from it. It then attaches a GoldstarClickListener carrying this fragment and an integer id to
 * almost every button. The companion object holds one handler per button, and each takes the
 * fragment explicitly. Most handlers convert one stored pattern string with
 * RemoteCommands.hexToDecimal and pass the result to RemoteCommandSender.transmitGoldstar1.
 * transmit turns a comma-separated count string into durations and sends them through the HTC
 * compat manager or the platform ConsumerIrManager. The binding, appDB and the mute and power
 * flags are shared state, so onCreateView must run before any handler or transmit uses them.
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
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands
import app.clicks.DeviceClickListener
import app.clicks.GoldstarClickListener
import app.clicks.RemoteCommandSender

/**
 * The fragment keeps no saved-instance state, so the binding, the database handle and both toggle
 * flags are rebuilt or reset each time the fragment is recreated.
 */
class Goldstar1 : Fragment() {

    /**
     * Set only in onCreateView. The companion handlers reach the layout through goldstar.view, so
     * any of them running before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Stays null until onCreateView assigns it. transmit dereferences it with !!, which makes
     * onCreateView a precondition for sending.
     */
    private var appDB: app_dbShared? = null
    /**
     * Null until onCreateView copies getproductBought() into it. It is read once per view creation
     * and not refreshed afterwards.
     */
    private var paid: Boolean? = null
    /**
     * Local guess of the mute state that only onMuteClick flips. It starts false and counts
     * presses in this instance only, with nothing read back from the TV.
     */
    private var mutedd: Boolean = false
    /**
     * Local power guess that onPowerClick flips. It starts true, so the first press takes the
     * branch that sets it false.
     */
    private var isPower: Boolean = true

    // Main Buttons
    private val powerOn = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    /**
     * These pattern strings are vals and are read only through the companion handlers, which
     * convert them again on every press rather than caching the result.
     */
    private val volumeUp = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0055,0015,0E40"
    private val volumeDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E3F"
    private val channelUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    private val channelDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E3F"
    private val menu = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EA,0155,0055,0015,0E3F"
    private val menuOk = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0154,0056,0015,0E40"
    private val menuRight = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    private val menuLeft = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0055,0015,0E40"
    private val menuUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    private val menuDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E3F"
    private val mute = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E40"
    private val buttonAV = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0055,0015,0E44"
    private val index = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E3F"
    private val channelList = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E40"

    // 10 Digits Buttons
    private val ch1 = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E40"
    private val ch2 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    private val ch3 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    private val ch4 = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E40"
    private val ch5 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E3F"
    private val ch6 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    private val ch7 = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E40"
    private val ch8 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E3F"
    private val ch9 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    /**
     * Each digit field from ch0 to ch9 is read by exactly one onChNClick handler, and each is
     * wired to its dialpad button through listenersChannel.
     */
    private val ch0 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E3F"

    // Color Buttons
    private val red = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"
    private val green = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0055,0015,0E40"
    private val blue = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E40"
    /**
     * The four colour fields are each read by exactly one handler: onRedClick, onGreenClick,
     * onYellowClick and onBlueClick.
     */
    private val yellow = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EA,0155,0055,0015,0E40"

    private var fingerDown = true

    /**
     * The result is cast with a non-null `as`. If the device offers no IR service and
     * getSystemService returns null, the cast throws, and transmit's catch block absorbs it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Returns null when createInstance gives null. Otherwise start() runs on the new instance
     * before it is returned, so callers always get a started manager or nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context)?.apply {
            start()
        }
    }

    /**
     * Converts a comma-separated list of cycle counts into durations, multiplying each count by
     * the length of one carrier cycle. The output array has the same length as the split input.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division of one million by the frequency gives the cycle length in whole
        // microseconds. At 38000 it yields 26, because the fraction .3 is dropped. A frequency of
        // 0 throws ArithmeticException.
        val period = 1000000 / frequency
        // Kotlin's split keeps empty entries, including a trailing one. For example, "10,,20,"
        // splits into four entries: "10", "", "20" and "".
        val countArray = transmission.split(",").toTypedArray()
        // The array is sized to every entry, empty ones included, so output index i always matches
        // input entry i.
        val countArrays = IntArray(countArray.size)

        for (i in countArray.indices) {

            // An empty entry is skipped, which leaves its slot at the IntArray default of 0
            // instead of dropping it. So "10,,20" at 38000 becomes [260, 0, 520].
            if (countArray[i] == "") {
                continue
            } else {
                // Logs each non-empty entry before parsing, so the last line logged before a parse
                // failure shows the entry that broke it.
                Log.d("countArrayasd", "getTransmissionPulses:  ${countArray[i]} ")
                // parseInt reads the entry in base 10 and throws NumberFormatException for any
                // other text. That exception leaves this method and is caught in transmit.
                val countValue = Integer.parseInt(countArray[i])
                // Worked example: the entry "10" at 38000 Hz gives 10 × 26 = 260. A very large
                // count times the period can overflow Int and wrap without any error.
                countArrays[i] = countValue * period
            }
        }

        return countArrays
    }
    /**
     * Binds digits 1 to 9 to ids 20 to 28 and digit 0 to id 29. Together with onCreateView, each
     * GoldstarClickListener id from 0 to 29 is used exactly once. This method needs the binding
     * set, so it must run after inflation.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener (GoldstarClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener (GoldstarClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener (GoldstarClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener (GoldstarClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener (GoldstarClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener (GoldstarClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener (GoldstarClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener (GoldstarClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener (GoldstarClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener (GoldstarClickListener(this, 29))
    }

    /**
     * Inflates with attachToParent false, because the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // app_db initialization:
        appDB = app_dbShared(activity)
        // The !! cannot fail here, since appDB was assigned on the line above. The purchase flag
        // is captured once, at view creation.
        paid = appDB!!.getproductBought()

        // Ids in this block run 0 to 19 without gaps, but they are not in layout order. For
        // example, menuRight gets 1 and blueBtn gets 12, so any id change must match the
        // listener's own mapping.
        view.power.setOnClickListener(GoldstarClickListener(this, 0))
        view.home.setOnClickListener(GoldstarClickListener(this, 11))
        // Unlike every other button, apps gets a DeviceClickListener that receives no fragment.
        // Its id 18 is separate from GoldstarClickListener's 18 on MenuOpen.
        view.apps.setOnClickListener(DeviceClickListener(18))
        view.dialpada.setOnClickListener(GoldstarClickListener(this, 13))
        view.channelUp.setOnClickListener(GoldstarClickListener(this, 14))
        view.channelDown.setOnClickListener(GoldstarClickListener(this, 15))
        view.volumeUp.setOnClickListener(GoldstarClickListener(this, 16))
        view.volumeDown.setOnClickListener(GoldstarClickListener(this, 17))
        view.MenuOpen.setOnClickListener(GoldstarClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(GoldstarClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(GoldstarClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(GoldstarClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(GoldstarClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(GoldstarClickListener(this, 4))
        view.muteBtn.setOnClickListener(GoldstarClickListener(this, 5))
        view.buttonAv.setOnClickListener(GoldstarClickListener(this, 6))
        view.channelList.setOnClickListener(GoldstarClickListener(this, 7))
        view.greenBtn.setOnClickListener(GoldstarClickListener(this, 8))
        view.redBtn.setOnClickListener(GoldstarClickListener(this, 9))
        view.yellowBtn.setOnClickListener(GoldstarClickListener(this, 10))
        view.blueBtn.setOnClickListener(GoldstarClickListener(this, 12))

        // The digit listeners are wired after the main buttons, and both depend on the binding
        // assigned at the top of this method.
        listenersChannel()

        return view.root
    }

    /**
     * Sends one pattern at the given carrier frequency. The same frequency is used for the
     * duration conversion and for the send, so the durations match the carrier.
     */
    fun transmit(code: String, frequency: Int) {

        // This sits outside the try block. If appDB is still null because onCreateView has not
        // run, the !! throws NullPointerException to the caller instead of being caught.
        var isVibrating: Boolean = appDB?.getIs_Vibrating()!!

        try {
            // A case-insensitive check on Build.MANUFACTURER picks between the compat manager and the platform
            // ConsumerIrManager. Both paths receive the same converted pattern.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat manager is created and started on every call. When creation returns
                // null, the send is skipped without any message.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null){
                    // getTransmission runs inside the try, so a bad count string or a zero
                    // frequency ends in the catch block and not in a crash.
                    consumerIrManagerCompat.transmit(frequency, getTransmission(code, frequency))
                }
            }
            else{
                // requireActivity throws IllegalStateException when the fragment is detached. That
                // is caught below, so a press after detachment sends nothing.
                val consumerIRService = getConsumerIRService(requireActivity())
                if (consumerIRService != null){
                    consumerIRService.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: Exception) {
            // Every failure here, whether in manager lookup, conversion or sending, is only
            // printed. transmit returns normally and the caller cannot tell whether anything was
            // sent.
            e.printStackTrace()
        }
    }

    /**
     * Companion functions can read the fragment's private fields, such as goldstar.green or
     * goldstar.mutedd, because Kotlin lets a companion access its enclosing class's private
     * members.
     */
    companion object {

        /**
         * A click handler that ignores its View and does nothing when invoked.
         */
        val noOpClick: (View) -> Unit = { }
        /**
         * Every send handler below follows the same steps. It converts the stored hex string with
         * hexToDecimal, then passes the result, the ',' separator, this fragment and the text
         * after the first comma to transmitGoldstar1.
         */
        fun onGreenClick(goldstar: Goldstar1, view: View) {
            // The view parameter is not read in this handler or in any of the sending handlers
            // below. Only the fragment matters.
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.green, "needed")
            // substringAfter(',') returns everything after the first comma, so "a,b,c" gives
            // "b,c". If the converted pattern has no comma, it returns the whole string, and the
            // last argument then equals the first.
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onCh9Click(goldstar: Goldstar1, view: View) {
            // Only the source field differs from onGreenClick. The same steps and the same
            // argument order apply to every digit handler.
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch9, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onCh6Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch6, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onCh4Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch4, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onCh0Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch0, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onVolumeUpClick(goldstar: Goldstar1, view: View) {
            // The volume handlers send one fixed pattern per press and keep no local volume state,
            // unlike the mute and power handlers.
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.volumeUp, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onMuteClick(goldstar: Goldstar1, view: View) {
            // Both branches send the same mute pattern and differ only in the flag value and in
            // whether the flag is set before or after the send.
            if (!goldstar.mutedd){
                val ir_pattern = RemoteCommands.hexToDecimal(goldstar.mute, "needed")
                RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
                // When this handler starts in the not-muted state, the flag becomes true only
                // after transmitGoldstar1 returns, so an exception from that call leaves mutedd
                // false.
                goldstar.mutedd = true
            }else{
                // The flag is cleared before sending here, so the flag changes even if the send
                // then throws.
                goldstar.mutedd = false
                val ir_pattern = RemoteCommands.hexToDecimal(goldstar.mute, "needed")
                RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
            }
        }

        fun onYellowClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.yellow, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onChannelDownClick(goldstar: Goldstar1, view: View) {
            // The channel handlers keep no channel number and only step up or down by sending
            // their own pattern.
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.channelDown, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onMenuOkClick(goldstar: Goldstar1, view: View) {
            // The menu navigation handlers each read their own field. Swapping two field names in
            // these handlers would swap which pattern each button sends.
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.menuOk, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onChannelUpClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.channelUp, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onCh2Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch2, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onRedClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.red, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onButtonAvClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.buttonAV, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onBlueClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.blue, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onMenuClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.menu, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onCh8Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch8, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onVolumeDownClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.volumeDown, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onMenuDownClick(goldstar: Goldstar1, view: View) {
            // Reads menuDown. Its pair is onMenuUpClick, which reads menuUp.
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.menuDown, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onPowerClick(goldstar: Goldstar1, view: View) {
            // The same powerOn pattern is sent in both branches, so isPower only records an
            // alternating guess. Starting from true, the presses alternate false, true, false and
            // so on.
            if (!goldstar.isPower){
                val ir_pattern = RemoteCommands.hexToDecimal(goldstar.powerOn, "needed")
                RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
                // As with mute, the flag is updated after the send in this branch and before the
                // send in the other.
                goldstar.isPower = true
            }else{
                goldstar.isPower = false
                val ir_pattern = RemoteCommands.hexToDecimal(goldstar.powerOn, "needed")
                RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
            }
        }

        /**
         * Digit handlers are independent single presses. A multi-digit channel comes only from
         * pressing the buttons in sequence.
         */
        fun onCh1Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch1, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onMenuLeftClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.menuLeft, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onMenuRightClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.menuRight, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onCh5Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch5, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onMenuUpClick(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.menuUp, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onChannelListClick(goldstar: Goldstar1, view: View) {
            // Sends the channelList pattern, and the channelList button in onCreateView is wired
            // with id 7.
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.channelList, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        /**
         * Switches between the dialpad and the menu pad by visibility. When neither is visible, no
         * branch matches and nothing changes.
         */
        fun onDialpadToggleClick(goldstar: Goldstar1, view: View) {
            // The dialpad is checked first, so if both pads are visible the dialpad is hidden and
            // the menu pad stays visible.
            if (goldstar.view.dialpad.root.visibility == View.VISIBLE) {
                goldstar.view.dialpad.root.visibility = View.GONE
                goldstar.view.menus.root.visibility = View.VISIBLE
            } else if (goldstar.view.menus.root.visibility == View.VISIBLE) {
                goldstar.view.menus.root.visibility = View.GONE
                goldstar.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        fun onCh3Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch3, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        fun onCh7Click(goldstar: Goldstar1, view: View) {
            val ir_pattern = RemoteCommands.hexToDecimal(goldstar.ch7, "needed")
            RemoteCommandSender.transmitGoldstar1(ir_pattern, ',' , goldstar, ir_pattern.substringAfter(','))
        }

        /**
         * Sends nothing. It starts MainActivity with the fragment's context, which exists only
         * while the fragment is attached.
         */
        fun onHomeClick(goldstar: Goldstar1, view: View) {
            // The Intent sets no flags, so MainActivity is started as a new activity on top of the
            // current one.
            goldstar.startActivity(Intent(goldstar.context, MainActivity::class.java))
        }

    }

}
