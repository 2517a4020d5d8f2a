/*
 * Serves as a TV remote screen: it inflates the shared remote layout, binds every button to a
 * click listener carrying a distinct number, and keeps one comma-separated hex code string per
 * command as a private field. Companion functions receive the fragment as an argument, convert the
 * matching field with RemoteCommands.hexToDecimal and pass it to RemoteSender.sendToDell2.
 * transmit turns a comma-separated code into a pulse array in microseconds and sends it through
 * ConsumerIrManager, or through ConsumerIrManagerCompat when the manufacturer string matches. The
 * binding and appDB are created in onCreateView, so any function that reads `view` or calls
 * transmit must run after it.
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

import app.clicklisteners.RemoteSender

import app.clicks.DeviceClickListener
import app.clicks.Dell2ClickListener

class Dell2 : Fragment() {
    /**
     * Stays null until onCreateView builds it from the hosting activity; transmit dereferences it
     * with !!, so it must be set before any send reaches transmit.
     */
    private var appDB: app_dbShared? = null

    /**
     * Mute toggle flag, flipped on each press by toggleMute; it starts false, so the first press
     * takes the send-then-set branch.
     */
    private var mutedd = false

    /**
     * Filled once in onCreateView from appDB.getproductBought(); null before then, or when appDB
     * is null.
     */
    private var paid: Boolean? = null
    /**
     * Binding for the whole remote layout; reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException, and the companion toggles reach its dialpad and menus
     * through it.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Each code field below is a comma-separated string of four-digit hex groups, read only
     * through RemoteCommands.hexToDecimal in the companion senders; togglePower sends this one for
     * both on and off.
     */
    private var powerOn =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private var mute =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var buttonAV =
        "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private var ch1 =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3 =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5 =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7 =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private var ch9 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private var ch0 =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var index =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var channelList =
        "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0CC8"
    private var volumeUp =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var volumeDown =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelUp =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var menu =
        "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"
    private var menuOk =
        "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"
    private var menuLeft =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var menuRight =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var menuUp =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var menuDown =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    /**
     * The four colour-key codes have many more groups than the other commands; they are handled
     * the same way by their senders.
     */
    private var red =
        "0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0020,09DD"
    private var green =
        "0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,09CD"
    private var blue =
        "0000,0073,0000,0023,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,09CD"
    private var yellow =
        "0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,09DD"

    private var fingerDown = true
    /**
     * Starts true, so the first togglePower press goes to the else branch, clears the flag and
     * sends powerOn.
     */
    private var isPower = true

    /**
     * The unchecked `as` cast throws if the service lookup returns null or another type; when
     * called from transmit, that exception is caught there.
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
     * Builds a fresh compat instance on every call and starts it before returning; a null from
     * createInstance propagates, and transmit then skips sending without an error.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        // start() runs before the caller's transmit on the returned object, so the instance is
        // started before use.
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Converts a comma-separated list of cycle counts into durations in microseconds: each field
     * is parsed as a base-10 Int and multiplied by the length of one carrier period. For example,
     * with frequency 38000 the period is 1000000 / 38000 = 26 by integer division, so a field of
     * "20" becomes 520. A frequency of zero throws ArithmeticException, and a non-decimal field
     * throws NumberFormatException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates, so every pulse is rounded down to whole microseconds per
        // cycle before it is multiplied.
        val period: Int = 1000000 / frequency
        // The output array has one slot per split field, including empty ones, so indexes in the
        // pattern match positions in the input string.
        val countArray: Array<String> = transmission.split(",").toTypedArray()
        val patternBuffer = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Empty fields, such as those produced by a trailing or doubled comma, are skipped and
            // keep the array's default of 0 in their slot.
            if (countArray[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArray[i],
                    " ",
                    "countArrayasd"
                )
                // toInt reads the field as decimal, so the caller must already have converted any
                // hex text; the product is the duration in microseconds.
                patternBuffer[i] = countArray[i].toInt() * period
            }
        }
        return patternBuffer
    }

    /**
     * Wires the ten dialpad digits: keys 1 to 9 get the consecutive numbers 0x14 to 0x1c and key 0
     * gets 0x1d, continuing after the 0 to 19 used in onCreateView. It needs `view` to be bound
     * already.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(
            Dell2ClickListener(
                this, 0x14
            )
        )
        view.dialpad.btn2.setOnClickListener(
            Dell2ClickListener(
                this, 0x15
            )
        )
        view.dialpad.btn3.setOnClickListener(
            Dell2ClickListener(
                this, 0x16
            )
        )
        view.dialpad.btn4.setOnClickListener(
            Dell2ClickListener(
                this, 0x17
            )
        )
        view.dialpad.btn5.setOnClickListener(
            Dell2ClickListener(
                this, 0x18
            )
        )
        view.dialpad.btn6.setOnClickListener(
            Dell2ClickListener(
                this, 0x19
            )
        )
        view.dialpad.btn7.setOnClickListener(
            Dell2ClickListener(
                this, 0x1a
            )
        )
        view.dialpad.btn8.setOnClickListener(
            Dell2ClickListener(
                this, 0x1b
            )
        )
        view.dialpad.btn9.setOnClickListener(
            Dell2ClickListener(
                this, 0x1c
            )
        )
        view.dialpad.btn0.setOnClickListener(
            Dell2ClickListener(
                this, 0x1d
            )
        )
    }

    /**
     * Inflates the binding, loads the shared store and purchase flag, then attaches listeners.
     * Each Dell2ClickListener receives this fragment and a number, and every value from 0 to 29 is
     * used exactly once across this method and listenersChannel.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from `activity`, which is set while the fragment is being created, so transmit can
        // later read settings from it.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Renumbering any of these listeners changes which command that button triggers, so the
        // numbers must stay unique and consistent with Dell2ClickListener.
        view.power.setOnClickListener(Dell2ClickListener(this, 0))
        view.home.setOnClickListener(Dell2ClickListener(this, 0xb))
        // This button uses DeviceClickListener with only a number and no reference to this
        // fragment, unlike the others.
        view.apps.setOnClickListener(DeviceClickListener(8))
        view.dialpada.setOnClickListener(Dell2ClickListener(this, 0xd))
        view.channelUp.setOnClickListener(Dell2ClickListener(this, 0xe))
        view.channelDown.setOnClickListener(Dell2ClickListener(this, 0xf))
        view.volumeUp.setOnClickListener(Dell2ClickListener(this, 16))
        view.volumeDown.setOnClickListener(Dell2ClickListener(this, 17))
        view.MenuOpen.setOnClickListener(Dell2ClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(Dell2ClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(Dell2ClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(Dell2ClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(Dell2ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(Dell2ClickListener(this, 4))
        view.muteBtn.setOnClickListener(Dell2ClickListener(this, 5))
        view.buttonAv.setOnClickListener(Dell2ClickListener(this, 6))
        view.channelList.setOnClickListener(Dell2ClickListener(this, 7))
        view.greenBtn.setOnClickListener(Dell2ClickListener(this, 8))
        view.redBtn.setOnClickListener(Dell2ClickListener(this, 9))
        view.yellowBtn.setOnClickListener(Dell2ClickListener(this, 0xa))
        view.blueBtn.setOnClickListener(Dell2ClickListener(this, 0xc))

        // Must run after the binding is inflated, because it reads view.dialpad.
        listenersChannel()
        return view.root
    }

    /**
     * Sends one code at the given carrier frequency through the manufacturer-specific compat layer
     * or the platform ConsumerIrManager. Any exception raised inside the try, including parse
     * errors, a zero frequency or a detached fragment in requireActivity, is printed and not
     * rethrown, so callers get no signal that sending failed.
     */
    fun transmit(code: String, frequency: Int) {
        // This read sits outside the try, so it throws NullPointerException to the caller when
        // appDB has not been set yet.
        val is_Vibrating: Boolean = appDB?.is_Vibrating!!
        try {
            // Case-insensitive check of Build.MANUFACTURER; only a match takes the compat path,
            // and every other device uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(activity)?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached;
                // the catch below absorbs it.
                getConsumerIRService(requireActivity()).transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            // Failures are only logged, so a button press that fails to send leaves the UI
            // unchanged.
            e.printStackTrace()
        }
    }

    /**
     * The companion functions take the fragment as an explicit parameter, which lets them read its
     * private code fields and flags from outside an instance.
     */
    companion object {
        /**
         * Fragment.startActivity throws IllegalStateException if the fragment is not attached to a
         * host; the clicked view is ignored.
         */
        fun openMainActivity(fragment: Dell2, v: View) {
            fragment.startActivity(
                Intent(fragment.context, MainActivity::class.java)
            )
        }

        /**
         * Handler with an empty body; calling it has no effect.
         */
        fun noOp(v: View?) {
        }

        /**
         * Every sender has the same shape: convert the fragment's code field with hexToDecimal and
         * the "needed" label, then pass the result, a comma separator, the fragment and the text
         * after the first comma to RemoteSender.sendToDell2. The clicked view is not used.
         */
        fun sendBlue(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            // substringAfter returns the whole string when it contains no comma, so the last
            // argument is never null.
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendYellow(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendVolumeUp(fragment: Dell2, v: View) {
            // Inside apply, `this` is the converted string, so this form behaves the same as the
            // senders that use a local val.
            RemoteCommands.hexToDecimal(fragment.volumeUp, "needed").apply {
                RemoteSender.sendToDell2(this, ',', fragment, this.substringAfter(','))
            }
        }

        fun sendRed(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.red, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendMenuUp(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendGreen(fragment: Dell2, v: View) {
            RemoteCommands.hexToDecimal(fragment.green, "needed").apply {
                RemoteSender.sendToDell2(this, ',', fragment, this.substringAfter(','))
            }
        }

        fun sendChannelUp(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannelDown(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendMenuLeft(fragment: Dell2, v: View) {
            RemoteCommands.hexToDecimal(fragment.menuLeft, "needed").apply {
                RemoteSender.sendToDell2(this, ',', fragment, this.substringAfter(','))
            }
        }

        fun sendMenuDown(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendMenu(fragment: Dell2, v: View) {
            RemoteCommands.hexToDecimal(fragment.menu, "needed").apply {
                RemoteSender.sendToDell2(this, ',', fragment, this.substringAfter(','))
            }
        }

        fun sendMenuOk(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendMenuRight(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannelList(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel1(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel2(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel3(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel4(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel5(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel6(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel7(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel8(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel9(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendChannel0(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }


        /**
         * Swaps the dialpad and menu panels. When the dialpad is visible it is hidden and the
         * menus are shown; otherwise, if the menus are visible, they swap back. If neither panel
         * is visible, nothing changes.
         */
        fun toggleDialpadMenus(fragment: Dell2, buttonView: View) {
            if (RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root") == View.VISIBLE) {
                // Hiding uses GONE rather than INVISIBLE, so the hidden panel takes no layout
                // space.
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        fun sendVolumeDown(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        fun sendButtonAv(fragment: Dell2, v: View) {
            val code = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
        }

        /**
         * Both branches send the same mute code; the flag only alternates, and it never selects
         * which code goes out.
         */
        fun toggleMute(fragment: Dell2, view: View) {
            if (!fragment.mutedd) {
                val code = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
                fragment.mutedd = true
            } else {
                // In this branch the flag is cleared before sending, while the other branch sets
                // it after sending; either way, the flag ends opposite to its value at entry.
                fragment.mutedd = false
                val code = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
            }
        }

        /**
         * Both branches send powerOn; isPower only alternates between presses and does not change
         * the transmitted code.
         */
        fun togglePower(fragment: Dell2, view: View) {

            // Because isPower starts true, this branch runs only on every second press, counting
            // from the first.
            if (!fragment.isPower) {
                val code = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
                fragment.isPower = true
            } else {
                fragment.isPower = false
                val code = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                RemoteSender.sendToDell2(code, ',', fragment, code.substringAfter(','))
            }
        }
    }



}
