/*
 * Drives a TV remote screen that sends infrared codes. The fragment inflates the remote layout,
 * reads settings from app_dbShared, and gives each button a click listener that carries this
 * fragment and an integer id. The companion functions take the fragment as a parameter and read
 * its stored code strings and toggle flags. Each one converts a code with
 * RemoteCommands.hexToDecimal and hands the result to IrCodeSender2.sendPrima1Code. transmit
 * splits a comma-separated code into pulse durations and sends them either through an HTC
 * compatibility wrapper or through the system ConsumerIrManager. onCreateView sets binding and
 * appDB, and later calls depend on both.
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
import app.util.RemoteCommands
import app.clicks.IrCodeSender2
import app.clicks.Prima1ClickListener
import app.clicks.RemoteButtonClicks

/**
 * Keeps one code string per remote button as a private field. The companion object reads these
 * fields directly, so adding a button takes both a field here and a companion function that sends
 * it.
 */
class Prima1 : Fragment() {

    /**
     * Assigned only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, and the companion functions that touch views read it
     * when a button is clicked.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Starts false and is flipped by toggleMute on every press. It is tracked only locally:
     * nothing in this file reads the mute state back from the TV.
     */
    private var mutedd:Boolean = false
    /**
     * Null until onCreateView copies the purchase flag from app_dbShared.
     */
    private var paid: Boolean? = null

    /**
     * Null until onCreateView creates it. transmit dereferences it with !! outside its try block,
     * so a transmit call before onCreateView throws NullPointerException.
     */
    private var appDB: app_dbShared? = null

