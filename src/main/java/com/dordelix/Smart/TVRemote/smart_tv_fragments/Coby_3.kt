/*
 * Fragment that runs a TV remote screen: onCreateView inflates the remote layout binding, opens
 * the shared app database and attaches a click handler to each button. Each send handler passes
 * one stored hex-text code through RemoteCommands.hexToDecimal. It then hands the result, the
 * comma separator, this fragment and the text after the first comma to RemoteSender.sendToCoby3.
 * transmit turns a comma-separated decimal code into a pulse array with getTransmission and sends
 * it through the HTC compat manager or the platform ConsumerIrManager, chosen by
 * Build.MANUFACTURER. The binding must be set by onCreateView before any handler or
 * listenersChannel runs, and appDB must be set before transmit.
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

/**
 * Holds the fixed code strings for one remote layout and the toggle flags. Button handlers and the
 * infrared helpers all live on the fragment, so they share the binding and appDB.
 */
class Coby_3 : Fragment(){
    /**
     * Set in onCreateView from the host activity. transmit dereferences it with !!, so transmit
     * must not run before the view is created.
     */
    private var appDB: app_dbShared? = null

    private var fingerDown = true
    /**
     * Flipped on every press by onPowerClick. It starts true, so the first press takes the else
     * branch.
     */
    private var isPower = true
    private var paid: Boolean? = null
    /**
     * Every handler reads exactly one of these strings and never changes it; each string goes to
     * RemoteCommands.hexToDecimal as stored.
     */
    private val powerOn = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private val volumeUp = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private val volumeDown = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private val channelUp = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private val channelDown = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private val menu = "0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"
    private val menuOk = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0020,0CA8"
    private val menuRight = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0040,0CC8"
    private val menuLeft = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0040,0020,0CA8"
    private val menuUp = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0020,0020,0CC8"
    private val menuDown = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0020,0020,0020,0CA8"
    private val mute = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private val buttonAV = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"
    private val index = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0040,0CC8"
    private val channelList = "0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0CA8"
    private val ch1 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private val ch2 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private val ch3 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private val ch4 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private val ch5 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private val ch6 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private val ch7 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private val ch8 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private val ch9 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private val ch0 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"

    private val red = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private val green = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0040,0CC8"
    private val blue = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0020,0CC8"
    private val yellow = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0CC8"
    /**
     * Flipped on every press by onMuteClick, the same way isPower is flipped by onPowerClick.
     */
    private var mutedd: Boolean = false
    /**
     * lateinit binding for the remote layout. It is assigned in onCreateView, and reading it
     * earlier throws UninitializedPropertyAccessException. Handler parameters named view shadow
     * it, which is why onDialpadToggleClick writes this.view.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Digit handlers share one pattern: convert the stored code, then pass both the whole result
     * and its tail to sendToCoby3. For a result "a,b,c", substringAfter(',') gives "b,c". If the
     * result has no comma, Kotlin returns the whole string, so both arguments are equal.
     */
    private fun onChannel1Click(view: View?) {
        val workingChannels1: String =
            RemoteCommands.hexToDecimal(ch1, "needed")
        // this@Coby_3 passes the fragment itself, not the clicked View, which the handler ignores.
        RemoteSender.sendToCoby3(workingChannels1, ',' , this@Coby_3, workingChannels1.substringAfter(',' ))
    }

    private fun onChannel2Click(view: View?) {
        val workingChannels2: String =
            RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteSender.sendToCoby3(workingChannels2, ',' , this@Coby_3, workingChannels2.substringAfter(',' ))
    }

    private fun onChannel3Click(view: View?) {
        val workingChannels3: String =
            RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteSender.sendToCoby3(workingChannels3,  ',' , this@Coby_3, workingChannels3.substringAfter(',' ))
    }

    private fun onChannel4Click(view: View?) {
        val workingChannels4: String =
            RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteSender.sendToCoby3(workingChannels4, ',' , this@Coby_3, workingChannels4.substringAfter(',' ))
    }

    private fun onChannel5Click(view: View?) {
        val workingChannels5: String =
            RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteSender.sendToCoby3(workingChannels5, ',' , this@Coby_3, workingChannels5.substringAfter(',' ))
    }

    private fun onChannel6Click(view: View?) {
        val workingChannels6: String =
            RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteSender.sendToCoby3(workingChannels6, ',' , this@Coby_3, workingChannels6.substringAfter(',' ))
    }

    private fun onChannel7Click(view: View?) {
        val workingChannels7: String =
            RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteSender.sendToCoby3(workingChannels7, ',', this@Coby_3, workingChannels7.substringAfter(',' ))
    }

