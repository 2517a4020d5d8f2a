/*
 * Turns a remote-control screen into an infrared sender for one fixed set of TV keys. onCreateView
 * inflates the binding and gives each button a listener, and each listener calls a companion
 * handler. Each handler passes one stored pulse pattern and the shared carrier frequency to
 * transmit. transmit uses the compat wrapper on HTC hardware and the platform ConsumerIrManager on
 * every other device, and drops any exception raised along the way. The binding, the preferences
 * helper and two press-tracking booleans are shared by all handlers, and these handlers must only
 * run after onCreateView has assigned the binding.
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

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared


/**
 * Fragment for one remote screen. Every transmitting key maps to exactly one private IntArray
 * below, and no key builds or changes a pattern at run time.
 */
class Orient7 : Fragment() {
    /**
     * Assigned in onCreateView. Reading it earlier, for example from toggleDialpad on a fragment
     * whose view was never created, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Carrier frequency in hertz, passed unchanged to every transmit call, so all keys share one
     * carrier.
     */
    private var frequency = 38400
    private var fingerDown: Boolean = true
    /**
     * Created from the host activity in onCreateView and read later by transmit.
     */
    private var tinyDB: app_dbShared? = null
    /**
     * Filled from the stored purchase flag each time the view is created, so it holds the value
     * from that moment, not later changes.
     */
    private var paid: Boolean? = null
    /**
     * Flipped by togglePower on every press. It records presses only: transmit returns nothing, so
     * the flag flips even when a transmission failed.
     */
    private var isPower = false
    /**
     * Press-tracking flag for toggleMute, with the same behaviour as isPower.
     */
    private var mutedd = false

