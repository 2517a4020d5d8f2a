/*
 * A fragment that shows a TV remote layout and sends an infrared code when one of its buttons is
 * tapped. onCreateView inflates the binding, opens the shared settings store and wires every
 * button, and listenersChannel wires the digit pad. Each button handler runs one of the hex
 * constants through RemoteCommands.hexToDecimal and passes the result, together with this
 * fragment, to RemoteCommands.sendCode. transmit turns a comma-separated list of counts into pulse
 * durations with getTransmission, then sends them through the HTC compat manager or the platform
 * ConsumerIrManager. The power and mute buttons keep a boolean flag each, held only in fields of
 * this instance.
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

/**
 * All state lives in this instance: the binding, the settings store, the cached purchase value and
 * the toggle flags. None of it is written to savedInstanceState, so a new instance starts with the
 * field initialisers again.
 */
class Element1 : Fragment() {

    /**
     * Assigned at the start of onCreateView. Any listener setup or other access before that throws
     * UninitializedPropertyAccessException, so listenersChannel must only run after the binding
     * exists.
     */
    lateinit var view : ActivityMainRemoteBinding
    /**
     * Stays null until onCreateView builds it from the host activity. transmit relies on it being
     * set.
     */
    private var appDB : app_dbShared? = null
    /**
     * Holds the purchase flag read from the settings store in onCreateView, and stays null before
     * that.
     */
    private var paid: Boolean? = null

    /**
     * Looks up the platform IR service from any Context. If the lookup does not yield a
     * ConsumerIrManager, the cast throws, and transmit's catch absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }
    /**
     * Each call builds a fresh compat manager and starts it before returning it. When
     * createInstance returns null, the safe call skips start and null is returned, so the caller
     * has to handle a missing manager.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }
    /**
     * Converts a comma-separated list of decimal counts into durations by multiplying each count
     * by the length of one carrier cycle. The output array always has one slot per comma-separated
     * piece, so positions match the input.
     */
    fun getTransmission(transmission: String,frequency: Int): IntArray {
        // Cycle length in microseconds, by integer division. At 38000 Hz it is 1000000 / 38000 =
        // 26, and the remainder is dropped. A frequency of 0 throws ArithmeticException. Any
        // frequency above 1000000 gives 0, which makes every duration 0.
        val period: Int = 1000 * 1000 / frequency
        // split keeps empty pieces. For example, "10,,20," gives ["10", "", "20", ""], a length of
        // 4, which is the number of commas plus one.
        val counts = transmission.split(",").toTypedArray()
        val transmitData = IntArray(counts.size)
        for (i in counts.indices) {
            // Empty pieces are skipped and their slot keeps the IntArray default of 0. Any other
            // piece that is not a plain integer, including one with surrounding spaces, makes
            // Integer.valueOf throw NumberFormatException.
            if (counts[i] != "") {
                // Logs once for every non-empty count, so a long code writes many log lines on
                // each send.
                Log.d("countArrayasd", "getTransmissionPulses:  " + counts[i] + " ")
                // Worked example: "10,20" at 38000 Hz gives [260, 520]. The product is plain Int
                // arithmetic, so a very large count wraps around without any error.
                transmitData[i] = Integer.valueOf(counts[i]) * period
            }
        }
        return transmitData
    }

