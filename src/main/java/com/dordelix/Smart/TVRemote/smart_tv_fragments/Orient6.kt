/*
 * Turns the remote screen into infrared keys. onCreateView inflates the binding, creates
 * app_dbShared and wires each button to a handler. Each handler passes one fixed pulse array to
 * transmit, together with the shared 38400 Hz carrier. transmit chooses between an HTC-specific
 * compat manager and the platform ConsumerIrManager by manufacturer, and discards any exception.
 * The power and mute handlers flip local booleans on each press, and toggleDialpadMenu swaps which
 * of the two keypads is visible. onCreateView must run before any handler, because the binding and
 * tinyDB are assigned there.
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


/**
 * Each array field is handed unchanged to transmit as an alternating on/off list of durations in
 * microseconds, starting with an on period, which is the pattern format ConsumerIrManager.transmit
 * takes. Adding a key takes three pieces: an array, a handler that sends it, and a listener set in
 * onCreateView or listenersChannel.
 */
class Orient6 : Fragment() {
    /**
     * Assigned only in onCreateView; reading it earlier, from a handler or from listenersChannel,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding



    // power on 1
    private val powerOn = intArrayOf(
        8500, 4500, 450, 600, 400, 1650, 400, 600, 450, 600, 450, 600, 400,
        600, 450, 600, 450, 600, 400, 4050, 450, 600, 450, 1600,
        450, 1600, 400, 1600, 450, 600, 450, 600, 400, 600, 450,
        600, 450
    )

    // volume up
    private val volumeUp = intArrayOf(
        8450, 4450, 450, 600, 450, 1600, 450, 600, 400, 600, 450, 600, 450, 600,
        400, 600, 450, 600, 450, 4000, 500, 1550, 450, 1600, 450,
        600, 450, 600, 400, 600, 450, 600, 450, 600, 400, 600, 450
    )

    // volume down
    private val volumeDown = intArrayOf(
        8450, 4500, 450, 600, 400, 1600, 450, 600, 450, 600, 400, 600, 450, 600, 450,
        600, 450, 600, 400, 4050, 450, 600, 400, 600, 450,
        1600, 450, 600, 450, 600, 400, 600, 450, 600, 450, 600, 400
    )

    // channel up
    private val channelUp = intArrayOf(
        8450, 4500, 400, 600, 450, 1600, 450, 600, 450, 600, 400, 600, 450,
        600, 450, 600, 400, 600, 450, 4050, 400, 1650, 400, 600, 450, 600,
        450, 600, 400, 600, 450, 600, 450, 600, 400, 600, 450
    )

    // channel down

    private val channelDown = intArrayOf(
        8450, 4500, 450, 600, 400, 1600, 450, 600, 450, 600, 450, 600, 400, 600, 450, 600,
        450, 600, 400, 4050, 450, 600, 400, 1650, 400, 600, 450, 600, 450, 600,
        400, 600, 450, 600, 450, 600, 400
    )


    // menu
    private val menu = intArrayOf(
        9000, 4550, 500, 600, 500, 1750, 450, 1750, 500, 600, 500, 600, 500, 600, 500, 600, 450, 1750,
        500, 1700, 550, 550, 500, 1750, 500, 600, 450, 650, 450, 650, 450, 600,
        500, 600, 500, 600, 500, 600, 500, 1750, 450, 650, 450, 1750, 500, 600, 500, 600,
        500, 600, 500, 1700, 500, 1700, 500, 600, 500, 1750, 500, 600, 500, 1700, 500,
        1750, 450, 1750, 500
    )


    // menu ok
    private val menuOk = intArrayOf(
        9000, 4600, 550, 550, 500, 1750, 500, 1700, 500, 600, 500, 600,
        500, 600, 500, 600, 500, 1700, 500, 1750, 450, 650, 450, 1750,
        500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 650, 450, 600, 500, 600,
        500, 1750, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1750, 500,
        1700, 500, 600, 500, 600, 500, 1700, 550, 1700, 500, 1700, 500
    )


    // menu right
    private val menuRight = intArrayOf(
        9000, 4550, 550, 550, 500, 1750, 450, 1750, 500, 600, 500, 600, 500, 600, 500, 600, 450,
        1750, 500, 1700, 500, 600, 500, 1750, 500, 600, 450, 650,
        450, 650, 450, 600, 550, 550, 500, 1750, 500, 600, 450, 1750, 500, 600, 500, 1700,
        500, 600, 500, 600, 500, 600, 500, 600,
        500, 1700, 550, 550, 500, 1750, 500, 600, 500, 1700, 500, 1700, 500, 1750, 500
    )


    // menu left
    private val menuLeft = intArrayOf(
        8450, 4500, 450, 600, 400, 1600, 450, 600, 450, 600, 400, 600, 450,
        600, 450, 600, 450, 550, 450, 4050, 450, 600, 450, 550, 450, 1600, 450,
        600, 450, 600, 400, 600, 450, 600, 450, 600, 400
    )

    // menu up
    private val menuUp = intArrayOf(
        8450, 4450, 450, 600, 450, 1600, 450, 600, 400, 600, 450, 600, 450,
        600, 400, 600, 450, 600, 450, 4000, 450, 1600, 450, 600, 450, 600,
        400, 600, 450, 600, 450, 600, 450, 600, 400, 600, 450
    )

    // menu down

    private val menuDown = intArrayOf(
        9000, 4650, 500, 600, 450, 1750, 500, 1700, 500, 600, 500, 600,
        500, 600, 550, 550, 500, 1700, 500, 1750, 500, 600, 500, 1700, 500,
        600, 500, 600, 500, 600, 500, 600, 500, 600,
        500, 600, 500, 1700, 500, 1700, 500, 600, 500, 1750, 500, 600, 500, 600,
        500, 600, 500, 1700, 500, 600, 500, 600, 500, 1700, 550, 550, 550,
        1700, 450, 1750, 500, 1700, 500
    )

    // mute
    private val mute = intArrayOf(
        8500, 4450, 450, 600, 450, 1550, 450, 600, 450, 600, 450, 600, 400, 600,
        450, 600, 450, 600, 400, 4050, 450, 1600, 450, 600, 400,
        600, 450, 1600, 450, 600, 450, 600, 400,
        600, 450, 600, 450
    )
    // AV button
    private val buttonAV = intArrayOf(
        8450, 4450, 450, 600, 450, 1600, 400, 600, 450, 600, 450, 600, 400,
        600, 450, 600, 450, 600, 450, 4000, 450, 1600, 450, 1600, 450, 1600, 450,
        1600, 450, 550, 450, 600, 450, 600, 400, 600,
        450
    )
    // index

    private val index = intArrayOf(
        8450, 4500, 400, 600, 450, 1600, 450, 600, 450, 600, 400, 600, 450, 600,
        450, 600, 400, 600, 450, 4050, 450, 1600, 400, 600, 450, 1600, 450,
        1600, 450, 600, 450, 550, 450, 600, 450,
        600, 450
    )
    // channel list
    private val channelList = intArrayOf(
        8450, 4450, 450, 600, 450, 1600, 450, 600, 400, 600, 450, 600, 450,
        600, 400, 600, 450, 600, 450, 4000, 500, 550, 450, 1600, 450, 600, 400,
        1600, 450, 1600, 450, 600, 450, 600, 400, 600,
        450
    )
    // 1

    private val ch1 = intArrayOf(
        8450, 4500, 450, 550, 450, 1600, 450, 600, 450, 600, 400, 600,
        450, 600, 450, 600, 400, 600, 450, 4050, 450, 600, 400, 600, 450,
        600, 450, 600, 400, 1600, 450, 600, 450, 600, 450, 600, 400
    )

    // 2

    private val ch2 = intArrayOf(
        8450, 4450, 450, 600, 450, 1600, 400, 600, 450, 600, 450, 600,
        400, 600, 500, 550, 450, 600, 450, 4000, 500, 1550, 450, 600, 450, 600,
        400, 600, 450, 1600, 450, 600, 450, 550, 450, 600, 450
    )

    //3

    private val ch3 = intArrayOf(
        8500, 4500, 400, 600, 450, 1600, 450, 600, 400, 600, 450, 600, 450, 600,
        450, 600, 400, 600, 450, 4050, 450, 550, 450, 1600, 450, 600, 450, 600,
        400, 1600, 450, 600, 450, 600, 450, 600, 400
    )
    //4
    private val ch4 = intArrayOf(
        8500, 4450, 450, 600, 400, 1650, 400, 600, 500, 550, 450, 600, 400,
        600, 450, 600, 450, 600, 400, 4050, 450, 1600, 450, 1600, 450, 600, 400,
        600, 450, 1600, 450, 600, 450, 600, 400, 600, 450
    )
    //5
    private val ch5 = intArrayOf(
        8450, 4500, 450, 550, 450, 1600, 450, 600, 450, 600, 400, 600,
        450, 600, 450, 600, 400, 600, 450, 4050, 450, 600, 400, 600, 450, 1600, 450,
        600, 400, 1650, 400, 600, 450, 600, 450, 600, 400
    )
    //6
    private val ch6 = intArrayOf(
        8450, 4500, 400, 600, 450, 1600, 450, 600, 450, 600, 400, 600, 450,
        600, 450, 600, 400, 600, 450, 4050, 400, 1650, 400, 600, 450, 1600, 450,
        600, 450, 1600, 400, 600, 450, 600, 450, 600, 400
    )
    //7
    private val ch7 = intArrayOf(
        8450, 4500, 450, 550, 450, 1600, 450, 600, 450, 600, 400, 600,
        450, 600, 450, 600, 400, 600, 450, 4050, 450, 600, 400, 1600, 450, 1600, 450,
        600, 450, 1600, 400, 600, 450, 600, 450, 600, 450
    )
    //8
    private val ch8 = intArrayOf(
        8450, 4450, 450, 600, 450, 1600, 450, 550, 450, 600, 450, 600,
        450, 600, 400, 600, 450, 600, 450, 4000, 450, 1600, 450, 1600, 450, 1600, 450,
        600, 400, 1600, 450, 600, 450, 600, 450, 600, 400
    )
    //9
    private val ch9 = intArrayOf(
        8450, 4500, 650, 400, 400, 1650, 450, 550, 450, 600, 450, 600, 400,
        600, 450, 600, 450, 600, 400, 4050, 450, 600, 450, 600, 400, 600, 450, 1600,
        450, 1600, 450, 600, 400, 600, 450, 600, 450
    )
    //0
    private val ch0 = intArrayOf(
        8450, 4500, 450, 600, 400, 1600, 500, 550, 450, 600, 400, 600, 450,
        600, 450, 600, 450, 600, 400, 4050, 450, 1600, 450, 600, 400, 600, 450, 1600,
        450, 1600, 450, 600, 400, 600, 450, 600, 450
    )
    //red btn
    private val red = intArrayOf(
        8450, 4400, 550, 550, 450, 1600, 450, 600, 450, 550, 450, 600, 450, 600,
        450, 600, 400, 600, 450, 4050, 450, 550, 450, 1600, 450, 1600, 450, 1600, 450,
        600, 400, 600, 450, 600, 450, 600, 400
    )
    //green

    private val green = intArrayOf(
        8450, 4500, 450, 600, 400, 1600, 450, 600, 450, 600, 450, 600,
        400, 600, 450, 600, 450, 600, 400, 4050, 450, 600, 400, 600, 450, 1600,
        450, 1600, 450, 600, 450, 600, 400, 600, 450, 600, 450
    )
    //blue
    private val blue = intArrayOf(
        8450, 4450, 500, 550, 450, 1600, 450, 600, 400, 600, 450, 600,
        450, 600, 400, 600, 450, 600, 450, 4050, 450, 1550, 500, 1550, 450, 1600,
        450, 1600, 450, 600, 400, 600, 450, 600, 450, 600, 400
    )
    //yellow
    private val yellow = intArrayOf(
        8500, 4450, 450, 600, 400, 1650, 400, 600, 450, 600, 450, 600,
        400, 600, 450, 600, 450, 600, 400, 4050, 450,
        1600, 450, 1600, 450, 1600, 450, 1600, 400, 600, 450,
        600, 450, 600, 400, 600, 450
    )


    /**
     * Starts true and is read and written only by toggleStandby, so the first power press leaves
     * it false.
     */
    private var isPower = true
    /**
     * Starts false and is touched only by toggleMute, flipping once per press.
     */
    private var mutedd = false
    /**
     * Null until onCreateView runs; transmit dereferences it with !!, so transmit cannot be called
     * before the view is created.
     */
    private var tinyDB: app_dbShared? = null
    private var fingerDown: Boolean = true
    /**
     * Stays null until onCreateView fills it from tinyDB.getproductBought().
     */
    private var paid: Boolean? = null
    /**
     * Carrier in hertz, passed as the first argument of every transmit call, so all keys share it.
     * At 38400 Hz one cycle lasts about 26 µs, so a 450 µs on period spans roughly 17 cycles.
     */
    private var frequency = 38400


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // Attaching it here as well would add the same view to the container twice.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is available here because onCreateView runs while the fragment is attached.
        tinyDB = app_dbShared(activity)
        // The !! cannot fail at this point, since tinyDB was assigned on the line above.
        paid = tinyDB!!.getproductBought()
        view.power.setOnClickListener { toggleStandby(it) }
        view.home.setOnClickListener { openMainActivity(it) }
        // The apps button is routed to onEmptyClick, so pressing it sends nothing and changes
        // nothing.
        view.apps.setOnClickListener { onEmptyClick(it) }
        // This key only swaps the visible keypad and sends no infrared code.
        view.dialpada.setOnClickListener { toggleDialpadMenu(it) }
        view.channelUp.setOnClickListener { sendChannelUp(it) }
        view.channelDown.setOnClickListener { sendChannelDown(it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(it) }
        view.MenuOpen.setOnClickListener { sendMenu(it) }
        // The arrow and OK keys sit inside the included menus layout, so they can only be pressed
        // while toggleDialpadMenu has that layout visible.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        view.muteBtn.setOnClickListener { toggleMute(it) }
        view.buttonAv.setOnClickListener { sendAvButton(it) }
        view.indexItem.setOnClickListener { sendIndex(it) }
        view.channelList.setOnClickListener { sendChannelList(it) }
        view.greenBtn.setOnClickListener { sendGreen(it) }
        view.redBtn.setOnClickListener { sendRed(it) }
        view.yellowBtn.setOnClickListener { sendYellow(it) }
        view.blueBtn.setOnClickListener { sendBlue(it) }

        // Must run after the binding is assigned above, because listenersChannel reaches the
        // dialpad buttons through view.
        listenersChannel()
        return view.root
    }

