/*
 * Turns taps on a remote-control screen into infrared transmissions for an Insignia TV.
 * onCreateView inflates the ActivityMainRemoteBinding layout and attaches a click handler to each
 * button. Each handler passes one of the hex pattern strings held in the fields through
 * RemoteCommands.hexToDecimal. It then hands the result, this fragment and the index of the first
 * comma to RemoteCommandSender.sendPattern. On the output side, transmit, getTransmission and the
 * two IR-manager getters turn a decimal pattern and a carrier frequency into an IntArray of
 * microsecond durations, and send it through the HTC compat manager or the platform
 * ConsumerIrManager. The power and mute flags, the app_dbShared helper and the binding belong to
 * each instance, so the binding must be inflated before any listener or panel toggle touches it.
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
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Fragment whose fields are fixed pattern strings and two toggle flags. Every button action ends
 * in the same convert-then-send pair of calls, so adding a button means adding a pattern field, a
 * handler and a listener in onCreateView.
 */
@Suppress("DEPRECATION")
class Insignia2 : Fragment() {


    /**
     * Created in onCreateView from the host activity. transmit dereferences it with !! before its
     * try block, so calling transmit before onCreateView throws a NullPointerException that is not
     * caught there.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from appDB.getproductBought() in onCreateView and stays null until then.
     */
    private var paid : Boolean? = null
    /**
     * Binding for the remote layout, assigned in onCreateView; reading it earlier, for example
     * through listenersChannel or toggleDialpadMenus, throws UninitializedPropertyAccessException.
     * Inside handlers whose parameter is named view, that parameter shadows this field.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Starts true, so the first power tap takes the else branch in togglePower, flips it to false
     * and sends the power pattern. The code only flips this flag and never reads the TV's state.
     */
    private var isPower = true
    /**
     * Mute flag for toggleMute. It starts false, so the first tap sets it to true. Like isPower,
     * it lives only in memory and starts over with each new fragment instance.
     */
    private var mutedd = false

    /**
     * Power code, sent when user clicks on power button to turn insignia TV on or off
     */
    private var powerOn =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"

    /**
     * Volume up code, sent when user clicks on volume up button to increase volume
     */
    private var volumeUp =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0055,0015,0E41"

    /**
     * Volume down code, sent when user clicks on volume down button to decrease volume
     */
    private var volumeDown =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"

    /**
     * Channel up code, sent when user clicks on channel up button to increase channel
     */
    private var channelUp =
        "0000,006E,0022,0002,0154,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E41"

    /**
     * Channel down code, sent when user clicks on channel down button to decrease channel
     */
    private var channelDown =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"

    /**
     * Menu code, sent when user clicks on menu button to open menu
     */
    private var menu =
        "0000,006E,0022,0002,0154,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E41"

    /**
     * Menu OK code, sent when user clicks on menu OK button
     */
    private var menuOk =
        "0000,006E,0022,0002,0154,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E41"

    /**
     * Menu right code, sent when user clicks on menu right button
     */
    private var menuRight =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0055,0015,0E41"

    /**
     * Menu left code, sent when user clicks on menu left button
     */
    private var menuLeft =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"

    /**
     * Menu up code, sent when user clicks on menu up button
     */
    private var menuUp =
        "0000,006E,0022,0002,0154,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0154,0056,0015,0E41"

    /**
     * Menu down code, sent when user clicks on menu down button
     */
    private var  menuDown =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"

    /**
     * Mute code, sent when user clicks on mute button to mute/unmute TV
     */
    private var  mute =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"

    /**
     * Button AV code, sent when user clicks on button AV
     */
    private var buttonAV =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E40"

    /**
     * Index code, not bound to any button
     */
    private var index =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E41"

    /**
     * Channel list code, sent when user clicks on channel list button to open channel list
     */
    private var channelList =
        "0000,006E,0022,0002,0155,00AB,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,05EB,0155,0055,0014,0E41"

    /**
     * Channel 1 code, sent when user clicks on channel 1 button to select channel 1
     */
    private var ch1 =
        "0000,006E,0022,0002,0154,00AC,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0055,0015,0E41"

