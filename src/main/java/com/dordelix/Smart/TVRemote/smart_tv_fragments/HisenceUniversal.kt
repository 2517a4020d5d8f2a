/*
 * Turns a Fragment into an infrared TV remote. onCreateView inflates the remote layout, opens the
 * app's shared store and binds the buttons to companion handlers, and listenersChannel then binds
 * the ten dialpad digits. Each send handler receives the fragment itself and calls transmit with
 * one stored key-code string at 38400 Hz. transmit converts that string through RemoteCommands,
 * scales each field by the carrier period in getTransmission, and sends the resulting array
 * through ConsumerIrManagerCompat on HTC devices or the platform ConsumerIrManager elsewhere. The
 * power and mute handlers keep a flag on the instance, and handlers that reach view or appDB must
 * run only after onCreateView has set both.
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

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands

/**
 * Holds one key-code string per remote button plus two toggle flags; all of this is instance
 * state, so a newly created fragment starts with both flags false and no memory of earlier taps.
 */
class HisenceUniversal : Fragment() {
    /**
     * Binding for the whole remote layout, assigned first thing in onCreateView; dialpad and menus
     * are included sub-layouts whose visibility toggleDialpadMenus swaps. Reading it before
     * onCreateView throws UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Each key code below is a comma-separated string of four-digit hex fields, passed unchanged
     * to transmit by its matching companion handler; transmit does all conversion, so these fields
     * are never parsed anywhere else.
     */
    private var powerOn =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    /**
     * The same mute string is sent both when muting and when unmuting; toggleMute only flips
     * mutedd around it.
     */
    private var mute =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var buttonAV =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch1 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch2 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch3 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch4 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch5 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch6 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch7 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch8 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch9 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch0 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"

    private var index =
        "0000,006D,0022,0002,0154,00AD,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0604,0154,0055,0015,0E61"
    private var channelList =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"

    private var volumeUp =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var volumeDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"

    private var channelUp =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var channelDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"

    private var menu =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var menuOk =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var menuRight =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var menuLeft =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var menuUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var menuDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"

    private var red =
        "0000,006D,0022,0002,0155,00AB,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,05EB,0155,0056,0014,0E42"
    private var green =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var blue =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var yellow =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"
    /**
     * Flipped on every power tap by togglePower. Both branches send the same powerOn code, so this
     * flag counts taps modulo two rather than reading the TV's real state.
     */
    private var isPower = false
    /**
     * Flipped on every mute tap by toggleMute, in the same way as isPower; it is not checked
     * against the TV.
     */
    private var mutedd = false

    /**
     * Created from the host activity in onCreateView; transmit force-unwraps a value read from it,
     * so any send before onCreateView throws outside transmit's try block.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null

    private var fingerDown = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself. The binding is stored before any listener is set, since every handler reaches
        // its buttons through it.
        this.view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is read here while the fragment is attached, so the store gets the host
        // activity as its context.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Each lambda passes this fragment and the clicked View to a static companion handler,
        // which then calls back into the instance to transmit.
        view.power.setOnClickListener { togglePower(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }

        // The apps button is wired to doNothing, so its clicks are consumed with no IR code sent.
        view.apps.setOnClickListener { doNothing(it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }
        // Home sends no IR code; it starts MainActivity with an explicit Intent built from this
        // fragment's context.
        view.home.setOnClickListener { openMainActivity(this, it) }
        // This button switches between the numeric dialpad and the navigation menus instead of
        // transmitting.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        // Digit buttons are bound last, after view has been assigned above; calling
        // listenersChannel earlier would hit the uninitialized lateinit binding.
        listenersChannel()
        return view.root
    }

    /**
     * Binds dialpad digits 0 to 9 each to its own send handler. It needs view to be set, and
     * calling it again just replaces the existing listeners with identical ones.
     */
    fun listenersChannel() {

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
     * Looks up the platform IR service on each send. If the service is missing the cast throws,
     * and transmit's catch absorbs that so the tap sends nothing.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {

        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds the HTC compat wrapper and calls start on it before returning it. A null from
     * createInstance is returned as is and transmit then skips the send; a new wrapper is made for
     * every tap.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mCIR = ConsumerIrManagerCompat.createInstance(context)
        if (mCIR != null) {
            mCIR.start()
        }
        return mCIR
    }

