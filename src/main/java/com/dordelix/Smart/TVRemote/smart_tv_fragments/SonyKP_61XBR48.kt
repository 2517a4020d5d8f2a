/*
 * A remote-control screen that wires on-screen buttons to infrared codes. Each code is held as a
 * comma-separated hexadecimal string. A tap converts the string with RemoteCommands.hexToDecimal
 * and passes the result, the fragment and the index of its first comma to IrCodeSender2. transmit
 * takes a comma-separated decimal string, turns it into a pulse array with getTransmission and
 * emits it. It uses an HTC-specific compat manager when the manufacturer name contains HTC, and
 * the platform ConsumerIrManager otherwise. The binding must be inflated in onCreateView before
 * any listener is attached. Power and mute taps also flip the isPower and mutedd flags.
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

class SonyKP_61XBR48 : Fragment() {
    /**
     * Assigned only in onCreateView. Reading it earlier, including through listenersChannel,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Built from the host activity in onCreateView. transmit reads the vibration setting from it,
     * so transmit cannot work until a view has been created.
     */
    private var appDB: app_dbShared? = null
    /**
     * Refreshed from the stored purchase flag each time the view is created.
     */
    private var paid: Boolean? = null

    /**
     * Each code below is a comma-separated list of hexadecimal words that is never sent as
     * written. Handlers convert it with hexToDecimal first. Entries must stay comma-separated
     * because the sender is given the position of the first comma.
     */
    private val powerOn = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    /**
     * Starts false and flips on every mute tap. Both states send the same mute code, so the flag
     * only counts taps and does not read the TV's state.
     */
    private var mutedd=false
    private val mute = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private val buttonAV = "0000,0068,0000,0015,005F,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,0017,01F9"
    private val ch1 = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0450"
    private val ch2 = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private val ch3 = "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private val ch4 = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private val ch5 = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private val ch6 = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private val ch7 = "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private val ch8 = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private val ch9 = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private val ch0 = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private val index = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private val channelList = "0000,0068,0000,0015,005F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,0017,0211"

    private val volumeUp = "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private val volumeDown = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private val channelUp = "0000,0068,0000,0015,005F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,0017,01E1"
    private val channelDown = "0000,0068,0000,0015,005F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,0017,01F9"

    private val menu = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"


    private val menuOk = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03f0"

    private val menuLeft = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private val menuRight = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03f0"
    private val menuUp = "0000,0067,0000,0010,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,02e8"
    private val menuDown = "0000,0068,0000,0015,005F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,0017,01F9"

    private val red = "0000,0068,0000,0010,0060,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private val green = "0000,0068,0000,0010,0060,0017,0017,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private val blue = "0000,0068,0000,0010,0060,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0334"
    private val yellow = "0000,0068,0000,0010,0060,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0304"
    private var fingerDown = true
    /**
     * Starts true, so the first power tap takes the else branch and sets it to false. Both
     * branches send powerOn.
     */
    private var isPower = true

    /**
     * Looks up the "consumer_ir" system service through RemoteCommands and casts the result. A
     * null result stays null. A service of any other type would throw ClassCastException.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager?
    }

    /**
     * Builds a new compat manager and calls start() on it before returning. When createInstance
     * yields null, null is returned and start() is skipped.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * Converts a comma-separated decimal string into durations for ConsumerIrManager.transmit,
     * which reads the pattern in microseconds. Each entry is multiplied by the microseconds per
     * carrier cycle. For example, "96,24" at 38000 Hz gives d = 26, so the result is [2496, 624].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val d = (1000000 / frequency).toDouble()
        val s = transmission
        val needed = s.split(",").toTypedArray()
        val cl = needed
        val countArray = IntArray(cl.size)
        var i = 0

        while (cl.size > i) {
            // An empty entry, such as one produced by a trailing comma, keeps its slot in the
            // array as 0, so the output length always equals the number of split parts.
            if (cl[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", cl[i], " ", "countArrayasd")
                // parseInt reads decimal only. A hexadecimal or otherwise non-numeric entry throws
                // NumberFormatException, which transmit catches.
                countArray[i] = Integer.parseInt(cl[i]) * d.toInt()
            }
            i++
        }
        return countArray
    }

    /**
     * Binds the ten digit buttons of the number pad to ch0 to ch9. It dereferences the binding, so
     * it may only run after onCreateView has inflated it.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            // The fourth argument is the index of the first comma in the converted string, or -1 if
            // it has none; every button below passes its code the same way.
            val needed1: String = RemoteCommands.hexToDecimal(ch1, "needed")
            // Inside these lambdas `this` is still the fragment, because Kotlin lambdas do not
            // rebind it, so the sender receives the fragment itself.
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch2, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch3, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch4, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch5, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch6, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch8, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch9, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(ch0, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The fragment is attached to its activity when onCreateView runs, so the activity passed
        // here is available at this point.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()
        // Both branches send the same powerOn code, and only the order of sending and flipping the
        // flag differs. A failed send inside IrCodeSender2 would still leave the flag flipped in
        // the first branch.
        view.power.setOnClickListener {
            if (!isPower) {
                val needed1: String = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))

                isPower = true
            } else {
                isPower = false
                val needed1: String = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
            }
        }
        // Opens a new MainActivity on top of the current task. The fragment itself is not removed.
        view.home.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
        }
        view.apps.setOnClickListener { }
        view.dialpada.setOnClickListener {
            // Switches between the number pad and the menu pad
            val dialpadVisibility: Int = RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root")
            // If neither pad is visible, the tap changes nothing.
            if (dialpadVisibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else {
                val menuVisibility: Int = RemoteCommands.getMenuVisibility(view.menus, "view.menus.root")
                if (menuVisibility == View.VISIBLE) {
                    view.menus.root.visibility = View.GONE
                    view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
        // This and the following handlers hold no state. Each one converts its code and sends it,
        // so a repeated tap sends the same code again.
        view.channelUp.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(channelUp, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(channelDown, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(volumeUp, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(volumeDown, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.MenuOpen.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(menu, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.menus.menuLeft.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(menuLeft, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(menuRight, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(menuUp, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(menuDown, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(menuOk, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        // The flag is set after sending when muting and before sending when unmuting. The
        // transmitted code is identical in both cases.
        view.muteBtn.setOnClickListener {
            if(!mutedd) {
                val needed1: String = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
                mutedd = true
            }
            else{
                mutedd = false
                val needed1: String = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(buttonAV, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(channelList, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.greenBtn.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(green, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(red, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(yellow, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val needed1: String = RemoteCommands.hexToDecimal(blue, "needed")
            IrCodeSender2.sendSonyKP61XBR48Code(needed1, ',', this, needed1.indexOf(','))
        }

        // Runs after every other listener is set. It needs only the binding, which was assigned at
        // the top of this method.
        listenersChannel()


        // Returns the root of the same binding the listeners were attached to. A later
        // onCreateView replaces the binding and the listeners with new ones.
        return view.root
    }

    /**
     * Sends one pattern at the given carrier frequency. The code must be decimal entries, such as
     * the output of hexToDecimal, and not the hexadecimal fields above. The vibration lookup runs
     * before the try block, so a null there escapes to the caller.
     */
    fun transmit(code: String, frequency: Int) {
        // Fails when the vibration setting cannot be read
        appDB?.getIs_Vibrating()!!
        // Every error after this point is printed and swallowed, including parse errors, a zero
        // frequency and a detached fragment, so the caller gets no signal that nothing was sent.
        try {
            val str = Build.MANUFACTURER
            // The manufacturer match ignores case, so "htc" and "HTC Corporation" both take the
            // compat path.
            if (str.contains("HTC", true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                // A fresh compat manager is created and started on every send. If createInstance
                // returns null, the send is silently skipped.
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. The
                // exception is caught below. A null service also skips the send without any error.
                val consumerIRService = getConsumerIRService(requireActivity())
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Only the stack trace is printed, and the method returns normally.
            e.printStackTrace()
        }
    }

}
