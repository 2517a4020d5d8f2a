/*
 * Drives a TV remote screen: it inflates the shared remote layout, reads a purchase flag from
 * app_dbShared, and wires each button to a fixed comma-separated hex code string held in a field.
 * Every code click runs the same two steps. It converts the string with
 * RemoteCommands.hexToDecimal, then hands the result, the comma separator, this fragment and the
 * index of the first comma to IrCodeSender.transmitCode. The dialpad button swaps which of two
 * included pads is visible, and listenersChannel wires that dialpad's digit keys. A separate path,
 * transmit, turns a code string into pulse durations and sends them through either an HTC compat
 * manager or the platform ConsumerIrManager.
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
import app.clicks.IrCodeSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * The code strings are instance fields declared below onCreateView, but Kotlin runs property
 * initialisers at construction, so every listener set up in onCreateView already sees their
 * values.
 */
class Philco1 : Fragment() {
    private var paid: Boolean? = null
    private var appDB: app_dbShared? = null
    /**
     * Assigned in onCreateView; listenersChannel and every listener read it, so they may only run
     * after that assignment, or the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the hosting activity; transmit later reads the vibration setting through this
        // same instance, so transmit depends on this line having run.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        view.power.setOnClickListener {
            if (!isPower) {
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
            }
        }
        // Starts MainActivity with a plain intent that carries no extras or flags.
        view.home.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        view.dialpada.setOnClickListener {
            // Switches between the dialpad and the menu pad
            if (view.dialpad.root.visibility == View.VISIBLE) {
                // The swap only handles the two states where one pad is visible; if neither pad is
                // VISIBLE, neither branch matches and the click changes nothing.
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        view.channelUp.setOnClickListener {
            // This is the pattern shared by every code button: the hex string is converted first,
            // then the first comma index of the converted text is passed with it; if the converted
            // text had no comma, indexOf gives -1 and that is what gets passed.
            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }

        // The navigation keys belong to the included menus pad, which is hidden while the dialpad
        // shows; their listeners are set regardless of which pad is currently visible.
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }


        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }

        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }

        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }


        // Must come after the binding is assigned above, since listenersChannel reads view to
        // reach the dialpad keys.
        listenersChannel()
        return view.root
    }



    private var mutedd = false
    private var isPower = true
    private var fingerDown = true
    /**
     * Each code is a comma-separated list of four-digit hex words passed as-is to
     * RemoteCommands.hexToDecimal; the fields are var, but nothing in this class reassigns them.
     */
    private var powerOn = "0000,006D,0000,000C,0021,0022,0043,0023,0021,0023,0021,0022,0022,0022,0022,0022,0022,0022,0022,0023,0021,0045,0022,0022,0043,0022,0022,0DCD"
    private var mute ="0000,006D,0000,000C,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0022,0022,0045,0021,0022,0043,0045,0022,0F75"
    private var buttonAV="0000,006D,0000,000C,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0045,0021,0023,0021,0022,0022,0022,0043,0DCF"
    private var ch1="0000,006D,0000,000D,0021,0023,0043,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0022,0022,0023,0022,0022,0021,0023,0021,0045,0021,0DAA"
    private var ch2="0000,006D,0000,000C,0022,0022,0043,0022,0022,0023,0022,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0022,0022,0044,0043,0DCB"
    private var ch3="0000,006D,0000,000D,0022,0022,0043,0023,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0022,0022,0045,0021,0022,0022,0F73"
    private var ch4="0000,006D,0000,000C,0021,0023,0043,0023,0022,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0022,0022,0044,0043,0023,0021,0DC8"
    private var ch5="0000,006D,0000,000C,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0021,0023,0021,0023,0021,0022,0022,0022,0022,0045,0044,0045,0022,0DAC"
    private var ch6="0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0022,0022,0022,0022,0023,0022,0023,0022,0022,0021,0045,0022,0022,0043,0DCE"
    private var ch7="0000,006D,0000,000D,0022,0022,0043,0023,0021,0023,0021,0022,0022,0022,0022,0023,0022,0023,0022,0022,0021,0023,0021,0045,0021,0023,0021,0023,0021,0DAB"
    private var ch8="0000,006D,0000,000C,0022,0022,0043,0022,0022,0023,0022,0023,0021,0023,0021,0023,0021,0022,0022,0022,0022,0045,0044,0022,0021,0023,0021,0DCF"
    private var ch9="0000,006D,0000,000C,0021,0023,0043,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0023,0022,0045,0043,0023,0021,0045,0021,0DAE"
    private var ch0="0000,006D,0000,000D,0022,0023,0021,0023,0043,0023,0022,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0023,0022,0023,0022,0022,0021,0DCF"
    private var index="0000,006D,0000,000C,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0045,0043,0022,0022,0044,0022,0022,0022,0DA1"
    private var channelList="0000,006D,0000,000C,0021,0023,0021,0022,0043,0023,0021,0023,0021,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0043,0F74"

