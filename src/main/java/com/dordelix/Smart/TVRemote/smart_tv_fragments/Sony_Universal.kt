/*
 * Fragment behind a remote-control screen: it inflates ActivityMainRemoteBinding, and each
 * button's click listener converts one of the stored comma-separated hex code strings with
 * RemoteCommands.hexToDecimal. It then hands the result to IrCodeSender2.sendSonyUniversalCode
 * together with this fragment. transmit is the fragment's own sending path: it turns a decimal
 * code string into microsecond durations with getTransmission. It sends them through
 * ConsumerIrManagerCompat on HTC devices and through the platform ConsumerIrManager otherwise.
 * onCreateView must run before transmit, because it assigns the binding and appDB, which transmit
 * dereferences with !!; the power and mute keys keep toggle flags, the dial-pad key swaps two
 * panels, and the home key opens MainActivity.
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
 * Holds the binding, the settings store and one code string per button; the toggle flags are plain
 * instance fields, so they start over whenever a new instance of the fragment is created.
 */
class Sony_Universal : Fragment() {
    /**
     * Assigned in onCreateView, and read by every listener and by listenersChannel, so touching it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView builds it from the hosting activity; transmit reads it with !!
     * before its try block, so calling transmit earlier throws NullPointerException to the caller.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts false, so the first mute tap takes the if branch and sets it to true; it then
     * alternates on each tap, and both branches send the same mute code.
     */
    private var mutedd = false

    private var paid: Boolean? = null
    /**
     * Each code string holds comma-separated fields of four hex digits; every listener converts it
     * with RemoteCommands.hexToDecimal before sending it, rather than passing the raw string on.
     */
    private var powerOn =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"

    private var mute =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"
    private var buttonAV =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03fc"
    private var ch1 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0450"
    private var ch2 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var ch3 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var ch4 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"
    private var ch5 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var ch6 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"
    private var ch7 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"
    private var ch8 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"
    private var ch9 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var ch0 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"


    private var index =
        "0000,0067,0000,000d,0060,0018,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03cc"
    private var channelList =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0019,0017,0031,0017,0031,0017,0019,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03e4"

    private var volumeUp =
        "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"
    private var volumeDown =
        "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"
    private var channelUp =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var channelDown =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"

    private var menu =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"
    private var menuOk =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03ef"
    private var menuLeft =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0031,0017,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03e4"
    private var menuRight =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0031,0017,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03cc"
    private var menuUp =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"

    private var menuDown =
        "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"

    /**
     * The four colour codes carry 36 fields and use uppercase hex letters, while the other codes
     * carry 30 fields; they go through the same hexToDecimal conversion and sender call.
     */
    private var red =
        "0000,0068,0000,0010,0060,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private var green =
        "0000,0068,0000,0010,0060,0017,0017,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private var blue =
        "0000,0068,0000,0010,0060,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0334"
    private var yellow =
        "0000,0068,0000,0010,0060,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0304"
    private var fingerDown = true
    /**
     * Starts true, so the first power tap takes the else branch and sets it to false; it
     * alternates on every tap, and both branches send the same powerOn code.
     */
    private var isPower = true

    /**
     * The cast is safe. If the system service is absent, this returns null and transmit's ?.
     * skips the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // Get the ConsumerIrManager instance from the context
        val service = context.getSystemService("consumer_ir") as? ConsumerIrManager
        return service
    }

    /**
     * Creates a fresh compat instance on each call and starts it before returning; createInstance
     * may return null, in which case start is skipped and transmit sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()

        return consumerIrManagerCompat
    }

    /**
     * Splits the code on commas and multiplies each field by the carrier period in microseconds,
     * 1000000 / txFreq with integer division. For txFreq 38000 the period is 26, so a field of 96
     * becomes 2496. Empty fields, from a trailing or doubled comma, stay 0 in the result. Fields
     * are parsed as base-10 integers, so a field such as 002F throws NumberFormatException, and a
     * txFreq of 0 throws ArithmeticException; transmit catches both.
     */
    fun getTransmission(transmission: String, txFreq: Int): IntArray {
        val splitString: Array<String> =
            transmission.split(",").toTypedArray()

        val countArraya = IntArray(splitString.size)

        val timePeriod: Int = 1000000 / txFreq

        for (count in splitString.indices) {
            if (splitString[count] != "") {
                // Logs each non-empty field before parsing it, so when parsing fails the offending
                // field is the last one logged.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    splitString[count],
                    " ",
                    "countArrayasd"
                )
                countArraya[count] = splitString[count].toInt() * timePeriod
            }
        }

