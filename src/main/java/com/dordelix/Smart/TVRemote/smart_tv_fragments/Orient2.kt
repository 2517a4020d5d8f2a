/*
 * Turns taps on a remote-control layout into infrared transmissions. onCreateView inflates the
 * binding, loads the preferences wrapper and wires every button to a handler. Each handler passes
 * one fixed pulse pattern, plus the shared carrier frequency, to transmit. transmit goes through
 * ConsumerIrManagerCompat when the manufacturer name contains HTC and through the platform
 * ConsumerIrManager otherwise, and drops any exception either path throws. onCreateView must run
 * before any handler, because transmit reads tinyDB and the handlers reach widgets through view.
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
 * Apart from the binding and preferences set in onCreateView, the only fields any method writes
 * are mutedd and isPower, and each is flipped only by its own toggle handler.
 */
class Orient2 : Fragment() {
    /**
     * Preferences wrapper created from the host activity in onCreateView; transmit applies !! to a
     * value read through it, so it must be set before any button handler runs.
     */
    private var tinyDB: app_dbShared? = null
    /**
     * Snapshot of getproductBought taken once per view creation; it is not re-read later, so a
     * change to the stored value shows up only after the view is created again.
     */
    private var paid: Boolean? = null
    private var mutedd = false
    /**
     * Each pattern is handed unchanged to transmit; the platform ConsumerIrManager reads such an
     * array as alternating on and off durations in microseconds, starting with an on period.
     */
    private val powerOn = intArrayOf(450, 2550, 450, 1000, 950, 1000, 450, 550, 450, 550, 450, 550, 450)
    private val volumeUp = intArrayOf(450, 2550, 450, 1000, 500, 500, 500, 500, 1050, 450, 550, 450)
    private val volumeDown = intArrayOf(450, 2550, 450, 550, 450, 1000, 450, 550, 1050, 450, 550, 450)
    private val channelUp = intArrayOf(450, 2550, 450, 550, 450, 1000, 950, 1000, 500, 500, 450, 550, 450)
    private val channelDown = intArrayOf(450, 2550, 450, 1000, 600, 450, 1000, 450, 550, 450, 550, 450)
    private val menu = intArrayOf(
        8950, 4550, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 550, 1650, 500,
        1700, 550, 1700, 500, 1700, 500, 1700, 500, 650, 500, 1700, 550, 1650, 550, 600, 550, 600, 550, 600, 500, 1700,
        550, 1700, 500, 650, 500, 600, 550, 600, 550, 1700, 500, 1700, 500, 1700, 550, 600, 500, 650, 500, 1700, 500,
        1700, 550, 1700, 500
    )
    private val menuOk = intArrayOf(0)
    private val menuRight = intArrayOf(0)
    private val menuLeft = intArrayOf(0)
    private val menuUp = intArrayOf(0)
    private val menuDown = intArrayOf(0)
    /**
     * Used by toggleMute in both directions, so muting and unmuting emit exactly the same signal.
     */
    private val mute = intArrayOf(450, 2550, 450, 550, 450, 1000, 500, 500, 450, 550, 500, 500, 450, 550, 500)
    private val ch1 = intArrayOf(450, 2550, 450, 550, 450, 1000, 500, 500, 500, 500, 950, 1000, 450)
    private val ch2 = intArrayOf(500, 2500, 450, 1000, 1050, 450, 550, 1000, 500)
    private val ch3 = intArrayOf(500, 2500, 450, 550, 450, 550, 450, 1000, 500, 500, 950, 1000, 450)
    private val ch4 = intArrayOf(450, 2550, 450, 1000, 500, 500, 950, 1000, 950, 1000, 450)
    private val ch5 = intArrayOf(450, 2550, 450, 550, 450, 1050, 950, 1050, 900, 1050, 500)
    private val ch6 = intArrayOf(450, 2500, 500, 1000, 950, 500, 500, 1000, 900, 1000, 500)
    private val ch7 = intArrayOf(500, 2550, 450, 550, 450, 550, 450, 550, 450, 1000, 950, 1000, 450)
    private val ch8 = intArrayOf(500, 2500, 450, 1000, 500, 500, 500, 500, 950, 550, 450, 1000, 500)
    private val ch9 = intArrayOf(500, 2500, 500, 500, 500, 1000, 450, 550, 900, 550, 450, 1000, 500)
    private val ch0 = intArrayOf(450, 2500, 500, 1000, 450, 550, 450, 550, 450, 550, 950, 950, 450)
    private val red = intArrayOf(
        9000, 4600, 550, 550, 500, 1700, 550, 1700, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1750, 500, 1700, 500,
        600, 500, 1750, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1750, 450, 650, 450, 600, 500,
        1750, 500, 600, 500, 600, 500, 600, 450, 1750, 500, 600, 500, 1700, 500, 1750, 500, 600, 450, 1750, 500, 1700,
        500, 1750, 500
    )
    private val green = intArrayOf(
        9000, 4550, 550, 600, 500, 1750, 500, 1750, 500, 600, 500, 650, 450, 650, 500, 600, 500, 1750, 550, 1700, 500,
        650, 500, 1750, 450, 650, 500, 650, 450, 650, 500, 600, 500, 650, 500, 1750, 500, 600, 500, 650, 500, 600, 500,
        1750, 500, 650, 450, 650, 500, 600, 500, 650, 500, 1750, 500, 1750, 500, 1750, 450, 650, 500, 1750, 500, 1750,
        500, 1750, 500
    )
    private val blue = intArrayOf(
        9000, 4550, 550, 600, 500, 1750, 500, 1750, 500, 600, 500, 650, 450, 650, 500, 600, 500, 1750, 550, 1700, 500,
        650, 500, 1750, 450, 650, 500, 650, 450, 650, 500, 600, 500, 650, 500, 1750, 500, 600, 500, 650, 500, 600, 500,
        1750, 500, 650, 450, 650, 500, 600, 500, 650, 500, 1750, 500, 1750, 500, 1750, 450, 650, 500, 1750, 500, 1750,
        500, 1750, 500
    )
    private val yellow = intArrayOf(
        9000, 4550, 550, 600, 500, 1750, 500, 1750, 500, 600, 500, 650, 450, 650, 500, 600, 500, 1750, 550, 1700, 500,
        650, 500, 1750, 450, 650, 500, 650, 450, 650, 500, 600, 500, 650, 500, 1750, 500, 600, 500, 650, 500, 600, 500,
        1750, 500, 650, 450, 650, 500, 600, 500, 650, 500, 1750, 500, 1750, 500, 1750, 450, 650, 500, 1750, 500, 1750,
        500, 1750, 500
    )
    private val buttonAV = intArrayOf(
        9000, 4550, 500, 600, 500, 1700, 500, 1700, 500, 600, 500, 600, 450, 650, 450, 650, 450, 1700, 500, 1700, 500,
        600, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1650, 500, 600, 500, 600, 500,
        1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 1700, 500, 600, 500, 1700, 550, 1650,
        550, 1650, 500
    )
    private val index = intArrayOf(
        9000, 4550, 500, 650, 500, 1750, 500, 1750, 500, 600, 500, 650, 500, 600, 500, 650, 500, 1700, 500, 1750, 500,
        650, 500, 1750, 500, 600, 500, 650, 500, 600, 500, 650, 450, 650, 500, 600, 500, 650, 500, 600, 500, 650, 500,
        1750, 500, 600, 500, 650, 450, 650, 500, 1750, 500, 1750, 500, 1750, 500, 1750, 500, 600, 500, 1750, 500, 1750,
        500, 1750, 500
    )
    private var channelList = intArrayOf(
        9000, 4600, 550, 550, 500, 1700, 500, 1750, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1750, 500, 1700, 550,
        550, 500, 1750, 550, 550, 450, 650, 450, 600, 500, 600, 500, 600, 500, 1750, 500, 600, 450, 650, 450, 600, 500,
        1750, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1750, 500, 1700, 500, 1750, 500, 600, 450, 1750, 500, 1700,
        500, 1750, 500
    )
    /**
     * Starts true and is flipped by every power press; it counts presses made from this fragment
     * instance and is never read back from the TV.
     */
    private var isPower = true
    /**
     * Carrier frequency in hertz sent with every pattern in this fragment, so 38400 means a 38.4
     * kHz carrier for all buttons alike.
     */
    private val frequency = 38400
    private var fingerDown = true
    /**
     * Binding assigned in onCreateView; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Assigns view before wiring listeners because listenersChannel reads it. Also loads tinyDB,
     * so button handlers can only work once this method has run. Returns the binding's root as the
     * fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        view = binding
        tinyDB = app_dbShared(activity)
        paid = tinyDB?.getproductBought()

        // set a touch click listener to a certain button
        view.power.setOnClickListener { pressPower(it) }
        view.home.setOnClickListener { openMainActivity(it) }
        // The apps button is wired to doNothing, so tapping it sends nothing and changes nothing.
        view.apps.setOnClickListener { doNothing(it) }
        // Swaps between the dialpad and menu panels rather than sending any signal.
        view.dialpada.setOnClickListener { toggleDialpadMenu(it) }
        view.channelUp.setOnClickListener { pressChannelUp(it) }
        view.channelDown.setOnClickListener { pressChannelDown(it) }
        view.volumeUp.setOnClickListener { pressVolumeUp(it) }
        view.volumeDown.setOnClickListener { pressVolumeDown(it) }
        view.MenuOpen.setOnClickListener { pressMenu(it) }
        // Navigation buttons sit in the nested menus binding, so they are reached through
        // view.menus.
        view.menus.menuLeft.setOnClickListener { pressMenuLeft(it) }
        view.menus.menuRight.setOnClickListener { pressMenuRight(it) }
        view.menus.menuUp.setOnClickListener { pressMenuUp(it) }
        view.menus.menuDown.setOnClickListener { pressMenuDown(it) }
        view.menus.menuOk.setOnClickListener { pressMenuOk(it) }
        view.muteBtn.setOnClickListener { toggleMute(it) }
        view.buttonAv.setOnClickListener { pressButtonAv(it) }
        view.indexItem.setOnClickListener { pressIndex(it) }
        view.channelList.setOnClickListener { pressChannelList(it) }
        view.greenBtn.setOnClickListener { pressGreen(it) }
        view.redBtn.setOnClickListener { pressRed(it) }
        view.yellowBtn.setOnClickListener { pressYellow(it) }
        view.blueBtn.setOnClickListener { pressBlue(it) }
        // Digit buttons live in the nested dialpad binding and are wired in a separate step after
        // the rest.
        listenersChannel()
        return view.root
    }

    /**
     * Wires each dialpad digit to the handler that sends that digit's pattern. It needs view to be
     * assigned first, so it may only be called after onCreateView sets the binding.
     */
    fun listenersChannel() {
        // Setting Listeners View
        view.dialpad.btn1.setOnClickListener { pressCh1(it) }
        view.dialpad.btn2.setOnClickListener { pressCh2(it) }
        view.dialpad.btn3.setOnClickListener { pressCh3(it) }
        view.dialpad.btn4.setOnClickListener { pressCh4(it) }
        view.dialpad.btn5.setOnClickListener { pressCh5(it) }
        view.dialpad.btn6.setOnClickListener { pressCh6(it) }
        view.dialpad.btn7.setOnClickListener { pressCh7(it) }
        view.dialpad.btn8.setOnClickListener { pressCh8(it) }
        view.dialpad.btn9.setOnClickListener { pressCh9(it) }
        view.dialpad.btn0.setOnClickListener { pressCh0(it) }
    }