    /**
     * Button codes are kept as comma-separated strings and are not parsed here. Each companion
     * send function passes one through RemoteCommands.hexToDecimal first. They are declared var,
     * but nothing in this file reassigns them.
     */
    private var powerOn: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0011,0015,0011,0016,0010,0015,0010,003D,0010,0015,0010,0016,0010,003D,0011,0016,0010,0016,0010,0016,0010,0016,0010,0016,0010,0016,0014,032B"
    private var mute: String = "0000,0075,0000,0011,0010,003C,0010,003C,0010,003C,0010,0015,0010,0015,0010,0015,0010,003C,0010,0015,0010,0015,0010,003C,0010,0015,0010,0015,0010,003C,0010,003C,0010,0015,0010,0015,0014,0329"
    private var buttonAV: String = "0000,0075,0000,0011,0010,003D,0010,003D,0011,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0011,003D,0010,003D,0010,0015,0010,003C,0010,0016,0011,003D,0010,0015,0010,003D,0014,032B"
    private var ch1: String = "0000,0075,0000,0011,0010,003C,0010,003C,0010,003C,0010,0015,0010,0015,0010,0015,0010,003C,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0014,032A"
    private var ch2: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,0016,0010,003C,0010,0015,0010,0015,0010,0016,0010,0015,0014,032B"
    private var ch3: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0015,0010,0015,0010,003D,0010,0015,0010,0016,0010,0015,0010,0016,0010,0015,0010,003D,0010,0015,0010,0016,0010,0016,0014,032C"
    private var ch4: String = "0000,0074,0000,0011,0010,003D,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,0015,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0014,032C"
    private var ch5: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0015,0010,0015,0010,003D,0010,0015,0010,0016,0010,0015,0010,0016,0010,0015,0010,0015,0010,003D,0010,0015,0010,0016,0014,032B"
    private var ch6: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0016,0010,0016,0010,003D,0010,0015,0010,0015,0010,0016,0010,0016,0010,003D,0010,0015,0010,003D,0010,0016,0010,0016,0014,032C"
    private var ch7: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,0016,0010,0016,0010,0016,0010,003D,0010,003D,0010,0016,0010,0015,0014,032B"
    private var ch8: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0016,0010,0015,0010,003D,0010,0016,0010,0015,0010,0016,0010,0016,0010,003D,0010,003D,0010,003D,0010,0015,0010,0016,0014,032C"
    private var ch9: String = "0000,0075,0000,0011,0010,003D,0010,003C,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0014,032A"
    private var ch0: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0016,0010,0015,0010,003D,0010,0015,0010,003D,0010,0015,0010,0015,0010,003D,0010,0016,0010,0016,0010,0016,0010,0015,0014,032C"
    private var index: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0015,0010,0015,0010,003D,0010,0016,0010,003D,0010,003D,0010,0016,0010,003D,0010,003D,0010,0015,0010,0015,0010,0016,0014,032B"
    private var channelList: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0011,0015,0010,0016,0010,003D,0010,0015,0010,0016,0010,003D,0011,003D,0010,003D,0010,0016,0010,0016,0010,0015,0010,0016,0014,032B"
    private var volumeUp: String = "0000,0075,0000,0011,0010,003C,0010,003D,0010,003C,0010,0015,0010,0015,0010,0015,0010,003D,0010,0016,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0014,032B"
    private var volumeDown: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0016,0010,0015,0010,003D,0010,0016,0010,0015,0010,003D,0010,0016,0010,003D,0010,0016,0010,003D,0010,0015,0010,0016,0014,032B"
    private var channelUp: String = "0000,0075,0000,0011,0010,003C,0010,003D,0010,003C,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,003D,0010,0015,0010,003C,0010,0015,0010,0015,0010,0015,0010,0015,0014,032B"
    private var channelDown: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0010,003C,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0014,032A"
    private var menu: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0010,003C,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,003D,0010,003D,0010,0015,0010,0015,0014,032A"
    private var menuOk: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,0015,0010,0015,0014,032B"
    private var menuLeft: String = "0000,0075,0000,0011,0010,003C,0010,003D,0010,003C,0010,0015,0010,0015,0010,0015,0010,003D,0010,0016,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0014,032B"
    private var menuRight: String = "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuUp: String = "0000,0075,0000,0011,0010,003C,0010,003D,0010,003C,0010,0015,0010,0015,0010,0015,0010,003D,0010,0016,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0014,032B"
    private var menuDown: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0016,0010,0016,0010,0015,0010,003D,0010,0016,0010,0015,0010,003D,0010,0016,0010,003D,0010,0016,0010,003D,0010,0015,0010,0016,0014,032B"
    private var red: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0010,0015,0014,032B"
    private var green: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0015,0011,0015,0011,0015,0010,003D,0010,0015,0010,003D,0010,003D,0011,003D,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0014,032A"
    private var blue: String = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,09b7"
    private var yellow: String = "0000,0075,0000,0011,0010,003D,0010,003D,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0016,0010,003D,0010,0015,0010,0015,0010,0015,0010,003D,0010,0015,0010,0015,0010,0015,0014,032C"
    private var fingerDown: Boolean = true
    /**
     * Starts true, so the first power press sets it to false.
     */
    private var isPower: Boolean = true

