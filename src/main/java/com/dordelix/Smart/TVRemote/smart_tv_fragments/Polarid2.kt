/*
 * Turns taps on an on-screen TV remote into infrared sends, using one hard-coded hex code string
 * per button. onCreateView inflates the layout binding, opens app_dbShared and attaches a click
 * listener to each button. Each listener calls a send method that converts its string with
 * RemoteCommands.hexToDecimal and passes the result to IrCodeSender2.sendCode. Power and mute keep
 * toggle flags in fields, and toggleDialpadMenus swaps the dialpad and menu panels. transmit is a
 * separate path that picks an IR manager by manufacturer and builds pulse arrays with
 * getTransmission; it relies on appDB, which onCreateView sets.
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

import app.clicks.IrCodeSender2
import app.util.RemoteCommands

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Adding a button takes three matching pieces: a code string field, a private send method that
 * converts and sends it, and a listener set in onCreateView or listenersChannel.
 */
class Polarid2 : Fragment() {
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity; transmit reads the vibration setting from it
     * with a non-null assertion, so it must be set before transmit runs.
     */
    private var appDB: app_dbShared? = null
    /**
     * Layout binding assigned in onCreateView; every listener, listenersChannel and
     * toggleDialpadMenus read it, so touching it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view:ActivityMainRemoteBinding

    //mute
    private var mutedd = false

    /**
     * Each code below is a comma-separated list of four-digit hex words, kept as text and
     * converted by RemoteCommands.hexToDecimal only at send time.
     */
    private var powerOn =
        "0000,006B,0000,0013,0073,0073,0012,003A,0012,003A,0012,003A,0012,003A,0012,003A,0012,003A,0012,0061,0012,003A,0012,003A,0012,003A,0012,003A,0012,003A,0012,0061,0012,003A,0012,0061,0012,0061,0012,0098,0012,036C"
    private var mute =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,0061,0013,003A,0013,003A,0013,0098,0013,036C"

    //top buttons rows
    private var buttonAV =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,0061,0013,0061,0013,003A,0013,003A,0013,0098,0013,036C"

    //channels
    private var ch1 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,0098,0013,036C"
    private var ch2 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,0098,0013,036C"
    private var ch3 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,0061,0013,0098,0013,036C"
    private var ch4 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,0098,0013,036C"
    private var ch5 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,0061,0013,0098,0013,036C"
    private var ch6 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,0061,0013,003A,0013,0098,0013,036C"
    private var ch7 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,0061,0013,0061,0013,0098,0013,036C"
    private var ch8 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,0098,0013,036C"
    private var ch9 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,0061,0013,0098,0013,036C"
    private var ch0 = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0098,0013,036C"
    private var index =
        "0000,006D,0000,0013,0072,0072,0012,0038,0012,0038,0012,0038,0012,0038,0012,0038,0012,0038,0012,005F,0012,0038,0012,0038,0012,0038,0012,0038,0012,0038,0012,005F,0012,0038,0012,005F,0012,0038,0012,0096,0012,0363"

    private var channelList =
        "0000,006D,0000,0013,0072,0072,0012,0038,0012,0038,0012,0038,0012,0038,0012,0038,0012,0038,0012,005F,0012,0038,0012,0038,0012,0038,0012,0038,0012,0038,0012,005F,0012,0038,0012,005F,0012,0038,0012,0096,0012,0363"
    private var volumeUp =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,0061,0013,0061,0013,0098,0013,036C"
    private var volumeDown =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,0061,0013,003A,0013,0098,0013,036C"
    private var channelUp =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,0061,0013,0098,0013,036C"
    private var channelDown =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0098,0013,036C"

    //arrows
    private var menu = "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,0061,0013,003A,0013,0061,0013,0098,0013,036C"
    private var menuOk =
        "0000,006B,0000,0026,015B,00AD,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0041,0015,0015,0015,0015,0015,0041,0015,0041,0015,0041,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0015,0015,0015,0015,0041,0015,0015,0015,0041,0015,0015,0015,0041,0015,0015,0015,0041,0015,0041,0015,0015,0015,0041,0015,0015,0015,0041,0015,0015,0015,0041,0015,0625,015B,0056,0015,0E95,015B,0056,0015,04EB"
    private var menuLeft =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,0061,0013,003A,0013,0098,0013,036C"
    private var menuRight =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,0061,0013,0061,0013,0098,0013,036C"
    private var menuUp =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,0061,0013,0098,0013,036C"
    private var menuDown =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0098,0013,036C"

    //colors
    private var red =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var green =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"
    private var blue =
        "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"
    private var yellow =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"
    /**
     * Starts true, so the first power press takes the else branch and records false; the flag only
     * tracks presses and does not change which code is sent.
     */
    private var isPower = true

