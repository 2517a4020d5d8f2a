/*
 * Turns a phone's infrared emitter into a TV remote: the fragment holds one comma-separated code
 * string per key and wires every button in the remote layout to a listener. Most buttons get a
 * Haier1ClickDispatcher that carries this fragment and a case number. The companion's public entry
 * points forward to private helpers. Those helpers read the fragment's private code strings, pass
 * them through RemoteCommands.hexToDecimal and hand the result to
 * RemoteCommandSender.transmitHaier1. The instance method transmit turns a code string into
 * microsecond durations with getTransmission and sends them through an HTC compat object or the
 * platform ConsumerIrManager. The binding and the two toggle flags are shared state, so
 * onCreateView must run before any click or transmit call.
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
import app.clicks.DeviceClickListener
import app.clicks.Haier1ClickDispatcher
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Built with no arguments; all setup happens in onCreateView. Being nested, the companion below
 * can read and write the private code strings and flags through the instance it is given.
 */
class Haier1 : Fragment() {
    /**
     * Assigned only in onCreateView. Reading it earlier, from listenersChannel, toggleDialpadMenu
     * or anything else, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView runs. transmit dereferences it with !!, so it must be set before any
     * transmission.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once from appDB in onCreateView and stays null until then.
     */
    private var paid: Boolean? = null
    /**
     * Each key's code is a string of comma-separated four-digit hex tokens. The helpers send these
     * strings whole, so treat each one as opaque and copy it entire when adding or changing a key.
     */
    private val powerOn = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val mute = "0000,006D,0022,0002,0153,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0153,0055,0015,0E2F"
    private val buttonAV = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch1 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch2 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch3 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch4 = "0000,006D,0022,0002,0153,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0153,0055,0015,0E2F"
    private val ch5 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch6 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch7 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch8 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch9 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val ch0 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val index = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val channelList = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val volumeUp = "0000,006D,0022,0002,0153,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0153,0055,0015,0E2F"
    private val volumeDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val channelUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val channelDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val menu = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val menuOk = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val menuUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private val menuDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    /**
     * The four colour-key strings start with a different leading group of tokens than the strings
     * above. They still go through exactly the same send path.
     */
    private val red ="0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EB"
    private val green ="0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,06EC"
    private val blue ="0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06ED"
    private val yellow ="0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EC"
    /**
     * Mute toggle flag; it starts false, so the first mute press takes the first branch of
     * toggleMute.
     */
    private var mutedd = false
    /**
     * Power toggle flag; it starts true, so the first power press takes the else branch of
     * togglePower and sets it to false.
     */
    private var isPower = true
    private var fingerDown = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns view.root and the framework
        // attaches it. Every listener below depends on this binding being assigned first.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Built from the host activity on every onCreateView, so a recreated view gets a fresh
        // preferences object.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Each button gets its own dispatcher holding this fragment and an integer. Across this
        // method and listenersChannel, the numbers 0 through 29 each appear exactly once, so a new
        // button should get a number not already in use.
        view.power.setOnClickListener(Haier1ClickDispatcher(this, 0))

        view.home.setOnClickListener(Haier1ClickDispatcher(this, 11))
        // This is the only button given a DeviceClickListener instead of a Haier1ClickDispatcher,
        // and that listener receives no reference to this fragment.
        view.apps.setOnClickListener(DeviceClickListener(19))

        // dialpada and MenuOpen are separate binding fields from the dialpad and menus include
        // layouts used below.
        view.dialpada.setOnClickListener(Haier1ClickDispatcher(this, 13))
        view.channelUp.setOnClickListener(Haier1ClickDispatcher(this, 14))
        view.channelDown.setOnClickListener(Haier1ClickDispatcher(this, 15))
        view.volumeUp.setOnClickListener(Haier1ClickDispatcher(this, 16))
        view.volumeDown.setOnClickListener(Haier1ClickDispatcher(this, 17))
        view.MenuOpen.setOnClickListener(Haier1ClickDispatcher(this, 18))

        // The menus include holds the direction and OK buttons. Their visibility is swapped with
        // the dialpad by toggleDialpadMenu.
        view.menus.menuLeft.setOnClickListener(Haier1ClickDispatcher(this, 19))
        view.menus.menuRight.setOnClickListener(Haier1ClickDispatcher(this, 1))
        view.menus.menuUp.setOnClickListener(Haier1ClickDispatcher(this, 2))
        view.menus.menuDown.setOnClickListener(Haier1ClickDispatcher(this, 3))
        view.menus.menuOk.setOnClickListener(Haier1ClickDispatcher(this, 4))
        view.muteBtn.setOnClickListener(Haier1ClickDispatcher(this, 5))

