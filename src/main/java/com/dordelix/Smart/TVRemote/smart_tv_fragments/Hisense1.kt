/*
 * Shows a TV remote screen and sends an infrared command for each button tapped. onCreateView
 * inflates the remote layout, reads purchase state from app_dbShared and binds each button to a
 * private companion function. Most of those functions take the hex string stored for their key,
 * pass it through RemoteCommands.hexToDecimal, and hand the result, plus its part after the first
 * comma, to RemoteCommandSender.transmitHisense1 together with this fragment. The power and mute
 * functions also flip a boolean on the fragment, and the dialpad button swaps which of two
 * included layouts is visible. transmit and getTransmission turn a comma-separated count string
 * into microsecond durations and send it through either the HTC compat manager or the platform
 * ConsumerIrManager.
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
 * Holds the per-screen state (binding, database helper, power and mute flags and every key code)
 * that the companion functions read and write through the instance passed to them.
 */
class Hisense1 : Fragment() {
    /**
     * Created in onCreateView from the host activity and null before that; transmit asserts it
     * non-null, so transmit must not run before the view has been created.
     */
    private  var appDB: app_dbShared? = null
    /**
     * Binding for the remote layout, assigned in onCreateView. Reading it earlier, for example by
     * calling listenersChannel or toggleDialpadMenus first, throws
     * UninitializedPropertyAccessException. Its dialpad and menus members are included sub-layouts
     * whose roots toggleDialpadMenus shows and hides.
     */
    lateinit var view: ActivityMainRemoteBinding


   private var fingerDown = true

    /**
     * Null until onCreateView stores the result of appDB.getproductBought().
     */
    private var paid: Boolean? = null

    // Flag to check if the remote is powered on or off
    private var isPower = true
    /**
     * Starts false and is flipped by toggleMute on every tap. Both branches there send the same
     * mute code, so this flag follows only the taps made on this screen and is never read back
     * from the TV.
     */
    private var mutedd = false

    /**
     * Each key code is one comma-separated string of four-digit hex fields. The send functions
     * pass it to RemoteCommands.hexToDecimal and then treat the result as comma-separated, so an
     * edited code must keep the comma-separated format.
     */
    private var powerOn = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var volumeUp = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var volumeDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var channelUp = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var channelDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var menu = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var menuOk = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var menuRight = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var menuLeft = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var menuUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"
    private var menuDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var mute = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var buttonAV = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var index = "0000,006D,0022,0002,0155,00AB,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,05EB,0155,0056,0014,0E42"
    private var channelList = "0000,006D,0022,0002,0154,00AB,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,05FE,0154,0055,0014,0E44"
    private var ch1 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch2 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch3 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch4 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch5 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch6 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch7 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch8 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch9 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch0 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var red = "0000,006D,0022,0002,0155,00AB,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,05EB,0155,0056,0014,0E42"
    private var green = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var blue = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var yellow = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"


