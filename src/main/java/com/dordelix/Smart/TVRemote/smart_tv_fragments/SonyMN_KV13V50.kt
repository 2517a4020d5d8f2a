/*
 * Builds a remote-control screen as a Fragment in which each on-screen button sends one fixed
 * infrared code, stored as a string field of comma-separated four-character hex groups.
 * onCreateView inflates the ActivityMainRemoteBinding, opens app_dbShared and attaches one click
 * listener per button, then calls listenersChannel to wire the dialpad digits. Every listener runs
 * the same pipeline: RemoteCommands.hexToDecimal converts the chosen field, and the result, the
 * ',' separator, this fragment and the index of the result's first comma go to
 * IrCodeSender2.sendSonyMNKV13V50Code. transmit, getTransmission and the two manager getters form
 * a separate path that turns a comma-separated count string into an IntArray and hands it to the
 * platform ConsumerIrManager or, on HTC devices, to ConsumerIrManagerCompat. The binding and appDB
 * are set only in onCreateView, so listeners and transmit depend on it having run first.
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

/**
 * The class takes no constructor arguments and keeps all its state in fields. The code strings are
 * private vars, but nothing in this class reassigns them, so each button always sends the same
 * text.
 */
class SonyMN_KV13V50 : Fragment() {
    /**
     * Each code field below is one comma-separated sequence of four-character hex groups, 46
     * groups for this and the following non-colour fields. The text stays as written and is
     * converted only when its button is clicked. Editing one field changes what only that button
     * sends.
     */
    private var powerOn = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "002F,0017,002F,0017,002F,0017,0017,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,01E1"

    private var mute = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "0017,0017,002F,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0229"

    private var buttonAV = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "0017,0017,0017,0017,002F,0017,0017,0017," +
            "0017,0017,002F,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0211"

    private var ch1 = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0259"

    private var ch2 = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0241"

    private var ch3 = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "002F,0017,0017,0017,0017,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0241"

    private var ch4 = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0229"

    private var ch5 = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "0017,0017,002F,0017,0017,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0241"

    private var ch6 = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "0017,0017,002F,0017,0017,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0229"

    private var ch7 = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "002F,0017,002F,0017,0017,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0229"

    private var ch8 = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "002F,0017,002F,0017,0017,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0211"

    private var ch9 = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "0017,0017,0017,0017,002F,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0241"


    private var ch0 = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "0017,0017,0017,0017,002F,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0229"

    private var index = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "002F,0017,002F,0017,002F,0017,0017,0017," +
            "002F,0017,002F,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,01C9"

    private var channelList = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "0017,0017,002F,0017,0017,0017,002F,0017," +
            "002F,0017,002F,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,01F9"

    private var volumeUp = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0229"

    private var volumeDown = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0211"

    private var channelUp = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "002F,0017,002F,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,01E1"

    private var channelDown = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "0017,0017,002F,0017,0017,0017,002F,0017," +
            "002F,0017,002F,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,01F9"

    private var menu = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0211"

    private var menuOk = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "0017,0017,0017,0017,0017,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0229"

    private var menuLeft = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "0017,0017,002F,0017,0017,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0211"

    private var menuRight = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "0017,0017,002F,0017,0017,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,01F9"

    private var menuUp = "0000,0068,0000,0015,005F,0017,0017,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,0211"

    private var menuDown = "0000,0068,0000,0015,005F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,002F,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,0017,0017,002F,0017," +
            "0017,0017,0017,0017,0017,01F9"


    /**
     * The four colour-key codes have a different header group and are shorter than the fields
     * above, with 36 groups instead of 46. Any code that consumes these strings must not assume a
     * fixed length.
     */
    private var red = "0000,0068,0000,0010,0060,0017,002F,0017," +
            "0017,0017,002F,0017,0017,0017,0017,0017," +
            "002F,0017,0017,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,002F,0017,0017,0017," +
            "0017,0017,002F,031C"

    private var green = "0000,0068,0000,0010,0060,0017,0017,0017," +
            "002F,0017,002F,0017,0017,0017,0017,0017," +
            "002F,0017,0017,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,002F,0017,0017,0017," +
            "0017,0017,002F,031C"

    private var blue = "0000,0068,0000,0010,0060,0017,0017,0017," +
            "0017,0017,002F,0017,0017,0017,0017,0017," +
            "002F,0017,0017,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,002F,0017,0017,0017," +
            "0017,0017,002F,0334"

    private var yellow = "0000,0068,0000,0010,0060,0017,002F,0017," +
            "002F,0017,002F,0017,0017,0017,0017,0017," +
            "002F,0017,0017,0017,002F,0017,002F,0017," +
            "002F,0017,0017,0017,002F,0017,0017,0017," +
            "0017,0017,002F,0304"


