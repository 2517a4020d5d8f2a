/*
 * Drives a TV remote screen. onCreateView inflates the remote layout, reads the stored purchase
 * flag and wires each key to one of the fixed hex code strings held in fields. A tap passes that
 * string through hexToDecimal and hands the result, the comma separator, this fragment and the
 * first comma's index to sendToPhillpipsUniversal. Power and mute keep a boolean that flips on
 * each tap, while the same code is sent either way. transmit is a separate path: getTransmission
 * turns a decimal count list into durations, which go out through an HTC compat manager or the
 * platform ConsumerIrManager.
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
import app.util.RemoteCommands.getDialpadVisibility
import app.util.RemoteCommands.getMenuVisibility
import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug
import app.clicklisteners.RemoteSender.sendToPhillpipsUniversal

/**
 * All toggle state lives in fields of the fragment instance, so the power and mute flags go back
 * to their start values whenever a new instance is created.
 */
class Phillpips_universal : Fragment() {
    /**
     * Starts false, so the first mute tap takes the first branch of the listener and sets it to
     * true.
     */
    private var mutedd=false
    private var appDB: app_dbShared? = null
    private var fingerDown = true
    /**
     * Starts true, so the first power tap takes the else branch and sets it to false.
     */
    private var isPower = true
    /**
     * Stays null until onCreateView reads it from appDB, and is null again if appDB returns null.
     */
    private var paid: Boolean? = null
    /**
     * Each key code is one comma-separated string of four-digit hex fields. Nothing in this file
     * reassigns these fields, and only the click listeners read them, each passing its string
     * through hexToDecimal before sending.
     */
    private var powerOn = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,09B7"
    private var mute = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,09b7"
    private var buttonAV = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,09b7"
    private var ch1 = "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,09b7"
    private var ch2 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,09b7"
    private var ch3 = "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,09b7"
    private var ch4 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,09b7"
    private var ch5 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,09b7"
    private var ch6 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,09b7"
    private var ch7 = "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,09b7"
    private var ch8 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,09b7"
    private var ch9 = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,09b7"
    private var ch0 = "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,09b7"
    private var index = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,09b7"
    private var channelList = "0000,0073,0015,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,09b7"
    private var volumeUp = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,09b7"
    private var volumeDown = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,09b7"
    private var channelUp = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,09b7"
    private var channelDown = "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,09b7"
    private var menu = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,09b7"
    private var menuOk = "0000,0073,000B,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,09b7"
    private var menuLeft = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,09b7"
    private var menuRight = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,09b7"
    private var menuUp = "0000,0073,000B,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,09b7"
    private var menuDown = "0000,0073,000B,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,09b7"
    private var red = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,09b7"
    private var green = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,09b7"
    private var blue = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,09b7"
    private var yellow = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,09b7"
    /**
     * Assigned in onCreateView; any listener or listenersChannel call made before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding


    /**
     * The cast is to a non-null type, so if getSystemService returns null this throws; transmit's
     * catch absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Calls start() only when createInstance returns an instance, and returns null otherwise, so
     * callers must null-check the result.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val impl = ConsumerIrManagerCompat.createInstance(context)

        impl?.start()

        return impl
    }

     /**
      * Multiplies each count by the whole-microsecond period of the carrier. For example, freq
      * 38000 gives onepin = 1000000 / 38000 = 26 by integer division, so the token "32" becomes 32
      * * 26 = 832. A freq of 0 throws ArithmeticException here.
      */
     fun getTransmission(transmission: String, freq: Int): IntArray {
        var onepin = 1000000 / freq

        // Kotlin's split keeps empty tokens, trailing ones included. "32,,16" yields ["32", "",
        // "16"], and the empty slot keeps the 0 the IntArray started with.
        var countArray = transmission.split(",").toTypedArray()
        var countPulses = IntArray(countArray.size)

        for (i in 0 until countArray.size) {
            if (countArray[i] != "") {
                logDebug("getTransmissionPulses:  ",countArray[i]," ","countArrayasd")
                // toInt parses base 10 only, so a token holding hex letters throws
                // NumberFormatException. The product is an Int and wraps silently on overflow.
                countPulses[i] = countArray[i].toInt() * onepin

            }
        }
        return countPulses
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns view.root and the framework adds it
        // to the container.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        appDB = app_dbShared(activity)
        // Read once per view creation, so a later purchase is not seen until the view is created
        // again.
        paid = appDB?.getproductBought()

        view.power.setOnClickListener {
            var pulses: String
            // Both branches send the same powerOn code; the only difference is which value isPower
            // is left holding after the tap.
            if(isPower==false)
            {

                pulses = hexToDecimal(powerOn, "needed")
                // indexOf gives -1 when the converted string has no comma, and that -1 is passed
                // on unchanged.
                sendToPhillpipsUniversal(pulses, ',', this@Phillpips_universal, pulses.indexOf(','))
                isPower=true

            }else
            {
                isPower=false
                pulses = hexToDecimal(powerOn, "needed")
                sendToPhillpipsUniversal(pulses, ',', this@Phillpips_universal, pulses.indexOf(','))
            }
        }

        view.muteBtn.setOnClickListener {
            var pulses: String
            // Same pattern as power: the mute code goes out on every tap and mutedd only records
            // which way the toggle last went.
            if(mutedd==false)
            {

                pulses = hexToDecimal(mute, "needed")
                sendToPhillpipsUniversal(pulses, ',', this@Phillpips_universal, pulses.indexOf(','))
                mutedd=true

            }else
            {
                mutedd=false
                pulses = hexToDecimal(mute, "needed")
                sendToPhillpipsUniversal(pulses, ',', this@Phillpips_universal, pulses.indexOf(','))
            }
        }


        // Each plain key from here on repeats one shape: convert its field with hexToDecimal, then
        // pass the result, ',', this fragment and the first comma's index to
        // sendToPhillpipsUniversal.
        view.volumeUp.setOnClickListener {
            val pulsesHex = hexToDecimal(volumeUp, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )

        }

        view.volumeDown.setOnClickListener {
            val pulsesHex = hexToDecimal(volumeDown, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.channelUp.setOnClickListener {
            val pulsesHex = hexToDecimal(channelUp, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.channelDown.setOnClickListener {
            val pulsesHex = hexToDecimal(channelDown, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpada.setOnClickListener {
            // switches between the dialpad and the menu keys
            val isvisibledialpad=getDialpadVisibility(view.dialpad, "view.dialpad.root")
            // Compares the value from getDialpadVisibility with View.VISIBLE. If the dialpad is
            // showing, it is hidden and the menu panel is shown in its place.
            if(isvisibledialpad==View.VISIBLE){
                view.dialpad.root.visibility=View.GONE
                view.menus.root.visibility=View.VISIBLE

            }
            else {
                // Reached only when the dialpad is not visible. If the menu is not visible either,
                // neither panel changes, so a tap cannot recover a state where both are hidden.
                val isvisibledialpada=getMenuVisibility(view.menus, "view.menus.root")
                if(isvisibledialpada==View.VISIBLE)
                {
                    view.menus.root.visibility=View.GONE
                    view.dialpad.root.visibility=View.VISIBLE
                }
            }
        }
        view.menus.menuLeft.setOnClickListener {
            val pulsesHex = hexToDecimal(menuLeft, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.menus.menuRight.setOnClickListener {
            val pulsesHex = hexToDecimal(menuRight, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }

        view.menus.menuUp.setOnClickListener {
            val pulsesHex = hexToDecimal(menuUp, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.menus.menuDown.setOnClickListener {
            val pulsesHex = hexToDecimal(menuDown, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.menus.menuOk.setOnClickListener {
            val pulsesHex = hexToDecimal(menuOk, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }

        view.buttonAv.setOnClickListener {
            val pulsesHex = hexToDecimal(buttonAV, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.greenBtn.setOnClickListener {
            val pulsesHex = hexToDecimal(green, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.redBtn.setOnClickListener {
            val pulsesHex = hexToDecimal(red, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.yellowBtn.setOnClickListener {
            val pulsesHex = hexToDecimal(yellow, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.blueBtn.setOnClickListener {
            val pulsesHex = hexToDecimal(blue, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.MenuOpen.setOnClickListener {
            val pulsesHex = hexToDecimal(menu, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.channelList.setOnClickListener {
            val pulsesHex = hexToDecimal(channelList, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.home.setOnClickListener {

            // Builds the intent from context, which is non-null while the view is attached and a
            // click can arrive.
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        // Must run after view is assigned above, because it reads view.dialpad to attach the digit
        // listeners.
        listenersChannel()
        return view.root
    }

    /**
     * Unlike the key listeners, code here must be a list of decimal counts, since getTransmission
     * parses each token with toInt. freq is used both as the carrier passed to transmit and as the
     * divisor for the durations.
     */
    fun transmit(code: String, freq: Int) {
        // The !! runs outside the try block, so a null appDB or a null stored flag throws out of
        // transmit before any send is attempted.
        if (appDB?.getIs_Vibrating()!!) {
        }

        try {
            // Case-insensitive match on the manufacturer string, so "HTC" and "htc" both take the
            // compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here. A null compat instance makes the ?. skip the send,
                // with no error reported.
                val consumerIrManagerCompatHTC = getConsumerIrManagerCompat(activity) //checking if device is HTC
                consumerIrManagerCompatHTC?.transmit(freq, this.getTransmission(code, freq))

            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                val consumerIrManager = this.getConsumerIRService(requireActivity()) //emitting signals if it is not HTC brand
                consumerIrManager.transmit(freq, this.getTransmission(code, freq))
            }

        }catch (e:Exception){
            // Any exception from conversion, service lookup or transmission is printed and
            // swallowed, so the caller cannot tell a failed send from a successful one.
            e.printStackTrace()
        }
    }

    /**
     * Attaches the digit-key listeners on the dialpad panel. It reads view, so it must only be
     * called once onCreateView has assigned the binding.
     */
    fun listenersChannel() {
        // each number button sends the code of its channel digit
        view.dialpad.btn1.setOnClickListener {
            val pulsesHex = hexToDecimal(ch1, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpad.btn2.setOnClickListener {
            val pulsesHex = hexToDecimal(ch2, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpad.btn3.setOnClickListener {
            val pulsesHex = hexToDecimal(ch3, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpad.btn4.setOnClickListener {
            val pulsesHex = hexToDecimal(ch4, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpad.btn5.setOnClickListener {
            val pulsesHex = hexToDecimal(ch5, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpad.btn6.setOnClickListener {
            val pulsesHex = hexToDecimal(ch6, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpad.btn7.setOnClickListener {
            val pulsesHex = hexToDecimal(ch7, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpad.btn8.setOnClickListener {
            val pulsesHex = hexToDecimal(ch8, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        view.dialpad.btn9.setOnClickListener {
            val pulsesHex = hexToDecimal(ch9, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
        // Zero uses the same path as the other digits: ch0 goes through hexToDecimal, then
        // sendToPhillpipsUniversal gets the result with the index of its first comma.
        view.dialpad.btn0.setOnClickListener {
            val pulsesHex = hexToDecimal(ch0, "needed")
            sendToPhillpipsUniversal(
                pulsesHex,
                ',',
                this@Phillpips_universal,
                pulsesHex.indexOf(',')
            )
        }
    }

}
