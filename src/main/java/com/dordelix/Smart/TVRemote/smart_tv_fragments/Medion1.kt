/*
 * Runs an infrared TV remote screen as a Fragment. It inflates a remote-control layout, attaches
 * click listeners that carry integer action ids, and keeps one comma-separated hex code string per
 * button. Button work happens in companion functions that take the fragment instance, read its
 * private code string, convert it with RemoteCommands.hexToDecimal and pass the result to
 * IrCodeSender. The transmit method turns a comma-separated code into a microsecond pattern and
 * emits it through either an HTC-specific ConsumerIrManagerCompat or the platform
 * ConsumerIrManager. The binding, the app_dbShared handle and the mute and power flags are
 * per-instance state, and onCreateView must run before any handler or transmit call reads them.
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
import androidx.fragment.app.FragmentActivity
import app.clicks.ActionClickListener
import app.clicks.IrCodeSender
import clicks.MedionClickListener
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Each instance keeps its own code strings and toggle flags, so separately created fragments track
 * mute and power independently of each other.
 */
class Medion1 : Fragment() {

    /**
     * Assigned only in onCreateView. Reading it earlier, for example by calling listenersChannel
     * or toggleDialpadMenus first, throws UninitializedPropertyAccessException.
     */
    lateinit var remoteBinding: ActivityMainRemoteBinding
    /**
     * Stays null until onCreateView builds it from the host activity. Because transmit
     * dereferences it with !!, transmit needs onCreateView to have run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreateView from appDB, and stays null if appDB was null at that point.
     */
    private var paid: Boolean? = null

    /**
     * Every code below is a comma-separated list of four-digit hex fields. The companion send
     * functions read these private fields straight from the instance, which Kotlin permits because
     * the companion object is declared inside the class.
     */
    private var powerOn = "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020," +
            "0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0020,0020,09B7"

    private var mute = "0000,0073,000B,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0040,0020,0020,0040,0040," +
            "0020,09B7"

    private var buttonAV = "0000,0073,000B,0000,0020,0020," +
            "0040,0020,0020,0020,0020,0020,0020,0020," +
            "0020,0040,0020,0020,0040,0020,0020,0020," +
            "0020,0040,0040,09B7"

    private var ch1 = "0000,0073,000C,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0020,0020,0020,0020,0020," +
            "0020,0040,0020,09B7"

    private var ch2 = "0000,0073,000B,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0020,0020,0020,0020,0040," +
            "0040,09B7"

    private var ch3 = "0000,0073,000C,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0020,0020,0020,0020,0040," +
            "0020,0020,0020,09B7"

    private var ch4 = "0000,0073,000B,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0020,0020,0040,0040,0020," +
            "0020,09B7"

    private var ch5 = "0000,0073,000B,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0020,0020,0040,0040,0040," +
            "0020,09B7"

    private var ch6 = "0000,0073,000B,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0020,0020,0040,0020,0020," +
            "0040,09B7"

    private var ch7 = "0000,0073,000C,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0020,0020,0040,0020,0020," +
            "0020,0020,0020,09B7"

    private var ch8 = "0000,0073,000B,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0040,0040,0020,0020,0020," +
            "0020,09B7"

    private var ch9 = "0000,0073,000B,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0040,0040,0020,0020,0040," +
            "0020,09B7"

    private var ch0 = "0000,0073,000C,0000,0020,0020,0040,0020,0020," +
            "0020,0020,0020,0020,0020,0020,0040," +
            "0040,0020,0020,0020,0020,0020,0020,0020," +
            "0020,0020,0020,09B7"

    private var index = "0000,0073,000C,0000,0020,0020,0040,0020," +
            "0020,0020,0020,0020,0020,0020,0020,0040," +
            "0020,0020,0040,0040,0020,0020,0020,0020," +
            "0020,0020,0020,09B7"

    private var channelList = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020," +
            "0020,0020,0020,0040,0040,0020,0020,0040,0040,0040,0040,09B7"

    private var volumeUp = "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020," +
            "0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0020,0020,09B7"

    private var volumeDown = "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020," +
            "0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0040,0020,09B7"

    private var channelUp = "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020," +
            "0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,09B7"