    /**
     * Channel 2 code, sent when user clicks on channel 2 button to select channel 2
     */
    private var ch2 =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E41"

    /**
     * Channel 3 code, sent when user clicks on channel 3 button to select channel 3
     */
    private var ch3 =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"

    /**
     * Channel 4 code, sent when user clicks on channel 4 button to select channel 4
     */
    private var ch4 =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E41"

    /**
     * Channel 5 code, sent when user clicks on channel 5 button to select channel 5
     */
    private var ch5 =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"

    /**
     * Channel 6 code, sent when user clicks on channel 6 button to select channel 6
     */
    private var ch6 =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E41"

    /**
     * Channel 7 code, sent when user clicks on channel 7 button to select channel 7
     */
    private var ch7 =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0055,0015,0E41"

    /**
     * Channel 8 code, sent when user clicks on channel 8 button to select channel 8
     */
    private var ch8 =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E41"

    /**
     * Channel 9 code, sent when user clicks on channel 9 button to select channel 9
     */
    private var ch9 =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"

    /**
     * Channel 0 code, sent when user clicks on channel 0 button to select channel 0
     */
    private var ch0 =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0055,0015,0E41"

    /**
     * Red button code, sent when user clicks on red button
     */
    private var red =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"

    /**
     * Green button code, sent when user clicks on green button
     */
    private var green =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0669,0157,0056,0015,0E44"

    /**
     * Blue button code, sent when user clicks on blue button
     */
    private var blue =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"

    /**
     * Yellow button code, sent when user clicks on yellow button
     */
    private var yellow =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"

    private var fingerDown = true




    /**
     * method invoke when user clicks on power button so based on current state of power button
     * it will toggle power button from on to off and vice versa
     * @param view
     */
    private fun togglePower(view: View) {
        // Both branches send the same powerOn pattern; the branch only decides whether isPower
        // flips before or after the send. Example: with isPower=true it is set false and then the
        // pattern is sent; on the next tap isPower=false, so the pattern is sent and then the flag
        // is set true.
        if (!isPower) {
            // hexToDecimal gets the hex pattern field and a fixed label. Its result is searched
            // for its first comma on the next line, so it is a string that uses ',' as its
            // separator.
            val transmission = RemoteCommands.hexToDecimal(this.powerOn,"needed")
            // sendPattern receives the converted string, its separator, this fragment and the
            // position of the first comma; indexOf yields -1 if the string holds no comma.
            RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
            // Set only after the send call returns, so if sendPattern throws, isPower keeps its
            // old value on this path.
            isPower=true
        } else {
            // Cleared before the send, so on this path a throwing send still leaves isPower false.
            isPower=false
            val transmission = RemoteCommands.hexToDecimal(this.powerOn,"needed")
            RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
        }
    }