    private fun onChannel8Click(view: View?) {
        val workingChannels8: String =
            RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteSender.sendToCoby3(workingChannels8, ',', this@Coby_3, workingChannels8.substringAfter(',' ))
    }

    private fun onChannel9Click(view: View?) {
        val workingChannels9: String =
            RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteSender.sendToCoby3(workingChannels9, ',' , this@Coby_3, workingChannels9.substringAfter(',' ))
    }

    /**
     * Wired to btn0 in listenersChannel. It follows the same convert-then-send steps as the other
     * nine digits.
     */
    private fun onChannel0Click(view: View?) {
        val workingChannels0: String =
            RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteSender.sendToCoby3(workingChannels0,  ',' , this@Coby_3,  workingChannels0.substringAfter(',' ))
    }

    /**
     * Both branches send the same powerOn code; they differ only in whether isPower is updated
     * before or after the send. The flag records how many times the button was pressed (odd or
     * even) and does not choose the code.
     */
    private fun onPowerClick(view: View?) {
        if (!isPower) {
            // Reached when isPower is false, so from the second press on it alternates with the
            // else branch.
            val workingPwr: String = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToCoby3(workingPwr, ',' , this@Coby_3, workingPwr.substringAfter(',' ))
            isPower = true
        } else {
            // The flag is cleared before the send here, so if sendToCoby3 throws, the flag has
            // already changed.
            isPower = false
            val workingPwr: String = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToCoby3(workingPwr, ',' , this@Coby_3, workingPwr.substringAfter(',' ))
        }
    }

    /**
     * Opens MainActivity from the fragment's context. No code is sent for this button.
     */
    private fun onHomeClick(view: View?) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * The menuUp, menuDown, menuLeft, menuRight and menuOk handlers each send their own fixed
     * string with the same steps as the digit handlers.
     */
    private fun onMenuRightClick(view: View?) {
        val menuRightCode: String = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteSender.sendToCoby3(menuRightCode, ',' , this@Coby_3, menuRightCode.substringAfter(',' ))
    }

    private fun onMenuUpClick(view: View?) {
        val isMenuUp: String = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteSender.sendToCoby3(isMenuUp, ',' , this@Coby_3, isMenuUp.substringAfter(',' ))
    }

    private fun onMenuDownClick(view: View?) {
        val menuDownCode: String = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteSender.sendToCoby3(menuDownCode, ',' , this@Coby_3, menuDownCode.substringAfter(',' ))
    }

    private fun onMenuOkClick(view: View?) {
        val menuOkCode: String = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteSender.sendToCoby3(menuOkCode,  ',' , this@Coby_3, menuOkCode.substringAfter(',' ))
    }

    /**
     * Like onPowerClick, both branches send the same mute code, and mutedd flips each press. With
     * mutedd false the code is sent and then the flag is set; with it true the flag is cleared
     * first.
     */
    private fun onMuteClick(view: View?) {
        if (!mutedd) {
            val muteFunction: String = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToCoby3(muteFunction, ',' , this@Coby_3, muteFunction.substringAfter(',' ))
            mutedd = true
        } else {
            mutedd = false
            val muteFunction: String = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToCoby3(muteFunction, ',' , this@Coby_3, muteFunction.substringAfter(',' ))
        }
    }

    /**
     * Sends the buttonAV string; wired to view.buttonAv in onCreateView.
     */
    private fun onButtonAvClick(view: View?) {
        val btnAv: String = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteSender.sendToCoby3(btnAv,  ',' , this@Coby_3, btnAv.substringAfter(',' ))
    }

    /**
     * Sends the channelList string; wired to view.channelList.
     */
    private fun onChannelListClick(view: View?) {
        val  showChannel: String = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteSender.sendToCoby3(showChannel,  ',' , this@Coby_3, showChannel.substringAfter(',' ))

    }

    /**
     * The four colour handlers differ only in which stored string they convert.
     */
    private fun onGreenClick(view: View?) {
        val greenCode: String = RemoteCommands.hexToDecimal(green, "needed")
        RemoteSender.sendToCoby3(greenCode, ',' , this@Coby_3, greenCode.substringAfter(',' ))

    }

    private fun onRedClick(view: View?) {
        val redCode: String = RemoteCommands.hexToDecimal(red, "needed")
        RemoteSender.sendToCoby3(redCode, ',' , this@Coby_3, redCode.substringAfter(',' ))
    }

    private fun onYellowClick(view: View?) {
        val yellowCode: String = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteSender.sendToCoby3(yellowCode,  ',' , this@Coby_3, yellowCode.substringAfter(',' ))
    }