    /**
     * Binding for the whole remote layout, assigned in onCreateView. Any listener setup or access
     * before that throws UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var view : ActivityMainRemoteBinding
    /**
     * Purchase flag read from app_dbShared.getproductBought in onCreateView. It stays null until
     * then.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity. transmit applies !! to the value read
     * through it, so transmit must run only after onCreateView has assigned this field.
     */
    private var appDB: app_dbShared? = null

    /**
     * Toggle flags for power and mute, starting as true and false. They alternate on each click
     * whatever the TV actually does, so they record only whether the press count is odd or even.
     */
    private var isPower = true
    private var mutedd = false
    private var fingerDown = true

    /**
     * Fetches CONSUMER_IR_SERVICE through RemoteCommands.getSystemServiceChecked, passing the
     * parameter name and the cast-failure message text along with it. The as ConsumerIrManager
     * cast throws if that call yields null or another type. Callers therefore get either a manager
     * or an exception, and transmit catches the exception inside its try.
     */
    fun getConsumerIRService(paramContext: Context): ConsumerIrManager {
        val result: ConsumerIrManager = RemoteCommands.getSystemServiceChecked(
            paramContext, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager

        return result
    }

    /**
     * Asks ConsumerIrManagerCompat.createInstance for a helper bound to the given context, which
     * may be null, and calls start on it before returning it. A null result skips start and is
     * returned as null, which transmit's ?. call turns into a silent no-op. Each call repeats both
     * createInstance and start.
     */
    fun getConsumerIrManagerCompat(paramContext: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(paramContext)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of counts into an IntArray of the same length, multiplying each
     * count by e = 1000000 / frequency using integer division. For example, frequency 40000 gives
     * e = 25, so "10,,4" becomes [250, 0, 100]. Empty entries stay 0 rather than being dropped,
     * which keeps positions aligned. Frequency 0 throws ArithmeticException, and a frequency above
     * 1000000 makes e zero, so every element becomes 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val e = 1000000 / frequency
        // Split the `transmission` string into an array of strings, using the comma `,` as the separator
        val countArray = transmission.split(",").toTypedArray()
        // Iterate over the array of strings and convert each substring to an integer if it is not empty
        val counts = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Entries are parsed with toInt, which accepts decimal digits only and throws
            // NumberFormatException on anything else. A product too large for Int wraps without an
            // error.
            if (countArray[i] != "") {
                // Called once for every non-empty entry, before parsing, so a long code produces
                // one logDebug call per group.
                RemoteCommands.logDebug("getTransmissionPulses:  ",countArray[i]," ","countArrayasd")
                counts[i] = countArray[i].toInt() * e
            }
        }
        return counts
    }

