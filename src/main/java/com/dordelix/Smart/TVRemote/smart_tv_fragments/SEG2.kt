/*
 * Turns taps on a TV remote screen into infrared sends. Each button holds a fixed hex code string,
 * converts it with RemoteCommands.hexToDecimal, and splits the result at its first comma into a
 * carrier frequency and a comma-separated pulse list. Both parts then go to transmit, which picks
 * the HTC compatibility manager or the platform ConsumerIrManager by Build.MANUFACTURER, while
 * getTransmission turns the pulse list into durations. All listeners share the binding in view,
 * the preference store in appDB and the two toggle flags. onCreateView must run first, since it
 * assigns view and appDB before any listener can fire, and it wires listenersChannel last.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Fragment that inflates the remote layout and sends one infrared code per button tap; every send
 * goes through transmit, so device selection and error handling live in one place.
 */
class SEG2 : Fragment() {
    /**
     * Preference store, created in onCreateView; it stays null until then, so transmit called
     * earlier fails on the !! check.
     */
    private var appDB: app_dbShared? = null
    /**
     * Power toggle flag; it starts true, so the first power tap runs the else branch and sets it
     * to false.
     */
    private var isPower = true
    /**
     * Purchase flag, read once from appDB when the view is created.
     */
    private var paid: Boolean? = null

    /**
     * Looks up the platform IR service on each call; on a device without an IR emitter
     * getSystemService returns null and the non-null cast throws, which transmit's catch block
     * absorbs.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds a fresh compatibility manager on every call and starts it before returning; when
     * createInstance yields null, null is returned and the caller's safe call sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        if (instance != null) {
            instance.start()
        }
        return instance
    }

    /**
     * Converts a comma-separated list of pulse counts into an IntArray of durations, one entry per
     * comma-separated slot, in the same order.
     */
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // each pulse count is scaled by the carrier period in microseconds
        val period = 1000000 / carrierFrequency
        // split keeps empty pieces, so "5,,7" gives three slots and a trailing comma adds one
        // empty slot at the end.
        val stringArray = transmission.split(",").toTypedArray()
        val intArray = IntArray(stringArray.size)

