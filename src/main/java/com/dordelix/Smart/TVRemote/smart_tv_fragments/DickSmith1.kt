/*
 * Builds a remote-control screen as a fragment and sends stored codes when its buttons are
 * pressed. onCreateView inflates the layout, opens the app_dbShared store and gives each button a
 * DickSmith1ClickListener that carries this fragment and an integer id. The companion handlers get
 * that fragment back as an argument and read its private code strings and toggle flags. Each send
 * handler converts a hex code string with RemoteCommands.hexToDecimal and passes the result to
 * RemoteSender.sendToDickSmith1. transmit and getTransmission turn a decimal pulse-count string
 * and a carrier frequency into microsecond durations for the platform IR service, or for an
 * HTC-specific wrapper on HTC devices.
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

import app.clicklisteners.RemoteSender

import app.clicks.DeviceClickListener
import app.clicks.DickSmith1ClickListener


/**
 * All button state lives on the fragment instance rather than in the companion, so the handlers
 * must be handed the fragment they act on, and a newly created fragment starts with fresh toggle
 * values.
 */
class DickSmith1 : Fragment() {

    /**
     * Flipped by sendMute on every press and starts false, so the first press takes sendMute's
     * first branch. It is a plain field, so a recreated fragment starts at false again.
     */
    private var mutedd: Boolean = false
    /**
     * Null until onCreateView fills it from appDB.getproductBought.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the hosting activity. transmit dereferences it with !!, so
     * transmit must not run before onCreateView.
     */
    private var appDB: app_dbShared? = null
    /**
     * Each code field below is a comma-separated list of four-digit hex words. The matching
     * companion handler passes it unchanged to RemoteCommands.hexToDecimal, and the field name is
     * the only link between a string and its button.
     */
    private var powerOn = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0622,0156,0055,0016,0622"
    private var volumeUp = "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0624,0156,0055,0016,0E44"
    private var volumeDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0016,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0622,0156,0055,0016,0E46"
    private var channelUp = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E46"
    private var channelDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0622,0156,0055,0015,0E45"
    private var menu = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0622,0156,0055,0015,0E45"
    private var menuOk = "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0015,0E45"
    private var menuRight = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0016,0E47"
    private var menuLeft = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0621,0155,0055,0016,0E42"
    private var menuUp = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0622,0156,0055,0015,0E46"
    private var menuDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0622,0155,0055,0015,0E43"
    private var mute = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0016,0E43"
    private var buttonAV = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,0621,0157,0055,0016,0621"
    private var index = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0622,0156,0055,0016,0E46"
    private var channelList = "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,061E,0156,0055,0015,061E"
    private var ch1 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,162E,0156,0055,0015,0E48"
    private var ch2 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0015,0E49"
    private var ch3 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E46"
    private var ch4 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0622,0156,0055,0015,0E45"
    private var ch5 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0015,0E45"
    private var ch6 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0016,0E46"
    private var ch7 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0015,0040,0015,0016,0015,0040,0015,0623,0156,0055,0015,0E49"
    private var ch8 =
        "0000,006D,0000,0022,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0040,0016,003F,0016,0040,0016,003F,0016,0F78"
    private var ch9 =
        "0000,006E,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0621,0155,0055,0015,0E3F"
    private var ch0 =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E46"

    private var red =
        "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,061E,0156,0055,0015,061E"
    private var green =
        "0000,006E,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,061E,0155,0055,0015,0E3B"
    private var blue =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0621,0155,0055,0015,0E44"
    private var yellow =
        "0000,006D,0000,0022,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0041,0015,0040,0015,0040,0015,0041,0015,0040,0015,0015,0016,003F,0016,003F,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0F7A"
    private var fingerDown: Boolean = true
    /**
     * Starts true, so the first power press runs sendPower's else branch and sets it to false. The
     * second press sets it back to true.
     */
    private var isPower: Boolean = true