    /**
     * Here the separating comma starts the second literal instead of ending the first, so the
     * joined string is still a well-formed comma list.
     */
    private var channelDown = "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020" +
            ",0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,09B7"

    private var menu = "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020," +
            "0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,09B7"

    private var menuOk = "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020," +
            "0020,0020,0020,0040,0040,0040,0040,0020,09B7"

    private var menuLeft = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040," +
            "0040,0040,0040,0040,0040,0020,09B7"

    private var menuRight = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040," +
            "0040,0040,0040,0020,0020,0040,09B7"

    private var menuUp = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040," +
            "0040,0040,0040,0020,0020,09B7"

    private var menuDown = "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040," +
            "0040,0020,0020,0040,0020,0020,0020,09B7"

    private var red = "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040," +
            "0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,09B7"

    private var green = "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040," +
            "0020,0020,0020,0020,0040,0040,0020,0020,0040,09B7"

    private var blue = "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020," +
            "0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0020,09B7"

    private var yellow = "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020," +
            "0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,09B7"

    /**
     * Local guess at the TV's mute state, flipped by toggleMute on each press. Both branches send
     * the same mute code, so only this flag tells the presses apart.
     */
    private var mutedd = false

    private var fingerDown = true

    /**
     * Starts true, so the first toggle press takes the else branch in togglePower and sets it
     * false. The TV itself is never queried.
     */
    private var isPower = true

    /**
     * Supplies the platform IR emitter that transmit uses when the device manufacturer is not HTC.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast is safe, so a null service is returned as null.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance may return null. In that case start is skipped and transmit's safe call
        // sends nothing.
        val cimc = ConsumerIrManagerCompat.createInstance(context)
        // A fresh wrapper is created and started on every call, so each HTC transmission gets its
        // own instance.
        cimc?.start()
        return cimc
    }

    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer microseconds per carrier cycle. For example, 38000 Hz gives 1000000 / 38000 = 26
        // after truncation. A frequency of zero makes this division throw ArithmeticException,
        // which transmit's catch absorbs.
        val period: Int = (1000000 / frequency)

        // split keeps empty fields, so ",," or a trailing comma produces empty entries. The result
        // array has one slot per field, including the empty ones.
        val pulsePauseStr = transmission.split(",").toTypedArray()
        val transmitArray = IntArray(pulsePauseStr.size)

        for (i in pulsePauseStr.indices) {
            // Empty fields are skipped and their slots keep the IntArray default of 0.
            if (pulsePauseStr[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", pulsePauseStr[i], " ", "countArrayasd")
                // Each field is parsed as a base-10 integer and scaled by the period. At 38000 Hz,
                // "32,64" becomes [832, 1664]. A field that is not a decimal number throws
                // NumberFormatException.
                transmitArray[i] = pulsePauseStr[i].toInt() * period
            }
        }
        return transmitArray
    }


    /**
     * Binds the dialpad digits to MedionClickListener ids 20 to 29, in the order 1 through 9 and
     * then 0. It reads remoteBinding, so it must run after inflation.
     */
    fun listenersChannel() {

        (remoteBinding.dialpad.btn1.setOnClickListener(MedionClickListener(this, 20)))

        (remoteBinding.dialpad.btn2.setOnClickListener(MedionClickListener(this, 21)))

        (remoteBinding.dialpad.btn3.setOnClickListener(MedionClickListener(this, 22)))

        (remoteBinding.dialpad.btn4.setOnClickListener(MedionClickListener(this, 23)))

        (remoteBinding.dialpad.btn5.setOnClickListener(MedionClickListener(this, 24)))

        (remoteBinding.dialpad.btn6.setOnClickListener(MedionClickListener(this, 25)))

        (remoteBinding.dialpad.btn7.setOnClickListener(MedionClickListener(this, 26)))

        (remoteBinding.dialpad.btn8.setOnClickListener(MedionClickListener(this, 27)))

        (remoteBinding.dialpad.btn9.setOnClickListener(MedionClickListener(this, 28)))

        (remoteBinding.dialpad.btn0.setOnClickListener(MedionClickListener(this, 29)))
    }


