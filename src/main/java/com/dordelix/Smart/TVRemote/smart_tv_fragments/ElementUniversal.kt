/*
 * Runs a TV remote screen. onCreateView inflates ActivityMainRemoteBinding, opens app_dbShared and
 * wires each button to a handler. Each handler takes one stored code field, converts it with
 * RemoteCommands.hexToDecimal and hands it to RemoteSender.sendToElementUniversal along with this
 * fragment. Power and mute each keep a boolean that flips on every press, and the dial-pad button
 * swaps visibility between the dialpad and menus layouts. transmit turns a comma-separated count
 * string into a duration pattern with getTransmission, sends it through ConsumerIrManagerCompat on
 * HTC devices or the platform ConsumerIrManager otherwise, and swallows any exception.
 * onCreateView must run before any handler or transmit, since they read the binding and appDB that
 * it sets.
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
import app.clicklisteners.RemoteSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Every click handler receives this same fragment as universal and reads its code fields and
 * binding through it, so all handlers share one set of state.
 */
class ElementUniversal : Fragment() {

    /**
     * Starts true. togglePower flips it on each press, but both of its branches send powerOn, so
     * the flag changes only which branch runs, not what is sent.
     */
    private var isPower: Boolean = true
    private var fingerDown = true
    /**
     * Each code field holds comma-separated four-digit hex groups. Handlers never send a field as
     * it stands; they always pass it through RemoteCommands.hexToDecimal first.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var volumeUp = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0056,0015,0E46"

    private var volumeDown =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0056,0015,0E46"

    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var channelDown =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0056,0015,0E46"

    private var menu =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EE,0155,0056,0015,0E46"

    private var menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var menuRight =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var mute =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var buttonAV =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0056,0015,0E43"

    private var index =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var ch3 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0056,0015,0E46"

    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var ch5 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0056,0015,0E46"

    private var ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var ch7 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EE,0155,0056,0015,0E46"

    private var ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0156,0056,0015,0E46"

    private var red =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var green =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EE,0155,0056,0015,0E46"

    private var blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0055,0015,0E46"

    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0156,0055,0015,0E46"

    /**
     * Starts false. sendMute flips it on each press, and the same mute code goes out either way.
     */
    private var mutedd = false
    /**
     * Set in onCreateView. transmit dereferences it with !!, so transmit depends on onCreateView
     * having run on this instance.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once per view creation from getproductBought, so a value that changes later is not
     * seen here until onCreateView runs again.
     */
    private var paid:Boolean? = null

