/*
 * Acts as an infrared remote screen. It inflates the remote layout, gives each button a listener
 * that carries this fragment and a button number, and holds one comma-separated hexadecimal code
 * string per button. The per-button handlers convert a code with RemoteCommands.hexToDecimal and
 * pass it, together with this fragment, to IrCodeSender2.sendSupra1Code. transmit and
 * getTransmission turn a comma-separated number list into a pattern scaled by 1000000 / freq, then
 * send it through the HTC compat manager or the platform ConsumerIrManager. onCreateView must run
 * before any handler or transmit call, because it sets the binding and the preferences object they
 * read.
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
import app.clicks.Supra1ClickListener

/**
 * Each instance keeps its own code strings and power and mute flags. The handlers take a Supra1
 * parameter, and most of them read the code from that parameter while flipping the receiver's
 * flags, so the receiver and the fragment argument can be two different objects.
 */
class Supra1: Fragment() {
    /**
     * Each code is a comma-separated list of four-digit hexadecimal words, and handlers run it
     * through RemoteCommands.hexToDecimal before sending. These are private vars that nothing in
     * this class reassigns, so in practice they behave as constants.
     */
    private var powerOn = "0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0039,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0358"
    private var mute = "0000,006D,0000,0013,0131,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0012,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0369"
    private var buttonAV = "0000,006D,0000,0013,0130,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0369"
    private var ch1 = "0000,006D,0000,0013,0130,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,038E"
    private var ch2 = "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,038E"
    private var ch3 = "0000,006D,0000,0013,0131,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0369"
    private var ch4 = "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,038F"
    private var ch5 = "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0369"
    private var ch6 = "0000,006D,0000,0013,0130,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0369"
    private var ch7 = "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0344"
    private var ch8 = "0000,006D,0000,0013,0130,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,038E"
    private var ch9 = "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0369"
    private var ch0 = "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,0012,03B4"
    private var index = "0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0358"
    private var channelList ="0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0012,0012,0369"
    private var volumeUp ="0000,006D,0000,0013,0130,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0343"
    private var volumeDown ="0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0369"
    private var channelUp ="0000,006D,0000,0013,0130,0099,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0099,0013,0039,0013,0039,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,031F"
    private var channelDown ="0000,006D,0000,0013,0131,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0012,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0012,0012,0369"
    private var menu ="0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,0369"
    private var menuOk ="0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,031F"
    private var menuLeft ="0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0039,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,02F8"
    private var menuRight ="0000,006D,0000,0013,0131,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,031E"
    private var menuUp ="0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0344"
    private var menuDown ="0000,006D,0000,0013,0130,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,031E"
    private var red ="0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0013,0013,0039,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0358"
    private var green ="0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0039,0013,0039,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0358"
    private var blue ="0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0039,0013,0013,0013,0039,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0358"
    private var yellow ="0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0358"
    /**
     * The binding is assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, and that includes listenersChannel and
     * onDialpadToggleClicked, which both reach through it.
     */
    lateinit var view: ActivityMainRemoteBinding
    private var fingerDown = true
    /**
     * Created in onCreateView from the host activity. transmit force-unwraps a value read from it
     * outside its try block, so calling transmit while this is still null throws a
     * NullPointerException that is not caught.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts true, and onPowerClicked flips it on every press whichever branch runs.
     */
    private var isPower = true
    /**
     * Starts false, and onMuteClicked flips it on every press.
     */
    private var mutedd = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself; passing true would attach the same view twice.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is available here because onCreateView only runs while the fragment is attached
        // to a host.
        appDB = app_dbShared(activity)
        // Read once per view creation and not refreshed elsewhere in this class, so a change to
        // the stored purchase state shows up here only after the view is recreated.
        paid = appDB!!.getproductBought()
        // Every Supra1ClickListener here gets the same fragment and a different number, so the
        // number is the only thing that distinguishes them. For example, power is 0, the arrows
        // are left 19, right 1, up 2 and down 3, and OK is 4.
        view.power.setOnClickListener(
            Supra1ClickListener(this, 0))
        view.home.setOnClickListener(
            Supra1ClickListener(this, 11))
        // Apps uses StaticClickListener with 11, the same number home passes to
        // Supra1ClickListener. This listener is built without a fragment reference.
        view.apps.setOnClickListener(
            StaticClickListener(11))
        view.dialpada.setOnClickListener(
            Supra1ClickListener(this, 13))
        view.channelUp.setOnClickListener(
            Supra1ClickListener(this, 14))
        view.channelDown.setOnClickListener(
            Supra1ClickListener(this, 15))
        view.volumeUp.setOnClickListener(
            Supra1ClickListener(this, 16))
        view.volumeDown.setOnClickListener(
            Supra1ClickListener(this, 17))
        view.MenuOpen.setOnClickListener(
            Supra1ClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(
            Supra1ClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(
            Supra1ClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(
            Supra1ClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(
            Supra1ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(
            Supra1ClickListener(this, 4))
        view.muteBtn.setOnClickListener(
            Supra1ClickListener(this, 5))
        view.buttonAv.setOnClickListener(
            Supra1ClickListener(this, 6))
        view.channelList.setOnClickListener(
            Supra1ClickListener(this, 7))
        view.greenBtn.setOnClickListener(
            Supra1ClickListener(this, 8))
        view.redBtn.setOnClickListener(
            Supra1ClickListener(this, 9))
        view.yellowBtn.setOnClickListener(
            Supra1ClickListener(this, 10))
        view.blueBtn.setOnClickListener(
            Supra1ClickListener(this, 12))

        // Called only after the binding is assigned, because listenersChannel reads view.dialpad.
        listenersChannel()
        return view.root
    }

    /**
     * Digits 1 to 9 get numbers 20 to 28 and digit 0 gets 29, so the numbers follow keypad order
     * rather than digit value. Adding a digit key means picking a number that no other
     * Supra1ClickListener in onCreateView already uses.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(
            Supra1ClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(
            Supra1ClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(
            Supra1ClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(
            Supra1ClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(
            Supra1ClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(
            Supra1ClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(
            Supra1ClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(
            Supra1ClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(
            Supra1ClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(
            Supra1ClickListener(this, 29))
    }

    /**
     * Stays null until onCreateView first stores the value from app_dbShared.
     */
    private var paid: Boolean? = null


    /**
     * Chooses the IR path from Build.MANUFACTURER: HTC devices use the compat manager and all
     * others use the platform service. getTransmission runs inside the try, so a non-numeric entry
     * in code or a freq of 0 is printed and dropped rather than crashing the click.
     */
    fun transmit(code:String,freq: Int) {
        // This read sits outside the try, so a null appDB or a null result from getIs_Vibrating
        // throws here before any IR call is attempted.
        val vibration = appDB?.getIs_Vibrating()!!
        try {
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat instance is created and started on every transmit call, and nothing
                // in this method keeps or stops it.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null) consumerIrManagerCompat.transmit(
                    freq,
                    getTransmission(code,freq)
                )
            } else {
                // requireActivity throws IllegalStateException once the fragment is detached. The
                // catch below swallows it, so that press sends nothing.
                val consumerIRService = getConsumerIRService(requireActivity())
                if (consumerIRService != null) consumerIRService.transmit(
                    freq,
                    getTransmission(code,freq)
                )
            }
        } catch (e: Exception) {
            // Every Exception ends here with only a stack trace, so the caller cannot tell whether
            // anything was sent.
            e.printStackTrace()
        }
    }

    /**
     * Looks the service up under the "consumer_ir" name and casts the result to a non-null
     * ConsumerIrManager. If the lookup yields null, the cast throws, and transmit's catch absorbs
     * that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Returns null whenever createInstance does. start is called only on a non-null instance, so
     * the caller gets either a started manager or null.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        if (compat != null) {
            compat.start()
        }
        return compat
    }


    fun getTransmission(transmission: String, freq: Int): IntArray {
        // Integer division keeps only the whole part: at 38000 unit is 26 and the remainder is
        // lost. At 0 it throws ArithmeticException, and above 1000000 it is 0, which turns every
        // pulse into 0.
        val unit = 1000000 / freq
        // split keeps empty pieces, so "10,,20" gives three entries, and a trailing comma adds an
        // empty last entry.
        val strnum = transmission.split(",").toTypedArray()
        val pattern = IntArray(strnum.size)
        for (i in strnum.indices) {
            // An empty piece leaves 0 in its slot instead of shrinking the array, so the pattern
            // length always equals the number of pieces.
            if (strnum[i] == "") continue
            RemoteCommands.logDebug("getTransmissionPulses:  ", strnum[i], " ", "countArrayasd")
            // Each entry is parsed as base 10, so any entry containing letters throws
            // NumberFormatException. Entries must already be decimal when they reach this method.
            val p = strnum[i].toInt()
            // For example, "10,20" at freq 40000 gives unit 25 and the pattern [250, 500].
            pattern[i] = unit * p
        }
        return pattern
    }
    // Click handlers for the remote buttons
    fun onPowerClicked(fragment: Supra1, view: View) {
        // Both branches send the same powerOn code; only the isPower flag differs between them.
        // The code comes from fragment, while the flag belongs to the receiver.
        if(!isPower) {
            val command = RemoteCommands.hexToDecimal(
                fragment.powerOn,
                "needed"
            )
            // The fourth argument drops everything up to and including the first comma: for a
            // command "12,34,56" it is "34,56". If there is no comma, substringAfter returns the
            // whole string.
            IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))

            // The flag is set after the send, so if sendSupra1Code throws, isPower stays false.
            isPower = true
        }else{
            // On this branch the flag is cleared before the send, so a throwing send still leaves
            // it false.
            isPower = false
            val command = RemoteCommands.hexToDecimal(
                fragment.powerOn,
                "needed"
            )
            IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))

        }
    }
    /**
     * fragment.context is null once the fragment is detached from its host.
     */
    fun onHomeClicked(fragment: Supra1, view: View) {
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached to
        // an activity.
        fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
      }
    fun onAppsClicked(view: View) {
       }
    /**
     * The code comes from this fragment's own menuRight field, not from the fragment parameter's. menuUp, menuDown,
     * menuOk and menuLeft are read the same way.
     */
    fun onMenuRightClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            menuRight,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onMenuUpClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            menuUp,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
       }
    fun onMenuDownClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            menuDown,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
       }
    fun onMenuOkClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            menuOk,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
       }
    fun onMuteClicked(fragment: Supra1, view: View) {
        // Mirrors the power handler: both branches send fragment.mute. When mutedd is false it is
        // set after the send, and when true it is cleared before the send.
        if(!mutedd) {
        val command = RemoteCommands.hexToDecimal(
            fragment.mute,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))

            mutedd = true
        }else{
            mutedd = false
            val command = RemoteCommands.hexToDecimal(
                fragment.mute,
                "needed"
            )
            IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
        }
    }
    /**
     * Sends with no state: fragment.buttonAV is converted and sent on every press, which is bound
     * to listener number 6.
     */
    fun onButtonAvClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.buttonAV,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    /**
     * The same stateless send as the AV button, reading fragment.channelList, which is bound to
     * listener number 7.
     */
    fun onChannelListClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.channelList,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    /**
     * The four colour handlers follow one pattern: green 8, red 9, yellow 10 and blue 12 in
     * onCreateView, each reading its code from fragment.
     */
    fun onGreenClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.green,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onRedClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.red,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onYellowClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.yellow,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onBlueClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.blue,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    /**
     * Swaps which panel is shown. If the dialpad is visible, it is hidden and the menu arrows are
     * shown; otherwise the arrows are hidden and the dialpad shown, but only when the arrows were
     * visible.
     */
    fun onDialpadToggleClicked(fragment: Supra1, view: View) {
        val dialpadVisibility = RemoteCommands.getDialpadVisibility(
            fragment.view.dialpad,
            "view.dialpad.root"
        )
        // Only View.VISIBLE counts as shown, so a dialpad that is INVISIBLE falls through to the
        // menu check.
        if (dialpadVisibility == View.VISIBLE) {
            fragment.view.dialpad.root.visibility = View.GONE
            fragment.view.menus.root.visibility = View.VISIBLE
        } else {
            val menuVisibility = RemoteCommands.getMenuVisibility(
                fragment.view.menus,
                "view.menus.root"
            )
            // If neither panel is VISIBLE, nothing changes, and repeated presses keep both hidden.
            if (menuVisibility == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }
       }
    /**
     * The digit handlers are plain sends of fragment.chN. Digit 0 is wired to number 29 and digits
     * 1 to 9 to numbers 20 to 28 in listenersChannel.
     */
    fun onChannel0Clicked(fragment: Supra1, view: View) {
         val command = RemoteCommands.hexToDecimal(
            fragment.ch0,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onChannel1Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch1,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onChannel2Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch2,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onChannel3Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch3,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
      }
    fun onChannel4Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch4,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
     }
    fun onChannel5Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch5,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
      }
    fun onChannel6Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch6,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onChannel7Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch7,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    fun onChannel8Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch8,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
     }
    fun onChannel9Clicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.ch9,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    /**
     * Channel up and down are bound to numbers 14 and 15 and carry no state, so each press sends
     * one code.
     */
    fun onChannelUpClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.channelUp,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
      }
    fun onChannelDownClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.channelDown,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }
    /**
     * Volume up and down are bound to numbers 16 and 17 and, like the channel keys, send once per
     * press.
     */
    fun onVolumeUpClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.volumeUp,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
      }
    fun onVolumeDownClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.volumeDown,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
     }
    /**
     * Unlike the arrow and OK handlers, this one reads its code from the fragment argument. It is
     * bound to number 18 through MenuOpen.
     */
    fun onMenuClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            fragment.menu,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))

    }
    fun onMenuLeftClicked(fragment: Supra1, view: View) {
        val command = RemoteCommands.hexToDecimal(
            menuLeft,
            "needed"
        )
        IrCodeSender2.sendSupra1Code(command, ',', fragment, command.substringAfter(','))
    }

}