    /**
     * Takes the system IR service through the RemoteCommands helper and casts it. If the helper
     * returns null, the cast to the non-null ConsumerIrManager type throws. Inside transmit, that
     * exception is caught.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }


    /**
     * Builds a new ConsumerIrManagerCompat on every call instead of caching one.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance may return null. apply then does not run, start() is skipped, and null is
        // returned, which makes transmit's safe call send nothing.
        val manager = ConsumerIrManagerCompat.createInstance(context)?.apply {
            start()
        }
        return manager
    }

    // Converts comma-separated pulse counts into durations in microseconds for the given carrier frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // A trailing comma yields an empty last token. The check below leaves that slot as 0, so
        // the array length always equals the number of tokens.
        val tmp = transmission.split(",").toTypedArray()
        val countArray = IntArray(tmp.size)
        // Integer division truncates. For example, 38000 Hz gives 1000000 / 38000 = 26, not 26.3,
        // so every duration is rounded down per pulse. A frequency of 0 throws
        // ArithmeticException.
        val p = 1000000 / frequency
        for (i in tmp.indices) {
            if (tmp[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", tmp[i], " ", "countArrayasd")
                // toInt parses base 10 only, so the code must already be decimal. A token such as
                // "003D" throws NumberFormatException. For example, "10,61," at 38000 Hz gives
                // [260, 1586, 0].
                countArray[i] = tmp[i].toInt() * p
            }
        }
        return countArray
    }


    /**
     * Picks an IR backend by manufacturer, converts the code with getTransmission, and sends it at
     * the same frequency that was used for the conversion. The frequency and code must match, or
     * the durations come out scaled wrongly.
     */
    fun transmit(code: String, frequency: Int) {
        if (appDB?.getIs_Vibrating()!!) {
            try {
                // The match ignores case, so "htc" and "HTC" both take the compat path. Every
                // other manufacturer uses the platform ConsumerIrManager.
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    // activity may be null when the fragment is detached. createInstance receives
                    // that value as it is.
                    val consumerIRService = getConsumerIrManagerCompat(activity)
                    consumerIRService?.transmit(frequency, getTransmission(code, frequency))
                } else {
                    // requireActivity throws IllegalStateException when the fragment is detached.
                    // The catch below absorbs it, so nothing is sent.
                    val consumerIRService = getConsumerIRService(requireActivity())
                    consumerIRService.transmit(frequency, getTransmission(code, frequency))
                }
            } catch (e: Exception) {
                // Failures are only printed to the log. The user gets no feedback that a code was
                // not sent.
                e.printStackTrace()
            }
        } else {
            try {
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    val consumerIRService = getConsumerIrManagerCompat(activity)
                    consumerIRService?.transmit(frequency, getTransmission(code, frequency))
                } else {
                    val consumerIRService = getConsumerIRService(requireActivity())
                    consumerIRService.transmit(frequency, getTransmission(code, frequency))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Wires digits 1 to 9 to ids 20 to 28 and digit 0 to id 29. Each listener also holds this
     * fragment, so it must run after binding is assigned.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener(Prima1ClickListener(this,20))
        binding.dialpad.btn2.setOnClickListener(Prima1ClickListener(this,21))
        binding.dialpad.btn3.setOnClickListener(Prima1ClickListener(this,22))
        binding.dialpad.btn4.setOnClickListener(Prima1ClickListener(this,23))
        binding.dialpad.btn5.setOnClickListener(Prima1ClickListener(this,24))
        binding.dialpad.btn6.setOnClickListener(Prima1ClickListener(this,25))
        binding.dialpad.btn7.setOnClickListener(Prima1ClickListener(this,26))
        binding.dialpad.btn8.setOnClickListener(Prima1ClickListener(this,27))
        binding.dialpad.btn9.setOnClickListener(Prima1ClickListener(this,28))
        binding.dialpad.btn0.setOnClickListener(Prima1ClickListener(this,29))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before any listener is attached. The companion functions
        // read fragment.binding when a button is clicked.
        binding = ActivityMainRemoteBinding.inflate(inflater,container, false)

        // Uses activity as the context. onCreateView runs while the fragment is attached, so the
        // value is available here.
        appDB = app_dbShared(activity)
        // The !! is safe only because appDB was assigned on the line above.
        paid = appDB!!.getproductBought()

        // The ids attached in this method cover 0 to 19, each used once. The dialpad adds 20 to
        // 29, so a new button needs an id outside 0 to 29.
        binding.power.setOnClickListener(Prima1ClickListener(this,0))
        binding.home.setOnClickListener(Prima1ClickListener(this,11))
        // This is the only button whose listener is built without this fragment. It uses
        // RemoteButtonClicks with its own id, not Prima1ClickListener.
        binding.apps.setOnClickListener(RemoteButtonClicks(24))
        binding.dialpada.setOnClickListener(Prima1ClickListener(this,13))
        binding.channelUp.setOnClickListener(Prima1ClickListener(this,14))
        binding.channelDown.setOnClickListener(Prima1ClickListener(this,15))
        binding.volumeUp.setOnClickListener(Prima1ClickListener(this,16))
        binding.volumeDown.setOnClickListener(Prima1ClickListener(this,17))
        binding.MenuOpen.setOnClickListener(Prima1ClickListener(this,18))
        binding.menus.menuLeft.setOnClickListener(Prima1ClickListener(this,19))
        binding.menus.menuRight.setOnClickListener(Prima1ClickListener(this,1))
        binding.menus.menuUp.setOnClickListener(Prima1ClickListener(this,2))
        binding.menus.menuDown.setOnClickListener(Prima1ClickListener(this,3))
        binding.menus.menuOk.setOnClickListener(Prima1ClickListener(this,4))
        binding.muteBtn.setOnClickListener(Prima1ClickListener(this,5))
        binding.buttonAv.setOnClickListener(Prima1ClickListener(this,6))
        binding.channelList.setOnClickListener(Prima1ClickListener(this,7))
        binding.greenBtn.setOnClickListener(Prima1ClickListener(this,8))
        binding.redBtn.setOnClickListener(Prima1ClickListener(this,9))
        binding.yellowBtn.setOnClickListener(Prima1ClickListener(this,10))
        binding.blueBtn.setOnClickListener(Prima1ClickListener(this,12))

        // Runs after the main buttons so that every listener is in place before the root view is
        // returned.
        listenersChannel()

        return binding.root
    }

    companion object {
        @JvmStatic
        fun togglePower(fragment: Prima1, view: View) {
            // Both branches send the same powerOn code; only the isPower flag differs. Starting
            // from true, presses alternate false, true, false, and the same signal goes out every
            // time.
            if (!fragment.isPower){
                val needed = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
                fragment.isPower = true
            }
            else{
                fragment.isPower = false
                val needed = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
            }
        }

        @JvmStatic
        fun openMainActivity(fragment: Prima1, view: View) {
            // Uses fragment.context, so this must be called while the fragment is attached.
            val intent = Intent(fragment.context, MainActivity::class.java)
            fragment.startActivity(intent)
        }

        @JvmStatic
        fun toggleDialpadMenus(fragment: Prima1, view: View) {
            // Swaps dialpad and menus: if the dialpad is visible, the menus are shown instead, and
            // the other way round. If neither is visible, neither branch runs and both stay
            // hidden.
            if (RemoteCommands.getDialpadVisibility(fragment.binding.dialpad, "view.dialpad.root") == View.VISIBLE) {
                fragment.binding.dialpad.root.visibility = View.GONE
                fragment.binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(fragment.binding.menus, "view.menus.root") == View.VISIBLE) {
                fragment.binding.menus.root.visibility = View.GONE
                fragment.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun sendBlue(fragment: Prima1, view: View) {
            // Every send function follows this pattern. hexToDecimal converts the stored string,
            // and sendPrima1Code receives the result, the separator, the fragment, and the index
            // of the first comma, which is -1 if the converted string has no comma.
            val needed = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendChannel2(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendChannel3(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendChannel9(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendGreen(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.green, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendRed(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.red, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        /**
         * There is one function per dialpad field, ch0 through ch9. They are declared out of
         * numeric order, and that order has no meaning.
         */
        @JvmStatic
        fun sendChannel1(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendMenuLeft(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendMenu(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendChannel4(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendMenuRight(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendButtonAV(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendChannelDown(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendMenuUp(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendVolumeDown(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        /**
         * Like togglePower, both branches send the same mute code. Only mutedd flips, starting
         * from false, so mute and unmute use one signal.
         */
        @JvmStatic
        fun toggleMute(fragment: Prima1, view: View) {
            if (!fragment.mutedd) {
                val needed = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
                fragment.mutedd = true
            } else {
                fragment.mutedd = false
                val needed = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
            }
        }

        @JvmStatic
        fun sendMenuDown(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendChannelList(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * Unlike every other companion function, it takes only a View and no fragment, and its
         * body is empty, so calling it has no effect.
         */
        @JvmStatic
        fun doNothing(fragment: View) {

        }

        @JvmStatic
        fun sendChannel5(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendYellow(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendChannel0(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))

        }

        @JvmStatic
        fun sendChannel6(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendChannel8(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendChannelUp(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendMenuOk(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        @JvmStatic
        fun sendChannel7(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * The send functions other than the two toggles keep no state, so each press converts the
         * string again and sends the code again.
         */
        @JvmStatic
        fun sendVolumeUp(fragment: Prima1, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            IrCodeSender2.sendPrima1Code(needed, ',', fragment, needed.indexOf(','))
        }


    }
}
