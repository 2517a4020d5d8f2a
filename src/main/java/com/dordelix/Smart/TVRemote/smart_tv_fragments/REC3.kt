/*
 * Implements one TV remote screen as a fragment that turns taps on its buttons into infrared
 * sends. onCreateView inflates the layout binding, opens the shared app store and gives each
 * button a click listener, most of them a REC3ClickDispatcher built with this fragment and an
 * integer. The press methods each run one stored hex code string through
 * RemoteCommands.hexToDecimal and pass the result to IrCodeSender2.sendRec3Code. transmit converts
 * a comma-separated string into pulse lengths with getTransmission and sends them through
 * ConsumerIrManagerCompat on HTC devices or the platform ConsumerIrManager elsewhere. The binding
 * and appDB are set in onCreateView, and code that reads them needs that call to have run first.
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
import app.clicks.REC3ClickDispatcher
import app.clicks.RemoteButtonClicks

/**
 * The press methods take a View only to fit a click-handler signature and never read it; the code
 * strings they send are the private fields further down.
 */
class REC3 : Fragment() {

    fun pressRed(view: View) {
        // Every press method follows this pattern: the converted string is passed whole, with ','
        // as the separator, this fragment, and the text after its first comma. If the converted
        // string has no comma, substringAfter returns the whole string, so the first and last
        // arguments would be the same.
        val btnCode = RemoteCommands.hexToDecimal(red, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressChannelList(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(channelList, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    /**
     * Builds the Intent from the fragment's context, which is null while the fragment is not
     * attached to an activity.
     */
    fun openMainActivity(view: View) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    private fun doNothing(view: View) {

    }

    fun pressChannelDown(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(channelDown, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressMenuLeft(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(menuLeft, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressMenuDown(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(menuDown, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    /**
     * Swaps which of the two panels is shown. If the dialpad is visible, the menus replace it. If
     * the menus are visible, the dialpad replaces them. If neither is visible, nothing changes.
     */
    fun toggleDialpadMenus(view: View) {
        // The parameter named view hides the binding property, so this.view is needed here to
        // reach the binding rather than the clicked View.
        if (RemoteCommands.getDialpadVisibility(this.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else {
            // Checked only when the dialpad is not visible, so at most one swap happens per call.
            if (RemoteCommands.getMenuVisibility(this.view.menus, "view.menus.root") == View.VISIBLE) {
                this.view.menus.root.visibility = View.GONE
                this.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    fun pressNumber1(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch1, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressVolumeDown(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(volumeDown, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressNumber9(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch9, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressYellow(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(yellow, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressNumber6(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch6, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    /**
     * Both branches send the same mute code. They differ only in whether mutedd is updated before
     * or after the send, so mutedd simply flips on each press, starting from false.
     */
    fun toggleMute(view: View) {
        if (!mutedd) {
            val btnCode = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
            mutedd = true
        } else {
            mutedd = false
            val btnCode = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
        }
    }

    fun pressNumber3(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch3, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressNumber2(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch2, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressMenu(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(menu, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressChannelUp(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(channelUp, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressNumber7(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch7, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressBlue(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(blue, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    /**
     * isPower starts as true, so the first press takes the else branch: it clears the flag and
     * sends powerOn. Either way the same powerOn code is sent and the flag flips.
     */
    fun togglePower(view: View) {
        if (!isPower) {
            val btnCode = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
            isPower = true
        } else {
            isPower = false
            val btnCode = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
        }
    }

    fun pressMenuOk(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(menuOk, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressNumber5(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch5, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressMenuUp(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(menuUp, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressVolumeUp(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(volumeUp, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressMenuRight(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(menuRight, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressButtonAv(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(buttonAV, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressNumber4(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch4, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressGreen(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(green, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressNumber8(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch8, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    fun pressNumber0(view: View) {
        val btnCode = RemoteCommands.hexToDecimal(ch0, "needed")
        IrCodeSender2.sendRec3Code(btnCode, ',', this, btnCode.substringAfter(','))
    }

    /**
     * Null until onCreateView runs; transmit dereferences it with !!.
     */
    private var appDB: app_dbShared? = null
    /**
     * Each code is a comma-separated string of four-digit hex fields. The press methods pass it to
     * hexToDecimal before sending; it is never transmitted as written.
     */
    private var powerOn = "0000,0068,0000,000D,005F,0017,002E,0017,0017,0017,002E,0017,0017,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0403"
    private var mute = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,002E,0017,0017,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0421"
    private var buttonAV = "0000,0068,0000,000D,005F,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,002E,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,040C"
    private var ch1 = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,044A"
    private var ch2 = "0000,0068,0000,000D,005F,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0439"
    private var ch3 = "0000,0068,0000,000D,005F,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0439"
    private var ch4 = "0000,0068,0000,000D,005F,0017,002E,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,041D"
    private var ch5 = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,043B"
    private var ch6 = "0000,0068,0000,000D,005F,0017,002E,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0423"
    private var ch7 = "0000,0068,0000,000D,005F,0017,0017,0017,002E,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,041D"
    private var ch8 = "0000,0068,0000,000D,005F,0017,002E,0017,002E,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,040C"
    private var ch9 = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,043B"
    private var ch0 = "0000,0068,0000,000D,005F,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,041D"
    private var index = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,043B"
    private var channelList = "0000,0068,0000,000D,005F,0017,0017,0017,002E,0017,0017,0017,002E,0017,002E,0017,0017,0017,002E,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,03F3"
    private var volumeUp = "0000,0068,0000,000D,005F,0017,0017,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,041C"
    private var volumeDown = "0000,0068,0000,000D,005F,0017,002E,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,040C"
    private var channelUp = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,043B"
    private var channelDown = "0000,0068,0000,000D,005F,0017,002E,0017,0017,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,0421"
    /**
     * menu and menuOk hold the same string, so both buttons send the same code.
     */
    private var menu = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,002E,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,041D"
    private var menuOk = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,0017,002E,0017,002E,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,041D"
    private var menuLeft = "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,002E,0017,0017,0017,002E,0017,002E,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,040C"
    private var menuRight = "0000,0068,0000,000D,005F,0017,002E,0017,002E,0017,0017,0017,0017,0017,002E,0017,002E,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,03F4"
    private var menuUp = "0000,0068,0000,000D,0060,0017,0017,0017,0017,0017,002E,0017,0017,0017,002E,0017,002E,0017,002E,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,03F5"
    private var menuDown = "0000,0068,0000,000D,005F,0017,002E,0017,0017,0017,002E,0017,0017,0017,002E,0017,002E,0017,002E,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,03DD"
    private var red = "0000,0068,0000,000D,005F,0017,0017,0017,002E,0017,002E,0017,0017,0017,002E,0017,002E,0017,0017,0017,002E,0017,0017,0017,0017,0017,0017,0017,0017,03F3"
    /**
     * green, blue and yellow are longer strings with a different second field from the codes
     * above, but they go through the same hexToDecimal and sendRec3Code path.
     */
    private var green = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var blue = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var yellow = "0000,006C,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var fingerDown = true
    /**
     * Read once in onCreateView from appDB.getproductBought(); null before that.
     */
    private var paid: Boolean? = null
    /**
     * Flipped by togglePower on each press; it says nothing about the television's real state.
     */
    private var isPower = true

    /**
     * Layout binding for this screen. Reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself; attaching it here as well would give the view two parents.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Opened from the host activity on each onCreateView, so appDB is replaced whenever the
        // view is recreated.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()
        // Each dispatcher gets this fragment and an integer that tells the buttons apart; the
        // integers are not in screen order, so changing one means checking how REC3ClickDispatcher
        // reads it.
        view.power.setOnClickListener(REC3ClickDispatcher(this, 0))
        view.home.setOnClickListener(REC3ClickDispatcher(this, 11))
        // The apps button is the only one here given a RemoteButtonClicks listener, which is built
        // without this fragment.
        view.apps.setOnClickListener(RemoteButtonClicks(28))
        view.dialpada.setOnClickListener(REC3ClickDispatcher(this, 13))
        view.channelUp.setOnClickListener(REC3ClickDispatcher(this, 14))
        view.channelDown.setOnClickListener(REC3ClickDispatcher(this, 15))
        view.volumeUp.setOnClickListener(REC3ClickDispatcher(this, 16))
        view.volumeDown.setOnClickListener(REC3ClickDispatcher(this, 17))
        view.MenuOpen.setOnClickListener(REC3ClickDispatcher(this, 18))
        view.menus.menuLeft.setOnClickListener(REC3ClickDispatcher(this, 19))
        view.menus.menuRight.setOnClickListener(REC3ClickDispatcher(this, 1))
        view.menus.menuUp.setOnClickListener(REC3ClickDispatcher(this, 2))
        view.menus.menuDown.setOnClickListener(REC3ClickDispatcher(this, 3))
        view.menus.menuOk.setOnClickListener(REC3ClickDispatcher(this, 4))
        view.muteBtn.setOnClickListener(REC3ClickDispatcher(this, 5))
        view.buttonAv.setOnClickListener(REC3ClickDispatcher(this, 6))
        view.channelList.setOnClickListener(REC3ClickDispatcher(this, 7))
        view.greenBtn.setOnClickListener(REC3ClickDispatcher(this, 8))
        view.redBtn.setOnClickListener(REC3ClickDispatcher(this, 9))
        view.yellowBtn.setOnClickListener(REC3ClickDispatcher(this, 10))
        view.blueBtn.setOnClickListener(REC3ClickDispatcher(this, 12))
        // Must run after the binding is assigned above, because listenersChannel reads
        // view.dialpad.
        listenersChannel()
        return view.root
    }

    /**
     * Flipped by toggleMute on each press and starts as false; like isPower, it tracks presses,
     * not the set's real state.
     */
    private var mutedd = false
    /**
     * "consumer_ir" is the name of the platform infrared service. The cast throws if the lookup
     * does not return a ConsumerIrManager, and transmit catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Returns null when createInstance gives nothing, and start is only called on a non-null
     * instance. transmit calls this on every HTC send, so each send creates and starts a new
     * instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        var consumerIr = ConsumerIrManagerCompat.createInstance(context)
        consumerIr?.let {
            it.start()
        }
        return consumerIr
    }

    // Turns the comma-separated cycle counts into pulse durations for the given carrier frequency
    fun getTransmission(transmission: String, frequency:Int): IntArray {

        // Whole-number division, so this is the carrier period in microseconds with the fraction
        // dropped. For example, 38000 gives 1000000 / 38000 = 26, and a token of 10 then becomes
        // 260. A frequency of 0 throws ArithmeticException.
        val period = 1000000 / frequency
        // split keeps empty pieces, so a trailing comma such as "10,20," gives three tokens, the
        // last of them empty.
        val pulseLengthTokens = transmission.split(",").toTypedArray()
        // One slot per token. IntArray starts filled with zeros, so a skipped empty token leaves 0
        // at its position and the array length always equals the token count.
        val array = IntArray(pulseLengthTokens.size)
        // The index is used to read the token again; s holds the same value.
        pulseLengthTokens.forEachIndexed { index, s ->
            if (pulseLengthTokens[index] != "") {
                // Each non-empty token is logged before it is converted.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    pulseLengthTokens
                        .get(index),
                    " ",
                    "countArrayasd"
                );

                // toInt reads the token as a decimal number, so a token such as "005F" throws
                // NumberFormatException. The product wraps around silently if it overflows Int;
                // with a period of 26, any token above about 82 million overflows.
                array[index] = pulseLengthTokens
                    .get(index).toInt() * period
            }

        }
        // Every slot is written or left at 0, so each entry lines up with its token.
        return array
    }

    /**
     * Dialpad digits get the integers 20 to 28 for 1 to 9 and 29 for 0. The apps button's 28 goes
     * to a different listener class, so it does not clash with btn9.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(REC3ClickDispatcher(this, 20))
        view.dialpad.btn2.setOnClickListener(REC3ClickDispatcher(this, 21))
        view.dialpad.btn3.setOnClickListener(REC3ClickDispatcher(this, 22))
        view.dialpad.btn4.setOnClickListener(REC3ClickDispatcher(this, 23))
        view.dialpad.btn5.setOnClickListener(REC3ClickDispatcher(this, 24))
        view.dialpad.btn6.setOnClickListener(REC3ClickDispatcher(this, 25))
        view.dialpad.btn7.setOnClickListener(REC3ClickDispatcher(this, 26))
        view.dialpad.btn8.setOnClickListener(REC3ClickDispatcher(this, 27))
        view.dialpad.btn9.setOnClickListener(REC3ClickDispatcher(this, 28))
        view.dialpad.btn0.setOnClickListener(REC3ClickDispatcher(this, 29))
    }

    /**
     * Sends one code at the given carrier frequency. Failures inside the try block are caught
     * below and only printed.
     */
    fun transmit(code: String, frequency: Int) {
        // This runs before the try block, so calling transmit before onCreateView has set appDB
        // throws NullPointerException to the caller instead of reaching the catch.
        var vibrate = appDB?.is_Vibrating!!
        try {
            // HTC devices go through their own IR interface
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity is null when the fragment is detached. The call below then gets a null
                // context, and the safe call skips the send if no instance is created.
                var saar = activity
                var dd = getConsumerIrManagerCompat(saar)
                dd?.transmit(frequency, getTransmission(code, frequency))

            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below handles it like a transmit failure.
                var consumerir = getConsumerIRService(requireActivity())
                consumerir.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (e: Exception) {
            // Exceptions from getTransmission (zero frequency, a bad token) and from either IR
            // service end here. They are printed and not rethrown, so callers get no sign that the
            // send failed.
            e.printStackTrace()
        }
    }
}