    /**
     * Assigned only in onCreateView. Reading it earlier, for example through a companion handler's
     * smiths.view, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Calls createInstance on every invocation and starts the result before returning it. When
     * createInstance yields null, start is skipped and null comes back, which transmit treats as
     * nothing to send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // The as-cast throws if the looked-up service is null or not a ConsumerIrManager. When
        // called from transmit, that exception is caught and printed there.
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    // getTransmission function with parameters transmission and frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division, so the period is truncated. For example, 38000 Hz gives 1000000 /
        // 38000 = 26 µs. A frequency of 0 throws ArithmeticException.
        val period = 1000000 / frequency // Pulse period in microseconds
        // Splits on commas, so a trailing comma produces an empty last element. The result array
        // keeps one slot per element.
        val countArray: Array<String> = transmission.split(",").toTypedArray()
        val calculatedCount = IntArray(countArray.size)

        for (i in countArray.indices) {
            // Empty elements are skipped, and their slots stay 0. For example, "342,171," at 38000
            // Hz gives [8892, 4446, 0].
            if (countArray[i] != "") {
                // Logs each raw entry before it is parsed, so the last logged value shows which
                // entry failed.
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                // toInt parses base 10, so the string must already be decimal. A word containing
                // hex letters throws NumberFormatException. Each count is multiplied by the
                // truncated period: 342 × 26 = 8892.
                calculatedCount[i] = countArray[i].toInt() * period
            }
        }
        return calculatedCount
    }


    /**
     * Sends one code by converting its pulse counts with getTransmission at the given frequency
     * and handing them to either the HTC wrapper or the platform service. Failures inside the try
     * are printed and swallowed, so the caller gets no signal that nothing was sent.
     */
    fun transmit(code: String, frequency: Int) {
        // This line sits outside the try, so an exception from the !! here reaches the caller
        // instead of being printed.
        val isVibratingPreference: Boolean = appDB?.getIs_Vibrating()!!

        try {
            // The comparison ignores case, so a manufacturer string of "htc" or "Htc" also takes
            // the wrapper path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // Uses the nullable activity, and a null return from the helper skips the send
                // without an error.
                val irm = getConsumerIrManagerCompat(activity)
                if (irm != null) {
                    irm.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. The
                // catch below absorbs it.
                val irm = getConsumerIRService(requireActivity())
                if (irm != null) {
                    irm.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: Exception) {
            // Every exception from building the pulse array or transmitting ends here. This
            // includes a bad number in the code string, a zero frequency and a failed service
            // cast.
            e.printStackTrace()
        }
    }

    /**
     * Sets up the binding, the preference store and every button listener. The order matters,
     * because the listeners and listenersChannel read the binding field.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come before any listener wiring and before listenersChannel. Both dereference the
        // lateinit view field.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The store is built from the nullable activity and also backs transmit's !! read, so it
        // has to exist before any button can trigger a send.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // The ids passed to DickSmith1ClickListener here cover 0 through 19, with each used once.
        // listenersChannel uses 20 through 29. The mapping from an id to a companion handler lives
        // in that listener, so changing a number rewires a button.
        view.power.setOnClickListener(DickSmith1ClickListener(this, 0))
        //Main Menu
        view.home.setOnClickListener(DickSmith1ClickListener(this, 11))
        // The apps button uses DeviceClickListener without this fragment. Its 9 is separate from
        // the 9 given to DickSmith1ClickListener for redBtn below.
        view.apps.setOnClickListener(DeviceClickListener(9))
        //NUMBER PAD
        view.dialpada.setOnClickListener(DickSmith1ClickListener(this, 13))
        //channel UP
        view.channelUp.setOnClickListener(DickSmith1ClickListener(this, 14))
        //channel down
        view.channelDown.setOnClickListener(DickSmith1ClickListener(this, 15))
        //volume up
        view.volumeUp.setOnClickListener(DickSmith1ClickListener(this, 16))
        //volume DOwn
        view.volumeDown.setOnClickListener(DickSmith1ClickListener(this, 17))
        //MENU
        view.MenuOpen.setOnClickListener(DickSmith1ClickListener(this, 18))
        //LEFT
        view.menus.menuLeft.setOnClickListener(DickSmith1ClickListener(this, 19))
        //RIGHT
        view.menus.menuRight.setOnClickListener(DickSmith1ClickListener(this, 1))
        // UP
        view.menus.menuUp.setOnClickListener(DickSmith1ClickListener(this, 2))
        //DOWN
        view.menus.menuDown.setOnClickListener(DickSmith1ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(DickSmith1ClickListener(this, 4))
        view.muteBtn.setOnClickListener(DickSmith1ClickListener(this, 5))
        //AV BUTTON
        view.buttonAv.setOnClickListener(DickSmith1ClickListener(this, 6))
        //CHANNEL LIST
        view.channelList.setOnClickListener(DickSmith1ClickListener(this, 7))
        view.greenBtn.setOnClickListener(DickSmith1ClickListener(this, 8))
        // Note that red takes id 9 and yellow 10, while blue takes 12, because 11 is already used
        // by the home button.
        view.redBtn.setOnClickListener(DickSmith1ClickListener(this, 9))
        //yellow
        view.yellowBtn.setOnClickListener(DickSmith1ClickListener(this, 10))
        //blue
        view.blueBtn.setOnClickListener(DickSmith1ClickListener(this, 12))

        // Must run after the binding is assigned above, because it reads view.dialpad.
        listenersChannel()
        // The binding object stays in the view field after this returns, so the handlers can keep
        // reaching the same layout.
        return view.root
    }

    // Click handlers invoked by the button listeners
    companion object {

        /**
         * Every send handler below follows the same three steps: read one code field from the
         * given fragment, convert it with hexToDecimal, and pass the result to sendToDickSmith1.
         */
        fun sendYellow(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.yellow
            // The literal second argument is passed as is. The converted string is what every
            // later step uses, and the original field is not changed.
            val yellowConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            // The fourth argument is everything after the first comma of the converted string. If
            // there is no comma, Kotlin's substringAfter returns the whole string.
            RemoteSender.sendToDickSmith1(yellowConvert, ',', smiths, yellowConvert.substringAfter(','))
        }

        /**
         * Starts MainActivity with the fragment's context. Fragment.startActivity throws
         * IllegalStateException if the fragment is not attached to an activity.
         */
        fun openMainActivity(smiths: DickSmith1, view: View) {
            val mainActivityIntent = Intent(smiths.context, MainActivity::class.java)
            smiths.startActivity(mainActivityIntent)
        }

        /**
         * Sends the same mute code on every press and only flips mutedd. The first branch changes
         * the flag after sending, and the second changes it before sending.
         */
        fun sendMute(smiths: DickSmith1, view: View) {

            if (!smiths.mutedd) {
                val txtSwir: String = smiths.mute
                val muteConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
                RemoteSender.sendToDickSmith1(muteConvert, ',', smiths, muteConvert.substringAfter(','))
                smiths.mutedd = true
            } else {
                smiths.mutedd = false
                val txtSwir: String = smiths.mute
                val muteConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
                RemoteSender.sendToDickSmith1(muteConvert, ',', smiths, muteConvert.substringAfter(','))
            }
        }

        /**
         * Sends the same powerOn code on every press and alternates isPower. Starting from true,
         * press one sets it false and press two sets it true again. As in sendMute, the flag is
         * updated after the send in one branch and before it in the other.
         */
        fun sendPower(smiths: DickSmith1, view: View) {

            if (!smiths.isPower) {
                val txtSwir: String = smiths.powerOn
                val powerConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
                RemoteSender.sendToDickSmith1(
                    powerConvert,
                    ',',
                    smiths,
                    powerConvert.substringAfter(',')
                )
                smiths.isPower = true
            } else {
                smiths.isPower = false
                val txtSwir: String = smiths.powerOn
                val powerConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
                RemoteSender.sendToDickSmith1(
                    powerConvert,
                    ',',
                    smiths,
                    powerConvert.substringAfter(',')
                )
            }
        }

        /**
         * Same pattern as sendYellow, reading the green field.
         */
        fun sendGreen(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.green
            val greenConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(greenConvert, ',', smiths, greenConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading the blue field.
         */
        fun sendBlue(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.blue
            val blueConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(blueConvert, ',', smiths, blueConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading the red field.
         */
        fun sendRed(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.red
            val redConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(redConvert, ',', smiths, redConvert.substringAfter(','))
        }

        /**
         * The ten digit handlers from here on differ only in which of ch0 through ch9 they read.
         * The dialpad ids in listenersChannel pick among them.
         */
        fun sendChannel0(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch0
            val ch0Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch0Convert, ',', smiths, ch0Convert.substringAfter(','))
        }

        /**
         * Reads ch1 and sends it through the shared conversion path.
         */
        fun sendChannel1(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch1
            val ch1Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch1Convert, ',', smiths, ch1Convert.substringAfter(','))
        }

        /**
         * Reads ch2 and sends it through the shared conversion path.
         */
        fun sendChannel2(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch2
            val ch2Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch2Convert, ',', smiths, ch2Convert.substringAfter(','))
        }

        /**
         * Reads ch3 and sends it through the shared conversion path.
         */
        fun sendChannel3(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch3
            val ch3Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch3Convert, ',', smiths, ch3Convert.substringAfter(','))
        }

        /**
         * Reads ch4 and sends it through the shared conversion path.
         */
        fun sendChannel4(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch4
            val ch4Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch4Convert, ',', smiths, ch4Convert.substringAfter(','))
        }

        /**
         * Reads ch5 and sends it through the shared conversion path.
         */
        fun sendChannel5(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch5
            val ch5Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch5Convert, ',', smiths, ch5Convert.substringAfter(','))
        }

