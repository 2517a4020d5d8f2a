/*
 * Shows a TV remote screen and sends infrared commands from it. onCreateView inflates the layout
 * binding, reads the purchase flag from app_dbShared and gives every button a click listener,
 * nearly all of them CobyUniversalButtonListener instances built from this fragment and an
 * integer. Static functions in the companion object call the matching private command method. That
 * method passes its stored pattern string through RemoteCommands.hexToDecimal and hands the
 * result, a comma separator and this fragment to RemoteSender.sendToCobyUniversal. transmit turns
 * a comma-separated pattern into microsecond durations and emits it through an HTC wrapper or the
 * platform ConsumerIrManager, while the power and mute toggles keep flags for the life of the
 * fragment instance.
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
import app.clicks.CobyUniversalButtonListener

/**
 * Holds one pattern string per remote command plus a little UI state. The binding and database are
 * set up only in onCreateView, so the click handlers and transmit depend on that method having run
 * first.
 */
class Coby_Universal : Fragment() {
    /**
     * Purchase flag read from appDB in onCreateView; it stays null until then.
     */
    private var paid: Boolean? = null
    /**
     * Each String field from here through yellow stores one comma-separated pattern for a single
     * remote command. Command methods never send these strings as they are but pass them through
     * RemoteCommands.hexToDecimal first. powerOn is the only pattern the power toggle uses, in
     * both of its branches.
     */
    private var powerOn: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E57"
    private var volumeUp: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E57"
    private var volumeDown: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E57"
    private var channelUp: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var channelDown: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var menu: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var menuOk: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var menuRight: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var menuLeft: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var menuUp: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var menuDown: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var mute: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var buttonAV: String = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"
    private var index: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var channelList: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E57"
    private var ch1: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch2: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch3: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch4: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch5: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch6: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch7: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch8: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch9: String = "0000,006D,0023,0002,0155,00AA,0015,0003,0000,0011,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var ch0: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var red: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E57"
    private var green: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E57"
    private var blue: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E56"
    private var yellow: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,060A,0155,0055,0015,0E57"
    /**
     * Starts true, so the first power tap takes the else branch of togglePowerCommand and flips it
     * to false.
     */
    private var isPower: Boolean = true
    /**
     * Layout binding assigned in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException. Inside the command methods their own view parameter
     * shadows this name, so code there must write this.view to reach the binding.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Mute toggle state, false until the first mute tap; toggleMuteCommand flips it on every tap.
     */
    private var mutedd = false
    private var fingerDown = true
    /**
     * Created in onCreateView from the hosting activity. transmit reads the vibration setting
     * through it, so it must be set before any send.
     */
    private var appDB: app_dbShared? = null
    /**
     * Looks up Context.CONSUMER_IR_SERVICE. A null or non-ConsumerIrManager result fails the
     * non-null cast and throws.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Returns null when ConsumerIrManagerCompat.createInstance yields nothing; otherwise start is
     * called on the new instance before it is returned. transmit calls this on every HTC send, so
     * each send builds and starts a fresh instance.
     */
    fun getConsumerIrManagerCompat(applicationContext: Context?): ConsumerIrManagerCompat? {
        val service = ConsumerIrManagerCompat.createInstance(applicationContext)
        service?.start()
        return service
    }

