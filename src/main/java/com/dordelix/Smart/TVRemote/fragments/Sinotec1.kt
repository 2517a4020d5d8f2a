/*
 * Drives a TV remote screen: it inflates the remote layout, attaches a click listener to each
 * button, and each send listener converts a stored comma separated hex code with
 * RemoteCommands.hexToDecimal and hands the result to RemoteSender.sendToSinotec1 together with
 * this fragment. transmit sends a comma separated count string through the infrared hardware. It
 * uses a ConsumerIrManagerCompat instance when the manufacturer string contains "HTC" and the
 * platform ConsumerIrManager otherwise, and getTransmission turns the counts into durations. The
 * binding field view and appDB are only set in onCreateView, so listener wiring and transmit
 * depend on that having run first. Power and mute each keep a toggle flag, while the other send
 * methods keep no state.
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

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands
import app.clicklisteners.RemoteSender

class Sinotec1 : Fragment() {
    /**
     * Binding for the whole remote layout, assigned in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException. The handler methods take a parameter also named view,
     * so code inside them must write this.view to reach the binding.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Built in onCreateView from the host activity and null until then; transmit reads it with !!,
     * so it must have been set before any transmission.
     */
    private  var appDB: app_dbShared? = null
    /**
     * Read once in onCreateView from appDB.getproductBought().
     */
    private var paid: Boolean? = null
    /**
     * Hex code strings, one per button, kept as written and converted by hexToDecimal on every
     * press. The single powerOn value is sent whether pressPower takes its on or its off branch.
     */
    private var powerOn =
        "0000,006D,0000,0011,0014,003D,0014,003D,0014,003D,0014,0014,0014,0014,0014,0014,0014,003D,0014,0015,0014,0014,0014,003D,0014,0015,0014,0014,0014,0014,0014,0015,0014,0016,0014,0015,0014,0309"
    /**
     * Mute toggle flag that only pressMute changes. It starts false, so the first press takes the
     * not-muted branch and sets it true; it is true after any odd number of presses.
     */
    private var mutedd = false
    private var mute =
        "0000,006E,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,0305"
    private var buttonAV =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0015,0013,003C,0014,0015,0013,003C,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0013,0306"
    private var ch1 =
        "0000,006E,0000,0011,0013,003C,0013,003C,0014,003C,0014,0014,0014,0015,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0015,0014,0015,0014,0014,0014,0015,0014,0015,0014,0305"
    private var ch2 =
        "0000,006D,0000,0011,0014,003C,0013,003C,0013,003C,0014,0014,0014,0015,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0014,0015,0013,0306"
    private var ch3 =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0014,0015,0014,0015,0014,003C,0014,0015,0014,0014,0014,0015,0014,0306"
    private var ch4 =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0015,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0014,0014,0014,003C,0014,003C,0014,0015,0014,0014,0014,0014,0014,0306"
    private var ch5 =
        "0000,006D,0000,0011,0014,003C,0013,003C,0013,003C,0014,0015,0014,0015,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0015,0014,0015,0013,003D,0014,0015,0014,0015,0013,0306"
    private var ch6 =
        "0000,006D,0000,0011,0013,003C,0013,003C,0014,003C,0014,0014,0014,0015,0014,0014,0014,003C,0014,0014,0014,0015,0014,0015,0014,0015,0014,003C,0014,0014,0014,003C,0014,0015,0014,0014,0014,0306"
    private var ch7 =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0015,0014,0015,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0015,0014,0014,0014,0306"
    private var ch8 =
        "0000,006E,0000,0011,0013,003C,0014,003C,0013,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0015,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0305"
    private var ch9 =
        "0000,006D,0000,0011,0014,003C,0014,003C,0013,003C,0014,0015,0014,0015,0014,0015,0013,003C,0014,0014,0013,003C,0014,0015,0014,0015,0014,0014,0014,0014,0014,0014,0014,0014,0014,0015,0013,0306"
    private var ch0 =
        "0000,006D,0000,0011,0014,003C,0014,003C,0014,003C,0014,0014,0014,0015,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0015,0014,0014,0014,0015,0014,0306"
    private var index =
        "0000,006E,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0305"
    private var channelList =
        "0000,006D,0000,0011,0014,003D,0014,003D,0014,003D,0014,0014,0014,0014,0014,0014,0014,003D,0014,0014,0014,0014,0014,0015,0014,003C,0014,0015,0014,003C,0014,0015,0014,0015,0014,0014,0013,0306"
    private var volumeUp =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0015,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0015,0014,0014,0014,0305"
    private var volumeDown =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0015,0014,0015,0014,0015,0013,003C,0014,0015,0014,0014,0014,003C,0014,0014,0014,003C,0014,0015,0014,003C,0014,0014,0014,0014,0014,0306"
    private var channelUp =
        "0000,006E,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0305"
    private var channelDown =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0015,0014,003C,0014,0014,0014,0015,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0014,0306"
    private var menu =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0015,0014,0015,0014,0015,0014,003C,0014,0015,0014,0015,0014,003C,0014,0015,0014,0015,0013,003D,0014,0015,0013,003D,0014,0015,0013,0307"
    private var menuOk =
        "0000,006E,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0015,0014,0015,0013,003C,0014,0014,0014,0015,0014,0015,0014,0014,0014,0014,0014,0305"
    private var menuLeft =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0015,0014,0014,0014,003C,0014,0014,0014,0015,0014,003C,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0306"
    private var menuRight =
        "0000,006E,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0305"
    private var menuUp =
        "0000,006D,0000,0011,0014,003C,0014,003C,0014,003C,0014,0015,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0305"
    private var menuDown =
        "0000,006D,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0015,0014,0014,0014,003C,0014,0014,0014,0015,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0015,0014,0014,0014,0306"
    private var red =
        "0000,006D,0000,0011,0013,003C,0013,003D,0014,003C,0014,0015,0014,0015,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0014,003C,0014,003C,0014,0014,0014,0015,0014,0015,0014,0014,0014,0307"
    private var green =
        "0000,006D,0000,0011,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0304"
    private var blue =
        "0000,006D,0000,0011,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,003C,0014,0305"
    private var yellow =
        "0000,006D,0000,0011,0013,003C,0013,003D,0014,003C,0014,0015,0014,0015,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0014,003C,0014,003C,0014,0014,0014,0015,0014,0015,0014,0014,0014,0307"


    /**
     * Every send method follows this shape: convert its own field, then pass the result, the ','
     * separator, this fragment and the part after the first comma to sendToSinotec1. The View
     * argument is not read.
     */
    private fun pressChannel1(view: View) {
        // The pattern after the first comma of the converted code is also passed on its own. If
        // the string had no comma, substringAfter would pass the whole string.
        val code = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel2(view: View) {
        val code = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel3(view: View) {
        val code = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel4(view: View) {
        val code = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel5(view: View) {
        val code = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel6(view: View) {
        val code = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel7(view: View) {
        val code = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel8(view: View) {
        val code = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel9(view: View) {
        val code = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannel0(view: View) {
        val code = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    /**
     * Power toggle flag, changed only by pressPower. It starts true, so the first press goes to
     * the else branch and sets it false.
     */
    private var isPower = true
    /**
     * Used by transmit when the manufacturer string does not contain "HTC"; the service is looked
     * up again on every call.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast is safe, so a device without the IR service returns null here and the caller
        // skips sending.
        val systemService = context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
        return systemService
    }

    private var fingerDown = true

    /**
     * Both branches send the same powerOn code and differ only in flipping isPower, before the
     * send in one branch and after it in the other. Trace: with isPower true, it becomes false and
     * the code is sent; on the next press the code is sent and isPower becomes true.
     */
    private fun pressPower(view: View) {
        if (!isPower) {
            val code = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
            isPower = true
        } else {
            isPower = false
            val code = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
        }
    }


    /**
     * Creates a new compat instance on every call and starts it before returning. When
     * createInstance yields null, start is skipped and null is returned, and the ?. call in
     * transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        if(consumerIrManagerCompat != null)
            consumerIrManagerCompat.start()

        return consumerIrManagerCompat
    }

    // Turns the comma separated pulse counts into durations for the given carrier frequency
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // Integer division: at 38000 Hz the ratio is 26, not 26.3, so a count of 20 becomes 520.
        // Any freq above 1000000 gives 0 and every duration becomes 0, and a freq of 0 throws
        // ArithmeticException.
        val ratio = 1000000 / freq
        val countArray = transmission.split(",").toTypedArray()
        val array = IntArray(countArray.size)
        for (r in array.indices) {
            // Empty entries, as from a trailing or doubled comma, keep the 0 that IntArray starts
            // with rather than being dropped. The result therefore always has one slot per split
            // part.
            if (countArray[r] != "") {
                // Runs for each non-empty entry, so a long code writes one debug line per count.
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[r], " ", "countArrayasd")

                // toInt does not trim, so an entry such as " 20" throws NumberFormatException,
                // which transmit's try catches. The Int product wraps without error if count times
                // ratio exceeds Int.MAX_VALUE.
                array[r] = countArray[r].toInt() * ratio
            }
        }
        return array
    }

    /**
     * Bound to the home button; the intent carries no flags, so MainActivity starts with default
     * launch behaviour.
     */
    private fun startMainActivity(view: View) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    private fun pressMenuRight(view: View) {
        val code = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressMenuUp(view: View) {
        val code = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressMenuDown(view: View) {
        val code = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressMenuOk(view: View) {
        val code = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    /**
     * Like pressPower, both branches send the one mute code; mutedd only records the toggle and is
     * never sent.
     */
    private fun pressMute(view: View) {
        if (!mutedd) {
            val code = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
            mutedd = true
        } else {
            mutedd = false
            val code = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
        }
    }

    private fun pressButtonAv(view: View) {
        val code = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannelList(view: View) {
        val code = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressGreen(view: View) {
        val code = RemoteCommands.hexToDecimal(green, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressRed(view: View) {
        val code = RemoteCommands.hexToDecimal(red, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressYellow(view: View) {
        val code = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressBlue(view: View) {
        val code = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    // Swaps the visible pad between the dial pad and the menu pad
    private fun switchDialpadMenus(view: View) {
        // isDialPadHidden is true when getDialpadVisibility returns VISIBLE, and in that case the
        // dial pad is hidden and the menus are shown.
        val isDialPadHidden: Boolean = RemoteCommands.getDialpadVisibility(this.view.dialpad, "view.dialpad.root") == View.VISIBLE
        if (isDialPadHidden) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else {
            // Reached only when the dial pad is not VISIBLE. If the menus are not VISIBLE either,
            // neither branch runs and both pads stay as they were.
            val isMenuHidden: Boolean = RemoteCommands.getMenuVisibility(this.view.menus, "view.menus.root") == View.VISIBLE
            if (isMenuHidden) {
                this.view.menus.root.visibility = View.GONE
                this.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    private fun pressMenuLeft(view: View) {
        val code = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannelUp(view: View) {
        val code = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressChannelDown(view: View) {
        val code = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressVolumeUp(view: View) {
        val code = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressVolumeDown(view: View) {
        val code = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }

    private fun pressMenu(view: View) {
        val code = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteSender.sendToSinotec1(code, ',', this, code.substringAfter(','))
    }



    /**
     * Wires the ten digit buttons of the dial pad binding. It reads the binding, so it may only
     * run after onCreateView has assigned view, which onCreateView does before calling it.
     */
    fun listenersChannel() {


        // Inside apply, btn0 to btn9 resolve on the dialpad binding, while the press methods still
        // resolve on the fragment.
        view.dialpad.apply {

            btn1.setOnClickListener { pressChannel1(it) }
            btn2.setOnClickListener { pressChannel2(it) }
            btn3.setOnClickListener { pressChannel3(it) }
            btn4.setOnClickListener { pressChannel4(it) }
            btn5.setOnClickListener { pressChannel5(it) }
            btn6.setOnClickListener { pressChannel6(it) }
            btn7.setOnClickListener { pressChannel7(it) }
            btn8.setOnClickListener { pressChannel8(it) }
            btn9.setOnClickListener { pressChannel9(it) }
            btn0.setOnClickListener { pressChannel0(it) }


        }


    }

    /**
     * attachToParent is false because the fragment framework adds the returned root to container
     * itself. appDB is built here before any listener exists, so clicks never see it unset.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Each lambda captures this fragment and forwards the clicked View, which the send methods
        // ignore.
        view.power.setOnClickListener { pressPower(it) }
        view.home.setOnClickListener { startMainActivity(it) }
        // The apps button is bound to the companion's doNothing, so tapping it has no effect.
        view.apps.setOnClickListener { doNothing(it) }

        // This button does not send a code; it swaps which of the dial pad and menu pad is
        // visible.
        view.dialpada.setOnClickListener { switchDialpadMenus(it) }
        view.channelUp.setOnClickListener { pressChannelUp(it) }
        view.channelDown.setOnClickListener { pressChannelDown(it) }
        view.volumeUp.setOnClickListener { pressVolumeUp(it) }
        view.volumeDown.setOnClickListener { pressVolumeDown(it) }
        view.MenuOpen.setOnClickListener { pressMenu(it) }
        view.menus.menuLeft.setOnClickListener { pressMenuLeft(it) }
        view.menus.menuRight.setOnClickListener { pressMenuRight(it) }
        view.menus.menuUp.setOnClickListener { pressMenuUp(it) }
        view.menus.menuDown.setOnClickListener { pressMenuDown(it) }
        view.menus.menuOk.setOnClickListener { pressMenuOk(it) }
        view.muteBtn.setOnClickListener { pressMute(it) }
        view.buttonAv.setOnClickListener { pressButtonAv(it) }
        view.channelList.setOnClickListener { pressChannelList(it) }
        view.greenBtn.setOnClickListener { pressGreen(it) }
        view.redBtn.setOnClickListener { pressRed(it) }
        view.yellowBtn.setOnClickListener { pressYellow(it) }
        view.blueBtn.setOnClickListener { pressBlue(it) }

        // Must come after the binding is assigned above, since listenersChannel reads
        // view.dialpad.
        listenersChannel()
        return view.root

    }


    /**
     * Converts code, a comma separated count string, with getTransmission at constantRateInHz and
     * sends it. The !! read of appDB.is_Vibrating sits outside the try, so a null there throws
     * NullPointerException to the caller instead of being caught.
     */
    fun transmit(code: String, constantRateInHz: Int) {

        val isVibrate = appDB?.is_Vibrating!!

        try {
            // contains is case sensitive, so only manufacturer strings holding upper-case "HTC"
            // take the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {

                // A fresh compat instance is created and started for every transmission; a null
                // instance means nothing is sent.
                val mCIR: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)

                mCIR?.transmit(constantRateInHz, getTransmission(code, constantRateInHz))



            } else {

                // requireActivity throws IllegalStateException when the fragment is detached. The
                // catch below turns that, a NumberFormatException or an ArithmeticException from
                // getTransmission into a printed stack trace, with nothing sent.
                val consumerIR = getConsumerIRService(requireActivity())

                consumerIR?.transmit(constantRateInHz, getTransmission(code, constantRateInHz))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Private to the companion, yet the enclosing class can still call it, as the apps
         * listener does.
         */
        private fun doNothing(view: View) {

        }
    }


}
