/*
 * Turns the on-screen buttons of a TV remote layout into infrared commands. The fragment holds one
 * hex code string per button and wires each button's click to a small handler in onCreateView.
 * Each handler converts its code with RemoteCommands.hexToDecimal and passes the result to
 * IrCodeSender2.send, together with the fragment and the offset of the first comma. A second path,
 * transmit, sends a code directly through ConsumerIrManager, or through an HTC compat manager on
 * HTC devices, after scaling cycle counts into durations with getTransmission. The power and mute
 * flags, the view binding and the shared preferences handle are state kept across clicks.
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

import app.clicks.IrCodeSender2

/**
 * Remote-control fragment whose state lives in fields: per-button code strings, toggle flags for
 * power and mute, the view binding created in onCreateView, and the preferences handle that
 * transmit reads.
 */
class Soniq2 : Fragment() {
    /**
     * Mute toggle flag, false until the first mute press; toggleMute flips it on every press.
     */
    private var mutedd: Boolean = false
    private var paid: Boolean? = null
    private var fingerDown: Boolean = true
    /**
     * Starts true, so the first power press takes the else branch in togglePower and sets it to
     * false.
     */
    private var isPower: Boolean = true
    /**
     * Each code field holds comma-separated four-digit hex values. The send handlers pass them
     * unchanged to RemoteCommands.hexToDecimal, so a maintainer adding a button should store a new
     * code in this same form.
     */
    private var powerOn: String = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0016,05F9"
    private var mute: String = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0015,0E47"
    private var buttonAV: String = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,05F9,0156,0055,0016,05F9"
    private var ch1: String = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0016,0015,0015,0016,0016,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0015,0E4A"
    private var ch2: String = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0015,0E48"
    private var ch3: String = "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F6,0155,0055,0015,0E41"
    private var ch4: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0015,0E48"
    private var ch5: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0015,0E48"
    private var ch6: String = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0015,0E49"
    private var ch7: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0015,0E47"
    private var ch8: String = "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F8,0156,0055,0015,0E45"
    private var ch9: String = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0015,0E47"
    private var ch0: String = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05FA,0156,0055,0015,0E49"
    private var index: String = "0000,0075,0022,0002,0140,00A1,0014,0014,0015,0014,0015,003B,0015,003B,0015,003B,0015,0014,0014,0014,0015,0014,0015,003B,0015,003B,0015,0014,0014,0014,0015,0014,0015,003B,0015,003B,0015,003B,0015,0014,0014,0015,0014,0014,0015,0014,0015,0014,0014,0014,0015,003B,0007,0022,0015,003B,0015,003B,0015,003B,0015,003B,0002,004E,0015,003B,0001,0027,0014,003C,0014,0596,0140,004F,0015,0596"
    private var channelList: String = "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F1,0155,0055,0015,05F1"
    private var volumeUp: String = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0015,0E43"
    private var volumeDown: String = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05FA,0156,0055,0015,0E4A"
    private var channelUp: String =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var channelDown: String =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F9,0157,0055,0015,05F9"
    private var menu: String =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,05F8"
    private var menuOk: String =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,05F8"
    private var menuLeft: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0016,05F9"
    private var menuRight: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0040,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0040,0016,0015,0016,0040,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0056,0016,05FA"
    private var menuUp: String =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0054,0016,05F8"
    private var menuDown: String =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05FA,0156,0055,0016,05FA"
    private var red: String =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0054,0016,05F8"
    private var green: String =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05FA,0156,0055,0016,05FA"
    private var blue: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0016,05F9"
    private var yellow: String =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05FA,0156,0055,0016,05FA"
    /**
     * Set only in onCreateView. Every listener and toggleDialpadMenus reads it, so none of them
     * may run before the view is created, or lateinit throws.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created from the hosting activity in onCreateView and read by transmit. It stays null until
     * the view is created.
     */
    private var appDB: app_dbShared? = null

