/*
 * Philips_1 is a fragment that shows a TV remote screen and sends an infrared code when a key is
 * tapped. onCreateView inflates the binding, stores it in the view field, opens the shared store
 * and attaches one click listener per key, and listenersChannel adds the digit keys. Each listener
 * converts its hex code string with RemoteCommands.hexToDecimal and passes the result, with this
 * fragment, to IrCodeSender.sendPhilips1Code. transmit turns a decimal pulse string into durations
 * through getTransmission and sends them through either the HTC compatibility manager or the
 * platform ConsumerIrManager. Power and mute keep a toggle flag, but each press sends the same
 * code whichever way the flag stands.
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
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Only a no-argument constructor exists, which Android needs to recreate the fragment. Toggle
 * flags live in plain fields and are not written to savedInstanceState, so a recreated fragment
 * starts them again from their initial values.
 */
class Philips_1() : Fragment() {
    /**
     * Stays null until onCreateView fills it from appDB.getproductBought().
     */
    private var paid: Boolean? = null
    /**
     * Toggle state for muteClick. It starts false, so the first press takes the first branch and
     * sets it to true.
     */
    private var mutedd: Boolean = false
    /**
     * Each key code below is kept as a comma-separated hex string. It is converted only when its
     * key is pressed, so every press converts it again rather than caching the result.
     */
    private var powerOn = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,09B7"

    private var mute =
        "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,09b7"

    private var buttonAV = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,09b7"

    private var ch1 = "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,09b7"
    private var ch2 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,09b7"

    private var ch3 = "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,09b7"

    private var ch4 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,09b7"

    private var ch5 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,09b7"

    private var ch6 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,09b7"

    private var ch7 = "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,09b7"

    private var ch8 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,09b7"

    private var ch9 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,09b7"

    private var ch0 = "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,09b7"

    private var index = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,09b7"

    private var channelList =
        "0000,0073,0015,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,09b7"

    private var volumeUp = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,09b7"

    private var volumeDown =
        "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,09b7"

    private var channelUp =
        "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,09b7"

    private var channelDown =
        "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,09b7"

    private var menu = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,09b7"

    private var menuOk =
        "0000,0073,000B,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,09b7"

    private var menuLeft =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,09b7"

    private var menuRight =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,09b7"

    private var menuUp =
        "0000,0073,000B,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,09b7"

    private var menuDown =
        "0000,0073,000B,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,09b7"

    private var red = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,09b7"

    private var green = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,09b7"

    private var blue = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,09b7"

    private var yellow =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,09b7"



    private var fingerDown: Boolean = true

