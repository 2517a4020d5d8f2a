/*
 * A fragment that shows the remote-control layout and wires each button to a fixed comma-separated
 * code string held in a private field. Most buttons go through sendCode, which converts the string
 * with RemoteCommands.hexToDecimal and hands the result to IrCodeSender2.sendSplitCode along with
 * the fragment itself. A second path, transmit with getTransmission, scales the comma-separated
 * counts by the carrier period and sends them through ConsumerIrManager, or through
 * ConsumerIrManagerCompat on HTC devices. The binding, the power and mute toggles and the database
 * handle are per-fragment state. onCreateView must run before any listener or helper that touches
 * the binding.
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
import app.clicks.IrCodeSender2
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Thompson1 : Fragment() {

    /**
     * Assigned only in onCreateView. Every listener, listenersChannel and toggleDialpadMenus read
     * it, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * The output format is decided by RemoteCommands.hexToDecimal with its fixed second argument.
     * sendCode passes that output straight on without checking it.
     */
    private fun hex(code: String): String {
        return app.util.RemoteCommands.hexToDecimal(code, "needed")
    }

    // IR codes
    private val powerOn =   "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,04C5"
    private val mute =      "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0518"
    private val buttonAV =  "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,0042,0011,0042,0011,0518"

    /**
     * ch1 through ch9 and ch0 are bound to dialpad buttons btn1 through btn9 and btn0 in
     * listenersChannel.
     */
    private val ch1 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,05BD"
    private val ch2 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0042,0011,0042,0011,056A"
    private val ch3 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,056A"
    private val ch4 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,056A"
    private val ch5 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0042,0011,0095,0011,0518"
    private val ch6 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0042,0011,0042,0011,0095,0011,0518"
    private val ch7 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,056A"
    private val ch8 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,0518"
    private val ch9 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,04C5"
    private val ch0 = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0473"

    private val index =     "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,0095,0011,0473"
    private val channelList="0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0095,0011,0095,0011,0420"

    private val volumeUp =   "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,0042,0011,0095,0011,04C5"
    private val volumeDown = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,04C5"
    private val channelUp =  "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,04C5"
    private val channelDown= "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0473"

    private val menu =       "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0095,0011,04C5"
    private val menuOk =     "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0518"
    private val menuLeft =   "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0095,0011,0095,0011,0042,0011,0473"
    private val menuRight =  "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0095,0011,0095,0011,0095,0011,0420"
    private val menuUp =     "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0095,0011,04C5"
    private val menuDown =   "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0095,0011,04C5"

    private val red =    "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0473"
    private val green =  "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0095,0011,0095,0011,0420"
    private val blue =   "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,0095,0011,0473"
    private val yellow = "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0473"

    /**
     * These flags change only when pressMute or pressPower runs. Nothing here reads them back from
     * the TV, so they count presses rather than reflect the set's real state.
     */
    private var mutedd = false
    private var fingerDown = true
    private var isPower = true

    /**
     * Created in onCreateView from the host activity. It stays null until then, and transmit
     * dereferences it with !!.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // paid is read only once here, so a purchase made while this fragment's view exists is not
        // seen until the view is created again.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        /**
         * Power Button
         */
        view.power.setOnClickListener { pressPower(it) }

        /**
         * Home Button
         */
        view.home.setOnClickListener { openMainActivity(it) }

        /**
         * Apps Button (does nothing)
         */
        view.apps.setOnClickListener {
            noOp(it)
        }

        /**
         * Dialpad Button (switches between dialpad and menus)
         */
        view.dialpada.setOnClickListener {
            // Switches which of the dialpad and menus panels is shown; see toggleDialpadMenus for
            // what happens when neither is visible.
            toggleDialpadMenus(it)
        }

        /**
         * Channel, volume and menu buttons
         */
        view.channelUp.setOnClickListener { sendCode(channelUp) }
        view.channelDown.setOnClickListener { sendCode(channelDown) }
        view.volumeUp.setOnClickListener { sendCode(volumeUp) }
        view.volumeDown.setOnClickListener { sendCode(volumeDown) }
        view.MenuOpen.setOnClickListener { sendCode(menu) }

        /**
         * Menus
         */
        view.menus.menuLeft.setOnClickListener { sendCode(menuLeft) }
        view.menus.menuRight.setOnClickListener { sendCode(menuRight) }
        view.menus.menuUp.setOnClickListener { sendCode(menuUp) }
        view.menus.menuDown.setOnClickListener { sendCode(menuDown) }
        view.menus.menuOk.setOnClickListener { sendCode(menuOk) }

        /**
         * Mute, AV, channel list and color buttons
         */
        view.muteBtn.setOnClickListener { pressMute(it) }
        view.buttonAv.setOnClickListener { sendCode(buttonAV) }
        view.channelList.setOnClickListener { sendCode(channelList) }
        view.greenBtn.setOnClickListener { sendCode(green) }
        view.redBtn.setOnClickListener { sendCode(red) }
        view.yellowBtn.setOnClickListener { sendCode(yellow) }
        view.blueBtn.setOnClickListener { sendCode(blue) }

        // Called last, after the binding has been assigned, because listenersChannel reads
        // view.dialpad.
        listenersChannel()

        return view.root
    }

    /**
     * This method is public, but it needs the binding from onCreateView. Calling it earlier fails
     * on the lateinit field.
     */
    fun listenersChannel() {
        /**
         * Channels/ Dialpad Buttons
         */
        view.dialpad.btn1.setOnClickListener { sendCode(ch1) }
        view.dialpad.btn2.setOnClickListener { sendCode(ch2) }
        view.dialpad.btn3.setOnClickListener { sendCode(ch3) }
        view.dialpad.btn4.setOnClickListener { sendCode(ch4) }
        view.dialpad.btn5.setOnClickListener { sendCode(ch5) }
        view.dialpad.btn6.setOnClickListener { sendCode(ch6) }
        view.dialpad.btn7.setOnClickListener { sendCode(ch7) }
        view.dialpad.btn8.setOnClickListener { sendCode(ch8) }
        view.dialpad.btn9.setOnClickListener { sendCode(ch9) }
        view.dialpad.btn0.setOnClickListener { sendCode(ch0) }
    }

    /**
     * The split character is ',', and the last argument is the position of the first comma in the
     * converted string. If that string has no comma, indexOf passes -1 on unchanged.
     */
    private fun sendCode(ir: String) {
        val code = hex(ir)
        IrCodeSender2.sendSplitCode(code, ',', this, code.indexOf(','))
    }

    private fun noOp(view: View) {}


    /**
     * Dialpad show hide menu
     */
    private fun toggleDialpadMenus(v: View) {
        // When the dialpad is visible it is hidden and the menus are shown. Otherwise the dialpad
        // comes back only if the menus are visible, so a state where both are hidden stays as it
        // is.
        val dialpadVisibility =
            app.util.RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root")
        if (dialpadVisibility == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else {
            val menuVisibility = app.util.RemoteCommands.getMenuVisibility(view.menus, "view.menus.root")
            if (menuVisibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Transmission functionality to send the infrared signal.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE. The Kotlin as-cast throws if
        // the lookup returns null, so the null check in transmit never sees null.
        val service = app.util.RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        )
        return service as ConsumerIrManager
    }

    /**
     * Creates a new compat instance on every call and starts it before returning. When
     * createInstance gives null, start is skipped and null is returned, and the caller then sends
     * nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager = ConsumerIrManagerCompat.createInstance(context)
        if (manager != null) {
            manager.start()
        }
        return manager
    }

    fun transmit(code: String, frequency: Int) {
        val is_vibrating = appDB?.getIs_Vibrating()!!

        // Any exception in either branch is printed and dropped. That includes
        // IllegalStateException from requireActivity when the fragment is detached, and errors
        // from getTransmission, so the caller never learns that sending failed.
        try {
            // HTC devices are routed to the compat manager. All other manufacturers use the
            // platform ConsumerIrManager, and both receive the same converted pulse array.
            if (Build.MANUFACTURER.contains("HTC") == true) {
                val mConsumerIrManager = getConsumerIrManagerCompat(activity)
                if (mConsumerIrManager != null) {
                    mConsumerIrManager.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                val activity = requireActivity()
                val mConsumerIRService = getConsumerIRService(activity)
                if (mConsumerIRService != null) {
                    mConsumerIRService.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTransmission(transmission: String, carrierFreq: Int): IntArray {
        // Integer division gives the carrier period in microseconds. For example, carrierFreq
        // 38000 gives 1000000 / 38000 = 26, so a count of 17 becomes 442. A carrierFreq of 0
        // throws ArithmeticException.
        val delta = 1000000 / carrierFreq
        val countArray = transmission.split(",").toTypedArray()
        val result = IntArray(countArray.size)
        run {
            var it = 0
            val size = countArray.size
            while (it < size) {
                // An empty entry, such as the middle one in "10,,20", leaves a 0 in its slot. With
                // carrierFreq 40000 that input gives [250, 0, 500]. A non-decimal entry makes
                // toInt throw NumberFormatException.
                if (countArray[it] != "") {
                    app.util.RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[it], " ", "countArrayasd")
                    result[it] = countArray[it].toInt() * delta
                }
                it++
            }
        }

        return result
    }

    private fun pressPower(v: View) {
        // Both branches send the same powerOn code and only flip isPower. The flag starts true, so
        // the first press sets it to false.
        if (!isPower) {
            sendCode(powerOn)
            isPower = true
        } else {
            isPower = false
            sendCode(powerOn)
        }
    }

    private fun pressMute(v: View) {
        // Sends the same mute code whether it is muting or unmuting and flips mutedd. The flag
        // starts false, so the first press sets it to true.
        if (!mutedd) {
            sendCode(mute)
            mutedd = true
            return
        }
        mutedd = false
        sendCode(mute)
    }

    private fun openMainActivity(v: View) {
        // Every press starts a new MainActivity from this fragment's context, with no flags on the
        // intent.
        startActivity(Intent(context, MainActivity::class.java))
    }

}
