/*
 * Shows a TV remote screen from ActivityMainRemoteBinding and turns key presses into infrared
 * sends of fixed code strings held in the fragment's fields. onCreateView inflates the layout,
 * opens app_dbShared to read the purchase flag, and gives each key an IndexClickListener carrying
 * a numeric index. The dialpad digits are wired through listenersChannel. The static handlers in
 * Helper take the fragment, convert one of its code strings with RemoteCommands.hexToDecimal and
 * pass the result to RemoteCommands.transmitEmerson; other handlers swap the dialpad and menu
 * pads, flip the mute or power flags, or open MainActivity. transmit and getTransmission turn a
 * comma-separated code into a pulse array and send it through ConsumerIrManagerCompat on HTC
 * devices or the platform ConsumerIrManager elsewhere, so onCreateView must have set the binding
 * and appDB before any of them run.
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

import app.util.RemoteCommands

import clicklisteners.IndexClickListener
import app.clicklisteners.IntClickListener


class Emerson2 : Fragment() {
    /**
     * Binding for the whole remote layout, including the nested dialpad and menus pads. It is
     * lateinit, so reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException. Every Helper handler that touches a view reaches it
     * through this field.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Purchase flag copied from app_dbShared in onCreateView; it stays null until then.
     */
    private var paid: Boolean? = null
    /**
     * Preference store created in onCreateView; transmit dereferences it with !!, so it must be
     * set before any send.
     */
    private var appDB: app_dbShared? = null
    /**
     * Each code below is one comma-separated string of four-digit hex fields, read only by the
     * Helper handlers, which pass it whole to RemoteCommands.hexToDecimal. An edit must keep that
     * comma layout, because the handlers also take the text after the first comma of the converted
     * result.
     */
    private var powerOn =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,04CB"
    private var volumeUp =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CB"
    private var volumeDown =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CB"
    private var channelUp =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,04CB"
    private var channelDown =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,04CB"
    private var menu =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,04CB"
    private var menuOk =
        "0000,0070,0022,0002,014B,00A5,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,0014,0014,003E,0014,003E,0014,003E,0014,003E,0014,0014,0014,003E,0014,003E,0014,0014,0014,003E,0014,003E,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,0014,0014,0014,0014,003E,0014,003E,0014,003E,0014,003E,0014,0630,014B,0052,0014,0DE9"
    private var menuRight =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CB"
    private var menuLeft =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CB"
    private var menuUp =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,04CB"
    private var menuDown =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,04CB"
    private var mute =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CB"
    private var buttonAV =
        "0000,0070,0022,0002,014B,00A5,0014,0014,0014,0014,0014,003E,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,003E,0014,0014,0014,003E,0014,003E,0014,003E,0014,003E,0014,003E,0014,003E,0014,0014,0014,0014,0014,003E,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,003E,0014,0014,0014,003E,0014,003E,0014,003E,0014,003E,0014,05E5,014B,0052,0014,0DF2"
    private var index =
        "0000,0070,0022,0002,014B,00A5,0014,0014,0014,0014,0014,003E,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,003E,0014,0014,0014,003E,0014,003E,0014,003E,0014,003E,0014,003E,0014,003E,0014,0014,0014,003E,0014,003E,0014,003E,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,0014,0014,0014,0014,0014,0014,003E,0014,003E,0014,003E,0014,05E5,014B,0052,0014,0DF2"
    private var channelList =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,04CB"
    private var ch1 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,04CB"
    private var ch2 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,04CB"
    private var ch3 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,04CB"
    private var ch4 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,04CB"
    private var ch5 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,04CB"
    private var ch6 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,04CB"
    private var ch7 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,04CB"
    private var ch8 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,04CB"
    private var ch9 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,04CB"
    private var ch0 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,04CB"
    private var red =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0056,0015,0E45"
    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0156,0055,0015,0E44"
    /**
     * Mute state, starting false and flipped on every mute press.
     */
    private var mutedd = false


    /**
     * Power state, starting true and flipped on every power press, so the first press sets it to
     * false.
     */
    private var isPower = true


    private var fingerDown = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root itself and the
        // FragmentManager adds it to the container.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The store is built here, not as a field initialiser, because it takes the activity,
        // which is only available once the fragment is attached.
        appDB = app_dbShared(activity)

        // appDB was assigned on the line above, so the !! cannot fail here.
        paid = appDB!!.getproductBought()
        // Each key gets its own IndexClickListener holding this fragment and an integer index. The
        // indices 0 to 19 are each used once across these keys, and apps alone uses
        // IntClickListener, which is not given the fragment.
        view.power.setOnClickListener(IndexClickListener(this, 0))
        view.home.setOnClickListener(IndexClickListener(this, 11))
        view.apps.setOnClickListener(IntClickListener(5))
        // dialpada, index 13, is a separate view from the dialpad sub-binding that
        // listenersChannel wires.
        view.dialpada.setOnClickListener(IndexClickListener(this, 13))
        view.channelUp.setOnClickListener(IndexClickListener(this, 14))
        view.channelDown.setOnClickListener(IndexClickListener(this, 15))
        view.volumeUp.setOnClickListener(IndexClickListener(this, 16))
        view.volumeDown.setOnClickListener(IndexClickListener(this, 17))
        view.MenuOpen.setOnClickListener(IndexClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(IndexClickListener(this, 19))
        // menuRight is 1 while menuLeft is 19, so the indices follow no layout order; check every
        // listener before renumbering one.
        view.menus.menuRight.setOnClickListener(IndexClickListener(this, 1))
       view.menus.menuUp.setOnClickListener(IndexClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(IndexClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(IndexClickListener(this,4))
        view.muteBtn.setOnClickListener(IndexClickListener(this, 5))
        view.buttonAv.setOnClickListener(IndexClickListener(this, 6))
        view.channelList.setOnClickListener(IndexClickListener(this, 7))
        view.greenBtn.setOnClickListener(IndexClickListener(this, 8))
        view.redBtn.setOnClickListener(IndexClickListener(this, 9))
        view.yellowBtn.setOnClickListener(IndexClickListener(this, 10))
        view.blueBtn.setOnClickListener(IndexClickListener(this, 12))
        // The digit keys are wired separately; they belong to the dialpad sub-binding, which is
        // inflated as part of view.
        listenersChannel()
        return view.root
    }

    /**
     * Gives the digit keys indices 20 to 29 in the key order 1 through 9 and then 0, so digit 0
     * gets 29 rather than 20. It reads the binding, so it must run only after onCreateView has set
     * view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(IndexClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(IndexClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(IndexClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(IndexClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(IndexClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(IndexClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(IndexClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(IndexClickListener(this, 27))

        view.dialpad.btn9.setOnClickListener(IndexClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(IndexClickListener(this, 29))
    }



    /**
     * Fetches the platform IR service through RemoteCommands.getSystemServiceChecked and casts it.
     * A null or wrongly typed result makes the cast throw, and transmit catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val service = RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        )
        return service as ConsumerIrManager
    }

    /**
     * Builds the HTC compatibility manager and starts it before returning it. When createInstance
     * yields null, start is skipped and null is returned, so callers must check the result.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * @param transmission Ir IrCode to convert to pulses
     * @param frequency    Frequency to use when generating the pulses
     * @return Pulses
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // The fields are split on commas. An empty field, such as one left by a trailing comma,
        // stays 0 in the result because the array starts zeroed.
        val split =
            transmission.split(",").toTypedArray()
        // Integer division: a frequency of 38000 gives 26, not 26.3, so every pulse is rounded
        // down. A frequency of 0 throws ArithmeticException, and any frequency above 1000000 gives
        // 0, which makes every pulse 0.
        val constant = 1000000 / frequency
        val countArray = IntArray(split.size)
        for (i in split.indices) {
            if (split[i] != "") {
                // Each non-empty field is logged before conversion, so a long code writes one
                // debug line per field.
                RemoteCommands.logDebug("getTransmissionPulses:  " , split[i] ," " ,  "countArrayasd")
                // toInt parses base ten, so fields must be decimal text. With frequency 38000 the
                // input "10,20" gives [260, 520], and a field holding letters throws
                // NumberFormatException.
                countArray[i] = split[i].toInt() * constant
            }
        }
        // The array length always equals the number of comma-separated fields, empty ones
        // included.
        return countArray
    }


    /**
     * Sends one code by converting it with getTransmission and passing that pattern, with the same
     * frequency, to the IR hardware. The pattern is read as alternating on and off durations in
     * microseconds.
     */
    fun transmit(code: String, frequency: Int) {
        // This read sits outside the try, so a null appDB, as before onCreateView, throws
        // NullPointerException to the caller instead of being caught.
        val getIs_Vibrating = appDB?.getIs_Vibrating()!!
        try {
            // HTC devices go through ConsumerIrManagerCompat, which is created and started again
            // on every send. If createInstance returns null, the safe calls skip the send without
            // any error.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val instance = ConsumerIrManagerCompat.createInstance(activity)
                instance?.start()
                instance?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws when the fragment is detached. That exception, a failed
                // service cast and any error from the platform transmit are all caught below.
                val irService = getConsumerIRService(requireActivity())
                irService.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Printing the stack trace is the only handling, so the caller gets no signal that
            // nothing was sent.
            e.printStackTrace()
        }
    }

    object Helper {
        @JvmStatic
        fun onAvButtonClick(fragment: Emerson2, view: View?) {
            // substringAfter returns everything after the first comma, so "1,2,3" yields "2,3". If
            // the converted text has no comma, the whole string comes back.
            val decimal = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel1Click(fragment: Emerson2, view: View?) {
            // The channel digit handlers each send one of ch0 to ch9 and appear out of numeric
            // order, so find a digit by its name rather than its position.
            val decimal = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel2Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel5Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel3Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel4Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel8Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel6Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel7Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel9Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannel0Click(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannelUpClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannelDownClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onVolumeUpClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onVolumeDownClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onMenuClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        /**
         * Swaps which of the dialpad and the menu pad is shown. When neither pad is
         * visible, nothing changes.
         */
        @JvmStatic
        fun onDialpadToggleClick(fragment: Emerson2, view: View?) {
            // Only the dialpad's visibility decides the first branch. If both pads are visible,
            // the dialpad is hidden and the menu stays shown.
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root") == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun onMuteClick(fragment: Emerson2, view: View?) {
            // Both branches send the same mute code and differ only in whether the flag changes
            // before or after the send, so each press emits one identical signal whatever mutedd
            // holds.
            if (!fragment.mutedd) {
                val decimal = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
                fragment.mutedd = true
            } else {
                fragment.mutedd = false
                val decimal = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
            }
        }

        @JvmStatic
        fun onRedClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.red, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        // The blue key's handler (index 12), written like its siblings.
        @JvmStatic
        fun onBlueClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onGreenClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.green, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onMenuRightClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onMenuUpClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onMenuDownClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onYellowClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onHomeClick(fragment: Emerson2, view: View?) {
            // Opens MainActivity with no extras and sends no IR code.
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        @JvmStatic
        fun onMenuLeftClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onPowerClick(fragment: Emerson2, view: View?) {
            // As with mute, both branches send powerOn. Because isPower starts true, the first
            // press takes the else branch, sets the flag to false and then sends.
            if (!fragment.isPower) {
                val decimal = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
                fragment.isPower = true
            } else {
                fragment.isPower = false
                val decimal = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
            }
        }

        @JvmStatic
        fun onMenuOkClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onChannelListClick(fragment: Emerson2, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            RemoteCommands.transmitEmerson(decimal, ',', fragment, decimal.substringAfter(','))
        }

        @JvmStatic
        fun onIgnoredClick(view: View?) {}
    }
}