    /**
     * Looks up the platform infrared service. On a device without one, getSystemService returns
     * null and the non-null cast throws, and the catch in transmit absorbs that exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a ConsumerIrManagerCompat instance and starts it.
     * @param context A Context object of the current application.
     * @return The started instance, or null if none could be created.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // A new compat instance is created on every call and the caller does not keep it, so each
        // HTC key press goes through createInstance and start again.
        val ir: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        // start runs only when createInstance returned non-null. A null result is passed straight
        // back, and the safe call in transmit then sends nothing.
        ir?.start()
        return ir
    }

    /**
     * Wires the ten digit keys of the included dialpad layout. It reads view, so it must run after
     * the binding is inflated, which is why onCreateView calls it last. Each digit sends its own
     * pattern, so a channel like 12 is entered as two separate presses.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }

    /**
     * Builds the screen and installs every listener before returning the root, so no button can be
     * tapped before it has a handler.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself. Attaching here as well would give the root a parent before the
        // framework tries to add it.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // A new preferences helper is made on each view creation and stored in tinyDB, replacing
        // any earlier one.
        tinyDB = app_dbShared(activity)
        paid = tinyDB?.getproductBought()
        // Each lambda passes this fragment to a companion handler, because companion functions
        // have no instance of their own. Since they are declared inside the class, they can still
        // read the private patterns and flags.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps key gets a listener that sends no code, so taps on it are consumed and nothing
        // is transmitted.
        view.apps.setOnClickListener { ignoreClick(it) }
        view.dialpada.setOnClickListener { toggleDialpad(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAV(this, it) }
        view.indexItem.setOnClickListener { sendIndex(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }
        // The digit buttons sit in the dialpad include, which toggleDialpad shows or hides without
        // rewiring, so these listeners are set once per view.
        listenersChannel()
        return view.root
    }

    /**
     * Sends one pattern. Build.MANUFACTURER is compared without regard to case, so "htc" and "HTC"
     * both take the compat path. Both calls take the frequency first and the pattern second,
     * matching ConsumerIrManager.transmit, whose pattern alternates on and off durations in
     * microseconds, starting with on.
     */
    fun transmit(code: IntArray, carrierFrequency: Int) {
        // The vibration setting is read but not acted upon
        val isVibrating: Boolean = tinyDB?.getIs_Vibrating()!!
        try {
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // On HTC, the pattern goes through the compat wrapper, which
                // getConsumerIrManagerCompat rebuilds for this single call.
                val irManagerCompat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(getActivity())
                irManagerCompat?.transmit(carrierFrequency, code)
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // Because the call is inside the try, that press is skipped without a crash.
                val fragmentActivity: FragmentActivity = requireActivity()
                // Declared nullable, although getConsumerIRService has a non-null return type. A
                // missing service shows up as an exception from its cast, which the catch below
                // also takes.
                val mCIR: ConsumerIrManager? = getConsumerIRService(fragmentActivity)
                mCIR?.transmit(carrierFrequency, code)
            }
        } catch (e: Exception) {
            // Transmission failures are ignored
        }
    }

    /**
     * One click handler per key. Every handler except ignoreClick, toggleDialpad and
     * openMainActivity ends in a single transmit call with the shared frequency.
     */
    companion object {
        fun ignoreClick(v: View?) {
            // The apps button has no action
        }

        /**
         * Press one sets isPower to true, press two sets it to false, and press three sets it to
         * true again. Either branch sends powerOn, so the TV receives the same signal on every
         * press.
         */
        fun togglePower(orient: Orient7, v: View?) {
            if (!orient.isPower) {
                orient.transmit(orient.powerOn, orient.frequency)
                orient.isPower = true
            } else {
                orient.transmit(orient.powerOn, orient.frequency)
                orient.isPower = false
            }
        }

        /**
         * Both branches send mute and flip mutedd. The unmute branch clears the flag before
         * transmitting and the mute branch sets it afterwards. transmit runs on the calling thread
         * and never throws back, so the flag ends up the same either way.
         */
        fun toggleMute(orient: Orient7, v: View?) {
            if (!orient.mutedd) {
                orient.transmit(orient.mute, orient.frequency)
                orient.mutedd = true
            } else {
                orient.mutedd = false
                orient.transmit(orient.mute, orient.frequency)
            }
        }

        /**
         * Swaps which of the two included panels is shown, treating them as exclusive. Trace: with
         * the dialpad VISIBLE and menus GONE, one press gives dialpad GONE and menus VISIBLE, and
         * the next press gives menus GONE and dialpad VISIBLE. If neither panel is VISIBLE,
         * nothing changes. If both are VISIBLE, the first branch hides the dialpad and leaves
         * menus showing.
         */
        fun toggleDialpad(orient: Orient7, v: View?) {
            val was_dialpad_open = orient.view.dialpad.root.visibility
            if (was_dialpad_open == View.VISIBLE) {
                orient.view.dialpad.root.visibility = View.GONE
                orient.view.menus.root.visibility = View.VISIBLE
            } else {
                // Reached only when the dialpad is not VISIBLE, which covers both GONE and
                // INVISIBLE.
                val was_menu_open = orient.view.menus.root.visibility
                if (was_menu_open == View.VISIBLE) {
                    orient.view.menus.root.visibility = View.GONE
                    orient.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Channel and volume keys send one fixed pattern per tap. Holding a button does not repeat
         * the signal, since only click listeners are installed.
         */
        fun sendChannelUp(orient: Orient7, v: View?) {
            orient.transmit(orient.channelUp, orient.frequency)
        }

        fun sendChannelDown(orient: Orient7, v: View?) {
            orient.transmit(orient.channelDown, orient.frequency)
        }

        fun sendVolumeUp(orient: Orient7, v: View?) {
            orient.transmit(orient.volumeUp, orient.frequency)
        }

        fun sendVolumeDown(orient: Orient7, v: View?) {
            orient.transmit(orient.volumeDown, orient.frequency)
        }

        /**
         * Starts MainActivity with no intent flags, so that activity's declared launch mode
         * decides whether a new instance is stacked on top. This fragment and its activity are
         * left as they are.
         */
        fun openMainActivity(orient: Orient7, v: View?) {
            val i = Intent(orient.context, MainActivity::class.java)
            orient.startActivity(i)
        }

        /**
         * The four arrow keys and menuOk live in the menus include. They can only be tapped while
         * toggleDialpad has that panel shown, because a GONE view receives no touches.
         */
        fun sendMenuLeft(orient: Orient7, v: View?) {
            orient.transmit(orient.menuLeft, orient.frequency)
        }

        fun sendMenuRight(orient: Orient7, v: View?) {
            orient.transmit(orient.menuRight, orient.frequency)
        }

        fun sendMenuUp(orient: Orient7, v: View?) {
            orient.transmit(orient.menuUp, orient.frequency)
        }

        fun sendMenuDown(orient: Orient7, v: View?) {
            orient.transmit(orient.menuDown, orient.frequency)
        }

        fun sendMenuOk(orient: Orient7, v: View?) {
            orient.transmit(orient.menuOk, orient.frequency)
        }

        /**
         * The MenuOpen button in the main layout sends menu. It stays reachable whichever panel
         * toggleDialpad is showing.
         */
        fun sendMenu(orient: Orient7, v: View?) {
            orient.transmit(orient.menu, orient.frequency)
        }

        fun sendIndex(orient: Orient7, v: View?) {
            orient.transmit(orient.index, orient.frequency)
        }

        fun sendChannelList(orient: Orient7, v: View?) {
            orient.transmit(orient.channelList, orient.frequency)
        }

        /**
         * Each colour key sends the array of the same name. The handlers are matched to arrays by
         * name only, not by their order in the file.
         */
        fun sendGreen(orient: Orient7, v: View?) {
            orient.transmit(orient.green, orient.frequency)
        }

        fun sendRed(orient: Orient7, v: View?) {
            orient.transmit(orient.red, orient.frequency)
        }

        fun sendYellow(orient: Orient7, v: View?) {
            orient.transmit(orient.yellow, orient.frequency)
        }

        fun sendBlue(orient: Orient7, v: View?) {
            orient.transmit(orient.blue, orient.frequency)
        }

        fun sendButtonAV(orient: Orient7, v: View?) {
            orient.transmit(orient.buttonAV, orient.frequency)
        }

        /**
         * Each digit handler sends the array with the same number, and sendChannel0 is wired to
         * btn0 and sends ch0.
         */
        fun sendChannel1(orient: Orient7, v: View?) {
            orient.transmit(orient.ch1, orient.frequency)
        }

        fun sendChannel2(orient: Orient7, v: View?) {
            orient.transmit(orient.ch2, orient.frequency)
        }

        fun sendChannel3(orient: Orient7, v: View?) {
            orient.transmit(orient.ch3, orient.frequency)
        }

        fun sendChannel4(orient: Orient7, v: View?) {
            orient.transmit(orient.ch4, orient.frequency)
        }

        fun sendChannel5(orient: Orient7, v: View?) {
            orient.transmit(orient.ch5, orient.frequency)
        }

        fun sendChannel6(orient: Orient7, v: View?) {
            orient.transmit(orient.ch6, orient.frequency)
        }

        fun sendChannel7(orient: Orient7, v: View?) {
            orient.transmit(orient.ch7, orient.frequency)
        }

        fun sendChannel8(orient: Orient7, v: View?) {
            orient.transmit(orient.ch8, orient.frequency)
        }

        fun sendChannel9(orient: Orient7, v: View?) {
            orient.transmit(orient.ch9, orient.frequency)
        }

        fun sendChannel0(orient: Orient7, v: View?) {
            orient.transmit(orient.ch0, orient.frequency)
        }
    }

    /**
     * Property initializers run during construction in the order they appear, so every array
     * exists before onCreateView installs any listener, even though the arrays are declared after
     * the companion. Each array is handed to transmit exactly as stored and is never copied or
     * changed by this class.
     */
    private val powerOn = intArrayOf(8850, 4500, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 1700, 500, 600, 500, 1700, 500, 1700, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 1700, 550, 1650, 500, 1700, 500, 1700, 500, 1700, 450, 1700, 500)
    private val volumeUp = intArrayOf(8800, 4550, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1750, 500, 1700, 500, 1700, 500, 600, 500, 1750, 450, 600, 500, 600, 500, 1750, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 450, 1750, 500, 1700, 500, 600, 500, 600, 500, 1700, 500, 1750, 450, 1750, 500, 1700, 500)
    private val volumeDown = intArrayOf(8850, 4500, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 450, 1700, 500, 600, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 450, 1700, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 450)
    private val channelUp = intArrayOf(8850, 4500, 500, 600, 550, 550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 500, 1650, 550, 550, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 1700, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 600, 500, 600, 500, 1700, 500, 1700, 500, 1650, 550)
    private val channelDown = intArrayOf(8850, 4500, 550, 550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 1750, 500, 600, 450, 1750, 500, 1700, 500, 1750, 450, 1750, 500, 600, 500, 1700, 500, 600, 500, 600, 500, 1700, 500, 1750, 450, 1750, 500, 600, 500, 600, 450, 650, 450, 1750, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1700, 500, 1750, 500)
    private val menu = intArrayOf(8800, 4550, 500, 600, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 600, 500, 1650, 550, 1700, 500, 1700, 500, 1700, 450, 650, 450, 1700, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 600, 500, 550, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 600, 450, 1700, 550, 1650, 500, 1700, 500, 1700, 500)
    private val menuOk = intArrayOf(8850, 4500, 500, 600, 550, 550, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 500, 1650, 500, 600, 550, 1650, 500, 600, 500, 1700, 450, 1700, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 650, 450, 600, 500, 600, 500, 1700, 500, 1700, 500, 1700, 500, 1650, 500)
    private val menuRight = intArrayOf(8800, 4550, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 600, 500, 1700, 550, 1650, 500, 1700, 500, 1700, 450, 650, 450, 1700, 550, 1650, 500, 600, 500, 600, 500, 1700, 450, 650, 450, 650, 450, 600, 500, 600, 500, 600, 500, 1700, 500, 1700, 500, 600, 450, 1700, 500, 1700, 550, 1650, 500, 1700, 500)
    private val menuLeft = intArrayOf(8800, 4500, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1650, 500, 600, 500, 1700, 500, 1700, 500, 1700, 500, 1700, 450, 600, 500, 1700, 500, 1700, 500, 600, 500, 1700, 500, 1650, 550, 550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 450, 650, 450, 1700, 500, 1700, 500, 1700, 500, 1700, 500)
    private val menuUp = intArrayOf(8850, 4500, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 550, 1650, 500, 600, 500, 1700, 500, 1650, 500, 1700, 500, 1700, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 600, 500, 1700, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 1700, 500)
    private val menuDown = intArrayOf(8850, 4500, 500, 600, 500, 600, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1750, 500, 1700, 500, 1700, 500, 600, 500, 1750, 450, 1750, 500, 1700, 500, 1750, 450, 1750, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 550, 1700, 450, 1750, 500, 1700, 500)
    private val mute = intArrayOf(8850, 4500, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1650, 500, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 450, 600, 500, 600, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1650, 500, 1700, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 1700, 500, 1700, 500)
    private val buttonAV = intArrayOf(8850, 4500, 550, 550, 550, 550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 450, 1700, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1700, 450, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 600, 450, 650, 450, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 450)
    private val index = intArrayOf(8850, 4500, 550, 550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 450, 1700, 550, 550, 500, 1700, 500, 1700, 500, 1700, 450, 650, 450, 1700, 550, 1650, 500, 600, 500, 1700, 500, 600, 500, 600, 450, 650, 450, 1700, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 450)
    private val channelList = intArrayOf(8850, 4500, 550, 550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 1700, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 1700, 500, 600, 500, 1700, 500, 600, 500, 1700, 450, 1700, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 600, 500, 600, 500, 600, 500, 1700, 500, 1700, 500, 1700, 500, 1650, 500)
    /**
     * The digit arrays use the same form as the other keys and are each sent whole. Typing 12
     * therefore produces two separate transmissions, ch1 then ch2.
     */
    private val ch1 = intArrayOf(8850, 4500, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1650, 500, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 450, 1700, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 600, 450, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 600, 450, 1700, 500, 1700, 500, 1700, 500)
    private val ch2 = intArrayOf(8800, 4550, 500, 550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 600, 500, 1700, 500, 1700, 500, 1700, 500, 1700, 450, 650, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 600, 450, 1700, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 600, 500, 1650, 500, 600, 500, 1700, 500, 1700, 500, 1700, 500)
    private val ch3 = intArrayOf(8850, 4500, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 450, 1700, 500, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 450, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 450, 1700, 500, 1700, 500, 1700, 500)
    private val ch4 = intArrayOf(8800, 4550, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1750, 450, 1400, 850, 1700, 500, 600, 500, 1700, 500, 1750, 500, 600, 500, 600, 450, 1750, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1700, 550, 550, 500, 600, 500, 1700, 500, 1750, 500, 1700, 500)
    private val ch5 = intArrayOf(8850, 4500, 500, 600, 500, 600, 500, 600, 500, 600, 450, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 450, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 500, 600, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 600, 500, 600, 450, 650, 450, 1700, 500, 600, 500, 1700, 500, 600, 500, 600, 500, 1700, 450, 1700, 500, 1700, 500)
    private val ch6 = intArrayOf(8800, 4450, 600, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 650, 450, 1700, 500, 1700, 500, 1700, 500, 1700, 500, 600, 450, 1700, 550, 1650, 500, 1700, 500, 600, 500, 1700, 500, 1650, 500, 600, 550, 550, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 450, 650, 450, 1700, 500, 1700, 500, 1700, 500)
    private val ch7 = intArrayOf(8800, 4550, 500, 600, 500, 600, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1750, 500, 1700, 500, 1700, 550, 550, 500, 1750, 450, 1750, 500, 600, 500, 1700, 500, 1700, 500, 1750, 500, 600, 450, 650, 450, 600, 500, 600, 500, 1750, 500, 600, 500, 550, 500, 600, 500, 1750, 450, 1750, 500, 1700, 500)
    private val ch8 = intArrayOf(8850, 4500, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1650, 500, 1700, 500, 1700, 500, 600, 500, 1700, 500, 600, 450, 1700, 550, 1650, 500, 1700, 500, 1700, 500, 600, 500, 600, 450, 600, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 1700, 550, 1650, 500)
    private val ch9 = intArrayOf(8850, 4500, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1700, 550, 550, 500, 1700, 500, 1700, 500, 1700, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 450, 1700, 500, 1700, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 1700, 500, 1700, 500, 1700, 450)
    private val ch0 = intArrayOf(8900, 4500, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1650, 500, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 450, 1700, 550, 550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 600, 500, 600, 500, 1700, 500, 1700, 500, 1700, 500, 1700, 450, 1700, 500, 600, 500, 1700, 500)
    /**
     * The colour-key arrays follow the same form. Their declaration order here differs from the
     * order of the handlers, which has no effect because each handler refers to its array by name.
     */
    private val red = intArrayOf(8850, 4500, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 450, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 450, 600, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 650, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1600, 550, 1700, 500, 600, 500, 1700, 500)
    private val green = intArrayOf(8850, 4500, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 450, 1700, 500, 1700, 500, 1700, 500, 600, 500, 1700, 450, 650, 450, 1700, 500, 1700, 500, 1700, 500, 600, 500, 600, 500, 1700, 450, 600, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1650, 500, 600, 500, 1700, 500)
    private val blue = intArrayOf(8800, 4550, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500, 1700, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 1700, 500, 600, 500, 1700, 500, 1700, 450, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 600, 450, 650, 450, 1700, 500, 1700, 500, 1700, 500, 1700, 500, 600, 450, 1700, 500)
    private val yellow = intArrayOf(8850, 4500, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1700, 500, 600, 550, 1650, 500, 1700, 500, 1700, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 500, 600, 450, 600, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 450, 1700, 500, 600, 500, 1700, 500, 1700, 500, 1700, 450)
}
