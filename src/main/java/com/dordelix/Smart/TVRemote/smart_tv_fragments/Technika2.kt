/*
 * Turns a Fragment into an infrared remote by sending stored code strings through the phone's IR
 * emitter. onCreateView inflates the layout binding, opens app_dbShared and attaches one click
 * listener per button, with the digit keys wired by listenersChannel. Each listener passes its
 * code string to RemoteCommands.hexToDecimal and splits the result at the first comma: the part
 * before it becomes the frequency and the rest the count list. transmit sends these through either
 * the HTC compat manager or the platform ConsumerIrManager, and getTransmission turns counts into
 * microsecond durations. The binding must be inflated before any listener is attached, and the
 * listeners share the binding, appDB and two toggle flags.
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
import androidx.fragment.app.Fragment
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Technika2 : Fragment() {
    /**
     * Assigned only in onCreateView; reading it earlier, including from listenersChannel, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Each code string is read only by the click handler that sends it and is never reassigned in
     * this class.
     */
    private var powerOn: String = "0000,0073,0000,000B,0020,0020,0020,0020,0041,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0041,0020,0020,0CC1"
    private var mute: String = "0000,0073,0000,000B,001F,0020,0040,0020,0020,0020,0020,0021,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0040,0020,0CA0"
    private var buttonAV: String = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0021,0020,0021,0020,0041,0040,0020,0020,0041,0020,0020,0020,0020,0040,0CC2"
    private var ch1: String = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0021,0020,0020,0020,0041,0040,0020,0020,0021,0020,0020,0020,0020,0020,0041,0020,0CA0"
    private var ch2: String = "0000,0073,0000,000B,001F,0021,0040,0021,0020,0020,0020,0020,0020,0021,0020,0041,0040,0020,0020,0020,0020,0021,0020,0041,0040,0CC2"
    private var ch3: String = "0000,0073,0000,000C,0020,0021,0040,0021,0020,0020,0020,0020,0020,0021,0020,0041,0040,0021,0020,0020,0020,0020,0020,0041,0020,0021,0020,0CA1"
    private var ch4: String = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0021,0020,0021,0020,0020,0020,0041,0040,0020,0020,0021,0020,0041,0040,0021,0020,0CC0"
    private var ch5: String = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0021,0020,0020,0020,0041,0040,0020,0020,0021,0020,0041,0040,0041,0020,0CA0"
    private var ch6: String = "0000,0073,0000,000B,001F,0021,0040,0021,0020,0020,0020,0020,0020,0021,0020,0041,0040,0021,0020,0020,0020,0041,0020,0021,0040,0CC2"
    private var ch7: String = "0000,0073,0000,000C,0020,0020,0020,0021,0040,0021,0020,0020,0020,0021,0020,0041,0040,0021,0020,0020,0020,0041,0020,0020,0020,0021,0020,0CA3"
    private var ch8: String = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0021,0020,0020,0020,0041,0040,0020,0020,0041,0040,0021,0020,0021,0020,0CC3"
    private var ch9: String = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0021,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0040,0020,0CA2"
    private var ch0: String = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0021,0020,0020,0020,0020,0020,0041,0040,0020,0020,0021,0020,0020,0020,0021,0020,0020,0020,0CC3"
    private var index: String = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0041,0020,0021,0020,0020,0020,0020,0040,0040,0020,0020,0020,0CA1"
    private var channelList: String = "0000,0073,0000,000C,0020,0021,0020,0021,0040,0020,0020,0020,0020,0021,0020,0041,0020,0021,0040,0041,0020,0020,0020,0021,0020,0021,0020,0CA3"
    private var volumeUp: String = "0000,0073,0000,000B,0020,0021,0040,0021,0020,0021,0020,0021,0020,0021,0020,0041,0040,0041,0040,0021,0020,0021,0020,0021,0020,0CC6"
    private var volumeDown: String = "0000,0073,0000,000B,0020,0021,0040,0021,0020,0021,0020,0020,0020,0021,0020,0041,0040,0041,0040,0020,0020,0021,0020,0041,0020,0C9E"
    private var channelUp: String = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0021,0020,0020,0020,0020,0020,0041,0020,0021,0040,0021,0020,0020,0020,0020,0020,0021,0020,0CC3"
    private var channelDown: String = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0021,0020,0020,0020,0040,0020,0020,0040,0020,0020,0021,0020,0020,0020,0041,0020,0CA1"
    private var menu: String = "0000,0073,0000,000C,0020,0021,0020,0021,0040,0021,0020,0021,0020,0021,0020,0041,0020,0021,0020,0021,0040,0021,0020,0021,0020,0021,0020,0CC6"
    private var menuOk: String = "0000,0073,0000,000B,0020,0021,0020,0020,0040,0020,0020,0020,0020,0021,0020,0041,0020,0020,0020,0020,0040,0040,0040,0041,0020,0CA1"
    private var menuLeft: String = "0000,0073,0000,000A,0020,0021,0020,0020,0040,0020,0020,0020,0020,0021,0020,0041,0040,0041,0040,0040,0040,0041,0020,0CA0"
    private var menuRight: String = "0000,0073,0000,000A,0020,0020,0020,0021,0040,0021,0020,0021,0020,0020,0020,0041,0040,0040,0040,0041,0020,0020,0040,0CC3"
    private var menuUp: String = "0000,0073,0000,000A,0020,0020,0020,0021,0040,0021,0020,0020,0020,0020,0020,0041,0040,0041,0040,0041,0040,0021,0020,0CC2"
    private var menuDown: String = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0021,0020,0020,0020,0040,0040,0041,0040,0021,0020,0041,0020,0020,0020,0C9F"
    private var red: String = "0000,0073,0000,000C,0020,0021,0020,0020,0040,0021,0020,0021,0020,0021,0020,0041,0020,0020,0020,0021,0040,0041,0020,0021,0020,0021,0020,0CA5"
    private var green: String = "0000,0073,0000,000B,0020,0021,0020,0021,0040,0020,0020,0021,0020,0021,0020,0041,0020,0021,0020,0021,0041,0041,0020,0021,0040,0CC5"
    private var blue: String = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0021,0021,0020,0020,0021,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0021,0CC2"
    private var yellow: String = "0000,0073,0000,000B,0020,0020,0020,0021,0040,0021,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0041,0040,0CC0"
    /**
     * Starts false and flips on every mute press.
     */
    private var mutedd: Boolean = false
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the hosting activity, so it stays null until the view has been
     * built.
     */
    private var appDB: app_dbShared? = null
    /**
     * The safe cast yields null when the system returns no service or something that is not a
     * ConsumerIrManager; transmit then sends nothing because it calls through ?. on the result.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Creates and starts a new compat instance on every call, so each HTC press pays that setup
     * again; a null result makes the caller send nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    // Turns a comma separated list of carrier cycle counts into durations in microseconds
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division, so the period rounds down: at 38000 Hz it is 1000000 / 38000 = 26
        // microseconds, not 26.3. A frequency of 0 throws ArithmeticException, which transmit's
        // catch absorbs.
        val period = 1000000 / frequency
        // Kotlin's split keeps empty pieces, including trailing ones, so "5,,7," yields four
        // entries and the output array has one slot for each.
        val countArrayasd = transmission.split(",", limit = 0).toTypedArray()
        val pulses = IntArray(countArrayasd.size)
        val length = countArrayasd.size
        for (pos in 0 until length) {
            // An empty piece leaves its slot at 0, so positions still line up with the input. A
            // piece with spaces or non-digits makes toInt throw NumberFormatException, which
            // transmit catches.
            if (countArrayasd[pos] != "") {
                val asd = "getTransmissionPulses:  " + countArrayasd[pos] + " "
                Log.d("countArrayasd", asd)
                // For example, a count of 32 at a 26 microsecond period gives 832 microseconds.
                pulses[pos] = countArrayasd[pos].toInt() * period
            }
        }
        return pulses
    }



    /**
     * Expects code to be the comma-separated count list and frequency in hertz; the same frequency
     * sets the carrier and converts counts to durations.
     */
    fun transmit(code: String, frequency: Int) {
        appDB?.getIs_Vibrating()!!
        try {
            // The HTC check compares without case and returns after the compat send, so on those
            // devices the platform service is never called for the same press.
            if (Build.MANUFACTURER.equals(
                    "HTC",
                    ignoreCase = true
                )
            ) {
                val consumerIrManagerCompat =
                    getConsumerIrManagerCompat(getActivity())
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
                return
            }
            // requireActivity throws IllegalStateException when the fragment is detached; this
            // happens inside the try, so the press only prints a stack trace.
            val consumerIRService = getConsumerIRService(requireActivity())
            consumerIRService?.transmit(frequency, getTransmission(code, frequency))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Attaches the ten digit-key handlers on the dialpad sub-binding; it reads view, so it may run
     * only after onCreateView has inflated it.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            // Every handler follows this pattern: the hexToDecimal result must contain a comma.
            // The text before the first comma is parsed as the Int frequency and everything after
            // it is sent as counts. With no comma, indexOf returns -1, and substring(0, -1) throws
            // in the handler, outside transmit's try.
            val needed = RemoteCommands.hexToDecimal(ch1)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }


        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }


        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }



        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }



        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }


        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }



        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }


        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }


        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
    }

    /**
     * Starts true and flips on every power press.
     */
    private var isPower: Boolean = true
    private var fingerDown: Boolean = true
    /**
     * Inflates the binding without attaching it to container, leaving that to the fragment
     * framework. It then loads appDB and paid, registers every button handler and returns the
     * binding's root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)



        // A fresh app_dbShared is built each time the view is recreated; the purchase flag is read
        // once here into paid.
        appDB = app_dbShared(getActivity())
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener {
            // Both branches send the same powerOn code; isPower only alternates on each press.
            if (isPower == false) {
                val needed = RemoteCommands.hexToDecimal(powerOn)
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn)
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }

        view.home.setOnClickListener {
            // Starts a new MainActivity on each press using the fragment's current context.
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener {
        }
        view.dialpada.setOnClickListener {
            // Switches between dialpad and menus panels; if neither is visible when pressed,
            // nothing changes.
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }

        // Channel, volume, menu, colour and list buttons below all send their code once per press,
        // with no state kept between presses.
        view.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        // The MenuOpen button sends the menu code; the arrow and OK keys live in the menus
        // sub-binding instead.
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.muteBtn.setOnClickListener {
            // As with power, both branches send the same mute code and only mutedd flips.
            if (mutedd == false) {
                val needed = RemoteCommands.hexToDecimal(mute)
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute)
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }

        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }


        // Digit handlers are attached last, after view has been assigned above.
        listenersChannel()
        // The root of the binding becomes this fragment's view.
        return view.root
    }
}
