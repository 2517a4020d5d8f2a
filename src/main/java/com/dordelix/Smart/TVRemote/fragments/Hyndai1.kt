/*
 * Drives a remote-control screen whose buttons each send a fixed infrared code. onCreateView
 * inflates the binding, creates the shared settings store and attaches a click listener to every
 * button. Each listener calls a private companion function with the fragment. That function reads
 * the matching code string through apply and passes it to RemoteCommands.hexToDecimal, then to
 * RemoteCommands.sendCode along with the fragment. The power and mute handlers also flip a Boolean
 * kept on the fragment, and the dial pad button swaps which of two included layouts is shown.
 * transmit and getTransmission are a separate path to the platform infrared service, and they
 * choose the service by Build.MANUFACTURER.
 */
package com.dordelix.Smart.TVRemote.fragments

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

/**
 * Holds the per-button code strings and the toggle flags that the companion handlers read and
 * write. Everything that touches the layout requires onCreateView to have run first.
 */
class Hyndai1 : Fragment() {
    /**
     * Binding for the inflated layout, assigned in onCreateView. Any handler, listenersChannel or
     * Show_dialpadList that reads it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Each code field below is a comma-separated list of four-digit hexadecimal groups. It is
     * nullable and is passed unchanged to RemoteCommands.hexToDecimal by one press handler. No
     * group is interpreted anywhere in this file, so changing a button's code means replacing its
     * whole string.
     */
    private var powerOn: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var volumeUp: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var volumeDown: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var channelUp: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var channelDown: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var menu: String? = "0000,006D,0000,0022,0156,00AB,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var menuOk: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var menuRight: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var menuLeft: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var menuUp: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var menuDown: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var mute: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var buttonAV: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,05E3"
    private var index: String? = "0000,006E,0000,0022,0153,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,05C4"
    private var channelList: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,05E3"
    private var ch1: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch2: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch3: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch4: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch5: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch6: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch7: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch8: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch9: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var ch0: String? = "0000,006D,0000,0022,0156,00AC,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,05E3"
    private var red: String? = "0000,006E,0000,0022,0153,00AA,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,05C4"
    private var green: String? = "0000,006E,0000,0022,0153,00AA,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,05C4"
    private var blue: String? = "0000,006E,0000,0022,0153,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,05C4"
    private var yellow: String? = "0000,006E,0000,0022,0153,00AA,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,05C4"
    /**
     * Assumed power state, starting at true. Because of that start value, the first tap on the
     * power button takes the branch that sets it to false. Nothing in this file checks it against
     * the set.
     */
    private var isPower: Boolean = true
    /**
     * Filled from appDB.getproductBought() in onCreateView and null until then.
     */
    private var paid: Boolean? = null
    /**
     * Assumed mute state, starting at false. toggleMute flips it on every tap.
     */
    private var mutedd: Boolean = false
    /**
     * Settings store created from the hosting activity in onCreateView. transmit dereferences it
     * with !!, so transmit must not run before onCreateView.
     */
    private var appDB: app_dbShared? = null
    private var fingerDown: Boolean = true

