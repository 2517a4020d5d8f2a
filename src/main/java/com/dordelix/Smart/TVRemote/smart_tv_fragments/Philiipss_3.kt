/*
 * Shows a TV remote screen and turns each button press into an infrared send. onCreateView
 * inflates the binding, reads flags from app_dbShared and attaches click listeners that call
 * private companion helpers, passing this fragment so they can reach its private code strings and
 * its binding. Each send helper runs one stored comma-separated string through
 * RemoteCommands.hexToDecimal and hands the result to IrCodeSender.send. The power and mute
 * helpers also flip a remembered flag, and the dialpad helper swaps the dialpad and menu panels.
 * transmit turns a timing string into a pattern with getTransmission and emits it through
 * ConsumerIrManagerCompat or the platform ConsumerIrManager, chosen by the manufacturer string.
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
import app.clicks.IrCodeSender
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands

/**
 * The framework creates this Fragment and calls onCreateView before any listener can fire. The
 * code strings are set at construction, but the binding and appDB exist only from onCreateView on.
 */
class Philiipss_3 : Fragment() {

    /**
     * Assigned in onCreateView. listenersChannel and every companion helper that touches panels
     * read it, so calling them before then throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Read and written only by toggleMute. It starts false and changes only when the mute button
     * is tapped, so it counts taps on this screen and is never checked against the TV.
     */
    private var mutedd: Boolean = false
    /**
     * Built in onCreateView from the host activity, so it stays null until the view is created.
     * transmit reads its vibration flag.
     */
    private var appDB: app_dbShared? = null
    /**
     * Holds whatever getproductBought() returns, or null if appDB was null when onCreateView ran.
     */
    private var paid: Boolean? = null

