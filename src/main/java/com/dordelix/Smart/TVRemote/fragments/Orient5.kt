/*
 * Turns the phone's infrared emitter into a TV remote. The fragment inflates the remote layout and
 * gives each button a click handler that sends one fixed timing pattern. Every send goes through
 * transmit, which uses a compat IR wrapper on HTC devices and the platform ConsumerIrManager on
 * all others, always with the single frequency field. onCreateView must run before any handler,
 * since it sets binding and the settings store that the handlers and transmit read. The power and
 * mute flags only track what was sent, and one button swaps the dialpad and menu panels without
 * sending anything.
 */
package com.dordelix.Smart.TVRemote.fragments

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

class Orient5 : Fragment() {
    /**
     * Assigned only in onCreateView, and every listener and toggleDialpadMenus read it, so using
     * it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding


    /**
     * Filled from the settings store's purchase flag on each onCreateView. It stays null until
     * then, or whenever the store is missing.
     */
    private var paid: Boolean? = null
    /**
     * Each pattern goes unchanged to ConsumerIrManager.transmit, so its entries are alternating on
     * and off durations in microseconds, starting with an on pulse. With 37 values the pattern
     * also ends on an on pulse.
     */
    private val powerOn = intArrayOf(
        8650, 4500, 450, 600, 450, 1600, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 450, 4050,
        450, 550, 450, 1600, 450, 1600, 450, 1600, 400, 600,
        450, 550, 450, 600, 400, 600, 450
    )

    private val volumeUp = intArrayOf(
        8600, 4550, 450, 600, 400, 1650, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 400, 600, 450, 4100,
        450, 1600, 450, 1600, 450, 600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 400
    )

    private val volumeDown = intArrayOf(
        8600, 4550, 450, 550, 450, 1600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 400, 600, 450, 4100,
        450, 550, 450, 600, 400, 1600, 450, 600, 400, 600,
        450, 550, 450, 600, 450, 550, 450
    )

    private val channelUp = intArrayOf(
        8650, 4550, 450, 550, 450, 1600, 450, 600, 400, 600,
        450, 550, 450, 600, 400, 600, 450, 550, 450, 4050,
        450, 1600, 450, 600, 450, 550, 450, 600, 400, 600,
        450, 550, 450, 600, 400, 600, 450
    )

    private val channelDown = intArrayOf(
        8600, 4550, 400, 600, 450, 1600, 450, 600, 400, 600,
        450, 550, 450, 600, 450, 550, 450, 600, 400, 4050,
        450, 600, 400, 1650, 450, 550, 450, 600, 400, 600,
        450, 550, 450, 600, 450, 550, 450
    )

    /**
     * Holds 67 durations where the other buttons hold 37. transmit does no length check and passes
     * any array to the emitter as it is.
     */
    private val menu = intArrayOf(
        4500, 4550, 500, 600, 500, 550, 500, 600, 450, 1700,
        500, 550, 500, 600, 500, 550, 550, 550, 450, 600,
        500, 550, 550, 550, 500, 1650, 500, 600, 450, 600,
        500, 550, 500, 600, 500, 550, 550, 1650, 450, 1700,
        500, 1650, 550, 1650, 450, 600, 500, 550, 500, 600,
        500, 1650, 500, 600, 500, 550, 500, 550, 500, 600,
        500, 1650, 500, 1650, 550, 1650, 500
    )

    private val menuOk = intArrayOf(
        8600, 4600, 450, 550, 450, 1600, 450, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 400, 4150,
        400, 600, 450, 1600, 450, 600, 400, 1650, 450, 550,
        450, 600, 400, 600, 450, 550, 450
    )

    private val menuRight = intArrayOf(
        8600, 4550, 450, 550, 450, 1650, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 400, 4100,
        450, 1600, 450, 1650, 400, 600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 400
    )

    private val menuLeft = intArrayOf(
        8600, 4550, 450, 550, 450, 1600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 400, 600, 450, 4050,
        450, 600, 400, 600, 450, 1600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 400
    )

    private val menuUp = intArrayOf(
        8600, 4550, 450, 600, 400, 1600, 450, 600, 400, 600,
        450, 550, 450, 600, 400, 600, 450, 550, 450, 4050,
        450, 1600, 450, 550, 450, 600, 450, 550, 450, 550,
        450, 600, 450, 550, 450, 600, 400
    )

    private val menuDown = intArrayOf(
        8600, 4600, 400, 600, 450, 1600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 400, 600, 450, 4100,
        450, 550, 450, 1600, 450, 550, 450, 600, 400, 600,
        450, 550, 450, 600, 450, 550, 450
    )