    /**
     * Looks up the system service registered under the "consumer_ir" name through
     * RemoteCommands.getSystemServiceChecked and casts the result to ConsumerIrManager.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? =
        RemoteCommands.getSystemServiceChecked(context, "context", "consumer_ir",
                "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager

    /**
     * Builds a new HTC compatibility manager on each call and starts it before returning; if
     * createInstance gives null, start is skipped and null is returned.
     */
    @Suppress("DEPRECATION")
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? =
        ConsumerIrManagerCompat.createInstance(context)?.also { it.start() }

    /**
     * Converts a comma-separated list of cycle counts into durations by multiplying each count by
     * the carrier period. Example: frequency 40000 gives a period of 1000000 / 40000 = 25, so the
     * string "10,20" becomes [250, 500].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates the period, so 38000 gives 26 rather than 26.3; a frequency
        // of 0 throws ArithmeticException.
        val frequencyperiod = 1000000 / frequency
        val countArray =
            transmission.split(",").toTypedArray()
        // Sized to the token count, including any empty tokens, so an empty token leaves a 0 at
        // its position instead of shifting later values.
        val transmissionPulses = IntArray(countArray.size)
        for (i in countArray.indices) {
            // split keeps empty tokens, for example from a trailing comma or two commas in a row;
            // skipping them here avoids a NumberFormatException from toInt.
            if (countArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                // toInt parses base-10 text only, so a token that is not a decimal integer throws
                // NumberFormatException; inside transmit, the catch block takes it.
                val count = countArray[i].toInt()
                transmissionPulses[i] = count * frequencyperiod
            }
        }
        return transmissionPulses
    }

    private var fingerDown = true

    /**
     * Connects the ten dialpad digit buttons to their per-digit senders; it reads the binding, so
     * it is called from onCreateView after inflation.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendChannel1() }
        view.dialpad.btn2.setOnClickListener { sendChannel2() }
        view.dialpad.btn3.setOnClickListener { sendChannel3() }
        view.dialpad.btn4.setOnClickListener { sendChannel4() }
        view.dialpad.btn5.setOnClickListener { sendChannel5() }
        view.dialpad.btn6.setOnClickListener { sendChannel6() }
        view.dialpad.btn7.setOnClickListener { sendChannel7() }
        view.dialpad.btn8.setOnClickListener { sendChannel8() }
        view.dialpad.btn9.setOnClickListener { sendChannel9() }
        view.dialpad.btn0.setOnClickListener { sendChannel0() }
    }

    /**
     * Inflation must come first, because every listener below reads the binding. The purchase flag
     * is read once here, and the root view is returned to the fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater,container,false)
        // The database helper is built from the host activity at this point; both the non-null
        // assertion on the next line and transmit later depend on this assignment.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()


        view.power.setOnClickListener { togglePower() }
        view.home.setOnClickListener { openMainActivity() }
        view.apps.setOnClickListener { }
        view.dialpada.setOnClickListener { toggleDialpadMenus() }
        view.channelUp.setOnClickListener { sendChannelUp() }
        view.channelDown.setOnClickListener { sendChannelDown() }
        view.volumeUp.setOnClickListener { sendVolumeUp() }
        view.volumeDown.setOnClickListener { sendVolumeDown() }
        view.MenuOpen.setOnClickListener { sendMenu() }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft() }
        view.menus.menuRight.setOnClickListener { sendMenuRight() }
        view.menus.menuUp.setOnClickListener { sendMenuUp() }
        view.menus.menuDown.setOnClickListener { sendMenuDown() }
        view.menus.menuOk.setOnClickListener { sendMenuOk() }
        view.muteBtn.setOnClickListener { toggleMute() }
        view.buttonAv.setOnClickListener { sendButtonAv() }
        view.channelList.setOnClickListener { sendChannelList() }
        view.greenBtn.setOnClickListener { sendGreen() }
        view.redBtn.setOnClickListener { sendRed() }
        view.yellowBtn.setOnClickListener { sendYellow() }
        view.blueBtn.setOnClickListener { sendBlue() }

        //numbers
        listenersChannel()
        // Returns the root of the inflated binding as this fragment's view.
        return view.root
    }

    /**
     * Both branches send the same powerOn code, one before and one after flipping isPower, so each
     * press sends one identical signal whatever the flag holds.
     */
    private fun togglePower() {
        if (!isPower) {
            val result = RemoteCommands.hexToDecimal(powerOn, "needed")
            // The fourth argument is the index of the first comma in the converted decimal text,
            // not in the original hex string, because it is computed after conversion;
            // String.indexOf gives -1 when there is no comma.
            IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
            isPower = true
        } else {
            isPower = false
            val result = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
        }
    }

