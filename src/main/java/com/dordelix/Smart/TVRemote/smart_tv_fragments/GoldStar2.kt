/*
 * A fragment that works as an infrared TV remote. It inflates the remote layout and wires the
 * remote's buttons to handlers in the companion object. Each handler takes one of the stored
 * command strings, passes it through RemoteCommands.hexToDecimal, and hands the result, the
 * fragment and the text after the first comma to RemoteCommandSender.transmitGoldStar2. The
 * fragment also offers transmit, which turns a comma-separated count string into microsecond
 * pulses via getTransmission and sends them through ConsumerIrManagerCompat on HTC devices or the
 * platform ConsumerIrManager elsewhere. State shared by handlers and the fragment lives in the
 * fragment: the view binding, appDB and the power and mute flags, all of which onCreateView must
 * set up first.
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
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class GoldStar2 : Fragment() {
    /**
     * Each command string below is read only by the companion handler of the matching name, which
     * passes it to RemoteCommands.hexToDecimal with no checks of its own, so changing a button's
     * signal means changing only its string here.
     */
    private var powerOn: String = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0A40"
    private var volumeUp: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022," +
                "0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0A40"
    private var volumeDown: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0A40"
    private var channelUp: String =
        "0000,006D,0000,000C,0021,0021,0021,0021,0043,0021,0021,0021,0021,0021,0021,0021,0021,0043,0043,0021,0021,0021,0021,0021,0021,0021,0021,0DD6"
    private var channelDown: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private var menu: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0022,0022,0022,0A40"
    private var menuOk: String =
        "0000,006D,000C,0000,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0022,0022,0022,0A40"
    private var menuRight: String =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0044,0A40"
    private var menuLeft: String =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0022,0A40"
    private var menuUp: String =
        "0000,006D,000B,0000,0044,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0A40"
    private var menuDown: String =
        "0000,006D,000C,0000,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0A40"
    private var mute: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0A40"
    private var buttonAV: String =
        "0000,006D,000D,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var index: String =
        "0000,006D,000C,0000,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0022,0022,0022,0022,0A40"
    private var channelList: String =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0044,0A40"
    private var ch1: String =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var ch2: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0A40"
    private var ch3: String =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0A40"
    private var ch4: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0A40"
    private var ch5: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0A40"
    private var ch6: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0A40"
    private var ch7: String =
        "0000,006D,000D,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0A40"
    private var ch8: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0A40"
    private var ch9: String =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0A40"
    private var ch0: String =
        "0000,006D,000D,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var red: String =
        "0000,006D,000B,0000,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0022,0022,0022,0A40"
    private var green: String =
        "0000,006D,000B,0000,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0044,0022,0022,0A40"
    private var blue: String =
        "0000,006D,000B,0000,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0022,0022,0044,0A40"
    private var yellow: String =
        "0000,006D,000B,0000,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0044,0044,0022,0A40"

    /**
     * Assumed power state; it starts true, so the first tap on power takes togglePower's else
     * branch and sets it to false.
     */
    private var isPower : Boolean = true
    /**
     * Assumed mute state, flipped by toggleMute on each tap; it starts false, so the first tap
     * sets it to true.
     */
    private var mutedd: Boolean = false
    private var paid: Boolean? = null
    /**
     * Null until onCreateView builds it from the activity; transmit dereferences its result with
     * !!, so transmit needs onCreateView to have run first.
     */
    private var appDB: app_dbShared? = null

    private var fingerDown: Boolean = true
    /**
     * Assigned in onCreateView; reading it earlier, for example from toggleDialpad or
     * listenersChannel, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * The handlers live in the companion object and receive the fragment as us; being declared
     * inside the class, they can read its private command strings and flags.
     */
    companion object {

        /**
         * Starts MainActivity from the fragment; Fragment.startActivity throws
         * IllegalStateException if the fragment is not attached to an activity. The view argument
         * is not read.
         */
        fun openMainActivity(us: GoldStar2, view: View) {
            val intent = Intent(us.context, MainActivity::class.java)
            us.startActivity(intent)
        }

        /**
         * Pattern shared by the send handlers below: the stored string is converted by
         * hexToDecimal, then the whole result, the separator ',', the fragment and the text after
         * the first comma go to transmitGoldStar2. If the converted string had no comma,
         * substringAfter would return it whole, so both string arguments would be equal.
         */
        fun sendChannel7(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch7, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        /**
         * Wired to the apps button in onCreateView, so tapping that button has no effect.
         */
        fun doNothing(view: View) {}

        fun sendMenuOk(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.menuOk, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannelList(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.channelList, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel3(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch3, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannelDown(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.channelDown, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendMenuLeft(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.menuLeft, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel0(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch0, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel9(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch9, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendMenuUp(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.menuUp, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        /**
         * Both branches send the same powerOn string; only the order of flag update and send
         * differs, and the flag ends up inverted. Trace: isPower starts true, so tap one sets it
         * false and sends, and tap two sends and sets it true.
         */
        fun togglePower(us: GoldStar2, view: View) {
            if (!us.isPower) {
                val data1 = RemoteCommands.hexToDecimal(us.powerOn, "needed")
                RemoteCommandSender.transmitGoldStar2(data1, ',', us, data1.substringAfter(','))
                us.isPower = true
            } else {
                us.isPower = false
                val data1 = RemoteCommands.hexToDecimal(us.powerOn, "needed")
                RemoteCommandSender.transmitGoldStar2(data1, ',', us, data1.substringAfter(','))
            }
        }

        fun sendChannelUp(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.channelUp, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        /**
         * As in togglePower, both branches send the same mute string and only mutedd changes, so
         * the flag counts taps made from this fragment rather than reading the TV's own mute
         * state.
         */
        fun toggleMute(us: GoldStar2, view: View) {
            if (!us.mutedd) {
                val data1 = RemoteCommands.hexToDecimal(us.mute, "needed")
                RemoteCommandSender.transmitGoldStar2(data1,',', us , data1.substringAfter(','))
                us.mutedd = true
            }else {
                us.mutedd = false
                val data1 = RemoteCommands.hexToDecimal(us.mute, "needed")
                RemoteCommandSender.transmitGoldStar2(data1,',', us , data1.substringAfter(','))
            }
        }

        fun sendMenu(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.menu, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel1(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch1, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendGreen(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.green, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendMenuRight(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.menuRight, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendButtonAV(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.buttonAV, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendBlue(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.blue, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendMenuDown(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.menuDown, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel5(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch5, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendVolumeDown(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.volumeDown, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel6(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch6, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendYellow(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.yellow, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel2(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch2, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel8(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch8, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendRed(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.red, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendChannel4(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.ch4, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        fun sendVolumeUp(us: GoldStar2, view: View) {
            val pulseString: String = RemoteCommands.hexToDecimal(us.volumeUp, "needed")
            RemoteCommandSender.transmitGoldStar2(pulseString, ',', us, pulseString.substringAfter(','))
        }

        /**
         * Swaps which panel is shown, dialpad or menus, using the visibility read through the
         * RemoteCommands helpers. The dialpad check comes first, so if both were visible the
         * dialpad is hidden; if neither is visible, no branch runs and nothing changes.
         */
        fun toggleDialpad(us: GoldStar2, view: View) {
            if (RemoteCommands.getDialpadVisibility(us.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                us.view.dialpad.root.visibility = View.GONE
                us.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(us.view.menus, "view.menus.root") == View.VISIBLE) {
                us.view.menus.root.visibility = View.GONE
                us.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Looks up the system infrared service through RemoteCommands.getSystemServiceChecked and
     * casts it; the non-null cast throws if the lookup yields null or another type, so callers get
     * either a manager or an exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    /**
     * The result of createInstance is nullable, so start is called only through the safe call and
     * callers must check for null before transmitting.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    // Scales each pulse count by the carrier period in microseconds
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division: at 38000 Hz this gives 1000000 / 38000 = 26, dropping the fraction,
        // and a frequency of 0 throws ArithmeticException, which transmit catches.
        val periodus: Int = 1000000 / frequency

        // split keeps empty entries, so "10,,20" gives three entries and the middle slot of pulses
        // stays 0.
        val countArray: Array<String> = transmission.split(",").toTypedArray()

        val pulses = IntArray(countArray.size)

        for (i in countArray.indices) {
            // Empty entries are skipped and left as 0; any other non-numeric entry, including one
            // with spaces, makes toInt throw NumberFormatException.
            if (countArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ",
                    countArray[i],
                    " ", "countArrayasd")
                // Worked example: a count of 20 at 38000 Hz becomes 20 × 26 = 520 microseconds.
                pulses[i] = countArray[i].toInt() * periodus
            }
        }
        return pulses
    }

    /**
     * Sends code at carrier frequency FREQ; the HTC path uses the compat manager from
     * getConsumerIrManagerCompat and other devices use getConsumerIRService, both fed the pulses
     * built by getTransmission.
     */
    fun transmit(code: String, FREQ: Int) {
        // Reads the vibration setting; if appDB is still null or the setting is null, the !! below
        // throws NullPointerException before the try block, so the catch does not handle it.
        val vibe = appDB?.getIs_Vibrating()
        vibe!!
        try {
            // When equals(ignoreCase = true) matches Build.MANUFACTURER against "HTC", the compat manager is
            // used instead of the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // Uses the nullable activity here; nothing is sent when the compat manager comes
                // back null.
                val compatIR = getConsumerIrManagerCompat(activity)
                if (compatIR != null) {
                    compatIR.transmit(FREQ, getTransmission(code, FREQ))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below turns that, and any transmit failure, into a printed stack trace.
                val irManager: ConsumerIrManager? = getConsumerIRService(requireActivity())
                if (irManager != null) {
                    irManager.transmit(FREQ, getTransmission(code, FREQ))
                }
            }
        } catch (ex: Exception) {
            // Each exception inside the try, including those from getTransmission, is only
            // printed, so the caller gets no sign that sending failed.
            ex.printStackTrace()
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {
        // The binding must be assigned before any listener is set, since each setOnClickListener
        // call below and listenersChannel read it.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // A new settings store is built from the activity on each view creation, and paid is read
        // from it once here.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Each lambda passes this fragment and the tapped view to the matching companion handler.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }

        view.apps.setOnClickListener { doNothing(it) }
        // The dialpada button only swaps the dialpad and menu panels; it sends no signal.
        view.dialpada.setOnClickListener { toggleDialpad(this, it) }

        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }

        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }

        view.MenuOpen.setOnClickListener { sendMenu(this, it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAV(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }


        // Wires the digit keys; it runs after the binding is assigned, which it depends on.
        listenersChannel()

        return view.root
    }




    /**
     * Maps the dialpad buttons btn1 to btn0 to their channel handlers; it reads the binding, so
     * call it only after onCreateView has inflated it.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }

    }
}
