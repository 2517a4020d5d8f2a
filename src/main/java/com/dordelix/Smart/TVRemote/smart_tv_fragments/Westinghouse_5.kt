/*
 * Builds a remote-control screen from the shared remote layout binding and gives every button a
 * click handler that sends one stored hex code string. Each send handler takes the same path:
 * hexToDecimal converts the field, and the result, together with the text after its first comma,
 * goes to ViewHelper.transmitWestinghouse5 with this fragment as the third argument. Power and
 * mute keep their own toggle flags. The dial pad and the menu pad share one slot, and the dialpada
 * button swaps them. A separate public path, transmit, turns a decimal code into pulse lengths and
 * sends it through ConsumerIrManager, or through ConsumerIrManagerCompat when the manufacturer
 * name contains HTC.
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
import clicks.ViewHelper

/**
 * Remote fragment that maps each button of the shared remote layout to a fixed code string. Each
 * string goes through RemoteCommands.hexToDecimal and is then sent with
 * ViewHelper.transmitWestinghouse5.
 */
class Westinghouse_5 : Fragment() {

    /**
     * Starts true, so the first power press takes the else branch and clears it. Each later press
     * flips it. Both branches send the same powerOn string, so the flag only records which branch
     * ran last. It resets to true whenever a new fragment instance is created.
     */
    private var isPower: Boolean = true
    /**
     * Starts false, so the first mute press takes the if branch and sets it. Like isPower, it
     * lives only as long as this fragment instance.
     */
    private var mutedd: Boolean = false
    /**
     * Null until onCreateView fills it from appDB.getproductBought(). It is read once per view
     * creation.
     */
    private var paid: Boolean? = null
    /**
     * Set in onCreateView from the host activity. transmit reads it through ?. followed by !!, so
     * calling transmit while it is still null throws NullPointerException. That call sits before
     * the try block, so the exception is not caught there.
     */
    private var appDB: app_dbShared? = null

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * and this covers listenersChannel and toggleDialpadMenus. Handlers whose parameter is also
     * named view reach it as this.view.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Comma-separated four-digit hex fields, built from three concatenated pieces. Every piece but
     * the last ends with a comma, so the joined string keeps one comma between each pair of
     * fields. Both power states send this one string.
     */
    private val powerOn =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015," +
                "0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015," +
                "0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,0E45"

    /**
     * Sent on every mute press, whatever the value of mutedd.
     */
    private val mute =
        "0000,006E,0022,0002,0156,00AB,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F3,0155,0055,0015,0E3B"

    /**
     * Sent by sendButtonAv, which the buttonAv view triggers.
     */
    private val buttonAV =
        "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E44"

    /**
     * Digit codes ch0 to ch9 are sent only by the dial pad buttons that listenersChannel wires.
     * They can be pressed only while the dial pad is visible.
     */
    private val ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0156,0055,0016,0E41"

    private val ch2 =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E44"

    private val ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0015,0E42"

    private val ch4 =
        "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E45"

    private val ch5 =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0157,0055,0016,0E46"

    private val ch6 =
        "0000,006E,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F3,0156,0055,0016,0E3B"

    private val ch7 =
        "0000,006E,0022,0002,0154,00AB,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F2,0155,0055,0016,0E36"

    private val ch8 =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E43"

    private val ch9 =
        "0000,006E,0022,0002,0155,00AB,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F7,0156,0055,0015,0E3E"

    private val ch0 =
        "0000,006E,0022,0002,0155,00AB,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F4,0155,0055,0016,0E3C"

    private val index =
        "0000,006E,0022,0002,0155,00AB,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,0040,0015,003F,0016,05F4,0155,0055,0016,0E3C"

    private val channelList =
        "0000,006E,0022,0002,0155,00AB,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,0040,0015,003F,0016,05F4,0155,0055,0016,0E3C"

    /**
     * Volume and channel step codes are bound to top-level buttons, so they work whichever pad is
     * showing.
     */
    private val volumeUp =
        "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E42"

    private val volumeDown =
        "0000,006D,0022,0002,0155,00AC,0015,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F8,0156,0055,0015,0E42"

    private val channelUp =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,0E45"

    private val channelDown =
        "0000,006E,0022,0002,0155,00AC,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F6,0156,0055,0015,0E3C"

    private val menu =
        "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E46"