        return countArraya
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment returns the root itself and the
        // framework attaches it.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)


        // Built from the hosting activity before any listener is registered, so every click path
        // that reaches transmit finds appDB already set.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()



        view.power.setOnClickListener {
            if (!isPower) {
                val listOfStrings: String =
                    RemoteCommands.hexToDecimal(powerOn, "needed")
                // The converted string is passed twice: whole, and with its first field dropped by
                // substringAfter. For "0,103,0" the last argument is "103,0", and a string with no
                // comma is passed unchanged.
                IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))

                isPower = true
            } else {
                isPower = false

                val listOfStrings: String =
                    RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
            }
        }
        view.home.setOnClickListener {
            // Starts MainActivity using the fragment's context.
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        // If neither panel is visible the tap changes nothing; if both are visible, only the dial
        // pad is hidden, because it is checked first.
        view.dialpada.setOnClickListener {
            // Switch between the dial pad and the menu pad
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        view.channelUp.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(channelUp, "needed")
            // Same convert-then-send pattern as the power key: the converted channel code and its
            // tail after the first comma go to IrCodeSender2 with this fragment.
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.channelDown.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(channelDown, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.volumeUp.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(volumeUp, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.volumeDown.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(volumeDown, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.MenuOpen.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(menu, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }


        // The directional and OK keys live in the included menus layout, which the dial-pad key
        // shows or hides in place of the dial pad.
        view.menus.menuLeft.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(menuLeft, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.menus.menuRight.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(menuRight, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.menus.menuUp.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(menuUp, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.menus.menuDown.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(menuDown, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.menus.menuOk.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(menuOk, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }


        view.muteBtn.setOnClickListener {
            if (!mutedd) {

                val listOfStrings: String = RemoteCommands.hexToDecimal(mute, "needed")

                // Like the power key, the sent code does not depend on mutedd; the flag only
                // records which branch ran last.
                IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))

                mutedd = true
            } else {
                mutedd = false
                val listOfStrings: String = RemoteCommands.hexToDecimal(mute, "needed")

                IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(buttonAV, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }


        view.channelList.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(channelList, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }

        // Each colour key sends its own 36-field code through the same conversion and sender call
        // as the 30-field codes.
        view.greenBtn.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(green, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.redBtn.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(red, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.yellowBtn.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(yellow, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.blueBtn.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(blue, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }


        // Dial-pad listeners are wired only after view is assigned; calling listenersChannel
        // before the binding exists would throw on the lateinit field.
        listenersChannel()


        return view.root
    }

    /**
     * Binds the ten digit keys of the included dialpad layout to ch0 through ch9, each following
     * the same convert-then-send path as the other buttons.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch1, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch2, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch3, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch4, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch5, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch6, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch8, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch9, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val listOfStrings: String =
                RemoteCommands.hexToDecimal(ch0, "needed")
            IrCodeSender2.sendSonyUniversalCode(listOfStrings, ',', this, listOfStrings.substringAfter(','))
        }


    }

    /**
     * Reads the vibration setting first, outside the try, so a null appDB or a null is_Vibrating
     * throws to the caller. Everything after that is wrapped, so parsing, service and transmit
     * errors are only printed.
     */
    fun transmit(code: String, txFreq: Int) {
        val is_vibrating = appDB!!.is_Vibrating!!
        try {
            // HTC devices are matched case-insensitively on Build.MANUFACTURER and use
            // ConsumerIrManagerCompat, which is created and started again on every send.
            if (Build.MANUFACTURER.equals(
                    "HTC",
                    ignoreCase = true
                )
            ) {
                val consumerIrManagerCompat: ConsumerIrManagerCompat? =
                    getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(txFreq, getTransmission(code, txFreq))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; that
                // lands in the catch below, and the send is dropped.
                val systemService: ConsumerIrManager? = getConsumerIRService(requireActivity())
                systemService?.transmit(txFreq, getTransmission(code, txFreq))
            }
        } catch (e: java.lang.Exception) {
            // The caller gets no return value or exception here, so a failed send is visible only
            // in the printed stack trace.
            e.printStackTrace()
        }
    }


}
