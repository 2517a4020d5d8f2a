/*
 * Drives a TV remote screen. onCreateView inflates the shared remote layout, reads the purchase
 * flag from app_dbShared, and wires most buttons to one of the code fields, which hold four-digit
 * hex words. Each such click converts its field with RemoteCommands.hexToDecimal and hands the
 * result, the ',' separator and this fragment to RemoteSender.sendToAlbaCode1. transmit turns a
 * comma-separated count string into microsecond durations with getTransmission and sends them
 * through ConsumerIrManagerCompat on HTC devices or the system ConsumerIrManager elsewhere. Power
 * and mute keep boolean flags that flip on each press, and the dial-pad button swaps which of two
 * pads is shown.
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
import app.clicklisteners.RemoteSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class AlbaCode_1 : Fragment() {
    /**
     * Binding for the remote layout. It is lateinit, so listenersChannel and every listener may
     * only run after onCreateView has assigned it; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Set in onCreateView. transmit dereferences it with !!, so calling transmit before
     * onCreateView throws a NullPointerException, and that happens before its try block.
     */
    private var tinyDB: app_dbShared? = null
    /**
     * Stays null until onCreateView reads getproductBought() once; it is not read again afterwards
     * in this class.
     */
    private var paid: Boolean? = null
    /**
     * Each code field below is read when its button is clicked, not when the listener is
     * registered, so reassigning a field changes what the next press sends.
     */
    private var powerOn = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0A40"
    private var volumeUp = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0A40"
    private var volumeDown = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0A40"
    private var channelUp = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var channelDown = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private var menu = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0022,0022,0022,0022,0A40"
    private var menuOk = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0044,0044,0022,0A40"
    private var menuRight = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0044,0A40"
    private var menuLeft = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0022,0A40"
    private var menuUp = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0A40"
    private var menuDown = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0022,0022,0A40"
    private var mute = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0A40"
    private var buttonAV = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0044,0A40"
    private var index = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0044,0A40"
    private var channelList = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0A40"
    private var ch1 = "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private var ch2 = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0A40"
    private var ch3 = "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0A40"
    private var ch4 = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0A40"
    private var ch5 = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0A40"
    private var ch6 = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0A40"
    private var ch7 = "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0A40"
    private var ch8 = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0A40"
    private var ch9 = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0A40"
    private var ch0 = "0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"

    private var red = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0022,0022,0022,0022,0A40"
    private var green = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0022,0044,0A40"
    private var blue = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0044,0022,0022,0A40"
    private var yellow = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0044,0044,0A40"



    /**
     * Looks the platform IR service up through RemoteCommands.getSystemServiceChecked. context!!
     * throws on a null context, and as? returns null when the lookup yields anything that is not a
     * ConsumerIrManager.
     */
    fun getConsumerIRService(context: Context?): ConsumerIrManager? {
        // The cast is safe, so a null service reaches the caller's ?. call, which skips the send.
        return RemoteCommands.getSystemServiceChecked(
            context!!,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }
    /**
     * Creates and starts a fresh ConsumerIrManagerCompat on every call. start() runs only when
     * createInstance returned non-null, and a null result makes transmit skip the send through its
     * ?. call.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }
    // Turns the comma-separated pulse counts into durations for the given carrier frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer microseconds per carrier cycle, with the fraction dropped: at 38000 Hz this is
        // 1000000 / 38000 = 26. A frequency of 0 throws ArithmeticException, which transmit's
        // catch absorbs.
        val period = 1000000 / frequency
        // Splits on commas only, and toInt below parses base 10, so the string must carry decimal
        // counts. A non-numeric piece throws NumberFormatException.
        val countArray = transmission.split(",").toTypedArray()
        val tempTransmissionPulses = IntArray(countArray.size)
        for (position in tempTransmissionPulses.indices) {
            // An empty piece, from a trailing or doubled comma, is skipped and leaves its slot at
            // 0 rather than failing the parse.
            if (countArray[position] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArray[position],
                    " ",
                    "countArrayasd"
                )
                // Each count becomes count * period. For example, "10,20" at 38000 Hz gives [260,
                // 520].
                tempTransmissionPulses[position] = countArray[position].toInt() * period
            }
        }
        return tempTransmissionPulses
    }


    /**
     * Wires the ten digit keys. It reads the lateinit binding, so it must run after view is
     * assigned, as onCreateView does at its end.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            // Same pattern as every code key: convert the field, then pass the result, ',' as
            // separator, the enclosing fragment (this inside a plain lambda) and the index of the
            // first comma in the result to sendToAlbaCode1.
            var hex = RemoteCommands.hexToDecimal(ch1, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn2.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn3.setOnClickListener {
           var hex = RemoteCommands.hexToDecimal(ch3, "needed")
           RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn4.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn5.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn6.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn7.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn8.setOnClickListener {
           var hex = RemoteCommands.hexToDecimal(ch8, "needed")
           RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn9.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.dialpad.btn0.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(ch0, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }

    }
    /**
     * Mute toggle state, starting false and flipped by each muteBtn press.
     */
    private var mutedd =false


    /**
     * Builds the view and registers all click listeners before returning the binding root, so no
     * button reacts until this has run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment returns view.root and the fragment
        // machinery attaches it to the container.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        tinyDB = app_dbShared(activity)
        // tinyDB was assigned on the line above, so this !! cannot fail here.
        paid = tinyDB!!.getproductBought()
        view.power.setOnClickListener {

            // isPower starts true, so the first press takes the else branch and sets it false, and
            // the second press sets it back to true. Both branches send powerOn, so the flag only
            // tracks presses.
            if (!isPower) {
                var hex=  RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

                isPower = true
            } else {
                isPower = false
                var hex = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

            }

        }
        // Opens MainActivity through a plain Intent built from the fragment's context, with no
        // extras or flags.
        view.home.setOnClickListener {
            val intent = Intent(context,MainActivity::class.java)
            startActivity(intent)
        }
        view.apps.setOnClickListener { }
        // Switches between the dial pad and the navigation pad
        view.dialpada.setOnClickListener {
            // If neither pad reports visible, the click changes nothing.
            if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    view.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Channel, volume, menu, navigation, AV, channel-list and colour keys each send one fixed
        // field per press and keep no state.
        view.channelUp.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.channelDown.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.volumeUp.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(volumeUp, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.volumeDown.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(volumeDown, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.MenuOpen.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.menus.menuLeft.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.menus.menuRight.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.menus.menuUp.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.menus.menuDown.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }

        view.menus.menuOk.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.muteBtn.setOnClickListener {
            // Mirrors the power toggle, but mutedd starts false, so the first press takes this
            // branch and sets it true. Both branches send the same mute field.
            if (!mutedd) {
                var hex = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

                mutedd = true
            } else {
                mutedd = false
                var hex = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

            }
        }
        view.buttonAv.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.channelList.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }

        view.greenBtn.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(green, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.redBtn.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(red, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.yellowBtn.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }
        view.blueBtn.setOnClickListener {
            var hex = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteSender.sendToAlbaCode1(hex, ',', this, hex.indexOf(','))

        }

        // Digit listeners are registered last, once the binding and tinyDB are already set.
        listenersChannel()

        return view.root
    }

    private var fingerDown = true
    /**
     * Its initial true is what sends the power handler's first press into its else branch.
     */
    private var isPower = true


    /**
     * Sends a comma-separated count string as an IR pattern at the given carrier frequency in Hz,
     * choosing the HTC compat path or the platform service.
     */
    fun transmit(code: String, frequency: Int) {
        // Evaluated before the try, so a null tinyDB or a null result from getIs_Vibrating escapes
        // as a NullPointerException instead of being caught below.
        val is_vibrating = tinyDB?.getIs_Vibrating()!!
        try {
            // The manufacturer check ignores case, so "htc" and "HTC" both take the compat path.
            if ((Build.MANUFACTURER).equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached. That happens inside the try, so it is caught and printed like any
                // other failure.
                getConsumerIRService(requireActivity())?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (ex: Exception) {
            // Any exception from parsing, service lookup or the send is printed and swallowed, so
            // a failed press gives the user no feedback.
            ex.printStackTrace()
        }
    }

}
