/*
 * A Fragment that shows the main remote layout and sends infrared key codes for one TV model when
 * its buttons are pressed. Each key has a code string field. Its click listener passes that string
 * through RemoteCommands.hexToDecimal, then hands the result, the ',' separator, this fragment and
 * the text after the first comma to RemoteSender.sendToAiwaModel1. transmit and getTransmission
 * turn a code string and a carrier frequency into pulse durations and send them through either an
 * HTC compat manager or the platform ConsumerIrManager. onCreateView must run first, because it
 * inflates the lateinit binding and creates the preference store that transmit reads.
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
import androidx.fragment.app.FragmentActivity

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands
import app.clicklisteners.RemoteSender


class AiwaModel_1 : Fragment() {
    /**
     * Binding for the whole remote layout, including the nested dialpad and menus panels. It is
     * assigned only in onCreateView, and any listener setup before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Holds the purchase flag that onCreateView reads from the preference store; it stays null
     * until then.
     */
    private var paid: Boolean? = null
    /**
     * Preference store created in onCreateView. transmit dereferences it with !!, so transmit must
     * not be called before onCreateView has run.
     */
    private var tinyDB: app_dbShared? = null
    /**
     * Key codes are kept as text and converted only when a button is clicked, so nothing is parsed
     * when the fragment is created. The separators between entries are not the same in every
     * field.
     */
    private var powerOn = "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0044, 0021, 0022, 0D78"
    private var mute = "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0044, 0043, 0022, 0D56"
    private var buttonAV = "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0D78"
    private var ch1 = "0000, 006D, 0000, 000D, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0D56"
    private var ch2 =
        "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0044, 0D78"
    private var ch3 =
        "0000, 006D, 0000, 000D, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0022, 0D56"
    private var ch4 =
        "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0044, 0021, 0022, 0D78"
    private var ch5 =
        "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0044, 0043, 0022, 0D56"
    private var ch6 =
        "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0044, 0D78"
    private var ch7 =
        "0000, 006D, 0000, 000D, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0022, 0022, 0022, 0D56"
    private var ch8 =
        "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0044, 0021, 0022, 0022, 0022, 0D78"
    private var ch9 =
        "0000, 006D ,0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022 ,0022, 0043, 0044, 0021, 0022, 0043, 0022, 0D56"
    private var ch0 =
        "0000, 006D, 0000, 000D, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0D78"
    private var index =
        "0000, 006D, 0000, 000B, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0044, 0043, 0044, 0D78"
    private var channelList =
        "0000, 006D, 0000 ,000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0044, 0021, 0022, 0043, 0022, 0022, 0022, 0D56"
    private var volumeUp = "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"
    private var volumeDown = "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"
    /**
     * Toggled on each mute press. Both branches of the mute listener send the same mute code, so
     * this flag only records whether the press count is odd, starting from false.
     */
    private var mutedd = false
    private var channelUp =
        "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022 ,0043, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0D78"
    private var channelDown =
        "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022 ,0022 ,0022, 0022, 0043, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0D56"
    private var menu =
        "0000, 006D, 0000, 000D, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0D56"
    private var menuOk =
        "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0022, 0022, 0044, 0D78"

    private var menuLeft = "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0044, 0043, 0022, 0022, 0022, 0022, 0022, 0D56"
    private var menuRight = "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022 ,0022, 0022, 0022, 0022, 0043, 0022, 0022, 0044, 0021, 0022, 0043, 0022, 0D56"
    private var menuUp = "0000, 006D, 0000, 000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022 ,0022 ,0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0044, 0021, 0022, 0022 ,0022, 0D78"
    private var menuDown =
        "0000, 006D, 0000 ,000B ,0022 ,0022 ,0022 ,0022 ,0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0044, 0043, 0044, 0D78"
    /**
     * The four colour-key codes are written without spaces after the commas and are much longer
     * than the other key strings.
     */
    private var red = "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var green =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var blue =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var yellow =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    /**
     * Flips on each power press, starting from true. Both branches of the power listener send
     * powerOn, so the flag does not change which code goes out.
     */
    private var isPower = true
    private var fingerDown = true

    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The safe cast returns null when there is no service, and the caller's ?. skips the send.
        return RemoteCommands.getSystemServiceChecked(context, "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }

    /**
     * transmit calls this on every HTC send, so start() runs before each transmission. The result
     * is null when createInstance returns null, and the caller's ?. then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManagerCompat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        // prepare to transmit
        irManagerCompat?.start()
        return irManagerCompat
    }

    /**
     * Builds the pattern that ConsumerIrManager.transmit expects, with one duration per
     * comma-separated entry. A frequency of 0 makes the division throw ArithmeticException.
     */
    fun getTransmission(transmission: String, transmissionFrequency: Int): IntArray {
        /**
         * get the duration of time in micro seconds for each cycle of pulse signals
         */
        val period: Int = 1000000 / transmissionFrequency
        /**
         * splits the command string at the commas
         */
        val countArray: Array<String> =
            transmission.split(",").toTypedArray()
        /**
         * calculates the duration of on and off state of the infra red pulses
         * these calculated values are the transmission's mark and space durations
         */
        val transmissionPulses: IntArray = IntArray(size = countArray.size)
        // Worked example at 38000 Hz: the integer period is 1000000 / 38000 = 26, so the entry
        // "22" becomes 22 * 26 = 572. The output array has the same length as the split input.
        for (x: Int in countArray.indices) {
            // Empty entries, such as those from a trailing comma, leave their slot at the IntArray
            // default of 0 instead of failing toInt. Any other text that is not a decimal integer
            // throws NumberFormatException.
            if (countArray[x] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[x], " ", "countArrayasd")
                // toInt parses the entry in base 10, so "0022" becomes 22, not the hexadecimal 34.
                transmissionPulses[x] = countArray[x].toInt() * period
            }
        }
        return transmissionPulses
    }

    /**
     * Sends one code at carrier frequency fre, choosing the device path by manufacturer. Any
     * exception thrown inside the try, including one from the pulse conversion or the hardware
     * call, is printed and swallowed, so a failed send does nothing visible.
     */
    fun transmit(code: String, fre: Int) {
        // This runs before the try, so a null tinyDB, or a null flag from getIs_Vibrating, throws
        // NullPointerException to the caller instead of being caught.
        val vibrate: Boolean = tinyDB?.getIs_Vibrating()!!
        try {
            // The comparison ignores case, so "htc" and "HTC" both take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here; createInstance receives it unchanged.
                val irManagerCompat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                irManagerCompat?.transmit(fre, getTransmission(code, fre))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below absorbs it.
                val activity: FragmentActivity = requireActivity()
                val irManager: ConsumerIrManager? = getConsumerIRService(activity)
                // A null manager from the service lookup skips the send without an error.
                irManager?.transmit(fre, getTransmission(code, fre))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the ten digit keys of the dialpad panel, each with its own code field. It reads the
     * binding, so it may run only after onCreateView has inflated it; onCreateView calls it last.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch1, "needed")
            // substringAfter(',') keeps everything after the first comma, so "a,b,c" becomes
            // "b,c". A string with no comma is returned whole.
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
    }

    /**
     * Inflates the binding, loads preferences and then registers every button listener. The
     * listeners capture fields, not copies, so the toggles and codes are read at click time.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        /**
         * Database Shared prefs
         *
         */
        tinyDB = app_dbShared(activity)
        // tinyDB was assigned on the previous line, so the !! here cannot throw for a null store.
        paid = tinyDB!!.getproductBought()
        /**
         * Clicks handling part
         *
         */
        view.power.setOnClickListener {
            // The flag is written after the send in this branch and before the send in the other,
            // but in both cases it ends up inverted once per press.
            if (!isPower) {
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                // The converted string is computed once and used twice, as the full code and as
                // its tail after the first comma.
                RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
            }
        }
        view.home.setOnClickListener {
            // context is the fragment's host context, which is null when the fragment is detached.
            startActivity(Intent(context, MainActivity::class.java))
        }
        // The apps button gets an empty listener, so a press has no effect.
        view.apps.setOnClickListener { }
        // Swaps which of the two panels is shown, so only one of dialpad and menus is visible
        // after a press.
        view.dialpada.setOnClickListener {
            // switch between the dialpad and the menu keys
            val dialpadVisibility: Int = RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root")
            // When the dialpad is visible, it is hidden and the menu keys are shown.
            if (dialpadVisibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else {
                // When the dialpad is not visible, the panels are swapped back only if the menus
                // are visible. If neither panel is visible, a press changes nothing.
                val menuVisibility: Int = RemoteCommands.getMenuVisibility(view.menus, "view.menus.root")
                if (menuVisibility == View.VISIBLE) {
                    view.menus.root.visibility = View.GONE
                    view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
        view.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        // This button lives on the root layout, not in the menus panel, so it works whichever
        // panel is showing.
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        // The four direction keys and OK belong to the menus panel and can only be tapped while
        // that panel is visible.
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        // Both branches send the same mute code; only the order of flag update and send differs.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        // The colour keys follow the same conversion and send path as the other keys, using the
        // longer colour-code strings.
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteSender.sendToAiwaModel1(needed, ',', this, needed.substringAfter(','))
        }
        // This is called after the root listeners so that the digit keys are registered before the
        // root is returned.
        listenersChannel()
        return view.root
    }
}
