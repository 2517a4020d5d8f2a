/*
 * Implements a TV remote screen as a Fragment that sends infrared codes. Each code field holds
 * comma-separated hex text. A click handler in the companion converts that text with hexToDecimal,
 * splits off the leading frequency and calls transmit. transmit turns the remaining counts into
 * microsecond durations through getTransmission and sends them through ConsumerIrManager, or
 * through ConsumerIrManagerCompat on HTC devices. onCreateView must run first, because it fills
 * the binding and appDB that the handlers and transmit read. Two flags carry the assumed power and
 * mute state across presses, and the dialpad button swaps which of two button panels is visible.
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
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands.hexToDecimal

/**
 * The fragment owns all mutable state, and the companion handlers reach it only through the
 * instance passed in. Any handler therefore needs a fragment whose view has already been created.
 */
class HitachiModel_2 : Fragment() {
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * listenersChannel and toggleDialpadMenus depend on that order.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Assumed mute state, flipped by toggleMute on each press. It starts false, so the first press
     * is taken as muting.
     */
    private var mutedd = false
    /**
     * Set once in onCreateView from the stored purchase flag, and null until then.
     */
    private var paid: Boolean? = null
    /**
     * Comma-separated hex text that hexToDecimal converts at press time. The digit, navigation and
     * color fields below share this shape, so a new button needs a field like this and a handler
     * that repeats the conversion.
     */
    private var powerOn = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0020,0020,0CC5"
    private var mute = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0040,0020,0CA4"
    private var buttonAV = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC5"
    private var ch1 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA4"
    private var ch2 = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0040,0CC5"
    private var ch3 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA4"
    private var ch4 = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0020,0020,0CC5"
    private var ch5 = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0040,0020,0CA4"
    private var ch6 = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0CC5"
    private var ch7 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA4"
    private var ch8 = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0020,0020,0CC5"
    private var ch9 = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0040,0020,0CA4"
    private var ch0 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC5"
    private var index = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,0909"
    private var channelList = "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0040,0CC5"
    private var volumeUp = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0020,0020,0CC5"
    private var volumeDown = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0040,0020,0CA4"
    private var channelUp = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC5"
    private var channelDown = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA4"
    private var menu = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0CC5"
    private var menuOk = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0020,0CA4"
    private var menuLeft = "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0040,0020,0CA4"
    private var menuRight = "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0040,0CC5"
    private var menuUp = "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0020,0020,0CC5"
    private var menuDown = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0020,0020,0020,0CA4"
    private var red =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA4"
    private var green =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0040,0CC5"
    private var blue =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0020,0CC5"
    private var yellow =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0CC5"
    private var fingerDown = true

    /**
     * Created in onCreateView from the host activity. transmit force-reads its vibration flag, so
     * it must be set before any code is sent.
     */
    private var appDB: app_dbShared? = null
    /**
     * Assumed TV power state. It starts true, so the first power press records the TV as off; both
     * branches of togglePower send the same code.
     */
    private var isPower = true

    /**
     * Looked up again on every non-HTC send. The cast is to a non-null type, so a device that
     * returns null for this service makes the cast throw, and transmit's catch absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    /**
     * Builds a new compat instance and starts it on every call. If createInstance returns null,
     * the safe calls yield null and nothing is sent.
     */
    fun getConsumerIrManagerCompat(context: Context?) =
        ConsumerIrManagerCompat.createInstance(context)?.apply { start() }