    /**
     * Sends one pattern at the given frequency. The vibration setting is read first and outside
     * the try, so a null appDB or a null setting throws NullPointerException to the caller. Errors
     * inside the try are caught and only printed, so a failed send gives the user no signal. These
     * include parse errors from getTransmission, a detached fragment in requireActivity and a
     * failed cast in getConsumerIRService.
     */
    fun transmit(string_ir: String, frequency: Int) {
        val vibration = appDB?.getIs_Vibrating()!!
        try {
            // The manufacturer check ignores case, so "htc" and "HTC" both take the compat path.
            // Every other device uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // Use a compatibility class for HTC devices
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, string_ir?.let { getTransmission(it, frequency) })
            } else {
                // Use the ConsumerIrManager directly for other devices
                val consumerIrManager = getConsumerIRService(requireActivity())
                consumerIrManager?.transmit(frequency, string_ir?.let { getTransmission(it, frequency) })
            }
        } catch (e: Exception) {
            // Print the stack trace of the exception
            e.printStackTrace()
        }
    }

    /**
     * Runs in this order: inflate the binding, load app_dbShared and the purchase flag, attach
     * every button listener, then call listenersChannel. Listeners fire only after the returned
     * root is on screen, so view and appDB are always assigned by the time they run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()


        view.power.setOnClickListener {
            // Both branches send the same powerOn code, so pressing always emits the same signal.
            // The flag only alternates.
            if (isPower) {
                isPower = false
                // Shared pipeline for every button. hexToDecimal converts the field, and indexOf
                // gives the position of the result's first comma, or -1 if it has none. The
                // result, the separator, this fragment and that index go to
                // IrCodeSender2.sendSonyMNKV13V50Code.
                RemoteCommands.hexToDecimal(powerOn, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
            } else {
                // Here the code is sent before the flag flips, the reverse of the branch above.
                // Both branches send powerOn, so the order does not change what is emitted.
                RemoteCommands.hexToDecimal(powerOn, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
                isPower = true
            }
        }

        view.home.setOnClickListener {
            // Starts MainActivity without finishing the host activity, so this remote stays on the
            // back stack.
            startActivity(Intent(context, MainActivity::class.java))
        }

        view.apps.setOnClickListener { }

        // Swaps the dialpad and menu panels, using visibility as reported by the two
        // RemoteCommands helpers. If the dialpad is visible, it hides and the menus show;
        // otherwise, only when the menus are visible, the reverse happens. If neither panel is
        // visible, the click does nothing, so the panels stay exclusive only when exactly one
        // starts visible.
        view.dialpada.setOnClickListener {
            val dialpadVisibility: Int = RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Channel and volume keys send their code once per click. Holding a button does not repeat
        // it, because only click listeners are attached.
        view.channelUp.setOnClickListener {
            RemoteCommands.hexToDecimal(channelUp, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.channelDown.setOnClickListener {
            RemoteCommands.hexToDecimal(channelDown, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.volumeUp.setOnClickListener {
            RemoteCommands.hexToDecimal(volumeUp, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.volumeDown.setOnClickListener {
            RemoteCommands.hexToDecimal(volumeDown, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        // Sends the menu code. The five menus-panel keys below send their own codes and can be
        // tapped only while that panel is visible.
        view.MenuOpen.setOnClickListener {
            RemoteCommands.hexToDecimal(menu, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.menus.menuLeft.setOnClickListener {
            RemoteCommands.hexToDecimal(menuLeft, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.menus.menuRight.setOnClickListener {
            RemoteCommands.hexToDecimal(menuRight, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.menus.menuUp.setOnClickListener {
            RemoteCommands.hexToDecimal(menuUp, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.menus.menuDown.setOnClickListener {
            RemoteCommands.hexToDecimal(menuDown, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.menus.menuOk.setOnClickListener {
            RemoteCommands.hexToDecimal(menuOk, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }


        view.muteBtn.setOnClickListener {
            // Follows the same pattern as power: mute is sent in both branches, and mutedd,
            // starting false, only alternates.
            if (mutedd) {
                mutedd = false
                RemoteCommands.hexToDecimal(mute, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
            } else {
                RemoteCommands.hexToDecimal(mute, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
                mutedd = true
            }
        }

        // The AV input and channel list keys each send one fixed code through the shared pipeline.
        view.buttonAv.setOnClickListener {
            RemoteCommands.hexToDecimal(buttonAV, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.channelList.setOnClickListener {
            RemoteCommands.hexToDecimal(channelList, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        // Colour keys use the shorter 36-group codes. The shared pipeline still works for them
        // because indexOf(',') is computed separately for each converted string.
        view.greenBtn.setOnClickListener {
            RemoteCommands.hexToDecimal(green, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.redBtn.setOnClickListener {
            RemoteCommands.hexToDecimal(red, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.yellowBtn.setOnClickListener {
            RemoteCommands.hexToDecimal(yellow, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }

        view.blueBtn.setOnClickListener {
            RemoteCommands.hexToDecimal(blue, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) }
        }


        // Dialpad digits are wired last, once the binding exists. Calling listenersChannel before
        // the assignment above would throw on the uninitialized view.
        listenersChannel()
        return view.root
    }

    /**
     * Attaches one listener per digit button, each sending its matching ch field through the same
     * hexToDecimal and sendSonyMNKV13V50Code pipeline. It reads the binding, so it must run only
     * after onCreateView has assigned it. Calling it again only replaces the existing listeners,
     * because setOnClickListener keeps a single listener per view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { RemoteCommands.hexToDecimal(ch1, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn2.setOnClickListener { RemoteCommands.hexToDecimal(ch2, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn3.setOnClickListener { RemoteCommands.hexToDecimal(ch3, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn4.setOnClickListener { RemoteCommands.hexToDecimal(ch4, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn5.setOnClickListener { RemoteCommands.hexToDecimal(ch5, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn6.setOnClickListener { RemoteCommands.hexToDecimal(ch6, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn7.setOnClickListener { RemoteCommands.hexToDecimal(ch7, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn8.setOnClickListener { RemoteCommands.hexToDecimal(ch8, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn9.setOnClickListener { RemoteCommands.hexToDecimal(ch9, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
        view.dialpad.btn0.setOnClickListener { RemoteCommands.hexToDecimal(ch0, "needed").let { needed -> IrCodeSender2.sendSonyMNKV13V50Code(needed,',',this@SonyMN_KV13V50,needed.indexOf(',')) } }
    }


}