    private val mute = intArrayOf(
        8600, 4550, 450, 550, 450, 1600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 400, 600, 450, 4100,
        450, 1600, 400, 600, 450, 550, 450, 1600, 450, 550,
        450, 600, 450, 550, 450, 600, 400
    )

    private val buttonAV = intArrayOf(
        8650, 4550, 400, 600, 500, 1550, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 450, 4100,
        400, 1600, 450, 1600, 450, 1600, 450, 1600, 450, 550,
        450, 550, 450, 600, 400, 600, 450
    )

    private val index = intArrayOf(
        8650, 4550, 400, 600, 500, 1550, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 450, 4100,
        400, 1600, 450, 1600, 450, 1600, 450, 1600, 450, 550,
        450, 550, 450, 600, 400, 600, 450
    )

    private val channelList = intArrayOf(
        8600, 4550, 450, 550, 450, 1600, 450, 600, 400, 600,
        450, 550, 450, 600, 400, 600, 450, 550, 450, 4050,
        450, 1600, 450, 550, 450, 1600, 450, 1600, 400, 600,
        450, 550, 450, 600, 450, 550, 450
    )

    private val ch1 = intArrayOf(
        8600, 4550, 450, 600, 450, 1600, 450, 550, 450, 600,
        450, 550, 450, 600, 400, 600, 450, 550, 450, 4100,
        450, 550, 450, 600, 450, 550, 450, 600, 400, 1650,
        450, 550, 450, 600, 400, 600, 450
    )

    private val ch2 = intArrayOf(
        8600, 4600, 450, 550, 450, 1600, 450, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 400, 4100,
        500, 1600, 450, 550, 450, 550, 450, 600, 450, 1600,
        450, 550, 450, 600, 450, 550, 450
    )

    private val ch3 = intArrayOf(
        8600, 4550, 450, 550, 450, 1600, 450, 600, 400, 600,
        450, 550, 450, 600, 450, 550, 450, 600, 400, 4100,
        450, 550, 450, 1600, 450, 600, 450, 550, 550, 1500,
        450, 600, 450, 550, 450, 600, 400
    )

    private val ch4 = intArrayOf(
        8600, 4550, 450, 550, 450, 1600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 450, 550, 450, 4100,
        450, 1600, 450, 1550, 450, 600, 450, 550, 450, 1600,
        450, 550, 450, 600, 400, 600, 450
    )

    private val ch5 = intArrayOf(
        8600, 4600, 450, 550, 450, 1650, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 400, 4150,
        450, 550, 450, 550, 450, 1650, 400, 600, 450, 1600,
        450, 600, 400, 600, 450, 550, 450
    )

    private val ch6 = intArrayOf(
        8650, 4550, 400, 600, 450, 1600, 450, 600, 400, 600,
        450, 550, 450, 600, 400, 600, 450, 550, 450, 4100,
        450, 1600, 450, 550, 450, 1650, 400, 600, 450, 1600,
        450, 600, 400, 600, 450, 550, 450
    )

    private val ch7 = intArrayOf(
        8600, 4550, 450, 600, 450, 1600, 450, 550, 450, 600,
        400, 600, 450, 550, 450, 600, 450, 550, 450, 4100,
        400, 600, 450, 1600, 450, 1600, 450, 600, 450, 1600,
        450, 550, 450, 600, 450, 550, 450
    )

    private val ch8 = intArrayOf(
        8650, 4550, 400, 600, 450, 1600, 400, 600, 450, 550,
        450, 600, 450, 550, 450, 600, 400, 600, 450, 4100,
        450, 1550, 450, 1600, 450, 1600, 450, 550, 450, 1600,
        450, 550, 450, 600, 400, 600, 450
    )

    private val ch9 = intArrayOf(
        8600, 4550, 450, 550, 450, 1650, 400, 600, 450, 550,
        450, 600, 450, 550, 450, 600, 400, 600, 450, 4050,
        500, 550, 400, 600, 450, 550, 450, 1650, 400, 1650,
        450, 550, 450, 600, 400, 600, 450
    )

    private val ch0 = intArrayOf(
        8650, 4550, 400, 600, 450, 1600, 400, 600, 450, 550,
        450, 600, 450, 550, 450, 600, 400, 600, 450, 4100,
        450, 1550, 450, 600, 450, 550, 450, 1600, 450, 1600,
        400, 600, 450, 550, 450, 600, 450
    )

    private val red = intArrayOf(
        8650, 4500, 450, 600, 450, 1600, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 450, 4100,
        400, 600, 450, 550, 450, 1600, 450, 1600, 450, 550,
        450, 600, 400, 600, 450, 550, 450
    )

