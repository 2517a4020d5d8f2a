/*
 * Builds the on-screen remote for one TV model: it inflates the shared remote layout, gives each
 * button a click listener that carries an integer index, and keeps one comma-separated hex code
 * string per command. When a button is clicked, the nested listener picks a handler by that index.
 * Every handler except openMainActivity and toggleDialpadMenu runs its string through
 * RemoteCommands.hexToDecimal and passes the result, the fragment and the text after the first
 * comma to IrCodeSender.sendJensenTv1Code. The fragment also offers transmit and getTransmission,
 * which turn a comma-separated count list into pulse durations and send them through either an HTC
 * compat manager or the platform ConsumerIrManager. Both the binding and appDB are set in
 * onCreateView, so the listeners and transmit depend on it having run first.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands
import app.clicks.IrCodeSender
import app.clicks.ActionClickListener


class JensenTv1 : Fragment() {
    /**
     * Stays null until onCreateView builds it from the hosting activity. transmit dereferences it
     * with !! before its try block, so calling transmit earlier throws to the caller.
     */
    private var appDB: app_dbShared? = null
    /**
     * Assigned in onCreateView. listenersChannel and toggleDialpadMenu read it, so touching it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    private var paid: Boolean? = null
    /**
     * Looks up the platform IR service from the given context. The cast to a non-null type throws
     * if the service is unavailable, and transmit catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return  context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates and starts a new compat manager on every call rather than reusing one. If
     * createInstance returns null, that null is passed back and transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }

    /**
     * Turns comma-separated decimal counts into durations by multiplying each count by one carrier
     * period in whole microseconds. For example, a frequency of 38000 gives a period of 26, so an
     * entry "21" becomes 546. A frequency of 0 throws ArithmeticException, and a non-numeric entry
     * throws NumberFormatException from toInt.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division drops the fraction: 1000000 / 38000 is 26.3, which becomes 26. Any
        // frequency above 1000000 gives a period of 0, which makes every duration 0.
        val period = 1000000 / frequency

        // split keeps empty fields, so "10,,20" gives three entries, and the result array has one
        // slot per entry, empty ones included.
        val transmissionArray = transmission.split(",".toRegex()).toTypedArray()
        val pulsePattern = IntArray(transmissionArray.size)
        for (i in transmissionArray.indices) {

            // Empty fields are skipped and their slot keeps the IntArray default of 0. With a
            // period of 26, "10,,20" yields [260, 0, 520].
            if (!transmissionArray[i].equals("")){
                // Logs every non-empty entry at debug level, so a long code produces one log line
                // per number.
                Log.d("getTransmissionPulses:  ", transmissionArray[i]+" "+ "countArrayasd")
                pulsePattern[i] = transmissionArray[i].toInt() * period
            }

        }

        return pulsePattern
    }
    /**
     * Mute toggle flag. It starts false and toggleMute flips it on every press.
     */
    private var mutedd = false

    private var fingerDown = true

    /**
     * Power toggle flag. It starts true, so the first power press takes the else branch in
     * sendPower and sets it false.
     */
    private var isPower : Boolean = true



    /**
     * Each command below is a comma-separated list of four-digit hex words. It is converted by
     * RemoteCommands.hexToDecimal at click time. The nested listener reads these private fields
     * directly through its tv reference.
     */
    private var powerOn = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0055,0015,0E43"
    /**
     * Sent by index 5 (muteBtn) through toggleMute.
     */
    private var mute = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0056,0015,0E44"
    /**
     * Sent by index 6 (buttonAv).
     */
    private var buttonAV = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"
    /**
     * ch1 through ch9 are sent by indices 20 to 28, and ch0 by index 29, all bound in
     * listenersChannel.
     */
    private var ch1  = "0000,006E,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0055,0015,0E43"
    private var ch2 = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"
    private var ch3 = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch4 = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch5 = "0000,006E,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0055,0015,0E43"
    private var ch6 = "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05E9,0155,0055,0015,0E3D"
    private var ch7 = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"
    private var ch8 = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"
    private var ch9 = "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05E9,0155,0055,0015,0E3D"
    private var ch0 = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"

    private var index = "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EA,0155,0055,0015,0E3E"
    /**
     * Sent by index 7 (channelList button).
     */
    private var channelList = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"

    /**
     * volumeUp and volumeDown are sent by indices 16 and 17.
     */
    private var volumeUp = "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05E9,0155,0055,0015,0E3D"
    private var volumeDown = "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05E9,0155,0055,0015,0E3D"

    /**
     * Sent by index 14.
     */
    private var channelUp = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0056,0015,0E44"

    /**
     * Sent by index 15.
     */
    private var channelDown = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0056,0015,0E44"

    /**
     * Sent by index 18 (MenuOpen).
     */
    private var menu = "0000,006E,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0055,0015,0E43"

    /**
     * Sent by index 4.
     */
    private var menuOk = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"

    /**
     * The arrow codes are sent by index 19 (left), 1 (right), 2 (up) and 3 (down).
     */
    private var menuLeft = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"

    private var menuRight = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"

    private var menuUp = "0000,006E,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"

    private var menuDown = "0000,006E,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0156,0056,0015,0E44"

    /**
     * The colour codes are sent by index 9 (red), 8 (green), 10 (yellow) and 12 (blue).
     */
    private var red = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0056,0015,0E44"


    private var green = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"

    private var blue = "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05E9,0155,0055,0015,0E3D"

    private var yellow = "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EA,0155,0055,0015,0E3D"


    /**
     * Sends one code at the given carrier frequency in hertz. The pattern comes from
     * getTransmission, and the transmitter is chosen by manufacturer.
     */
    fun transmit(code: String, frequency : Int) {
        // The returned value is discarded. The !! throws if appDB is still null or the getter
        // returns null, and because this line sits before the try, that exception reaches the
        // caller.
        appDB?.getIs_Vibrating()!!
        try {
            // A case-insensitive match on "HTC" uses the compat manager built for this call; any
            // other manufacturer uses the platform service.
            val manufacturer = Build.MANUFACTURER
            if (manufacturer.equals("HTC", ignoreCase = true)) {
                // activity can be null when the fragment is detached. It is passed to
                // createInstance unchanged.
                val irManager = getConsumerIrManagerCompat(activity)
                irManager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below absorbs it.
                val irManager = getConsumerIRService(requireActivity())
                if (irManager != null)
                    irManager.transmit(frequency, getTransmission(code, frequency))
            }


        } catch (e: Exception) {
            // Every failure, including conversion errors from getTransmission, is printed and
            // swallowed. Callers get no sign that nothing was sent.
            e.printStackTrace()
        }

    }
    /**
     * Inflates the binding without attaching it, since the framework adds the returned root. It
     * then creates appDB, reads the purchase flag and wires the listeners. view must be assigned
     * before listenersChannel runs, because that method reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned on the previous line from a constructor call, so this !! cannot fail
        // here.
        paid = appDB!!.getproductBought()

        // Each listener receives this fragment and an index. Indices 0 to 29 are each bound to
        // exactly one button, here or in listenersChannel. The numbering does not follow screen
        // layout; for example, menuRight is 1 while menuLeft is 19.
        view.power.setOnClickListener(JensenTv1ClickListener(this, 0))

        // Index 11 opens MainActivity instead of sending a code.
        view.home.setOnClickListener(JensenTv1ClickListener(this, 11))

        // This button uses ActionClickListener from another package, so its 18 is never routed
        // through JensenTv1ClickListener's index 18.
        view.apps.setOnClickListener(ActionClickListener(18))

        // Index 13 switches between the dialpad and menu panels and transmits nothing.
        view.dialpada.setOnClickListener(JensenTv1ClickListener(this, 13))

        view.channelUp.setOnClickListener(JensenTv1ClickListener(this, 14))

        view.channelDown.setOnClickListener(JensenTv1ClickListener(this, 15))

        view.volumeUp.setOnClickListener(JensenTv1ClickListener(this, 16))
        view.volumeDown.setOnClickListener(JensenTv1ClickListener(this, 17))

        // The arrow and OK buttons live inside the nested menus binding, so they are reached
        // through view.menus.
        view.MenuOpen.setOnClickListener(JensenTv1ClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(JensenTv1ClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(JensenTv1ClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(JensenTv1ClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(JensenTv1ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(JensenTv1ClickListener(this, 4))
        view.muteBtn.setOnClickListener(JensenTv1ClickListener(this, 5))


        view.buttonAv.setOnClickListener(JensenTv1ClickListener(this, 6))
        view.channelList.setOnClickListener(JensenTv1ClickListener(this, 7))

        view.greenBtn.setOnClickListener(JensenTv1ClickListener(this, 8))
        view.redBtn.setOnClickListener(JensenTv1ClickListener(this, 9))
        view.yellowBtn.setOnClickListener(JensenTv1ClickListener(this, 10))

        view.blueBtn.setOnClickListener(JensenTv1ClickListener(this, 12))

        // The digit keys belong to the nested dialpad binding and are wired in a separate method.
        listenersChannel()

        return view.root
    }

    /**
     * Binds btn1 to btn9 to indices 20 to 28 and btn0 to 29, matching the sendChannel branches in
     * onClick. It relies on view already being assigned.
     */
    fun listenersChannel(){

        view.dialpad.btn1.setOnClickListener(JensenTv1ClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(JensenTv1ClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(JensenTv1ClickListener(this, 22))

        view.dialpad.btn4.setOnClickListener(JensenTv1ClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(JensenTv1ClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(JensenTv1ClickListener(this, 25))

        view.dialpad.btn7.setOnClickListener(JensenTv1ClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(JensenTv1ClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(JensenTv1ClickListener(this, 28))

        view.dialpad.btn0.setOnClickListener(JensenTv1ClickListener(this, 29))
    }

    // Maps each button's index to the IR command it sends.
    private class JensenTv1ClickListener internal constructor(private val tv: JensenTv1, val current: Int) : View.OnClickListener {
        /**
         * Chooses a no-argument lambda with when and then invokes it once. Any index outside 0 to
         * 29 gets the empty lambda, so the click does nothing.
         */
        override fun onClick(v: View) {

         val action: () -> Unit = when (current) {

             // The outer braces form the branch body and the inner braces form the lambda. Without
             // the inner pair, the branch would call the handler at once, its value would be Unit,
             // and it would no longer type-check as () -> Unit.
             0 -> {
                 { sendPower(tv, v) }
             }


                 11 -> { { openMainActivity(tv, v) } }

                 13 -> { { toggleDialpadMenu(tv, v) } }

                 14 -> { { sendChannelUp(tv, v) } }

                 15 -> { { sendChannelDown(tv, v) } }

                 16 -> { { sendVolumeUp(tv, v) } }
                 17 -> { { sendVolumeDown(tv, v) } }

                 18 -> { { sendMenu(tv, v) } }
                 19 -> { { sendMenuLeft(tv, v) } }
                 1 -> { { sendMenuRight(tv, v) } }
                 2 -> { { sendMenuUp(tv, v) } }
                 3 -> { { sendMenuDown(tv, v) } }
                 4 -> { { sendMenuOk(tv, v) } }
                 5 -> { { toggleMute(tv, v) } }


                 6 -> { { sendButtonAv(tv, v) } }
                 7 -> { { sendChannelList(tv, v) } }

                 8 -> { { sendGreen(tv, v) } }
                 9 -> { { sendRed(tv, v) } }
                 10 -> { { sendYellow(tv, v) } }

                 12 -> { { sendBlue(tv, v) } }


                 20 -> { { sendChannel1(tv, v) } }
                 21 -> { { sendChannel2(tv, v) } }
                 22 -> { { sendChannel3(tv, v) } }
                 23 -> { { sendChannel4(tv, v) } }
                 24 -> { { sendChannel5(tv, v) } }
                 25 -> { { sendChannel6(tv, v) } }
                 26 -> { { sendChannel7(tv, v) } }
                 27 -> { { sendChannel8(tv, v) } }
                 28 -> { { sendChannel9(tv, v) } }
                 29 -> { { sendChannel0(tv, v) } }

                 else -> { {} }
             }

            // Invoking after selection means exactly one handler runs per click.
            action.invoke()
        }

        /**
         * Starts MainActivity through the fragment, which needs the fragment to be attached.
         * tv.context is null when it is not.
         */
        private fun openMainActivity(tv:JensenTv1, view: View) {
            val intent = Intent(tv.context, MainActivity::class.java)
            tv.startActivity(intent)
        }


        /**
         * Both branches send the same powerOn code; only the flag update differs. Starting from
         * true, press 1 sets isPower to false and then sends, and press 2 sends and then sets it
         * true.
         */
        private fun sendPower(tv: JensenTv1, view: View) {
            if (!tv.isPower){
                // The converted string is sent whole, along with its text after the first comma.
                // For example, "a,b,c" gives "b,c"; with no comma, substringAfter returns the
                // whole string.
                val code = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
                IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))
                tv.isPower = true
            }else {
                tv.isPower = false
                val code = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
                IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))
            }
        }
        /**
         * Works like sendPower but starts from false. Press 1 sends and then sets mutedd true;
         * press 2 sets it false and then sends. The same mute code goes out on every press.
         */
        private fun toggleMute(tv: JensenTv1, view: View) {
            if (!tv.mutedd){
                val code = RemoteCommands.hexToDecimal(tv.mute, "needed")
                IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))
                tv.mutedd = true
            }else {
                tv.mutedd = false
                val code = RemoteCommands.hexToDecimal(tv.mute, "needed")
                IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))
            }
        }
        /**
         * This and every plain sender below converts one field and sends it with no state change.
         * They differ only in which field they read.
         */
        private fun sendButtonAv(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.buttonAV, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        /**
         * Handles index 20 (btn1). sendChannel2 to sendChannel9 handle 21 to 28.
         */
        private fun sendChannel1(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch1, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendChannel2(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch2, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendChannel3(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch3, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendChannel4(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch4, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendChannel5(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch5, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendChannel6(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch6, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendChannel7(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch7, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendChannel8(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch8, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendChannel9(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch9, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        /**
         * Handles index 29 (btn0), the last digit key.
         */
        private fun sendChannel0(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch0, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }

        /**
         * Swaps which of the two panels is visible. If the dialpad reports VISIBLE, it is hidden
         * and the menu shown; otherwise, if the menu reports VISIBLE, the reverse happens. If
         * neither is visible, nothing changes. The dialpad check runs first, so when both are
         * visible the dialpad is the one hidden.
         */
        private fun toggleDialpadMenu(tv: JensenTv1, view: View) {
            if (RemoteCommands.getDialpadVisibility(tv.view.dialpad,"view.dialpad.root") == View.VISIBLE){
                tv.view.dialpad.root.visibility = View.GONE
                tv.view.menus.root.visibility = View.VISIBLE
            }else  if (RemoteCommands.getMenuVisibility(tv.view.menus,"view.menus.root") == View.VISIBLE){
                tv.view.menus.root.visibility = View.GONE
                tv.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Handles index 7.
         */
        private fun sendChannelList(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.channelList, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }

        /**
         * Handles index 12. The colour senders for 10, 9 and 8 follow.
         */
        private fun sendBlue(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.blue, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendYellow(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.yellow, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendRed(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.red, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendGreen(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.green, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }

        /**
         * Handles index 3. The menu senders that follow cover up (2), right (1), left (19), OK (4)
         * and menu (18).
         */
        private fun sendMenuDown(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.menuDown, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendMenuUp(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.menuUp, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendMenuRight(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.menuRight, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        private fun sendMenuLeft(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.menuLeft, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))


        }
        private fun sendMenuOk(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.menuOk, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }
        /**
         * Handles index 18 from MenuOpen, not the apps button, which has its own listener.
         */
        private fun sendMenu(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.menu, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))

        }


        /**
         * Handles index 16. Each press sends one code, and nothing here repeats while the button
         * is held.
         */
        private fun sendVolumeUp(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.volumeUp, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))
        }

        /**
         * Handles index 17.
         */
        private fun sendVolumeDown(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.volumeDown, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))
        }

        /**
         * Handles index 14.
         */
        private fun sendChannelUp(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.channelUp, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))
        }
        /**
         * Handles index 15, the last index-mapped sender.
         */
        private fun sendChannelDown(tv: JensenTv1, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.channelDown, "needed")
            IrCodeSender.sendJensenTv1Code(code, ',', tv, code.substringAfter(','))
        }





    }
}