    /**
     * Maps dialpad buttons btn1 to btn0 onto ch1 to ch0 one for one. Each press sends a single
     * digit code, so entering channel 12 takes two presses.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendDigit1(it) }
        view.dialpad.btn2.setOnClickListener { sendDigit2(it) }
        view.dialpad.btn3.setOnClickListener { sendDigit3(it) }
        view.dialpad.btn4.setOnClickListener { sendDigit4(it) }
        view.dialpad.btn5.setOnClickListener { sendDigit5(it) }
        view.dialpad.btn6.setOnClickListener { sendDigit6(it) }
        view.dialpad.btn7.setOnClickListener { sendDigit7(it) }
        view.dialpad.btn8.setOnClickListener { sendDigit8(it) }
        view.dialpad.btn9.setOnClickListener { sendDigit9(it) }
        view.dialpad.btn0.setOnClickListener { sendDigit0(it) }
    }

    /**
     * Both branches send the same powerOn array, so the emitted signal never depends on isPower;
     * only the flag flips. Example: starting from true, presses send powerOn, powerOn, powerOn and
     * leave the flag false, true, false.
     */
    private fun toggleStandby(v: View?) {
        if (isPower == false) {
            transmit(powerOn, frequency)
            isPower = true
        } else {
            transmit(powerOn, frequency)
            isPower = false
        }
    }

