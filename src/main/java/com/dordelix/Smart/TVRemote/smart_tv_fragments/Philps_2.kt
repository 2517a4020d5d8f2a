/*
 * A Fragment that shows a TV remote layout and stores one hex code string per TV function.
 * onCreateView inflates the binding, loads app_dbShared and gives most buttons a
 * Philps2ClickListener with a numeric selector. The companion helpers take the fragment as a
 * parameter, convert the matching code string with RemoteCommands.hexToDecimal and pass it to
 * IrCodeSender.sendPhilps2Code. transmit sends a code through the HTC compat manager on HTC
 * devices and through the system ConsumerIrManager on other devices, using getTransmission to
 * build the pulse array. The binding, appDB and the isPower and mutedd flags are shared state, so
 * onCreateView must run before any helper or transmit uses them.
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
import app.clicks.IrCodeSender
import app.clicks.Philps2ClickListener
import app.clicks.RemoteButtonClicks

class Philps_2 : Fragment() {
    /**
     * Assigned in onCreateView. transmit reads the vibration flag from it, so calling transmit
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var appDB: app_dbShared
    /**
     * Stays null until onCreateView copies the purchase flag from appDB.
     */
    private var paid: Boolean? = null

    /**
     * Tracks mute from local taps only. It starts false, toggleMute flips it, and nothing reads
     * the TV's real state back.
     */
    private var mutedd = false
    /**
     * The code strings stay in hex form in these fields. Each one is converted by
     * RemoteCommands.hexToDecimal only when its helper runs, so editing a field changes what the
     * next click sends.
     */
    private var powerOn = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0010,0BCD"
    private var mute = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0BDD"
    private var buttonAV = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0020,0010,0010,0020,0010,0BCD"
    private var ch1 = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0BDD"
    private var ch2 = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0BCD"
    private var ch3 = "000000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0BDD"
    private var ch4 = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0BCD"
    private var ch5 = "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0BDD"
    private var ch6 = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0BCD"
    private var ch7 = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0BDD"
    private var ch8 = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0BCD"
    private var ch9 = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0BDD"
    private var ch0 = "0000,0073,0000,0016,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var index = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0BDD"
    private var channelList = "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0020,0020,0010,0010,0BDD"
    private var volumeUp = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var volumeDown = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0BDD"
    private var channelUp = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010"
    private var channelDown = "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0020,0BDD"
    private var menu = "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0020,0020,0020,0010,0010,0010,0BCD"
    private var menuOk = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0010,0010,0020,0010,0010,0010,0BCD"
    private var menuLeft = "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0020,0010,0BCD"
    private var menuRight = "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,0010,0BDD"
    private var menuUp = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0010,0010,0010,0BCD"
    private var menuDown = "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0020,0BDD"
    private var red = "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0020,0020,0BDD"
    private var green = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,0010,0BCD"
    private var blue = "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var yellow = "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0BDD"

    private var fingerDown = true
    /**
     * Starts true, so the first togglePower call takes the else branch and sets it to false.
     */
    private var isPower = true

    /**
     * Set in onCreateView. The companion helpers reach the buttons, dialpad and menu pad through
     * fragment.view, so they need the view to exist first.
     */
    lateinit var view: ActivityMainRemoteBinding


    /**
     * Looks up the service under Context.CONSUMER_IR_SERVICE through
     * RemoteCommands.getSystemServiceChecked and casts the result to a nullable ConsumerIrManager.
     * transmit calls this on every non-HTC send, so nothing is cached between clicks.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager?
    }



    /**
     * Creates a new compat manager on each call and starts it before returning it. If
     * createInstance returns null, that null is passed back, and the safe call in transmit then
     * sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }

    // Converts a comma-separated code into pulse durations for the given frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division with no rounding. At 38000 this gives 26 (1000000 / 38000 = 26.3).
        // A frequency of 0 throws ArithmeticException, which the catch in transmit swallows.
        val period: Int = 1000000 / frequency
        // Splits on commas only, so an input with no comma gives a single token. The output array
        // always has exactly one slot per token.
        val tokens = transmission.split(",").toTypedArray()
        val countArrayasd = IntArray(tokens.size)
        var token: String
        for (i in tokens.indices) {
            token = tokens[i]
            // Empty tokens, from ",," or a trailing comma, are skipped and leave 0 in their slot.
            // For example, "10,,20" with a period of 25 gives [250, 0, 500]. A non-numeric or
            // space-padded token makes toInt throw NumberFormatException.
            if (token != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", token, " ", "countArrayasd")
                // Each count is multiplied by the period. For example, token "96" at 40000 Hz has
                // a period of 25 and becomes 2400.
                countArrayasd[i] = token.toInt() * period
            }
        }
        return countArrayasd
    }

    /**
     * The order matters here: the binding and appDB are assigned before any listener is attached,
     * so no click can reach a helper or transmit before they exist.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the hosting activity. It is also the source of the purchase flag read on the
        // next line and of the vibration flag read in transmit.
        appDB = app_dbShared(activity)
        paid = appDB.getproductBought()
        // The integer given to Philps2ClickListener picks the action it runs. The selectors do not
        // follow layout order; for example, home gets 11 and menuRight gets 1, so a new button
        // needs a selector that is not already used.
        view.power.setOnClickListener(Philps2ClickListener(this, 0))
        view.home.setOnClickListener(Philps2ClickListener(this, 11))
        // The apps button uses RemoteButtonClicks without the fragment. Its 17 is a separate value
        // from the 17 passed to volumeDown's Philps2ClickListener.
        view.apps.setOnClickListener(RemoteButtonClicks(17))
        view.dialpada.setOnClickListener(Philps2ClickListener(this, 13))
        view.channelUp.setOnClickListener(Philps2ClickListener(this, 14))
        view.channelDown.setOnClickListener(Philps2ClickListener(this, 15))
        view.volumeUp.setOnClickListener(Philps2ClickListener(this, 16))
        view.volumeDown.setOnClickListener(Philps2ClickListener(this, 17))
        view.MenuOpen.setOnClickListener(Philps2ClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(Philps2ClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(Philps2ClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(Philps2ClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(Philps2ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(Philps2ClickListener(this, 4))
        view.muteBtn.setOnClickListener(Philps2ClickListener(this, 5))
        view.buttonAv.setOnClickListener(Philps2ClickListener(this, 6))
        view.channelList.setOnClickListener(Philps2ClickListener(this, 7))
        view.greenBtn.setOnClickListener(Philps2ClickListener(this, 8))
        view.redBtn.setOnClickListener(Philps2ClickListener(this, 9))
        view.yellowBtn.setOnClickListener(Philps2ClickListener(this, 10))
        view.blueBtn.setOnClickListener(Philps2ClickListener(this, 12))

        // The dialpad digits are wired separately, after the binding has been inflated above.
        listenersChannel()

        return view.root
    }
    /**
     * Assigns selectors 20 to 28 to digits 1 to 9 and selector 29 to digit 0. Calling this before
     * onCreateView throws, because the binding is not yet set.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(Philps2ClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(Philps2ClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(Philps2ClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(Philps2ClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(Philps2ClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(Philps2ClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(Philps2ClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(Philps2ClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(Philps2ClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(Philps2ClickListener(this, 29))
    }


    /**
     * Sends one code at the given carrier frequency. Any failure inside the try, including a zero
     * frequency, a bad token or a missing service, is printed and not passed on, so a caller
     * cannot tell whether anything was emitted.
     */
    fun transmit(code: String, frequency: Int) {
        // This read happens outside the try, so a null from getIs_Vibrating throws
        // NullPointerException to the caller instead of reaching the catch.
        val is_vibrating: Boolean = appDB!!.getIs_Vibrating()!!

        try {
            // The match ignores case, so both "HTC" and "htc" take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val irManager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                // The same frequency is used both for the carrier and for the period in
                // getTransmission, so the pulse durations match the carrier.
                irManager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException if the fragment is detached.
                // Because that happens inside the try, the catch below handles it.
                val mService: ConsumerIrManager? =
                    getConsumerIRService(requireActivity())
                mService?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Handle any exceptions that might occur during the transmit() method

            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun ignoreClick(v: View) {}


        @JvmStatic
        fun openMainActivity(fragment: Philps_2, v: View) {
            // Uses fragment.context for the Intent. Fragment.startActivity throws
            // IllegalStateException if the fragment is not attached.
            val mainActivity = Intent(fragment.context, MainActivity::class.java)
            fragment.startActivity(mainActivity)
        }

        @JvmStatic
        fun togglePower(fragment: Philps_2, view: View) {
            // Both branches send the same powerOn code; they differ only in whether the flag is
            // updated before or after the send. The flag therefore records taps, not the TV's
            // state. For example, starting from true, the first tap sets it to false and then
            // sends, and the second tap sends and then sets it to true.
            if (!fragment.isPower) {
                val code = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                // The last argument is the converted string without its first comma-separated
                // field. For example, "a,b,c" gives "b,c", and a string with no comma is passed
                // whole, because substringAfter returns the original string when the delimiter is
                // missing.
                IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
                fragment.isPower = true
            } else {
                fragment.isPower = false
                val code = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
            }

        }

        @JvmStatic
        fun sendMenuDown(fragment: Philps_2, view: View) {
            // Every single-button helper below follows this pattern: convert the fragment's field,
            // then pass the full string, the comma separator, the fragment and the tail after the
            // first comma to sendPhilps2Code.
            val code = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendMenuUp(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendMenuLeft(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendMenuRight(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendMenuOk(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendMenu(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun toggleMute(fragment: Philps_2, view: View) {
            // This works like togglePower: the mute code is sent in both branches, and mutedd only
            // alternates. If the TV is muted another way, the flag and the TV disagree until the
            // next tap.
            if (!fragment.mutedd) {
                val code = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
                fragment.mutedd = true
            } else {
                fragment.mutedd = false
                val code = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
            }
        }

        @JvmStatic
        fun sendVolumeUp(fragment: Philps_2, view: View) {
            // Each tap sends one volumeUp code; nothing is repeated while the button is held.
            val code = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendVolumeDown(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendButtonAv(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannelList(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannelUp(fragment: Philps_2, view: View) {
            // Reads channelUp at click time, so any change to that field takes effect on the next
            // tap.
            val code = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannelDown(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel1(fragment: Philps_2, view: View) {
            // The digit helpers differ only in which chN field they read; selectors 20 to 29 from
            // listenersChannel lead here.
            val code = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel2(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel3(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel4(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel5(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel6(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel7(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel8(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel9(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel0(fragment: Philps_2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            IrCodeSender.sendPhilps2Code(code, ',', fragment, code.substringAfter(','))
        }

        @JvmStatic
        fun sendGreen(fragment: Philps_2, view: View) {
            // The colour helpers use the name "converted" for the same hexToDecimal result that
            // the other helpers call "code".
            val converted = RemoteCommands.hexToDecimal(fragment.green, "needed")
            IrCodeSender.sendPhilps2Code(converted, ',', fragment, converted.substringAfter(','))
        }

        @JvmStatic
        fun sendRed(fragment: Philps_2, view: View) {
            val converted = RemoteCommands.hexToDecimal(fragment.red, "needed")
            IrCodeSender.sendPhilps2Code(converted, ',', fragment, converted.substringAfter(','))
        }

        @JvmStatic
        fun sendYellow(fragment: Philps_2, view: View) {
            val converted = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            IrCodeSender.sendPhilps2Code(converted, ',', fragment, converted.substringAfter(','))
        }

        @JvmStatic
        fun sendBlue(fragment: Philps_2, view: View) {
            val converted = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            IrCodeSender.sendPhilps2Code(converted, ',', fragment, converted.substringAfter(','))
        }


        // Switches between the dialpad and the menu pad
        @JvmStatic
        fun toggleDialpadMenus(fragment: Philps_2, view: View) {
            // Visibility is read through RemoteCommands helpers and not from the views directly. A
            // visible dialpad is swapped for the menu pad.
            val visibility: Int = RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root")
            when (visibility) {
                View.VISIBLE -> {
                    fragment.view.dialpad.root.visibility = View.GONE
                    fragment.view.menus.root.visibility = View.VISIBLE
                }

                else -> {
                    // The menu pad is checked only when the dialpad is not visible. If both are
                    // hidden, neither branch matches and nothing changes, so both stay hidden.
                    val visibility1: Int = RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root")
                    when (visibility1) {
                        View.VISIBLE -> {
                            fragment.view.menus.root.visibility = View.GONE
                            fragment.view.dialpad.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
