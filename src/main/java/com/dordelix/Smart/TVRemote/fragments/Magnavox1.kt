/*
 * Drives an infrared TV remote screen: the fragment inflates ActivityMainRemoteBinding, wires each
 * button to a click listener, and holds the command strings and two toggle flags. The companion
 * functions each receive the fragment instance, pick one stored command string, convert it with
 * RemoteCommands.hexToDecimal and pass it to RemoteCommands.transmitMagnavox. The instance methods
 * transmit and getTransmission turn a comma-separated pulse list into microsecond durations. They
 * send it through ConsumerIrManagerCompat on HTC devices and through the platform
 * ConsumerIrManager on all others. onCreateView must run first, because the binding and appDB are
 * set there and both toggleDialpadMenus and transmit read them.
 */
package com.dordelix.Smart.TVRemote.fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import clicklisteners.FragmentClickListener
import app.clicklisteners.IntClickListener
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import java.util.Objects

/**
 * Holds the state for one remote screen. The companion functions take an instance of it as their
 * first argument, so they can read its private command strings and flip its flags.
 */
class Magnavox1 : Fragment() {
    /**
     * Set in onCreateView. Reading it earlier, for example from toggleDialpadMenus, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding


    /**
     * Every command string below is stored as comma-separated four-character groups and is never
     * sent in this form: each companion sender first runs it through RemoteCommands.hexToDecimal.
     */
    private var powerOn =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010," +
                "0010,0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0010,0BCD"

    private var mute =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010," +
                "0010,0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0BDD"

    private var buttonAV =
        "0000,0073,0000,0012,0060,0020,0010,0020,0010,0010,0010," +
                "0010,0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0BDD"

    private var ch1 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0BDD"

    private var ch2 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0BCD"

    private var ch3 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0BDD"

    private var ch4 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0BCD"

    private var ch5 =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0BDD"


    private var ch6 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0BCD"


    private var ch7 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0BDD"


    private var ch8 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0BCD"


    private var ch9 =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0BDD"


    private var ch0 =
        "0000,0073,0000,0016,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0BCD"


    private var index =
        "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020," +
                "0040,0020,0020,0040,0040,0020,0020,0040,0CC8"


    private var channelList =
        "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020," +
                "0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0CA8"

    private var volumeUp =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var volumeDown =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0BDD"

    private var channelUp =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0BCD"

    private var channelDown =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0020,0BDD"
    private var menu =
        "0000,0073,0000,0012,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0020,0020,0020,0010,0010,0010,0BCD"

    private var menuOk =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0010,0010,0020,0010,0010,0010,0BCD"

    private var menuLeft =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0020,0010,0BCD"


    private var menuRight =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,0010,0BDD"

    private var menuUp =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0010,0010,0010,0BCD"

    private var menuDown =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0020,0BDD"


    private var red =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0BDD"

    private var green =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,0BCD"
    private var blue =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0020,0020,0020,0020,0BDD"
    private var yellow =
        "0000,0073,0000,0012,0060,0020,0010,0020,0010,0010,0010,0010," +
                "0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0BDD"
    /**
     * Flipped by toggleMute on every press. It starts false, so the first press sends the code and
     * then sets it true.
     */
    private var muted: Boolean = false
    private var fingerDown = true
    /**
     * Starts true, so the first togglePower press takes the else branch and clears it before
     * sending.
     */
    private var isPower:Boolean= true
    /**
     * Null until onCreateView creates it. transmit dereferences it with !!, so calling transmit
     * before the view exists throws NullPointerException.
     */
    private var appDB: app_dbShared? = null
    /**
     * Assigned only in onCreateView in this class, so it reflects the purchase state at the time
     * the view was created.
     */
    private var paid: Boolean? = null

