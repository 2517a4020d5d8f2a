/*
 * Shows a TV remote screen and turns its button presses into infrared transmissions for one set of
 * TV codes. onCreateView inflates ActivityMainRemoteBinding, opens app_dbShared and hooks each
 * control to a Magnavox2ButtonListener that carries this fragment and an integer id. The
 * companion's static methods take that fragment, convert one of its stored hex code strings with
 * RemoteCommands.hexToDecimal and hand the result to IrCodeSender.sendMagnavox2Code. transmit and
 * getTransmission turn a comma-separated pulse-count string into microsecond durations and send
 * them through either the HTC compat manager or the platform ConsumerIrManager. The binding and
 * the database handle are set only in onCreateView, so toggleDialpadMenus and transmit depend on
 * that having run first.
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
import app.clicks.ActionClickListener
import app.clicks.IrCodeSender
import app.clicks.Magnavox2ButtonListener
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Holds one code string per button plus toggle flags, which the companion methods read and change
 * through the instance passed to them.
 */
class Magnavox2 : Fragment() {

    /**
     * Each code string is a comma-separated list of four-digit hex words that the matching
     * companion method passes to RemoteCommands.hexToDecimal. They are private, but the companion
     * reads them directly because it belongs to this class.
     */
    private var powerOn = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private var mute = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var buttonAV = "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var ch1 = "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3 = "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7 = "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private var ch9 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private var ch0 = "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var index = "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0CA8"
    private var channelList = "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0CA8"
    private var volumeUp = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var volumeDown = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelUp = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var menu = "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"
    private var menuOk = "0000,0073,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var menuLeft = "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA8"
    private var menuRight = "0000,0073,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC8"
    private var menuUp = "0000,0073,0000,000B,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var menuDown = "0000,0073,0000,000B,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var red = "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,0CA8"
    private var green = "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,0CC8"
    private var blue = "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0CC8"
    private var yellow = "0000,0073,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,0CA8"
    private var fingerDown = true
    /**
     * Starts as true, so the first togglePower call takes the else branch and sets it to false.
     */
    private var isPower = true
    /**
     * Starts as false, so the first toggleMute call takes the first branch and sets it to true.
     */
    private var mutedd = false
    private var paid: Boolean? = null
    /**
     * Assigned only in onCreateView. Reading it earlier, for example through toggleDialpadMenus or
     * listenersChannel, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    companion object {
        @JvmStatic
        fun pressChannel0(tvMagnavox: Magnavox2, view: View) {
            // Each press method follows the same two steps: convert the stored string, then send
            // the converted text along with ',' as the separator, the fragment and the position of
            // the first comma in that text.
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch0, "needed")
            // ir.indexOf(',') returns -1 when the converted text has no comma, and that value is
            // passed on unchanged.
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        /**
         * The ten pressChannel methods differ only in which digit field they convert.
         */
        @JvmStatic
        fun pressChannel1(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch1, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannel2(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch2, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannel3(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch3, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannel4(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch4, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannel5(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch5, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannel6(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch6, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannel7(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch7, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannel8(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch8, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannel9(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.ch9, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun openMainActivity(tvMagnavox: Magnavox2, view: View) {
            // tvMagnavox.context is the fragment's host context and is null once the fragment is
            // detached. Fragment.startActivity also requires the fragment to be attached to a
            // host.
            val myIntent = Intent(tvMagnavox.context, MainActivity::class.java)
            tvMagnavox.startActivity(myIntent)
        }

        @JvmStatic
        fun pressVolumeUp(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.volumeUp, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressVolumeDown(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.volumeDown, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun togglePower(tvMagnavox: Magnavox2, view: View) {
            // Both branches send the same powerOn string and flip isPower. They differ only in
            // whether the flag changes before or after the send, so starting from true, successive
            // presses leave it false, true, false, and so on.
            if (!tvMagnavox.isPower) {
                val ir = RemoteCommands.hexToDecimal(tvMagnavox.powerOn, "needed")
                IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
                tvMagnavox.isPower = true
            } else {
                tvMagnavox.isPower = false
                val ir = RemoteCommands.hexToDecimal(tvMagnavox.powerOn, "needed")
                IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
            }
        }

        @JvmStatic
        fun pressChannelUp(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.channelUp, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannelDown(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.channelDown, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressMenu(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.menu, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressMenuLeft(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.menuLeft, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressMenuRight(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.menuRight, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressMenuUp(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.menuUp, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressMenuDown(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.menuDown, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressMenuOk(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.menuOk, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressRed(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.red, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressGreen(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.green, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressYellow(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.yellow, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressBlue(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.blue, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressButtonAv(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.buttonAV, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun pressChannelList(tvMagnavox: Magnavox2, view: View) {
            val ir = RemoteCommands.hexToDecimal(tvMagnavox.channelList, "needed")
            IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
        }

        @JvmStatic
        fun toggleMute(tvMagnavox: Magnavox2, view: View) {
            // As with power, the same mute string is sent in both states. Only mutedd alternates
            // between presses.
            if (!tvMagnavox.mutedd) {
                val ir = RemoteCommands.hexToDecimal(tvMagnavox.mute, "needed")
                IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
                tvMagnavox.mutedd = true
            } else {
                tvMagnavox.mutedd = false
                val ir = RemoteCommands.hexToDecimal(tvMagnavox.mute, "needed")
                IrCodeSender.sendMagnavox2Code(ir, ',', tvMagnavox, ir.indexOf(','))
            }
        }

        @JvmStatic
        fun toggleDialpadMenus(tvMagnavox: Magnavox2, view: View) {
            // Swaps which panel is shown. The dialpad is checked first: if it reports VISIBLE it
            // is hidden and the menus are shown, even if the menus were also visible. Otherwise,
            // if the menus are visible they are replaced by the dialpad. If neither is visible,
            // nothing changes.
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(tvMagnavox.view.dialpad, "view.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                tvMagnavox.view.dialpad.root.visibility = View.GONE
                tvMagnavox.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(tvMagnavox.view.menus, "view.menus.root") == View.VISIBLE) {
                tvMagnavox.view.menus.root.visibility = View.GONE
                tvMagnavox.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Has an empty body, so any click routed here has no effect.
         */
        @JvmStatic
        fun doNothing(view: View) {
        }
    }

    /**
     * Looks up the platform consumer-IR service. The non-null cast throws if the device returns no
     * such service, and the try block in transmit catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val service = context.getSystemService(Context.CONSUMER_IR_SERVICE)
        return service as ConsumerIrManager
    }

    /**
     * createInstance may return null, so start() runs only on a non-null instance. Because
     * transmit calls this on every HTC send, a fresh instance is created and started each time.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * frequencies is the carrier frequency in hertz given to the IR manager. It is also the
     * divisor that getTransmission uses to scale the pattern.
     */
    fun transmit(pattern: String, frequencies: Int) {
        // appDB is set only in onCreateView, and this line sits outside the try. Calling transmit
        // before the view exists therefore throws a NullPointerException from the !! instead of
        // reaching the catch.
        val is_vibrating: Boolean = appDB?.is_Vibrating!!
        val manufacturer = Build.MANUFACTURER
        try {
            // The case-insensitive match sends both "htc" and "HTC" down the compat path. Every
            // other manufacturer uses the platform service.
            if (manufacturer.equals("HTC", ignoreCase = true)) {
                val irAPI = getConsumerIrManagerCompat(activity)
                irAPI?.transmit(frequencies, getTransmission(pattern, frequencies))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached,
                // unlike the nullable activity used in the HTC branch. The catch below absorbs
                // that exception.
                val mCIR = getConsumerIRService(requireActivity())
                mCIR.transmit(frequencies, getTransmission(pattern, frequencies))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getTransmission(irPattern: String, frequencies: Int): IntArray {
        // Converts pulse counts into durations in microseconds
        val convertFactor = 1000000 / frequencies
        val irPatternPulsesString = irPattern.split(",").toTypedArray()
        // The output has exactly one slot per comma field. Empty fields, such as those from a
        // trailing or doubled comma, keep their slot with a value of 0 rather than shifting later
        // values: "10,,20" at 40000 Hz gives [250, 0, 500].
        val count = IntArray(irPatternPulsesString.size)
        for (i in irPatternPulsesString.indices) {
            if (irPatternPulsesString[i] == "") {
                continue
            }
            RemoteCommands.logDebug(
                "getTransmissionPulses:  ",
                irPatternPulsesString[i],
                " ",
                "countArrayasd"
            )
            // toInt parses base-10 text only, so a field with hex letters or spaces throws
            // NumberFormatException. Inside transmit that exception is caught and nothing is sent.
            val pulse = irPatternPulsesString[i].toInt()
            // Each count is multiplied by the per-cycle factor. With a factor of 25, a count of 10
            // becomes 250 microseconds.
            count[i] = pulse * convertFactor
        }
        return count
    }

    /**
     * Created from the host activity in onCreateView and null until then. transmit reads it
     * through a non-null assertion.
     */
    private var appDB: app_dbShared? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated first because every listener assignment below, and
        // listenersChannel, reads it. Passing false leaves attaching the returned root to the
        // fragment framework.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // The !! cannot fail here because appDB was assigned on the previous line.
        paid = appDB!!.getproductBought()
        // Each control gets its own Magnavox2ButtonListener with this fragment and an id. Across
        // this method and listenersChannel, ids 0 through 29 are each used exactly once, so a new
        // control needs an id outside that set or it will share behaviour with an existing one.
        view.power.setOnClickListener(Magnavox2ButtonListener(this, 0))
        view.home.setOnClickListener(Magnavox2ButtonListener(this, 11))
        // The apps button uses ActionClickListener instead, and its 24 is a separate value from
        // the Magnavox2ButtonListener id 24 given to the dialpad's btn5.
        view.apps.setOnClickListener(ActionClickListener(24))
        view.dialpada.setOnClickListener(Magnavox2ButtonListener(this, 13))
        view.channelUp.setOnClickListener(Magnavox2ButtonListener(this, 14))
        view.channelDown.setOnClickListener(Magnavox2ButtonListener(this, 15))
        view.volumeUp.setOnClickListener(Magnavox2ButtonListener(this, 16))
        view.volumeDown.setOnClickListener(Magnavox2ButtonListener(this, 17))
        view.MenuOpen.setOnClickListener(Magnavox2ButtonListener(this, 18))
        view.menus.menuLeft.setOnClickListener(Magnavox2ButtonListener(this, 19))
        view.menus.menuRight.setOnClickListener(Magnavox2ButtonListener(this, 1))
        view.menus.menuUp.setOnClickListener(Magnavox2ButtonListener(this, 2))
        view.menus.menuDown.setOnClickListener(Magnavox2ButtonListener(this, 3))
        view.menus.menuOk.setOnClickListener(Magnavox2ButtonListener(this, 4))
        view.muteBtn.setOnClickListener(Magnavox2ButtonListener(this, 5))
        view.buttonAv.setOnClickListener(Magnavox2ButtonListener(this, 6))
        view.channelList.setOnClickListener(Magnavox2ButtonListener(this, 7))
        view.greenBtn.setOnClickListener(Magnavox2ButtonListener(this, 8))
        view.redBtn.setOnClickListener(Magnavox2ButtonListener(this, 9))
        view.yellowBtn.setOnClickListener(Magnavox2ButtonListener(this, 10))
        view.blueBtn.setOnClickListener(Magnavox2ButtonListener(this, 12))
        // Runs after all other wiring, once the binding is set, because it reads the dialpad
        // buttons from the binding.
        listenersChannel()
        return view.root
    }

    /**
     * Wires the ten dialpad digits: btn1 through btn9 take ids 20 through 28 in order, and btn0
     * takes 29. It reads view, so it must only run after onCreateView has inflated the binding.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(Magnavox2ButtonListener(this, 20))
        view.dialpad.btn2.setOnClickListener(Magnavox2ButtonListener(this, 21))
        view.dialpad.btn3.setOnClickListener(Magnavox2ButtonListener(this, 22))
        view.dialpad.btn4.setOnClickListener(Magnavox2ButtonListener(this, 23))
        view.dialpad.btn5.setOnClickListener(Magnavox2ButtonListener(this, 24))
        view.dialpad.btn6.setOnClickListener(Magnavox2ButtonListener(this, 25))
        view.dialpad.btn7.setOnClickListener(Magnavox2ButtonListener(this, 26))
        view.dialpad.btn8.setOnClickListener(Magnavox2ButtonListener(this, 27))
        view.dialpad.btn9.setOnClickListener(Magnavox2ButtonListener(this, 28))
        view.dialpad.btn0.setOnClickListener(Magnavox2ButtonListener(this, 29))
    }
}
