/*
 * Shows a TV remote screen where each button sends one fixed infrared code held in this fragment's
 * string fields. onCreateView inflates the binding, opens app_dbShared and attaches a click
 * listener to each button, with listenersChannel adding the ten digit keys. Each code button
 * passes its string through RemoteCommands.hexToDecimal, then hands the result, this fragment and
 * the index of the first comma to RemoteCommands.transmitCode. transmit turns a comma-separated
 * list of counts into durations in microseconds with getTransmission, which is the pattern
 * ConsumerIrManager.transmit expects. It sends them through the compat manager on HTC devices and
 * through the platform service on all other devices. isPower and mutedd are toggle flags kept per
 * fragment instance.
 */
package com.dordelix.Smart.TVRemote.fragments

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

class NEC2 : Fragment() {

    /**
     * Assigned only in onCreateView, and every listener and listenersChannel read it, so none of
     * them may run before that assignment or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Each code field is a comma-separated run of four-digit hex words. The handlers never send a
     * field as it is: they pass it to RemoteCommands.hexToDecimal with the tag "needed" first. No
     * field is reassigned anywhere in this class.
     */
    private var powerOn: String = "0000,0067,0000,000D,0060,0018,0030,0018,0018,0018,0030,0018," + "0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0422"
    private var mute: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0030,0018," + "0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,043B"
    private var buttonAV: String =
        "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,043A"
    private var ch1: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,046B"
    private var ch2: String = "0000,0067,0000,000D,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0453"
    private var ch3: String = "0000,0067,0000,000D,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0453"
    private var ch4: String =
        "0000,0067,0000,000D,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,043B"
    private var ch5: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018," + "0018,0018,0018,0018,0018,0453"
    private var ch6: String =
        "0000,0067,0000,000D,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018," + "0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,043B"
    private var ch7: String =
        "0000,0067,0000,000D,0060,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018," + "0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,043B"
    private var ch8: String = "0000,0067,0000,000D,0060,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0422"
    private var ch9: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018," + "0018,0018,0018,0018,0018,0453"
    private var ch0: String = "0000,0067,0000,000D,0060,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,043B"
    private var index: String = "0000,0067,0000,000D,0060,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,040A"
    private var channelList: String = "0000,0067,0000,000D,0060,0018,0030,0018,0030,0018,0030,0018,0030,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03C2"
    private var volumeUp: String = "0000,0067,0000,000D,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,043B"
    private var volumeDown: String = "0000,0067,0000,000D,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0422"
    private var channelUp: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0453"
    private var channelDown: String = "0000,0067,0000,000D,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,043B"
    private var menu: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018," + "0018,0018,0018,0018,0018,0018,043A"
    private var menuOk: String = "0000,0067,0000,000D,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018," + "0018,0018,0018,0018,0018,0018,040B"
    private var menuLeft: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0422"
    private var menuRight: String = "0000,0067,0000,000D,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,040A"
    private var menuUp: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018," + "0018,0018,0018,0018,0018,040B"
    private var menuDown: String = "0000,0067,0000,000D,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018," + "0018,0018,0018,0018,0018,0018,03F2"
    private var red: String = "0000,0067,0000,000D,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018," + "0018,0018,0018,0018,0018,0018,0422"
    private var green: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018," + "0018,0018,0018,0018,0018,043A"
    private var blue: String = "0000,0067,0000,000D,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,040B"
    private var yellow: String = "0000,0067,0000,000D,0060,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0030,0018,0018," + "0018,0018,0018,0018,0018,0018,040B"

    /**
     * Starts false and flips on every tap of the power button, so it counts taps rather than
     * reading anything back from the TV.
     */
    private var isPower = false
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity. transmit dereferences it with !! outside its
     * try, so it must be set before transmit runs.
     */
    private var appDB: app_dbShared? = null
    private var fingerDown = true
    /**
     * Works like isPower, but for the mute button.
     */
    private var mutedd = false

