/*
 * Shows a TV remote layout and sends an infrared code for each button press. Each code is a field
 * holding comma-separated hex words. A click handler converts its code with
 * RemoteCommands.hexToDecimal and passes the result, the text after its first comma, and this
 * fragment to RemoteCommandSender.transmitHisense4. onCreateView must run first: it sets the
 * binding every handler reads and the settings store that transmit reads. transmit and
 * getTransmission turn a decimal comma list into durations and send it through the platform IR
 * service, or through ConsumerIrManagerCompat on HTC devices.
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

import app.clicks.RemoteCommandSender

class Hisense4 : Fragment(){
    /**
     * Each code field is read only by its own click handler and never reassigned here, so editing
     * one string changes what a single button sends.
     */
    private  var buttonAV="0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0623,0156,0055,0015,0E47"
    /**
     * Set only in onCreateView; reading it earlier, for example by calling listenersChannel before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Loaded once from getproductBought when the view is created and not refreshed afterwards.
     */
    private var paid: Boolean?=null
    /**
     * Stays null until onCreateView runs; transmit dereferences it with !!.
     */
    private var appDB: app_dbShared?=null
    private var powerOn="0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var volumeUp="0000,006D,0000,000C,001F,001F,001F,001F,003F,001F,001F,001F,001F,001F,001F,001F,001F,001F,001F,003F,003F,001F,001F,001F,001F,001F,001F,0CB6"
    private var volumeDown="0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelUp="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var menu="0000,006D,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0CC8"
    private var menuOk="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0CA8"
    private var menuRight="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0020,0020,0CA8"
    private var menuLeft="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var menuUp="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var menuDown="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var mute="0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"

    private var index="0000,006D,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0040,0020,0CA8"
    private var channelList="0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0CC8"
    private var ch1="0000,006D,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2="0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3="0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"

    private var ch4="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"

    private var ch5="0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"

    private var ch6="0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"

    private var ch7="0000,006D,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"

    private var ch8="0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"

    private var ch9="0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"

    private var ch0="0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var red="0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var green="0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0040,0CC8"
    private var blue="0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0020,0020,0CC8"
    private var yellow="0000,006D,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0CC8"

    /**
     * mutedd and isPower flip on every press of mute and power. Both branches of each handler send
     * the same code, so the flags change nothing that is transmitted. Nothing reads state back
     * from the TV, so they can differ from its real state.
     */
    private var mutedd = false
    private var fingerDown = true
    private var isPower = true

    /**
     * A new lookup is done on every call; transmit calls this inside its try block, so the cast
     * failure described below is caught and printed there.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // Because of the non-null cast, a device without that service throws here rather than
        // returning null.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }
    /**
     * A new compat instance is created and started on every call, so each HTC transmission makes
     * its own. A null from createInstance is returned unchanged, and transmit then skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        if (compat != null) compat.start()
        return compat
    }


    // Converts pronto pulse counts into microsecond durations for the given carrier frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates: at 38000 Hz, 1000000 / 38000 gives 26 rather than about
        // 26.3. A frequency of 0 throws ArithmeticException before any parsing.
        val patternConstant: Int = 1000000 / frequency
        // Splitting keeps empty pieces between commas, so "10,,20" yields three entries and the
        // output array has the same length as the token count.
        val patternStringArray: Array<String> =
            transmission.split(",").toTypedArray()
        val patternIntArray = IntArray(patternStringArray.size)
        for (i in patternStringArray.indices) {
            // An empty token is skipped and its slot keeps the IntArray default of 0.
            if (patternStringArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ",patternStringArray[i]," ",
                    "countArrayasd")
                // Tokens are parsed as decimal, so the input must already be converted from hex; a
                // hex token such as "006D" would throw NumberFormatException. Example at 38000 Hz:
                // "16" becomes 16 * 26 = 416.
                patternIntArray[i] = patternStringArray[i].toInt() * patternConstant
            }
        }
        return patternIntArray
    }
    /**
     * Wires the ten digit keys of the included dialpad layout; each follows the same
     * convert-then-send pattern as the other buttons, differing only in which ch field it reads.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener {
            // Inside these lambdas, this refers to the enclosing fragment, which is what
            // transmitHisense4 receives.
            var dec=RemoteCommands.hexToDecimal(ch1,"needed")
            // The fourth argument is everything after the first comma of the converted string, so
            // the first value is dropped from that copy while the full string is passed as the
            // first argument.
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn2.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(ch2,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn3.setOnClickListener {

            var dec=RemoteCommands.hexToDecimal(ch3,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn4.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(ch4,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn5.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(ch5,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn6.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(ch6,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn7.setOnClickListener {

            var dec=RemoteCommands.hexToDecimal(ch7,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn8.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(ch8,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn9.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(ch9,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.dialpad.btn0.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(ch0,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching to container; the fragment manager attaches the
        // returned root.
        view= ActivityMainRemoteBinding.inflate(inflater,container,false)
        // Built from the hosting activity; paid and the vibration flag in transmit both come from
        // this store.
        appDB= app_dbShared(activity)
        paid= appDB?.getproductBought()
        // Because isPower starts true, the first press takes the else branch and sets it to false;
        // every press still sends powerOn.
        view.power.setOnClickListener {
            if(!isPower){
                var dec=RemoteCommands.hexToDecimal(powerOn,"needed")
                RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
                isPower=true
            }else{
                isPower=false
                var dec=RemoteCommands.hexToDecimal(powerOn,"needed")
                RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))

            }

        }
        // Opens MainActivity with a new Intent on every press, on top of the current screen.
        view.home.setOnClickListener {
            val intent=Intent(context, MainActivity::class.java)
            startActivity(intent)
        }
        // The apps button gets an empty listener, so a tap does nothing.
        view.apps.setOnClickListener { }

        // Swaps which panel is shown: a visible dialpad gives way to the menus, and visible menus
        // give way to the dialpad. If neither reports VISIBLE, nothing changes.
        view.dialpada.setOnClickListener {
            var dialpadVisibility=RemoteCommands.getDialpadVisibility(view.dialpad,"view.dialpad.root")
            if (dialpadVisibility==View.VISIBLE){
                view.dialpad.root.visibility=View.GONE
                view.menus.root.visibility=View.VISIBLE

            }else{
                var menuVisibility=RemoteCommands.getMenuVisibility(view.menus,"view.menus.root")
                if (menuVisibility==View.VISIBLE) {
                    view.menus.root.visibility = View.GONE
                    view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
        view.channelUp.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(channelUp,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.channelDown.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(channelDown,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.volumeUp.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(volumeUp,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.volumeDown.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(volumeDown,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        // The arrow and OK buttons below live in the included menus layout, so they respond only
        // while that panel is shown.
        view.MenuOpen.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(menu,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.menus.menuLeft.setOnClickListener {
            var detCmd= RemoteCommands.hexToDecimal(menuLeft,"needed")
           RemoteCommandSender.transmitHisense4(detCmd, ',',this, detCmd.substringAfter(','))
        }
        view.menus.menuRight.setOnClickListener {
            var detCmd= RemoteCommands.hexToDecimal(menuRight,"needed")
            RemoteCommandSender.transmitHisense4(detCmd, ',',this, detCmd.substringAfter(','))
        }
        view.menus.menuUp.setOnClickListener {
            var detCmd= RemoteCommands.hexToDecimal(menuUp,"needed")
            RemoteCommandSender.transmitHisense4(detCmd, ',',this, detCmd.substringAfter(','))
        }
        view.menus.menuDown.setOnClickListener {
            var detCmd= RemoteCommands.hexToDecimal(menuDown,"needed")
            RemoteCommandSender.transmitHisense4(detCmd, ',',this, detCmd.substringAfter(','))
        }
        view.menus.menuOk.setOnClickListener {
            var detCmd= RemoteCommands.hexToDecimal(menuOk,"needed")
            RemoteCommandSender.transmitHisense4(detCmd, ',',this, detCmd.substringAfter(','))
        }
        // Like power, both branches send the same mute code; only mutedd alternates, starting
        // false.
        view.muteBtn.setOnClickListener {
            if(!mutedd){
                var dec=RemoteCommands.hexToDecimal(mute,"needed")
                RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
                mutedd=true
            }else{
                mutedd=false
                var dec=RemoteCommands.hexToDecimal(mute,"needed")
                RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))

            }
        }
        view.buttonAv.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(buttonAV,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.channelList.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(channelList,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }

        view.greenBtn.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(green,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.redBtn.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(red,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.yellowBtn.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(yellow,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }
        view.blueBtn.setOnClickListener {
            var dec=RemoteCommands.hexToDecimal(blue,"needed")
            RemoteCommandSender.transmitHisense4(dec, ',',this, dec.substringAfter(','))
        }

        // This call comes after the binding is assigned, which the dialpad handlers need.
        listenersChannel()
        return view.root
    }
    /**
     * Sends one code at the given carrier frequency. getTransmission turns the decimal comma list
     * into microsecond durations, and the send goes to the HTC compat layer or the platform IR
     * service depending on the device maker.
     */
    fun transmit(code: String, frequency: Int) {
        // This line runs outside the try block, so a null appDB or a null vibration flag throws a
        // NullPointerException to the caller instead of being caught.
        val boolVibration = appDB?.is_Vibrating!!
        try {
            // The maker check ignores case, so "htc" and "HTC" both take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                var consumerIrManagerCompat =
                    getConsumerIrManagerCompat(this.activity)
                if (consumerIrManagerCompat != null) consumerIrManagerCompat.transmit(
                    frequency,
                    this.getTransmission(code, frequency)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs that as well.
                val activity = requireActivity()
                var consumerIRService =
                    getConsumerIRService(activity)
                if (consumerIRService != null) {
                    consumerIRService.transmit(
                        frequency,
                        this.getTransmission(code, frequency)
                    )
                }
            }
        } catch (e: Exception) {
            // Every failure is only printed here; the caller gets no signal that nothing was sent.
            e.printStackTrace()
        }
    }
}