    /**
     * Sends one code at the given frequency. The vibration read sits outside the try. If appDB is
     * still null because onCreateView has not run, the safe call yields null and the !! throws
     * NullPointerException to the caller instead of being caught.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read but does not change what is sent
        appDB?.getIs_Vibrating()!!

        try {
            // The match is case-sensitive. Only manufacturer strings containing "HTC" take the
            // compat path; every other device uses the platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity is null while the fragment is detached and is passed on as is. If no
                // compat manager comes back, the safe call skips transmit and nothing is sent.
                val mCompat = getConsumerIrManagerCompat(activity)
                mCompat?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The catch below absorbs that as well.
                val service = getConsumerIRService(requireActivity())
                service
                    .transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
            }
        } catch (e: Exception) {
            // A failure on either path is only printed. The caller gets no return value or
            // exception telling it that nothing was sent.
            e.printStackTrace()
        }
    }

    /**
     * This must run before any button can call transmit, because it creates appDB. It inflates the
     * binding without attaching it to the container, since the fragment manager attaches the
     * returned root. It then reads the purchase flag, wires every listener and returns the root
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater,container,false)
        // Each call to onCreateView replaces the settings store with a new one built from the
        // current activity.
        appDB = app_dbShared(activity)

        // The value is read once here. A purchase made later is not seen until the view is created
        // again.
        paid = appDB?.getproductBought()

        // Power is a toggle in which both branches send the same powerOn constant and only the
        // flag changes. isPower starts true, so the first tap takes the else branch: it sets the
        // flag to false and sends. The second tap sends again and sets the flag back to true.
        view.power.setOnClickListener {
            if (!isPower) {
                // Power ON
                val needed = RemoteCommands.hexToDecimal(powerOn)
                // This is the send pattern used by every handler. The constant is converted by
                // hexToDecimal, then sendCode receives the converted string, a comma as the
                // separator, this fragment, and the index of the first comma in the converted
                // string, which is -1 if there is none.
                RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
                // The flag is set after sending here but before sending in the other branch. The
                // order does not change what is sent, because the code used is the same in both
                // branches.
                isPower = true
            } else {
                // Power OFF
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn)
                RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
            }
        }
        view.home.setOnClickListener {
            // Starts MainActivity from this fragment on every tap, using a new Intent each time.
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener {
            // The apps button has no action
        }
        // The dialpad and the menu pad share one slot. Only the VISIBLE state is checked, so if
        // neither pad is VISIBLE (both GONE or INVISIBLE), the tap changes nothing.
        view.dialpada.setOnClickListener {
            // Swap between the dialpad and the menu pad
            val dialpadVisible = view.dialpad.root.visibility == View.VISIBLE

            // When the dialpad is showing, the menu pad replaces it. The else-if branch does the
            // reverse, so exactly one pad is visible after a successful swap.
            if (dialpadVisible) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // The channel and volume handlers keep no state. Each tap converts and sends its own
        // constant afresh, so holding the button down does not repeat the send.
        view.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // Only the menu-open button lives on the main binding. The direction and OK buttons below
        // belong to the included menus layout, so they work only while that pad is visible.
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // Mute works like power: each tap sends the same mute constant and flips mutedd. mutedd
        // starts false, so the first tap takes the mute branch and sets the flag to true.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                // Mute sound
                val needed = RemoteCommands.hexToDecimal(mute)
                RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
                mutedd = true
            } else {
                // Unmute sound
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute)
                RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
            }
        }
        // The AV, channel list and four colour buttons each send their own constant, with no flag
        // and no dependence on earlier taps.
        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }


        // This call comes last because it reads view.dialpad, which exists only after the binding
        // is inflated above.
        listenersChannel()

        // The fragment's view hierarchy is the inflated binding root. Listeners attached above
        // stay with it until the view is destroyed.
        return view.root
    }

    /**
     * Wires digit buttons 0 to 9 of the included dialpad layout to the constants ch0 through ch9.
     * It needs the binding, so it is only usable from or after onCreateView. Calling it again just
     * replaces the existing listeners.
     */
    fun listenersChannel() {
        // Each digit sends exactly one code per tap. A multi-digit channel is entered by tapping
        // digits one after another, and no digits are buffered here.
        view.dialpad.btn1.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch1)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0)
            RemoteCommands.sendCode(needed, ',', this, needed.indexOf(','))
        }
    }

    private var fingerDown = true
    /**
     * Read and flipped only by the power button. Because it starts true, the first tap is handled
     * as the off branch.
     */
    private var isPower = true

    /**
     * Each constant is a fixed comma-separated list of four-digit hex words. It goes through
     * RemoteCommands.hexToDecimal before it is sent.
     */
    private val  powerOn = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    /**
     * Each constant is read by the handler that names it. Editing a string changes only those
     * buttons, and hexToDecimal converts it again on every tap rather than once.
     */
    private val volumeUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val volumeDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val channelUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val channelDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val menu = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val menuOk ="0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E50"
    private val menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E50"
    private val menuUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private val menuDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E51"
    private val mute = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val buttonAV  = "0000,006D,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05EC,0156,0055,0015,0E41"
    private val index = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private val channelList = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val ch1 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val ch2 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private val ch3 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0155,0055,0015,0E50"
    private val ch4 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private val ch5 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val ch6 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val ch7 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val ch8 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val ch9 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val ch0 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val red = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0155,0055,0015,0E50"
    private val green = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E50"
    private val blue = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E50"
    private val yellow = "0000,006D,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,05EC,0156,0055,0015,0E41"

    /**
     * Read and flipped only by the mute button. A new instance starts at false whatever state the
     * TV is in.
     */
    private var mutedd = false // Keeps track of whether the device is muted
}