    /**
     * The colour keys keep no state; each click sends its array exactly once.
     */
    private fun sendRed(v: View?) {
        transmit(red, frequency)
    }


    private fun sendBlue(v: View?) {
        transmit(blue, frequency)
    }

    private fun sendYellow(v: View?) {
        transmit(yellow, frequency)
    }

    private fun sendGreen(v: View?) {
        transmit(green, frequency)
    }

    /**
     * A click sends the pattern once. Holding the button adds no repeats, so stepping several
     * channels or volume levels takes several clicks.
     */
    private fun sendChannelDown(v: View?) {
        transmit(channelDown, frequency)
    }

    private fun sendChannelUp(v: View?) {
        transmit(channelUp, frequency)

    }


    private fun sendVolumeUp(v: View?) {
        transmit(volumeUp, frequency)
    }

    private fun sendVolumeDown(v: View?) {
        transmit(volumeDown, frequency)
    }


    /**
     * Like toggleStandby, both branches send the identical mute array. Writing the flag before
     * transmitting in the else branch changes nothing, because nothing else reads mutedd between
     * the two steps.
     */
    private fun toggleMute(v: View?) {
        if (mutedd == false) {
            transmit(mute, frequency)
            mutedd = true
        } else {
            mutedd = false
            transmit(mute, frequency)
        }
    }

