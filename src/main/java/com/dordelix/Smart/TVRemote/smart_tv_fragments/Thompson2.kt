/*
 * Implements an infrared TV remote screen as a Fragment. onCreateView inflates the binding, reads
 * flags from app_dbShared and attaches a Thompson2ClickListener with an integer id to the buttons,
 * except the apps button. The companion's @JvmStatic methods each forward to a private action that
 * converts one of the comma-separated hex code fields with RemoteCommands.hexToDecimal and passes
 * the result and the fragment to IrCodeSender2.sendThompson2Code. transmit and getTransmission
 * scale a decimal count list by the carrier period and send it through ConsumerIrManagerCompat on
 * HTC devices or the platform ConsumerIrManager elsewhere. The binding and appDB exist only after
 * onCreateView, so every action and transmit depend on that call having happened first.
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

import app.clicks.IrCodeSender2
import app.clicks.StaticClickListener
import app.clicks.Thompson2ClickListener


/**
 * Holds the per-instance state the companion actions read and change: the view binding, the code
 * strings and the power and mute flags. A recreated fragment starts again from the field
 * initialisers, so both flags are reset.
 */
class Thompson2 : Fragment() {
    /**
     * Assigned only in onCreateView. listenersChannel, toggleDialpadMenusAction and anything else
     * that touches it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the host activity. transmit reads the vibration flag from it
     * and forces that result to be non-null.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once from getproductBought when the view is created. Nothing in this class reads it
     * again or refreshes it after a purchase.
     */
    private var paid: Boolean? = null
    /**
     * Each code below is a comma-separated list of hex tokens. An action passes it through
     * RemoteCommands.hexToDecimal before it is sent, so the raw text is never parsed as decimal
     * here. The companion can read these private fields because it is nested in this class.
     */
    private var buttonAV = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,012A"
    private var channelList = "0000,006D,0000,001A,0098,0098,0012,004C,0012,004C,0012,004C,0012,004C,0012,004C,0012,004C,0012,0026,0012,004C,0012,004C,0012,0026,0012,004C,0012,004C,0012,004C,0012,004C,0012,004C,0012,004C,0012,004C,0012,004C,0012,004C,0012,0026,0012,0026,0012,0026,0012,004C,0012,0026,0012,012A"
    private var ch1 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,012A"
    private var ch2 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,012A"
    private var ch3 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,012A"
    private var ch4 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,012A"
    private var ch5 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,012A"
    private var ch6 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,012A"
    private var ch7 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,012A"
    private var ch8 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,012A"
    private var ch9 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,012A"
    private var ch0 = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,012A"
    private var index = "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,012A"
    private var menu =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,012A"
    private var menuOk =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,012A"
    private var menuLeft =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,012A"
    private var menuRight =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,012A"
    private var menuUp =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,012A"
    private var menuDown =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,012A"
    private var channelUp =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,012B"
    private var channelDown =
        "0000,006D,0000,001A,008C,008C,0011,0046,0011,0046,0011,0046,0011,0046,0011,0023,0011,0023,0011,0046,0011,0023,0011,0046,0011,0046,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0046,0011,0046,0011,0023,0011,0046,0011,0023,0011,0023,0011,0046,0011,0046,0011,0107"
    private var volumeUp =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,012A"
    private var volumeDown =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,012A"
    private var red =
        "0000,006D,0000,001A,008C,008C,0011,0046,0011,0046,0011,0046,0011,0046,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0107"
    private var green =
        "0000,006D,0000,001A,008C,008C,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0023,0011,0046,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0046,0011,0023,0011,0046,0011,0046,0011,0046,0011,0107"
    private var yellow =
        "0000,006D,0000,001A,008C,008C,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0023,0011,0023,0011,0046,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0046,0011,0046,0011,0023,0011,0046,0011,0046,0011,0107"
    private var blue =
        "0000,006D,0000,001A,008C,008C,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0046,0011,0023,0011,0046,0011,0046,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0046,0011,0023,0011,0023,0011,0046,0011,0046,0011,0046,0011,0107"
    private var powerOn =
        "0000,006D,0000,001A,008C,008C,0011,0046,0011,0046,0011,0046,0011,0046,0011,0023,0011,0023,0011,0046,0011,0023,0011,0046,0011,0023,0011,0046,0011,0023,0011,0023,0011,0023,0011,0023,0011,0023,0011,0046,0011,0046,0011,0023,0011,0046,0011,0023,0011,0046,0011,0023,0011,0046,0011,0107"
    private var mute =
        "0000,006D,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,012A"
    private var fingerDown = true
    /**
     * Tracks only the mute presses made through this fragment instance, not the TV's real state.
     * toggleMuteAction flips it on each press.
     */
    private var mutedd = false
    /**
     * Starts as true, so the first power press takes the else branch in togglePowerAction.
     */
    private var isPower = true

