/*
 * Shows a TV remote screen and ties each button to a fixed IR code string kept as a field.
 * onCreateView inflates the layout binding, reads two values from app_dbShared and attaches click
 * listeners, with the digit keys wired separately in listenersChannel. Most listeners call a
 * companion handler that converts the chosen code with RemoteCommands.hexToDecimal and passes it,
 * with this fragment, to IrCodeSender.sendNiko2Code. transmit, getTransmission and the two IR
 * manager getters turn a comma-separated count string into microsecond durations and send it
 * through either the HTC compat wrapper or the platform ConsumerIrManager. The binding and the
 * power and mute flags are state shared between the fragment and those handlers.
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
import app.clicks.IrCodeSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * State lives in instance fields, and the companion handlers take the instance as a parameter
 * because companion functions have no Niko2 receiver; they can still read the private code fields,
 * since a companion object shares its class's private scope.
 */
class Niko2 : Fragment() {
    /**
     * Created in onCreateView from the hosting activity; transmit dereferences it with !!, so it
     * must be set before any send reaches transmit.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled in onCreateView from getproductBought; the !! used there cannot fail, because appDB
     * is assigned by a constructor call on the line before.
     */
    private var paid: Boolean? = null
    /**
     * Mute flag flipped by toggleMute; it starts false, so the first tap takes the branch that
     * ends with it set to true.
     */
    private var mutedd = false

    /**
     * Each code below is a comma-separated string of hex fields that the handlers run through
     * RemoteCommands.hexToDecimal before sending, so any edited code must stay in the format that
     * function accepts. powerOn is the one code sent for both the on and the off tap in
     * togglePower.
     */
    private var powerOn = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    /**
     * Sent by toggleMute on every tap, whatever mutedd holds at the time.
     */
    private var mute = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var buttonAV = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    /**
     * ch1 through ch9 and ch0 are sent by sendDigit1 through sendDigit9 and sendDigit0, which are
     * attached to the dialpad keys in listenersChannel.
     */
    private var ch1 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch2 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch3 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch4 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch5 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch6 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch7 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch8 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch9 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var ch0 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var index = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var channelList = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    /**
     * volumeUp and volumeDown go out once per tap; holding the button does not repeat them,
     * because only click listeners are attached.
     */
    private var volumeUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var volumeDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var channelUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var channelDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    /**
     * menu goes out from the MenuOpen button; the OK and direction codes after it belong to the
     * buttons inside view.menus.
     */
    private var menu = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var menuOk = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var menuLeft = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var menuRight = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var menuUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    private var menuDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,066B,0155,0055,0015,0E41"
    /**
     * The four color codes are sent by sendRed, sendGreen, sendBlue and sendYellow, one code per
     * button, so editing one changes only that button.
     */
    private var red = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var green = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var blue = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var yellow = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"

    /**
     * Power flag flipped by togglePower; it starts true, so the first tap takes the else branch
     * and sets it to false.
     */
    private var isPower = true
    private var fingerDown = true

