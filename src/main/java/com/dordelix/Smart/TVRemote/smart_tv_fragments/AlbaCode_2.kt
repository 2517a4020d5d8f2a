/*
 * Runs one TV remote screen, wiring each button of an inflated layout binding to one of the fixed
 * comma-separated hex code strings held in fields. For each tap, the code string is converted by
 * RemoteCommands.hexToDecimal, and the converted string, its tail after the first comma and this
 * fragment go to RemoteSender.sendToAlbaCode2. onCreateView must run first, because it sets the
 * binding and the appDB store, attaches the panel listeners, and ends by wiring the dialpad
 * through listenersChannel. transmit and getTransmission turn a decimal code string into
 * microsecond pulses and send it through either the HTC compat manager or the platform
 * ConsumerIrManager.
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
import app.clicklisteners.RemoteSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class AlbaCode_2 : Fragment() {
    /**
     * Flipped on every power tap and never read to pick a code; starting at true means the first
     * tap takes the else branch and sets it to false.
     */
    private var isPower = true
    private var appDB: app_dbShared? = null
    /**
     * Holds the value read from appDB.getproductBought() in onCreateView, and stays null until
     * then.
     */
    private var paid: Boolean? = null
    /**
     * Each code is a list of four-digit hex fields, and listeners never send one as it stands; it
     * always goes through RemoteCommands.hexToDecimal with the "needed" argument first.
     */
    private var powerOn = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private var volumeUp = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var volumeDown = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelUp = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var menu = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var menuOk = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0020,0CA8"
    private var menuRight = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0040,0CC8"
    private var menuLeft = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0040,0020,0CA8"
    private var menuUp = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0020,0020,0CC8"
    private var menuDown = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0020,0020,0020,0CA8"
    private var mute = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var buttonAV = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"
    private var index = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0040,0CC8"
    private var channelList = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var ch1 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private var ch9 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private var ch0 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var red = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var green = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0040,0CC8"
    private var blue = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0020,0020,0CC8"
    private var yellow = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0040,0CC8"
    private var fingerDown = true
    /**
     * Mute counterpart of isPower: flipped on every mute tap, starting at false, while the same
     * mute code is sent either way.
     */
    private var mutedd: Boolean = false
   /**
    * Assigned in onCreateView; any listener setup or access before that throws
    * UninitializedPropertyAccessException because the property is lateinit.
    */
   lateinit var view:ActivityMainRemoteBinding
    /**
     * If getSystemService returns null, the non-null cast throws, and the try block in transmit
     * catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val consumerIr: Any? =context.getSystemService(Context.CONSUMER_IR_SERVICE)
        return consumerIr as ConsumerIrManager
    }
    /**
     * Creates and starts a new compat manager on every call; a null from createInstance is
     * returned as is, so transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }
    /**
     * Multiplies each field by the carrier period in whole microseconds, for example freq 38000
     * gives 1000000 / 38000 = 26, so a field "32" becomes 832. Empty fields, such as one left by a
     * trailing comma, stay 0 in the array. A freq of 0 throws ArithmeticException, and a field
     * that is not a decimal integer throws NumberFormatException, because toInt parses base 10.
     */
    fun getTransmission(transmission: String,freq:Int): IntArray {
        val freqMicro = 1000000 / freq
        val countArray = transmission.split(",").toTypedArray()
        val pattern = IntArray(countArray.size)
        for (i in pattern.indices) {
            if (countArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ",
                    countArray[i]," ","countArrayasd" )
                pattern[i] = countArray[i].toInt() * freqMicro
            }
        }
        return pattern
    }
    fun transmit(code: String,freq:Int) {
        // This read sits before the try, so if appDB is still null because onCreateView has not
        // run, the !! throws NullPointerException out of transmit instead of being caught.
        val isViberate = appDB?.is_Vibrating!!
        try {
            // HTC devices go through ConsumerIrManagerCompat with a possibly null activity; every
            // other device uses the platform service obtained from requireActivity(), which throws
            // IllegalStateException when the fragment is detached.
            if (Build.MANUFACTURER.contains("HTC")) {
                val irManager = getConsumerIrManagerCompat(activity)
                irManager?.transmit(freq, getTransmission(code,freq))
            } else {
                val irManager = getConsumerIRService(requireActivity())
                irManager.transmit(freq, getTransmission(code,freq))
            }
        } catch (e: Exception) {
            // Any failure in building or sending the pattern is only printed, so the caller gets
            // no result and the screen shows nothing.
            e.printStackTrace()
        }
    }

    /**
     * Wires the ten digit buttons, each one to the ch field with the same digit; it reads the
     * lateinit binding, so it must run after view is assigned, as onCreateView does at its end.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            // For a converted string such as "a,b,c" the tail passed last is "b,c"; if the string
            // holds no comma, substringAfter returns the whole string unchanged.
            val decString: String = RemoteCommands.hexToDecimal(
                ch1, "needed"
            )
            // The pattern after the first field of the converted string is passed on separately.
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn2.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch2, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn3.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch3, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn4.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch4, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn5.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch5, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn6.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch6, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn7.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch7, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn8.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch8, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn9.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch9, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

        view.dialpad.btn0.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                ch0, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         // attachToParent is false because the framework attaches the returned root to the
         // container itself.
         view = ActivityMainRemoteBinding.inflate(inflater,container,false)

        // appDB is created here, before any listener can fire, which transmit relies on when it
        // reads the vibration setting.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Both branches send the identical powerOn code, so the flag records taps, not the set's
        // real state; the only difference is whether the flag changes before or after the send.
        view.power.setOnClickListener {
            if (!isPower) {
                val decString: String = RemoteCommands.hexToDecimal(
                    powerOn, "needed"
                )
                RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
                isPower = true
            } else {
                isPower = false
                val decString: String = RemoteCommands.hexToDecimal(
                    powerOn, "needed")
                RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
            }
        }
        // Starts MainActivity with a plain Intent built from the fragment's context.
        view.home.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
        }

        // the apps button has no action on this remote
        view.apps.setOnClickListener { }

        // Switches between dialpad and menu panels. If neither panel is VISIBLE, both stay as they
        // are.
        view.dialpada.setOnClickListener {
            // The name strings passed here go to RemoteCommands along with the bound panels.
            val dialpadVisibility: Int = RemoteCommands.getDialpadVisibility(
                view.dialpad, "view.dialpad.root"
            )
            if (dialpadVisibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Channel and volume buttons follow the single-code pattern: convert the field, then hand
        // the full string and its tail after the first comma to RemoteSender.
        view.channelUp.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                channelUp, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.channelDown.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                channelDown, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.volumeUp.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                volumeUp, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.volumeDown.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                volumeDown, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        // Sends the menu code only; switching the on-screen panels is handled by the dialpada
        // listener, not by this button.
        view.MenuOpen.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                menu, "needed")
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        // These four arrows and OK sit in the menus panel, so they can only be tapped while the
        // dialpada toggle has that panel visible.
        view.menus.menuLeft.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                menuLeft, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.menus.menuRight.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                menuRight, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.menus.menuUp.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                menuUp, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.menus.menuDown.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                menuDown, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.menus.menuOk.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                menuOk, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        // Like power, the same mute code goes out on every tap, and mutedd only alternates between
        // true and false.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val decString: String = RemoteCommands.hexToDecimal(
                    mute, "needed"
                )
                RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
                mutedd = true
            } else {
                mutedd = false
                val decString: String = RemoteCommands.hexToDecimal(
                    mute, "needed")
                RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
            }
        }
        // Sends the AV code as a single press, with no state kept.
        view.buttonAv.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                buttonAV, "needed")
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        // Sends the channel list code as a single press, with no state kept.
        view.channelList.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                channelList, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        // The four color buttons each map to the field with the same color name and keep no state
        // between taps.
        view.greenBtn.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                green, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
       view.redBtn.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                red, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.yellowBtn.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                yellow, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        view.blueBtn.setOnClickListener {
            val decString: String = RemoteCommands.hexToDecimal(
                blue, "needed"
            )
            RemoteSender.sendToAlbaCode2(decString,',',this,decString.substringAfter(','))
        }
        // Called last, after the binding and appDB are set, so the digit listeners see the same
        // initialized state as the ones above.
        listenersChannel()
        // Returns the binding root, which the framework uses as the fragment's view.
        return view.root
    }
}
