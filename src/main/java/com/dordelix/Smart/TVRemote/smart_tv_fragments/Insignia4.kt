/*
 * A Fragment that shows a TV remote layout and keeps one infrared code string per button, with the
 * per-button senders in its companion. onCreateView inflates the layout and stores the binding and
 * the app_dbShared settings object. It then gives each button an Insignia4ClickDispatcher built
 * with this fragment and a distinct integer. The companion functions take the fragment explicitly,
 * read its private code strings and toggle flags, and hand each converted code to
 * RemoteCommandSender.transmitInsignia4. transmit and getTransmission turn comma-separated counts
 * into timings and send them either through ConsumerIrManagerCompat on HTC devices or through the
 * platform ConsumerIrManager. Both depend on onCreateView having already run.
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
import app.clicks.ActionClickListener
import app.clicks.Insignia4ClickDispatcher
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Instance state here is shared between the fragment and its companion functions: the binding, the
 * settings object, every code string and the power and mute flags.
 */
class Insignia4 : Fragment() {
    /**
     * Binding for the inflated remote layout; inside this class `view` means this binding, not a
     * View. It is only assigned in onCreateView, so reading it earlier, from listenersChannel,
     * toggleDialpad or a sender, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView creates it; transmit dereferences it with !!.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from getproductBought in onCreateView and null before that.
     */
    private var paid: Boolean? = null
    /**
     * Each String field from here down holds one button's code as comma-separated groups of four
     * characters. Companion functions can reach these private fields and pass them through
     * RemoteCommands.hexToDecimal before sending.
     */
    private var powerOn =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0014,0039,0013,0039,0013,003A,0013,005F,0014,0039,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,005F,0014,005F,0013,0095,0014,0369"
    private var volumeUp = "0000,006D,0000,0013,0072,0073,0013,003A,0013,0039,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0014,0039,0013,005F,0013,0060,0013,0095,0013,036B"
    private var volumeDown = "0000,006D,0000,0013,0073,0072,0013,003A,0013,0039,0013,003A,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0060,0013,0039,0013,0095,0013,0369"
    private var channelUp = "0000,006D,0000,0013,0072,0072,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,0039,0013,005F,0013,003A,0013,0039,0013,0039,0013,005F,0013,0095,0013,0369"
    private var channelDown = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,0039,0014,0095,0013,0369"
    /**
     * Unlike the other codes, the groups in this string are separated by spaces rather than
     * commas.
     */
    private var menu = "0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"

    private var menuOk =
        "0000,006D,0000,0013,0073,0072,0013,0039,0013,003A,0013,003A,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,005F,0013,0060,0014,005F,0013,005F,0013,0095,0013,0369"
    private var menuRight =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,005F,0013,0060,0013,0060,0013,0039,0013,0094,0014,0369"
    private var menuLeft =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,005F,0013,0060,0013,003A,0013,005F,0013,0095,0013,0369"
    private var menuUp =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,003A,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,005F,0013,0039,0013,005F,0014,005F,0013,0094,0014,0369"
    private var menuDown =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0014,0039,0013,0039,0013,003A,0013,005F,0014,0039,0013,0039,0013,003A,0013,005F,0014,0039,0013,005F,0013,005F,0013,003A,0013,0039,0013,0095,0014,036A"
    private var mute =
        "0000,006D,0000,0013,0073,0072,0013,0039,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,005F,0014,0039,0013,0039,0013,0095,0013,0369"
    private var buttonAV =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,0039,0013,0039,0013,003A,0013,005F,0013,0039,0013,0039,0013,003A,0013,0039,0013,005F,0013,005F,0013,003A,0013,0039,0013,005F,0013,0095,0013,036B"
    private var index =
        "0000,006D,0000,0013,0072,0072,0014,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,005F,0013,0039,0013,0039,0014,0095,0013,0369"
    private var channelList =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,0095,0013,0369"
    private var ch1 =
        "0000,006D,0000,0013,0072,0072,0013,003A,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,005F,0013,0039,0013,003A,0013,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,005F,0013,0095,0013,0366"
    private var ch2 = "0000,006D,0000,0013,0071,0073,0013,0039,0013,0039,0013,0039,0013,0039,0014,0039,0013,0039,0013,005F,0013,0039,0014,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,005F,0013,0039,0013,0095,0013,0366"

