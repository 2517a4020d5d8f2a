/*
 * Fragment that shows a TV remote layout and sends an infrared command for most button presses.
 * Most listeners, set in onCreateView and listenersChannel, take a stored comma-separated hex code
 * string, convert it with RemoteCommands.hexToDecimal, and hand the result with this fragment to
 * IrCodeSender2.sendSonyRMY118Code. The home, apps and dialpada buttons send nothing: they open
 * MainActivity, do nothing, or swap the dialpad and menu panels. Two local flags flip on power and
 * mute presses. getTransmission and transmit give a direct path to the platform ConsumerIrManager,
 * or a compat wrapper on HTC devices, and both need onCreateView to have run first.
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
import app.clicks.IrCodeSender2
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class SonyRM_Y118 : Fragment() {
    /**
     * Holds the inflated layout binding, not the Fragment's root View. It is assigned in
     * onCreateView, and reading it earlier throws UninitializedPropertyAccessException. Methods
     * whose View parameter is also named view shadow it, so they must reach the binding as
     * this.view.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Preference store created in onCreateView from the hosting activity. transmit dereferences it
     * with !! before its try block, so calling transmit while this is still null throws straight
     * to the caller.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    /**
     * Local record of the mute state, never read back from the TV. It starts false, so the first
     * mute press takes the first branch of toggleMute.
     */
    private var mutedd: Boolean = false
    /**
     * Each code below is a comma-separated string of four-digit hex fields that
     * RemoteCommands.hexToDecimal converts before sending. The send methods rely on the commas
     * because they also pass the part after the first comma, so new codes must keep this format.
     */
    private var powerOn: String =
        "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"
    private var mute: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0031,0017,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var buttonAV: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03fc"
    private var ch1: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0444"
    private var ch2: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,042c"
    private var ch3: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,042c"
    private var ch4: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var ch5: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,042c"
    private var ch6: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var ch7: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var ch8: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03fc"
    private var ch9: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,042c"
    private var ch0: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var index: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03cc"
    private var channelList: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0019,0017,0031,0017,0031,0017,0019,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03e4"
    private var volumeUp: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var volumeDown: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03fc"
    private var channelUp: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,042c"
    private var channelDown: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var menu: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var menuOk: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0031,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03fc"
    private var menuLeft: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0031,0017,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03e4"
    private var menuRight: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0031,0017,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03cc"
    private var menuUp: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0031,0017,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03e4"
    private var menuDown: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0031,0017,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03cc"
    private var red: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"
    private var green: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0019,0017,0031,0017,0031,0017,0019,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03e4"
    private var blue: String =
        "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0031,0017,0019,0017,0031,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,03cc"
    private var yellow: String =
        "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0031,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0414"

    /**
     * Starts true, so the first power press runs the else branch of togglePower and sets it false.
     */
    private var isPower: Boolean = true
    private var fingerDown = true

    /**
     * Looks up the platform IR service from the given context, and the cast assumes a
     * ConsumerIrManager comes back.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager =
        context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    /**
     * If createInstance returns null, the safe call skips start and null is returned. Otherwise
     * apply calls start on the instance and returns that same instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? =
        ConsumerIrManagerCompat.createInstance(context)
            ?.apply(ConsumerIrManagerCompat::start)


    /**
     * Turns a comma-separated list of cycle counts into durations by multiplying each count by the
     * carrier period in whole microseconds. For example, frequency 40000 gives period 25, so
     * "10,,20" yields [250, 0, 500]. Frequency 38000 gives period 26, because 1000000 / 38000
     * truncates from 26.3.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division: a frequency of 0 throws ArithmeticException here, and a frequency
        // above 1000000 gives period 0, so every duration becomes 0.
        val period = 1000000 / frequency
        val countArray = transmission.split(",").toTypedArray()
        val transmitInts = IntArray(countArray.size)
        for (i in countArray.indices) {

            // Empty elements, from consecutive or trailing commas, become 0 instead of reaching
            // toInt. Every other element must be a decimal integer, because toInt throws
            // NumberFormatException on hex letters or spaces.
            transmitInts[i] = if (countArray[i] != "") {
                // Logs every non-empty element before it is scaled, so a long pattern produces one
                // debug line per element.
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                countArray[i].toInt() * period
            } else {
                0
            }

        }
        return transmitInts
    }



    /**
     * Sends one pattern at the given carrier frequency. Parsing and transmitting both run inside
     * the try, so a bad element, zero frequency or platform error is printed and swallowed, and
     * the caller never sees a failure.
     */
    fun transmit(code: String, frequency: Int) {
        val vibrate = appDB?.getIs_Vibrating()!!
        try {
            // Devices whose manufacturer string contains HTC go through the compat wrapper. If no
            // wrapper can be created, the safe call skips the send without any message.
            if (Build.MANUFACTURER.contains("HTC")) {
                getConsumerIrManagerCompat(activity).run {
                    this?.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // That call sits inside the try, so the exception is only printed.
                val consumerIrManager = getConsumerIRService(requireActivity())
                if (consumerIrManager != null) {
                    consumerIrManager.transmit(frequency, getTransmission(code, frequency))
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun sendCh1(view: View) {
        // Every send method follows this shape: the stored code goes through hexToDecimal, and its
        // pattern after the first comma is passed as the final argument to sendSonyRMY118Code.
        val ch1value = RemoteCommands.hexToDecimal(ch1, "needed")
         // If the converted value had no comma, substringAfter returns the whole value, so both
         // value arguments would carry the same string.
         IrCodeSender2.sendSonyRMY118Code(ch1value, ',', this, ch1value.substringAfter(','))
    }

    private fun sendCh2(view: View) {
        val ch2value = RemoteCommands.hexToDecimal(ch2, "needed")
         IrCodeSender2.sendSonyRMY118Code(ch2value, ',', this, ch2value.substringAfter(','))
    }

    private fun sendCh3(view: View) {
        val ch3value = RemoteCommands.hexToDecimal(ch3, "needed")
         IrCodeSender2.sendSonyRMY118Code(ch3value, ',', this, ch3value.substringAfter(','))
    }

    private fun sendCh4(view: View) {
        val ch4value = RemoteCommands.hexToDecimal(ch4, "needed")
         IrCodeSender2.sendSonyRMY118Code(ch4value, ',', this, ch4value.substringAfter(','))
    }

    private fun sendCh5(view: View) {
        val ch5value = RemoteCommands.hexToDecimal(ch5, "needed")
         IrCodeSender2.sendSonyRMY118Code(ch5value, ',', this, ch5value.substringAfter(','))
    }

    private fun sendCh6(view: View) {
        val ch6value = RemoteCommands.hexToDecimal(ch6, "needed")
         IrCodeSender2.sendSonyRMY118Code(ch6value, ',', this, ch6value.substringAfter(','))
    }
    private fun sendCh7(view: View) {
        val ch7value = RemoteCommands.hexToDecimal(ch7, "needed")
         IrCodeSender2.sendSonyRMY118Code(ch7value, ',', this, ch7value.substringAfter(','))
    }
    private fun sendCh8(view: View) {
        val ch8value = RemoteCommands.hexToDecimal(ch8, "needed")
        IrCodeSender2.sendSonyRMY118Code(ch8value, ',', this, ch8value.substringAfter(','))
    }
    private fun sendCh9(view: View) {
        val ch9value = RemoteCommands.hexToDecimal(ch9, "needed")
         IrCodeSender2.sendSonyRMY118Code(ch9value, ',', this, ch9value.substringAfter(','))
    }
    private fun sendCh0(view: View) {
        val ch0value = RemoteCommands.hexToDecimal(ch0, "needed")
         IrCodeSender2.sendSonyRMY118Code(ch0value, ',', this, ch0value.substringAfter(','))
    }

    /**
     * Both branches send the same powerOn code, so the TV receives an identical signal on every
     * press. Only isPower alternates, and it does not change what is sent.
     */
    private fun togglePower(view: View) {
        if (!isPower) {
            val sonyratePower = RemoteCommands.hexToDecimal(powerOn, "needed")
             IrCodeSender2.sendSonyRMY118Code(
                sonyratePower, ',', this,
                sonyratePower.substringAfter(',')
            )
            isPower = true
        } else {
            isPower = false
            val sonyratePower = RemoteCommands.hexToDecimal(powerOn, "needed")
             IrCodeSender2.sendSonyRMY118Code(
                sonyratePower, ',', this,
                sonyratePower.substringAfter(',')
            )
        }
    }


    /**
     * Starts MainActivity on top of the current one without finishing it. The Intent uses the
     * fragment's context, which is null when the fragment is detached.
     */
    private fun openMainActivity(view: View) {

        startActivity(Intent(context, MainActivity::class.java))


    }

    private fun sendMenuRight(view: View) {
        val menuRightvalue = RemoteCommands.hexToDecimal(menuRight, "needed")
         IrCodeSender2.sendSonyRMY118Code(menuRightvalue, ',', this, menuRightvalue.substringAfter(','))
    }


    private fun sendMenuUp(view: View) {
        val menuUpvalue = RemoteCommands.hexToDecimal(menuUp, "needed")
         IrCodeSender2.sendSonyRMY118Code(menuUpvalue, ',', this, menuUpvalue.substringAfter(','))
    }

    private fun sendMenuDown(view: View) {
        val menuDownvalue = RemoteCommands.hexToDecimal(menuDown, "needed")
         IrCodeSender2.sendSonyRMY118Code(menuDownvalue, ',', this, menuDownvalue.substringAfter(','))
    }

    private fun sendMenuOk(view: View) {
        val menuOkvaule = RemoteCommands.hexToDecimal(menuOk, "needed")
         IrCodeSender2.sendSonyRMY118Code(menuOkvaule, ',', this, menuOkvaule.substringAfter(','))
    }


    /**
     * Like togglePower, both branches send the single mute code. mutedd only records the
     * alternation: it is set after sending in the first branch and before sending in the second.
     */
    private fun toggleMute(view: View) {

        if (!mutedd) {
            val sonyrateMute = RemoteCommands.hexToDecimal(mute, "needed")
             IrCodeSender2.sendSonyRMY118Code(
                sonyrateMute, ',', this,
                sonyrateMute.substringAfter(',')
            )
            mutedd = true
        } else {
            mutedd = false
            val sonyrateMute = RemoteCommands.hexToDecimal(mute, "needed")
             IrCodeSender2.sendSonyRMY118Code(
                sonyrateMute, ',', this,
                sonyrateMute.substringAfter(',')
            )
        }
    }


    private fun sendButtonAv(view: View) {
        val buttonAVvalue = RemoteCommands.hexToDecimal(buttonAV, "needed")
         IrCodeSender2.sendSonyRMY118Code(buttonAVvalue, ',', this, buttonAVvalue.substringAfter(','))
    }

    private fun sendChannelList(view: View) {
        val channelListValue = RemoteCommands.hexToDecimal(channelList, "needed")
         IrCodeSender2.sendSonyRMY118Code(
            channelListValue, ',', this,
            channelListValue.substringAfter(',')
        )
    }

    private fun sendGreen(view: View) {
        val greenValue = RemoteCommands.hexToDecimal(green, "needed")
         IrCodeSender2.sendSonyRMY118Code(greenValue, ',', this, greenValue.substringAfter(','))
    }

    private fun sendRed(view: View) {
        val redValue = RemoteCommands.hexToDecimal(red, "needed")
         IrCodeSender2.sendSonyRMY118Code(redValue, ',', this, redValue.substringAfter(','))
    }

    private fun sendYellow(view: View) {
        val yellowValue = RemoteCommands.hexToDecimal(yellow, "needed")
         IrCodeSender2.sendSonyRMY118Code(yellowValue, ',', this, yellowValue.substringAfter(','))
    }

    private fun sendBlue(view: View) {
        val blueValue = RemoteCommands.hexToDecimal(blue, "needed")
         IrCodeSender2.sendSonyRMY118Code(blueValue, ',', this, blueValue.substringAfter(','))
    }

    /**
     * Swaps the panels: a visible dialpad is hidden and the menus are shown, and visible menus are
     * hidden and the dialpad is shown. If neither panel is VISIBLE, for example both GONE, nothing
     * changes. The visibility is read once, before any change, and this.view is needed because the
     * parameter shadows the binding.
     */
    private fun toggleDialpadMenu(view: View) {
        var dialpadvisibility = this.view.dialpad.root.visibility
        when (dialpadvisibility) {
            View.VISIBLE -> {
                this.view.dialpad.root.visibility = View.GONE
                this.view.menus.root.visibility = View.VISIBLE
            }
            else -> {
                var menuvisibility = this.view.menus.root.visibility
                if (menuvisibility == View.VISIBLE) {
                    this.view.menus.root.visibility = View.GONE
                    this.view.dialpad.root.visibility = View.VISIBLE
                }
            }

        }
    }


    private fun sendChannelUp(view: View) {
        val channelUpValue = RemoteCommands.hexToDecimal(channelUp, "needed")
         IrCodeSender2.sendSonyRMY118Code(channelUpValue, ',', this, channelUpValue.substringAfter(','))
    }

    private fun sendChannelDown(view: View) {
        val channelDownValue = RemoteCommands.hexToDecimal(channelDown, "needed")
         IrCodeSender2.sendSonyRMY118Code(channelDownValue, ',', this, channelDownValue.substringAfter(','))
    }

    private fun sendVolumeUp(view: View) {
        val volumeUpValue = RemoteCommands.hexToDecimal(volumeUp, "needed")
         IrCodeSender2.sendSonyRMY118Code(volumeUpValue, ',', this, volumeUpValue.substringAfter(','))
    }

    private fun sendVolumeDown(view: View) {
        val volumeDownValue = RemoteCommands.hexToDecimal(volumeDown, "needed")
         IrCodeSender2.sendSonyRMY118Code(volumeDownValue, ',', this, volumeDownValue.substringAfter(','))
    }

    private fun sendMenu(view: View) {
        val menuValue = RemoteCommands.hexToDecimal(menu, "needed")
         IrCodeSender2.sendSonyRMY118Code(menuValue, ',', this, menuValue.substringAfter(','))
    }

    private fun sendMenuLeft(view: View) {
        val menuLeftValue = RemoteCommands.hexToDecimal(menuLeft, "needed")
         IrCodeSender2.sendSonyRMY118Code(menuLeftValue, ',', this, menuLeftValue.substringAfter(','))
    }

    /**
     * Handler for the apps button, so pressing that button sends no code and changes no state.
     */
    private fun doNothing(view: View) {

    }

    /**
     * Wires the dialpad digits 0 to 9 to their send methods. It reads the binding, so it must only
     * run after onCreateView has assigned view, as it does at the end of onCreateView.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            sendCh1(it)
        }
        view.dialpad.btn2.setOnClickListener {
            sendCh2(it)
        }
        view.dialpad.btn3.setOnClickListener {
            sendCh3(it)
        }
        view.dialpad.btn4.setOnClickListener {
            sendCh4(it)
        }
        view.dialpad.btn5.setOnClickListener {
            sendCh5(it)
        }
        view.dialpad.btn6.setOnClickListener {
            sendCh6(it)
        }
        view.dialpad.btn7.setOnClickListener {
            sendCh7(it)
        }
        view.dialpad.btn8.setOnClickListener {
            sendCh8(it)
        }
        view.dialpad.btn9.setOnClickListener {
            sendCh9(it)
        }
        view.dialpad.btn0.setOnClickListener {
            sendCh0(it)
        }
    }


    /**
     * Inflates the layout, creates the preference store, then attaches every click listener.
     * Nothing is sent during setup; codes go out only from later clicks.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come first, because every listener setup below and listenersChannel read this
        // binding. Passing false leaves attaching the root to the fragment framework.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Created before any listener can fire, which the !! in transmit requires.
        appDB = app_dbShared(activity)
        // Read once per view creation, so a later purchase is not seen until the view is created
        // again.
        paid = appDB?.getproductBought()
        val root: View = view.root
        view.power.setOnClickListener {
            togglePower(it)
        }
        view.home.setOnClickListener {
            openMainActivity(it)
        }
        view.apps.setOnClickListener {
            doNothing(it)
        }
        // This button only swaps the visible panels; it sends no IR code.
        view.dialpada.setOnClickListener {
            toggleDialpadMenu(it)
        }
        view.channelUp.setOnClickListener {
            sendChannelUp(it)
        }
        view.channelDown.setOnClickListener {
            sendChannelDown(it)
        }
        view.volumeUp.setOnClickListener {
            sendVolumeUp(it)
        }
        view.volumeDown.setOnClickListener {
            sendVolumeDown(it)
        }
        // Sends the menu code only; showing the on-screen menu panel is handled separately through
        // dialpada.
        view.MenuOpen.setOnClickListener {
            sendMenu(it)
        }
        view.menus.menuLeft.setOnClickListener {
            sendMenuLeft(it)
        }
        view.menus.menuRight.setOnClickListener {
            sendMenuRight(it)
        }
        view.menus.menuUp.setOnClickListener {
            sendMenuUp(it)
        }
        view.menus.menuDown.setOnClickListener {
            sendMenuDown(it)
        }
        view.menus.menuOk.setOnClickListener {
            sendMenuOk(it)
        }
        view.muteBtn.setOnClickListener {
            toggleMute(it)
        }
        view.buttonAv.setOnClickListener {
            sendButtonAv(it)
        }
        view.channelList.setOnClickListener {
            sendChannelList(it)
        }
        view.greenBtn.setOnClickListener {
            sendGreen(it)
        }
        view.redBtn.setOnClickListener {
            sendRed(it)
        }
        view.yellowBtn.setOnClickListener {
            sendYellow(it)
        }
        view.blueBtn.setOnClickListener {
            sendBlue(it)
        }
        // Digit listeners are attached last, once the binding and its dialpad child exist.
        listenersChannel()

        // The binding's root becomes the fragment's view, so the listeners above stay tied to this
        // one inflation.
        return root
    }

}