    // Splits the pattern at commas and scales each non-empty entry by the carrier period
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // Carrier period in whole microseconds by integer division: 38000 Hz gives 1000000 / 38000
        // = 26, dropping the fraction. A frequency of 0 throws ArithmeticException here, and one
        // above 1000000 gives 0, which zeroes every duration.
        val period = 1000000 / freq
        // Splitting keeps empty pieces, so a trailing comma or two adjacent commas add entries;
        // the output array has exactly one slot per piece.
        val out = transmission.split(",").toTypedArray()
        val countBuffer = IntArray(out.size)
        for (j in 0 until out.size) {
            // Empty pieces are skipped and keep the default 0, so "10,20," at 40000 Hz (period 25)
            // becomes [250, 500, 0] rather than a shorter array.
            if (out[j] != "") {
                // Logs each non-empty piece before conversion, so a piece that fails to parse is
                // the last one logged.
                RemoteCommands.logDebug("getTransmissionPulses:  ", out[j], " ", "countArrayasd")
                // Each piece is read as a base-10 count and multiplied by the period, turning a
                // count of carrier periods into the microsecond duration
                // ConsumerIrManager.transmit takes. A piece with letters or spaces throws
                // NumberFormatException, which the try block in transmit catches. Very large
                // products wrap around silently because Int multiplication does not check for
                // overflow.
                countBuffer[j] = out[j].toInt() * period
            }
        }
        return countBuffer
    }

    /**
     * Converts ch1 with RemoteCommands.hexToDecimal, then forwards the result to
     * RemoteSender.sendToCobyUniversal with ',' as separator, this fragment, and the index of the
     * first comma in the result, which is -1 when there is none. Every single-pattern command
     * below follows these same two steps and differs only in the field it reads; this one is
     * reached from the companion's sendChannel1.
     */
    private fun channel1Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch2 by the same two steps as channel1Command; the companion's sendChannel2 calls it.
     */
    private fun channel2Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch3 the same way; reached from sendChannel3.
     */
    private fun channel3Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch4 the same way; reached from sendChannel4.
     */
    private fun channel4Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch5 the same way; reached from sendChannel5.
     */
    private fun channel5Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch6 the same way; reached from sendChannel6.
     */
    private fun channel6Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch7 the same way; reached from sendChannel7.
     */
    private fun channel7Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch8 the same way; reached from sendChannel8.
     */
    private fun channel8Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch9 through the identical conversion and hand-off; reached from sendChannel9.
     */
    private fun channel9Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends ch0 the same way; reached from sendChannel0.
     */
    private fun channel0Command(view: View) {
        val result = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Both branches send the same powerOn pattern and differ only in when isPower changes relative
     * to the send, so the signal sent does not depend on the flag.
     */
    private fun togglePowerCommand(view: View) {
        if (!isPower) {
            val result = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToCobyUniversal(
                result,
                ',',
                this,
                result.indexOf(',')
            )
            // Set only after the send returns, so an exception from the conversion or send leaves
            // isPower false.
            isPower = true
        } else {
            // Cleared before sending, so the flag is already false even if the send below throws.
            isPower = false
            val result = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToCobyUniversal(
                result,
                ',',
                this,
                result.indexOf(',')
            )
        }
    }

    /**
     * Opens MainActivity with an explicit intent carrying no extras; reached from the companion's
     * openMainActivity.
     */
    private fun openMainActivityCommand(view: View) {
        // context is the fragment's nullable host context; startActivity on a fragment that is not
        // attached throws IllegalStateException.
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Sends menuRight like the other single-pattern commands; reached from sendMenuRight.
     */
    private fun menuRightCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends menuUp the same way; reached from sendMenuUp.
     */
    private fun menuUpCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends menuDown the same way; reached from sendMenuDown.
     */
    private fun menuDownCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends menuOk the same way; reached from sendMenuOk.
     */
    private fun menuOkCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Alternates mutedd on each call and sends the mute pattern in both branches, so the same
     * signal goes out whatever the flag says.
     */
    private fun toggleMuteCommand(view: View) {
        if (!mutedd) {
            val result = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToCobyUniversal(
                result,
                ',',
                this,
                result.indexOf(',')
            )
            // Set after the send, so a throwing send leaves mutedd false.
            mutedd = true
        } else {
            // Cleared before the send, so the flag is already false if the send throws.
            mutedd = false
            val result = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToCobyUniversal(
                result,
                ',',
                this,
                result.indexOf(',')
            )
        }
    }

    /**
     * Sends buttonAV through the same conversion and hand-off; reached from sendButtonAv.
     */
    private fun buttonAvCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends channelList the same way; reached from sendChannelList.
     */
    private fun channelListCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends green the same way; reached from sendGreen.
     */
    private fun greenCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(green, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends red the same way; reached from sendRed.
     */
    private fun redCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(red, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends yellow the same way; reached from sendYellow.
     */
    private fun yellowCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends blue the same way; reached from sendBlue.
     */
    private fun blueCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Swaps which of the two panels is shown, reading visibility through RemoteCommands helpers
     * and writing it directly on each binding's root. If neither panel reports View.VISIBLE,
     * because both are GONE or INVISIBLE, nothing changes.
     */
    private fun toggleDialpadMenusCommand(view: View) {
        val dialpadVisibility = RemoteCommands.getDialpadVisibility(
            this.view.dialpad,
            "view.dialpad.root"
        )
        // Checked first, so when both panels are visible a tap hides the dialpad and keeps the
        // menus shown.
        if (dialpadVisibility == View.VISIBLE) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else {
            // The menus are read only when the dialpad is not visible, so one tap performs at most
            // one swap.
            val menuVisibility = RemoteCommands.getMenuVisibility(
                this.view.menus,
                "view.menus.root"
            )
            if (menuVisibility == View.VISIBLE) {
                this.view.menus.root.visibility = View.GONE
                this.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends channelUp the same way as the other single-pattern commands; reached from
     * sendChannelUp.
     */
    private fun channelUpCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends channelDown the same way; reached from sendChannelDown.
     */
    private fun channelDownCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends volumeUp the same way; reached from sendVolumeUp.
     */
    private fun volumeUpCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends volumeDown the same way; reached from sendVolumeDown.
     */
    private fun volumeDownCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends menu the same way; reached from sendMenu.
     */
    private fun menuCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Sends menuLeft the same way; reached from sendMenuLeft.
     */
    private fun menuLeftCommand(view: View) {
        val result = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteSender.sendToCobyUniversal(
            result,
            ',',
            this,
            result.indexOf(',')
        )
    }

    /**
     * Gives each of the ten dialpad digit buttons its own CobyUniversalButtonListener, built from
     * this fragment and one of the integers 20 through 29, assigned in the order 1 to 9 then 0. It
     * needs the binding, so it runs from onCreateView after inflation; calling it again replaces
     * the existing listeners, since a view keeps only one click listener.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                20
            )
        )
        view.dialpad.btn2.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                21
            )
        )
        view.dialpad.btn3.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                22
            )
        )
        view.dialpad.btn4.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                23
            )
        )
        view.dialpad.btn5.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                24
            )
        )
        view.dialpad.btn6.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                25
            )
        )
        view.dialpad.btn7.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                26
            )
        )
        view.dialpad.btn8.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                27
            )
        )
        view.dialpad.btn9.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                28
            )
        )
        view.dialpad.btn0.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                29
            )
        )
    }

    /**
     * Builds the screen and wires every control. Across this method and listenersChannel, the
     * CobyUniversalButtonListener integers 0 through 29 each appear exactly once. The binding is
     * inflated first because every setOnClickListener call goes through it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attaching, because the root is returned below and the fragment manager
        // adds it to container.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is null when the fragment is detached; appDB itself is non-null from here on
        // because a constructor result is assigned directly.
        appDB = app_dbShared(activity)
        // The !! cannot fail because appDB was assigned on the line above.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                0
            )
        )
        view.home.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                11
            )
        )
        // apps is the only control wired to DeviceClickListener, which receives just an integer
        // and not this fragment.
        view.apps.setOnClickListener(
            DeviceClickListener(
                5
            )
        )
        view.dialpada.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                13
            )
        )
        view.channelUp.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                14
            )
        )
        view.channelDown.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                15
            )
        )
        view.volumeUp.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                16
            )
        )
        view.volumeDown.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                17
            )
        )
        view.MenuOpen.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                18
            )
        )
        view.menus.menuLeft.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                19
            )
        )
        view.menus.menuRight.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                1
            )
        )
        view.menus.menuUp.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                2
            )
        )
        view.menus.menuDown.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                3
            )
        )
        view.menus.menuOk.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                4
            )
        )
        // The integer 5 also appears for apps above, but there it is passed to
        // DeviceClickListener, a different class.
        view.muteBtn.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                5
            )
        )
        view.buttonAv.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                6
            )
        )
        view.channelList.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                7
            )
        )
        view.greenBtn.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                8
            )
        )
        view.redBtn.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                9
            )
        )
        view.yellowBtn.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                10
            )
        )
        // blueBtn takes 12 while yellowBtn takes 10 and home 11, so the integers do not follow the
        // order of the controls.
        view.blueBtn.setOnClickListener(
            CobyUniversalButtonListener(
                this,
                12
            )
        )
        // Digit buttons are wired last, through the same binding, after the top-level controls.
        listenersChannel()
        // Returning the binding's root makes it the fragment's view.
        return view.root
    }

    /**
     * Sends one pattern through the device IR emitter. frequency serves as the carrier frequency in hertz,
     * both for the hardware call and for scaling the pattern in getTransmission. Call only after
     * onCreateView, because appDB is set there.
     */
    fun transmit(code: String, frequency: Int) {
        // Fails when the vibration setting is missing
        appDB?.getIs_Vibrating()!!
        // The vibration check above sits outside this try, so a null appDB or a null setting
        // throws to the caller, while everything inside is caught.
        try {
            // String.contains is case-sensitive, so only a manufacturer string containing
            // upper-case HTC takes this branch.
            if (Build.MANUFACTURER.contains("HTC")) {
                // A new wrapper is created and started on every HTC send; if createInstance
                // returns null, the safe call skips the send without raising any error.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached;
                // that, a failed service cast, and any exception from the hardware call are all
                // caught below.
                getConsumerIRService(requireActivity()).transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Failures are only printed as a stack trace; no error reaches the user or the caller.
            e.printStackTrace()
        }
    }

    // Entry points called by the click listeners
    companion object{
        @JvmStatic
        fun sendChannelUp(
            universal: Coby_Universal,
            view: View
        ) {
            // Forwards to channelUpCommand.
            universal.channelUpCommand(view)
        }

        @JvmStatic
        fun openMainActivity(
            universal: Coby_Universal,
            view: View
        ) {
            // Forwards to openMainActivityCommand, which needs the fragment to be attached.
            universal.openMainActivityCommand(view)
        }

        @JvmStatic
        fun sendMenu(
            universal: Coby_Universal,
            view: View
        ) {
            universal.menuCommand(view)
        }

        @JvmStatic
        fun sendChannel7(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel7Command(view)
        }

        @JvmStatic
        fun sendChannel1(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel1Command(view)
        }

        @JvmStatic
        fun sendButtonAv(
            universal: Coby_Universal,
            view: View
        ) {
            universal.buttonAvCommand(view)
        }

        @JvmStatic
        fun sendChannel0(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel0Command(view)
        }

        @JvmStatic
        fun sendChannel6(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel6Command(view)
        }

        @JvmStatic
        fun sendChannel3(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel3Command(view)
        }

        @JvmStatic
        fun sendChannel5(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel5Command(view)
        }

        /**
         * Takes only a view, needs no fragment, and returns without doing anything.
         */
        @JvmStatic
        fun doNothing(
            view: View
        ) {
            doNothingCommand(view)
        }

        private fun doNothingCommand(view: View) {}

        @JvmStatic
        fun sendChannel2(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel2Command(view)
        }

        @JvmStatic
        fun sendMenuRight(
            universal: Coby_Universal,
            view: View
        ) {
            universal.menuRightCommand(view)
        }

        @JvmStatic
        fun sendVolumeDown(
            universal: Coby_Universal,
            view: View
        ) {
            universal.volumeDownCommand(view)
        }

        @JvmStatic
        fun sendChannelList(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channelListCommand(view)
        }

        @JvmStatic
        fun toggleMute(
            universal: Coby_Universal,
            view: View
        ) {
            // Forwards to toggleMuteCommand, so each call flips mutedd.
            universal.toggleMuteCommand(view)
        }

        @JvmStatic
        fun sendYellow(
            universal: Coby_Universal,
            view: View
        ) {
            universal.yellowCommand(view)
        }

        @JvmStatic
        fun sendVolumeUp(
            universal: Coby_Universal,
            view: View
        ) {
            universal.volumeUpCommand(view)
        }

        @JvmStatic
        fun sendMenuDown(
            universal: Coby_Universal,
            view: View
        ) {
            universal.menuDownCommand(view)
        }

        @JvmStatic
        fun sendChannel4(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel4Command(view)
        }

        @JvmStatic
        fun sendRed(
            universal: Coby_Universal,
            view: View
        ) {
            universal.redCommand(view)
        }

        @JvmStatic
        fun sendMenuOk(
            universal: Coby_Universal,
            view: View
        ) {
            universal.menuOkCommand(view)
        }

        @JvmStatic
        fun sendMenuLeft(
            universal: Coby_Universal,
            view: View
        ) {
            universal.menuLeftCommand(view)
        }

        @JvmStatic
        fun togglePower(
            universal: Coby_Universal,
            view: View
        ) {
            // Forwards to togglePowerCommand, so consecutive calls alternate isPower.
            universal.togglePowerCommand(view)
        }

        @JvmStatic
        fun sendBlue(
            universal: Coby_Universal,
            view: View
        ) {
            universal.blueCommand(view)
        }

        @JvmStatic
        fun sendMenuUp(
            universal: Coby_Universal,
            view: View
        ) {
            universal.menuUpCommand(view)
        }

        @JvmStatic
        fun sendChannel9(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel9Command(view)
        }

        @JvmStatic
        fun sendGreen(
            universal: Coby_Universal,
            view: View
        ) {
            universal.greenCommand(view)
        }

        @JvmStatic
        fun sendChannelDown(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channelDownCommand(view)
        }

        @JvmStatic
        fun sendChannel8(
            universal: Coby_Universal,
            view: View
        ) {
            universal.channel8Command(view)
        }

        @JvmStatic
        fun toggleDialpadMenus(
            universal: Coby_Universal,
            view: View
        ) {
            // Forwards to toggleDialpadMenusCommand, which reads the binding created in
            // onCreateView.
            universal.toggleDialpadMenusCommand(view)
        }

    }
}
