/*
 * Works as an on-screen infrared remote: every button is tied to a fixed code string that is sent
 * when the button is tapped. onCreateView inflates the layout, opens the shared settings store and
 * registers every click listener. Each send method converts its field with
 * RemoteCommands.hexToDecimal and passes the result, the comma separator, this fragment and the
 * first comma's position to a RemoteCommands transmit helper. transmit chooses the compat manager
 * or the platform ConsumerIrManager based on Build.MANUFACTURER, and getTransmission scales the
 * pattern. Power and mute keep toggle flags, and toggleDialpadMenus swaps which of two pads is
 * shown.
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

class Daewoo1 : Fragment() {

    /**
     * Each button's code is a comma-separated string of four-digit hex words. The code never
     * parses these fields directly; each one goes through RemoteCommands.hexToDecimal inside its
     * send method.
     */
    private val powerOn: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,034B"
    private val volumeUp: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0039,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,034B"
    private val volumeDown: String = "0000,006D,0000,0013,0134,009D,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009D,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0371"
    private val channelUp: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0039,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0324"
    private val channelDown: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0013,0013,0371"
    private val menu: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0371"
    /**
     * Unlike its neighbours, this field uses lowercase hex digits. It still goes through the same
     * hexToDecimal call as every other field.
     */
    private val menuOk: String = "0000,006d,0022,0002,0155,00aa,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05e9,0155,0055,0015,0e3c"

    private val menuRight: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0039,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,034B"
    private val menuLeft: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0371"
    private val menuUp: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0039,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0324"
    private val menuDown: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0013,0013,0371"
    private val mute: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0039,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0371"
    private val buttonAV: String = "0000,006D,0000,0013,0134,009D,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009D,0013,0039,0013,0039,0013,0039,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0326"

    private val index: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,034B"
    private val channelList: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0397"
    private val ch1: String = "0000,006D,0000,0013,0134,009D,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009D,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0397"
    private val ch2: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0397"
    private val ch3: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0371"
    private val ch4: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0397"
    private val ch5: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0371"
    private val ch6: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0371"
    private val ch7: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0039,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,034B"
    private val ch8: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0397"
    private val ch9: String = "0000,006D,0000,0013,0134,009D,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009D,0013,0039,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0013,0013,0371"
    private val ch0: String = "0000,006D,0000,0013,0134,009D,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,03BD"

    private val red: String = "0000,006D,0000,0013,0134,009D,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009D,0013,0039,0013,0013,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0371"
    private val green: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0013,0013,0039,0013,0039,0013,0039,0013,0039,0013,0013,0013,0013,0013,02FE"
    private val blue: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0371"
    private val yellow: String = "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0039,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,034B"

    /**
     * Set only in onCreateView. Any listener, listenersChannel or toggleDialpadMenus that reads it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding

    private var fingerDown: Boolean = true
    /**
     * Starts as true, so the first power press takes the else branch and sets it to false. The
     * second press sets it back to true.
     */
    private var isPower: Boolean = true
    /**
     * Starts as false, so the first mute press sets it to true. The next press sets it back to
     * false.
     */
    private var mutedd: Boolean = false

    /**
     * Assigned in onCreateView. transmit dereferences it with !!, so it must be set before any
     * transmit call.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null

    /**
     * Every send method follows the same two steps: convert the hex field, then transmit. The last
     * argument is the position of the first comma in the converted value, or -1 if it has no
     * comma.
     */
    private fun sendChannel1(view: View) {
        val channel1 = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteCommands.transmitDaewoo(channel1, ',', this, channel1.indexOf(','))
    }

    private fun sendChannel2(view: View) {
        val channel2 = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteCommands.transmitDaewoo(channel2, ',', this, channel2.indexOf(','))
    }

    private fun sendChannel3(view: View) {
        val channel3 = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteCommands.transmitDaewoo(channel3, ',', this, channel3.indexOf(','))
    }

    private fun sendChannel4(view: View) {
        val channel4 = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteCommands.transmitDaewoo(channel4, ',', this, channel4.indexOf(','))
    }

    private fun sendChannel5(view: View) {
        val channel5 = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteCommands.transmitDaewoo(channel5, ',', this, channel5.indexOf(','))
    }

    private fun sendChannel6(view: View) {
        val channel6 = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteCommands.transmitDaewoo(channel6, ',', this, channel6.indexOf(','))
    }

    private fun sendChannel7(view: View) {
        val channel7 = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteCommands.transmitDaewoo(channel7, ',', this, channel7.indexOf(','))
    }

    private fun sendChannel8(view: View) {
        val channel8 = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteCommands.transmitDaewoo(channel8, ',', this, channel8.indexOf(','))
    }

    private fun sendChannel9(view: View) {
        val channel9 = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteCommands.transmitDaewoo(channel9, ',', this, channel9.indexOf(','))
    }

    private fun sendChannel0(view: View) {
        val channel0 = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteCommands.transmitDaewoo(channel0, ',', this, channel0.indexOf(','))
    }

    /**
     * Both branches send the same powerOn code. The flag only records which state the next press
     * starts from; nothing here reads the TV's real state.
     */
    private fun togglePower(view: View) {
        if (!isPower) {
            val hexToDecimal = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteCommands.transmitDaewoo(hexToDecimal, ',', this, hexToDecimal.indexOf(','))
            isPower = true
        } else {
            isPower = false
            val decimal = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteCommands.transmitDaewoo(decimal, ',', this, decimal.indexOf(','))
        }
    }

    /**
     * Starts MainActivity with a plain explicit intent that carries no extras.
     */
    private fun openMainActivity(view: View) {
        val i = Intent(context, MainActivity::class.java)
        startActivity(i)
    }

    private fun sendMenuRight(view: View) {
        val menuRight = RemoteCommands.hexToDecimal(this.menuRight, "needed")
        RemoteCommands.transmitDaewoo(menuRight, ',', this, menuRight.indexOf(','))
    }

    private fun sendMenuUp(view: View) {
        val menuUp = RemoteCommands.hexToDecimal(this.menuUp, "needed")
        RemoteCommands.transmitDaewoo(menuUp, ',', this, menuUp.indexOf(','))
    }

    private fun sendMenuDown(view: View) {
        val menuDown = RemoteCommands.hexToDecimal(this.menuDown, "needed")
        RemoteCommands.transmitDaewoo(menuDown, ',', this, menuDown.indexOf(','))
    }

    private fun sendMenuOk(view: View) {
        val menuOk = RemoteCommands.hexToDecimal(this.menuOk, "needed")
        RemoteCommands.transmitDaewoo(menuOk, ',', this, menuOk.indexOf(','))
    }

    /**
     * As with power, both branches send the same mute code. Only the mutedd flag differs between
     * them.
     */
    private fun toggleMute(view: View) {

        if (!mutedd) {
            val mute1 = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteCommands.transmitDaewoo(mute1, ',', this, mute1.indexOf(','))
            mutedd = true
        } else {
            mutedd = false
            val mute1 = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteCommands.transmitDaewoo(mute1, ',', this, mute1.indexOf(','))
        }

    }

    private fun sendButtonAV(view: View) {
        val buttonAV = RemoteCommands.hexToDecimal(this.buttonAV, "needed")
        RemoteCommands.transmitDaewoo(buttonAV, ',', this, buttonAV.indexOf(','))
    }

    private fun sendChannelList(view: View) {
        val channelList = RemoteCommands.hexToDecimal(this.channelList, "needed")
        RemoteCommands.transmitDaewoo(channelList, ',', this, channelList.indexOf(','))
    }

    private fun sendGreen(view: View) {
        val green = RemoteCommands.hexToDecimal(this.green, "needed")
        RemoteCommands.transmitDaewoo(green, ',', this, green.indexOf(','))
    }

    private fun sendRed(view: View) {
        val red = RemoteCommands.hexToDecimal(this.red, "needed")
        RemoteCommands.transmitDaewoo(red, ',', this, red.indexOf(','))
    }

    private fun sendYellow(view: View) {
        val yellow = RemoteCommands.hexToDecimal(this.yellow, "needed")
        RemoteCommands.transmitDaewoo(yellow, ',', this, yellow.indexOf(','))
    }

    private fun sendBlue(view: View) {
        val blue = RemoteCommands.hexToDecimal(this.blue, "needed")
        RemoteCommands.transmitDaewoo(blue, ',', this, blue.indexOf(','))
    }

    private fun sendChannelUp(view: View) {
        val channelUp = RemoteCommands.hexToDecimal(this.channelUp, "needed")
        RemoteCommands.transmitDaewoo(channelUp, ',', this, channelUp.indexOf(','))
    }

    private fun sendChannelDown(view: View) {
        val channelDown = RemoteCommands.hexToDecimal(this.channelDown, "needed")
        RemoteCommands.transmitDaewoo(channelDown, ',', this, channelDown.indexOf(','))
    }

    private fun sendVolumeUp(view: View) {
        val volumeUp = RemoteCommands.hexToDecimal(this.volumeUp, "needed")
        RemoteCommands.transmitDaewoo(volumeUp, ',', this, volumeUp.indexOf(','))
    }

    private fun sendVolumeDown(view: View) {
        val volumeDown = RemoteCommands.hexToDecimal(this.volumeDown, "needed")
        RemoteCommands.transmitDaewoo(volumeDown, ',', this, volumeDown.indexOf(','))
    }

    private fun sendMenu(view: View) {
        val menu = RemoteCommands.hexToDecimal(this.menu, "needed")
        RemoteCommands.transmitDaewoo(menu, ',', this, menu.indexOf(','))
    }

    private fun sendMenuLeft(view: View) {
        val menuLeft = RemoteCommands.hexToDecimal(this.menuLeft, "needed")
        RemoteCommands.transmitDaewoo(menuLeft, ',', this, menuLeft.indexOf(','))
    }

    // Switches between the dialpad and the menu pad
    private fun toggleDialpadMenus(view: View) {
        // Each successful press makes exactly one pad VISIBLE and the other GONE. GONE also
        // removes the hidden pad from layout, so the shown pad takes its space.
        when (RemoteCommands.getDialpadVisibility(binding.dialpad, "view.dialpad.root")) {
            View.VISIBLE -> {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            }
            else -> {
                // If neither pad is visible, neither branch
                // changes anything and the toggle does nothing.
                if (RemoteCommands.getMenuVisibility(binding.menus, "view.menus.root") == View.VISIBLE) {
                    binding.menus.root.visibility = View.GONE
                    binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The apps button is given this empty listener, so a tap on it sends nothing.
     */
    private fun ignoreClick(view: View) {}


    /**
     * The safe cast returns null when the lookup yields null, so the ?. in transmit skips the
     * send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(context, "context", "consumer_ir", "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as? ConsumerIrManager
    }

    /**
     * createInstance may return null. In that case apply is skipped and null is returned, which
     * makes the caller's ?.transmit a no-op. Each call builds and starts a new instance; nothing
     * is cached.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat
            .createInstance(context)
            ?.apply { start() }
    }

    /**
     * Turns a comma-separated decimal string into an IntArray by multiplying every entry by
     * 1000000 / carrierFrequency, using integer division. For example, at 38000 the factor is 26,
     * so "9000,4500" becomes [234000, 117000].
     */
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // A carrierFrequency of 0 throws ArithmeticException here. Frequencies above 1000000 give
        // a factor of 0, which turns every entry into 0.
        val coeff = 1000000 / carrierFrequency

        // The array keeps one slot per split piece, including empty ones. For example, "10,,20"
        // yields three slots.
        val countArray = transmission.split(",").toTypedArray()
        val pattern = IntArray(countArray.size)

        for (i in countArray.indices) {
            // An empty piece skips both the log and the parse, so its slot stays 0. An input of ""
            // therefore yields [0].
            if (countArray[i] == "") continue else RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
            // A non-numeric piece throws NumberFormatException. When called from transmit, that
            // exception is caught by transmit's try block.
            pattern[i] = Integer.parseInt(countArray[i]) * coeff
        }

        return pattern
    }

    // Button Click Listeners
    fun listenersChannel() = with(binding) {
        dialpad.btn1.setOnClickListener { sendChannel1(it) }
        dialpad.btn2.setOnClickListener { sendChannel2(it) }
        dialpad.btn3.setOnClickListener { sendChannel3(it) }
        dialpad.btn4.setOnClickListener { sendChannel4(it) }
        dialpad.btn5.setOnClickListener { sendChannel5(it) }
        dialpad.btn6.setOnClickListener { sendChannel6(it) }
        dialpad.btn7.setOnClickListener { sendChannel7(it) }
        dialpad.btn8.setOnClickListener { sendChannel8(it) }
        dialpad.btn9.setOnClickListener { sendChannel9(it) }
        dialpad.btn0.setOnClickListener { sendChannel0(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root and the FragmentManager
        // attaches it to the container.
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the host activity on each view creation. The !! on the next line cannot fail
        // because appDB was just assigned.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        binding.power.setOnClickListener { togglePower(it) }
        binding.home.setOnClickListener { openMainActivity(it) }
        binding.apps.setOnClickListener { ignoreClick(it) }
        binding.dialpada.setOnClickListener { toggleDialpadMenus(it) }
        binding.channelUp.setOnClickListener { sendChannelUp(it) }
        binding.channelDown.setOnClickListener { sendChannelDown(it) }
        binding.volumeUp.setOnClickListener { sendVolumeUp(it) }
        binding.volumeDown.setOnClickListener { sendVolumeDown(it) }
        binding.MenuOpen.setOnClickListener { sendMenu(it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        binding.muteBtn.setOnClickListener { toggleMute(it) }
        binding.buttonAv.setOnClickListener { sendButtonAV(it) }
        binding.channelList.setOnClickListener { sendChannelList(it) }
        binding.greenBtn.setOnClickListener { sendGreen(it) }
        binding.redBtn.setOnClickListener { sendRed(it) }
        binding.yellowBtn.setOnClickListener { sendYellow(it) }
        binding.blueBtn.setOnClickListener { sendBlue(it) }


        // The digit-button listeners are registered last, after all other buttons are wired.
        listenersChannel()

        return binding.root
    }


    /**
     * Sends one pattern at freq Hz. code must be a comma-separated list of decimal counts that
     * getTransmission can parse.
     */
    fun transmit(
        code: String,
        freq: Int
    ) {
        // Because this read sits outside the try block, a null appDB or a null is_Vibrating throws
        // to the click handler instead of being caught.
        val canVibrate: Boolean = appDB?.is_Vibrating!!

        try {
            // The manufacturer match ignores case. Only that one name is routed through
            // ConsumerIrManagerCompat; every other device uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(activity)?.transmit(freq, getTransmission(code, freq))
            } else {
                // requireActivity throws IllegalStateException if the fragment is detached. That
                // exception is caught below along with any error from getTransmission or transmit.
                getConsumerIRService(requireActivity())?.transmit(freq, getTransmission(code, freq))
            }
        } catch (e: java.lang.Exception) {
            // Failures are only printed. The user gets no feedback and nothing is retried.
            e.printStackTrace()
        }


    }
}
