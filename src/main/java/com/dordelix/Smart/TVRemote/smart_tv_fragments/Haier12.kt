/*
 * Shows an infrared TV remote screen and sends one fixed code per button press. onCreateView
 * inflates the remote layout, opens the shared app database, reads the purchase flag and binds
 * every button to one of the hex code strings held in fields. Each press converts its string with
 * RemoteCommands.hexToDecimal and passes the result, the comma separator, this fragment and the
 * first comma's position to RemoteCommandSender.transmitHaier12. transmit and getTransmission turn
 * a comma-separated list of cycle counts into microsecond pulses. They send those pulses through
 * the HTC compat wrapper or the platform ConsumerIrManager, depending on the device maker.
 * onCreateView must run first, because transmit reads appDB and every listener reads the view
 * binding.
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
import app.clicks.RemoteCommandSender

/**
 * Holds a power flag and a mute flag that live only as long as this instance, so both reset when
 * the fragment is recreated.
 */
class Haier12 : Fragment() {

    /**
     * Assigned in onCreateView; any read before that, including a call to listenersChannel, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Starts true, so the first power press takes the else branch, clears the flag and sends. It
     * counts presses only and is never checked against the TV's real state.
     */
    private var isPower = true

    /**
     * Stays null until onCreateView reads it from the database.
     */
    private var paid: Boolean? = null

    /**
     * Set in onCreateView; transmit dereferences it with !!, so it must be set before transmit
     * runs.
     */
    private var appDB: app_dbShared? = null

    /**
     * Starts false, so the first mute press takes the first branch, sends and then sets it.
     */
    private var mutedd = false

    private var fingerDown = true

    /**
     * Button codes are stored as comma-separated hex strings and converted with
     * RemoteCommands.hexToDecimal on every press before being handed to RemoteCommandSender.
     */
    private var powerOn = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var mute = "0000,006D,0022,0002,0153,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0153,0055,0015,0E2F"
    private var buttonAV = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch1 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch2 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch3 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch4 = "0000,006D,0022,0002,0153,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0153,0055,0015,0E2F"
    private var ch5 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch6 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch7 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch8 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch9 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var ch0 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var index = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,06EC"
    private var channelList = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var volumeUp = "0000,006D,0022,0002,0153,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0153,0055,0015,0E2F"
    private var volumeDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var channelUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var channelDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var menu = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var menuOk = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var menuUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var menuDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var red = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EB"
    private var green = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,06EC"
    private var blue = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06ED"
    private var yellow = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EC"