    /**
     * Turns comma-separated decimal counts into durations in microseconds by multiplying each
     * count by one carrier period.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates. At 38000 Hz the period is 1000000 / 38000 = 26 µs, so a
        // count of 20 becomes 520 µs. A frequency of 0 throws ArithmeticException, and any
        // frequency above 1000000 gives a period of 0.
        val period = 1000000 / frequency // microsecond
        // The result keeps one slot per split piece, including empty pieces.
        val count = transmission.split(",").toTypedArray()
        val pattern = IntArray(count.size)

        // convert to onTime and offTime
        for (i in count.indices) {
            // An empty piece, for example from a trailing comma, is skipped and leaves 0 in its
            // slot, so the pattern length still equals the number of pieces. Any other non-numeric
            // piece throws NumberFormatException from toInt.
            if (count[i] == "") continue
            // Logs one line per value every time a code is sent.
            Log.d("countArrayasd", "getTransmissionPulses:  " + count[i] + " ")
            // Plain Int multiplication with no bound check, so a very large count times the period
            // can overflow.
            pattern[i] = count[i].toInt() * period
        }
        return pattern
    }

    /**
     * Wires the ten digit buttons of the dialpad panel, each to the handler that sends its own
     * field. It reads the binding, so it can only run after inflation.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { transmitChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { transmitChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { transmitChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { transmitChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { transmitChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { transmitChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { transmitChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { transmitChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { transmitChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { transmitChannel0(this, it) }
    }

    /**
     * Inflates the binding without attaching it to the container, opens the shared store, then
     * attaches one handler per button. Each handler captures this fragment, so a click acts on
     * whatever state the fragment holds when it is pressed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB is a nullable var, so it needs !! here even though it was just assigned.
        paid = appDB!!.getproductBought()

        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps button gets a handler that does nothing, so its presses send no code.
        view.apps.setOnClickListener { doNothing(it) }
        // Switches between the dialpad and menu panels instead of sending a code.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { transmitChannelUp(this, it) }
        view.channelDown.setOnClickListener { transmitChannelDown(this, it) }
        view.volumeUp.setOnClickListener { transmitVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { transmitVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { transmitMenu(this, it) }
        view.menus.menuLeft.setOnClickListener { transmitMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { transmitMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { transmitMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { transmitMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { transmitMenuOk(this, it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { transmitButtonAv(this, it) }
        view.channelList.setOnClickListener { transmitChannelList(this, it) }
        view.greenBtn.setOnClickListener { transmitGreen(this, it) }
        view.redBtn.setOnClickListener { transmitRed(this, it) }
        view.yellowBtn.setOnClickListener { transmitYellow(this, it) }
        view.blueBtn.setOnClickListener { transmitBlue(this, it) }




        // Registered after the binding is assigned, because listenersChannel reads view.dialpad.
        listenersChannel()


        // The fragment shows the binding's root, and the binding itself stays in view for the
        // handlers to use later.
        return view.root
    }

    /**
     * Sends one code. mCode is decimal counts separated by commas, and frequency is the carrier in
     * hertz.
     */
    fun transmit(mCode: String, frequency: Int) {

        val isVibrator: Boolean? = appDB?.is_Vibrating
        // This !! throws NullPointerException when appDB is still null or the stored flag is null.
        // It sits outside the try, so that exception reaches the click handler.
        isVibrator!!

        try {
            // The maker name is compared ignoring case, so any casing of it selects the compat
            // path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(activity)?.run {
                    transmit(frequency, getTransmission(mCode, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. That
                // happens inside the try, so it is only printed.
                getConsumerIRService(requireActivity())?.run {
                    transmit(frequency, getTransmission(mCode, frequency))
                }
            }


        } catch (e: Exception) {
            // Every failure inside the try, including parse errors from getTransmission and errors
            // from the send itself, is only printed, so the press gives no visible feedback.
            e.printStackTrace()
        }
    }

    /**
     * The helpers are static and take the fragment as an argument. Inside fragment.apply they
     * reach its private code fields, binding and transmit directly.
     */
    companion object {

        /**
         * Empty handler that gives the apps button a listener.
         */
        @JvmStatic
        private fun doNothing(view: View?) {
        }

        @JvmStatic
        private fun openMainActivity(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                // Starts a new MainActivity from the fragment's context on each press.
                // startActivity needs the fragment to be attached.
                startActivity(Intent(context, MainActivity::class.java))
            }

        }

        // The converted code starts with the frequency, followed by the pulse counts
        @JvmStatic
        private fun transmitChannel0(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                // hexToDecimal receives the hex field, and the text it returns is split at its
                // first comma.
                val mInt = hexToDecimal(ch0, "needed")
                // For example, a result of "38000,20,20" gives frequency 38000 and pattern text
                // "20,20". If the result has no comma, indexOf returns -1 and substring(0, -1)
                // throws StringIndexOutOfBoundsException. That happens before transmit runs and
                // outside its try.
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }
        }

