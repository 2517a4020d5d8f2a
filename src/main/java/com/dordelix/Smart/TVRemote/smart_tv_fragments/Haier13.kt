/*
 * Drives an infrared remote-control screen. onCreateView inflates ActivityMainRemoteBinding,
 * stores it in view, opens app_dbShared and wires every button to a press handler. Each handler
 * takes one of the stored comma-separated hex code strings, converts it with
 * RemoteCommands.hexToDecimal at press time, and hands the result with this fragment to
 * RemoteCommandSender.transmitHaier13. Separately, transmit turns a decimal comma string into
 * microsecond pulse lengths through getTransmission and sends them through ConsumerIrManager or
 * ConsumerIrManagerCompat. view and appDB are only set in onCreateView, so the handlers,
 * listenersChannel and transmit all depend on that call having run first.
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
import app.clicks.RemoteCommandSender


/**
 * Each button's code lives in its own string field rather than a shared table. Power and mute also
 * keep a Boolean that flips on every press.
 */
class Haier13 : Fragment() {
    /**
     * Filled from appDB.getproductBought() in onCreateView and refreshed each time the view is
     * recreated; it stays null until then.
     */
    private var paid: Boolean? = null

    /**
     * Created in onCreateView from the host activity. transmit reads the vibration setting from
     * it, so it must be set before transmit runs.
     */
    private var appDB: app_dbShared? = null
    /**
     * Kept as comma-separated four-digit hex groups and converted by hexToDecimal on every press
     * rather than once. A change to this string takes effect on the next tap with no other edits.
     */
    private val powerOn =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0015,0015,0015,0015,0041,0015,0041,0015,0041,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,061C,0156,0057,0015,0E39"
    /**
     * Sent by both branches of pressMute, so muting and unmuting transmit identical data.
     */
    private val mute =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    /**
     * Wired through view.buttonAv to pressButtonAv.
     */
    private val buttonAV =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    /**
     * ch1 through ch0 are sent only by the digit handlers that listenersChannel attaches to the
     * dialpad panel.
     */
    private val ch1 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0057,0015,0E39"
    private val ch2 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val ch3 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private val ch4 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val ch5 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private val ch6 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val ch7 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val ch8 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0057,0015,0E39"
    private val ch9 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0057,0015,0E39"
    private val ch0 =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val index =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    /**
     * Sent by the channelList button in the main layout via pressChannelList.
     */
    private val channelList =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val volumeUp =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private val volumeDown =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private val channelUp =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val channelDown =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0056,0015,0E39"
    /**
     * Sent by the MenuOpen button in the main layout, not by any control inside the menus panel.
     */
    private val menu =
        "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    /**
     * menuOk, menuLeft, menuRight, menuUp and menuDown are sent only from buttons inside
     * view.menus.
     */
    private val menuOk =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val menuLeft =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val menuRight =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private val menuUp =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private val menuDown =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    /**
     * The four colour strings are sent unchanged by pressRed, pressGreen, pressYellow and
     * pressBlue.
     */
    private val red =
        "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061A,0156,0056,0015,0E36"
    private val green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private val blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private val yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private val fingerDown = true
    /**
     * Starts true, so the first power press flips it to false. It records only the parity of
     * presses, because both branches of pressPower send the same powerOn code.
     */
    private var isPower = true
    /**
     * Starts false, and pressMute flips it on each press while sending the same mute code either
     * way.
     */
    private var mutedd = false
    /**
     * Binding for the inflated layout, assigned in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException. Handler parameters also named view shadow this
     * property, which is why the handlers write this.view to reach the binding.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Sends one code string. frequency is both the carrier passed to the IR manager and the scale
     * for each segment in getTransmission, so the two always agree. Failures inside the try, such
     * as a detached fragment or a malformed segment, are printed and swallowed, so the caller gets
     * no signal that nothing was sent.
     */
    fun transmit(code: String, frequency: Int) {
        val vibrate = appDB?.getIs_Vibrating()
        // The !! sits outside the try, so a null appDB or a null vibration value escapes as a
        // NullPointerException instead of being caught below.
        if (vibrate!!) {
        }
        try {
            // When equals(ignoreCase = true) accepts the manufacturer and "HTC", the compat manager is used;
            // otherwise the platform ConsumerIrManager is used.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here and is handed to the compat factory as is. A null
                // compat result makes the safe call below skip the send silently.
                val mCIR: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the catch below absorbs it.
                val mCIR: ConsumerIrManager? = getConsumerIRService(requireActivity())
                // getTransmission runs before the send. A bad segment or a zero frequency
                // therefore throws here and nothing is transmitted.
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Only the stack trace is printed, so to the user the press simply has no effect.
            e.printStackTrace()
        }
    }