    private var volumeUp="0000,006D,0000,000C,0022,0022,0043,0023,0021,0022,0022,0022,0022,0023,0022,0023,0022,0022,0021,0045,0043,0022,0022,0022,0022,0023,0022,0DCB"
    private var volumeDown="0000,006D,0000,000C,0021,0022,0044,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0022,0022,0044,0043,0023,0021,0022,0022,0045,0021,0DAC"

    private var channelUp="0000,006D,0000,000C,0022,0023,0021,0023,0043,0023,0022,0023,0022,0022,0021,0023,0021,0045,0043,0022,0022,0023,0022,0023,0022,0022,0021,0DCC"
    private var channelDown="0000,006D,0000,000C,0022,0022,0043,0023,0021,0023,0021,0022,0022,0022,0022,0022,0022,0044,0043,0023,0021,0023,0021,0022,0022,0045,0021,0DA9"


    private var menu="0000,006D,0000,000B,0022,0023,0043,0023,0021,0022,0022,0022,0022,0023,0022,0023,0021,0045,0043,0045,0021,0023,0021,0022,0044,0DCD"
    private var menuLeft="0000,006D,0000,000B,0022,0022,0043,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0045,0043,0044,0022,0022,0043,0023,0021,0DCB"
    private var menuRight="0000,006D,0000,000B,0021,0023,0043,0023,0021,0023,0021,0023,0021,0022,0022,0022,0022,0045,0044,0045,0043,0045,0021,0023,0021,0DAB"
    private var menuUp="0000,006D,0000,000C,0022,0022,0021,0023,0043,0022,0022,0023,0022,0022,0021,0023,0021,0023,0021,0045,0021,0023,0021,0022,0043,0023,0021,0DCC"
    private var menuDown="0000,006D,0000,000C,0022,0022,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0021,0023,0021,0045,0021,0023,0021,0023,0043,0044,0022,0DAA"
    private var menuOk="0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"

    private var red="0000,006D,0000,000C,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0022,0022,0021,0023,0021,0023,0021,0045,0021,0023,0021,0022,0043,0DCB"
    private var green="0000,006D,0000,000B,0022,0022,0022,0023,0043,0023,0021,0022,0022,0022,0022,0023,0022,0023,0021,0045,0043,0045,0043,0045,0022,0DAA"
    private var blue="0000,006D,0000,000B,0021,0023,0043,0022,0022,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0044,0043,0045,0043,0022,0022,0DC3"
    private var yellow="0000,006D,0000,000B,0022,0022,0043,0023,0021,0023,0021,0045,0043,0045,0022,0022,0022,0023,0022,0023,0022,0022,0021,0023,0043,0DCD"


    /**
     * Casts the system service directly; when getSystemService returns null, as on a device
     * without this service, the cast to a non-null type throws, which transmit's catch absorbs.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates and starts a fresh compat instance on every call, and starts it only when
     * createInstance returned one; a null result reaches the caller, where transmit's safe call
     * skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    /**
     * Turns a comma-separated list of decimal counts into durations by multiplying each count by
     * the whole-microsecond length of one carrier period.
     */
    fun getTransmission(transmission: String,frequency:Int): IntArray {
        val returnArray: IntArray

        // Splits the transmission string into an array for further processing.
        val pulseUnit = 1000000 / frequency
        // split keeps empty fields, so "10,20,,5" yields four entries and the result array has one
        // slot per field, including empty ones.
        val countArray = transmission.split(",").toTypedArray()

        // Loops through the array and converts the string to an int array
        returnArray = IntArray(countArray.size)
        for (n in countArray.indices) {
            // Empty entries are skipped and keep the array's default 0, so "10,20,,5" at 38000 Hz
            // becomes [260, 520, 0, 130]; any other non-numeric entry, including one with spaces
            // or hex letters, makes toInt throw NumberFormatException.
            if (countArray[n] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[n], " ", "countArrayasd")
                returnArray[n] = countArray[n].toInt()*pulseUnit
            }
        }
        return returnArray
    }
    /**
     * Wires the ten dialpad digits with the same convert-then-send step as the main buttons; it
     * reads view, so it may run only after onCreateView has inflated the binding.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch1, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0, "needed")
            IrCodeSender.transmitCode(needed, ',', this, needed.indexOf(','))
        }
    }

    /**
     * Sends a code without going through IrCodeSender; the code must already be decimal counts
     * that getTransmission can parse, so the hex strings stored in the fields would make toInt
     * throw, and that exception lands in the catch below.
     */
    fun transmit(code: String, frequency: Int) {
        // Runs outside the try, so a null appDB, as before onCreateView, or a null result from
        // getIs_Vibrating throws here instead of being caught.
        val vibrating: Boolean = appDB?.getIs_Vibrating()!!
        try {
            // The manufacturer check ignores case, so any casing of HTC takes the compat path;
            // every other device uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val compat = getConsumerIrManagerCompat(activity)
                compat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws when the fragment is detached; like a missing IR service,
                // that lands in the catch below and nothing is sent.
                val mCIR: ConsumerIrManager? = getConsumerIRService(requireActivity())
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (e: Exception) {
            // Failures are only printed; the caller gets no return value or exception telling it
            // the transmission did not happen.
            e.printStackTrace()
        }
    }
}
