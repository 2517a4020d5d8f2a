/*
 * Shows a TV remote layout and turns each button press into an infrared pattern stored in one of
 * the fragment's string fields. onCreateView inflates the binding, loads the saved purchase flag
 * and wires every button to a companion-object handler that receives the fragment itself, so the
 * handlers can read its private pattern fields and toggle flags. Each send handler converts its
 * pattern with RemoteCommands.hexToDecimal and passes the result, a delimiter, this fragment and
 * the part after the first comma to RemoteSender.sendToCoby2. The public transmit method scales a
 * decimal pulse string with getTransmission and emits it through a compat IR manager or the
 * platform ConsumerIrManager, depending on the device manufacturer. onCreateView must run before
 * any handler or transmit, because it sets both the binding and appDB.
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

import app.clicklisteners.RemoteSender

class Coby_2 : Fragment() {
    /**
     * Binding for the remote layout, including the nested dialpad and menus layouts; it is
     * lateinit and assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView copies the stored purchase state from appDB.
     */
    private var paid: Boolean? = null
    /**
     * Locally tracked mute state; it changes only in toggleMute and starts false, so the first
     * press takes the send-then-set-true branch.
     */
    private var mutedd = false
    /**
     * Each pattern field from here on is a string of four-character hex fields that its handler
     * passes unchanged to RemoteCommands.hexToDecimal; nothing in this class reassigns these vars.
     */
    private  var mute =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var channelList =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var powerOn =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch5 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch6 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch8 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch3 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch1 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch2 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch4 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch7 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch9 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var ch0 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0609,0155,0057,0015,0E58"
    private var index =
        "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0609 0155 0057 0015 0E58"
    private var red =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var green =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var blue =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0609,0155,0057,0015,0E58"
    private var yellow =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var menuUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E71"
    private var menuRight =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var menuLeft =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0635,0155,0057,0015,0E83"
    private var menuDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var menuOk =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var menu =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var channelDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E57"
    private var channelUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var volumeDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var volumeUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0609,0155,0057,0015,0E58"
    private var buttonAV =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0609,0155,0057,0015,0E58"
    /**
     * Starts true, so the first power press takes the else branch in togglePower, which clears the
     * flag and then sends powerOn.
     */
    private var isPower = true
    private var fingerDown = true
    /**
     * Created from the host activity in onCreateView; transmit reads the vibration setting through
     * it, so it must be set before any transmit.
     */
    private  var appDB: app_dbShared? = null

    /**
     * Builds the layout, loads stored settings and attaches every click listener before returning
     * the root; later handlers depend on the binding assigned here.
     */
    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is available here because onCreateView runs only while the fragment is
        // attached.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // Inside these plain lambdas this still refers to the fragment, so each handler receives
        // the fragment and the clicked view, and the handlers ignore the view.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps button is wired to an empty handler, so pressing it sends nothing.
        view.apps.setOnClickListener { doNothing(it) }
        // This button swaps between the dialpad and menu panels rather than sending a code.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }

        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }


        // The direction and OK buttons belong to the included menus layout, while the menu-open
        // button sits in the main layout.
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }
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


        // The digit buttons are wired separately and need the binding assigned above.
        listenersChannel()


        return view.root
    }

    /**
     * Handlers live in the companion object and take the fragment as a parameter; being in the
     * companion lets them read the fragment's private fields such as the patterns, mutedd and
     * isPower.
     */
    companion object{
        @JvmStatic fun doNothing(view: View){


        }
        /**
         * Each send follows the same pattern. The stored string is converted, then sent together
         * with its fields after the first (the pattern).
         */
        private fun sendVolumeUp(coby2: Coby_2, view: View) {
            // The second argument is passed as is to hexToDecimal; the result is treated as a
            // comma-separated string by the next call.
            val code = RemoteCommands.hexToDecimal(coby2.volumeUp,"needed")
            // substringAfter(',') removes everything up to and including the first comma, so
            // "a,b,c" gives "b,c"; if the string has no comma the whole string is returned
            // unchanged.
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        /**
         * Same steps as sendVolumeUp, using the volumeDown pattern.
         */
        private fun sendVolumeDown(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.volumeDown,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        /**
         * Wired to the channel-up button in onCreateView; same steps as the other send handlers.
         */
        private fun sendChannelUp(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.channelUp,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannelDown(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.channelDown,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        /**
         * Each menu direction handler sends its own pattern field; the arrow buttons are in the
         * included menus layout.
         */
        private fun sendMenuRight(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.menuRight,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendMenuLeft(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.menuLeft,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        /**
         * The four colour handlers differ only in which pattern field they convert and send.
         */
        private fun sendGreen(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.green,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        /**
         * Sends buttonAV, wired to the AV button in onCreateView.
         */
        private fun sendButtonAv(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.buttonAV,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendMenuDown(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.menuDown,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        /**
         * Sends menuOk for the centre button of the menus panel.
         */
        private fun sendMenuOk(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.menuOk,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        /**
         * Wired to MenuOpen in the main layout, not to a button in the menus panel.
         */
        private fun sendMenu(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.menu,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendYellow(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.yellow,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        /**
         * Starts MainActivity from the fragment's context; this call does not remove the fragment
         * or close its activity.
         */
        private fun openMainActivity(coby2: Coby_2,view: View){
            coby2.startActivity(Intent(coby2.context, MainActivity::class.java))

        }
        private fun sendRed(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.red,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }

        /**
         * Sends channelList for the channel-list button; same steps as the other send handlers.
         */
        private fun sendChannelList(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.channelList,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendBlue(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.blue,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }

        /**
         * sendChannel0 to sendChannel9 are wired by listenersChannel to the dialpad digit buttons,
         * and each one sends the chN field with the matching digit.
         */
        private fun sendChannel1(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch1,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel2(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch2,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel3(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch3,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel4(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch4,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel5(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch5,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel6(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch6,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel7(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch7,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel8(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch8,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel9(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch9,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
        private fun sendChannel0(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.ch0,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }




        /**
         * Both branches send the same mute pattern; the only difference is whether mutedd is set
         * after the send or cleared before it, so the flag just alternates with each press.
         */
        private fun toggleMute(coby2: Coby_2, view: View) {
            if (!coby2.mutedd) {
                val code = RemoteCommands.hexToDecimal(coby2.mute, "needed")
                RemoteSender.sendToCoby2(code,',',coby2,
                    code.substringAfter(','))
                // Set only after the send call has returned.
                coby2.mutedd = true
            } else {
                // Cleared before sending, the reverse order of the branch above.
                coby2.mutedd = false
                val code = RemoteCommands.hexToDecimal(coby2.mute,"needed")
                RemoteSender.sendToCoby2(code,',',coby2,
                    code.substringAfter(','))
            }
        }
        /**
         * Like toggleMute, both branches send powerOn, and isPower only alternates on each press;
         * because it starts true, the first press clears it.
         */
        private fun togglePower(coby2: Coby_2, view: View) {
            if (!coby2.isPower) {
                val code = RemoteCommands.hexToDecimal(coby2.powerOn,"needed")
                RemoteSender.sendToCoby2(code,',',coby2,
                    code.substringAfter(','))
                // Set after the send, matching the ordering used in toggleMute.
                coby2.isPower = true
            } else {
                coby2.isPower = false
                val code = RemoteCommands.hexToDecimal(coby2.powerOn,"needed")
                RemoteSender.sendToCoby2(code,',',coby2,
                    code.substringAfter(','))
            }
        }

        // Switches between the number pad and the navigation menu
        private fun toggleDialpadMenus(coby2: Coby_2, view: View) {
            // A visible dialpad is swapped for the menus;
            // otherwise a visible menu panel is swapped for the dialpad. If neither panel is
            // visible, nothing changes.
            if (RemoteCommands.getDialpadVisibility(coby2.view.dialpad,"view.dialpad.root")==View.VISIBLE) {
            // Hiding one panel and showing the other in the same step keeps exactly one of the two
            // visible after a swap.
            coby2.view.dialpad.root.visibility = View.GONE
            coby2.view.menus.root.visibility = View.VISIBLE
            } else {
                if (RemoteCommands.getMenuVisibility(coby2.view.menus,"view.menus.root")==View.VISIBLE) {
                 coby2.view.menus.root.visibility = View.GONE
                 coby2.view.dialpad.root.visibility = View.VISIBLE
            }
            }
        }
        /**
         * Wired to menuUp in onCreateView, even though it sits after the toggle helpers here.
         */
        private fun sendMenuUp(coby2: Coby_2, view: View) {
            val code = RemoteCommands.hexToDecimal(coby2.menuUp,"needed")
            RemoteSender.sendToCoby2(code,',',coby2,
                code.substringAfter(','))
        }
    }


    /**
     * Looks up the IR service through RemoteCommands; the result is cast to a nullable
     * ConsumerIrManager, so a null result reaches transmit, whose safe call then skips the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager?
    }
    /**
     * Creates a new compat instance on every call and starts it before returning it; if
     * createInstance gives null, null is returned and transmit's safe call sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {

        val istance= ConsumerIrManagerCompat.createInstance(context)
        istance?.start()
        return istance
    }

    // Turns the comma separated pulse counts into durations for the IR emitter
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division gives whole microseconds per carrier cycle, for example 1000000 / 38000
        // = 26; a frequency of 0 throws ArithmeticException, which transmit's catch absorbs.
        val period = 1000000 / frequency
        // Consecutive or trailing commas produce empty entries, so the array keeps one slot for
        // every field, including empty ones.
        val pulses = transmission.split(",").toTypedArray()
        val pulseArray = IntArray(pulses.size)
        for (i in pulses.indices) {
            // Empty entries are skipped and their slots stay 0, so later values keep their
            // positions.
            if (pulses[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ",pulses[i],
                    " ",
                    "countArrayasd")
                // Each count is multiplied by the cycle length, for example "21" with a period of
                // 26 gives 546; any entry that is not a decimal integer throws
                // NumberFormatException, which is caught in transmit.
                pulseArray[i] = pulses[i].toInt() * period
            }
        }
        return pulseArray
    }

    /**
     * Called from onCreateView once the binding exists; it maps each dialpad digit button to the
     * send handler with the same digit.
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
     * code is the comma-separated decimal pulse string that getTransmission expects, and frequency is
     * both the carrier frequency sent to the emitter and the divisor used to scale the pulses.
     */
    fun transmit(code: String, frequency: Int) {
            // This read happens before the try block, so a null caught by !! here is not handled
            // by the catch below and reaches the caller.
            val isVibrating: Boolean = appDB?.getIs_Vibrating()!!
            try {
                // HTC devices use their own IR interface
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    // When the manufacturer check matches, a fresh compat manager is built and
                    // started from activity, which is passed on even if it is null.
                    getConsumerIrManagerCompat(activity)?.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
                } else {
                    // requireActivity throws IllegalStateException when the fragment is detached;
                    // that happens inside the try, so it is only printed.
                    getConsumerIRService(requireActivity())
                        ?.transmit(
                            frequency,
                            getTransmission(code,frequency)
                        )
                }
            } catch (e: Exception) {
                // Any failure in lookup, parsing or sending is printed and swallowed, so nothing
                // is emitted and the caller gets no signal.
                e.printStackTrace()
            }


    }

}