    /**
     * The binding is assigned first thing in onCreateView; any read before that, from
     * listenersChannel, toggleKeypadMenu or any handler, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the root returned at the end
        // of this method itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // The fragment is already attached when onCreateView runs, so the activity handed to
        // app_dbShared here comes from the current host.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // Inside these lambdas this refers to the fragment, because setOnClickListener's lambda
        // has no receiver of its own; the clicked view arrives as it.
        view.power.setOnClickListener { togglePower(this, it) } //Power
        view.home.setOnClickListener { openMainActivity(this, it) } //HomeMenu

        view.apps.setOnClickListener { doNothing(it) } //Apps

        // The dialpada button sends no code; it switches between the dialpad and the menu panels.
        view.dialpada.setOnClickListener { toggleKeypadMenu(this, it) } //Dialpad
        view.channelUp.setOnClickListener { sendChannelUp(this, it) } //ChUp
        view.channelDown.setOnClickListener { sendChannelDown(this, it) } //ChDown
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) } //VolUp
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) } //VolDown

        view.MenuOpen.setOnClickListener { sendMenu(this, it) } //Menu

        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) } //MenuLeft
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) } //MenuRight
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) } //MenuTop
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) } //MenuBottom

        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) } //MenuOK

        // Mute and power go to toggle handlers that flip a flag on this fragment as well as
        // sending a code.
        view.muteBtn.setOnClickListener { toggleMute(this, it) } //Mute
        view.buttonAv.setOnClickListener { sendButtonAv(this, it) } //AV
        view.channelList.setOnClickListener { sendChannelList(this, it) } //ChannelList
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }

        // Digit keys can only be wired once the binding has been inflated, which is why this call
        // comes after the binding assignment.
        listenersChannel()

        // The binding root becomes the fragment's view.
        return view.root
    }

    /**
     * Looks up the consumer IR system service through RemoteCommands.getSystemServiceChecked and
     * casts the result; the as cast throws if the object is null or is not a ConsumerIrManager,
     * and the try block in transmit catches that.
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
     * Builds and starts a new compat wrapper on every call, so each HTC send in transmit gets a
     * fresh instance; when createInstance returns null, start is skipped, null is returned, and
     * the safe call in transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Splits the code string on commas and multiplies each field by the carrier period. For
     * example, frequency 38000 gives periodUs = 1000000 / 38000 = 26 with integer division, so a
     * field "21" becomes 21 * 26 = 546. Fields are parsed as base-10 Int, so a non-numeric field
     * throws NumberFormatException, and a frequency of 0 throws ArithmeticException in the
     * division.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Length of one carrier cycle in microseconds.
        val periodUs: Int = 1000000 / frequency
        // split keeps empty pieces, so "10,,20" gives three elements and the output array has one
        // slot per input field.
        val elements =
            transmission.split(",").toTypedArray()
        val countArray = IntArray(elements.size)
        for (i in elements.indices) {
            // An empty field is skipped and keeps the IntArray default of 0 at its index, so
            // "10,,20" at period 26 gives [260, 0, 520].
            if ("" != elements[i]) {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    elements[i], " ", "countArrayasd"
                )
                // The product is an Int, so a field times periodUs above Int.MAX_VALUE wraps
                // around without any error being raised.
                countArray[i] = elements[i].toInt() * periodUs
            }
        }
        return countArray
    }

    /**
     * Wires the ten dialpad keys, each btnN to the handler for chN. It reads the lateinit binding,
     * so it needs onCreateView to have inflated it first, which is where it is called.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendDigit1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendDigit2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendDigit3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendDigit4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendDigit5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendDigit6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendDigit7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendDigit8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendDigit9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendDigit0(this, it) }

    }

    /**
     * Sends one code string at the given frequency. The is_Vibrating read sits before the try
     * block, so a null appDB throws NullPointerException out of transmit instead of being caught.
     * Any exception from the send itself is caught and only printed, so a failed send changes
     * nothing on screen and the caller is not told.
     */
    fun transmit(commands: String, frequency: Int) {
        val isVibrateOn: Boolean = appDB?.is_Vibrating!!
        try {
            // When Build.MANUFACTURER.equals("HTC", ignoreCase = true) holds, the send goes through
            // ConsumerIrManagerCompat; otherwise it goes through the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity is null when the fragment is detached, and it is passed on as it is to
                // createInstance.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(
                    frequency,
                    getTransmission(commands, frequency)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached;
                // because the call is inside the try, that exception is caught and printed like
                // any other send failure.
                val irManager = getConsumerIRService(requireActivity())
                irManager.transmit(frequency, getTransmission(commands, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Each handler here is private and is referenced by exactly one listener set in onCreateView
     * or listenersChannel; the view parameter matches the click callback shape.
     */
    companion object {

        private fun doNothing(view: View) {
            // The apps button has no action.
        }

        // The remaining functions send the IR code of each button.

        private fun sendVolumeUp(fragment: Niko2, view: View) {
            // Every send handler has this shape. It converts the stored code with
            // RemoteCommands.hexToDecimal, then passes the result and needed.substringAfter(',') to
            // IrCodeSender.sendNiko2Code along with this fragment.
            val needed = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            // substringAfter(',') keeps everything after the first comma, so "12,34,56" gives
            // "34,56"; if there is no comma, it returns the whole string.
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        private fun sendVolumeDown(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendChannelUp(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        private fun sendChannelDown(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        /**
         * The four direction handlers and the OK handler below each send their matching menu*
         * field; the listeners for them are on the buttons inside view.menus.
         */
        private fun sendMenuRight(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        private fun sendMenuLeft(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))

        }
        private fun sendMenuUp(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        private fun sendMenuDown(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        private fun sendMenuOk(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        /**
         * Sends the menu code for the MenuOpen button, which sits outside the menus panel.
         */
        private fun sendMenu(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        /**
         * Starts MainActivity from this fragment, with no flags or extras on the intent.
         */
        private fun openMainActivity(fragment: Niko2, view: View) {
            val intent = Intent(fragment.context, MainActivity::class.java)
            fragment.startActivity(intent)

        }

        /**
         * Both branches send the same powerOn code, and only the stored flag differs. In the first
         * branch the flag becomes true after the send; in the else branch it becomes false before
         * the send. Starting from true, taps go false, true, false.
         */
        private fun togglePower(fragment: Niko2, view: View) {
            if (!fragment.isPower) {

                val needed = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))

                fragment.isPower = true
            } else {
                fragment.isPower = false
                val needed = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
            }
        }

        /**
         * Same pattern as togglePower: every tap sends mute, and mutedd only records which branch
         * ran, alternating true, false, true from its false start.
         */
        private fun toggleMute(fragment: Niko2, view: View) {
            if (!fragment.mutedd) {

                val needed = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))

                fragment.mutedd = true
            } else {
                fragment.mutedd = false
                val needed = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
            }
        }
        /**
         * Sends buttonAV for the AV button.
         */
        private fun sendButtonAv(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }


        /**
         * The color handlers each send their own field, with the listeners set on the matching
         * color buttons in onCreateView.
         */
        private fun sendRed(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.red, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        private fun sendGreen(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.green, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        private fun sendBlue(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
        private fun sendYellow(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        /**
         * Swaps which of the dialpad and menu panels is shown. If the dialpad is visible, it is
         * hidden and the menu is shown; otherwise, if the menu is visible, the reverse happens.
         * When neither reports VISIBLE, nothing changes, so the button has no effect until one
         * panel is visible.
         */
        private fun toggleKeypadMenu(fragment: Niko2, view: View) {
            val dialpadVisibility =  RemoteCommands.getDialpadVisibility(fragment.view.dialpad,"view.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else {
                // Menu visibility is checked only when the dialpad is not visible, so at most one
                // panel is switched per tap.
                val menuVisibility = RemoteCommands.getMenuVisibility(fragment.view.menus,"view.menus.root")
                if (menuVisibility == View.VISIBLE) {
                    fragment.view.menus.root.visibility = View.GONE
                    fragment.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }


        /**
         * The digit handlers follow the usual send shape, each reading the chN field that matches
         * its key.
         */
        private fun sendDigit1(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendDigit2(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendDigit3(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendDigit4(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendDigit5(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendDigit6(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendDigit7(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendDigit8(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        private fun sendDigit9(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }

        /**
         * btn0 sends ch0, the last of the digit codes.
         */
        private fun sendDigit0(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }


        /**
         * Sends channelList for the channel list button wired in onCreateView.
         */
        private fun sendChannelList(fragment: Niko2, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            IrCodeSender.sendNiko2Code(needed, ',', fragment, needed.substringAfter(','))
        }
    }
}