        for (i in stringArray.indices) {
            // Empty slots are skipped and keep the IntArray default of 0, so the output length
            // always matches the slot count; a non-numeric slot makes toInt throw
            // NumberFormatException.
            if (stringArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + stringArray[i] + " ")
                intArray[i] = stringArray[i].toInt() * period
            }
        }
        return intArray
    }

    /**
     * Wires the ten number-pad buttons to the codes ch0 through ch9. It reads view, so it must run
     * after onCreateView has assigned the binding, which is why it is called last there.
     */
    fun listenersChannel() {
        // The converted string must contain a comma: the text after the first comma is the pulse
        // list and the text before it is the frequency; with no comma, substring(0, -1) throws
        // before transmit is reached.
        view.dialpad.btn1.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch1, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
    }


    /**
     * Every code below is a comma-separated list of hex words. The listeners convert it with
     * hexToDecimal, then split it at the first comma into a frequency and a pattern.
     */
    private var powerOn: String =
        "0000,006D,0000,000C,0022,0022,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0022,0022,0021,0023,0021,0045,0021,0023,0043,0023,0022,0DCF"
    /**
     * These codes are private and are never reassigned in this class, so each button always sends
     * the same pattern.
     */
    private var mute: String =
        "0000,006D,0000,000C,0021,0023,0043,0022,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0043,0045,0021,0DA9"
    private var buttonAV: String =
        "0000,006D,0000,000A,0022,0022,0043,0022,0022,0023,0022,0045,0043,0045,0043,0022,0022,0045,0022,0022,0043,0023,0021,0DCF"
    private var ch1: String =
        "0000,006D,0000,000D,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0DAA"
    private var ch2: String =
        "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0022,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0DCC"
    private var ch3: String =
        "0000,006D,0000,000D,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0021,0DA9"
    private var ch4: String =
        "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0DCE"
    private var ch5: String =
        "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0045,0021,0DA9"
    private var ch6: String =
        "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0043,0DCD"
    private var ch7: String =
        "0000,006D,0000,000D,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0021,0023,0021,0DAA"
    private var ch8: String =
        "0000,006D,0000,000C,0021,0022,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0022,0021,0023,0021,0045,0043,0023,0021,0023,0021,0DCD"
    private var ch9: String =
        "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0022,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0045,0021,0DA9"
    private var ch0: String =
        "0000,006D,0000,000D,0021,0023,0021,0023,0043,0023,0021,0022,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0DCC"
    private var index: String =
        "0000,006D,0000,000B,0043,0045,0043,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0021,0023,0043,0023,0021,0023,0021,0DCC"
    private var channelList: String =
        "0000,006D,0000,000B,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0045,0043,0DCF"
    private var volumeUp: String =
        "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0023,0021,0DCC"
    private var volumeDown: String =
        "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0045,0021,0DAC"
    private var channelUp: String =
        "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0022,0021,0023,0021,0023,0021,0DCC"
    private var channelDown: String =
        "0000,006D,0000,000C,0021,0023,0043,0023,0021,0022,0021,0022,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0022,0021,0045,0021,0DA8"
    private var menu: String =
        "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0021,0023,0043,0045,0021,0022,0021,0DA9"
    private var menuOk: String =
        "0000,006D,0000,000C,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0045,0021,0023,0021,0023,0021,0DAA"
    private var menuLeft: String =
        "0000,006D,0000,000B,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0045,0043,0045,0021,0DAB"
    private var menuRight: String =
        "0000,006D,0000,000B,0022,0022,0022,0023,0043,0023,0021,0022,0022,0022,0022,0023,0022,0023,0022,0045,0043,0045,0021,0023,0043,0DCF"
    private var menuUp: String =
        "0000,006D,0000,000C,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0023,0021,0DCE"
    private var menuDown: String =
        "0000,006D,0000,000C,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0045,0021,0DAD"
    private var red: String =
        "0000,006D,0000,000B,0043,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0022,0022,0045,0043,0044,0043,0045,0022,0022,0021,0DAA"
    private var green: String =
        "0000,006D,0000,000B,0043,0022,0022,0022,0022,0022,0022,0023,0022,0022,0021,0023,0021,0045,0043,0045,0021,0022,0044,0022,0021,0DCE"
    private var blue: String =
        "0000,006D,0000,000B,0043,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0044,0043,0045,0022,0023,0021,0023,0043,0DCD"
    private var yellow: String =
        "0000,006D,0000,000A,0043,0045,0043,0022,0022,0022,0022,0023,0022,0022,0021,0045,0043,0045,0021,0023,0043,0045,0022,0DAA"

    /**
     * Layout binding assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Sends one pattern: frequency is the carrier in hertz and code is the comma-separated pulse
     * counts that getTransmission scales into durations.
     */
    fun transmit(code: String, frequency: Int) {
        // throws when the preferences have not been loaded yet
        appDB?.getIs_Vibrating()!!
        // Failures inside this block, such as a missing IR service, a bad number in the pattern or
        // a detached fragment in requireActivity, are printed and swallowed, so a tap that cannot
        // send does nothing visible.
        try {
            // HTC devices go through the compatibility manager, which is created and started
            // afresh on each send; all other makers use the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val manager = getConsumerIrManagerCompat(activity)
                manager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val service = getConsumerIRService(requireActivity())
                service?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var fingerDown = true
    /**
     * Inflates the remote layout, loads preferences, then attaches one click listener per button;
     * each code button repeats the same convert, split and transmit steps.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The preference store must exist before any listener runs, because transmit dereferences
        // it on every tap.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()
        // Both branches send the same powerOn code; the only difference is whether isPower flips
        // before or after the send.
        view.power.setOnClickListener {
            if (!isPower) {
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }
        // Each tap starts MainActivity with a new Intent built from the fragment's context.
        view.home.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        // If neither pad is visible, neither branch matches and the visibility stays as it is.
        view.dialpada.setOnClickListener {
            // toggles between the number pad and the navigation pad
            if (view.dialpad.root.isVisible) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.isVisible) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Channel and volume buttons each send their own fixed code, with the frequency taken from
        // the text before the first comma of the converted string.
        view.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // The menu-open button sends the menu code, while the arrows and OK below sit in the menus
        // pad that the dialpada toggle reveals.
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // Like power, both branches send the same mute code; mutedd only records which branch ran,
        // starting false so the first tap sets it true.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }
        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // The four colour buttons each map to one fixed code, in the same way as the other
        // buttons.
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // Number-pad listeners are attached only after view is assigned, since listenersChannel
        // reads the binding directly.
        listenersChannel()
        return view.root
    }

    /**
     * Mute toggle flag read and written only by the mute listener; it starts false.
     */
    private var mutedd = false

}