    /**
     * method invoke when user clicks on volume up button to increase volume
     * @param view
     */
    private fun sendVolumeUp(view: View) {
        // Same convert-then-send sequence as every other button handler; only the source field
        // differs, and the pattern is converted afresh on each tap because no converted form is
        // stored.
        val transmission = RemoteCommands.hexToDecimal(this.volumeUp,"needed")

        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))

    }

    /**
     * method invoke when user clicks on volume down button to decrease volume
     * @param view
     */
    private fun sendVolumeDown(view: View) {
        // Bound to view.volumeDown in onCreateView; the conversion runs on the main thread as part
        // of the click.
        val transmission = RemoteCommands.hexToDecimal(this.volumeDown,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * Bound to view.channelUp in onCreateView.
     */
    private fun sendChannelUp(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.channelUp,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * method invoke when user clicks on channel down button to decrease channel
     * @param view
     */
    private fun sendChannelDown(view: View) {
        // Reads channelDown without this., which names the same field because nothing local
        // shadows it here.
        val transmission = RemoteCommands.hexToDecimal(channelDown,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * Bound to view.channelList in onCreateView.
     */
    private fun sendChannelList(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.channelList,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * Bound to the MenuOpen button in onCreateView. The navigation handlers that follow are bound
     * to buttons inside view.menus, which toggleDialpadMenus shows and hides.
     */
    private fun sendMenu(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.menu,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * Bound to view.menus.menuLeft; like the other menu handlers it only sends, and it does not
     * change which panel is visible.
     */
    private fun sendMenuLeft(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.menuLeft,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }
    private fun sendMenuRight(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.menuRight,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * Bound to view.menus.menuUp.
     */
    private fun sendMenuUp(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.menuUp,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendMenuDown(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.menuDown,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * Bound to view.menus.menuOk.
     */
    private fun sendMenuOk(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.menuOk,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * Works like togglePower: the same mute pattern goes out on every tap and only mutedd
     * alternates, from false to true on odd taps and from true to false on even taps.
     */
    private fun toggleMute(view: View) {
        if (!mutedd) {
            val transmission = RemoteCommands.hexToDecimal(this.mute,"needed")
            RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
            // Set after the send, so a throwing send leaves mutedd false on this path.
            mutedd=true
        } else {
            // Cleared before the send, so a throwing send still leaves mutedd false here.
            mutedd=false
            val transmission = RemoteCommands.hexToDecimal(this.mute,"needed")
            RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
        }
    }

    /**
     * Bound to view.buttonAv in onCreateView.
     */
    private fun sendButtonAv(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.buttonAV,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * The four colour handlers are bound to yellowBtn, blueBtn, redBtn and greenBtn in
     * onCreateView, each with its own pattern field.
     */
    private fun sendYellow(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.yellow,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendBlue(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.blue,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendRed(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.red,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }


    private fun sendGreen(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.green,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * The ten digit handlers are attached by listenersChannel to dialpad buttons btn1 through
     * btn0. Each tap sends one digit pattern, and nothing here combines digits.
     */
    private fun sendChannel1(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch1,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel2(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch2,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel3(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch3,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel4(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch4,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel5(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch5,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel6(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch6,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel7(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch7,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel8(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch8,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel9(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch9,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    private fun sendChannel0(view: View) {
        val transmission = RemoteCommands.hexToDecimal(this.ch0,"needed")
        RemoteCommandSender.sendPattern(transmission, ',', this, transmission.indexOf(','))
    }

    /**
     * Starts MainActivity from this fragment; a Fragment's startActivity throws
     * IllegalStateException when the fragment is not attached to an activity.
     */
    private fun openMainActivity(view: View?) {
        startActivity(Intent(context, MainActivity::class.java))
    }


    /**
     * Swaps which panel, dialpad or menus, is visible. Inside this method view is the binding
     * field, because the parameter is named v.
     */
    private fun toggleDialpadMenus(v: View?) {
        // When the visibility RemoteCommands reports for the dialpad is VISIBLE, the dialpad is
        // hidden and the menus are shown.
        if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else {
            // Reached only when the dialpad is not visible; if the menus are visible they are
            // swapped back. If neither panel is visible, nothing changes and the tap has no
            // effect.
            if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends the consumer IR (Infrared) pattern through the HTC compat manager on HTC devices
     * and through the platform ConsumerIrManager elsewhere.
     * @param code comma separated decimal values of the IR pattern
     * @param frequency carrier frequency
     */
    fun transmit(code: String, frequency: Int) {
        // the vibration setting is read but not used
        val vibrateEnable = appDB?.is_Vibrating!!
        // Exceptions from getting a manager or building the pattern are caught and printed, so a
        // failed send never reaches the caller. Examples are NumberFormatException from a bad
        // entry and ArithmeticException from a zero frequency.
        try {
            // The manufacturer name is compared case-insensitively, so "htc" and "HTC" both take
            // the compat path.
            if(Build.MANUFACTURER.equals("HTC", ignoreCase = true)){
                // activity is null when the fragment is detached; it is passed through to
                // createInstance as it is.
                val irManager = getConsumerIrManagerCompat(activity)
                // A null manager means nothing is sent and no error is reported.
                if (irManager != null) {
                    // The same frequency goes to the manager and to getTransmission, which uses it
                    // to turn cycle counts into microseconds.
                    irManager.transmit(frequency, getTransmission(code, frequency))
                }
            }
            else
            {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                val irManager = getConsumerIRService(requireActivity())
                if (irManager != null) {
                    irManager.transmit(frequency, getTransmission(code, frequency))
                }
            }
        }catch (e : java.lang.Exception)
        {
            // Only the stack trace is printed; transmit returns nothing that tells the caller a
            // send failed.
            e.printStackTrace()
        }

    }


    /**
     * Looks up the consumer IR service through RemoteCommands.getSystemServiceChecked. The
     * nullable cast turns a null result into null, but an object of another type throws
     * ClassCastException.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager?{
        val mService = RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager?
        return mService
    }



    /**
     * Creates and starts a ConsumerIrManagerCompat instance.
     * @param context android commonly used to access services
     * @return ConsumerIrManagerCompat, or null when none could be created
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // When createInstance returns null, the safe call skips start and null is returned.
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        // start runs before the instance is returned, and transmit calls this getter on every HTC
        // send, so each send repeats createInstance and start.
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     *@param transmission decimal value for IR transmission
     * @param carrierFreq for IR transmission
     */
    fun getTransmission(transmission: String, carrierFreq: Int): IntArray {
        // Converts comma-separated cycle counts into microsecond durations. oneCycle uses integer
        // division: at 38000 Hz it is 1000000/38000 = 26 (26.3 truncated), so an entry of 21
        // becomes 546.
        val microsecondsPerSecond = 1000000
        // A zero frequency throws ArithmeticException. Frequencies above 1000000 make oneCycle 0,
        // so every duration becomes 0.
        val oneCycle = microsecondsPerSecond / carrierFreq
        // split keeps empty pieces, so a trailing or doubled comma yields "" entries that still
        // take a slot.
        val countArray = transmission.split(",").toTypedArray()

        // Sized from the split count, so the output has one slot per piece, empty ones included;
        // for "10,,20" it has three slots.
        var irPattern = IntArray(countArray.size)
        for ((i, s) in countArray.withIndex())
        {
            // Empty pieces are skipped and keep IntArray's initial 0. Example: "10,,20" at
            // oneCycle 26 gives [260, 0, 520].
            if (s == "") continue
            // Logs each raw piece before it is converted.
            RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
            // toInt accepts only an optional sign and decimal digits. Spaces or hex letters throw
            // NumberFormatException, which transmit catches and prints.
            irPattern[i] = s.toInt().times(oneCycle)
        }

        return irPattern
    }
    /**
     * Attaches the ten digit buttons inside view.dialpad. It reads the binding, so it must run
     * after view is assigned; onCreateView calls it last for that reason.
     */
    fun listenersChannel()
    {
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
     * Inflates the binding without attaching it to container, because the fragment machinery adds
     * the returned root itself. It then creates appDB, stores getproductBought in paid and wires
     * every button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Must come first: every setOnClickListener below and listenersChannel read this binding.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is the host activity at this point in the lifecycle; the next line's !! relies
        // on this assignment having just happened.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener { togglePower(it) }
        view.home.setOnClickListener { openMainActivity(it) }
        // the apps button has no action
        view.apps.setOnClickListener { }
        // dialpada does not send a pattern; it swaps the dialpad and menu panels.
        view.dialpada.setOnClickListener { toggleDialpadMenus(it) }
        view.channelUp.setOnClickListener { sendChannelUp(it) }
        view.channelDown.setOnClickListener { sendChannelDown(it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(it) }
        view.MenuOpen.setOnClickListener { sendMenu(it) }
        // These five buttons sit inside view.menus, so they respond only while toggleDialpadMenus
        // leaves that panel visible, since GONE views take no clicks.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        // Mute is a toggle like power: each tap sends the same pattern while mutedd alternates.
        view.muteBtn.setOnClickListener { toggleMute(it) }
        view.buttonAv.setOnClickListener { sendButtonAv(it) }
        view.channelList.setOnClickListener { sendChannelList(it) }
        view.greenBtn.setOnClickListener { sendGreen(it) }
        view.redBtn.setOnClickListener { sendRed(it) }
        view.yellowBtn.setOnClickListener { sendYellow(it) }
        view.blueBtn.setOnClickListener { sendBlue(it) }
        // The digit buttons are wired in a separate method, called here once the binding exists.
        listenersChannel()
        // The binding's root becomes the fragment's view.
        return view.root
    }
}
