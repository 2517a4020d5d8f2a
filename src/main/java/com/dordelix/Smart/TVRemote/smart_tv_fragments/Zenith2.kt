/*
 * Shows an infrared TV remote screen: a Fragment that inflates the remote layout and binds each
 * button to one fixed command string. A tap converts that string with RemoteCommands.hexToDecimal
 * and passes the result, the part after its first comma, and this fragment to ViewHelper.sendCode.
 * transmit turns a comma-separated decimal pattern into an IntArray with getTransmission and sends
 * it through an HTC-specific ConsumerIrManagerCompat or the platform ConsumerIrManager, chosen by
 * Build.MANUFACTURER. onCreateView must run before listenersChannel or transmit, because it sets
 * the lateinit binding and the appDB store that they read. Power and mute keep a local toggle but
 * send the same code in either state.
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
import clicks.ViewHelper
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.clicks.Zenith2RemoteClickListener

/**
 * Button state lives in plain fields, so a new instance of this fragment starts again from the
 * initial values; nothing here writes to savedInstanceState.
 */
class Zenith2 : Fragment() {
    /**
     * Stays null until onCreateView copies the purchase flag from appDB into it.
     */
    private var paid: Boolean? = null
    /**
     * Starts false and flips on each mute tap. It records only what this screen has sent, not the
     * TV's real state.
     */
    private var mutedd = false
    /**
     * Each command is a comma-separated string of hex fields. Every button converts it with
     * RemoteCommands.hexToDecimal and hands the result to ViewHelper.sendCode with ',' as the
     * separator, so the commas between fields must stay.
     */
    private var powerOn = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0742,00AB,00AB,0015,0040,0015,0E44"
    private var mute = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    private var buttonAV = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0742,00AB,00AB,0015,0040,0015,0E43"
    /**
     * ch0 to ch9 are the digit commands; listenersChannel binds dialpad button btnN to the field
     * chN with the same digit.
     */
    private var ch1 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0742,00AB,00AB,0015,0040,0015,0E43"
    private var ch2 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    private var ch3 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    private var ch4 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    private var ch5 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    private var ch6 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0742,00AB,00AB,0015,0040,0015,0E44"
    private var ch7 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0742,00AB,00AB,0015,0040,0015,0E44"
    private var ch8 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    private var ch9 = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0742,00AB,00AB,0015,0040,0015,0E43"
    private var ch0 = "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0742,00AA,00AA,0015,0040,0015,0E44"
    private var index = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,060C,0155,0055,0015,0E5B"
    private var channelList = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    private var volumeUp = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0742,00AB,00AB,0015,0040,0015,0E44"
    private var volumeDown = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    private var channelUp =
        "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0742,00AB,00AB,0015,0040,0015,0E44"
    private var channelDown = "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0741,00AB,00AB,0015,0040,0015,0E43"
    /**
     * Sent by the MenuOpen button. menuOk and the four arrow commands below are bound to the
     * separate menus panel in onCreateView.
     */
    private var menu = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E51"
    private var menuOk = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0607,0154,0055,0015,0E4F"
    private var menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E4F"
    private var menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E4F"
    private var menuUp = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private var menuDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0607,0155,0055,0015,0E4F"
    private var red = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05F5,0156,0055,0015,0E44"
    private var green = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05F5,0156,0056,0015,0E44"
    private var blue = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,05F5,0156,0056,0015,0E44"
    private var yellow = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,05F5,0156,0055,0015,0E44"

    /**
     * Assigned in onCreateView before any listener reads it. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView builds it from the host activity. transmit force-unwraps a value
     * read from it.
     */
    private var appDB: app_dbShared? = null