    private fun onBlueClick(view: View?) {
        val blueCode: String = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteSender.sendToCoby3(blueCode, ',' , this@Coby_3, blueCode.substringAfter(',' ))
    }
    /**
     * Swaps which of the two panels is shown. If the dialpad is visible it is hidden and the menu
     * panel shown. Otherwise, if the menu panel is visible, the swap goes the other way. If
     * neither is visible, nothing changes.
     */
    private fun onDialpadToggleClick(view: View?) {
        // The label string is passed alongside the sub-binding. The result is compared against
        // View.VISIBLE, so it is treated as a visibility constant.
        val dialpadFirst =  RemoteCommands.getDialpadVisibility(this.view.dialpad, "view.dialpad.root")
        if (dialpadFirst == View.VISIBLE) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else {
            // Only checked when the dialpad was not visible. That keeps a single press from
            // flipping both panels back.
            val  menuSecond = RemoteCommands.getMenuVisibility(this.view.menus, "view.menus.root")
            if ( menuSecond == View.VISIBLE) {
                this.view.menus.root.visibility = View.GONE
                this.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Channel and volume handlers repeat the convert-then-send steps with their own strings.
     */
    private fun onChannelUpClick(view: View?){

        val channelUpCode: String = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteSender.sendToCoby3(channelUpCode, ',' , this@Coby_3, channelUpCode.substringAfter(',' ))
    }

    private fun onChannelDownClick(view :View?){
        val channelDownCode: String = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteSender.sendToCoby3(channelDownCode,  ',' , this@Coby_3,channelDownCode.substringAfter(',' ))
    }

    private fun onVolumeUpClick(view :View?){
        val volUp: String = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteSender.sendToCoby3(volUp,  ',' , this@Coby_3, volUp.substringAfter(',' ))
    }

    private fun onVolumeDownClick(view :View?){
        val volDown: String = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteSender.sendToCoby3(volDown, ',' , this@Coby_3, volDown.substringAfter(',' ))
    }

    private fun onMenuClick(view :View?){
        val mMenu: String = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteSender.sendToCoby3(mMenu, ',' , this@Coby_3, mMenu.substringAfter(',' ))
    }

    private fun onMenuLeftClick(view :View?) {
        val menuLeftCode: String =   RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteSender.sendToCoby3(menuLeftCode, ',' , this@Coby_3, menuLeftCode.substringAfter(',' ))
    }

    /**
     * onNoOpClick is static, so onCreateView can wire the apps button to it without a fragment
     * instance. Pressing that button does nothing.
     */
    companion object { @JvmStatic fun onNoOpClick(view: View?) {
        // no-op
    } }

    /**
     * Fetches the platform infrared service through RemoteCommands.getSystemServiceChecked and
     * casts it. The trailing string is the cast-failure message passed to that helper. A result
     * that is not a ConsumerIrManager makes the as cast throw ClassCastException.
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
     * Returns null when createInstance gives null. start() is only called on a non-null manager,
     * so callers must null-check the result, as transmit does.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }

    /**
     * Turns a comma-separated list of decimal cycle counts into durations. Each entry is
     * multiplied by the length of one carrier period in microseconds, which is the unit
     * ConsumerIrManager.transmit expects for its pattern. Example: fr 38000 gives multiplier
     * 1000000 / 38000 = 26, so an entry "32" becomes 832.
     */
    fun getTransmission(transmission: String, fr: Int): IntArray {
        // Integer division drops the remainder: 38000 Hz gives 26, not 26.3. An fr of 0 throws
        // ArithmeticException, and an fr above 1000000 gives 0, which makes every pulse 0.
        val multiplier: Int = 1000000 / fr
        // split keeps empty pieces, so "10,,20," gives four entries and the array keeps that
        // length.
        val arrayString: Array<String> = transmission.split(",").toTypedArray()
        val pulses = IntArray(arrayString.size)
        for (i in arrayString.indices) {
            // Empty entries are skipped and stay 0 in pulses. "10,,20" therefore yields three
            // values with a zero in the middle.
            if (arrayString[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    arrayString[i], " ", "countArrayasd"
                )
                // parseInt accepts only an optional sign and digits. A space, hex letters or any
                // other character throws NumberFormatException, which transmit's catch absorbs.
                pulses[i] = Integer.parseInt(arrayString[i]) * multiplier
            }
        }
        return pulses
    }
    /**
     * Wires the ten digit buttons of the dialpad sub-binding. It reads the lateinit binding, so it
     * is only safe after onCreateView has assigned it, which is where it is called.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(View.OnClickListener { v: View? -> onChannel1Click(v) })
        view.dialpad.btn2.setOnClickListener(View.OnClickListener { v: View? -> onChannel2Click(v) })
        view.dialpad.btn3.setOnClickListener(View.OnClickListener { v: View? -> onChannel3Click(v) })
        view.dialpad.btn4.setOnClickListener(View.OnClickListener { v: View? -> onChannel4Click(v) })
        view.dialpad.btn5.setOnClickListener(View.OnClickListener { v: View? -> onChannel5Click(v) })
        view.dialpad.btn6.setOnClickListener(View.OnClickListener { v: View? -> onChannel6Click(v) })
        view.dialpad.btn7.setOnClickListener(View.OnClickListener { v: View? -> onChannel7Click(v) })
        view.dialpad.btn8.setOnClickListener(View.OnClickListener { v: View? -> onChannel8Click(v) })
        view.dialpad.btn9.setOnClickListener(View.OnClickListener { v: View? -> onChannel9Click(v) })
        view.dialpad.btn0.setOnClickListener(View.OnClickListener { v: View? -> onChannel0Click(v) })
    }


    /**
     * Inflates the binding, reads database state and attaches every click listener before
     * returning the root. The listeners capture this fragment, so they act on the current binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // getproductBought is read once per view creation, and appDB is asserted non-null because
        // it was created on the previous line.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener(View.OnClickListener { v: View? -> onPowerClick(v) })

        view.home.setOnClickListener(View.OnClickListener { v: View? -> onHomeClick(v) })
        // The apps button is wired to the static no-op, so taps on it are consumed without sending
        // anything.
        view.apps.setOnClickListener(View.OnClickListener { v: View? -> onNoOpClick(v) })
        view.dialpada.setOnClickListener(View.OnClickListener { v: View? ->onDialpadToggleClick(v) })
        view.channelUp.setOnClickListener(View.OnClickListener { v: View? ->onChannelUpClick(v) })
        view.channelDown.setOnClickListener(View.OnClickListener { v: View? ->onChannelDownClick(v) })
        view.volumeUp.setOnClickListener(View.OnClickListener { v: View? ->onVolumeUpClick(v) })
        view.volumeDown.setOnClickListener(View.OnClickListener { v: View? ->onVolumeDownClick(v) })
        view.MenuOpen.setOnClickListener(View.OnClickListener { v: View? -> onMenuClick(v) })
        view.menus.menuLeft.setOnClickListener { v: View? -> onMenuLeftClick(v) }
        view.menus.menuRight.setOnClickListener { v: View? -> onMenuRightClick(v) }
        view.menus.menuUp.setOnClickListener { v: View? -> onMenuUpClick(v) }
        view.menus.menuDown.setOnClickListener { v: View? -> onMenuDownClick(v) }
        view.menus.menuOk.setOnClickListener { v: View? -> onMenuOkClick(v) }

        view.muteBtn.setOnClickListener(View.OnClickListener { v: View? -> onMuteClick(v) })
        view.buttonAv.setOnClickListener(View.OnClickListener { v: View? -> onButtonAvClick(v) })
        view.channelList.setOnClickListener(View.OnClickListener { v: View? -> onChannelListClick(v) })
        //COLOR BUTTONS
        view.greenBtn.setOnClickListener { v: View? -> onGreenClick(v) }
        view.redBtn.setOnClickListener { v: View? -> onRedClick(v) }
        view.yellowBtn.setOnClickListener { v: View? -> onYellowClick(v) }
        view.blueBtn.setOnClickListener { v: View? -> onBlueClick(v) }

        // The digit listeners are attached after the main buttons, so every button is wired by the
        // time the root is returned.
        listenersChannel()
        return view.root

    }

    /**
     * Sends one code on the carrier frequency freq. getTransmission builds the pulse array, and
     * the back end depends on the manufacturer. Failures inside the try are printed and not
     * rethrown, so a failed send is silent to the caller.
     */
    fun transmit(code: String, freq: Int) {
        // Runs before the try, so a missing appDB or a null is_Vibrating value throws to the
        // caller here instead of being caught.
        val isVibrating: Boolean = appDB?.is_Vibrating!!
        try {
            // The comparison ignores case, so "HTC" and "htc" both take the compat path. Every
            // other manufacturer uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val compatService = getConsumerIrManagerCompat(activity)
                if (compatService != null) {
                    // Does nothing if the compat manager could not be created.
                    compatService.transmit(freq, this.getTransmission(code, freq))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. The
                // catch below absorbs it, so nothing is sent.
                val service = getConsumerIRService(this@Coby_3.requireActivity())
                if (service != null) {
                    service.transmit(freq, this.getTransmission(code, freq))
                }
            }
        } catch (e: Exception) {
            // Any exception from building pulses or sending them ends here, and only its stack
            // trace is printed.
            e.printStackTrace()
        }

    }

}