    /**
     * Binding for the whole screen. Reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException. The handlers take a parameter also named view, which
     * shadows this field, so they reach the binding as universal.view.
     */
    lateinit var view: ActivityMainRemoteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves attaching the root to the Fragment framework,
        // which uses the returned view. This must come first because every later line reads view.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // The DB wrapper is created from the host activity here and kept for transmit, which reads
        // is_Vibrating from it.
        appDB =app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // Each lambda passes this fragment as universal and the clicked View as it. The handlers
        // read codes and state through universal.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        // doNothing has an empty body, so tapping apps has no effect.
        view.apps.setOnClickListener { doNothing(it) }
        // The dialpada button, not the dialpad layout itself, toggles between the dial pad and the
        // menu pad.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }

        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }

        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }

        view.MenuOpen.setOnClickListener { sendMenu(this, it) }

        // The direction and OK buttons sit inside the included menus layout, so they are reached
        // through view.menus.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }

        view.muteBtn.setOnClickListener { sendMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }

        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }

        // Wires the digit buttons inside view.dialpad. It has to run after the inflate above
        // because it reads the binding.
        listenersChannel()

        // The framework attaches this root view to the container itself.
        return view.root
    }

    private fun togglePower(universal: ElementUniversal, view: View) {
        // isPower starts true, so the first press takes the else branch, clears the flag and sends
        // powerOn. The next press comes here, sends the same code and sets the flag back to true.
        if (!universal.isPower) {
            val commandUniversal = universal.powerOn

            val transmissionUniversal = RemoteCommands.hexToDecimal(commandUniversal,"needed")

            // substringAfter(',') returns the text after the first comma, so "1,2,3" gives "2,3".
            // If the string has no comma, it returns the whole string unchanged.
            RemoteSender.sendToElementUniversal(
                transmissionUniversal,
                ',',
                universal,
                transmissionUniversal.substringAfter(',')
            )
            // The flag is set only after the send call returns, so if sendToElementUniversal
            // throws, isPower stays false.
            universal.isPower = true
        } else {
            // In this branch the flag is cleared before sending, the reverse of the order used in
            // the branch above.
            universal.isPower = false
            val command = universal.powerOn

            val transmission = RemoteCommands.hexToDecimal(command,"needed")
            RemoteSender.sendToElementUniversal(
                transmission,
                ',',
                universal,
                transmission.substringAfter(',')
            )
        }
    }
    private fun openMainActivity(universal: ElementUniversal,view: View) {
        // Builds an explicit Intent from the fragment's context. Fragment.startActivity throws
        // IllegalStateException when the fragment is not attached to an activity.
        universal.startActivity(Intent(universal.context, MainActivity::class.java))
    }
    /**
     * Bound to menus.menuRight in onCreateView.
     */
    private fun sendMenuRight(universal: ElementUniversal,view: View) {
        val command = universal.menuRight

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Bound to menus.menuUp in onCreateView.
     */
    private fun sendMenuUp(universal: ElementUniversal,view: View) {
        val command = universal.menuUp

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Bound to menus.menuDown in onCreateView.
     */
    private fun sendMenuDown(universal: ElementUniversal,view: View) {
        val command = universal.menuDown

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Bound to menus.menuOk in onCreateView.
     */
    private fun sendMenuOk(universal: ElementUniversal,view: View) {
        val command = universal.menuOk

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendMute(universal: ElementUniversal,view: View) {
        // This follows the same pattern as togglePower. mutedd starts false, so the first press
        // sends mute and sets it true, and the second press clears it and sends the identical mute
        // code again.
        if (!universal.mutedd) {
            val command = universal.mute

            val transmission = RemoteCommands.hexToDecimal(command,"needed")
            RemoteSender.sendToElementUniversal(
                transmission,
                ',',
                universal,
                transmission.substringAfter(',')
            )
            universal.mutedd = true
        } else {
            // This branch clears the flag before sending, while the first branch sets it after
            // sending.
            universal.mutedd = false
            val command = universal.mute

            val transmission = RemoteCommands.hexToDecimal(command,"needed")
            RemoteSender.sendToElementUniversal(
                transmission,
                ',',
                universal,
                transmission.substringAfter(',')
            )
        }

    }

    /**
     * Bound to the buttonAv view; the field it reads is named buttonAV.
     */
    private fun sendButtonAv(universal: ElementUniversal,view: View) {
        val command = universal.buttonAV

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Bound to view.channelList.
     */
    private fun sendChannelList(universal: ElementUniversal,view: View) {
        val command = universal.channelList

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Each colour handler is bound to its matching greenBtn, redBtn, yellowBtn or blueBtn view in
     * onCreateView.
     */
    private fun sendGreen(universal: ElementUniversal, view: View) {
        val command = universal.green

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendRed(universal: ElementUniversal,view: View) {
        val command = universal.red

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendYellow(universal: ElementUniversal,view: View) {
        val command = universal.yellow

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendBlue(universal: ElementUniversal, view: View) {
        val command = universal.blue

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    // Switches between the dial pad and the menu pad
    private fun toggleDialpadMenus(universal: ElementUniversal,view: View) {
        // The visibility of the dialpad layout is read through
        // RemoteCommands.getDialpadVisibility, which is given the dialpad binding and a label
        // string. Only its result compared with View.VISIBLE decides the branch.
        val dialpadVisibility = RemoteCommands.getDialpadVisibility(universal.view.dialpad,"view.dialpad.root")
        if (dialpadVisibility == View.VISIBLE) {
            // Here the dial pad is hidden and the menu pad shown. GONE also frees the dial pad's
            // layout space for the menus.
            universal.view.dialpad.root.visibility = View.GONE
            universal.view.menus.root.visibility = View.VISIBLE
        } else {
            // The menus layout is checked only when the dialpad is not VISIBLE.
            val menuVisibility = RemoteCommands.getMenuVisibility(universal.view.menus,"view.menus.root")
            // If neither layout is VISIBLE, for example both GONE or one INVISIBLE, neither branch
            // runs and the press changes nothing.
            if (menuVisibility == View.VISIBLE) {
                universal.view.menus.root.visibility = View.GONE
                universal.view.dialpad.root.visibility = View.VISIBLE
            }


        }


    }

    /**
     * Bound to view.channelUp.
     */
    private fun sendChannelUp(universal: ElementUniversal,view: View) {
        val command = universal.channelUp

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Bound to view.channelDown.
     */
    private fun sendChannelDown(universal: ElementUniversal,view: View) {
        val command = universal.channelDown

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Bound to view.volumeUp.
     */
    private fun sendVolumeUp(universal: ElementUniversal,view: View) {
        val command = universal.volumeUp

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Bound to view.volumeDown.
     */
    private fun sendVolumeDown(universal: ElementUniversal,view: View) {
        val command = universal.volumeDown

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Bound to view.MenuOpen, the button outside the menus layout.
     */
    private fun sendMenu(universal: ElementUniversal,view: View) {
        val command = universal.menu

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }
    /**
     * Bound to menus.menuLeft in onCreateView.
     */
    private fun sendMenuLeft(universal: ElementUniversal,view: View) {
        val command = universal.menuLeft

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * Every sendX method follows the same steps. It takes the stored hex code, converts it with
     * hexToDecimal, and hands the result to RemoteSender with ',' as the separator, this fragment,
     * and the text after the first comma of the converted string. The clicked View parameter is not
     * used.
     */
    private fun sendChannel1(universal: ElementUniversal,view: View) {
        val command = universal.ch1

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    /**
     * sendChannel0 through sendChannel9 each read the ch field with the same digit and are bound
     * to the matching dialpad button in listenersChannel.
     */
    private fun sendChannel2(universal: ElementUniversal,view: View) {
        val command = universal.ch2

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendChannel3(universal: ElementUniversal,view: View) {
        val command = universal.ch3

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendChannel4(universal: ElementUniversal,view: View) {
        val command = universal.ch4

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendChannel5(universal: ElementUniversal, view: View) {
        val command = universal.ch5

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendChannel6(universal: ElementUniversal,view: View) {
        val command = universal.ch6

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendChannel7(universal: ElementUniversal, view: View) {
        val command = universal.ch7

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendChannel8(universal: ElementUniversal,view: View) {
        val command = universal.ch8

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendChannel9(universal: ElementUniversal,view: View) {
        val command = universal.ch9

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    private fun sendChannel0(universal: ElementUniversal,view: View) {
        val command = universal.ch0

        val transmission = RemoteCommands.hexToDecimal(command,"needed")
        RemoteSender.sendToElementUniversal(transmission, ',', universal, transmission.substringAfter(','))
    }

    companion object { @JvmStatic fun doNothing(view: View) {

    } }

    /**
     * This is public, so a call before onCreateView assigns view throws
     * UninitializedPropertyAccessException. A repeat call only replaces the existing listeners,
     * because setOnClickListener keeps one listener per view.
     */
    fun listenersChannel() {
        // Digit buttons map one to one: btnN calls sendChannelN, which sends field chN.
        view.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }

    }


    /**
     * The safe cast returns null when getSystemService returns null, and transmit's ?. then
     * skips the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Builds a fresh wrapper on every call; nothing is cached between transmissions.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // The result is nullable and is handled with safe calls, so a null here means no send
        // happens.
        val compat = ConsumerIrManagerCompat.createInstance(context)

        // start runs only on a non-null instance, and that started instance is the one returned.
        compat?.start()
        return compat
    }

    /**
     * ConsumerIrManager.transmit takes the carrier frequency in hertz and the pattern in
     * microseconds. So each count in the comma-separated string is multiplied by the carrier
     * period in whole microseconds. The returned array has one slot per split entry.
     */
    fun getTransmission(transmission: String, carrierFrequencyRounded: Int): IntArray {
        // Integer division truncates the period. 40000 gives 25 exactly, while 38000 gives 26
        // rather than 26.3. A frequency of 0 throws ArithmeticException, which transmit catches.
        val timeUnitSequence =
            1000000 / carrierFrequencyRounded
        val pulseAndSpaces =
            transmission.split(",")
        val countArray = pulseAndSpaces.size
        val result =
            IntArray(countArray)
        for (i in 0 until countArray) {
            // Empty entries are skipped and their slot stays 0, so with 40000 the string "10,20,"
            // becomes [250, 500, 0].
            if (pulseAndSpaces[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", pulseAndSpaces[i], " ", "countArrayasd")
                // toInt parses base 10 only. Any entry holding hex letters, spaces or other text
                // throws NumberFormatException, so the string given to transmit must already be
                // decimal.
                result[i] =
                    pulseAndSpaces[i].toInt() * timeUnitSequence
            }
        }
        return result
    }

    fun transmit(code: String, carrierFrequencyRounded: Int) {
        // This line sits outside the try, so if appDB is still null the !! throws
        // NullPointerException straight to the caller instead of reaching the catch below.
        val vibrating = appDB?.is_Vibrating!!
        try {
            // When the manufacturer matches "HTC", ignoring case, the
            // ConsumerIrManagerCompat wrapper is used. Otherwise the platform ConsumerIrManager is
            // used.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here; it is passed as-is to createInstance, and a new
                // started wrapper is made for each transmission.
                val mConsumerIrManager = getConsumerIrManagerCompat(activity)
                // With the safe call, getTransmission is evaluated only when the wrapper is
                // non-null, so a null wrapper also skips parsing the code.
                mConsumerIrManager?.transmit(
                    carrierFrequencyRounded,
                    getTransmission(code, carrierFrequencyRounded)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below handles it.
                val mConsumerIrManager = getConsumerIRService(requireActivity())
                // As on the HTC path, the pattern is built only when a manager was obtained.
                mConsumerIrManager?.transmit(
                    carrierFrequencyRounded,
                    getTransmission(code, carrierFrequencyRounded)
                )
            }


        } catch (e: Exception) {
            // The exception is printed and not rethrown, so callers cannot tell that a send
            // failed. Bad entries in code and a zero frequency both end up here.
            e.printStackTrace()
        }
    }


}