    /**
     * Menu, OK and the four arrows each map to their own array and keep no state between presses.
     */
    private fun sendMenu(v: View?) {
        transmit(menu, frequency)
    }

    private fun sendMenuOk(v: View?) {
        transmit(menuOk, frequency)
    }

    private fun sendMenuLeft(v: View?) {
        transmit(menuLeft, frequency)
    }

    private fun sendMenuRight(v: View?) {
        transmit(menuRight, frequency)
    }

    private fun sendMenuUp(v: View?) {
        transmit(menuUp, frequency)
    }

    private fun sendMenuDown(v: View?) {
        transmit(menuDown, frequency)
    }


    /**
     * AV, index and channel list are single-shot keys with no local state.
     */
    private fun sendAvButton(v: View?) {
        transmit(buttonAV, frequency)
    }

    private fun sendIndex(v: View?) {
        transmit(index, frequency)
    }

    private fun sendChannelList(v: View?) {
        transmit(channelList, frequency)
    }

    // Switches between the dialpad and the menu pad
    private fun toggleDialpadMenu(v: View?) {
        val visibilityOfDialpad = view.dialpad.root.visibility
        // If both pads were visible, this branch would run, hiding the dialpad and leaving only
        // the menu pad.
        if (visibilityOfDialpad == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else {
            // This branch is reached when the dialpad is GONE or INVISIBLE. If the menus pad is
            // not VISIBLE either, neither visibility changes, and the button does nothing until
            // one pad is shown.
            val visibilityOfMenus = view.menus.root.visibility
            if (visibilityOfMenus == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The digit handlers differ only in the array they pass; all of them share frequency through
     * transmit.
     */
    private fun sendDigit1(v: View?) {
        transmit(ch1, frequency)
    }

    private fun sendDigit2(v: View?) {
        transmit(ch2, frequency)
    }

    private fun sendDigit3(v: View?) {
        transmit(ch3, frequency)
    }

    private fun sendDigit4(v: View?) {
        transmit(ch4, frequency)
    }

    private fun sendDigit5(v: View?) {
        transmit(ch5, frequency)
    }

    private fun sendDigit6(v: View?) {
        transmit(ch6, frequency)
    }

    private fun sendDigit7(v: View?) {
        transmit(ch7, frequency)
    }

    private fun sendDigit8(v: View?) {
        transmit(ch8, frequency)
    }

    private fun sendDigit9(v: View?) {
        transmit(ch9, frequency)
    }

    private fun sendDigit0(v: View?) {
        transmit(ch0, frequency)
    }


    /**
     * Every key press ends here. The manager is looked up again on each call rather than cached,
     * so a device or attachment change between presses is picked up on the next press.
     */
    fun transmit(
        code: IntArray,
        frequency: Int
    ) {
        // This lookup runs before the try block, so an exception from it or from the !! goes to
        // the click listener instead of the catch below.
        val vibration = tinyDB?.getIs_Vibrating()!!
        // The try covers both the manager lookup and the transmit. Any Exception, including one
        // from requireActivity on a detached fragment or from the cast in getConsumerIRService, is
        // discarded, so a failed press produces no feedback.
        try {
            // The comparison ignores case, so "htc" and "HTC" both take the compat path, and every
            // other manufacturer uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here; it is passed through as the nullable context that
                // getConsumerIrManagerCompat accepts.
                val irManager = getConsumerIrManagerCompat(activity)
                irManager?.transmit(frequency, code)
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the catch below absorbs it.
                val irManager = getConsumerIRService(requireActivity())
                irManager?.transmit(frequency, code)

            }
        } catch (e: Exception) {
        }

    }


    /**
     * Starts MainActivity on top of the current one. The hosting activity is not finished here, so
     * Back returns to this remote screen.
     */
    private fun openMainActivity(v: View?) {
        startActivity(
            Intent(
                context,
                MainActivity::class.java
            )
        )
    }

    /**
     * The unchecked as cast throws if getSystemService returns null or a different type. transmit
     * calls this inside its try, so such a failure ends silently there.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }



    /**
     * Returns null when createInstance does. Otherwise the instance has start() called before it
     * is returned, ready for transmit.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        if (compat != null) {
            // transmit calls this on every HTC press, so each press creates and starts a fresh
            // compat instance.
            compat.start()
        }
        return compat
    }

    /**
     * Used only by the apps button; its body is empty, so that press has no effect.
     */
    private fun onEmptyClick(v: View?) {

    }
}