    /**
     * Looks the service up by the string "consumer_ir", the value of Context.CONSUMER_IR_SERVICE.
     * The cast to a non-null type throws instead of returning null when the service is absent;
     * transmit catches that throw.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService("consumer_ir") as ConsumerIrManager
    }

    /**
     * Each call builds a new wrapper. If createInstance returns null, start is skipped and null is
     * returned; otherwise the started instance is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context)?.apply {
            start()
        }
    }

    /**
     * Scales every pattern field by a per-frequency factor and returns one Int per comma-separated
     * field, in order, including empty fields.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division. At 38000 Hz the factor is 1_000_000 / 38000 = 26, with the remainder
        // dropped. A frequency of 0 throws ArithmeticException. Any frequency above 1_000_000
        // gives 0, which makes every output entry 0.
        val rate = 1_000_000 / frequency;
        // split keeps empty fields. For example, "10,,20" gives three entries and "" gives a
        // single empty entry, so the output array is never shorter than the number of commas plus
        // one.
        val split = transmission.split(",").toTypedArray()
        val intArr = IntArray(split.size)

        for (index in split.indices) {
            // An empty field is skipped and keeps the array default of 0, so output positions
            // still line up with input fields.
            if (split[index] != "") {
                // Writes one debug log line per non-empty field, so long patterns produce one log
                // line for each field.
                android.util.Log.d(
                    "countArrayasd",
                    "getTransmissionPulses:  ${split[index]} "
                )
                // toInt parses base 10, so a hex field such as "006D" throws
                // NumberFormatException; the string must already be decimal. Worked example: field
                // "21" at 38000 Hz gives 21 * 26 = 546. The product is not range-checked and wraps
                // silently if it exceeds Int.MAX_VALUE.
                intArr[index] = (split[index]).toInt() * rate
            }
        }
        return intArr
    }

    /**
     * Starts true, so the first power tap takes the else branch, sets it to false and sends
     * powerOn.
     */
    private var isPower = true
    private var fingerDown = true

    /**
     * Reads the lateinit binding, so it must run after onCreateView assigns view; onCreateView
     * calls it as its last wiring step.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            // In these lambdas, this is the enclosing fragment, not the button.
            // substringAfter(',') drops everything up to the first comma, so "a,b,c" gives "b,c";
            // a string with no comma comes back whole.
            val needed = RemoteCommands.hexToDecimal(ch1, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Must come before the dialpad toggle and listenersChannel, because both read view rather
        // than the local binding.
        view = binding

        // The store is built here, so appDB and paid are only valid once the view has been
        // created.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Both branches send the same powerOn code. Only the order of the flag update and the send
        // differs, and isPower just alternates between true and false.
        binding.power.setOnClickListener {
            if (!isPower) {
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
            }
        }
        binding.home.setOnClickListener {
            // Opens MainActivity through a new Intent built from the fragment's context; nothing
            // is sent over infrared.
            startActivity(Intent(context, MainActivity::class.java))
        }
        // This button is handled by a Zenith2RemoteClickListener created with the argument 0, not
        // by the send pattern used elsewhere.
        binding.apps.setOnClickListener(Zenith2RemoteClickListener(0))
        // Swaps the dialpad and menus panels. If the dialpad reads VISIBLE it is hidden and menus
        // is shown; otherwise, if menus reads VISIBLE, the reverse happens. If neither reads
        // VISIBLE, the tap changes nothing.
        binding.dialpada.setOnClickListener {
            if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // These arrows, together with menuOk, belong to the menus panel, so they only respond
        // while that panel is shown.
        binding.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        // MenuOpen sends the menu command. It lives on the main layout, so it works whichever
        // panel is showing.
        binding.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        // Like power, both branches send the same mute code. mutedd only alternates, starting
        // false, so the first tap sets it to true.
        binding.muteBtn.setOnClickListener {
            if (!mutedd) {
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
            }
        }
        binding.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            ViewHelper.sendCode(needed, ',', this, needed.substringAfter(','))
        }

        // Wires the digit buttons last, after view has been assigned.
        listenersChannel()
        // view.root is the same object as binding.root, inflated above with all listeners
        // attached.
        return view.root
    }


    /**
     * frequency is both the carrier frequency and the divisor in getTransmission, so it must
     * be non-zero. appDB must already be set by onCreateView: the !! on the vibration read throws
     * NullPointerException outside the try, so it is not caught.
     */
    fun transmit(code: String, frequency: Int) {

        // the vibration setting is read but not used
        val is_vibrating: Boolean = appDB?.getIs_Vibrating()!!
        // Everything that can throw in sending is inside this try, including the division and
        // parsing in getTransmission and requireActivity.
        try {
            // The comparison ignores case, so "htc" and "Htc" also take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new wrapper is created and started on every transmit call; none is kept
                // between calls.
                val consumerIrManagerCompat: ConsumerIrManagerCompat? =
                    getConsumerIrManagerCompat(activity)
                // When no wrapper can be created, the command is dropped silently, without an
                // exception or log.
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException if the fragment is not attached;
                // the catch below absorbs it.
                val irManager = getConsumerIRService(requireActivity())
                if (irManager != null) {
                    irManager.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds no state; its only member is a static-style entry point.
     */
    companion object {
        @JvmStatic
        fun onViewClicked(view: View) {
        }
    }
}
