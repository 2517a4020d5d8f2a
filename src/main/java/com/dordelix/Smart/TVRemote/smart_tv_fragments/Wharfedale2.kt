/*
 * Drives one TV remote screen: onCreateView inflates the remote layout, opens the shared app store
 * and wires the buttons, most of them to a fixed comma-separated code string held in a private
 * field. Those handlers pass their code through hexToDecimal and hand the result, a comma
 * separator, this fragment and the first comma's position to transmitWharfedale2. transmit,
 * getTransmission and the two IR manager getters form a separate path that turns a decimal count
 * string into microsecond durations and sends them through the platform or HTC infrared manager.
 * The binding, the store and the mute and power flags are fragment state set up or changed by
 * these handlers, so listeners can only be attached once the binding exists.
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
import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug
import clicks.ViewHelper.transmitWharfedale2

class Wharfedale2 : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier, as every listener setup does, throws
     * UninitializedPropertyAccessException, so setup must follow inflation.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView builds it from the host activity; transmit forces it non-null, so
     * transmit must not run before onCreateView.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from getproductBought in onCreateView.
     */
    private var paid: Boolean? = null
    /**
     * Flipped on each mute press by transmitMute; it starts false, so the first press takes the
     * first branch there.
     */
    private var mutedd = false
    /**
     * The code fields below are comma-separated strings of four-character hex groups; the button
     * handlers convert them with hexToDecimal before sending.
     */
    private val powerOn =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0022,0044,0022,0022,0A40"
    private val mute =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0022,0044,0044,0022,0A40"
    private val buttonAV =
        "0000,006D,000D,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private val ch1 =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private val ch2 =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0044,0044,0A40"
    private val ch3 =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0A40"
    private val ch4 =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0044,0022,0022,0A40"
    private val ch5 =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0044,0044,0022,0A40"
    private val ch6 =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0022,0044,0A40"
    private val ch7 =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0A40"
    private val ch8 =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0044,0022,0022,0022,0022,0A40"
    private val ch9 =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0044,0022,0022,0044,0022,0A40"
    private val ch0 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private val index =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0022,0022,0022,0044,0A40"
    private val channelList =
        "0000,006D,000A,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0044,0044,0044,0A40"
    private val volumeUp =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0022,0022,0022,0022,0A40"
    private val volumeDown =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0022,0022,0044,0022,0A40"
    private val channelUp =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private val channelDown =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private val menu =
        "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0A40"
    private val menuOk =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0044,0044,0022,0A40"
    private val menuLeft =
        "0000,006D,000A,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0044,0044,0022,0A40"
    private val menuRight =
        "0000,006D,000A,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0022,0022,0044,0A40"
    private val menuUp =
        "0000,006D,000A,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0044,0022,0022,0A40"
    private val menuDown =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0044,0022,0022,0022,0A40"
    private val red =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0A40"
    private val green =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0022,0022,0044,0A40"
    private val blue =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0044,0022,0022,0A40"
    private val yellow =
        "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0022,0022,0044,0044,0A40"
    private var fingerDown = true
    /**
     * Starts true, so the first power press takes the else branch in togglePower and clears it.
     */
    private var isPower = true

    //Here is our most important methods -- transmit will be responsible for transmitting the IR Commands from this device to other
    //devices
    fun transmit(code: String, frequency: Int) {
        // Forced non-null outside the try, so appDB must already be set; a null here throws past
        // the catch below.
        val isVibrating = appDB?.`is_Vibrating`!!
        try {
            // HTC devices go through their own IR manager
            if ((Build.MANUFACTURER.equals("HTC", ignoreCase = true))) {
                // activity may be null here, and createInstance may return null; the safe call
                // then skips sending without any error.
                val mIR = getConsumerIrManagerCompat(activity)
                mIR?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // a missing service makes the cast throw; both are caught below.
                val mIR = getConsumerIRService(requireActivity())
                mIR?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Any failure, including NumberFormatException or ArithmeticException from
            // getTransmission, is only printed, and nothing is sent.
            e.printStackTrace()
        }
    }

    /**
     * Unchecked cast: if the system returns no IR service, this throws instead of returning null.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // start is called on each new instance before it is returned; a null from createInstance
        // passes straight through.
        return ConsumerIrManagerCompat.createInstance(context)?.apply {
            start()
        }
    }

    // Turns the comma separated pulse counts into durations for the given carrier frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer microseconds per carrier cycle, truncated: at 38000 Hz this is 1000000 / 38000 =
        // 26, not 26.3. A frequency of 0 throws ArithmeticException.
        val period = 1000000 / frequency
        // Empty entries from doubled or trailing commas stay in the array, so output positions
        // match input positions.
        val countArray = transmission.split(",").toTypedArray()
        val intArray = IntArray(countArray.size)
        for (i in countArray.indices) {
            // An empty entry leaves its slot at 0 in the result.
            if (!countArray[i].isEmpty()) {
                logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                // Parsed as base 10, so the input must already be decimal; a group with hex
                // letters throws NumberFormatException. Example at 38000 Hz: "34,68" gives [34 *
                // 26, 68 * 26] = [884, 1768].
                intArray[i] = countArray[i].toInt() * period
            }
        }
        return intArray
    }

    /**
     * Binds the ten dialpad digit keys to ch0 through ch9 with the same convert-and-send steps as
     * the other buttons; it reads the binding, so it must run after onCreateView assigns view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val hexCode = hexToDecimal(ch1, "needed")
            val separator = ','
            // Inside the click lambda, this is the enclosing fragment, not the button; the last
            // argument is the index of the first comma, or -1 if the converted code has none.
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val hexCode = hexToDecimal(ch2, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val hexCode = hexToDecimal(ch3, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val hexCode = hexToDecimal(ch4, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val hexCode = hexToDecimal(ch5, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val hexCode = hexToDecimal(ch6, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val hexCode = hexToDecimal(ch7, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val hexCode = hexToDecimal(ch8, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val hexCode = hexToDecimal(ch9, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))

        }
        view.dialpad.btn0.setOnClickListener {
            val hexCode = hexToDecimal(ch0, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The store is created before paid is read and before any button can reach transmit, which
        // needs it.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // Power goes through togglePower, which keeps the isPower flag in step with presses.
        view.power.setOnClickListener {
            togglePower()
        }

        view.home.setOnClickListener() {
            // Starts MainActivity on top of this screen; the host activity is not finished here.
            startActivity(Intent(context, MainActivity::class.java))
        }



        view.apps.setOnClickListener {
        }

        // Switches which key group is visible; see toggleDialpadMenus for the cases.
        view.dialpada.setOnClickListener() {
            toggleDialpadMenus()
        }

        view.channelUp.setOnClickListener() {
            transmitChannelUp()
        }
        view.channelDown.setOnClickListener() {
            transmitChannelDown()
        }
        view.volumeUp.setOnClickListener() {
            transmitVolumeUp()
        }
        view.volumeDown.setOnClickListener() {
            transmitVolumeDown()
        }
        view.MenuOpen.setOnClickListener {
            val hexCode = hexToDecimal(menu, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }


        view.menus.menuLeft.setOnClickListener() {
            transmitMenuLeft()
        }
        view.menus.menuRight.setOnClickListener() {
            transmitMenuRight()
        }
        view.menus.menuUp.setOnClickListener() {
            transmitMenuUp()
        }
        view.menus.menuDown.setOnClickListener() {
            transmitMenuDown()
        }
        view.menus.menuOk.setOnClickListener() {
            val hexCode = hexToDecimal(menuOk, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }


        // Mute goes through transmitMute, which also flips mutedd.
        view.muteBtn.setOnClickListener {
            transmitMute()
        }

        view.buttonAv.setOnClickListener {
            val hexCode = hexToDecimal(buttonAV, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val hexCode = hexToDecimal(channelList, "needed")
            val separator = ','
            transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
        }
        view.greenBtn.setOnClickListener {
            transmitGreen()
        }

        view.redBtn.setOnClickListener {
            transmitRed()
        }
        view.yellowBtn.setOnClickListener {
            transmitYellow()
        }
        view.blueBtn.setOnClickListener {
            transmitBlue()
        }


        // Called only after view is assigned above, since its handlers are attached to the
        // binding's dialpad children.
        listenersChannel()


        // The binding's root is what the fragment manager attaches to the container.
        return view.root
    }

    // Switches between the dialpad and the menu keys
    private fun toggleDialpadMenus() {
        // If neither group is visible, nothing changes; if both are, the dialpad is hidden and the
        // menus stay shown.
        val dialpadVisibility = view.dialpad.root.visibility
        if (dialpadVisibility == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else {
            val menuVisibility = view.menus.root.visibility
            if (menuVisibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The colour and direction senders below all take the same steps: convert the field, then pass
     * it with the first comma's index to transmitWharfedale2.
     */
    private fun transmitBlue() {
        val hexCode = hexToDecimal(blue, "needed")
        val separator = ','
        transmitWharfedale2(hexCode, separator, this, hexCode.indexOf(','))
    }

    private fun transmitYellow() {
        val hexCode = hexToDecimal(yellow, "needed")
        val separator = ','
        // hexLength is the index of the first comma, not the length of the string.
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitRed() {
        val hexCode = hexToDecimal(red, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitGreen() {
        val hexCode = hexToDecimal(green, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitMute() {
        // Either branch sends the same mute code; the flag only records whether an odd or even
        // number of presses has happened. The first branch sets it after sending, the second
        // clears it before.
        if (!mutedd) {
            val hexCode = hexToDecimal(mute, "needed")
            val separator = ','
            val hexLength = hexCode.indexOf(',')
            transmitWharfedale2(hexCode, separator, this, hexLength)
            mutedd = true
        } else {
            mutedd = false
            val hexCode = hexToDecimal(mute, "needed")
            val separator = ','
            val hexLength = hexCode.indexOf(',')
            transmitWharfedale2(hexCode, separator, this, hexLength)
        }
    }

    private fun transmitMenuLeft() {
        val hexCode = hexToDecimal(menuLeft, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitMenuDown() {
        val hexCode = hexToDecimal(menuDown, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitMenuUp() {
        val hexCode = hexToDecimal(menuUp, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitMenuRight() {
        val hexCode = hexToDecimal(menuRight, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitChannelDown() {
        val hexCode = hexToDecimal(channelDown, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitChannelUp() {
        val hexCode = hexToDecimal(channelUp, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitVolumeDown() {
        val hexCode = hexToDecimal(volumeDown, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun transmitVolumeUp() {
        val hexCode = hexToDecimal(volumeUp, "needed")
        val separator = ','
        val hexLength = hexCode.indexOf(',')
        transmitWharfedale2(hexCode, separator, this, hexLength)
    }

    private fun togglePower() {
        // Either branch sends the same powerOn code; isPower only alternates with each press. With
        // its start value of true, presses go else, then if, then else again.
        if (!isPower) {
            val hexCode = hexToDecimal(powerOn, "needed")
            val separator = ','
            val hexLength = hexCode.indexOf(',')
            transmitWharfedale2(hexCode, separator, this, hexLength)
            isPower = true
        } else {
            isPower = false
            val hexCode = hexToDecimal(powerOn, "needed")
            val separator = ','
            val hexLength = hexCode.indexOf(',')
            transmitWharfedale2(hexCode, separator, this, hexLength)
        }
    }


}