    private var ch3 =
        "0000,006D,0000,0013,0073,0072,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,0039,0014,0039,0013,0039,0013,0039,0013,005F,0014,005F,0013,0095,0014,0369"
    private var ch4 =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,0039,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0095,0013,036B"
    private var ch5 =
        "0000,006D,0000,0013,0072,0072,0014,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,005F,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,005F,0013,0095,0013,0369"
    private var ch6 =
        "0000,006D,0000,0013,0073,0072,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,0060,0013,0039,0013,0095,0013,0369"
    private var ch7 =
        "0000,006D,0000,0013,0073,0072,0013,0039,0013,003A,0013,0039,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0014,0039,0013,0039,0013,003A,0013,005F,0014,005F,0013,005F,0013,0095,0013,0368"
    private var ch8 =
        "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,005F,0013,0039,0014,0039,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,0095,0013,0368"
    private var ch9 =
        "0000,006D,0000,0013,0072,0072,0013,0039,0014,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,005F,0013,0039,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,0039,0013,005F,0013,0095,0013,036B"
    private var ch0 =
        "0000,006D,0000,0013,0073,0072,0013,0039,0013,0039,0014,0039,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,003A,0013,003A,0013,0039,0013,0039,0013,003A,0013,0039,0013,0094,0013,0368"
    /**
     * The four colour codes are longer than the other codes and share one layout with each other,
     * differing mostly in their middle groups; they go through the same send path.
     */
    private var red =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"
    private var green =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0669,0157,0056,0015,0E44"
    private var blue =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"
    private var yellow =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"


    private var fingerDown: Boolean = true

    /**
     * Starts true and is flipped on every togglePower call; it records only the number of presses,
     * not the TV's real state.
     */
    private var isPower: Boolean = true
    /**
     * Starts false and is flipped on every toggleMute call, in the same way as isPower.
     */
    private var mutedd: Boolean = false

    /**
     * Turns a comma-separated list of counts into the IntArray passed to transmit. Each count is
     * multiplied by 1000000 / frequency.
     */
    fun getTransmission(
        transmission: String,
        frequency: Int
    ): IntArray {

        // Integer division. With an example frequency of 40000 this gives 25, and an entry of "12"
        // then becomes 300. A frequency of 0 throws ArithmeticException before any parsing happens.
        val period = 1000000 / frequency


        // Used split function for dividing the hex by comma
        val arr = transmission.split(",").toTypedArray()
        // One slot per split piece, empty pieces included; an empty piece leaves its slot at 0
        // because a new IntArray is zero-filled. With a period of 25, "10,,20" becomes [250, 0,
        // 500], and an empty transmission splits to [""] and returns [0].
        val irData = IntArray(arr.size)
        for (i in arr.indices) {
            // Each non-empty piece is passed to RemoteCommands.logDebug before it is parsed, so a
            // piece that fails parsing has already been logged.
            if (arr[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ", arr[i],
                    " ", "countArrayasd"
                )
                // toInt parses base 10 and does not trim, so a piece such as "0A" or " 12" throws
                // NumberFormatException out of this method. The multiplication is not
                // overflow-checked and wraps for very large counts.
                irData[i] = arr[i].toInt() * period
            }
        }
        return irData
    }