    companion object {


        /**
         * Takes a View and has an empty body, so calling it has no effect.
         */
        fun doNothing(v: View) {

        }

        /**
         * Every send method follows the same steps. It converts the stored hex code with
         * RemoteCommands.hexToDecimal, takes the text after the first comma, and passes both to
         * IrCodeSender along with the fragment.
         */
        fun sendMenuOk(medion: Medion1, view: View) {
               val dataToSend = RemoteCommands.hexToDecimal(medion.menuOk, "needed")
               // Keeps everything after the first comma. For "A,B,C" the result is "B,C". If there
               // is no comma, substringAfter returns the whole string unchanged.
               val result: String = dataToSend.substringAfter(',')
               IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendMenuDown(medion: Medion1, view: View) {
             val dataToSend = RemoteCommands.hexToDecimal(medion.menuDown, "needed")
             val result: String = dataToSend.substringAfter(',')
             IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendRed(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.red, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendMenuLeft(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.menuLeft, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendMenu(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.menu, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh9(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch9, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh2(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch2, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh4(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch4, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendMenuRight(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.menuRight, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun openMainActivity(medion: Medion1, view: View) {
            // Builds the Intent from the fragment's current context and starts it through
            // Fragment.startActivity, which needs the fragment to be attached to a host.
            val goToMain = Intent(medion.context, MainActivity::class.java)
            medion.startActivity(goToMain)
        }

        fun sendCh8(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch8, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendChannelDown(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.channelDown, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh0(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch0, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh3(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch3, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendChannelList(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.channelList, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendYellow(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.yellow, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendBlue(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.blue, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh6(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch6, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendVolumeUp(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.volumeUp, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh5(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch5, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendButtonAV(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.buttonAV, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendGreen(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.green, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh1(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch1, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendCh7(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.ch7, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendChannelUp(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.channelUp, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendVolumeDown(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.volumeDown, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun sendMenuUp(medion: Medion1, view: View) {
            val dataToSend = RemoteCommands.hexToDecimal(medion.menuUp, "needed")
            val result: String = dataToSend.substringAfter(',')
            IrCodeSender.sendMedion1Code(dataToSend, ',', medion, result)
        }

        fun toggleMute(medion: Medion1, view: View) {
            // The unmuted branch sends first and flips the flag afterwards, while the muted branch
            // flips first. If the send throws, the flag changes only when it was already true.
            if (!medion.mutedd) {
                val muteSignal = RemoteCommands.hexToDecimal(medion.mute, "needed")
                val muteLength: String = muteSignal.substringAfter(',')
                IrCodeSender.sendMedion1Code(muteSignal, ',', medion, muteLength)
                medion.mutedd = true
            } else {
                medion.mutedd = false
                // Sends the same mute code as the other branch, so only mutedd tells unmute apart
                // from mute.
                val muteSignal = RemoteCommands.hexToDecimal(medion.mute, "needed")
                val muteLength: String = muteSignal.substringAfter(',')
                IrCodeSender.sendMedion1Code(muteSignal, ',', medion, muteLength)
            }
        }

        fun togglePower(medion: Medion1, view: View) {
            // Both branches send powerOn. If the send throws, isPower changes only when it was
            // true, because that branch sets the flag before sending.
            if (!medion.isPower) {
                val powerSignal = RemoteCommands.hexToDecimal(medion.powerOn, "needed")
                val powerLength: String = powerSignal.substringAfter(',')
                IrCodeSender.sendMedion1Code(powerSignal, ',', medion, powerLength)
                medion.isPower = true
            } else {
                medion.isPower = false
                val powerSignal = RemoteCommands.hexToDecimal(medion.powerOn, "needed")
                val powerLength: String = powerSignal.substringAfter(',')
                IrCodeSender.sendMedion1Code(powerSignal, ',', medion, powerLength)
            }
        }

        // Switches between the dialpad and the menu pad
        fun toggleDialpadMenus(medion: Medion1, view: View) {

            // The string argument goes to RemoteCommands along with the dialpad binding, and the
            // returned visibility is compared against View.VISIBLE.
            val dialpadLayout = RemoteCommands.getDialpadVisibility(medion.remoteBinding.dialpad, "view.dialpad.root")

             if (dialpadLayout == View.VISIBLE) {

                 medion.remoteBinding.dialpad.root.visibility = View.GONE
                 medion.remoteBinding.menus.root.visibility = View.VISIBLE

            } else {

                // This check is reached only when the dialpad is not VISIBLE. If the menus are
                // also not VISIBLE, neither pad changes and both stay hidden.
                val menusLayout = RemoteCommands.getMenuVisibility(medion.remoteBinding.menus, "view.menus.root")

                if (menusLayout == View.VISIBLE) {

                    medion.remoteBinding.menus.root.visibility = View.GONE
                    medion.remoteBinding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
    }

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot set to false because the view returned from onCreateView is
        // attached by the fragment machinery. After this line the lateinit binding is safe to
        // read.
        remoteBinding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Uses the host activity, which may be null here, as app_dbShared's argument, and keeps
        // the handle for transmit.
        appDB = app_dbShared(activity)
        // A null appDB leaves paid null through the safe call and does not throw.
        paid = appDB?.getproductBought()
        (remoteBinding.power.setOnClickListener(MedionClickListener(this, 0)))

        (remoteBinding.home.setOnClickListener(MedionClickListener(this, 11)))

        (remoteBinding.apps.setOnClickListener(ActionClickListener(25)))

        (remoteBinding.dialpada.setOnClickListener(MedionClickListener(this, 13)))

        (remoteBinding.channelUp.setOnClickListener(MedionClickListener(this, 14)))

        (remoteBinding.channelDown.setOnClickListener(MedionClickListener(this, 15)))

        (remoteBinding.volumeUp.setOnClickListener(MedionClickListener(this, 16)))

        (remoteBinding.volumeDown.setOnClickListener(MedionClickListener(this, 17)))

        (remoteBinding.MenuOpen.setOnClickListener(MedionClickListener(this, 18)))

        (remoteBinding.menus.menuLeft.setOnClickListener(MedionClickListener(this, 19)))

        (remoteBinding.menus.menuRight.setOnClickListener(MedionClickListener(this, 1)))

        (remoteBinding.menus.menuUp.setOnClickListener(MedionClickListener(this, 2)))

        (remoteBinding.menus.menuDown.setOnClickListener(MedionClickListener(this, 3)))

        (remoteBinding.menus.menuOk.setOnClickListener(MedionClickListener(this, 4)))

        (remoteBinding.muteBtn.setOnClickListener(MedionClickListener(this, 5)))

        (remoteBinding.buttonAv.setOnClickListener(MedionClickListener(this, 6)))

        (remoteBinding.channelList.setOnClickListener(MedionClickListener(this, 7)))

        (remoteBinding.greenBtn.setOnClickListener(MedionClickListener(this, 8)))

        (remoteBinding.redBtn.setOnClickListener(MedionClickListener(this, 9)))

        (remoteBinding.yellowBtn.setOnClickListener(MedionClickListener(this, 10)))

        (remoteBinding.blueBtn.setOnClickListener(MedionClickListener(this, 12)))



        // Runs after every other listener is set, adding ids 20 to 29 to the 0 to 19 set above.
        // This way each id from 0 to 29 is registered once with MedionClickListener on this
        // fragment.
        listenersChannel()
        // Returns the inflated root, which Android shows as this fragment's UI.
        return remoteBinding.root
    }

    fun transmit(code: String, frequency: Int) {
        // The !! throws NullPointerException if appDB is still null. This happens before the try
        // block, so that failure is not caught here.
        val isVibrating = appDB?.getIs_Vibrating()!!



        try {
            // Build.MANUFACTURER is compared without regard to case, so "htc" and "HTC" both take
            // the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here, and createInstance receives it as given. A null
                // compat instance makes the safe call skip sending.
                val irManagerCompat = getConsumerIrManagerCompat(activity)
                irManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. The
                // catch below absorbs that case, so nothing is sent.
                val activity: FragmentActivity = requireActivity()

                val irManager = getConsumerIRService(activity)
                irManager?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Any failure, such as a bad field, a zero frequency or a missing host, is printed and
            // dropped, so the caller sees no error and no signal is emitted.
            e.printStackTrace()
        }
    }
}
