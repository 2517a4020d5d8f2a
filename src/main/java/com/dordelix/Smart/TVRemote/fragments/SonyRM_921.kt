/*
 * Shows a TV remote screen and sends an infrared command for each button press. onCreateView
 * inflates the layout binding, reads settings from app_dbShared and binds every button to a
 * private function in the companion object. That function receives the fragment as a parameter and
 * reads its private code strings. Each such function runs one code string through
 * RemoteCommands.hexToDecimal and hands it, with the fragment, to RemoteSender.sendToSonyRM921.
 * The class also offers transmit and getTransmission, which turn a comma-separated count string
 * into an IntArray and send it through either an HTC wrapper or the platform ConsumerIrManager.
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
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.clicklisteners.RemoteSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class SonyRM_921 : Fragment() {
    /**
     * Binding assigned in onCreateView. Because it is lateinit, any read before that assignment
     * throws UninitializedPropertyAccessException, including reads from listenersChannel or from
     * the companion handlers. Each onCreateView call replaces it with a new binding.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the current activity. transmit dereferences it with !!, so
     * calling transmit while this is still null throws NullPointerException.
     */
    private var appDB: app_dbShared? = null
    /**
     * Mute state kept only inside this fragment instance. It starts false and only toggleMute
     * flips it. Nothing reads it back from the television, so it records presses made here rather
     * than the set's actual state.
     */
    private var mutedd = false
    /**
     * Holds the value returned by getproductBought, read once in onCreateView. It is not refreshed
     * while the fragment stays alive.
     */
    private var paid: Boolean? = null
    /**
     * Each of these comma-separated strings is the raw input that one companion send function
     * passes to RemoteCommands.hexToDecimal. Nothing in this file changes them after construction.
     * togglePower sends this one on every press, whichever way its flag currently points.
     */
    private var powerOn =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018," +
                "0018,0018,0031,0017,0018,0018,0018,0017,0019,0017,0019,0406"
    /**
     * Sent by toggleMute on both kinds of press, muting and unmuting alike.
     */
    private var mute =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018," +
                "0018,0018,0031,0017,0018,0018,0018,0018,0018,0017,0019,041e"
    private var buttonAV =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017," +
                "0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03fc"
    private var ch1 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018," +
                "0018,0018,0018,0030,0018,0018,0017,0019,0017,0019,0017,0018,044f"
    private var ch2 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018," +
                "0018,0018,0018,0030,0018,0018,0017,0019,0017,0019,0017,0019,0436"
    private var ch3 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018," +
                "0018,0018,0018,0031,0017,0019,0017,0018,0018,0018,0017,0019,0436"
    private var ch4 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018," +
                "0018,0018,0018,0030,0017,0019,0017,0019,0017,0018,0018,0018,041f"
    private var ch5 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018," +
                "0018,0018,0018,0030,0018,0018,0017,0019,0017,0019,0017,0018,0437"
    private var ch6 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018," +
                "0018,0018,0018,0031,0017,0019,0017,0018,0018,0018,0017,0019,041e"
    private var ch7 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018," +
                "0018,0018,0018,0031,0017,0018,0018,0018,0018,0018,0017,0019,041e"
    private var ch8 =
        "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018," +
                "0018,0018,0018,0031,0017,0018,0018,0018,0017,0019,0017,0019,0406"
    private var ch9 =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018," +
                "0018,0018,0018,0030,0017,0019,0017,0018,0018,0018,0018,0018,0436"
    private var ch0 =
        "0000,0067,0000,000d,005f,0019,002f,0019,0017,0019,0017,0019,002f,0019,0017,0019,0017," +
                "0019,0017,001a,002f,0019,0017,0019,0017,0019,0017,0019,0017,041d"
    private var index =
        "0000,0067,0000,0010,0060,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030," +
                "0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,02b7"
    private var channelList =
        "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018," +
                "0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"
    private var volumeUp =
        "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018," +
                "0018,0018,0018,0031,0017,0018,0018,0018,0018,0018,0017,0019,041e"
    private var volumeDown =
        "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018," +
                "0018,0018,0018,0031,0017,0018,0018,0018,0018,0018,0017,0019,0406"
    private var channelUp =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018," +
                "0018,0018,0018,0030,0017,0019,0017,0018,0018,0018,0018,0018,0436"
    private var channelDown =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018," +
                "0018,0018,0018,0030,0018,0018,0017,0019,0017,0019,0017,0018,041f"
    private var menu =
        "0000,0067,0000,000d,0061,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031," +
                "0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,041e"
    private var menuOk =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030," +
                "0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03ef"
    private var menuLeft =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030," +
                "0018,0030,0018,0030,0017,0019,0017,0019,0017,0018,0018,0018,03d7"
    private var menuRight =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,002f," +
                "0018,0030,0018,0030,0018,0018,0018,0018,0017,0019,0017,0019,03ee"
    private var menuUp =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,002f," +
                "0018,0030,0018,0030,0018,0018,0018,0018,0017,0019,0017,0019,03ee"
    private var menuDown =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030," +
                "0018,0030,0018,0030,0017,0019,0017,0019,0017,0018,0018,0018,03d7"
    private var red =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030," +
                "0018,0030,0018,0030,0017,0019,0017,0019,0017,0018,0018,0018,03d7"
    private var green =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030," +
                "0018,0030,0018,0030,0017,0019,0017,0019,0017,0018,0018,0018,03d7"
    private var blue =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030," +
                "0018,0030,0018,0030,0017,0019,0017,0019,0017,0018,0018,0018,03d7"
    private var yellow =
        "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,002f," +
                "0018,0030,0018,0030,0018,0018,0018,0018,0017,0019,0017,0019,03ee"
    private var fingerDown = true
    /**
     * Starts true, so the first power press takes the second branch of togglePower and clears it.
     * Every later press flips it again.
     */
    private var isPower = true

    /**
     * Looks up the platform infrared service under the "consumer_ir" name through
     * RemoteCommands.getSystemServiceChecked, then casts it with as. If the lookup yields null or
     * another type, the cast throws. transmit catches that exception along with any others.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val systemService = RemoteCommands.getSystemServiceChecked(context, "context", "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager",
        )
        return systemService as ConsumerIrManager
    }

    /**
     * Builds a new HTC wrapper on every call and starts it before returning it. If createInstance
     * gives null, start is skipped and null is returned, and then transmit's safe call sends
     * nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val createInstance = ConsumerIrManagerCompat.createInstance(context)
        createInstance?.start()
        return createInstance
    }

    // Turns the comma-separated cycle counts into pulse lengths for the given carrier frequency
    fun getTransmission(transmission: String, countArray: Int): IntArray {
        // Integer division gives the microseconds in one carrier cycle, truncated. Example:
        // countArray 38000 gives 1000000 / 38000 = 26, so a field of 10 becomes 260. A countArray
        // of 0 throws ArithmeticException. Any value above 1000000 gives 0, which zeroes every
        // pulse.
        val i = 1000000 / countArray
        // split keeps empty fields, so "10,,20," yields four entries. The output array gets one
        // slot per entry, empty ones included.
        val countArrayasd = transmission.split(",")
        val intArray = IntArray(countArrayasd.size)
        var i2 = 0
        for (pulse in countArrayasd) {
            // An empty field leaves its slot at 0 but still advances i2, so each output position
            // matches its input position. toInt parses base 10, so a field with any non-digit
            // character, spaces included, throws NumberFormatException to the caller.
            if (pulse != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", pulse, " ", "countArrayasd")
                intArray[i2] = pulse.toInt() * i
            }
            i2 += 1
        }
        return intArray
    }

    /**
     * Binds the ten digit buttons inside the dialpad include, one send function per digit. It
     * reads view, so onCreateView calls it only after the binding has been inflated.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendCh1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendCh2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendCh3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendCh4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendCh5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendCh6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendCh7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendCh8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendCh9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendCh0(this, it) }
    }

    //##########################################ON CREATE VIEW####################################################################
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // This assignment must come first, because every listener registered below and every
        // companion handler reads this binding.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Receives activity as it is at this moment, which can be null if the fragment is not
        // attached.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Each lambda passes this fragment to a companion function. A companion object may access
        // its class's private members, so those functions can read the code strings and flip the
        // flags directly.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps button gets a listener that does nothing, so presses on it are accepted and
        // have no effect.
        view.apps.setOnClickListener { doNothing(it) }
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
        view.channelList.setOnClickListener { sendChannelList(this, it) }
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }
        listenersChannel()

        // The binding root is returned as the fragment's view. Its listeners were all set above,
        // before the view is shown.
        val root: RelativeLayout = view.root
        return root
    }


    //#################################################TRANSMIT############################################


    fun transmit(code: String, countArray: Int) {
        // Evaluated before the try block. A null appDB, or a null stored value, therefore throws
        // NullPointerException to the caller instead of being caught below.
        val isVibrating: Boolean =  appDB?.getIs_Vibrating()!!
        try {
            // HTC devices go through the compat wrapper, and all other devices use the platform
            // service. Both paths pass the same carrier frequency and the same pulse array that
            // getTransmission builds from the code string.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(activity)?.transmit(countArray,getTransmission(code, countArray))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. That
                // exception, a failed cast in getConsumerIRService, or a parse error in
                // getTransmission is caught below.
                getConsumerIRService(requireActivity())?.transmit(countArray,getTransmission(code, countArray))
            }
        } catch (e2: Exception) {
            // Failures are only printed. The caller gets no signal, and in that case nothing is
            // sent.
            e2.printStackTrace()
        }
    }
//#########################################COMPANION #####################################
    companion object {

        /**
         * Target of the apps button. It returns at once and ignores its argument.
         */
        private fun doNothing(view: View) {
            return
        }
        /**
         * Starts MainActivity with a new Intent on each press. This fragment is not removed here.
         */
        private fun openMainActivity(mainFrag: SonyRM_921, view: View) {
            mainFrag.startActivity(Intent(
                mainFrag.context, MainActivity::class.java
            ))
        }
        /**
         * Every send function follows this pattern. It converts the stored string with
         * hexToDecimal, then passes the result, the ',' separator, the fragment and the text after
         * the first comma to sendToSonyRM921. substringAfter returns the whole string when there
         * is no comma: "a,b,c" gives "b,c", while "abc" gives "abc".
         */
        private fun sendMenuLeft(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.menuLeft, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendMenuRight(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.menuRight, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        /**
         * Bound to the MenuOpen button, not to the menus pad. The pad's buttons use the four
         * direction functions and sendMenuOk.
         */
        private fun sendMenu(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.menu, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendMenuUp(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.menuUp, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendMenuDown(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.menuDown, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendMenuOk(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.menuOk, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        /**
         * The four color functions are bound in onCreateView to redBtn, greenBtn, yellowBtn and
         * blueBtn. Each sends its own field through the shared pattern.
         */
        private fun sendRed(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.red, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendGreen(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.green, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendBlue(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.blue, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendYellow(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.yellow, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        /**
         * Bound to the channelList button. It keeps no state, so every press sends the same
         * converted string.
         */
        private fun sendChannelList(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.channelList, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun toggleDialpad(mainFrag: SonyRM_921, view: View) {
            // A visible dialpad is swapped for the menu pad.
            // Otherwise the swap back happens only when the menu pad is visible, so if neither is
            // visible nothing changes.
            when (RemoteCommands.getDialpadVisibility(mainFrag.view.dialpad, "view.dialpad.root")) {
                View.VISIBLE -> {
                    mainFrag.view.dialpad.root.setVisibility(View.GONE)
                    mainFrag.view.menus.root.setVisibility(View.VISIBLE)
                }
                else -> when (RemoteCommands.getMenuVisibility(mainFrag.view.menus, "view.menus.root")) {
                    View.VISIBLE -> {
                        mainFrag.view.menus.root.setVisibility(View.GONE)
                        mainFrag.view.dialpad.root.setVisibility(View.VISIBLE)
                    }
                }
            }
        }

        /**
         * Both branches send the same mute string, and only the order around the flag differs.
         * When unmuted, it sends first and then sets mutedd. When muted, it clears mutedd first
         * and then sends. An exception from the send therefore leaves the flag unchanged in the
         * first case but already cleared in the second.
         */
        private fun toggleMute(mainFrag: SonyRM_921, view: View) {
            if (!mainFrag.mutedd) {
                val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.mute, "needed")
                RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
                mainFrag.mutedd = true
                return
            }
            mainFrag.mutedd = false
            val hexToDecimal: String = RemoteCommands.hexToDecimal(mainFrag.mute, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        /**
         * Same shape as toggleMute, using powerOn. Both branches send the same code. isPower
         * alternates with each press, starting from true, and in the first branch it is set only
         * after the send returns.
         */
        private fun togglePower(mainFrag: SonyRM_921, view: View) {
            if (!mainFrag.isPower) {
                val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.powerOn, "needed")
                RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
                mainFrag.isPower = true
                return
            }
            mainFrag.isPower = false
            val hexToDecimal: String  = RemoteCommands.hexToDecimal(mainFrag.powerOn, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        /**
         * Channel and volume steps keep no state. Repeated presses send the same converted string
         * each time, and bulk stepping relies on the user pressing repeatedly.
         */
        private fun sendChannelUp(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.channelUp, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))

        }

        private fun sendChannelDown(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.channelDown, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendVolumeUp(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.volumeUp, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        /**
         * Bound to the buttonAv view in onCreateView, with the same stateless send pattern.
         */
        private fun sendButtonAV(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.buttonAV, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendVolumeDown(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.volumeDown, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        /**
         * The digit functions are bound from listenersChannel rather than directly in
         * onCreateView. Each one maps a dialpad button to the field of the same digit.
         */
        private fun sendCh1(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch1, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendCh2(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch2, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendCh3(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch3, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendCh4(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch4, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendCh5(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch5, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendCh6(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch6, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendCh7(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch7, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendCh8(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch8, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        private fun sendCh9(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch9, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }

        /**
         * Bound to btn0 and reads ch0. Otherwise it follows the same pattern as the other digits.
         */
        private fun sendCh0(mainFrag: SonyRM_921, view: View) {
            val hexToDecimal : String = RemoteCommands.hexToDecimal(mainFrag.ch0, "needed")
            RemoteSender.sendToSonyRM921(hexToDecimal,',',mainFrag,hexToDecimal.substringAfter(','))
        }
    }
}