    /**
     * Wires every listener before returning the root, so no button is live until this method has
     * finished.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The database helper is opened with the hosting activity as its context.
        val db = app_dbShared(activity)
        appDB = db
        paid = db.getproductBought()

        // The same power code is sent in both states; only the flag changes
        view.power.setOnClickListener {
            if (!isPower) {
                val irData = RemoteCommands.hexToDecimal(powerOn)
                // Inside the lambda, this is the Haier12 fragment, since Kotlin lambdas do not
                // rebind it. The last argument is the index of the first comma in the converted
                // text, or -1 if there is none.
                RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
                isPower = true
            } else {
                // The flag is cleared before sending here but set after sending in the other
                // branch. So if the send throws here, the flag has already flipped, while a throw
                // in the first branch leaves it true.
                isPower = false
                val irData = RemoteCommands.hexToDecimal(powerOn)
                RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
            }
        }
        view.home.setOnClickListener {
            // Starts a new MainActivity on each press, with no flags on the Intent; nothing here
            // finishes the current host.
            startActivity(Intent(context, MainActivity::class.java))
        }
        // The apps button has no action
        view.apps.setOnClickListener { }
        // Switches between the dial pad and the menu pad
        view.dialpada.setOnClickListener {
            // If neither pad is visible, neither branch matches and the click changes nothing. If
            // both are visible, the first branch hides the dial pad.
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        view.channelUp.setOnClickListener {
            // The string is converted again on every press; no converted form is kept between
            // presses.
            val irData = RemoteCommands.hexToDecimal(channelUp)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(channelDown)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(volumeUp)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(volumeDown)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        // Sends the menu code only and leaves pad visibility alone; the menu pad is shown only
        // through dialpada.
        view.MenuOpen.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(menu)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        // These buttons belong to the included menu pad and keep their listeners while it is GONE;
        // they just cannot be tapped then.
        view.menus.menuLeft.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(menuLeft)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(menuRight)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(menuUp)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(menuDown)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(menuOk)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        // The same mute code is sent in both states; only the flag changes
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val irData = RemoteCommands.hexToDecimal(mute)
                RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
                mutedd = true
            } else {
                // As with power, the flag is cleared before this send, so a throw from the send
                // still leaves mutedd false.
                mutedd = false
                val irData = RemoteCommands.hexToDecimal(mute)
                RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(buttonAV)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(channelList)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        // The four colour keys use the same convert-and-send path as every other button, each with
        // its own field.
        view.greenBtn.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(green)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(red)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(yellow)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(blue)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        // Must stay after view is assigned, because listenersChannel reads the dial pad from the
        // binding.
        listenersChannel()
        return view.root
    }

    /**
     * Binds the ten digit keys of the dial pad, btn0 to btn9, each to its own ch field. Calling it
     * again only replaces the same listeners.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch1)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch2)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch3)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch4)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch5)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch6)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch7)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch8)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch9)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val irData = RemoteCommands.hexToDecimal(ch0)
            RemoteCommandSender.transmitHaier12(irData, ',', this, irData.indexOf(','))
        }
    }

    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // The unchecked cast throws if getSystemService returns null; when this runs from
        // transmit, the catch there absorbs that exception.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // Builds and starts a new compat object on every call, so each HTC transmission gets its
        // own instance. A null from createInstance is returned as is, and the caller's safe call
        // then sends nothing.
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    // Turns a comma-separated list of carrier cycle counts into pulse durations in microseconds
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division gives the length of one carrier cycle in whole microseconds. For
        // example, frequency = 38000 gives 26, not 26.3. If it is zero, this throws ArithmeticException.
        val pulseLength = 1000000 / frequency
        // Empty fields are kept, so the field count is the comma count plus one; pulses gets one
        // slot per field in the same order.
        val list = transmission.split(",").toTypedArray()
        val pulses = IntArray(list.size)
        for (j in list.indices) {
            // Empty fields, such as those from a trailing or doubled comma, stay as 0 in their
            // place rather than being dropped. So "10,,20" at frequency = 40000 (cycle length 25) becomes
            // [250, 0, 500]. Any other non-numeric field, including one with spaces, makes toInt
            // throw NumberFormatException.
            if (list[j] != "") {
                // Logs each non-empty field before conversion, once per field per transmission.
                Log.d("countArrayasd", "getTransmissionPulses:  " + list[j] + " ")
                // The product is Int arithmetic and wraps silently when it is too large. At
                // frequency 38000 the cycle length is 26, so a field of 100000000 would give
                // 2600000000, which is above Int.MAX_VALUE.
                pulses[j] = list[j].toInt() * pulseLength
            }
        }
        // Returns a fresh array on each call; nothing is cached across transmissions.
        return pulses
    }

    /**
     * Sends code at carrier frequency. If called before onCreateView has set appDB, the !! below
     * throws NullPointerException outside the try, so that exception reaches the caller. Every
     * failure after that point is caught and only printed.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read, but no vibration is triggered
        if (appDB?.getIs_Vibrating()!!) {
        }
        try {
            // ignoreCase makes "htc" in any letter case match; every other maker takes the
            // platform branch.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                // getTransmission runs before the send, so its NumberFormatException or
                // ArithmeticException lands in the catch below. When compat is null, the safe call
                // skips the send without raising anything.
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // and the catch below absorbs it.
                val consumerIRService = getConsumerIRService(requireActivity())
                // The same pulse array is built on both branches; only the object that sends it
                // differs.
                consumerIRService.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Failures only reach the stack trace, so the caller gets no signal that nothing was
            // sent.
            e.printStackTrace()
        }
    }
}