    /**
     * Looks up the platform IR service through RemoteCommands.getSystemServiceChecked. The cast to
     * non-null ConsumerIrManager throws if the lookup yields null or another type; when called
     * from transmit, that catch absorbs it.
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
     * Creates the compat manager and starts it before returning, so callers receive either a
     * started instance or null. Because transmit calls this on every HTC send, each send gets a
     * fresh instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)

        // Safe call: only start if compat is not null
        compat?.start()

        return compat
    }

    /**
     * Converts a comma-separated list of decimal cycle counts into microsecond durations by
     * multiplying each count by the integer carrier period. Example: frequency 38000 gives
     * periodMicros 26, so "21,63" becomes [546, 1638].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // This is integer division. Frequency 0 throws ArithmeticException, and any frequency
        // above 1,000,000 gives 0, which makes every pulse 0. Rounding down also shortens each
        // pulse slightly: 38000 Hz gives 26 rather than 26.3.
        val periodMicros = 1_000_000 / frequency

        // split keeps empty pieces, so ",," or a trailing comma adds slots. The array is sized to
        // every piece, empty or not.
        val segments = transmission.split(",").toTypedArray()
        val pulses = IntArray(segments.size)

        // index advances for every piece, including empty ones, so each output position matches
        // its position in the input string.
        var index = 0
        for (segment in segments) {
            // Empty pieces are skipped and leave 0 at that index. For example, "5,,7" at 38000 Hz
            // gives [130, 0, 182].
            if (segment != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", segment, " ", "countArrayasd")
                // toInt parses decimal only, so a piece with hex letters or spaces throws
                // NumberFormatException. Int multiplication is unchecked, so a product beyond Int
                // range wraps around.
                val timeInMicros = segment.toInt() * periodMicros
                pulses[index] = timeInMicros
            }
            index++
        }

        // Its length always equals the number of comma-separated pieces in the input.
        return pulses
    }

    /**
     * Sends powerOn on every press. The branches differ only in whether isPower flips before or
     * after the send, so the same code goes out whether isPower was true or false.
     */
    private fun pressPower(view: View?) {
        if (!isPower) {
            val data = RemoteCommands.hexToDecimal(powerOn, "needed")
            // substringAfter(',') drops everything up to and including the first comma. For
            // "a,b,c" the last argument is "b,c", and a string with no comma is passed whole.
            RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
            // Set only after the send returns, so if transmitHaier13 throws, the flag keeps its
            // old value.
            isPower = true
        } else {
            // Here the flag flips before sending, so it changes even if the send throws.
            isPower = false
            val data = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
        }
    }

