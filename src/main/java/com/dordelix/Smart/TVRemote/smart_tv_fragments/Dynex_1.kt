/*
 * Drives one TV remote screen: the fragment inflates ActivityMainRemoteBinding and wires each
 * button to a click listener, and IndexedClickListener instances take the numbers 0 to 29 exactly
 * once between them. The fragment stores one comma-separated hex code string per button. Each
 * sendX method converts its string with RemoteCommands.hexToDecimal and hands the result, with
 * this fragment, to RemoteSender.sendToDynex1. transmit and getTransmission turn a comma-separated
 * list of decimal counts into microsecond durations and emit them through either
 * ConsumerIrManagerCompat or the platform ConsumerIrManager, chosen by Build.MANUFACTURER.
 * onCreateView must run before anything touching view or appDB, since it sets both.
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
import app.clicks.DeviceClickListener
import app.clicks.IndexedClickListener
import app.util.RemoteCommands

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Dynex_1 : Fragment()  {
    /**
     * Stays null until onCreateView builds it from the hosting activity; transmit reads
     * is_Vibrating from it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from appDB.getproductBought() in onCreateView and null before that.
     */
    private var paid: Boolean? = null


    /**
     * Each code string is a list of four-digit hex groups separated by commas; a send method
     * converts one with hexToDecimal before it is sent. powerOn is read only by togglePower, in
     * both of its branches.
     */
    private var powerOn = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var volumeUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0155,0055,0015,0E4F"
    private var volumeDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var channelUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var channelDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var menu = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var menuOk = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var menuUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var menuDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    /**
     * Read only by sendMute, which sends this same string whether mutedd is true or false.
     */
    private var mute = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0155,0055,0015,0E4F"
    private var buttonAV = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0155,0055,0015,0E4F"
    private var index = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var channelList = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch1 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch2 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0155,0055,0015,0E4F"
    private var ch3 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch4 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch5 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch6 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var ch7 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E51"
    private var ch8 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch9 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch0 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var red = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var green = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var blue = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0155,0055,0015,0E4F"
    private var yellow = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var fingerDown = true
    /**
     * Starts false; sendMute flips it on every call.
     */
    private var mutedd = false

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * listenersChannel and toggleDialpadMenus depend on onCreateView having run.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Each sendX method follows this pattern: the stored hex string goes through
     * RemoteCommands.hexToDecimal, and the result goes to RemoteSender.sendToDynex1 with a ','
     * separator and this fragment. If the converted string has no comma, indexOf yields -1. The
     * View parameter is not read.
     */
    fun sendMenuOk(view: View) {
        val cmd = RemoteCommands.hexToDecimal(menuOk, "needed")
        // The index of the first comma is passed along with the converted code.
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendBlue(view: View) {
        val cmd = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendChannelUp(view: View) {
        val cmd = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendGreen(view: View) {
        val cmd = RemoteCommands.hexToDecimal(green, "needed")

        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendMenu(view: View) {
        val cmd = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendCh9(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendCh4(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendMenuLeft(view: View) {
        val cmd = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendCh3(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendCh2(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendChannelList(view: View) {
        val cmd = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    /**
     * Toggles mutedd and sends the mute code on every call. On the first call mutedd is false, so
     * the first branch runs and leaves it true; the next call takes the else branch and clears it.
     */
    fun sendMute(view: View) {
        if (!mutedd) {
            // In this branch the flag is set only after the send, so an exception from the
            // conversion or the send leaves mutedd false.
            val cmd = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
            mutedd = true
        } else {
            // Here the flag is cleared before sending, so it is already false even if the send
            // throws.
            mutedd = false
            val cmd = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
        }
    }

    fun sendChannelDown(view: View) {
        val cmd = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendVolumeDown(view: View) {
        val cmd = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendMenuDown(view: View) {
        val cmd = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    /**
     * Works the same way as sendMute, but on isPower, which starts true. The first tap therefore
     * takes the else branch (true to false) and the second takes the first branch (false to true).
     * The powerOn string is sent in both cases.
     */
    fun togglePower(view: View) {
        if (!isPower) {
            val cmd = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
            isPower = true
        } else {
            isPower = false
            val cmd = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
        }
    }

    fun sendCh8(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    /**
     * Fragment.startActivity throws IllegalStateException when the fragment is not attached to a
     * host, so this only works while the fragment is attached.
     */
    fun openMainActivity(view: View) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    fun sendCh6(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendCh1(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendYellow(view: View) {
        val cmd = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    companion object { @JvmStatic fun doNothing(view: View) {
        // Do nothing
    } }

    fun sendMenuUp(view: View) {
        val cmd = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendCh5(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendMenuRight(view: View) {
        val cmd = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendCh0(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendCh7(view: View) {
        val cmd = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendButtonAv(view: View) {
        val cmd = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    fun sendRed(view: View) {
        val cmd = RemoteCommands.hexToDecimal(red, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    /**
     * The parameter named view shadows the binding field, so the binding has to be reached through
     * this.view.
     */
    fun toggleDialpadMenus(view: View) {
        // Swaps which panel is visible. If the dialpad is visible, it is hidden and the menus are
        // shown; otherwise, if the menus are visible, the reverse happens. If neither reports
        // VISIBLE, both branches are skipped and nothing changes.
        if (RemoteCommands.getDialpadVisibility(this.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(this.view.menus, "view.menus.root") == View.VISIBLE) {
            this.view.menus.root.visibility = View.GONE
            this.view.dialpad.root.visibility = View.VISIBLE
        }
    }

    fun sendVolumeUp(view: View) {
        val cmd = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteSender.sendToDynex1(cmd, ',', this, cmd.indexOf(','))
    }

    /**
     * Declared after the methods, but it is still initialised to true when the fragment is
     * constructed, before any togglePower call.
     */
    private var isPower = true

    /**
     * transmit calls this on the path where the manufacturer string does not match, passing
     * requireActivity() as the context.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // This fetches the consumer IR system service and casts it. A null or wrong-typed result
        // throws here rather than returning null.
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager

    }

    /**
     * Builds a new compat instance on every call and calls start() only when createInstance
     * returned non-null; the possibly-null instance goes straight back to the caller. transmit
     * calls this once per transmission.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Converts a comma-separated list of decimal cycle counts into durations. Each count is
     * multiplied by the carrier period, which is one million divided by frequency using integer
     * division. For example, at frequency 38000 the period is 26, so an entry "10" becomes 260. A
     * frequency of zero throws ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val period = 1000000 / frequency
        // split keeps empty pieces, so ",," or a trailing comma gives empty entries that still
        // take a slot in the array.
        val stringArray = transmission.split(",").toTypedArray()
        // A new IntArray starts all zeros, so any slot skipped below stays 0 in the result.
        val pulses = IntArray(stringArray.size)
        var length = pulses.size


        for (idx in 0 until length) {

            // Empty entries are skipped rather than parsed, since toInt would throw on them. Any
            // other non-numeric entry still throws NumberFormatException here.
            if (stringArray[idx] != "") {

                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    stringArray[idx],
                    " ",
                    "countArrayasd"
                )
                // toInt parses base 10, so this expects a code already converted to decimal, not
                // the raw hex field strings.
                pulses[idx] = stringArray[idx].toInt() * period


            }

        }

        return pulses

    }

    /**
     * Gives the ten digit buttons indices 20 to 29 in order from btn1 to btn9, with btn0 last at
     * 29. It must be called after the binding is inflated.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(IndexedClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(IndexedClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(IndexedClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(IndexedClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(IndexedClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(IndexedClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(IndexedClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(IndexedClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(IndexedClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(IndexedClickListener(this, 29))

    }


    /**
     * Builds the binding, reads appDB and paid, and then attaches listeners. Together with
     * listenersChannel, each number from 0 to 29 goes to exactly one IndexedClickListener.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // The indices do not follow layout order: power is 0, menuRight 1 to menuOk 4, mute
        // through yellow 5 to 10, home 11, blue 12, and dialpada 13 to menuLeft 19.
        view.power.setOnClickListener(IndexedClickListener(this, 0))
        view.home.setOnClickListener(IndexedClickListener(this, 11))
        // Unlike the other buttons, apps gets a DeviceClickListener, which is not tied to this
        // fragment; its 11 is the same number home's IndexedClickListener uses.
        view.apps.setOnClickListener(DeviceClickListener(11))
        view.dialpada.setOnClickListener(IndexedClickListener(this, 13))
        view.channelUp.setOnClickListener(IndexedClickListener(this, 14))
        view.channelDown.setOnClickListener(IndexedClickListener(this, 15))
        view.volumeUp.setOnClickListener(IndexedClickListener(this, 16))
        view.volumeDown.setOnClickListener(IndexedClickListener(this, 17))

        view.MenuOpen.setOnClickListener(IndexedClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(IndexedClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(IndexedClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(IndexedClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(IndexedClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(IndexedClickListener(this, 4))
        view.muteBtn.setOnClickListener(IndexedClickListener(this, 5))
        view.buttonAv.setOnClickListener(IndexedClickListener(this, 6))
        view.channelList.setOnClickListener(IndexedClickListener(this, 7))
        view.greenBtn.setOnClickListener(IndexedClickListener(this, 8))
        view.redBtn.setOnClickListener(IndexedClickListener(this, 9))
        view.yellowBtn.setOnClickListener(IndexedClickListener(this, 10))
        view.blueBtn.setOnClickListener(IndexedClickListener(this, 12))
        // Runs last so the digit buttons are wired only after the binding field is set.
        listenersChannel()
        return view.root
    }

    /**
     * Turns a code into durations with getTransmission and sends it at the given frequency. The
     * manufacturer string decides whether the compat wrapper or the platform service is used.
     * Exceptions inside the try block are printed and swallowed.
     */
    fun transmit(code: String, frequency: Int) {

        val vibrator = appDB?.is_Vibrating
        // This non-null assertion sits outside the try block. If appDB is still null, the
        // NullPointerException reaches the caller, so onCreateView must have run first.
        vibrator!!

        try {
            // Build.MANUFACTURER is checked with a case-sensitive contains, so only an exact
            // substring match takes the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {

                val consumerIrManagerCompat: ConsumerIrManagerCompat? =
                    getConsumerIrManagerCompat(activity)
                // createInstance can return null, and in that case nothing is transmitted and no
                // error is raised.
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws when the fragment is detached. Because this call is
                // inside the try block, that exception is caught and printed, like a failure from
                // getConsumerIRService.
                val consumerIRService: ConsumerIrManager? =
                    getConsumerIRService(requireActivity())

                if (consumerIRService != null) {
                    consumerIRService.transmit(frequency, getTransmission(code, frequency))

                }
            }
        } catch (e: Exception) {
            // Failures from either transmit path end here: the stack trace is printed and the
            // method returns normally.
            e.printStackTrace()
        }
    }


}
