/*
 * Builds an infrared remote-control screen for one fixed code set. Each button's command is a hex
 * string field. onCreateView inflates the layout binding and loads app_dbShared, then wires every
 * button to a ZenithClickListener holding this fragment and an action number. The companion's
 * handlers read the fragment's private code strings and flags, convert a code with
 * RemoteCommands.hexToDecimal, and pass it to ViewHelper.transmitZenith1 with the fragment.
 * transmit turns a decimal code string into a microsecond timing array and sends it through the
 * platform or HTC IR manager; it needs onCreateView to have run first, since it reads appDB.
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
import app.clicks.StaticClickListener
import clicks.ViewHelper
import clicks.ZenithClickListener
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Fragment holding the button codes and toggle flags; its companion-object handlers do the
 * per-button work and take this fragment as an explicit argument.
 */
class Zenith1 : Fragment() {
    /**
     * Each command is a comma-separated list of four-digit hex words; handlers never send these
     * strings as they are but first pass them through RemoteCommands.hexToDecimal.
     */
    private val powerOn = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E52"
    private val mute = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E51"
    private val buttonAV = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,060C,0156,0055,0015,0E5B"
    private  val ch1 = "0000,006D,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val ch2 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0155,0055,0015,0E5B"
    private val ch3 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0155,0055,0015,0E5B"
    private val ch4 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val ch5 = "0000,006D,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val ch6 = "0000,006D,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val ch7 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val ch8 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val ch9 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val ch0 = "0000,006D,0022,0002,0156,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val index = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,060C,0155,0055,0015,0E5B"
    private val channelList = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,060C,0155,0055,0015,0E5B"
    private val volumeUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E52"
    private val volumeDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0155,0055,0015,0E52"
    private val channelUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E4F"
    private val channelDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E4F"
    private val menu = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E51"
    private val menuOk = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0607,0154,0055,0015,0E4F"
    private val menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E4F"
    private val menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E4F"
    private val menuUp = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,060C,0156,0055,0015,0E5B"
    private val menuDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0607,0155,0055,0015,0E4F"
    private val red = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05F5,0156,0055,0015,0E44"
    private val green = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05F5,0156,0056,0015,0E44"
    private val blue = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,05F5,0156,0056,0015,0E44"
    private val yellow = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,05F5,0156,0055,0015,0E44"

    /**
     * Tracks mute presses; it starts false, so the first toggleMute call takes the first branch
     * and sets it true.
     */
    private var mutedd = false
    /**
     * Tracks power presses; it starts true, so the first togglePower call takes the else branch
     * and sets it false.
     */
    private var isPower = true
    private var fingerDown = true
    /**
     * Layout binding set in onCreateView; any handler that reads ZENITHFrag.view before that
     * throws UninitializedPropertyAccessException, because the property is lateinit.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Set in onCreateView; transmit dereferences it with !!, so transmit must not run before the
     * view is created.
     */
    private var appDB: app_dbShared? = null
    /**
     * Purchase flag read once from app_dbShared on every onCreateView; it stays null until then.
     */
    private var paid: Boolean? = null