    /**
     * Turns each comma-separated count into a duration by multiplying it with the whole-number
     * carrier period. At 38400 Hz, 1000000 / 38400 truncates to 26, so a field of 21 becomes 21 *
     * 26 = 546. toInt parses base 10, so fields must already be decimal when they arrive here.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // A frequency of 0 makes the division below throw ArithmeticException, and transmit
        // catches it.
        // Length of one carrier cycle in microseconds
        val period = 1000000 / frequency
        // split keeps empty strings between consecutive commas or after a trailing comma, so the
        // array length always equals the number of commas plus one.
        val arrayString = transmission.split(",").toTypedArray()
        val countArray = IntArray(arrayString.size)
        for (i in arrayString.indices) {
            // Empty fields are skipped and keep the default 0 in countArray rather than failing; a
            // non-numeric field instead makes toInt throw NumberFormatException, which transmit
            // catches.
            if (arrayString[i] != "") {
                // Logs every field at debug level, so one tap writes one log line per field of the
                // code.
                Log.d("countArrayasd", "getTransmissionPulses:  " + arrayString[i] + " ")
                countArray[i] = arrayString[i].toInt() * period
            }
        }
        return countArray
    }

    /**
     * Sends one key code: converts it with RemoteCommands, drops the leading field, expands it
     * with getTransmission and transmits at frequency. HTC is matched by manufacturer name
     * ignoring case, so any casing takes the compat path. Exceptions from lookup, parsing or
     * transmission are caught and printed, so a failed send shows nothing to the user.
     */
    fun transmit(code: String, frequency: Int) {
        // The codes are stored as Pronto hex; the pulse counts after the carrier field are sent.
        val code = RemoteCommands.hexToDecimal(code, "needed").substringAfter(',')
        // Read before the try block, so this line needs appDB to be set; the !! throws a
        // NullPointerException otherwise and nothing catches it here.
        val share: Boolean = appDB?.getIs_Vibrating()!!
        try {
            if (Build.MANUFACTURER
                    .equals(
                        "HTC",
                        ignoreCase = true
                    )
            ) {
                // activity may be null here, and the nullable parameter of
                // getConsumerIrManagerCompat accepts that and passes it on to createInstance.
                val mCIR = getConsumerIrManagerCompat(activity)
                // A null compat wrapper means no send happens on HTC devices, with no fallback to
                // the platform service.
                if (mCIR != null) {
                    mCIR.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; that
                // happens inside the try, so the tap is silently dropped.
                val mCIR = getConsumerIRService(requireActivity())
                if (mCIR != null) {
                    mCIR.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Handlers are static companion methods that take the fragment explicitly; being inside the
     * class they can read its private code strings and flags, and apply only scopes the transmit
     * call to that instance.
     */
    companion object{
        @JvmStatic
        public fun doNothing(v:View) {

        }
        @JvmStatic
        public fun togglePower(hisenceUniversal: HisenceUniversal, v:View) {
            if(!hisenceUniversal.isPower){
                hisenceUniversal.apply { transmit(powerOn,38400) }
                hisenceUniversal.isPower = true
            }else{
                hisenceUniversal.isPower = false
                hisenceUniversal.apply { transmit(powerOn,38400) }
            }
        }
        /**
         * Like each plain send handler below, this transmits its single stored code at 38400 Hz,
         * which getTransmission turns into a 26 microsecond period.
         */
        @JvmStatic
        public fun sendChannelDown(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(channelDown,38400) }
        }
        @JvmStatic
        public fun sendChannelUp(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(channelUp,38400) }
        }
        @JvmStatic
        public fun sendVolumeDown(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(volumeDown,38400) }
        }
        @JvmStatic
        public fun sendVolumeUp(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(volumeUp,38400) }
        }
        /**
         * Opens the TV menu; the arrow and OK handlers that follow only reach the screen while the
         * menus sub-layout is visible.
         */
        @JvmStatic
        public fun sendMenu(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(menu,38400) }
        }
        @JvmStatic
        public fun sendMenuDown(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(menuDown,38400) }
        }
        @JvmStatic
        public fun sendMenuUp(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(menuUp,38400) }
        }
        @JvmStatic
        public fun sendMenuLeft(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(menuLeft,38400) }
        }
        @JvmStatic
        public fun sendMenuOk(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(menuOk,38400) }
        }
        @JvmStatic
        public fun sendMenuRight(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(menuRight,38400) }
        }
        @JvmStatic
        public fun toggleMute(hisenceUniversal: HisenceUniversal, v:View) {
            if(!hisenceUniversal.mutedd){
                hisenceUniversal.apply { transmit(mute,38400) }
                hisenceUniversal.mutedd = true
            }else{
                hisenceUniversal.mutedd = false
                hisenceUniversal.apply { transmit(mute,38400) }
            }
        }
        @JvmStatic
        public fun sendButtonAv(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(buttonAV,38400) }
        }
        @JvmStatic
        public fun openMainActivity(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.startActivity(Intent(hisenceUniversal.context,MainActivity::class.java))
        }
        /**
         * Sends the channel-list code; this is separate from the channelList button binding, which
         * only routes clicks here.
         */
        @JvmStatic
        public fun sendChannelList(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(channelList,38400) }
        }
        @JvmStatic
        public fun sendGreen(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(green,38400) }
        }
        @JvmStatic
        public fun sendRed(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(red,38400) }
        }
        @JvmStatic
        public fun sendYellow(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(yellow,38400) }
        }
        /**
         * Bound from listenersChannel together with the other digit handlers, even though it sits
         * apart from them in this companion.
         */
        @JvmStatic
        public fun sendChannel6(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch6,38400) }
        }
        @JvmStatic
        public fun toggleDialpadMenus(hisenceUniversal: HisenceUniversal, v:View) {
            if (hisenceUniversal.view.dialpad.root.isVisible) {
                hisenceUniversal.view.dialpad.root.visibility = View.GONE
                hisenceUniversal.view.menus.root.visibility = View.VISIBLE
            } else if (hisenceUniversal.view.menus.root.isVisible) {
                hisenceUniversal.view.menus.root.visibility = View.GONE
                hisenceUniversal.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        public fun sendBlue(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(blue,38400) }
        }
        /**
         * Each digit handler sends one digit per tap with no buffering or delay here, so a
         * multi-digit channel is entered by tapping its digits in turn.
         */
        @JvmStatic
        public fun sendChannel1(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch1,38400) }
        }
        @JvmStatic
        public fun sendChannel2(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch2,38400) }
        }
        @JvmStatic
        public fun sendChannel3(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch3,38400) }
        }
        @JvmStatic
        public fun sendChannel4(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch4,38400) }
        }
        @JvmStatic
        public fun sendChannel5(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch5,38400) }
        }
        /**
         * ch6 is handled above, which is why the digit handlers jump from 5 to 7 at this point.
         */
        @JvmStatic
        public fun sendChannel7(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch7,38400) }
        }
        @JvmStatic
        public fun sendChannel8(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch8,38400) }
        }
        @JvmStatic
        public fun sendChannel9(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch9,38400) }
        }
        /**
         * Zero is bound last in listenersChannel and, like the other digits, needs no state from
         * earlier taps.
         */
        @JvmStatic
        public fun sendChannel0(hisenceUniversal: HisenceUniversal, v:View) {
            hisenceUniversal.apply { transmit(ch0,38400) }
        }



    }
}
