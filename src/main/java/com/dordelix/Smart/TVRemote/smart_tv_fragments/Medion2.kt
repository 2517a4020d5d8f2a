/*
 * An infrared remote-control screen for one TV model, built as a fragment over a shared remote
 * layout. onCreateView inflates the binding and opens the shared-preference store, then attaches a
 * click listener to each button. Most listeners convert one of the fixed code strings below with
 * RemoteCommands.hexToDecimal and pass the result, with this fragment, to IrCodeSender.send.
 * transmit and getTransmission turn a comma-separated count string into pulse lengths and send
 * them through either a compat IR manager or the platform ConsumerIrManager. The power and mute
 * flags flip on each press, and appDB must be filled by onCreateView before transmit runs.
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
import app.clicks.IrCodeSender
import app.util.RemoteCommands

/**
 * Every listener reads the lateinit binding, so nothing here may touch it before onCreateView has
 * assigned it.
 */
class Medion2 : Fragment() {

    // The getter is renamed so it does not clash with Fragment.getView()
    @get:JvmName("getViewBinding")
    lateinit var view: ActivityMainRemoteBinding

    private var fingerDown = true
    /**
     * Filled once in onCreateView from the preference store; it stays null only if that read never
     * happens.
     */
    private var paid: Boolean? = null
    /**
     * Null until onCreateView runs; transmit dereferences it with !!, so it must be set first.
     */
    private var appDB: app_dbShared? = null

    /**
     * Starts false, so the first mute press sets it to true; it counts presses only, because
     * nothing reads the TV's real state back.
     */
    private var mutedd = false

    /**
     * Each code is a comma-separated list of four-digit hex fields; it is converted again on every
     * press rather than cached.
     */
    private var powerOn = "0000,0073,0000,000C,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0021,0023,0021,0045,0043,0022,0022,0023,0022,0023,0022,0022,0021,0DCE"
    private var mute = "0000,0073,0000,000B,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0021,0045,0043,0045,0043,0044,0022,0022,0022,0DAD"
    private var buttonAV = "0000,0073,0000,000C,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0022,0022,0045,0043,0022,0021,0DCB"
    private var ch1 = "0000,0073,0000,000C,0022,0022,0043,0022,0022,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0045,0043,0023,0022,0022,0021,0045,0022,0DAB"
    private var ch2 = "0000,0073,0000,000B,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0022,0022,0021,0045,0043,0022,0022,0045,0043,0DCC"
    private var ch3 = "0000,0073,0000,000C,0021,0022,0022,0022,0043,0023,0021,0023,0021,0022,0022,0022,0022,0023,0022,0044,0043,0023,0021,0045,0021,0023,0021,0DA9"
    private var ch4 = "0000,0073,0000,000B,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0045,0043,0044,0043,0023,0021,0DC7"
    private var ch5 = "0000,0073,0000,000B,0022,0022,0043,0023,0021,0022,0022,0022,0022,0022,0022,0022,0021,0023,0021,0045,0043,0045,0043,0044,0022,0F70"
    private var ch6 = "0000,0073,0000,000B,0021,0023,0021,0022,0043,0023,0021,0023,0021,0022,0022,0022,0022,0022,0022,0044,0043,0045,0022,0022,0043,0DC9"
    private var ch7 = "0000,0073,0000,000C,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0045,0043,0044,0022,0022,0022,0022,0022,0DA8"
    private var ch8 = "0000,0073,0000,000C,0021,0022,0043,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0022,0022,0044,0022,0022,0043,0022,0022,0022,0022,0DC9"
    private var ch9 = "0000,0073,0000,000C,0021,0023,0043,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0022,0022,0045,0021,0022,0043,0023,0021,0045,0021,0DA6"
    private var ch0 = "0000,0073,0000,000C,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0022,0022,0021,0023,0021,0045,0043,0022,0022,0023,0022,0023,0021,0DCF"
    private var index = "0000,0073,0000,000B,0022,0022,0043,0022,0022,0022,0022,0022,0022,0023,0022,0022,0021,0023,0021,0023,0021,0045,0043,0044,0043,0DCA"
    private var channelList = "0000,0073,0000,000C,0022,0022,0043,0023,0021,0023,0021,0022,0022,0022,0022,0023,0022,0044,0022,0022,0043,0023,0021,0022,0022,0045,0021,0DA8"

    private var volumeUp = "0000,0073,0000,000B,0022,0022,0043,0022,0022,0023,0022,0023,0021,0023,0021,0023,0021,0045,0043,0023,0022,0045,0043,0023,0021,0DCD"
    private var volumeDown = "0000,0073,0000,000B,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0022,0022,0021,0045,0043,0022,0022,0045,0043,0045,0022,0DAC"
    private var channelUp = "0000,0073,0000,000C,0022,0022,0043,0023,0021,0023,0022,0023,0021,0023,0022,0023,0022,0022,0021,0045,0022,0022,0021,0023,0043,0023,0022,0DCF"
    private var channelDown = "0000,0073,0000,000C,0022,0022,0021,0023,0043,0022,0022,0022,0022,0022,0021,0023,0021,0023,0021,0045,0021,0023,0043,0044,0022,0022,0022,0F77"