        view.buttonAv.setOnClickListener(Haier1ClickDispatcher(this, 6))
        view.channelList.setOnClickListener(Haier1ClickDispatcher(this, 7))
        view.greenBtn.setOnClickListener(Haier1ClickDispatcher(this, 8))
        view.redBtn.setOnClickListener(Haier1ClickDispatcher(this, 9))
        view.yellowBtn.setOnClickListener(Haier1ClickDispatcher(this, 10))
        view.blueBtn.setOnClickListener(Haier1ClickDispatcher(this, 12))

        // Must come after view is assigned, because it reaches into view.dialpad.
        listenersChannel()

        return view.root
    }


    // Retrieve and validate ConsumerIrManager from context
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // If the service comes back null, the cast fails and throws. Inside transmit, that throw
        // is caught.
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    // Create a ConsumerIrManagerCompat instance and start it
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance may return null. In that case start is skipped and null is returned, so
        // callers have to allow for no compat object.
        val instance = ConsumerIrManagerCompat.createInstance(context)
        // The instance is started before it is handed back, so callers can transmit on it right
        // away.
        instance?.start()
        return instance
    }

    /**
     * Returns one duration per comma-separated token: the token read as a base-10 number,
     * multiplied by the carrier period in whole microseconds. For example, frequency 38000 gives
     * periodUs = 1_000_000 / 38000 = 26, since integer division truncates, and token "21" becomes
     * 21 * 26 = 546.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // A frequency of 0 throws ArithmeticException here. Frequencies above 1,000,000 give a
        // period of 0, and every duration then comes out as 0.
        val periodUs = 1_000_000 / frequency
        // split keeps empty tokens, so "1,,2" or a trailing comma still yields an entry. The
        // result array therefore always has one slot per token.
        val commands = transmission.split(",").toTypedArray()

        val result = IntArray(commands.size)

        for (i in commands.indices) {
            // An empty token leaves its slot at the IntArray default of 0 rather than being
            // skipped, so positions in the output always line up with positions in the input.
            if (commands[i].isNotEmpty()) {
                // Logs each non-empty token before it is converted.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    commands[i],
                    " ",
                    "countArrayasd"
                )
                // toInt reads base 10, so leading zeros such as "0015" give 15. A token containing
                // hex letters, such as "00AA", throws NumberFormatException, which transmit's
                // catch absorbs. The multiplication wraps silently if the product exceeds Int
                // range.
                result[i] = commands[i].toInt() * periodUs
            }
        }

        return result
    }

    /**
     * Gives the ten digit buttons the case numbers 20 to 29 in order from btn1 to btn9, with btn0
     * last at 29. It is called from onCreateView once the binding exists.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener(Haier1ClickDispatcher(this, 20))
        view.dialpad.btn2.setOnClickListener(Haier1ClickDispatcher(this, 21))
        view.dialpad.btn3.setOnClickListener(Haier1ClickDispatcher(this, 22))
        view.dialpad.btn4.setOnClickListener(Haier1ClickDispatcher(this, 23))
        view.dialpad.btn5.setOnClickListener(Haier1ClickDispatcher(this, 24))
        view.dialpad.btn6.setOnClickListener(Haier1ClickDispatcher(this, 25))
        view.dialpad.btn7.setOnClickListener(Haier1ClickDispatcher(this, 26))
        view.dialpad.btn8.setOnClickListener(Haier1ClickDispatcher(this, 27))
        view.dialpad.btn9.setOnClickListener(Haier1ClickDispatcher(this, 28))
        view.dialpad.btn0.setOnClickListener(Haier1ClickDispatcher(this, 29))
    }

    companion object {
        @JvmStatic
        fun onBlueClick(This: Haier1, v: View) {
            sendBlue(This, v)
        }

        @JvmStatic
        fun onEmptyClick(v: View) {
            doNothing(v)
        }

        @JvmStatic
        fun onChannelUpClick(This: Haier1, v: View) {
            sendChannelUp(This, v)
        }

        @JvmStatic
        fun onVolumeUpClick(This: Haier1, v: View) {
            sendVolumeUp(This, v)
        }

        @JvmStatic
        fun onChannel9Click(This: Haier1, v: View) {
            sendChannel9(This, v)
        }

        @JvmStatic
        fun onChannel2Click(This: Haier1, v: View) {
            sendChannel2(This, v)
        }

        @JvmStatic
        fun onMuteClick(This: Haier1, v: View) {
            toggleMute(This, v)
        }

        @JvmStatic
        fun onChannel3Click(This: Haier1, v: View) {
            sendChannel3(This, v)
        }

        @JvmStatic
        fun onMenuLeftClick(This: Haier1, v: View) {
            sendMenuLeft(This, v)
        }

        @JvmStatic
        fun onChannelDownClick(This: Haier1, v: View) {
            sendChannelDown(This, v)
        }

        @JvmStatic
        fun onMenuDownClick(This: Haier1, v: View) {
            sendMenuDown(This, v)
        }

        @JvmStatic
        fun onMainActivityClick(This: Haier1, v: View) {
            openMainActivity(This, v)
        }

        @JvmStatic
        fun onPowerClick(This: Haier1, v: View) {
            togglePower(This, v)
        }

        @JvmStatic
        fun onChannel5Click(This: Haier1, v: View) {
            sendChannel5(This, v)
        }

        @JvmStatic
        fun onMenuUpClick(This: Haier1, v: View) {
            sendMenuUp(This, v)
        }

        @JvmStatic
        fun onMenuRightClick(This: Haier1, v: View) {
            sendMenuRight(This, v)
        }

        @JvmStatic
        fun onChannel4Click(This: Haier1, v: View) {
            sendChannel4(This, v)
        }

        @JvmStatic
        fun onChannel8Click(This: Haier1, v: View) {
            sendChannel8(This, v)
        }

        @JvmStatic
        fun onChannel7Click(This: Haier1, v: View) {
            sendChannel7(This, v)
        }

        @JvmStatic
        fun onDialpadToggleClick(This: Haier1, v: View) {
            toggleDialpadMenu(This, v)
        }

        @JvmStatic
        fun onChannel6Click(This: Haier1, v: View) {
            sendChannel6(This, v)
        }

        @JvmStatic
        fun onVolumeDownClick(This: Haier1, v: View) {
            sendVolumeDown(This, v)
        }

        @JvmStatic
        fun onChannel1Click(This: Haier1, v: View) {
            sendChannel1(This, v)
        }

        @JvmStatic
        fun onAvButtonClick(This: Haier1, v: View) {
            sendAv(This, v)
        }

        @JvmStatic
        fun onChannel0Click(This: Haier1, v: View) {
            sendChannel0(This, v)
        }

        @JvmStatic
        fun onGreenClick(This: Haier1, v: View) {
            sendGreen(This, v)
        }

        @JvmStatic
        fun onMenuClick(This: Haier1, v: View) {
            sendMenu(This, v)
        }

        @JvmStatic
        fun onRedClick(This: Haier1, v: View) {
            sendRed(This, v)
        }

        @JvmStatic
        fun onChannelListClick(This: Haier1, v: View) {
            sendChannelList(This, v)
        }

        @JvmStatic
        fun onYellowClick(This: Haier1, v: View) {
            sendYellow(This, v)
        }

        @JvmStatic
        fun onMenuOkClick(This: Haier1, v: View) {
            sendMenuOk(This, v)
        }

        /**
         * Every send helper follows the same steps. It reads one of the fragment's code strings
         * and runs it through RemoteCommands.hexToDecimal with the label "needed". It then passes
         * the result to RemoteCommandSender.transmitHaier1 along with the separator ',', the
         * fragment, and the index of the result's first comma, which is -1 when there is none. The
         * view argument is never read.
         */
        private fun sendChannel1(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch1, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel2(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch2, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel3(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch3, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel4(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch4, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel5(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch5, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel6(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch6, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel7(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch7, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel8(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch8, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel9(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch9, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannel0(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.ch0, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        /**
         * Flips isPower and sends the same powerOn code in either branch, so the code sent does
         * not depend on the flag. Only the order differs: the flag is updated after sending when
         * it was false and before sending when it was true.
         */
        private fun togglePower(This: Haier1, v: View) {
            if (!This.isPower) {
                val temp = RemoteCommands.hexToDecimal(This.powerOn, "needed")
                RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
                This.isPower = true

            }else {
                This.isPower = false
                val temp = RemoteCommands.hexToDecimal(This.powerOn, "needed")
                RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
            }
        }

        /**
         * Starts MainActivity from this fragment, so the fragment must be attached to a host when
         * the click arrives; Fragment.startActivity throws otherwise.
         */
        private fun openMainActivity(This: Haier1, v: View) {
            val intent = Intent(This.context, MainActivity::class.java)
            This.startActivity(intent)
        }

        private fun sendMenuRight(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.menuRight, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendMenuUp(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.menuUp, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendMenuDown(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.menuDown, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendMenuOk(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.menuOk, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        /**
         * Same shape as togglePower: mutedd is flipped and the same mute code is sent whichever
         * state it was in. The flag lives on the fragment instance, so it resets to false whenever
         * a new Haier1 is created.
         */
        private fun toggleMute(This: Haier1, v: View) {
            if (!This.mutedd) {
                val temp = RemoteCommands.hexToDecimal(This.mute, "needed")
                RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
                This.mutedd = true

            }
            else {
                This.mutedd = false
                val temp = RemoteCommands.hexToDecimal(This.mute, "needed")
                RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
            }
        }

        private fun sendAv(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.buttonAV, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannelList(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.channelList, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendGreen(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.green, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendRed(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.red, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendYellow(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.yellow, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendBlue(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.blue, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        /**
         * Swaps between the dialpad and the menus panels. When the dialpad reads VISIBLE, it is
         * hidden and the menus are shown. Otherwise, when the menus read VISIBLE, the reverse
         * happens. When neither reads VISIBLE, for example one INVISIBLE and the other GONE,
         * nothing changes.
         */
        private fun toggleDialpadMenu(This: Haier1, v: View) {
            // The visibility is read through RemoteCommands with a label string, not directly from
            // view.dialpad.root. The writes below do go straight to the root views.
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(This.view.dialpad, "view.dialpad.root")
            // Only checks for exactly View.VISIBLE, so INVISIBLE is treated the same as GONE.
            if (dialpadVisibility == View.VISIBLE) {
                This.view.dialpad.root.visibility = View.GONE
                This.view.menus.root.visibility = View.VISIBLE
            }
            else if (RemoteCommands.getMenuVisibility(This.view.menus, "view.menus.root") == View.VISIBLE) {
                This.view.menus.root.visibility = View.GONE
                This.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Channel, volume and menu-navigation keys all follow the same send steps described for
         * sendChannel1. Only the code string differs.
         */
        private fun sendChannelUp(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.channelUp, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendChannelDown(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.channelDown, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendVolumeUp(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.volumeUp, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendVolumeDown(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.volumeDown, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendMenu(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.menu, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }

        private fun sendMenuLeft(This: Haier1, v: View) {
            val temp = RemoteCommands.hexToDecimal(This.menuLeft, "needed")
            RemoteCommandSender.transmitHaier1(temp, ',', This, temp.indexOf(','))
        }


        // Do nothing
        private fun doNothing(v: View) {}
    }

    /**
     * Sends one code string at the given carrier frequency through the IR hardware. Any exception
     * raised inside the try block, from a bad token to a missing service, is swallowed after
     * printing its stack trace, so the caller gets no result or error either way.
     */
    fun  transmit(code: String, remoteFrequency: Int) {
        // Runs before the try block, so if appDB or its is_Vibrating value is null, the resulting
        // NullPointerException escapes to the caller instead of being caught. The fragment must
        // have gone through onCreateView first.
        val vibrationEnabled: Boolean = appDB?.is_Vibrating!!

        try {
            // Build.MANUFACTURER is compared case-insensitively, so any casing of HTC takes the
            // compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A fresh compat instance is created and started on every transmit. If
                // createInstance returns null, the safe call skips sending and no error is raised.
                val compat = getConsumerIrManagerCompat(activity)
                // Both branches build their durations with getTransmission, so a parse or division
                // failure there is caught by the same handler.
                compat?.transmit(remoteFrequency, getTransmission(code, remoteFrequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the catch below absorbs it.
                val activity = requireActivity()
                val irService = getConsumerIRService(activity)
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and an array of
                // alternating on and off durations in microseconds, which is the form
                // getTransmission produces.
                irService.transmit(remoteFrequency, getTransmission(code, remoteFrequency))
            }
        } catch (e: Exception) {
            // The failure is only printed. Nothing is retried, and nothing is reported to the user
            // or the caller.
            e.printStackTrace()
        }
    }
}