    /**
     * The menu direction and OK codes are bound inside the menus include, so they respond only
     * while that pad is visible.
     */
    private val menuOk =
        "0000,006E,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F4,0156,0055,0015,0E3D"

    private val menuLeft =
        "0000,006D,0022,0002,0155,00AC,0015,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F8,0156,0055,0015,0E42"

    private val menuRight =
        "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E42"

    private val menuUp =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0016,0E42"

    private val menuDown =
        "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F6,0156,0055,0016,0E41"

    /**
     * Built by concatenation with no separator added. Each piece except the last must end with a
     * comma, or two fields would merge into one. Red, green and yellow share this piece layout.
     */
    private val red =
        "0000,0073,0013,0000," +
                "0060,0020," +
                "0010,0020,0010,0010,0010,0010,0030,0030,0020,0010," +
                "0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010," +
                "0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"

    private val green =
        "0000,0073,0013,0000," +
                "0060,0020," +
                "0010,0020,0010,0010,0010,0010,0010,0020,0020,0010," +
                "0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010," +
                "0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"

    /**
     * Shorter than the other color strings. It still goes through the same hexToDecimal path in
     * sendBlue.
     */
    private val blue =
        "0000,0073,000A,0000," +
                "0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"

    private val yellow =
        "0000,0073,0013,0000," +
                "0060,0020," +
                "0010,0020,0010,0010,0010,0010,0030,0030,0020,0010," +
                "0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010," +
                "0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var fingerDown: Boolean = true
    /**
     * Inflates the binding, creates appDB, reads paid, and then attaches click listeners to the
     * top-level buttons and to the menus include. The dial pad digits are wired last by
     * listenersChannel, which reads view. The method returns the binding root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself. Passing true would attach it a second time.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Must run before the next line, which dereferences appDB with !!.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // togglePower flips isPower and sends powerOn on every press.
        view.power.setOnClickListener { togglePower(it) }
        view.home.setOnClickListener { openMainActivity(it) }

        view.apps.setOnClickListener { }
        // Swaps which of the dial pad and the menu pad is visible; see toggleDialpadMenus.
        view.dialpada.setOnClickListener { toggleDialpadMenus(it) }
        view.channelUp.setOnClickListener { sendChannelUp(it) }
        view.channelDown.setOnClickListener { sendChannelDown(it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(it) }
        view.MenuOpen.setOnClickListener { sendMenu(it) }
        // The arrow and OK buttons sit in the included menus layout, so they are reached through
        // view.menus and not from the root binding.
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

        // Must come after the binding is assigned above, because it reads view.dialpad.
        listenersChannel()
        return view.root
    }

    /**
     * The as cast throws if getSystemService returns null or another type, so this method never
     * returns null. In transmit that throw lands in the catch block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * createInstance can return null, since the result is typed as nullable. start() runs only on
     * a non-null instance. A fresh instance is created and started on every call, so each HTC
     * transmit builds a new one.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Turns a code into a pulse array by multiplying every entry by the whole-microsecond period
     * of frequency. Example: frequency = 38000 gives period = 1000000 / 38000 = 26 (integer
     * division drops the .3), so an entry of "22" becomes 572. A frequency of 0 throws
     * ArithmeticException. A frequency above 1000000 makes period zero, which zeroes every entry.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val period = 1000000 / frequency
        // split keeps empty pieces, so a doubled or trailing comma leaves a 0 in the array at that
        // position. With a period of 26, the code "10,,20" becomes [260, 0, 520], and the array
        // length always equals the field count.
        val split = transmission.split(",").toTypedArray()
        val intArray = IntArray(split.size)
        for (i in split.indices) {
            if (split[i] != "") {
                // Logs once per non-empty field, so a long code writes one debug line for every
                // entry.
                Log.d("countArrayasd", "getTransmissionPulses:  " + split[i] + " ")
                // toInt reads decimal digits only. A field that contains letters throws
                // NumberFormatException, which transmit catches. A digit-only field such as "0016"
                // is read as decimal 16. A very large product wraps around silently because Int
                // overflows.
                intArray[i] = split[i].toInt() * period
            }
        }
        return intArray
    }

    /**
     * Dial pad 0 handler. Like every send handler below, it ignores its view parameter.
     */
    private fun sendChannel0(view: View) {
        // Every handler passes the same label, "needed". The returned string serves as both the
        // first argument and the source of the text after the comma.
        val needed = RemoteCommands.hexToDecimal(ch0, "needed")
        // The pattern after the first comma is passed separately. If the string had no comma,
        // substringAfter would return the whole string.
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel1(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch1, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel2(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch2, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel3(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch3, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel4(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch4, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel5(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch5, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel6(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch6, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel7(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch7, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel8(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch8, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannel9(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch9, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * Bound to MenuOpen at the top level, outside the menus include, so it stays tappable while
     * the dial pad is showing.
     */
    private fun sendMenu(view: View) {
        val needed = RemoteCommands.hexToDecimal(menu, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * Reachable only while the menus pad is visible, because a GONE view receives no clicks.
     */
    private fun sendMenuUp(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendMenuDown(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendMenuLeft(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendMenuRight(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendMenuOk(view: View) {
        val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * Bound to the top-level channelUp button. It is separate from the dial pad digits.
     */
    private fun sendChannelUp(view: View) {
        val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendChannelDown(view: View) {
        val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendVolumeUp(view: View) {
        val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendVolumeDown(view: View) {
        val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * Both branches send powerOn. The only difference is whether isPower becomes true or false,
     * and whether that happens before or after the send.
     */
    private fun togglePower(view: View) {
        if (!isPower) {
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
            isPower = true
        } else {
            // Here the flag is cleared before sending, while the other branch sets it after
            // sending. If the send throws, this branch has already changed the flag and the if
            // branch has not.
            isPower = false
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
        }
    }

    /**
     * Launches MainActivity with a plain Intent built from the fragment's context and no extra
     * flags.
     */
    private fun openMainActivity(view: View) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Follows the same pattern as togglePower: the first press sets mutedd to true, each press
     * flips it, and every press sends the mute string.
     */
    private fun toggleMute(view: View) {
        if (!mutedd) {
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
            mutedd = true
        } else {
            // The flag is cleared before the send in this branch and set after the send in the if
            // branch.
            mutedd = false
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
        }
    }

    /**
     * Triggered by buttonAv and sends buttonAV through the shared hexToDecimal and
     * transmitWestinghouse5 path.
     */
    private fun sendButtonAv(view: View) {
        val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * Triggered by the top-level channelList button.
     */
    private fun sendChannelList(view: View) {
        val needed = RemoteCommands.hexToDecimal(channelList, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * The four color handlers send their color strings through the same path as every other
     * button.
     */
    private fun sendGreen(view: View) {
        val needed = RemoteCommands.hexToDecimal(green, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendRed(view: View) {
        val needed = RemoteCommands.hexToDecimal(red, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendYellow(view: View) {
        val needed = RemoteCommands.hexToDecimal(yellow, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    private fun sendBlue(view: View) {
        val needed = RemoteCommands.hexToDecimal(blue, "needed")
        ViewHelper.transmitWestinghouse5(needed, ',', this, needed.substringAfter(','))
    }

    /**
     * Public, but it reads view.dialpad, so it throws if called before onCreateView assigns the
     * binding. Calling it again replaces each listener rather than adding a second one.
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
     * Expects a comma-separated decimal code and a carrier frequency in Hz, and does not go
     * through ViewHelper. Pulse conversion runs inside the try, so a zero frequency or a
     * non-numeric field is caught and only printed.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read but has no effect
        if (appDB?.getIs_Vibrating()!!) {
        }
        try {
            // contains is case-sensitive, so only a manufacturer name containing uppercase HTC
            // takes the compat branch.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity may be null when the fragment is detached. It is passed on unchanged,
                // because getConsumerIrManagerCompat accepts a Context?.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below absorbs it.
                val service = getConsumerIRService(requireActivity())
                if (service != null) {
                    service.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: Exception) {
            // All failures inside the try end here with only a printed stack trace. Nothing
            // reaches the caller or the user.
            e.printStackTrace()
        }
    }

    /**
     * Swaps the two pads. If neither is VISIBLE, for example both GONE, neither branch runs and
     * nothing changes. If both are VISIBLE, only the first branch runs, which hides the dial pad
     * and keeps the menus showing.
     */
    private fun toggleDialpadMenus(view: View) {
        if (this.view.dialpad.root.visibility == View.VISIBLE) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else if (this.view.menus.root.visibility == View.VISIBLE) {
            this.view.menus.root.visibility = View.GONE
            this.view.dialpad.root.visibility = View.VISIBLE
        }
    }
}
