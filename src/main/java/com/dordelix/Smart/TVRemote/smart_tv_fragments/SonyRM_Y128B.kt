/*
 * Shows an on-screen remote for one TV model and turns taps on its IR buttons into infrared
 * commands. Each IR button's command is held as a string of comma-separated hex words in a field.
 * onCreateView inflates the layout binding, opens app_dbShared and registers the click listeners,
 * with listenersChannel adding the dial-pad digits. Each listener converts its string with
 * RemoteCommands.hexToDecimal and hands the result, plus the text after its first comma, to
 * IrCodeSender2.sendSonyRMY128BCode; power and mute also flip the isPower and mutedd flags.
 * transmit and getTransmission form a separate path that picks an emitter by manufacturer and
 * turns a code string into microsecond durations; transmit reads appDB, so onCreateView must have
 * run first.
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

class SonyRM_Y128B : Fragment() {

    /**
     * Listeners never send these strings as written but first pass them through
     * RemoteCommands.hexToDecimal. Several are split across two literals joined by +, so when
     * editing one, the joined text must still have exactly one comma between words and none
     * doubled at the join.
     */
    private var powerOn = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var mute = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var buttonAV = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018," + "0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var ch1 = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0450"
    private var ch2 = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var ch3 = "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var ch4 = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var ch5 = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var ch6 = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var ch7 = "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var ch8 = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var ch9 = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,"+ "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var ch0 = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var index = "0000,0067,0000,000d,0060,0018,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017," + "0019,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03cc"
    private var channelList = "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0019,0017,0031,0017,0031,0017," + "0019,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03e4"
    private var volumeUp = "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var volumeDown = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var channelUp = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0438"
    private var channelDown = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var menu = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018," + "0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var menuOk = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018," + "0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var menuLeft = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018," + "0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var menuRight = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018," + "0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03f0"
    /**
     * Written as a raw triple-quoted literal, but it has no escapes or line breaks inside, so the
     * joined value is the same as with a normal literal. It has more words than most codes above,
     * so string length is not fixed across constants.
     */
    private var menuUp = """0000,0067,0000,0010,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,""" + "0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,02e8"
    private var menuDown = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018," + "0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03d8"
    /**
     * Unlike the codes above, the four colour-button codes write their hex letters in upper case.
     */
    private var red = "0000,0068,0000,0010,0060,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private var green = "0000,0068,0000,0010,0060,0017,0017,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private var blue = "0000,0068,0000,0010,0060,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0334"
    private var yellow = "0000,0068,0000,0010,0060,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0304"

    /**
     * Starts true, so the first power tap takes the off branch and clears it; it only records taps
     * made in this fragment instance.
     */
    private var isPower = true
    /**
     * Starts false, so the first mute tap takes the mute branch and sets it.
     */
    private var mutedd = false
    private var fingerDown = true

    /**
     * Filled once in onCreateView from appDB.getproductBought() and null before that.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity. transmit dereferences it with !! before its
     * try block, so calling transmit before onCreateView throws a NullPointerException to the
     * caller.
     */
    private var appDB: app_dbShared? = null

    /**
     * Assigned in onCreateView before any listener is registered; reading it earlier, including
     * through listenersChannel, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Asks createInstance for an instance on every call and calls start() on it before returning
     * it. When createInstance yields null, start is skipped and null comes back, which transmit
     * treats as having no emitter to send to.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()

        return instance
    }

    /**
     * If getSystemService returns null, the non-null cast throws NullPointerException instead of
     * returning null; inside transmit that exception is caught and printed.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Multiplies each comma-separated cycle count by the length of one carrier cycle to get
     * microsecond durations for transmit. For base 40000, one cycle is 1000000 / 40000 = 25 µs, so
     * "10,20" becomes [250, 500]. The division is integer, so base 38000 gives 26, not 26.3. base
     * must be non-zero, or the division throws ArithmeticException. Pieces are parsed as base-10
     * Ints, so a piece with non-digit characters throws NumberFormatException.
     */
    fun getTransmission(transmission: String, base: Int): IntArray {
        // Get the time of one cycle it takes a flicker of light to complete  eg fastest base 38,214 gets 26 micro seconds per flicker/flash
        val count_array_time = 1000000 / base
        // After splitting the ir hex code
        val transmitCodeAfterSplit: Array<String> = transmission.split(",").toTypedArray()
        // This is the array to hold the the alternating high and low times it takes for a light flicker, 1, 2050, 1, 1500
        val countArrayasd = IntArray(transmitCodeAfterSplit.size)
        // Walks the slots by index so each duration keeps the position of its source piece, which
        // preserves the alternating on and off order of the input.
        for (j in countArrayasd.indices) {

            // Empty pieces, such as the last one from "10,20,", keep the default 0 instead of
            // reaching toInt, so the array still has one slot per piece.
            if (transmitCodeAfterSplit[j] != "") {

                // Logged before conversion, so a piece that then fails toInt still shows up in the
                // log.
                RemoteCommands.logDebug("getTransmissionPulses:  ", transmitCodeAfterSplit.get(j), " ",  "countArrayasd")

                // This is the time it takes to complete a number of flickers
                countArrayasd[j] = transmitCodeAfterSplit[j].toInt() * count_array_time
            }
        }
        return countArrayasd
    }

    /**
     * On HTC devices the code goes through ConsumerIrManagerCompat, elsewhere through the platform
     * ConsumerIrManager. In both cases base serves as the carrier frequency and as the divisor in
     * getTransmission. Any exception from lookup, conversion or sending inside the try is printed
     * and swallowed, so the caller never learns that a send failed.
     */
    fun transmit(code: String, base: Int) {
        //transmission block
        val mIrManagerCompat: ConsumerIrManagerCompat?
        val mIrManager: ConsumerIrManager?
        val is_vibrating: Boolean = appDB?.getIs_Vibrating()!!
        try {
            // Compared ignoring case, so "htc" and "HTC" both take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                mIrManagerCompat = getConsumerIrManagerCompat(activity)
                if (mIrManagerCompat != null) {
                    mIrManagerCompat.transmit(base, getTransmission(code, base))
                }

            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the catch below absorbs it; the HTC branch passes the nullable activity
                // instead.
                mIrManager = getConsumerIRService(requireActivity())

                if (mIrManager != null) {
                    mIrManager.transmit(base, getTransmission(code, base))
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Inflates the remote layout without attaching it to the container, then sets up storage and
     * the button listeners. listenersChannel runs last because it reads the binding assigned here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so this !! cannot fail. paid is read once here and
        // not refreshed on later taps.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener {
            if (!isPower) {// it means the tv is currently off, send turn on code for tv
                // Both branches send the same powerOn code, so the TV gets the same command either
                // way; isPower only records which branch ran last.
                val decimalCode = RemoteCommands.hexToDecimal(powerOn, "needed")

                // The last argument is the decimal code after its first comma (the pattern). If the
                // string had no comma, substringAfter would return it whole.
                IrCodeSender2.sendSonyRMY128BCode(
                    decimalCode,
                    ',',
                    this@SonyRM_Y128B,
                    decimalCode.substringAfter(',')
                )
                // The flag flips after the send here but before it in the other branch, so an
                // exception from the send leaves isPower unchanged only on this path.
                isPower = true
            } else {
                // it means the tv is currently on, send turn off code for tv
                isPower = false

                val decimalCode = RemoteCommands.hexToDecimal(powerOn, "needed")

                IrCodeSender2.sendSonyRMY128BCode(
                    decimalCode,
                    ',',
                    this@SonyRM_Y128B,
                    decimalCode.substringAfter(',')
                )
            }
        }
        // Starts MainActivity on top of the current screen; the host activity is not finished
        // here.
        view.home.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        // If neither pad is visible, the tap changes nothing. If both are visible, only the dial
        // pad is hidden.
        view.dialpada.setOnClickListener {
            // switch between the dialpad and the menu pad
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Like power, this and the IR buttons below convert their constant with hexToDecimal and
        // the "needed" argument, then pass the decimal text, ',' as separator, this fragment and
        // the text after the first comma to IrCodeSender2. A new button needs a constant and a
        // copy of this block.
        view.channelUp.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(channelUp, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.channelDown.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(channelDown, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.volumeUp.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(volumeUp, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.volumeDown.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(volumeDown, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        // MenuOpen sends the menu code. The arrow and OK keys below live inside the menus pad
        // binding, so they only receive taps while that pad is visible.
        view.MenuOpen.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(menu, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.menus.menuLeft.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(menuLeft, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.menus.menuRight.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(menuRight, "needed")

            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.menus.menuUp.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(menuUp, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.menus.menuDown.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(menuDown, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.menus.menuOk.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(menuOk, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.muteBtn.setOnClickListener {
            // Both branches send the same mute code; mutedd only records whether the last tap took
            // the mute or unmute branch. As with power, the flag is set after the send on the
            // first path and before it on the second.
            if (!mutedd) {// if not mute, mute it
                val decimalCode = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender2.sendSonyRMY128BCode(
                    decimalCode,
                    ',',
                    this@SonyRM_Y128B,
                    decimalCode.substringAfter(',')
                )
                mutedd = true
            } else {
                mutedd = false
                // unmute if already it is mute
                val decimalCode = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender2.sendSonyRMY128BCode(
                    decimalCode,
                    ',',
                    this@SonyRM_Y128B,
                    decimalCode.substringAfter(',')
                )
            }
        }
        view.buttonAv.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(buttonAV, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.channelList.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(channelList, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        // The colour keys each send their own constant through the same conversion as the other
        // buttons, even though those constants use upper-case hex letters.
        view.greenBtn.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(green, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.redBtn.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(red, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.yellowBtn.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(yellow, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.blueBtn.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(blue, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        // Called once the binding is assigned and the other listeners are set; it only registers
        // listeners and returns nothing.
        listenersChannel()
        // The same binding stays in view after this return, which is what the click listeners read
        // when they run later.
        return view.root
    }

    /**
     * Registers digit keys 0 to 9, each sending the matching ch constant through the same
     * conversion and sender as the other buttons. It needs view to be initialised, so call it only
     * after onCreateView has inflated the binding. Calling it again replaces each key's listener
     * rather than adding a second one.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch1, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn2.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch2, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn3.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch3, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn4.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch4, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn5.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch5, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn6.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch6, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn7.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn8.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch8, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn9.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch9, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
        view.dialpad.btn0.setOnClickListener {
            val decimalCode = RemoteCommands.hexToDecimal(ch0, "needed")
            IrCodeSender2.sendSonyRMY128BCode(
                decimalCode,
                ',',
                this@SonyRM_Y128B,
                decimalCode.substringAfter(',')
            )
        }
    }


}