    /**
     * The cast throws if getSystemService returns null. transmit calls this inside its try block,
     * so that exception is caught there.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager =
        context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    /**
     * Builds a new compat instance and calls start on it each time this is called. transmit calls
     * it once per HTC send. If createInstance returns null, the result is null and transmit's safe
     * call skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? =
        ConsumerIrManagerCompat.createInstance(context)?.also { it.start() }

    /**
     * Returns one microsecond duration per comma-separated token. Each decimal token is multiplied
     * by the whole-microsecond length of one carrier cycle. For example, frequency 38000 gives
     * 1000000/38000 = 26, and the token "100" becomes 2600. A frequency of 0 throws
     * ArithmeticException. A frequency above 1000000 makes every entry 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        var transmissionPulses: IntArray?
        // Length of one carrier cycle in microseconds
        val pulseLength: Int = 1000000 / frequency

        // Kotlin's split keeps empty tokens, including a trailing one. So "10,,20" gives three
        // tokens and "10,20," also gives three.
        val countArray: Array<String> = transmission.split(",").toTypedArray()
        // Sized to the token count, empties included, so that i stays aligned with token
        // positions. A skipped empty token leaves its slot at the array default of 0. For example,
        // "10,,20" gives [10p, 0, 20p].
        transmissionPulses = IntArray(countArray.size)
        var i = 0
        for (s in countArray) {
            // Empty tokens are skipped without being parsed, but i still advances below.
            if (s != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", s, " ", "countArrayasd")
                // Parses base 10 only. A hex token such as one containing letters, or a token with
                // spaces, throws NumberFormatException. When called from transmit, that exception
                // is caught there.
                val value = Integer.parseInt(s)
                // Int multiplication can wrap silently if a token is very large.
                transmissionPulses[i] = pulseLength * value
            }
            i++
        }
        // Never null despite the nullable local. The return type is the non-null IntArray.
        return transmissionPulses
    }

    /**
     * Must run after view is inflated. The dialpad keys get ids 20 through 29 in the order 1–9
     * then 0. Thompson2ClickListener receives only that id and the fragment.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(Thompson2ClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(Thompson2ClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(Thompson2ClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(Thompson2ClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(Thompson2ClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(Thompson2ClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(Thompson2ClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(Thompson2ClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(Thompson2ClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(Thompson2ClickListener(this, 29))
    }

    /**
     * Wires every control before returning the root. The ids form one shared numbering: 0 for
     * power, 1–19 for the remaining controls, and 20–29 for digits. Two controls given the same id
     * here would trigger the same action.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)


        // Built from activity, which is non-null while onCreateView runs on an attached fragment.
        appDB = app_dbShared(activity)
        // The !! throws if appDB is null. It cannot be null here, because it was assigned on the
        // previous line.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener(Thompson2ClickListener(this, 0))

        view.home.setOnClickListener(Thompson2ClickListener(this, 11))

        // The apps button uses StaticClickListener, which is not given this fragment. So id 19
        // here is separate from the Thompson2ClickListener id 19 used for menuLeft below.
        view.apps.setOnClickListener(StaticClickListener(19))
        view.dialpada.setOnClickListener(Thompson2ClickListener(this, 13))
        view.channelUp.setOnClickListener(Thompson2ClickListener(this, 14))
        view.channelDown.setOnClickListener(Thompson2ClickListener(this, 15))
        view.volumeUp.setOnClickListener(Thompson2ClickListener(this, 16))
        view.volumeDown.setOnClickListener(Thompson2ClickListener(this, 17))
        view.MenuOpen.setOnClickListener(Thompson2ClickListener(this, 18))

        // These ids fill the gaps in the sequence: menuLeft takes 19, while menuRight through
        // menuOk take 1 to 4.
        view.menus.menuLeft.setOnClickListener(Thompson2ClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(Thompson2ClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(Thompson2ClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(Thompson2ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(Thompson2ClickListener(this, 4))

        view.muteBtn.setOnClickListener(Thompson2ClickListener(this, 5))
        view.buttonAv.setOnClickListener(Thompson2ClickListener(this, 6))
        view.channelList.setOnClickListener(Thompson2ClickListener(this, 7))
        view.greenBtn.setOnClickListener(Thompson2ClickListener(this, 8))
        view.redBtn.setOnClickListener(Thompson2ClickListener(this, 9))
        view.yellowBtn.setOnClickListener(Thompson2ClickListener(this, 10))
        view.blueBtn.setOnClickListener(Thompson2ClickListener(this, 12))

        // Digit listeners are attached last. This is safe only because view was assigned at the
        // top of this method.
        listenersChannel()
        return view.getRoot()
    }

    /**
     * Sends one code with the given carrier frequency. code must be a comma-separated list of
     * decimal counts, because getTransmission converts each count into microseconds before the
     * hardware call. Exceptions thrown inside the try are printed and dropped, so the caller gets
     * no signal that a send failed.
     */
    fun transmit(code: String, frequency: Int) {
        // Uses a safe call, so b is null when appDB has not been set yet.
        val b: Boolean? = appDB?.getIs_Vibrating()
        // Sits outside the try, so a null from the line above throws NullPointerException to the
        // caller instead of being caught.
        b!!
        try {
            // The manufacturer test ignores case, so "htc" and "HTC" both select the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // Uses activity rather than requireActivity. A detached fragment passes null to
                // createInstance instead of throwing at this point.
                getConsumerIrManagerCompat(activity)?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            } else {
                // Uses requireActivity, which throws IllegalStateException if the fragment is
                // detached. The catch below then swallows that exception.
                getConsumerIRService(requireActivity())?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            // Only prints the stack trace. No retry or user message follows.
            e.printStackTrace()
        }
    }