    /**
     * The button handlers live here with no receiver of their own, so each one takes the fragment
     * explicitly. Being nested in the class, they can still read and write its private fields.
     */
    companion object {
        //methods for buttons
        @JvmStatic
        private fun togglePower(hisense1: Hisense1, v: View) {
            // isPower starts true, so the first tap takes the else branch: the flag becomes false
            // and powerOn is sent. The second tap sends the same powerOn string and sets the flag
            // back to true. Either way exactly one identical code goes out per tap.
            if (!hisense1.isPower) {
                // hexToDecimal gets the code and the literal "needed". substringAfter(',') passes
                // everything after the first comma as the fourth argument, so "a,b,c" gives "b,c".
                // If the converted string held no comma, the whole string would be passed instead.
                val commandSent = RemoteCommands.hexToDecimal(hisense1.powerOn, "needed")
                RemoteCommandSender.transmitHisense1(
                    commandSent,
                    ',',
                    hisense1,
                    commandSent.substringAfter(',')
                )
                // In this branch the flag changes after sending; in the else branch it changes
                // before. The order matters only if the sender reads isPower from the fragment it
                // receives.
                hisense1.isPower = true
            } else {
                hisense1.isPower = false
                val commandSent = RemoteCommands.hexToDecimal(hisense1.powerOn, "needed")
                RemoteCommandSender.transmitHisense1(
                    commandSent,
                    ',',
                    hisense1,
                    commandSent.substringAfter(',')
                )
            }
        }

        @JvmStatic
        private fun openMainActivity(hisense1: Hisense1, v: View){
            // Starts MainActivity from this fragment's context with no intent flags set here, so
            // it opens over the current screen rather than replacing it.
            hisense1.startActivity(Intent(hisense1.context,
               MainActivity::class.java))
        }

        /**
         * This is the plain single-key path that every sender below follows: read the field,
         * convert it, transmit. No fragment state changes, so repeated taps send the same code
         * each time.
         */
        @JvmStatic
        private fun sendChannelList(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.channelList, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        /**
         * Uses the buttonAV field, which the layout's buttonAv view is wired to in onCreateView.
         */
        @JvmStatic
        private fun sendButtonAv(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.buttonAV, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        /**
         * Channel up and down differ only in the field they read. Each tap sends one step, and
         * there is no repeat on hold.
         */
        @JvmStatic
        private fun sendChannelUp(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.channelUp, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendChannelDown(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.channelDown, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        /**
         * Volume keys follow the same one-tap, one-send path and leave mutedd unchanged, so the
         * mute flag can disagree with the TV after volume changes.
         */
        @JvmStatic
        private fun sendVolumeUp(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.volumeUp, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        @JvmStatic
        private fun sendVolumeDown(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.volumeDown, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        /**
         * Sends the menu code. The on-screen navigation buttons that follow live in the menus
         * sub-layout, which is visible only while the dialpad is hidden.
         */
        @JvmStatic
        private fun sendMenu(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.menu, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        /**
         * The four direction senders and menuOk are bound to buttons inside view.menus, not to the
         * main layout.
         */
        @JvmStatic
        private fun sendMenuUp(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.menuUp, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendMenuDown(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.menuDown, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        @JvmStatic
        private fun sendMenuRight(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.menuRight, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        @JvmStatic
        private fun sendMenuLeft(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.menuLeft, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        /**
         * Confirms the current selection with the menuOk field. It keeps no state, like the
         * direction keys.
         */
        @JvmStatic
        private fun sendMenuOk(hisense1: Hisense1, v: View) {
            val commandSent = RemoteCommands.hexToDecimal(hisense1.menuOk, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        @JvmStatic
        private fun toggleMute(hisense1: Hisense1, v: View) {

            // Same two-branch shape as togglePower: both branches send the identical mute string,
            // and only the order of the flag update differs.
            if (!hisense1.mutedd) {
                val commandSent = RemoteCommands.hexToDecimal(hisense1.mute, "needed")
                RemoteCommandSender.transmitHisense1(
                    commandSent,
                    ',',
                    hisense1,
                    commandSent.substringAfter(',')
                )
                hisense1.mutedd = true
            } else {
                hisense1.mutedd = false
                val commandSent = RemoteCommands.hexToDecimal(hisense1.mute, "needed")
                RemoteCommandSender.transmitHisense1(
                    commandSent,
                    ',',
                    hisense1,
                    commandSent.substringAfter(',')
                )
            }
        }


        /**
         * Digit senders 0 to 9 each send one stored field. Entering a multi-digit channel is just
         * several taps in a row, with no buffering or delay added here.
         */
        @JvmStatic
        private fun sendChannel0(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch0, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendChannel1(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch1, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendChannel2(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch2, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendChannel3(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch3, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendChannel4(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch4, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendChannel5(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch5, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendChannel6(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch6, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        @JvmStatic
        private fun sendChannel7(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch7, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        @JvmStatic
        private fun sendChannel8(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch8, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        @JvmStatic
        private fun sendChannel9(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.ch9, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        /**
         * The apps button is bound here, so tapping it has no effect. v is taken only to match the
         * shape of the listener call.
         */
        @JvmStatic
        private fun doNothing(v: View) {
        }


        /**
         * The four colour keys use the same path as the digits. Only their field differs.
         */
        @JvmStatic
        private fun sendRed(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.red, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendGreen(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.green, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendYellow(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.yellow, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }

        @JvmStatic
        private fun sendBlue(hisense1: Hisense1, v: View) {

            val commandSent = RemoteCommands.hexToDecimal(hisense1.blue, "needed")

            RemoteCommandSender.transmitHisense1(commandSent, ',', hisense1, commandSent.substringAfter(','))

        }


        /**
         * Acts as a two-state switch between the dialpad and menus layouts: whichever is visible
         * is hidden and the other is shown. v is nullable and never read. If neither layout
         * reports VISIBLE, nothing changes, so a state with both hidden stays that way.
         */
        @JvmStatic
        private fun toggleDialpadMenus(hisense1:Hisense1, v: View?) {

            // The result is compared with View.VISIBLE, so the helper must return a View
            // visibility constant for the dialpad root.
            val dialpadLayoutVisibility = RemoteCommands.getDialpadVisibility(hisense1.view.dialpad,"view.dialpad.root")


            if (dialpadLayoutVisibility == View.VISIBLE) {
                //it is visible
                hisense1.view.dialpad.root.visibility = View.GONE
                // GONE rather than INVISIBLE takes the hidden layout out of the layout pass, so
                // the shown one can occupy its space.
                hisense1.view.menus.root.visibility = View.VISIBLE

            } else {
                //it may be visible or invisible/gone
                val menuLayoutVisibility =  RemoteCommands.getMenuVisibility(hisense1.view.menus,"view.menus.root")

                // Only VISIBLE triggers the swap; INVISIBLE and GONE on the menus both fall
                // through and leave both layouts as they are.
                if (menuLayoutVisibility == View.VISIBLE) {
                    // The swap goes in the opposite direction from the first branch, so repeated
                    // taps alternate between the two layouts.
                    hisense1.view.menus.root.visibility = View.GONE
                    hisense1.view.dialpad.root.visibility = View.VISIBLE

                }

            }

        }


    }





    /**
     * Wires the whole screen. The order matters: the binding must be assigned before any listener
     * is set or listenersChannel is called, because all of them dereference the lateinit view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself; attaching here as well would fail when the root is added a second time.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The helper is built from the host activity each time the view is created, replacing any
        // earlier instance.
        appDB = app_dbShared(getActivity())
        // The safe call leaves paid null if appDB were null, but it was assigned on the line
        // above.
        paid = appDB?.getproductBought()


        // Each lambda captures this fragment and forwards the tapped view as it; the companion
        // functions need the instance because they have no receiver.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        view.apps.setOnClickListener { doNothing(it) }
        // The dialpada button is the switch between the dialpad and menus sub-layouts.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }
        // These five listeners target views inside the included menus layout, so they only receive
        // taps while that layout is shown.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }


        // The dialpad digit buttons are bound in a separate method, after view has been assigned
        // above.
        listenersChannel()



        // Returning the binding root makes it this fragment's view; the binding itself stays in
        // the view field for the toggles and listeners.
        return view.root
    }

    /**
     * Binds the ten digit buttons of the dialpad sub-layout. Calling it again just replaces the
     * same listeners with equivalent ones.
     */
    fun listenersChannel(){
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
     * Casts straight to ConsumerIrManager. If getSystemService returns null, as on a device
     * without an IR service, the non-null cast throws; when called from transmit, that exception
     * lands in its catch block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a new compat instance and calls start() on every call, so each HTC send builds its
     * own. A null from createInstance is passed through, and transmit's ?. then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        var instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }



    // Turns the carrier cycle counts into durations in microseconds
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // Integer division: at 38000 Hz, 1000000 / 38000 gives 26, so a count of 21 becomes 21 ×
        // 26 = 546 µs. The fraction is dropped, so each count loses a little length. A frequency
        // of 0 throws ArithmeticException, and any frequency above 1000000 makes every duration 0.
        val cycleLength = 1000000 / carrierFrequency
        val countArray =
            transmission.split(",")
                .toTypedArray()
        // Sized to the full split, so an empty field, such as one from a trailing comma, leaves a
        // 0 at its index instead of shifting the later values.
        val countArrayasd = IntArray(countArray.size)
        for (i in countArray.indices) {
            if (countArray[i] != "") {
                // Logs each non-empty field before it is converted, so a long code writes one log
                // call per field.
                RemoteCommands.logDebug("getTransmissionPulses:  ",countArray[i]  ," ", "countArrayasd")

                // toInt parses base 10 only, so a hex field such as one with letters throws
                // NumberFormatException. When this runs from transmit, that exception is caught
                // there.
                countArrayasd[i] = countArray[i].toInt() * cycleLength
            }
        }


        return countArrayasd;
    }

    /**
     * Sends a comma-separated count string at the given carrier frequency. The counts are first
     * scaled to microseconds by getTransmission, then emitted through whichever IR manager fits
     * the device maker.
     */
    fun transmit(code: String, carrierFrequency: Int) {

        // The !! sits outside the try block, so calling this before onCreateView has set appDB
        // throws NullPointerException to the caller instead of being caught.
        val isVibration = appDB?.is_Vibrating!!

        try {
            // The maker check ignores case, so "htc" and "HTC" both take the compat route. Every
            // other maker uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val irManagerCompat = getConsumerIrManagerCompat(activity)
                irManagerCompat?.transmit(
                    carrierFrequency,
                    getTransmission(code, carrierFrequency)
                )

            } else {
                // requireActivity throws IllegalStateException if the fragment is detached; the
                // catch below handles that case.
                val context = requireActivity()

                val consumerIrManager = getConsumerIRService(context)

                // The platform call takes the carrier in hertz and a pattern of alternating on and
                // off durations in microseconds, starting with on. That is why getTransmission
                // converts cycle counts rather than passing them raw.
                consumerIrManager?.transmit(
                    carrierFrequency,
                    getTransmission(code, carrierFrequency)
                )
            }



        } catch (e: Exception) {
            // Any failure in either branch, such as a missing IR service, a detached fragment or a
            // bad count string, is printed and swallowed, so the caller gets no signal that
            // nothing was sent.
            e.printStackTrace()
        }

    }











}