    /**
     * Shows the pattern that every send method below follows: convert one code field with
     * hexToDecimal, then hand the decimal text, the comma separator, this fragment and the
     * first-comma index to IrCodeSender2.sendCode.
     */
    private fun sendMenu() {
        val result = RemoteCommands.hexToDecimal(this.menu, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendButtonAv() {
        val result = RemoteCommands.hexToDecimal(this.buttonAV, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendVolumeDown() {
        val result = RemoteCommands.hexToDecimal(this.volumeDown, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannelUp() {
        val result = RemoteCommands.hexToDecimal(this.channelUp, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendRed() {
        val result = RemoteCommands.hexToDecimal(this.red, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendVolumeUp() {
        val result = RemoteCommands.hexToDecimal(this.volumeUp, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendYellow() {
        val result = RemoteCommands.hexToDecimal(this.yellow, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannelDown() {
        val result = RemoteCommands.hexToDecimal(this.channelDown, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    //channels
    private fun sendChannel1() {
        val result = RemoteCommands.hexToDecimal(this.ch1, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel2() {
        val result = RemoteCommands.hexToDecimal(this.ch2, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel3() {
        val result = RemoteCommands.hexToDecimal(this.ch3, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel4() {
        val result = RemoteCommands.hexToDecimal(this.ch4, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel5() {
        val result = RemoteCommands.hexToDecimal(this.ch5, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel6() {
        val result = RemoteCommands.hexToDecimal(this.ch6, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel7() {
        val result = RemoteCommands.hexToDecimal(this.ch7, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel8() {
        val result = RemoteCommands.hexToDecimal(this.ch8, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel9() {
        val result = RemoteCommands.hexToDecimal(this.ch9, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannel0() {
        val result = RemoteCommands.hexToDecimal(this.ch0, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendChannelList() {
        val result = RemoteCommands.hexToDecimal(this.channelList, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendMenuRight() {
        val result = RemoteCommands.hexToDecimal(this.menuRight, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendMenuLeft() {
        val result = RemoteCommands.hexToDecimal(this.menuLeft, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendMenuUp() {
        val result = RemoteCommands.hexToDecimal(this.menuUp, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendMenuDown() {
        val result = RemoteCommands.hexToDecimal(this.menuDown, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendBlue() {
        val result = RemoteCommands.hexToDecimal(this.blue, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendGreen() {
        val result = RemoteCommands.hexToDecimal(this.green, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    private fun sendMenuOk() {
        val result = RemoteCommands.hexToDecimal(this.menuOk, "needed")
        IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
    }

    /**
     * Same shape as togglePower: the mute code goes out on every press, and mutedd only records
     * whether the count of presses is odd or even.
     */
    private fun toggleMute() {
        if (!mutedd) {
            val result = RemoteCommands.hexToDecimal(this.mute, "needed")
            IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
            mutedd = true
        } else {
            mutedd = false
            val result = RemoteCommands.hexToDecimal(this.mute, "needed")
            IrCodeSender2.sendCode(result, ',', this, result.indexOf(','))
        }
    }

    /**
     * Switches between the dialpad and menu panels, reading their current visibility through
     * RemoteCommands helpers with the binding objects passed in.
     */
    private fun toggleDialpadMenus() {
        val dialpad = view.dialpad
        if (RemoteCommands.getDialpadVisibility(dialpad, "view.dialpad.root") == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else {
            val menu = view.menus
            // This swap happens only when the menus panel is visible; if neither panel is visible,
            // a press changes nothing.
            if (RemoteCommands.getMenuVisibility(menu, "view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends a raw pulse pattern directly through the platform IR API, bypassing IrCodeSender2,
     * with the code string converted to durations by getTransmission at the given frequency.
     */
    @Suppress("DEPRECATION")
    fun transmit(code: String, frequency: Int) {
        // Runs outside the try block, so a null appDB, meaning onCreateView has not run yet,
        // throws NullPointerException back to the caller instead of being caught.
        val isVibrating: Boolean = appDB?.getIs_Vibrating()!!
        try {
            // Build.MANUFACTURER is compared without regard to case, so "htc" and "HTC" both take
            // the compatibility path; if that manager is null, the safe call sends nothing.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(activity)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached;
                // the catch below takes it, so nothing is sent.
                val activity = requireActivity()
                getConsumerIRService(activity)
                    ?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Any failure from parsing, the frequency or the IR managers is only printed; transmit
            // returns normally and the caller is not told about it.
            e.printStackTrace()
        }

    }

    /**
     * Starts MainActivity as a new activity on top of the current one, using the fragment's
     * context, so the fragment must be attached when home is pressed.
     */
    private fun openMainActivity() {
        startActivity(Intent(context, MainActivity::class.java))
    }
}