        /**
         * Reads ch6 and sends it through the shared conversion path.
         */
        fun sendChannel6(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch6
            val ch6Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch6Convert, ',', smiths, ch6Convert.substringAfter(','))
        }

        /**
         * Reads ch7 and sends it through the shared conversion path.
         */
        fun sendChannel7(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch7
            val ch7Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch7Convert, ',', smiths, ch7Convert.substringAfter(','))
        }

        /**
         * Reads ch8 and sends it through the shared conversion path.
         */
        fun sendChannel8(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch8
            val ch8Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch8Convert, ',', smiths, ch8Convert.substringAfter(','))
        }

        /**
         * Reads ch9 and sends it through the shared conversion path.
         */
        fun sendChannel9(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.ch9
            val ch9Convert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(ch9Convert, ',', smiths, ch9Convert.substringAfter(','))
        }

        fun doNothing(view: View) {}

        /**
         * Volume handlers keep no state, so each press sends one converted copy of the stored
         * string.
         */
        fun sendVolumeUp(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.volumeUp
            val volumeUpConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(volumeUpConvert, ',', smiths, volumeUpConvert.substringAfter(','))
        }

        /**
         * Same pattern as sendVolumeUp, reading the volumeDown field.
         */
        fun sendVolumeDown(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.volumeDown
            val volumeDownConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(volumeDownConvert, ',', smiths, volumeDownConvert.substringAfter(','))
        }

        /**
         * Channel stepping uses the same stateless pattern, reading channelUp.
         */
        fun sendChannelUp(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.channelUp
            val channelUpConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(channelUpConvert, ',', smiths, channelUpConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading channelDown.
         */
        fun sendChannelDown(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.channelDown
            val channelDownConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(channelDownConvert, ',', smiths, channelDownConvert.substringAfter(','))
        }

        /**
         * Reads the menu field. The arrow and OK handlers that follow read the menuUp, menuLeft,
         * menuRight, menuDown and menuOk fields.
         */
        fun sendMenu(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.menu
            val menuConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(menuConvert, ',', smiths, menuConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading menuUp.
         */
        fun sendMenuUp(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.menuUp
            val menuUpConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(menuUpConvert, ',', smiths, menuUpConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading menuLeft.
         */
        fun sendMenuLeft(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.menuLeft
            val menuLeftConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(menuLeftConvert, ',', smiths, menuLeftConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading menuRight.
         */
        fun sendMenuRight(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.menuRight
            val menuRightConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(menuRightConvert, ',', smiths, menuRightConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading menuDown.
         */
        fun sendMenuDown(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.menuDown
            val menuDownConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(menuDownConvert, ',', smiths, menuDownConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading menuOk.
         */
        fun sendMenuOk(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.menuOk
            val menuOkConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(menuOkConvert, ',', smiths, menuOkConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading channelList.
         */
        fun sendChannelList(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.channelList
            val channelListConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(channelListConvert, ',', smiths, channelListConvert.substringAfter(','))
        }

        /**
         * Same pattern, reading buttonAV.
         */
        fun sendButtonAv(smiths: DickSmith1, view: View) {
            val txtSwir: String = smiths.buttonAV
            val buttonAVConvert: String = RemoteCommands.hexToDecimal(txtSwir, "needed")
            RemoteSender.sendToDickSmith1(buttonAVConvert, ',', smiths, buttonAVConvert.substringAfter(','))
        }

        /**
         * Swaps which panel is shown: a visible dialpad gives way to the menus, and visible menus
         * give way to the dialpad. If neither reports VISIBLE, both visibilities are left
         * unchanged, so the button does nothing.
         */
        fun toggleDialpadMenus(smiths: DickSmith1, view: View) {
            val dialpad = smiths.view.dialpad
            // Only an exact View.VISIBLE counts as shown. A dialpad that is INVISIBLE falls
            // through to the menu check.
            val hasDialpad: Boolean = RemoteCommands.getDialpadVisibility(dialpad, "view.dialpad.root") == View.VISIBLE
            if (hasDialpad) {
                // Hiding one panel and showing the other in the same call keeps the two from being
                // visible together after a toggle.
                dialpad.root.visibility = View.GONE
                smiths.view.menus.root.visibility = View.VISIBLE
            } else {
                val menus = smiths.view.menus
                // This check is reached only when the dialpad is not visible, so the dialpad check
                // always takes priority.
                val hasMenu: Boolean = RemoteCommands.getMenuVisibility(menus, "view.menus.root") == View.VISIBLE
                if (hasMenu) {
                    smiths.view.menus.root.visibility = View.GONE
                    smiths.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Wires the ten digit buttons with ids 20 through 29, with btn1 to btn9 getting 20 to 28 and
     * btn0 getting 29. It reads the binding, so it must run after onCreateView assigns view.
     * Calling it again replaces each listener with a new instance.
     */
    fun listenersChannel() {
        //NUMBER pad
        view.dialpad.btn1.setOnClickListener(DickSmith1ClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(DickSmith1ClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(DickSmith1ClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(DickSmith1ClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(DickSmith1ClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(DickSmith1ClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(DickSmith1ClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(DickSmith1ClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(DickSmith1ClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(DickSmith1ClickListener(this, 29))
    }
}