    /**
     * Used by transmit on non-HTC devices; it looks up the "consumer_ir" system service by name
     * through RemoteCommands.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The as cast accepts null, but a non-null object of another type would throw
        // ClassCastException, which transmit's try block catches.
        return RemoteCommands.getSystemServiceChecked(context, "context", "consumer_ir", "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager?
    }

    /**
     * Used by transmit on HTC devices. It creates a fresh compat instance on each call instead of
     * caching one, and start() runs on every send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        // The safe call means a null from createInstance is returned as null without calling
        // start(); transmit then skips sending.
        return consumerIrManagerCompat?.apply { start() }
    }

    /**
     * Turns a comma-separated list of decimal cycle counts into durations. Each count is
     * multiplied by the length of one carrier period in microseconds, which is the unit
     * ConsumerIrManager.transmit expects for its pattern. Example: with frequency 38000 and
     * transmission "10,20", period is 26 and the result is [260, 520].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division: 1000000 / 38000 gives 26, not 26.3, so every duration is rounded down
        // by the same per-cycle amount. A frequency of 0 throws ArithmeticException here.
        val period = 1000000 / frequency
        // split keeps empty pieces, so "10,,20" yields three items and a trailing comma yields a
        // final empty item.
        val transmissionsplit =
            transmission.split(",").toTypedArray()
        val countCodes = transmissionsplit.size

        // The output has the same length as the split list, so indexes line up one-to-one. Any
        // skipped slot keeps its default 0.
        val countArray = IntArray(countCodes)
        for (i in 0 until countCodes) {
            // Empty pieces are skipped instead of parsed, because toInt on "" would throw. Their
            // slot stays 0, so "10,,20" at 38000 gives [260, 0, 520].
            if (transmissionsplit[i] == "") continue
            // Logs each raw piece before it is parsed, so the log shows the value that failed if
            // toInt throws.
            RemoteCommands.logDebug("getTransmissionPulses:  ", "${transmissionsplit[i]}", " ", "countArrayasd")
            // toInt parses base 10 only. A piece with hex letters or spaces throws
            // NumberFormatException, which propagates to the caller. A very large count times
            // period can overflow Int without any error.
            countArray[i] = transmissionsplit[i].toInt() * period
        }
        // The caller passes this array straight to the IR manager together with the same frequency
        // used to compute period.
        return countArray
    }

    /**
     * Handlers live in the companion, which has no instance, so each takes the fragment
     * explicitly. Being inside the class, the companion can still read the fragment's private code
     * strings and flags. The view parameter is passed through to the private action functions
     * unchanged.
     */
    companion object {
        /**
         * Both branches send the same powerOn code. The branches differ only in which value
         * isPower ends with, and in whether the flag flips before or after the send.
         */
        private fun powerAction(ZENITHFrag: Zenith1, view: View?) {
            // The branch depends only on the flag held by this fragment instance, so a new
            // fragment instance starts from true again.
            if (!ZENITHFrag.isPower) {
                // code.substringAfter(',') drops everything up to and including the first comma.
                // For "a,b,c" it passes "b,c", and a string with no comma is passed whole.
                val code = RemoteCommands.hexToDecimal(ZENITHFrag.powerOn, "needed")
                ViewHelper.transmitZenith1(
                    code,
                    ',',
                    ZENITHFrag,
                    code.substringAfter(',')
                )
                // The flag is updated only after transmitZenith1 returns; if that call throws,
                // isPower stays false.
                ZENITHFrag.isPower = true
            } else {
                // Here the flag flips before the send, so it reads false even if the send then
                // throws.
                ZENITHFrag.isPower = false
                val code = RemoteCommands.hexToDecimal(ZENITHFrag.powerOn, "needed")
                ViewHelper.transmitZenith1(
                    code,
                    ',',
                    ZENITHFrag,
                    code.substringAfter(',')
                )
            }
        }

        /**
         * Public entry for the power button; it only delegates to the private action.
         */
        fun togglePower(ZENITHFrag: Zenith1, view: View?) {
            powerAction(ZENITHFrag, view)
        }

        /**
         * The body is empty, so a click routed here sends nothing and changes no state.
         */
        private fun ignoreClickAction(view: View) {
        }

        /**
         * Public entry that delegates to the empty action above.
         */
        fun ignoreClick(view: View) {
            ignoreClickAction(view)
        }

        /**
         * Same send path as the other single-code buttons: convert the field with hexToDecimal,
         * then pass the full result, the ',' separator, the fragment and the tail after the first
         * comma to transmitZenith1. No flag is read or changed.
         */
        private fun channel2Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch2, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        /**
         * Public wrapper; each sendX in this companion delegates to its private xAction with the
         * same arguments.
         */
        fun sendChannel2(ZENITHFrag: Zenith1, view: View?) {
            channel2Action(ZENITHFrag, view)
        }
        /**
         * Sends ch1 by the same path as channel2Action.
         */
        private fun channel1Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch1, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel1(ZENITHFrag: Zenith1, view: View?) {
            channel1Action(ZENITHFrag, view)
        }
        /**
         * Sends ch0 by the same path; the dialpad's btn0 is wired with action number 29 in
         * listenersChannel.
         */
        private fun channel0Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch0, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel0(ZENITHFrag: Zenith1, view: View?) {
            channel0Action(ZENITHFrag, view)
        }
        /**
         * Sends ch3 by the same conversion and transmitZenith1 call as the other digits.
         */
        private fun channel3Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch3, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel3(ZENITHFrag: Zenith1, view: View?) {
            channel3Action(ZENITHFrag, view)
        }
        /**
         * Sends ch4 by the same conversion and transmitZenith1 call.
         */
        private fun channel4Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch4, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel4(ZENITHFrag: Zenith1, view: View?) {
            channel4Action(ZENITHFrag, view)
        }

        /**
         * Sends ch5 by the same conversion and transmitZenith1 call.
         */
        private fun channel5Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch5, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel5(ZENITHFrag: Zenith1, view: View?) {
            channel5Action(ZENITHFrag, view)
        }

        /**
         * Sends ch6 by the same conversion and transmitZenith1 call.
         */
        private fun channel6Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch6, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel6(ZENITHFrag: Zenith1, view: View?) {
            channel6Action(ZENITHFrag, view)
        }

        /**
         * Sends ch7 by the same conversion and transmitZenith1 call.
         */
        private fun channel7Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch7, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel7(ZENITHFrag: Zenith1, view: View?) {
            channel7Action(ZENITHFrag, view)
        }

        /**
         * Sends ch8 by the same conversion and transmitZenith1 call.
         */
        private fun channel8Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch8, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel8(ZENITHFrag: Zenith1, view: View?) {
            channel8Action(ZENITHFrag, view)
        }

        /**
         * Sends ch9 by the same conversion and transmitZenith1 call.
         */
        private fun channel9Action(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.ch9, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannel9(ZENITHFrag: Zenith1, view: View?) {
            channel9Action(ZENITHFrag, view)
        }

        /**
         * Sends no IR code. It starts MainActivity instead. If the fragment is not attached,
         * context is null and startActivity throws IllegalStateException.
         */
        private fun openMainActivityAction(ZENITHFrag: Zenith1, view: View?) {
            ZENITHFrag.startActivity(Intent(ZENITHFrag.context, MainActivity::class.java))
        }

        fun openMainActivity(ZENITHFrag: Zenith1, view: View?) {
            openMainActivityAction(ZENITHFrag, view)
        }
        /**
         * Sends menuRight by the shared path; it is bound to the menus panel's right button.
         */
        private fun menuRightAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.menuRight, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendMenuRight(ZENITHFrag: Zenith1, view: View?) {
            menuRightAction(ZENITHFrag, view)
        }
        /**
         * Sends menuUp by the shared path; it is bound to the menus panel.
         */
        private fun menuUpAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.menuUp, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendMenuUp(ZENITHFrag: Zenith1, view: View?) {
            menuUpAction(ZENITHFrag, view)
        }
        /**
         * Sends menuDown by the shared path; it is bound to the menus panel.
         */
        private fun menuDownAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.menuDown, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendMenuDown(ZENITHFrag: Zenith1, view: View?) {
            menuDownAction(ZENITHFrag, view)
        }
        /**
         * Sends menuOk by the shared path; it is bound to the menus panel.
         */
        private fun menuOkAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.menuOk, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }
        fun sendMenuOk(ZENITHFrag: Zenith1, view: View?) {
            menuOkAction(ZENITHFrag, view)
        }
        /**
         * Works like powerAction: both branches send the same mute code, and mutedd only records
         * whether the count of presses on this instance is odd.
         */
        private fun toggleMuteAction(ZENITHFrag: Zenith1, view: View?) {
            // With mutedd starting false, presses alternate true, false, true on each call.
            if (!ZENITHFrag.mutedd) {
                val code = RemoteCommands.hexToDecimal(ZENITHFrag.mute, "needed")
                ViewHelper.transmitZenith1(
                    code,
                    ',',
                    ZENITHFrag,
                    code.substringAfter(',')
                )
                // Set after the send, so a throwing transmitZenith1 leaves mutedd false.
                ZENITHFrag.mutedd = true
            } else {
                // Cleared before the send, so the flag reads false even if the send throws.
                ZENITHFrag.mutedd = false
                val code = RemoteCommands.hexToDecimal(ZENITHFrag.mute, "needed")
                ViewHelper.transmitZenith1(
                    code,
                    ',',
                    ZENITHFrag,
                    code.substringAfter(',')
                )
            }
        }

        fun toggleMute(ZENITHFrag: Zenith1, view: View?) {
            toggleMuteAction(ZENITHFrag, view)
        }
        /**
         * Sends buttonAV by the shared single-code path.
         */
        private fun buttonAvAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.buttonAV, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendButtonAv(ZENITHFrag: Zenith1, view: View?) {
            buttonAvAction(ZENITHFrag, view)
        }
        /**
         * Sends channelList by the shared single-code path.
         */
        private fun channelListAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.channelList, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannelList(ZENITHFrag: Zenith1, view: View?) {
            channelListAction(ZENITHFrag, view)
        }
        /**
         * Sends green by the shared path. The colour handlers differ only in which field they
         * read.
         */
        private fun greenAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.green, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendGreen(ZENITHFrag: Zenith1, view: View?) {
            greenAction(ZENITHFrag, view)

        }
        /**
         * Sends red by the shared single-code path.
         */
        private fun redAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.red, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendRed(ZENITHFrag: Zenith1, view: View?) {
            redAction(ZENITHFrag, view)
        }
        /**
         * Sends yellow by the shared single-code path.
         */
        private fun yellowAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.yellow, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendYellow(ZENITHFrag: Zenith1, view: View?) {
            yellowAction(ZENITHFrag, view)
        }
        /**
         * Sends blue by the shared single-code path.
         */
        private fun blueAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.blue, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendBlue(ZENITHFrag: Zenith1, view: View?) {
            blueAction(ZENITHFrag, view)
        }
        /**
         * Swaps which of the two panels is shown. Dialpad visible gives menus shown and dialpad
         * gone; menus visible gives the reverse. If neither reports VISIBLE (for example both GONE
         * or INVISIBLE), nothing changes. It reads ZENITHFrag.view, so it needs onCreateView to
         * have run.
         */
        private fun toggleDialpadMenusAction(ZENITHFrag: Zenith1, view: View?) {
            // The dialpad is checked first, so if both panels are visible the dialpad is the one
            // hidden.
            if (RemoteCommands.getDialpadVisibility(ZENITHFrag.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                ZENITHFrag.view.dialpad.root.setVisibility(View.GONE)
                ZENITHFrag.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(ZENITHFrag.view.menus, "view.menus.root") == View.VISIBLE) {
                ZENITHFrag.view.menus.root.visibility = View.GONE
                ZENITHFrag.view.dialpad.root.setVisibility(View.VISIBLE)
            }
        }

        /**
         * Public entry for the panel-switch button wired with action number 13 in onCreateView.
         */
        fun toggleDialpadMenus(ZENITHFrag: Zenith1, view: View?) {
            toggleDialpadMenusAction(ZENITHFrag, view)
        }
        /**
         * Sends channelUp by the shared single-code path.
         */
        private fun channelUpAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.channelUp, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendChannelUp(ZENITHFrag: Zenith1, view: View?) {
            channelUpAction(ZENITHFrag, view)
        }
        /**
         * Sends channelDown by the shared single-code path.
         */
        private fun channelDownAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.channelDown, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }
        fun sendChannelDown(ZENITHFrag: Zenith1, view: View?) {
            channelDownAction(ZENITHFrag, view)
        }
        /**
         * Sends volumeUp by the shared single-code path. Repeated presses send the same code each
         * time, with no state kept.
         */
        private fun volumeUpAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.volumeUp, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendVolumeUp(ZENITHFrag: Zenith1, view: View?) {
            volumeUpAction(ZENITHFrag, view)
        }
        /**
         * Sends volumeDown by the shared single-code path.
         */
        private fun volumeDownAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.volumeDown, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendVolumeDown(ZENITHFrag: Zenith1, view: View?) {
            volumeDownAction(ZENITHFrag, view)
        }
        /**
         * Sends menu by the shared single-code path.
         */
        private fun menuAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.menu, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendMenu(ZENITHFrag: Zenith1, view: View?) {
            menuAction(ZENITHFrag, view)
        }
        /**
         * Sends menuLeft by the shared path; it is bound to the menus panel.
         */
        private fun menuLeftAction(ZENITHFrag: Zenith1, view: View?) {
            val code = RemoteCommands.hexToDecimal(ZENITHFrag.menuLeft, "needed")
            ViewHelper.transmitZenith1(
                code,
                ',',
                ZENITHFrag,
                code.substringAfter(',')
            )
        }

        fun sendMenuLeft(ZENITHFrag: Zenith1, view: View?) {
            menuLeftAction(ZENITHFrag, view)
        }
    }