    /**
     * Asks RemoteCommands.getSystemServiceChecked for the "consumer_ir" service and casts the
     * result. Any result that is not a ConsumerIrManager makes the cast throw, and transmit's try
     * block catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(context, "context", "consumer_ir", "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }


    /**
     * Each call runs createInstance and start again, because nothing is cached in a field. A null
     * from createInstance is returned unchanged and start is skipped.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManagerCompat != null) {
            consumerIrManagerCompat.start()
        }
        return consumerIrManagerCompat
    }

    /**
     * Converts a list of cycle counts into microsecond durations. The entries must be decimal
     * digits, because toInt parses in base 10, and frequency must be nonzero, because a zero
     * frequency makes the period division throw ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        //First we calculate the period (length of one cycle) in microseconds
        val period: Int = (1000L * 1000L / frequency).toInt()

        //Split the transmission string into single numbers
        val numbers: Array<String> = transmission.split(",").toTypedArray()

        //Parse the numbers to int and multiply with the period
        val out: IntArray = IntArray(numbers.size)

        // The output keeps one slot per split piece, so the output array has the same length as
        // the number of pieces.
        for (i in out.indices) {
            // An empty piece, such as the one a trailing comma in "10,20," produces, leaves its
            // slot at 0 instead of failing to parse.
            if (numbers[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", numbers[i], " ","countArrayasd")
                // For example, "0060" becomes 60 × 26 = 1560 µs at 38000 Hz. A piece containing
                // letters makes toInt throw NumberFormatException.
                out[i] = numbers[i].toInt() * period
            }
        }

        return out
    }


    // Switches between the dial pad and the menu pad
    fun toggleDialpadMenus(v : View?) {
        // Any result other than View.VISIBLE, whether INVISIBLE or GONE, counts as hidden here.
        val isDialpadVisible = RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE
        if (isDialpadVisible) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
            // The early return is needed: without it, the second check would now see the menus as
            // visible and switch straight back to the dial pad.
            return
        }
        val isMenusVisible = RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE
        // If neither pad is visible, the method leaves both unchanged.
        if (isMenusVisible) {
            view.menus.root.visibility = View.GONE
            view.dialpad.root.visibility = View.VISIBLE
        }
    }

    /**
     * Reads view.dialpad, so it may only run after the binding is inflated, as onCreateView does.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(FragmentClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(FragmentClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(FragmentClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(FragmentClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(FragmentClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(FragmentClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(FragmentClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(FragmentClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(FragmentClickListener(this,28))
        // btn0 gets 29, after btn9's 28, so the integers follow the keypad's 1-to-9-then-0 order
        // rather than the digit values.
        view.dialpad.btn0.setOnClickListener(FragmentClickListener(this, 29))
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the fragment manager
        // attaches it.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is passed as it is, and it can be null if the fragment is not attached.
        appDB = app_dbShared(
            activity
        )
        paid = appDB!!.getproductBought()


        // Each FragmentClickListener gets this fragment and an integer, and that integer is the
        // only thing that tells the buttons apart.
        view.power.setOnClickListener(FragmentClickListener(this, 0))
        view.home.setOnClickListener(FragmentClickListener(this, 11))
        // This listener gets no fragment reference. Its 9 is the same number redBtn uses below,
        // but it goes through a different listener class.
        view.apps.setOnClickListener(IntClickListener(9))
        view.dialpada.setOnClickListener(FragmentClickListener(this, 13))



        view.channelUp.setOnClickListener(FragmentClickListener(this, 14))
        view.channelDown.setOnClickListener(FragmentClickListener(this, 15))
        view.volumeUp.setOnClickListener(FragmentClickListener(this, 16))
        view.volumeDown.setOnClickListener(FragmentClickListener(this, 17))
        view.MenuOpen.setOnClickListener(FragmentClickListener(this, 18))

        // The integers do not follow the layout: menuLeft takes 19, while menuRight, menuUp,
        // menuDown and menuOk take 1 to 4.
        view.menus.menuLeft.setOnClickListener(FragmentClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(FragmentClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(FragmentClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(FragmentClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(FragmentClickListener(this, 4))

        view.muteBtn.setOnClickListener(FragmentClickListener(this, 5))
        view.buttonAv.setOnClickListener(FragmentClickListener(this, 6))
        view.channelList.setOnClickListener(FragmentClickListener(this, 7))

        view.greenBtn.setOnClickListener(FragmentClickListener(this, 8))
        view.redBtn.setOnClickListener(FragmentClickListener(this, 9))
        view.yellowBtn.setOnClickListener(FragmentClickListener(this, 10))
        view.blueBtn.setOnClickListener(FragmentClickListener(this, 12))

        // Runs after the view is inflated because it reads the dial pad buttons from the binding.
        listenersChannel()
        return view.root
    }


    /**
     * Reads the vibration setting, then sends code at the given frequency through one of two IR
     * paths. Every failure inside the try block is only printed, so the caller never learns
     * whether anything was sent.
     */
    fun transmit(code: String, frequency: Int) {

        val isVibrating = appDB!!.getIs_Vibrating()
        // This check sits outside the try, so a null vibration setting escapes to the caller as
        // NullPointerException, unlike errors during sending.
        Objects.requireNonNull(isVibrating)
        try {
            // Devices for which Build.MANUFACTURER.equals("HTC", ignoreCase = true) holds use
            // ConsumerIrManagerCompat. All others use the platform ConsumerIrManager. Both paths
            // send the same pulse array.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(
                    activity
                )
                // If no compat manager could be created, nothing is sent and no error is raised.
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below absorbs it.
                val requireContext: Context = requireActivity()
                val consumerIRService = getConsumerIRService(requireContext)
                if (consumerIRService != null) {
                    consumerIRService.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }




    /**
     * Each function takes the fragment explicitly. Apart from noOp, the button argument is passed
     * in and never read.
     */
    companion object {

        fun togglePower(remote: Magnavox1, button: View) {

                // Both branches send the same powerOn code and differ only in when isPower
                // changes. The TV is never queried, so the flag simply alternates on every press.
                if (!remote.isPower) {
                    // Every send below follows this same order. The stored string goes through
                    // hexToDecimal, then the result goes to transmitMagnavox with ',' as separator
                    // and transmission.substringAfter(',').
                    val transmission = RemoteCommands.hexToDecimal(remote.powerOn, "needed")
                    // substringAfter drops everything up to and including the first comma of the
                    // converted string. If there is no comma, it passes the whole string.
                    RemoteCommands.transmitMagnavox(transmission, ',',
                        remote, transmission.substringAfter(',')
                    )
                    // Set after the send returns, so if transmitMagnavox throws, isPower keeps its
                    // old value. The else branch, by contrast, clears the flag before sending.
                    remote.isPower = true
                } else {
                    remote.isPower = false
                    val transmission = RemoteCommands.hexToDecimal(remote.powerOn, "needed")
                    RemoteCommands.transmitMagnavox(transmission, ',',
                        remote, transmission.substringAfter(',')
                    )
                }

        }

        fun sendDigit6(remote: Magnavox1, button: View) {

                // Sends ch6 and changes no state, so repeated presses produce identical output.
                // The same holds for every sender below except toggleMute.
                val transmission = RemoteCommands.hexToDecimal(remote.ch6, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }


        fun sendDigit2(remote: Magnavox1, button: View) {

            val transmission = RemoteCommands.hexToDecimal(remote.ch2, "needed")
            RemoteCommands.transmitMagnavox(transmission, ',',
                remote, transmission.substringAfter(',')
            )

        }

        fun sendDigit8(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.ch8, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendRed(remote: Magnavox1, button: View) {

                // Reads remote.red. The colour keys differ from the digit senders only in which
                // field they pass to hexToDecimal.
                val transmission = RemoteCommands.hexToDecimal(remote.red, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }
        fun sendDigit5(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.ch5, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendDigit4(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.ch4, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendDigit3(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.ch3, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }


        fun sendGreen(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.green, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendDigit0(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.ch0, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendBlue(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.blue, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }
        fun sendYellow(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.yellow, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }



        fun sendDigit9(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.ch9, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )
        }

        fun sendDigit7(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.ch7, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendDigit1(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.ch1, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        /**
         * Mirrors togglePower: both branches send the same mute code, and only the moment the
         * muted flag flips differs.
         */
        fun toggleMute(remote: Magnavox1, button: View) {

                if (!remote.muted) {
                    val transmission = RemoteCommands.hexToDecimal(remote.mute, "needed")
                    RemoteCommands.transmitMagnavox(transmission, ',',
                        remote, transmission.substringAfter(',')
                    )
                    // Set after sending, whereas the else branch clears muted before sending, so
                    // an exception in transmitMagnavox leaves the two branches in different
                    // states.
                    remote.muted = true
                } else {
                    remote.muted = false
                    val transmission = RemoteCommands.hexToDecimal(remote.mute, "needed")
                    RemoteCommands.transmitMagnavox(transmission, ',',
                        remote, transmission.substringAfter(',')
                    )
                }

        }

        fun sendButtonAv(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.buttonAV, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }
        fun sendChannelList(remote: Magnavox1, button: View) {

                // Sends channelList, which is built from fewer groups than most other commands but
                // goes through the same conversion and call.
                val transmission = RemoteCommands.hexToDecimal(remote.channelList, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }



        /**
         * remote.context is null when the fragment is detached, and startActivity on a detached
         * fragment throws IllegalStateException. No intent flags are set.
         */
        fun openMainActivity(remote: Magnavox1, button: View) {
            val intent = Intent(remote.context, MainActivity::class.java)
            remote.startActivity(intent)
        }


        fun sendMenuUp(remote: Magnavox1, button: View) {

                // The four menu arrow senders and sendMenuOk each read one field and hold no state
                // between presses.
                val transmission = RemoteCommands.hexToDecimal(remote.menuUp, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendMenuDown(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.menuDown, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendMenuLeft(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.menuLeft, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }
        fun sendMenuRight(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.menuRight, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }
        /**
         * Like sendVolumeUp, it sends a single code per press with no repeat while the button is
         * held.
         */
        fun sendVolumeDown(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.volumeDown, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }
        fun sendVolumeUp(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.volumeUp, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        /**
         * sendChannelUp and sendChannelDown read the channelUp and channelDown fields. They are
         * separate from the dial pad digits, which have their own senders.
         */
        fun sendChannelUp(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.channelUp, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        fun sendChannelDown(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.channelDown, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        /**
         * Sends the menu code only. It does not change which pad is shown, and the visible pad
         * changes only through toggleDialpadMenus.
         */
        fun sendMenu(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.menu, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }
        fun sendMenuOk(remote: Magnavox1, button: View) {

                val transmission = RemoteCommands.hexToDecimal(remote.menuOk, "needed")
                RemoteCommands.transmitMagnavox(transmission, ',',
                    remote, transmission.substringAfter(',')
                )

        }

        /**
         * Unlike the other companion functions, it takes only a View and no fragment, and returns
         * at once without sending anything.
         */
        fun noOp(view: View) {
            return
        }
    }
}