    /**
     * Each public entry point has the same two-argument signature and simply forwards to the
     * private action with the matching name. Keeping that one-to-one pairing means a renamed
     * action only needs its wrapper updated.
     */
    companion object {
        // The static forms Thompson2ClickListener calls.
        @JvmStatic fun openMainActivity(thompson: Thompson2, view: View) = openMainActivityAction(thompson, view)
        @JvmStatic fun sendAV(thompson: Thompson2, view: View) = sendAVAction(thompson, view)
        @JvmStatic fun sendBlue(thompson: Thompson2, view: View) = sendBlueAction(thompson, view)
        @JvmStatic fun sendChannelDown(thompson: Thompson2, view: View) = sendChannelDownAction(thompson, view)
        @JvmStatic fun sendChannelList(thompson: Thompson2, view: View) = sendChannelListAction(thompson, view)
        @JvmStatic fun sendChannelUp(thompson: Thompson2, view: View) = sendChannelUpAction(thompson, view)
        @JvmStatic fun sendDigit0(thompson: Thompson2, view: View) = sendDigit0Action(thompson, view)
        @JvmStatic fun sendDigit1(thompson: Thompson2, view: View) = sendDigit1Action(thompson, view)
        @JvmStatic fun sendDigit2(thompson: Thompson2, view: View) = sendDigit2Action(thompson, view)
        @JvmStatic fun sendDigit3(thompson: Thompson2, view: View) = sendDigit3Action(thompson, view)
        @JvmStatic fun sendDigit4(thompson: Thompson2, view: View) = sendDigit4Action(thompson, view)
        @JvmStatic fun sendDigit5(thompson: Thompson2, view: View) = sendDigit5Action(thompson, view)
        @JvmStatic fun sendDigit6(thompson: Thompson2, view: View) = sendDigit6Action(thompson, view)
        @JvmStatic fun sendDigit7(thompson: Thompson2, view: View) = sendDigit7Action(thompson, view)
        @JvmStatic fun sendDigit8(thompson: Thompson2, view: View) = sendDigit8Action(thompson, view)
        @JvmStatic fun sendDigit9(thompson: Thompson2, view: View) = sendDigit9Action(thompson, view)
        @JvmStatic fun sendGreen(thompson: Thompson2, view: View) = sendGreenAction(thompson, view)
        @JvmStatic fun sendMenu(thompson: Thompson2, view: View) = sendMenuAction(thompson, view)
        @JvmStatic fun sendMenuDown(thompson: Thompson2, view: View) = sendMenuDownAction(thompson, view)
        @JvmStatic fun sendMenuLeft(thompson: Thompson2, view: View) = sendMenuLeftAction(thompson, view)
        @JvmStatic fun sendMenuOk(thompson: Thompson2, view: View) = sendMenuOkAction(thompson, view)
        @JvmStatic fun sendMenuRight(thompson: Thompson2, view: View) = sendMenuRightAction(thompson, view)
        @JvmStatic fun sendMenuUp(thompson: Thompson2, view: View) = sendMenuUpAction(thompson, view)
        @JvmStatic fun sendRed(thompson: Thompson2, view: View) = sendRedAction(thompson, view)
        @JvmStatic fun sendVolumeDown(thompson: Thompson2, view: View) = sendVolumeDownAction(thompson, view)
        @JvmStatic fun sendVolumeUp(thompson: Thompson2, view: View) = sendVolumeUpAction(thompson, view)
        @JvmStatic fun sendYellow(thompson: Thompson2, view: View) = sendYellowAction(thompson, view)
        @JvmStatic fun toggleDialpadMenus(thompson: Thompson2, view: View) = toggleDialpadMenusAction(thompson, view)
        @JvmStatic fun toggleMute(thompson: Thompson2, view: View) = toggleMuteAction(thompson, view)
        @JvmStatic fun togglePower(thompson: Thompson2, view: View) = togglePowerAction(thompson, view)


        /**
         * The view argument is accepted so that all actions share one signature. No send action
         * reads it.
         */
        private fun sendDigit1Action(thompson: Thompson2, view: View) {
            // The stored hex text is converted with RemoteCommands.hexToDecimal before it is
            // handed on. ',' is passed both as the separator and to substringAfter, and these two
            // must stay the same. The other send actions below repeat this shape with a different
            // field.
            val s = RemoteCommands.hexToDecimal(thompson.ch1, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        /**
         * The last argument is everything after the first comma of the converted text. For the
         * text "A,B,C" it is "B,C". If the text has no comma, substringAfter returns the whole
         * string.
         */
        private fun sendDigit2Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch2, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendDigit3Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch3, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendDigit4Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch4, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendDigit5Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch5, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendDigit6Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch6, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendDigit7Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch7, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendDigit8Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch8, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendDigit9Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch9, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendDigit0Action(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.ch0, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        /**
         * Sends the same powerOn code in both branches. Only the isPower flag differs between
         * them.
         */
        private fun togglePowerAction(thompson: Thompson2, view: View) {
            // isPower starts as true, so presses alternate: the first press takes the else branch
            // and sets false, and the second press sets it back to true.
            if (!thompson.isPower) {
                val s = RemoteCommands.hexToDecimal(thompson.powerOn, "needed")
                IrCodeSender2.sendThompson2Code(
                    s,
                    ',',
                    thompson,
                    s.substringAfter(',')
                )
                // Set after the send, so an exception thrown by sendThompson2Code leaves the flag
                // unchanged in this branch.
                thompson.isPower = true
            } else {
                // Set before the send, so the flag flips even if the send throws. This differs
                // from the order in the branch above.
                thompson.isPower = false
                val s = RemoteCommands.hexToDecimal(thompson.powerOn, "needed")
                IrCodeSender2.sendThompson2Code(
                    s,
                    ',',
                    thompson,
                    s.substringAfter(',')
                )
            }
        }


        /**
         * Fragment.startActivity requires the fragment to be attached to a host and throws
         * IllegalStateException otherwise.
         */
        private fun openMainActivityAction(thompson: Thompson2, view: View) {

            // thompson.context is the host context while the fragment is attached.
            thompson.startActivity(Intent(thompson.context, MainActivity::class.java))
        }


        private fun sendMenuRightAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.menuRight, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendMenuUpAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.menuUp, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendMenuDownAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.menuDown, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendMenuOkAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.menuOk, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        /**
         * Sends the same mute code whether muting or unmuting. Only the mutedd flag decides which
         * branch runs.
         */
        private fun toggleMuteAction(thompson: Thompson2, view: View) {
            // mutedd starts as false, so the first press sets it true after sending.
            if (!thompson.mutedd) {
                val s = RemoteCommands.hexToDecimal(thompson.mute, "needed")
                IrCodeSender2.sendThompson2Code(
                    s,
                    ',',
                    thompson,
                    s.substringAfter(',')
                )
                // Set after the send, so a throwing send leaves mutedd unchanged in this branch.
                thompson.mutedd = true
            } else {
                // Flipped before the send, so the flag changes even if the send fails.
                thompson.mutedd = false
                val s = RemoteCommands.hexToDecimal(thompson.mute, "needed")
                IrCodeSender2.sendThompson2Code(
                    s,
                    ',',
                    thompson,
                    s.substringAfter(',')
                )
            }
        }


        private fun sendAVAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.buttonAV, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendChannelListAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.channelList, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendGreenAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.green, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendRedAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.red, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendYellowAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.yellow, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendBlueAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.blue, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        /**
         * Has an empty body and no fragment parameter, so it reads and changes no state.
         */
        private fun noOpAction(view: View) {
        }


        /**
         * Swaps the dialpad and menu panels. If neither panel reports VISIBLE, both branches are
         * skipped and the visibility stays as it was.
         */
        private fun toggleDialpadMenusAction(thompson: Thompson2, view: View) {
            // The dialpad is checked first. If both panels are visible, only this branch runs: it
            // hides the dialpad and leaves the menus shown.
            if (RemoteCommands.getDialpadVisibility(
                    thompson.view.dialpad,
                    "view.dialpad.root"
                ) == View.VISIBLE
            ) {
                // GONE rather than INVISIBLE, so the hidden panel also gives up its layout space.
                thompson.view.dialpad.root.visibility = View.GONE
                thompson.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    thompson.view.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {
                // This mirror branch restores the dialpad. Two presses therefore return the screen
                // to its starting layout whenever exactly one panel was visible.
                thompson.view.menus.root.visibility = View.GONE
                thompson.view.dialpad.root.visibility = View.VISIBLE
            }
        }


        private fun sendChannelUpAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.channelUp, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        /**
         * The channelDown field is a different length from most of the codes, but it goes through
         * the same hexToDecimal conversion, and its tail is taken after the first comma.
         */
        private fun sendChannelDownAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.channelDown, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendVolumeUpAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.volumeUp, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendVolumeDownAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.volumeDown, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        private fun sendMenuAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.menu, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }


        /**
         * Reached through sendMenuLeft. It reads menuLeft, which onCreateView's listener setup
         * pairs with the menuLeft button under id 19.
         */
        private fun sendMenuLeftAction(thompson: Thompson2, view: View) {
            val s = RemoteCommands.hexToDecimal(thompson.menuLeft, "needed")
            IrCodeSender2.sendThompson2Code(
                s,
                ',',
                thompson,
                s.substringAfter(',')
            )
        }
    }

}