    /**
     * Binds the ten dialpad digit buttons. It dereferences the lateinit binding, so it must run
     * after onCreateView assigns view; onCreateView calls it last, just before returning.
     */
    fun listenersChannel() {

        // the number picks the action the shared listener runs
        view.dialpad.btn1.setOnClickListener(ZenithClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(ZenithClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(ZenithClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(ZenithClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(ZenithClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(ZenithClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(ZenithClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(ZenithClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(ZenithClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(ZenithClickListener(this, 29))
    }

    /**
     * Creates the binding, loads the purchase flag, and attaches a listener to every control
     * before returning the root view. It runs again for each new view, so the binding, appDB and
     * paid are replaced each time.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // activity may be null if the fragment is not attached; app_dbShared receives it as is.
        appDB = app_dbShared(activity)
        // The !! cannot fail here because appDB was just assigned a new object on the line above.
        paid = appDB!!.getproductBought()

        // Each listener holds this fragment and a number. Action numbers 0 to 19 go to the main
        // and menus controls, and 20 to 29 to the dialpad. Numbers are unique per
        // ZenithClickListener within this method.
        view.power.setOnClickListener(ZenithClickListener(this, 0))
        view.home.setOnClickListener(ZenithClickListener(this, 11))
        // This button alone uses StaticClickListener, which is given no fragment, only a number.
        view.apps.setOnClickListener(StaticClickListener(29))
        view.dialpada.setOnClickListener(ZenithClickListener(this, 13))
        view.channelUp.setOnClickListener(ZenithClickListener(this, 14))
        view.channelDown.setOnClickListener(ZenithClickListener(this, 15))
        view.volumeUp.setOnClickListener(ZenithClickListener(this, 16))
        view.volumeDown.setOnClickListener(ZenithClickListener(this, 17))
        view.MenuOpen.setOnClickListener(ZenithClickListener(this, 18))
        // The menus panel buttons are bound even while that panel is hidden, so they work as soon
        // as toggleDialpadMenus shows it.
        view.menus.menuLeft.setOnClickListener(ZenithClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(ZenithClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(ZenithClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(ZenithClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(ZenithClickListener(this, 4))
        view.muteBtn.setOnClickListener(ZenithClickListener(this, 5))
        view.buttonAv.setOnClickListener(ZenithClickListener(this, 6))
        view.channelList.setOnClickListener(ZenithClickListener(this, 7))
        view.greenBtn.setOnClickListener(ZenithClickListener(this, 8))
        view.redBtn.setOnClickListener(ZenithClickListener(this, 9))
        view.yellowBtn.setOnClickListener(ZenithClickListener(this, 10))
        view.blueBtn.setOnClickListener(ZenithClickListener(this, 12))

        // Called after all main bindings, once view is assigned, because listenersChannel
        // dereferences it.
        listenersChannel()

        return view.root
    }

    /**
     * Converts code with getTransmission and sends it at the given frequency. It picks the IR
     * manager by device manufacturer and prints and swallows any Exception raised inside the try,
     * so a failed send gives no error to the caller.
     */
    fun transmit(code: String, frequency: Int) {
        // This runs before the try, so a null appDB (before onCreateView) or a null is_Vibrating
        // throws NullPointerException to the caller instead of being caught.
        val isVibrating = appDB?.is_Vibrating!!

        try {
            // Compares Build.MANUFACTURER ignoring case, so "htc" and "HTC" both take the compat
            // path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat manager is created and started for every send.
                val mConsumerIrManager = getConsumerIrManagerCompat(activity)
                if (mConsumerIrManager != null) {
                    // A null manager means nothing is sent and no error is reported. Parse errors
                    // from getTransmission are thrown inside the try and caught.
                    mConsumerIrManager.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                val mConsumerIrManager = getConsumerIRService(requireActivity())
                if (mConsumerIrManager != null) {
                    mConsumerIrManager.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: Exception) {
            // Only printed to the stack trace; the caller cannot tell whether the code was sent.
            e.printStackTrace()
        }
    }
}