    /**
     * Looks the service up again on each call. If getSystemService returns null, the cast to the
     * non-null type throws, and transmit's catch absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {

        var mContext = context
        return mContext.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds a new ConsumerIrManagerCompat and starts it on every call. If createInstance gives
     * null, start is skipped and null is returned, so the safe call in transmit then sends
     * nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {

        val mContext = context
        val consumerIrManager = ConsumerIrManagerCompat.createInstance(mContext)

        consumerIrManager?.start()

        return consumerIrManager
    }

    /**
     * Multiplies each comma-separated decimal count by the integer carrier period 1000000 /
     * carrierFrequency. For example, at 38000 Hz the period truncates to 26, so a piece "24"
     * becomes 624. The output has one slot per split piece. A non-numeric piece throws
     * NumberFormatException and a frequency of 0 throws ArithmeticException, and transmit catches
     * both. Any frequency above 1000000 gives a period of 0 and an all-zero array.
     */
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {

        var newPt = transmission

        // Integer division drops the fraction, so the period is exact only when the frequency
        // divides 1000000, for example 40000 gives 25.
        var carrierperiod: Int = ((1000000 / carrierFrequency))
        var countArray: Array<String> = newPt.split(",").toTypedArray()
        var finalarray = IntArray(countArray.size)
        for (i in countArray.indices) {
            // A blank piece, such as the one a trailing comma leaves, skips toInt and keeps its
            // default 0 in the output.
            if (countArray[i] != "") {

                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                finalarray[i] = (countArray[i].toInt() * carrierperiod)
            }
        }
        return finalarray
    }

    /**
     * Binds dialpad digits 0 to 9 to ch0 to ch9. It touches view, so onCreateView calls it only
     * after inflating the binding. Each tap converts the string again, and nothing is cached
     * between taps.
     */
    fun listenersChannel() {
        view.dialpad.btn0.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch0, "needed")
            // indexOf returns -1 when the converted string contains no comma, and that value is
            // passed on to transmitCode as it is.
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn1.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch1, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch3, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch8, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
    }

    /**
     * The binding must exist before any listener is attached, so inflation comes first. appDB is
     * created here so that transmit can read it later. paid is read once, at creation, from
     * app_dbShared.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()


        view.power.setOnClickListener {
            // Both branches send the same powerOn code, and only the order of sending and flipping
            // isPower differs. The tap therefore always transmits, whatever the flag says.
            if (!isPower) {
                var uncomrId: String = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
                isPower = true
            } else {
                isPower = false
                var uncomrId: String = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
            }
        }
        view.home.setOnClickListener {
            // Launches MainActivity with a plain Intent and no flags, using this fragment's
            // context.
            startActivity(Intent(context, MainActivity::class.java))
        }


        view.apps.setOnClickListener { }


        // Swaps the two panels. If the dialpad is visible it is hidden and the menus are shown.
        // Otherwise the menus are swapped back only if they report VISIBLE. When neither panel
        // reports VISIBLE, the tap changes nothing.
        view.dialpada.setOnClickListener {
            val a = RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root")
            if (a == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else {
                val b = RemoteCommands.getMenuVisibility(view.menus, "view.menus.root")
                if (b == View.VISIBLE) {

                    view.menus.root.visibility = View.GONE
                    view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        // Channel and volume keys are stateless: every tap converts and sends its fixed code once.
        view.channelUp.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }


        view.volumeUp.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(volumeUp, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(volumeDown, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }

        // Sends the menu code. This is a separate button from the dialpad/menu panel swap above,
        // which sends nothing.
        view.MenuOpen.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }

        // These navigation keys sit inside the menus panel, so while that panel is GONE they
        // receive no taps.
        view.menus.menuLeft.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }



        // Same toggle pattern as power. Both branches transmit mute, and mutedd only records the
        // parity of taps.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                var uncomrId: String = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                var uncomrId: String = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
            }
        }
        view.buttonAv.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.channelList.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }

        // The four colour keys keep no state. Each tap sends its own fixed code.
        view.greenBtn.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(green, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(red, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            var uncomrId: String = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteCommands.transmitCode(uncomrId, ',', this, uncomrId.indexOf(','))
        }



        // The digit listeners are attached last, once the binding is ready. Attaching them in a
        // different order would not change behaviour.
        listenersChannel()

        // Returns the root of the binding inflated above, which is the view the fragment manager
        // attaches.
        return view.root
    }

    /**
     * Sends one pattern at the given carrier frequency. Conversion happens inside the try, so bad
     * counts, a zero frequency, a detached fragment or a missing IR service all end in a printed
     * stack trace with nothing sent. The vibration read sits before the try, so a null appDB
     * throws out of this method instead.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read here but nothing is done with it
        if (appDB?.getIs_Vibrating()!!) {
        }
        try {

            // contentEquals compares the whole string and is case-sensitive, so only a
            // manufacturer reported exactly as "HTC" takes the compat path. That path builds and
            // starts a new manager for this single send.
            if (Build.MANUFACTURER.contentEquals("HTC")) {
                getConsumerIrManagerCompat(activity)?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )

            } else {
                // requireActivity throws IllegalStateException when the fragment is detached.
                // Because the call sits inside the try, that exception is caught below.
                getConsumerIRService(requireActivity())?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (ex: Exception) {
            // Failures are only printed. The caller gets no signal that nothing was transmitted.
            ex.printStackTrace()
        }
    }


}