    /**
     * Fetches the platform IR service; if getSystemService returns null on a device without one,
     * the as cast throws, and transmit's catch absorbs that.
     */
    fun getConsumerIRService(mContext: Context): ConsumerIrManager {
        return mContext.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates and starts a fresh ConsumerIrManagerCompat on every call. When createInstance
     * returns null, start is skipped and null is returned, which transmit handles with a ?. call.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mConsumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)

        if (mConsumerIrManagerCompat != null) {
            mConsumerIrManagerCompat.start()
        }

        return mConsumerIrManagerCompat
    }

    /**
     * Sends one pattern at the given carrier frequency. The manager is looked up again on each
     * press. On the HTC path a new compat object is created and started each time; otherwise
     * requireActivity supplies the context and throws if the fragment is detached. Any exception
     * is caught and dropped, so a failed send leaves no trace and the handler returns normally.
     */
    fun transmit(code: IntArray, frequency: Int) {
        // The !! throws before anything is sent if tinyDB is null or the lookup yields null, and
        // it sits outside both try blocks, so that throw is not caught here.
        val shouldvib: Boolean = tinyDB?.getIs_Vibrating()!!
        // Case-sensitive substring test on the manufacturer string: "HTC" takes the compat path,
        // while a lower-case "htc" falls through to the platform service.
        if (Build.MANUFACTURER.contains("HTC")) {
            try {
                val mConsumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                mConsumerIrManagerCompat?.transmit(frequency, code)
            } catch (e: Exception) {
            }
        } else {
            try {
                getConsumerIRService(requireActivity()).transmit(frequency, code)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Flips mutedd and sends mute either way. When muting, the signal goes out before the flag is
     * set. When unmuting, the flag is cleared first.
     */
    private fun toggleMute(view: View) {
        if (!mutedd) {
            transmit(mute, frequency)
            mutedd = true
        } else {
            mutedd = false
            transmit(mute, frequency)
        }
    }

    /**
     * If the dialpad is visible it is hidden and the menus are shown. Otherwise, if the menus are
     * visible, they are hidden and the dialpad is shown. If neither panel is visible, nothing
     * changes.
     */
    private fun toggleDialpadMenu(v: View) {
        val i = view.dialpad.root.visibility
        if (i == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else {
            val j = view.menus.root.visibility
            if (j == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts MainActivity from this fragment's context with a plain intent that carries no extras
     * or flags.
     */
    private fun openMainActivity(view: View) {
        val i = Intent(context, MainActivity::class.java)
        startActivity(i)
    }

    /**
     * Sends powerOn on every press; the branch only decides which value isPower takes afterwards,
     * true if it was false and false if it was true.
     */
    private fun pressPower(view: View) {
        if (!isPower) {
            transmit(powerOn, frequency)
            isPower = true
        } else {
            transmit(powerOn, frequency)
            isPower = false
        }
    }

    /**
     * Handler for the apps button that ignores its argument and returns at once.
     */
    private fun doNothing(view: View) {}

    /**
     * This and the press handlers that follow each send one fixed pattern at frequency and keep no
     * state, so repeated taps resend the same signal.
     */
    private fun pressVolumeUp(view: View) {
        transmit(volumeUp, frequency)
    }

    private fun pressVolumeDown(view: View) {
        transmit(volumeDown, frequency)
    }

    private fun pressChannelUp(view: View) {
        transmit(channelUp, frequency)
    }

    private fun pressChannelDown(view: View) {
        transmit(channelDown, frequency)
    }

    private fun pressMenu(view: View) {
        transmit(menu, frequency)
    }

    /**
     * Sent by the indexItem button wired in onCreateView.
     */
    private fun pressIndex(view: View) {
        transmit(index, frequency)
    }

    /**
     * Each colour handler sends the array with the matching name, wired to the button of that
     * colour.
     */
    private fun pressGreen(view: View) {
        transmit(green, frequency)
    }

    private fun pressRed(view: View) {
        transmit(red, frequency)
    }

    private fun pressYellow(view: View) {
        transmit(yellow, frequency)
    }

    private fun pressBlue(view: View) {
        transmit(blue, frequency)
    }

    /**
     * Sent by the buttonAv button wired in onCreateView.
     */
    private fun pressButtonAv(view: View) {
        transmit(buttonAV, frequency)
    }

    /**
     * Digit handlers map dialpad buttons one to one onto ch1 through ch9 and ch0, in the order
     * listenersChannel wires them.
     */
    private fun pressCh1(view: View) {
        transmit(ch1, frequency)
    }

    private fun pressCh2(view: View) {
        transmit(ch2, frequency)
    }

    private fun pressCh3(view: View) {
        transmit(ch3, frequency)
    }

    private fun pressCh4(view: View) {
        transmit(ch4, frequency)
    }

    private fun pressCh5(view: View) {
        transmit(ch5, frequency)
    }

    private fun pressCh6(view: View) {
        transmit(ch6, frequency)
    }

    private fun pressCh7(view: View) {
        transmit(ch7, frequency)
    }

    private fun pressCh8(view: View) {
        transmit(ch8, frequency)
    }

    private fun pressCh9(view: View) {
        transmit(ch9, frequency)
    }

    private fun pressCh0(view: View) {
        transmit(ch0, frequency)
    }

    /**
     * Sent by the channelList button, which is wired in onCreateView rather than in
     * listenersChannel.
     */
    private fun pressChannelList(view: View) {
        transmit(channelList, frequency)
    }

    /**
     * Menu navigation handlers are wired to the nested menus buttons in onCreateView and send the
     * correspondingly named arrays.
     */
    private fun pressMenuOk(view: View) {
        transmit(menuOk, frequency)
    }

    private fun pressMenuRight(view: View) {
        transmit(menuRight, frequency)
    }

    private fun pressMenuLeft(view: View) {
        transmit(menuLeft, frequency)
    }

    private fun pressMenuUp(view: View) {
        transmit(menuUp, frequency)
    }

    private fun pressMenuDown(view: View) {
        transmit(menuDown, frequency)
    }
}