    private fun pressHome(view: View?) {
        // Starts MainActivity on top of the current screen without finishing anything.
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached.
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Swaps the dialpad and menu panels. A visible dialpad is replaced by the menus, visible menus
     * are replaced by the dialpad, and if neither is visible nothing changes.
     */
    private fun pressDialpad(view: View?) {
        // The dialpad check comes first, so if both panels are visible, the dialpad is hidden and
        // the menus stay shown.
        if (RemoteCommands.getDialpadVisibility(this.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else {
            if (RemoteCommands.getMenuVisibility(this.view.menus, "view.menus.root") == View.VISIBLE) {
                this.view.menus.root.visibility = View.GONE
                this.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every press handler follows this pattern: convert the hex code, then pass the result, the
     * ',' delimiter, this fragment and data.substringAfter(',') to transmitHaier13. Nothing is
     * cached between presses.
     */
    private fun pressChannelUp(view: View?) {
        // hexToDecimal runs on each press, so if it rejects this string, the failure appears only
        // when this button is tapped.
        val res = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteCommandSender.transmitHaier13(res, ',', this@Haier13, res.substringAfter(','))
    }

    private fun pressChannelDown(view: View?) {
        val data = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressVolumeUp(view: View?) {
        // Each tap sends exactly one code. Only click listeners are attached, so holding the
        // button does not repeat the send.
        val data = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressVolumeDown(view: View?) {
        val data = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressMenu(view: View?) {
        // The menu code goes out regardless of which panel pressDialpad is currently showing.
        val data = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressMenuLeft(view: View?) {
        // The menu direction and OK handlers are wired to controls inside view.menus, so they are
        // reachable only while pressDialpad leaves that panel visible. A GONE view receives no
        // clicks.
        val data = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressMenuRight(view: View?) {
        val data = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressMenuUp(view: View?) {
        val data = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressMenuDown(view: View?) {
        val data = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressMenuOk(view: View?) {
        val data = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressMute(view: View?) {
        // The flag starts false, so the first press sets it true. Both branches send the same mute
        // code, and the flag does not decide what is sent.
        if (!mutedd) {
            val data = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
            // Set after sending, unlike the else branch, so a throwing send leaves the flag false.
            mutedd = true
        } else {
            mutedd = false
            val data = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
        }
    }

    private fun pressButtonAv(view: View?) {
        val data = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannelList(view: View?) {
        val data = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressGreen(view: View?) {
        // The four colour handlers differ only in the field they send, and each sends the same
        // code on every press.
        val data = RemoteCommands.hexToDecimal(green, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressRed(view: View?) {
        val data = RemoteCommands.hexToDecimal(red, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressYellow(view: View?) {
        val data = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressBlue(view: View?) {
        val data = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel1(view: View?) {
        // The digit handlers are wired in listenersChannel to dialpad buttons, so they are
        // reachable only while the dialpad panel is shown.
        val data = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel2(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel3(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel4(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel5(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel6(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel7(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel8(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel9(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    private fun pressChannel0(view: View?) {
        val data = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteCommandSender.transmitHaier13(data, ',', this@Haier13, data.substringAfter(','))
    }

    /**
     * Attaches the ten dialpad digit buttons, btn1 to btn0, each to its matching pressChannel
     * handler. It reads the lateinit binding, so it must run after onCreateView assigns view.
     * Calling it again replaces the listeners rather than adding more, since setOnClickListener
     * keeps only one listener.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { pressChannel1(it) }
        view.dialpad.btn2.setOnClickListener { pressChannel2(it) }
        view.dialpad.btn3.setOnClickListener { pressChannel3(it) }
        view.dialpad.btn4.setOnClickListener { pressChannel4(it) }
        view.dialpad.btn5.setOnClickListener { pressChannel5(it) }
        view.dialpad.btn6.setOnClickListener { pressChannel6(it) }
        view.dialpad.btn7.setOnClickListener { pressChannel7(it) }
        view.dialpad.btn8.setOnClickListener { pressChannel8(it) }
        view.dialpad.btn9.setOnClickListener { pressChannel9(it) }
        view.dialpad.btn0.setOnClickListener { pressChannel0(it) }
    }

    /**
     * Builds the view, loads preferences and wires listeners, in that order. The binding is stored
     * before listenersChannel runs because that method reads this.view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself. Attaching here as well would give the root a parent before that add.
        val view = ActivityMainRemoteBinding.inflate(
            inflater,
            container,
            false
        )
        // The local val view shadows the property, so this.view is needed to store the binding.
        this.view = view

        // The fragment is attached while onCreateView runs, so activity is available to
        // app_dbShared here.
        appDB = app_dbShared(activity)
        // The !! cannot fail right after the assignment above.
        paid = appDB!!.getproductBought();
        // Each listener passes the clicked View to its handler. No handler reads that parameter;
        // they act on the fields and the binding instead.
        view.power.setOnClickListener { pressPower(it) }
        view.home.setOnClickListener { pressHome(it) }
        view.apps.setOnClickListener { }
        view.dialpada.setOnClickListener { pressDialpad(it) }
        view.channelUp.setOnClickListener { pressChannelUp(it) }
        view.channelDown.setOnClickListener { pressChannelDown(it) }
        view.volumeUp.setOnClickListener { pressVolumeUp(it) }
        view.volumeDown.setOnClickListener { pressVolumeDown(it) }
        view.MenuOpen.setOnClickListener { pressMenu(it) }
        view.menus.menuLeft.setOnClickListener { pressMenuLeft(it) }
        view.menus.menuRight.setOnClickListener { pressMenuRight(it) }
        view.menus.menuUp.setOnClickListener { pressMenuUp(it) }
        view.menus.menuDown.setOnClickListener { pressMenuDown(it) }
        view.menus.menuOk.setOnClickListener { pressMenuOk(it) }
        view.muteBtn.setOnClickListener { pressMute(it) }
        view.buttonAv.setOnClickListener { pressButtonAv(it) }
        view.channelList.setOnClickListener { pressChannelList(it) }
        view.greenBtn.setOnClickListener { pressGreen(it) }
        view.redBtn.setOnClickListener { pressRed(it) }
        view.yellowBtn.setOnClickListener { pressYellow(it) }
        view.blueBtn.setOnClickListener { pressBlue(it) }
        // Runs last, so the digit buttons are wired from the same binding stored above.
        listenersChannel()
        // Returning the binding root hands the inflated hierarchy to the fragment manager.
        return view.root
    }

}