        /**
         * The steps match transmitChannel0 and only the field differs. Every transmit helper below
         * repeats this split, so a change to the format has to be made in each of them.
         */
        @JvmStatic
        private fun transmitChannel1(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch1, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannel2(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch2, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannel3(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch3, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannel4(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch4, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannel5(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch5, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannel6(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch6, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannel7(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch7, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannel8(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch8, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannel9(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    ch9, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        /**
         * Sends the buttonAV field and is wired to view.buttonAv in onCreateView.
         */
        @JvmStatic
        private fun transmitButtonAv(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    buttonAV, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }


        /**
         * The four arrow helpers and the OK helper are wired to buttons inside the menus panel,
         * which toggleDialpadMenus hides and shows.
         */
        @JvmStatic
        private fun transmitMenuDown(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    menuDown, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitMenuLeft(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    menuLeft, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitMenuOk(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    menuOk, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitMenuRight(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    menuRight, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitMenuUp(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    menuUp, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        /**
         * Wired to view.MenuOpen, which sits outside the menus panel.
         */
        @JvmStatic
        private fun transmitMenu(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    menu, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        /**
         * Each click sends the code once. Only click listeners are set, so holding the button does
         * not repeat it.
         */
        @JvmStatic
        private fun transmitVolumeDown(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    volumeDown, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitVolumeUp(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    volumeUp, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        /**
         * Channel up and down send their own fields and keep no channel state in the fragment.
         */
        @JvmStatic
        private fun transmitChannelUp(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    channelUp, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitChannelDown(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    channelDown, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        /**
         * The four color helpers differ only in the field. They read the field at press time, so
         * changing the field later changes what is sent.
         */
        @JvmStatic
        private fun transmitGreen(fragment: HitachiModel_2, view: View?) {
            fragment.apply {

                val mInt = hexToDecimal(
                    green, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitRed(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    red, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitBlue(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    blue, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        @JvmStatic
        private fun transmitYellow(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                val mInt = hexToDecimal(
                    yellow, "needed"
                )
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        /**
         * Sends powerOn whichever way isPower points, and the flag records the assumed state after
         * the press. Starting from true, the first press sets it to false and the second sets it
         * back to true.
         */
        @JvmStatic
        private fun togglePower(fragment: HitachiModel_2, view: View?) {
            fragment.apply {
                if (!isPower) {

                    val mInt = hexToDecimal(
                        powerOn, "needed"
                    )
                    transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
                    // Here the flag changes only after the send, so an exception from the
                    // conversion or the vibration check leaves it unchanged.
                    isPower = true
                } else {
                    // Here the flag is cleared before the send, so the same exceptions leave it
                    // cleared.
                    isPower = false
                    val mInt = hexToDecimal(
                        powerOn, "needed"
                    )
                    transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
                }
            }

        }

        @JvmStatic
        private fun toggleMute(fragment: HitachiModel_2, view: View?) {
            fragment.apply {

                // mutedd is a non-null Boolean, so this test is the same as !mutedd.
                if (mutedd == false) {

                    val mInt = hexToDecimal(
                        mute, "needed"
                    )
                    transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
                    // Set only after the send, so an exception thrown before transmit's try leaves
                    // the flag false.
                    mutedd = true
                } else {
                    // Cleared before the send, so an exception from the conversion or the
                    // vibration check still leaves the flag false.
                    mutedd = false
                    val mInt = hexToDecimal(
                        mute, "needed"
                    )
                    transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
                }
            }

        }

        @JvmStatic
        private fun transmitChannelList(fragment: HitachiModel_2, view: View?) {
            fragment.apply {

                val mInt = hexToDecimal(
                    channelList, "needed"
                )
                // Sends the channelList field once per press and keeps no state.
                transmit(mInt.substring(mInt.indexOf(',') + 1), mInt.substring(0, mInt.indexOf(',')).toInt())
            }

        }

        /**
         * Swaps the dialpad and menus panels. The parameter is named button so that view inside
         * apply refers to the fragment's binding; a parameter called view would shadow it.
         */
        @JvmStatic
        private fun toggleDialpadMenus(fragment: HitachiModel_2, button: View?) {
            fragment.apply {
                if (
                    view.dialpad.root.isVisible
                ) {
                    view.dialpad.root.visibility = View.GONE
                    view.menus.root.visibility = View.VISIBLE
                } else {
                    // If neither panel is visible, nothing changes. If both are visible, the first
                    // branch hides the dialpad and leaves the menus panel shown.
                    if (view.menus.root.isVisible) {
                        view.menus.root.visibility = View.GONE
                        view.dialpad.root.visibility = View.VISIBLE
                    }
                }
            }

        }
    }
}