    private var menu = "0000,0073,0000,000B,0022,0022,0043,0022,0022,0022,0022,0023,0021,0023,0021,0023,0021,0045,0043,0044,0044,0022,0021,0045,0022,0DAA"
    private var menuOk = "0000,0073,0000,000B,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0021,0023,0021,0045,0043,0045,0043,0023,0022,0022,0021,0DCE"
    private var menuLeft = "0000,0073,0000,000B,0021,0023,0021,0022,0043,0023,0021,0023,0021,0022,0022,0022,0022,0045,0044,0022,0021,0045,0043,0045,0021,0DAD"
    private var menuRight = "0000,0073,0000,000B,0022,0022,0022,0022,0043,0023,0021,0022,0022,0022,0022,0022,0022,0044,0043,0023,0021,0045,0043,0022,0022,0DCD"
    private var menuUp = "0000,0073,0000,000C,0021,0023,0021,0023,0043,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0045,0021,0022,0022,0022,0043,0023,0021,0DCF"
    private var menuDown = "0000,0073,0000,000C,0022,0023,0043,0022,0022,0023,0022,0023,0022,0022,0021,0023,0021,0023,0021,0045,0021,0023,0043,0045,0022,0023,0022,0DAE"


    private var red = "0000,0073,0000,000B,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0021,0023,0021,0045,0043,0023,0022,0045,0022,0022,0043,0DD0"
    private var green = "0000,0073,0000,000B,0021,0022,0022,0022,0043,0023,0021,0022,0022,0022,0022,0023,0022,0044,0043,0045,0022,0022,0043,0022,0022,0DCF"
    private var blue = "0000,0073,0000,000C,0022,0023,0022,0023,0043,0022,0022,0022,0022,0023,0022,0023,0021,0045,0022,0023,0043,0022,0022,0045,0022,0022,0022,0DAC"
    private var yellow = "0000,0073,0000,000B,0021,0022,0044,0022,0021,0023,0021,0023,0021,0022,0022,0022,0022,0045,0044,0045,0022,0023,0022,0022,0043,0DCE"


    /**
     * Starts true, so the first power press sets it to false.
     */
    private var isPower: Boolean = true


    /**
     * The safe cast yields null when the service is absent or of another type, and callers then
     * skip the send through ?..
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Builds and starts a new compat manager on every call; if createInstance returns null, start
     * is skipped and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }


    /**
     * Turns carrier-cycle counts into pulse lengths. For example, "34,2" at 38000 Hz gives a
     * period of 26, so the result is [884, 52].
     */
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // Integer division truncates: 1000000 / 38000 is 26, not 26.3. A frequency of 0 throws
        // ArithmeticException, and transmit's catch absorbs it.
        val carrierwave = 1000000 / carrierFrequency
        val pulseParts: Array<String> = transmission.split(",").toTypedArray()
        val pullresult: IntArray = IntArray(pulseParts.size)
        for (i in pulseParts.indices) {
            // An empty part, as from a doubled or trailing comma, leaves its slot at 0 instead of
            // failing the parse.
            if (pulseParts[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", pulseParts[i], " ", "countArrayasd")
                // toInt parses decimal only, so the string must already hold decimal counts; a
                // field such as "00A" would throw NumberFormatException.
                pullresult[i] = pulseParts[i].toInt() * carrierwave
            }
        }
        return pullresult
    }




    /**
     * Wires the ten digit keys of the dial pad to their codes; it reads the binding, so it runs
     * only after onCreateView has assigned it.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener {
            // Same pattern as every key: convert the code text, then hand it to IrCodeSender.send
            // with the separator and the index of the first comma (-1 if there is none).
            val needed = RemoteCommands.hexToDecimal(ch1, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

    }

    /**
     * The binding is assigned first because each setOnClickListener call below reads it, and the
     * returned root is the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // The store is opened before paid is read and before any button can reach transmit, which
        // relies on appDB being set.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        view.power.setOnClickListener { togglePower() }
        // Opens MainActivity as a new screen; it does not close this fragment.
        view.home.setOnClickListener { startActivity(Intent(context, MainActivity::class.java)) }
        // The apps button has no action
        view.apps.setOnClickListener { }
        // Swaps which of the two pads is shown; see toggleDialpadMenus for which state wins.
        view.dialpada.setOnClickListener { toggleDialpadMenus() }
        view.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        // Mute goes through toggleMute so the flag flips along with the send.
        view.muteBtn.setOnClickListener { toggleMute() }

        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }

        // Called last, after the binding exists, to add the dial-pad listeners.
        listenersChannel()

        return view.root
    }



    /**
     * Sends one code through the IR hardware at the given carrier frequency, choosing the compat
     * manager or the platform service by manufacturer string.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read (and must be set) but not acted on
        val on: Boolean = appDB?.getIs_Vibrating()!!

        try {
            // The match is case-sensitive on Build.MANUFACTURER; on a match, a freshly started
            // compat instance sends the pulses.
            if (Build.MANUFACTURER.contains("HTC")) {
                getConsumerIrManagerCompat(activity)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; that
                // happens inside the try, so it is caught here.
                getConsumerIRService(requireActivity())?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Both branches send the same powerOn code; only the order of the flag update and the send
     * differs, so each press emits one identical signal.
     */
    private fun togglePower() {
        if (!isPower) {
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
            isPower = true
        } else if (isPower) {
            isPower = false
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
    }

    /**
     * Like togglePower, both branches send the same mute code and only flip mutedd, so the TV
     * alone decides whether a press mutes or unmutes.
     */
    private fun toggleMute() {
        if (!mutedd) {
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
            mutedd = true
        } else if (mutedd) {
            mutedd = false
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
    }


    // Switches between the dial pad and the menu pad
    private fun toggleDialpadMenus() {

        // The dial pad is checked first, so if both pads are visible only the dial pad is hidden.
        // If neither is visible, nothing changes.
        if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            // GONE takes the dial pad out of the layout, so the menu pad shown next can use its
            // space.
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
            view.menus.root.visibility = View.GONE
            view.dialpad.root.visibility = View.VISIBLE
        }
    }
}