    /**
     * Looks up the platform infrared service from any Context. transmit uses it on devices whose
     * manufacturer string lacks "HTC".
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {

        // The safe cast means this returns null when the service is absent.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Creates the HTC compat manager and calls start() on it before returning. This runs on every
     * HTC send, so each transmit builds and starts a fresh instance. A null from createInstance
     * passes through, and transmit then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManager = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManager?.start()
        return consumerIrManager
    }

    /**
     * Converts a comma-separated list of carrier cycle counts into durations,
     * multiplying each count by the carrier period (1000000 / frequency).
     * Empty entries stay 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates the period. For 38000 the period is 1000000 / 38000 = 26, so
        // an entry "20" becomes 520. A frequency of 0 throws ArithmeticException.
        val period = 1000000 / frequency
        // Splitting keeps empty pieces, so "10,20," yields three entries, and the last stays 0 in
        // the result.
        val strings: Array<String> =
            transmission.split(",").toTypedArray()
        val aInt = IntArray(strings.size)
        for (i in strings.indices) {
            // Entries are parsed as base-10 integers. A piece with letters or spaces throws
            // NumberFormatException, which transmit catches and prints.
            if (strings[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + strings[i] + " ")
                aInt[i] = strings[i].toInt() * period
            }
        }
        return aInt
    }

    /**
     * Binds digits 0 to 9 of the dialpad include to their channel handlers. onCreateView calls it
     * after the binding exists.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendChannel1(it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(it) }

    }

    /**
     * Inflates the binding without attaching it to the container, opens the shared preferences and
     * reads the purchase flag into paid. It then attaches every click listener before returning
     * the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must come first: all listener setup below, and listenersChannel, dereference the
        // lateinit binding.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        view.power.setOnClickListener { togglePower(it) }
        view.home.setOnClickListener { openMainActivity(it) }

        view.apps.setOnClickListener { }

        // One button switches between the dialpad and the directional menu panels, which share the
        // same area through visibility.
        view.dialpada.setOnClickListener { toggleDialpadMenus(it) }
        view.channelUp.setOnClickListener { sendChannelUp(it) }
        view.channelDown.setOnClickListener { sendChannelDown(it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(it) }
        view.MenuOpen.setOnClickListener { sendMenu(it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(it) }

        view.muteBtn.setOnClickListener { toggleMute(it) }
        view.buttonAv.setOnClickListener { sendButtonAv(it) }
        view.channelList.setOnClickListener { sendChannelList(it) }
        view.greenBtn.setOnClickListener { sendGreen(it) }
        view.redBtn.setOnClickListener { sendRed(it) }
        view.yellowBtn.setOnClickListener { sendYellow(it) }
        view.blueBtn.setOnClickListener { sendBlue(it) }
        listenersChannel()
        return view.root
    }

    /**
     * Sends a code through the device infrared API rather than through IrCodeSender2.
     * getTransmission converts the code into an IntArray before each send, so the code must be
     * comma-separated decimal cycle counts, and frequency must be nonzero. Only the manufacturer
     * string decides which manager is used.
     */
    fun transmit(
        code: String,
        frequency: Int
    ) {

        // The vibration setting must be present; its value is not used further
        appDB?.getIs_Vibrating()!!
        // Failures from here on are only printed, including a detached fragment. The vibration
        // check above sits outside this block, so a null appDB or a missing setting throws to the
        // caller instead.
        try {

            // The test is case-sensitive: a manufacturer reported as "htc" falls through to the
            // platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                // The nullable activity is passed as is; getConsumerIrManagerCompat accepts a null
                // Context, and a null manager makes the send a no-op.
                val ms = getConsumerIrManagerCompat(activity)
                if (ms != null) {
                    ms.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below only prints it.
                val consumer_ir = requireActivity()
                val consumerIRService = getConsumerIRService(
                    consumer_ir
                )
                // getConsumerIRService returns null for a missing service, and this check then
                // skips the send.
                if (consumerIRService != null) {
                    consumerIRService.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Both branches send the same powerOn code, so the signal sent does not depend on isPower. The
     * flag only records which way the last press went.
     */
    private fun togglePower(view: View?) {
        if (!isPower) {
            // The "needed" argument is passed the same way by every handler here, and the
            // first-comma offset of the converted string goes to IrCodeSender2.send. indexOf
            // returns -1 if the conversion yields no comma.
            val decoded = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
            isPower = true
        } else {
            isPower = false
            val decoded = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
        }
    }

    /**
     * Mirrors togglePower. Either branch sends the same mute code, and mutedd only alternates
     * between presses.
     */
    private fun toggleMute(view: View?) {
        if (!mutedd) {
            val decoded = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
            mutedd = true
        } else {
            mutedd = false
            val decoded = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
        }
    }

    /**
     * Like every single-code handler below, this ignores the clicked view and keeps no state. It
     * converts one stored field and sends it, so a repeated press sends the same code again.
     */
    private fun sendButtonAv(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(buttonAV, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannelList(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(channelList, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendVolumeUp(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(volumeUp, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendVolumeDown(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(volumeDown, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    /**
     * Channel stepping is a single code per press; no channel number is tracked in the fragment.
     */
    private fun sendChannelUp(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(channelUp, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannelDown(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(channelDown, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    /**
     * The menu and menuOk fields hold identical strings, so the MenuOpen button and the OK key
     * send the same signal.
     */
    private fun sendMenu(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(menu, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendMenuOk(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(menuOk, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    /**
     * Directional handlers are bound to the menus include in onCreateView, so they respond only
     * while that panel is visible and clickable.
     */
    private fun sendMenuLeft(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(menuLeft, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendMenuRight(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(menuRight, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendMenuUp(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(menuUp, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendMenuDown(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(menuDown, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    /**
     * The colour keys each send their own field; the four handlers differ only in which string
     * they convert.
     */
    private fun sendRed(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(red, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendGreen(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(green, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendBlue(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(blue, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendYellow(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(yellow, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }
    /**
     * Starts MainActivity on top of the current task using the fragment's context. No flags are
     * set, so the activity holding this fragment stays on the back stack.
     */
    private fun openMainActivity(view: View?) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Digit handlers each send one fixed code. Entering a multi-digit channel means pressing
     * digits in turn, with no buffering in this fragment.
     */
    private fun sendChannel0(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch0, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel1(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch1, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel2(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch2, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel3(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch3, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel4(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch4, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel5(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch5, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel6(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch6, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel7(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch7, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel8(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch8, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    private fun sendChannel9(view: View?) {
        val decoded = RemoteCommands.hexToDecimal(ch9, "needed")
        IrCodeSender2.send(decoded, ',', this, decoded.indexOf(','))
    }

    /**
     * Toggles between the two panels. This relies on exactly one of them being visible: if both
     * are GONE nothing changes, and if both are VISIBLE the first branch hides the dialpad.
     */
    private fun toggleDialpadMenus(clicked: View?) {
        if (view.dialpad.root.visibility == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else if (view.menus.root.visibility == View.VISIBLE) {
            view.menus.root.visibility = View.GONE
            view.dialpad.root.visibility = View.VISIBLE
        }
    }


}