    /**
     * Green, blue and yellow are declared var, so reassigning one changes what its button sends on
     * every later press.
     */
    private var green = intArrayOf(
        8650, 4550, 400, 600, 500, 1550, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 450, 4100,
        400, 1600, 450, 1600, 450, 1600, 450, 1600, 450, 550,
        450, 550, 450, 600, 400, 600, 450
    )

    private var blue = intArrayOf(
        8650, 4550, 400, 600, 500, 1550, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 450, 4100,
        400, 1600, 450, 1600, 450, 1600, 450, 1600, 450, 550,
        450, 550, 450, 600, 400, 600, 450
    )

    private var yellow = intArrayOf(
        8650, 4550, 400, 600, 500, 1550, 400, 600, 450, 550,
        450, 600, 400, 600, 450, 550, 450, 600, 450, 4100,
        400, 1600, 450, 1600, 450, 1600, 450, 1600, 450, 550,
        450, 550, 450, 600, 400, 600, 450
    )
    private var fingerDown: Boolean = true
    /**
     * Starts true and flips on each power press, whether or not the signal reached the set, so it
     * can drift from the TV's real state.
     */
    private var isPower = true
    /**
     * Starts false and flips on every mute press in the same way as isPower.
     */
    private var mutedd = false

    /**
     * Carrier frequency in hertz for every transmit call. All buttons share this one value of
     * 38400.
     */
    private var frequency = 38400
    /**
     * Built from the hosting activity in onCreateView. It is read there for the purchase flag and
     * in transmit for the vibration setting.
     */
    private var tinyDB: app_dbShared? = null
    /**
     * The non-null cast throws when the device exposes no IR service, and the catch in transmit
     * absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Makes and starts a new compat instance on every call, so each HTC press builds its own. If
     * createInstance returns null, start is skipped and transmit sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val ir = ConsumerIrManagerCompat.createInstance(context)
        ir?.start()
        return ir
    }
    /**
     * Links the ten dialpad digit keys to their channel senders. It is called at the end of
     * onCreateView, once binding is set.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener { sendChannel1(it) }
        binding.dialpad.btn2.setOnClickListener { sendChannel2(it) }
        binding.dialpad.btn3.setOnClickListener { sendChannel3(it) }
        binding.dialpad.btn4.setOnClickListener { sendChannel4(it) }
        binding.dialpad.btn5.setOnClickListener { sendChannel5(it) }
        binding.dialpad.btn6.setOnClickListener { sendChannel6(it) }
        binding.dialpad.btn7.setOnClickListener { sendChannel7(it) }
        binding.dialpad.btn8.setOnClickListener { sendChannel8(it) }
        binding.dialpad.btn9.setOnClickListener { sendChannel9(it) }
        binding.dialpad.btn0.setOnClickListener { sendChannel0(it) }
    }
    /**
     * Binding is assigned before any listener is attached, because every setOnClickListener call
     * goes through it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ActivityMainRemoteBinding.inflate(inflater,container,false)
        tinyDB = app_dbShared(activity)
        paid = tinyDB?.getproductBought()

        binding.power.setOnClickListener { togglePower(it) }
        binding.home.setOnClickListener { openMainActivity(it) }
        // The apps button gets an empty handler, so taps are consumed without sending a code.
        binding.apps.setOnClickListener { onEmptyClick(it) }
        binding.dialpada.setOnClickListener { toggleDialpadMenus(it) }
        binding.channelUp.setOnClickListener { sendChannelUp(it) }
        binding.channelDown.setOnClickListener { clickChannelDown(it) }
        binding.volumeUp.setOnClickListener { sendVolumeUp(it) }
        binding.volumeDown.setOnClickListener { sendVolumeDown(it) }
        binding.MenuOpen.setOnClickListener { sendMenu(it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        binding.muteBtn.setOnClickListener { toggleMute(it) }
        binding.buttonAv.setOnClickListener { sendAV(it) }
        binding.indexItem.setOnClickListener { sendIndex(it) }
        binding.channelList.setOnClickListener { sendChannelList(it) }
        binding.greenBtn.setOnClickListener { sendGreen(it) }
        binding.redBtn.setOnClickListener { sendRed(it) }
        binding.yellowBtn.setOnClickListener { sendYellow(it) }
        binding.blueBtn.setOnClickListener { sendBlue(it) }
        listenersChannel()
        return binding.root
    }

    /**
     * Common exit for every button: it picks the emitter by manufacturer and sends one pattern.
     * For example, a volume-up tap calls transmit(volumeUp, 38400), which on a non-HTC phone
     * reaches ConsumerIrManager.transmit(38400, volumeUp).
     */
    fun transmit(code: IntArray, frequency: Int) {

        // Fails when the settings store from onCreateView is not there yet
        tinyDB?.getIs_Vibrating()!!
        // Any exception here, whether from the service lookup, the compat wrapper or the emitter
        // rejecting a pattern, is caught and dropped. A failed press therefore gives the user no
        // sign.
        try {
            // The check is a case-sensitive substring match, so only manufacturer names containing
            // exactly "HTC" take the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {
                getConsumerIrManagerCompat(activity)?.transmit(frequency, code)

            } else {
                // requireActivity throws when the fragment is detached, and that exception is
                // caught below like any other send failure.
                getConsumerIRService(requireActivity()).transmit(frequency, code)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Like every sender, this ignores its View argument and forwards a fixed pattern with the
     * shared frequency.
     */
    fun clickChannelDown(view: View) {
        transmit(channelDown, frequency)
    }

    /**
     * Starts MainActivity on top of the current one. Nothing here finishes the host activity.
     */
    fun openMainActivity(v: View?) {
        val i = Intent(context, MainActivity::class.java)
        startActivity(i)
    }

    fun onEmptyClick(view: View?) {
    }

    private fun sendChannel8(view: View){
        transmit(ch8, frequency)
    }

    private fun sendMenuRight(view: View){
        transmit(menuRight, frequency)
    }

    private fun sendChannelUp(view: View){
        transmit(channelUp, frequency)
    }

    private fun sendMenu(view: View){
        transmit(menu, frequency)
    }

    private fun sendIndex(view: View){
        transmit(index, frequency)
    }

    private fun sendChannel0(view: View){
        transmit(ch0, frequency)
    }

    private fun sendMenuUp(view: View){
        transmit(menuUp, frequency)
    }

    private fun sendChannel4(view: View){
        transmit(ch4, frequency)
    }

    private fun sendChannel2(view: View){
        transmit(ch2, frequency)
    }

    private fun sendChannel9(view: View){
        transmit(ch9, frequency)
    }

    /**
     * Both branches send the same mute pattern, and only mutedd differs: the first tap sets it
     * true and the second clears it.
     */
    fun toggleMute(view: View) {
        if (!mutedd) {
            transmit(mute, frequency)
            mutedd = true
        } else {

            // The flag is cleared before sending here, the reverse of the other branch. Because
            // transmit drops its errors, the flag flips either way.
            mutedd = false
            transmit(mute, frequency)
        }
    }

    /**
     * powerOn is sent whatever isPower holds. Since isPower starts true, the first press sends
     * powerOn and sets the flag to false.
     */
    fun togglePower(view: View) {

        if (!isPower) {
            transmit(powerOn, frequency)
            isPower = true
        } else {
            transmit(powerOn, frequency)
            isPower = false
        }
    }

    fun sendVolumeUp(view: View) {

        transmit(volumeUp, frequency)
    }

    fun sendVolumeDown(view: View) {

        transmit(volumeDown, frequency)
    }

    private fun sendChannel7(view: View){
        transmit(ch7, frequency)
    }



    /**
     * The dialpad is checked first, so if both panels are visible, a tap hides the dialpad only.
     * If neither is VISIBLE, no branch runs and nothing changes.
     */
    fun toggleDialpadMenus(view: View) {

        if (binding.dialpad.root.visibility == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (binding.menus.root.visibility == View.VISIBLE) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }


    /**
     * The color, list and AV senders go through transmit like the rest, so they share its HTC
     * check and silent error handling.
     */
    private fun sendYellow(view: View){
        transmit(yellow, frequency)
    }

    private fun sendChannelList(view: View){
        transmit(channelList, frequency)
    }

    private fun sendChannel5(view: View){
        transmit(ch5, frequency)
    }

    private fun sendMenuDown(view: View){
        transmit(menuDown, frequency)
    }

    /**
     * Digit senders map btn1 to ch1 and so on through btn0 to ch0. Their click handlers are set in
     * listenersChannel.
     */
    private fun sendChannel1(view: View){
        transmit(ch1, frequency)
    }

    private fun sendChannel6(view: View){
        transmit(ch6, frequency)
    }

    private fun sendAV(view: View){
        transmit(buttonAV, frequency)
    }

    private fun sendGreen(view: View){
        transmit(green, frequency)
    }

    private fun sendMenuLeft(view: View){
        transmit(menuLeft, frequency)
    }

    private fun sendBlue(view: View){
        transmit(blue, frequency)
    }

    private fun sendChannel3(view: View){
        transmit(ch3, frequency)
    }

    private fun sendRed(view: View){
        transmit(red, frequency)
    }

    /**
     * Only reachable while the menu panel is showing, since toggleDialpadMenus sets it to GONE
     * when it shows the dialpad, and GONE views take no clicks.
     */
    private fun sendMenuOk(view: View){
        transmit(menuOk, frequency)
    }
}