    /**
     * Builds the binding, reads the purchase state and wires every button. Each lambda passes this
     * fragment and the clicked view to a companion function, because companion members have no
     * fragment instance of their own.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so this !! cannot fail. paid accepts whatever
        // value comes back, null included.
        paid = appDB!!.getproductBought()
        // Power goes through togglePower, which keeps state in isPower. The other code buttons
        // keep no state.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        // ignoreClick has no body, so taps on the apps button are consumed without sending
        // anything.
        view.apps.setOnClickListener { ignoreClick(it) }
        // This button swaps between the dial pad and menu pad layouts and sends no code.
        view.dialpada.setOnClickListener { Show_dialpadList(this, it) }
        view.channelUp.setOnClickListener { pressChannelUp(this, it) }
        view.channelDown.setOnClickListener { pressChannelDown(this, it) }
        view.volumeUp.setOnClickListener { pressVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { pressVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { pressMenu(this, it) }
        view.menus.menuLeft.setOnClickListener { pressMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { pressMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { pressMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { pressMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { pressMenuOk(this, it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { pressAv(this, it) }
        view.channelList.setOnClickListener { pressChannelList(this, it) }
        view.greenBtn.setOnClickListener { pressGreen(this, it) }
        view.redBtn.setOnClickListener { pressRed(this, it) }
        view.yellowBtn.setOnClickListener { pressYellow(this, it) }
        view.blueBtn.setOnClickListener { pressBlue(this, it) }
        // Must run after view is assigned above, since it reads view.dialpad.
        listenersChannel()
        return view.root
    }

    /**
     * The unchecked cast throws if the lookup returns null or another type. When called from
     * transmit, that exception is caught there as a generic Exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }
    /**
     * Builds a new compat wrapper on every call, from a context that may be null. start is called
     * only when createInstance returned an instance. Otherwise null is returned, and the caller's
     * safe call then skips transmission.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Sends code at carrier freq, in hertz, by converting it with getTransmission and passing the
     * pattern to the manager that applies. The vibration setting is read first, outside any try
     * block, so a null appDB or a null setting throws to the caller. Failures in conversion or
     * transmission are caught and only printed.
     */
    fun transmit(code: String, freq: Int) {
        if (appDB?.getIs_Vibrating()!!) {
            try {
                // A case-insensitive match on Build.MANUFACTURER selects the compat wrapper, built
                // from the nullable activity. Every other manufacturer goes through the platform
                // service.
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    val manager = getConsumerIrManagerCompat(activity)
                    manager?.transmit(freq, getTransmission(code, freq))
                } else {
                    // requireActivity throws IllegalStateException when the fragment is detached,
                    // and the catch below absorbs it.
                    val manager = getConsumerIRService(requireActivity())
                    manager?.transmit(freq, getTransmission(code, freq))
                }
            } catch (e: Exception) {
                // Errors are only printed, so a bad code string or a missing service gives the
                // user no feedback.
                e.printStackTrace()
            }
        } else {
            try {
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    val manager = getConsumerIrManagerCompat(activity)
                    manager?.transmit(freq, getTransmission(code, freq))
                } else {
                    val manager = getConsumerIRService(requireActivity())
                    manager?.transmit(freq, getTransmission(code, freq))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Turns the comma-separated cycle counts into pulse durations in microseconds
    fun getTransmission(transmission: String, hz: Int): IntArray {
        // Integer microseconds per carrier cycle. At 38000 Hz, 1000000 / 38000 truncates to 26, so
        // a token of 20 becomes 520. An hz of 0 throws ArithmeticException, and any hz above
        // 1000000 gives 0, which makes every duration 0.
        val bursts = 1000000 / hz
        // split keeps empty tokens. A trailing or doubled comma therefore adds an entry whose slot
        // in pattern stays 0, so pattern always has the same length as the token list.
        val bufCout = transmission.split(",").toTypedArray()
        val pattern = IntArray(bufCout.size)
        for (i in bufCout.indices) {
            if (bufCout[i] != "") {
                // Logs every non-empty token, so a long code produces one debug line per value.
                Log.d("countArrayasd", "getTransmissionPulses:  " + bufCout[i] + " ")
                // toInt parses base 10, so each token must be a plain decimal integer or
                // NumberFormatException is thrown. A product above Int.MAX_VALUE wraps around
                // without an error.
                pattern[i] = bufCout[i].toInt() * bursts
            }
        }
        return pattern
    }

    /**
     * Wires the ten digit buttons of the dial pad layout. Each digit sends its own ch field, so
     * remapping a digit means changing the matching handler, not this list.
     */
    fun listenersChannel() {
        // These buttons sit in the dial pad layout, which receives taps only while
        // Show_dialpadList has made it visible.
        view.dialpad.btn1.setOnClickListener { pressChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { pressChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { pressChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { pressChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { pressChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { pressChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { pressChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { pressChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { pressChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { pressChannel0(this, it) }
    }

    /**
     * Holds every click handler as a private function that takes the fragment explicitly. Living
     * in the companion lets them read the fragment's private code fields and flags through apply.
     */
    companion object{
        /**
         * Pattern shared by every single-code handler. It converts the field with the marker
         * string "needed", then passes four things to sendCode: the result, the comma separator,
         * the fragment and the position of the first comma in the result. If the result contains
         * no comma, indexOf yields -1, and that value is passed on unchanged.
         */
        private fun pressChannelUp(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                // apply makes the fragment the receiver. channelUp therefore resolves to its
                // private field, and the this passed to sendCode is the fragment, not the
                // companion.
                val pulseArray = RemoteCommands.hexToDecimal(
                    channelUp,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        private fun pressChannelDown(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    channelDown,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        /**
         * Volume and channel step handlers send one code per tap. Holding a button does not repeat
         * it, since only click listeners are attached.
         */
        private fun pressVolumeUp(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    volumeUp,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        private fun pressVolumeDown(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    volumeDown,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        /**
         * Sends menu from the MenuOpen button on the root layout. It does not switch pads; only
         * Show_dialpadList does that.
         */
        private fun pressMenu(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    menu,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        /**
         * The left, right, up, down and ok handlers are attached to the included menus layout.
         * Show_dialpadList sets that layout to GONE while the dial pad is shown, so these buttons
         * receive taps only in menu mode.
         */
        private fun pressMenuLeft(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    menuLeft,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        private fun pressMenuRight(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    menuRight,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        private fun pressMenuUp(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    menuUp,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        /**
         * Has no body, so a click on the apps button sends no code and changes no state.
         */
        private fun ignoreClick(clickedView: View){
        }
        /**
         * Each digit handler sends a single code. A multi-digit channel is entered by tapping
         * digits in turn, with no buffering or delay in this file.
         */
        private fun pressChannel0(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch0,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel1(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch1,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel2(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch2,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel3(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch3,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel4(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch4,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel5(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch5,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel6(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch6,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel7(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch7,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel8(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch8,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressChannel9(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    ch9,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        /**
         * Flips isPower and sends powerOn on every tap, in both branches, so the flag only records
         * which state the fragment assumes. From the start value: isPower is true, so the else
         * branch sets it to false and sends. The next tap takes the first branch and sets it back
         * to true.
         */
        private fun togglePower(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                    if (!isPower) {
                        val pulseArray = RemoteCommands.hexToDecimal(
                            powerOn,
                            "needed"
                        )
                        RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
                        // The flag is set only after sendCode returns, so an exception there
                        // leaves it unchanged. In the else branch the flag is set before sending,
                        // so it changes even if sending fails.
                        isPower = true
                    } else {
                        isPower = false
                        val pulseArray = RemoteCommands.hexToDecimal(
                            powerOn,
                            "needed"
                        )
                        RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
                    }
            }
        }

        /**
         * Starts MainActivity with the fragment's context. That context is null when the fragment
         * is detached, and startActivity itself needs an attached host.
         */
        private fun openMainActivity(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                startActivity(Intent(context, MainActivity::class.java))
            }
        }

        private fun pressMenuDown(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    menuDown,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }
        private fun pressMenuOk(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    menuOk,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        /**
         * Mirrors togglePower, with mutedd starting at false. The first tap takes the if branch,
         * sends mute and sets the flag to true. The next tap sets it to false and sends the same
         * mute code again.
         */
        private fun toggleMute(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                    if (!mutedd) {
                        val pulseArray = RemoteCommands.hexToDecimal(
                            mute,
                            "needed"
                        )
                        RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
                        // Set after sending, so an exception from sendCode leaves mutedd false.
                        // The else branch clears the flag before sending.
                        mutedd = true
                    } else {
                        mutedd = false
                        val pulseArray = RemoteCommands.hexToDecimal(
                            mute,
                            "needed"
                        )
                        RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
                    }

            }
        }

        /**
         * Sends buttonAV. Unlike power and mute, no record of the selected input is kept.
         */
        private fun pressAv(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    buttonAV,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        /**
         * channelList is bound directly on the root binding rather than through menus or dialpad,
         * so this button works in either pad mode.
         */
        private fun pressChannelList(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    channelList,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        /**
         * onCreateView wires the colour buttons in the order green, red, yellow, blue, each to the
         * handler here that reads its matching field.
         */
        private fun pressGreen(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    green,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressRed(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    red,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressYellow(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    yellow,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        private fun pressBlue(hyndai1: Hyndai1, clickedView: View) {
            hyndai1.apply {
                val pulseArray = RemoteCommands.hexToDecimal(
                    blue,
                    "needed"
                )
                RemoteCommands.sendCode(pulseArray, ',', this, pulseArray.indexOf(','))
            }
        }

        // Switches between the dial pad and the menu pad
        private fun Show_dialpadList(hyndai1: Hyndai1, clickedView: View){
            hyndai1.apply {
                // Only View.VISIBLE counts as shown; INVISIBLE and GONE are both treated as
                // hidden.
                val status = view.dialpad.root.visibility
                if (status == View.VISIBLE) {
                    view.dialpad.root.visibility = View.GONE
                    view.menus.root.visibility = View.VISIBLE
                } else if (status != View.VISIBLE) {
                    val menu = view.menus.root.visibility
                    if (menu == View.VISIBLE) {
                        view.menus.root.visibility = View.GONE
                        view.dialpad.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