    /**
     * Every code listener follows the same steps. The hex string is converted with
     * RemoteCommands.hexToDecimal, then the whole result and the pattern after its first comma go to
     * sendPhilips1Code. If the result has no comma, substringAfter returns the whole string.
     */
    private val ch1Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch1,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',', this,
            partsString.substringAfter(',')

        )
    }


    /**
     * ch2Click through ch0Click take the same steps as ch1Click. The only difference is which code
     * field each one reads.
     */
    private val ch2Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch2,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }

    private val ch3Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch3,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }


    private val ch4Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch4,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }


    private val ch5Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch5,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }


    private val ch6Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch6,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }


    private val ch7Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch7,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }


    private val ch8Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch8,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }


    private val ch9Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch9,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }


    private val ch0Click = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(ch0,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }


    /**
     * Starts true, so the first power press takes the else branch. For example, press 1 sets it to
     * false and sends powerOn, and press 2 sends powerOn and sets it back to true.
     */
    private var isPower: Boolean = true
    private val powerClick = View.OnClickListener {
        // Both branches send the same powerOn code. The flag only records which branch ran last,
        // and whether it is set before or after the send makes no difference to what is sent.
        if (!isPower) {
            val partsString: String = RemoteCommands.hexToDecimal(powerOn,"needed")
            IrCodeSender.sendPhilips1Code(
                partsString,
                ',',
                this@Philips_1,
                partsString.substringAfter(',')
            )

            isPower = true
        } else {
            isPower = false
            val partsString: String = RemoteCommands.hexToDecimal(powerOn,"needed")
            IrCodeSender.sendPhilips1Code(
                partsString,
                ',', this@Philips_1,
                partsString.substringAfter(',')

            )
        }
    }

    private val homeClick = View.OnClickListener {
        // Uses the fragment's context, which is only present while the fragment is attached, so
        // this key is meant to be tapped from the visible screen.
        startActivity(Intent(context, MainActivity::class.java))
    }
    /**
     * The apps key is given a listener with an empty body, so tapping it sends nothing.
     */
    private val appsClick = View.OnClickListener { }
    private val dialpadClick = View.OnClickListener {
        // Toggles between the dial pad and the menu pad
        if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
            view.menus.root.visibility = View.GONE
            view.dialpad.root.visibility = View.VISIBLE
        }
    }
    /**
     * Channel and volume rockers take the same steps as the digit keys, each using its own code
     * field.
     */
    private val channelUpClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(channelUp,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',', this,
            partsString.substringAfter(',')

        )
    }
    private val channelDownClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(channelDown,"needed")
        IrCodeSender.sendPhilips1Code(
            partsString,
            ',',
            this,
            partsString.substringAfter(',')

        )
    }
    private val volumeUpClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(volumeUp,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',', this,
            partsString.substringAfter(','))
    }

    private val volumeDownClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(volumeDown,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',',this,
            partsString.substringAfter(',')
        )
    }

    /**
     * Wired to view.MenuOpen in onCreateView. The arrow and OK listeners below are attached to
     * buttons inside view.menus, which are seen only while the menu pad is visible.
     */
    private val MenuClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(menu,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',',this,
            partsString.substringAfter(',')
        )
    }

    private val menuLeftClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(menuLeft,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',',this,
            partsString.substringAfter(',')
        )
    }

    private val menuRightClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(menuRight,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',',
            this,partsString.substringAfter(',')
        )
    }

    private val menuUpClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(menuUp,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',',
            this,partsString.substringAfter(','))
    }

    private val menuDownClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(menuDown,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',',
            this,partsString.substringAfter(','))
    }

    private val menuOkClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(menuOk,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',',
            this,partsString.substringAfter(','))
    }

    private val muteClick = View.OnClickListener {
        // As with power, both branches send the same mute code, and mutedd only flips between
        // them.
        if (!mutedd) {

            val partsString: String = RemoteCommands.hexToDecimal(mute,"needed")
            IrCodeSender.sendPhilips1Code(
                partsString,
                ',',
                this,
                partsString.substringAfter(',')

            )

            mutedd = true
        } else {

            mutedd = false
            val partsString: String =RemoteCommands.hexToDecimal(mute,"needed")
            IrCodeSender.sendPhilips1Code(
                partsString,
                ',',
                this,
                partsString.substringAfter(',')
            )
        }
    }

    /**
     * The AV, channel list and four colour listeners are single-shot senders with no state. Each
     * reads only its own code field.
     */
    private val buttonAvClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(buttonAV,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',',
            this,partsString.substringAfter(','))
    }

    private val channelListClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(channelList,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',', this,
            partsString.substringAfter(','))
    }

    private val greenClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(green,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',', this,
            partsString.substringAfter(','))
    }

    private val redClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(red,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',', this,
            partsString.substringAfter(','))
    }

    private val yellowClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(yellow,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',', this,
            partsString.substringAfter(','))
    }

    private val blueClick = View.OnClickListener {
        val partsString: String = RemoteCommands.hexToDecimal(blue,"needed")
        IrCodeSender.sendPhilips1Code(partsString,',', this,
            partsString.substringAfter(','))
    }

    /**
     * Looks up the platform infrared service each time it is called, without caching it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // The lookup result is cast to the non-null ConsumerIrManager type. If the lookup returns
        // null, this cast throws, and inside transmit that exception is caught and printed.
        val irManager =
            RemoteCommands.getSystemServiceChecked(
                context,
                "context",
                Context.CONSUMER_IR_SERVICE,
                "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
            ) as ConsumerIrManager
        return irManager
    }

    /**
     * Creates and starts a new compatibility controller on every call. It returns null, and skips
     * start, when createInstance gives null for the given context.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irController: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(
            context
        )
        if (irController != null) irController.start()
        return irController
    }

    /**
     * Converts a decimal count string into an array of durations, one entry per comma-separated
     * part, in the same order.
     */
    fun getTransmission(
        transmission: String,
        frequency: Int
    ): IntArray {
        // Integer division truncates the result. For example, a frequency of 38000 gives 1000000 /
        // 38000 = 26 rather than 26.3, and a frequency of 0 throws ArithmeticException.
        val timeBase = 1_000_000 / frequency // uSec
        val partsString = transmission.split(",").toTypedArray()
        val countArrayt = IntArray(partsString.size)
        for (i in partsString.indices) {
            // An empty part, such as one from a trailing comma, leaves its slot at 0 because
            // IntArray starts zeroed. The array length therefore always equals the number of
            // parts.
            if (partsString.get(i) != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
             partsString.get(i),
                    " ", "countArrayasd"
                )
                // Each part must be a plain decimal integer, or parseInt throws
                // NumberFormatException. For example, part "32" at frequency 38000 becomes 32 * 26
                // = 832. Large counts multiplied this way can overflow Int.
                countArrayt[i] =
                    Integer.parseInt(partsString.get(i)) * timeBase
            }

        }
        return countArrayt
    }


    /**
     * Reads view.dialpad, so it must run after the view field is assigned. onCreateView calls it
     * last.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(ch1Click)
        view.dialpad.btn2.setOnClickListener(ch2Click)
        view.dialpad.btn3.setOnClickListener(ch3Click)
        view.dialpad.btn4.setOnClickListener(ch4Click)
        view.dialpad.btn5.setOnClickListener(ch5Click)
        view.dialpad.btn6.setOnClickListener(ch6Click)
        view.dialpad.btn7.setOnClickListener(ch7Click)
        view.dialpad.btn8.setOnClickListener(ch8Click)
        view.dialpad.btn9.setOnClickListener(ch9Click)
        view.dialpad.btn0.setOnClickListener(ch0Click)

    }
    /**
     * The order matters here. The binding is stored in the view field before any listener is
     * attached, because listeners such as dialpadClick read that field. appDB is set here because
     * transmit reads it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false, so the fragment manager adds the returned root to the
        // container.
        val view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        this.view = view
        // Built from the hosting activity each time the view is created, replacing any earlier
        // instance.
        appDB = app_dbShared(activity)
        // Read once per view creation. A later change in the store is not picked up until the view
        // is created again.
        paid = appDB?.getproductBought()
        view.power.setOnClickListener(powerClick)
        view.home.setOnClickListener(homeClick)
        view.apps.setOnClickListener(appsClick)
        view.dialpada.setOnClickListener(dialpadClick)
        view.channelUp.setOnClickListener(channelUpClick)
        view.channelDown.setOnClickListener(channelDownClick)
        view.volumeUp.setOnClickListener(volumeUpClick)
        view.volumeDown.setOnClickListener(volumeDownClick)
        view.MenuOpen.setOnClickListener(MenuClick)
        view.menus.menuLeft.setOnClickListener(menuLeftClick)
        view.menus.menuRight.setOnClickListener(menuRightClick)
        view.menus.menuUp.setOnClickListener(menuUpClick)
        view.menus.menuDown.setOnClickListener(menuDownClick)
        view.menus.menuOk.setOnClickListener(menuOkClick)
        view.muteBtn.setOnClickListener(muteClick)
        view.buttonAv.setOnClickListener(buttonAvClick)
        view.channelList.setOnClickListener(channelListClick)
        view.greenBtn.setOnClickListener(greenClick)
        view.redBtn.setOnClickListener(redClick)
        view.yellowBtn.setOnClickListener(yellowClick)
        view.blueBtn.setOnClickListener(blueClick)
        // Digit listeners are attached last, after all the other keys.
        listenersChannel()
        return view.root
    }



    /**
     * The key listeners and listenersChannel read this binding. Accessing it before onCreateView
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView runs. transmit dereferences its result with a non-null assertion.
     */
    private var appDB: app_dbShared? = null

    /**
     * Sends one decoded pattern at the given carrier frequency. getTransmission builds the
     * duration array in both branches, so a malformed code string or a frequency of 0 fails inside
     * the try and is only printed.
     */
    fun transmit(code: String, frequency: Int) {
        val isVibrate: Boolean? = appDB?.getIs_Vibrating()
        // Runs before the try, so a null appDB or a null result from getIs_Vibrating throws here
        // and is not caught below. transmit therefore needs onCreateView to have run first.
        isVibrate!!
        try {
            // Chosen by a substring match on the manufacturer name, so any manufacturer string
            // containing HTC takes the compatibility path.
            if (Build.MANUFACTURER.contains("HTC")) {
                val irController: ConsumerIrManagerCompat? =
                    getConsumerIrManagerCompat(activity)
                // The safe call skips transmission when no compatibility controller could be
                // created. A new controller is created and started on each transmit.
                irController?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. That
                // exception is inside the try, so it is caught and printed like a transmit
                // failure.
                val irController = this.getConsumerIRService(
                    requireActivity()
                )
                irController.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Every failure in either branch ends here, and the caller gets no signal that nothing
            // was sent.
            e.printStackTrace()
        }


    }

    // The apps key's no-op that RemoteButtonClicks (index 15) calls; this screen wires apps itself.
    companion object {
        /**
         * Takes a View so it can be referenced as a click handler. It is static through JvmStatic,
         * so Java code can call it without an instance, and its body is empty.
         */
        @JvmStatic fun ignoreClick(view: View) {}
    }
}