    companion object {
        // The apps key's no-op that RemoteButtonClicks (index 14) calls; this screen wires apps itself.
        @JvmStatic fun noOp(view: View) {}

        /**
         * Reads both panels' current visibility on every tap rather than keeping a flag. The view
         * parameter is not read.
         */
        private fun toggleDialpadMenus(i: Philiipss_3, view: View) {
            RemoteCommands.getDialpadVisibility(
                i.view.dialpad,
                "view.dialpad.root"
            ).let {
                // A visible dialpad is hidden and the menu pad shown, even if both were visible.
                if (it == View.VISIBLE) {
                    i.view.dialpad.root.visibility = View.GONE
                    i.view.menus.root.visibility = View.VISIBLE
                } else {
                    // The dialpad is shown only when the menu pad is visible. If both panels are
                    // hidden, neither branch changes anything and the tap does nothing.
                    if (RemoteCommands.getMenuVisibility(i.view.menus, "view.menus.root") == View.VISIBLE) {
                        i.view.menus.root.visibility = View.GONE
                        i.view.dialpad.root.visibility = View.VISIBLE
                    }
                }
            }
        }
        /**
         * Starts MainActivity with a plain Intent built from this fragment's context, with no
         * extras.
         */
        private fun openMainActivity(i: Philiipss_3, view: View) {
                i.startActivity(Intent(i.context, MainActivity::class.java))
            }

        // Sends the code and flips the remembered power state either way
        private fun togglePower(i: Philiipss_3, view: View) {
            // isPower starts true, so the first tap takes the else branch: it clears the flag and
            // then sends. The next tap sends and sets the flag again. Both branches send the same
            // powerOn string, so only the flag differs. Here the flag changes after the send, so
            // if the send throws it keeps its old value. In the else branch it has already
            // changed.
            if (!i.isPower) {
                val needed = RemoteCommands.hexToDecimal(i.powerOn, "needed")
                // needed.indexOf(',') is the position of the first comma in the converted string,
                // or -1 if it has none. Every helper below builds its four arguments the same way.
                IrCodeSender.send(needed, ',', i, needed.indexOf(','))
                i.isPower = true
            } else {
                i.isPower = false
                val needed = RemoteCommands.hexToDecimal(i.powerOn, "needed")
                IrCodeSender.send(needed, ',', i, needed.indexOf(','))
            }
        }

        private fun toggleMute(i: Philiipss_3, view: View) {
            // mutedd starts false, so the first tap sends mute and then sets it true. The second
            // tap sets it false and sends the same code again. As in togglePower, the flag changes
            // after the send in this branch and before it in the other.
            if (!i.mutedd) {
                val needed = RemoteCommands.hexToDecimal(i.mute, "needed")
                IrCodeSender.send(needed, ',', i, needed.indexOf(','))
                i.mutedd = true
            } else {
                i.mutedd = false
                val needed = RemoteCommands.hexToDecimal(i.mute, "needed")
                IrCodeSender.send(needed, ',', i, needed.indexOf(','))
            }
        }

        /**
         * Each helper from here down is stateless: it converts one stored string and sends it.
         * Repeated taps therefore send the identical code every time.
         */
        private fun sendChannelUp(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.channelUp, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannelDown(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.channelDown, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendVolumeUp(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.volumeUp, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendVolumeDown(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.volumeDown, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendMenu(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.menu, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendMenuLeft(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.menuLeft, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendMenuRight(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.menuRight, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendMenuUp(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.menuUp, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendMenuDown(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.menuDown, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendMenuOk(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.menuOk, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendButtonAv(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.buttonAV, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannelList(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.channelList, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendGreen(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.green, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendRed(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.red, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendYellow(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.yellow, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendBlue(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.blue, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        /**
         * The digit helpers pair one-to-one with ch0..ch9, and listenersChannel binds btn0..btn9
         * to them. A wrong pairing in either place sends the wrong digit.
         */
        private fun sendChannel1(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch1, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel2(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch2, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel3(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch3, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel4(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch4, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel5(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch5, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel6(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch6, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel7(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch7, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel8(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch8, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel9(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch9, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

        private fun sendChannel0(i: Philiipss_3, view: View) {
            val needed = RemoteCommands.hexToDecimal(i.ch0, "needed")
            IrCodeSender.send(needed, ',', i, needed.indexOf(','))
        }

    }
    /**
     * Gets the platform IR service through RemoteCommands.getSystemServiceChecked with the string
     * arguments shown, then casts it. The cast throws if the result is null or of another type.
     * When called from transmit, that exception is caught and printed.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val service = RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
        return service
    }
    /**
     * Builds a new ConsumerIrManagerCompat on each call; nothing is cached between sends.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance has a nullable result. When it is null, start() is skipped and null is
        // returned, and transmit's safe call then sends nothing.
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Multiplies each comma-separated token by 1_000_000 / frequency, which gives the microsecond
     * durations that ConsumerIrManager.transmit expects. The division is integer, so at frequency
     * 38000 the multiplier is 26, not 26.3, and a token "12" becomes 312. Frequency 0 throws
     * ArithmeticException, and any frequency above 1_000_000 makes the multiplier 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val multiplier = (1000 * 1000) / frequency
        // Kotlin's split keeps empty tokens, so "12,,7," gives four entries, two of them empty.
        val timings = transmission.split(",").toTypedArray()
        // Sized to the token count, so output positions match input positions. Slots for skipped
        // empty tokens keep IntArray's default 0, which makes "12,,7," become 312, 0, 182, 0 at
        // 38000.
        val countArray = IntArray(timings.size)
        for (i in countArray.indices) {
            if (timings[i] != "") {
                // Logs each non-empty token before conversion, so a failing token appears in the
                // log just before the exception.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    timings[i],
                    " ",
                    "countArrayasd"
                )
                // toInt() parses decimal and does not trim, so a token with spaces or other
                // non-digit characters throws NumberFormatException. The product is plain Int
                // arithmetic, so a very large token wraps around instead of failing.
                countArray[i] = timings[i].toInt() * multiplier
            }
        }
        return countArray
    }

    /**
     * Binds the ten digit buttons to their own helpers. It reads view, so it must run after the
     * binding is assigned; onCreateView calls it last. Calling it again only replaces the
     * listeners.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            sendChannel1(this@Philiipss_3,it)

        }
        view.dialpad.btn2.setOnClickListener {
            sendChannel2(this@Philiipss_3,it)
        }
        view.dialpad.btn3.setOnClickListener {
            sendChannel3(this@Philiipss_3,it)
        }
        view.dialpad.btn4.setOnClickListener {
            sendChannel4(this@Philiipss_3,it)
        }
        view.dialpad.btn5.setOnClickListener {
            sendChannel5(this@Philiipss_3,it)
        }
        view.dialpad.btn6.setOnClickListener {
            sendChannel6(this@Philiipss_3,it)
        }
        view.dialpad.btn7.setOnClickListener {
            sendChannel7(this@Philiipss_3,it)
        }
        view.dialpad.btn8.setOnClickListener {
            sendChannel8(this@Philiipss_3,it)
        }
        view.dialpad.btn9.setOnClickListener {
            sendChannel9(this@Philiipss_3,it)
        }
        view.dialpad.btn0.setOnClickListener {
            sendChannel0(this@Philiipss_3,it)
        }
    }

    /**
     * Inflates with attachToParent false because the fragment framework attaches the returned root
     * itself. The binding is assigned before any listener is set, since each listener and
     * listenersChannel read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Each listener passes this@Philiipss_3 explicitly, because the companion helpers have no
        // instance of their own. Together with the clicked View, that is all they receive.
        view.power.setOnClickListener { togglePower(this@Philiipss_3, it) }
        view.home.setOnClickListener { openMainActivity(this@Philiipss_3, it) }
        view.apps.setOnClickListener { }

        view.channelUp.setOnClickListener { sendChannelUp(this@Philiipss_3, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this@Philiipss_3, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this@Philiipss_3, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this@Philiipss_3, it) }
        view.MenuOpen.setOnClickListener { sendMenu(this@Philiipss_3, it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this@Philiipss_3, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this@Philiipss_3, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this@Philiipss_3, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this@Philiipss_3, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this@Philiipss_3, it) }
        view.muteBtn.setOnClickListener { toggleMute(this@Philiipss_3, it) }
        view.buttonAv.setOnClickListener {
            sendButtonAv(this@Philiipss_3, it)
        }
        view.channelList.setOnClickListener {
            sendChannelList(this@Philiipss_3, it)
        }

        view.greenBtn.setOnClickListener { sendGreen(this@Philiipss_3, it) }
        view.redBtn.setOnClickListener { sendRed(this@Philiipss_3, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this@Philiipss_3, it) }
        view.blueBtn.setOnClickListener { sendBlue(this@Philiipss_3, it) }
        // The dialpada button toggles between the dialpad and the menu pad instead of sending a
        // code.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this@Philiipss_3, it) }

        listenersChannel()

        return view.root
    }

    /**
     * Each code is a comma-separated run of four-character hex groups. The send helpers pass it
     * whole to RemoteCommands.hexToDecimal, so an edit must keep the same form. None of these
     * fields are reassigned in this class.
     */
    private var powerOn =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0010,0BCD"
    private var mute =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0BDD"
    private var buttonAV =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var ch1 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0BDD"
    private var ch2 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0BCD"
    private var ch3 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0BDD"
    private var ch4 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0BCD"
    private var ch5 =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0BDD"
    private var ch6 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0BCD"
    private var ch7 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0BDD"
    private var ch8 =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0BCD"
    private var ch9 =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0BDD"
    private var ch0 =
        "0000,0073,0000,0016,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0BCD"

    private var index =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0BCD"
    private var channelList =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,0BCD"
    private var volumeUp =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var volumeDown =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0BDD"
    private var channelUp =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0010,0010,0020,0010,0010,0010,0BCD"
    private var channelDown =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0010,0010,0020,0020,0BDD"
    private var menu =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0020,0020,0020,0010,0010,0010,0BCD"
    private var menuOk =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0010,0010,0020,0010,0010,0010,0BCD"
    private var menuLeft =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0020,0010,0BCD"
    private var menuRight =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,0010,0BDD"
    private var menuUp =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0010,0010,0010,0BCD"
    private var menuDown =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0020,0BDD"
    private var red =
        "0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0020,0020,0BDD"
    private var green =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,0010,0BCD"
    private var blue =
        "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var yellow =
        "0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0BDD"

    /**
     * Converts code with getTransmission and emits it at the given frequency. A case-sensitive
     * substring check on Build.MANUFACTURER picks the compat manager; every other device gets the
     * platform ConsumerIrManager from requireActivity().
     */
    fun transmit(code: String, frequency: Int) {
        // This runs before the try block. A null appDB or a null flag therefore throws
        // NullPointerException out of transmit instead of being caught.
        val shouldVibrate = appDB?.getIs_Vibrating()!!
        if (shouldVibrate) {
        }
        // Any exception inside the try, such as a bad timing token, a zero frequency, a failed
        // service cast or requireActivity() on a detached fragment, is printed, and that send is
        // dropped.
        try {
            if (Build.MANUFACTURER.contains("HTC")) {
                // Uses the nullable activity, unlike the other branch, and a null compat instance
                // skips the transmit without an error.
                getConsumerIrManagerCompat(activity)
                    ?.transmit(frequency, getTransmission(code, frequency))
            } else {
                getConsumerIRService(requireActivity()).let {
                    it.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private var fingerDown = true
    /**
     * Read and written only by togglePower, and changed only on taps, so it records presses on
     * this screen. Starting true sends the first tap through the branch that clears it.
     */
    private var isPower = true
}