    /**
     * Creates a new compat instance from a possibly null context and calls start on it only when
     * createInstance returns non-null. It returns the instance, which may be null. transmit calls
     * this on every HTC send, so no instance is kept between sends.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat =
            ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * The looked-up service is cast to the non-null ConsumerIrManager type. A null result or an
     * object of another type makes the cast throw, and transmit's catch block handles that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager =

        RemoteCommands.getSystemServiceChecked(
            context, "context", Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager


    /**
     * Picks the send path from Build.MANUFACTURER and converts the code with getTransmission in
     * both branches. Any Exception inside the try is only printed, so a failed send gives the
     * caller no result or signal.
     */
    fun transmit(
        code: String,
        frequency: Int
    ) {

        // This check runs before the try block. If appDB or its is_Vibrating value is null, the !!
        // throws NullPointerException to the caller and nothing is sent.
        if (appDB?.is_Vibrating!!) {
        }

        try {
            // The comparison ignores case, so "HTC", "htc" and "Htc" all take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)
            ) {
                // This branch passes the nullable activity and skips the send when no compat
                // instance comes back. The other branch uses requireActivity, which throws
                // IllegalStateException when the fragment is detached; the catch below handles it.
                getConsumerIrManagerCompat(activity)?.transmit(
                    frequency,
                    getTransmission(code, frequency))
            } else {
                val consumerIR = getConsumerIRService(
                    requireActivity()
                )
                // The same frequency value is passed both as the carrier frequency and as the
                // divisor used when building the timings. The two always agree.
                consumerIR.transmit(
                    frequency,
                    getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // The exception is printed and then dropped; execution continues after the try as if
            // the send had finished.
            e.printStackTrace()
        }
    }

    /**
     * Wires the ten dialpad digit buttons. Digits 1 to 9 get dispatcher integers 20 to 28, and
     * digit 0 gets 29, after 9 rather than before 1. It reads view, so it may run only after
     * onCreateView has assigned the binding.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener(Insignia4ClickDispatcher(this,20))

        view.dialpad.btn2.setOnClickListener(Insignia4ClickDispatcher(this,21))

        view.dialpad.btn3.setOnClickListener(Insignia4ClickDispatcher(this,22))

        view.dialpad.btn4.setOnClickListener(Insignia4ClickDispatcher(this,23))

        view.dialpad.btn5.setOnClickListener(Insignia4ClickDispatcher(this,24))

        view.dialpad.btn6.setOnClickListener(Insignia4ClickDispatcher(this,25))

        view.dialpad.btn7.setOnClickListener(Insignia4ClickDispatcher(this,26))

        view.dialpad.btn8.setOnClickListener(Insignia4ClickDispatcher(this,27))

        view.dialpad.btn9.setOnClickListener(Insignia4ClickDispatcher(this,28))

        view.dialpad.btn0.setOnClickListener(Insignia4ClickDispatcher(this,29))

    }
    /**
     * Builds the whole screen: it inflates the binding, creates the settings object, wires every
     * button and returns the root. Because view and appDB are assigned here, transmit,
     * listenersChannel and toggleDialpad can only run after this method.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(
            inflater,
            container,
            false
        )

        // The settings object is built from the host activity before it is read. The !! on the
        // next line cannot fail, because appDB was just assigned.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // power
                view.power.setOnClickListener(Insignia4ClickDispatcher(this,0))

        //home

            view.home.setOnClickListener(Insignia4ClickDispatcher(this,11))


        // apps

        view.apps.setOnClickListener(ActionClickListener(15))


        // dialpad
        view.dialpada.setOnClickListener(Insignia4ClickDispatcher(this, 13))

        // Across this method and listenersChannel, the dispatcher integers 0 through 29 each
        // appear exactly once. They do not follow screen order, so check both places before
        // reusing a value.
        view.channelUp.setOnClickListener(Insignia4ClickDispatcher(this,14))

        view.channelDown.setOnClickListener(Insignia4ClickDispatcher(this,15))

        view.volumeUp.setOnClickListener(Insignia4ClickDispatcher(this,16))

        view.volumeDown.setOnClickListener(Insignia4ClickDispatcher(this,17))

        // menu

        view.MenuOpen.setOnClickListener(Insignia4ClickDispatcher(this, 18))

        // menuLeft gets 19, while the other four arrow and OK buttons below take 1 to 4.
        view.menus.menuLeft.setOnClickListener(Insignia4ClickDispatcher(this,19))

        view.menus.menuRight.setOnClickListener(Insignia4ClickDispatcher(this,1))

        view.menus.menuUp.setOnClickListener(Insignia4ClickDispatcher(this,2))

        view.menus.menuDown.setOnClickListener(Insignia4ClickDispatcher(this,3))

        view.menus.menuOk.setOnClickListener(Insignia4ClickDispatcher(this,4))

        //right bottom buttons

        view.muteBtn.setOnClickListener(Insignia4ClickDispatcher(this,5))

        view.buttonAv.setOnClickListener(Insignia4ClickDispatcher(this,6))

        view.channelList.setOnClickListener(Insignia4ClickDispatcher(this,7))

        //color buttons

        view.greenBtn.setOnClickListener(Insignia4ClickDispatcher(this,8))

        // Blue gets 12 rather than 11, because home already uses 11.
        view.redBtn.setOnClickListener(Insignia4ClickDispatcher(this,9))

        view.yellowBtn.setOnClickListener(Insignia4ClickDispatcher(this,10))

        view.blueBtn.setOnClickListener(Insignia4ClickDispatcher(this,12))



        // This must come after the binding is assigned above, because listenersChannel reads
        // view.dialpad.
        listenersChannel()

        // The root of the binding is the View the fragment displays.
        return view.root
    }

    /**
     * Companion functions have no fragment of their own, so each takes an Insignia4 and reads or
     * writes that instance's private fields.
     */
    companion object {
        /**
         * Builds an explicit Intent for MainActivity from the fragment's context and starts it
         * through the fragment.
         */
        fun openMainActivity(fragment: Insignia4, view: View?) {
            fragment.startActivity(
                Intent(
                    fragment.context,
                    MainActivity::class.java
                )
            )
        }

        /**
         * Every sender below follows this pattern. The field is converted with
         * RemoteCommands.hexToDecimal, and the result, a ',' separator, the fragment and the tail
         * after the first comma go to transmitInsignia4. substringAfter drops everything through
         * the first comma, so "a,b,c" gives "b,c"; a value with no comma comes back whole.
         */
        fun sendVolumeUp(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern as sendVolumeUp, with the volumeDown code.
         */
        fun sendVolumeDown(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the channelUp code.
         */
        fun sendChannelUp(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the channelDown code.
         */
        fun sendChannelDown(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the menu code, whose groups use spaces instead of commas.
         */
        fun sendMenu(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Swaps the dialpad and menu panels. If the dialpad is visible, it is hidden and the menus
         * are shown. If only the menus are visible, the reverse happens. If both are visible, the
         * first branch wins; if neither is, nothing changes.
         */
        fun toggleDialpad(fragment: Insignia4, view: View?) {
            if (RemoteCommands.getDialpadVisibility(
                    fragment.view.dialpad,
                    "view.dialpad.root"
                ) == View.VISIBLE
            ) {
                fragment.view.dialpad.root
                    .visibility = View.GONE
                fragment.view.menus.root
                    .visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    fragment.view.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {
                fragment.view.menus.root
                    .visibility = View.GONE
                fragment.view.dialpad.root
                    .visibility = View.VISIBLE
            }
        }

        /**
         * Same pattern as sendVolumeUp, with the menuLeft code.
         */
        fun sendMenuLeft(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the menuRight code.
         */
        fun sendMenuRight(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the menuUp code.
         */
        fun sendMenuUp(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the menuDown code.
         */
        fun sendMenuDown(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the menuOk code.
         */
        fun sendMenuOk(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Both branches send the same powerOn code, so what is transmitted never depends on the
         * flag. Only isPower changes: starting from true, presses give false, true, false. In the
         * first branch the flag is set after the send, and in the second before it.
         */
        fun togglePower(fragment: Insignia4, view: View?) {
            if (!fragment.isPower) {
                val value = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                RemoteCommandSender.transmitInsignia4(
                    value, ',',
                    fragment, value.substringAfter(',')
                )
                // The flag is set only after transmitInsignia4 returns.
                fragment.isPower = true
            } else {
                // Here the flag changes before the send is attempted.
                fragment.isPower = false
                val value = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                RemoteCommandSender.transmitInsignia4(
                    value, ',',
                    fragment, value.substringAfter(',')
                )
            }
        }

        /**
         * Works like togglePower: both branches send the mute code, and only mutedd alternates,
         * starting from false.
         */
        fun toggleMute(fragment: Insignia4, view: View?) {
            if (!fragment.mutedd) {
                val value = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                RemoteCommandSender.transmitInsignia4(
                    value, ',',
                    fragment, value.substringAfter(',')
                )
                // Set after the send returns, as in togglePower's first branch.
                fragment.mutedd = true
            } else {
                // Cleared before the send, as in togglePower's second branch.
                fragment.mutedd = false
                val value = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                RemoteCommandSender.transmitInsignia4(
                    value, ',',
                    fragment, value.substringAfter(',')
                )
            }
        }

        /**
         * Same pattern as sendVolumeUp, with the buttonAV code.
         */
        fun sendButtonAv(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the channelList code.
         */
        fun sendChannelList(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern as sendVolumeUp, with the green code; the other three colour senders differ
         * only in the field they read.
         */
        fun sendGreen(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.green, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the red code.
         */
        fun sendRed(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.red, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the yellow code.
         */
        fun sendYellow(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the blue code.
         */
        fun sendBlue(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Digit senders for 1 through 9 follow the sendVolumeUp pattern, each reading the matching
         * ch field.
         */
        fun sendChannel1(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the ch2 code.
         */
        fun sendChannel2(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the ch3 code.
         */
        fun sendChannel3(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the ch4 code.
         */
        fun sendChannel4(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the ch5 code.
         */
        fun sendChannel5(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the ch6 code.
         */
        fun sendChannel6(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the ch7 code.
         */
        fun sendChannel7(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the ch8 code.
         */
        fun sendChannel8(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        /**
         * Same pattern, with the ch9 code.
         */
        fun sendChannel9(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }

        fun onClickNoOp(view: View?) {
        }

        /**
         * Same pattern, with the ch0 code.
         */
        fun sendChannel0(fragment: Insignia4, view: View?) {
            val value = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            RemoteCommandSender.transmitInsignia4(
                value, ',',
                fragment, value.substringAfter(',')
            )
        }
    }


}
