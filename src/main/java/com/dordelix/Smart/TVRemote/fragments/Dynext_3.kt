/*
 * Drives a remote-control screen whose buttons send fixed infrared codes from the phone.
 * onCreateView inflates the layout binding, creates the app_dbShared helper and attaches a click
 * handler to each button. Digit buttons are attached separately by listenersChannel, which must
 * run after the binding exists. Each send method takes one comma-separated hexadecimal code field,
 * converts it with RemoteCommands.hexToDecimal, and passes the converted string, its tail after
 * the first comma and this fragment to RemoteCommands.transmitDynext. transmit and getTransmission
 * turn a comma-separated list of cycle counts into microsecond durations and emit them through
 * ConsumerIrManagerCompat on HTC devices or the platform ConsumerIrManager elsewhere.
 */
package com.dordelix.Smart.TVRemote.fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Dynext_3 : Fragment() {
    /**
     * Each code field, from here to yellow, holds comma-separated four-digit hexadecimal words and
     * is only read by its matching send method; none of the methods shown assign to these fields.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,067B,0156,0055,0015,0E4C"

    private var volumeUp = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var volumeDown = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,067C,0155,0055,0015,0E4C"

    private var channelUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,067C,0155,0055,0015,0E4C"

    private var channelDown = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,067B,0156,0055,0015,0E4C"

    private var menu = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var menuOk = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,067B,0155,0055,0015,0E4C"

    private var menuRight = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var menuLeft = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,067B,0156,0055,0015,0E4C"

    private var menuUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,067B,0155,0055,0015,0E4C"

    private var menuDown = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,067B,0156,0055,0015,0E4C"

    private var mute = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var buttonAV = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,067C,0155,0055,0015,0E4C"

    private var index = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var channelList = "0000,006D,0022,0002,0156,00AC,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,067E,0156,0055,0015,0E51"

    private var ch1 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var ch2 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,067C,0156,0055,0015,0E4C"

    private var ch3 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var ch4 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,067B,0156,0055,0015,0E4C"

    private var ch5 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0155,0055,0015,0E4C"

    private var ch6 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var ch7 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,067B,0156,0055,0015,0E4C"

    private var ch8 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var ch9 = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,067B,0156,0055,0015,0E4C"

    private var ch0 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,067B,0155,0055,0015,0E4C"

    private var red = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,067B,0155,0055,0015,0E4C"

    private var green = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var blue="0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,067B,0156,0055,0015,0E4C"

    private var yellow = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,067B,0156,0055,0015,0E4C"


    private var fingerDown: Boolean = true

    /**
     * Starts true, so the first tap on power runs the else branch of togglePower, which clears the
     * flag before sending; the flag records only how many taps happened, not the TV's reported
     * state.
     */
    private var isPower: Boolean = true


    /**
     * Assigned in onCreateView; any method that touches it earlier, including listenersChannel and
     * toggleDialpadMenus, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding; // ViewBinding instance
/**
 * Mute flag flipped by toggleMute; it starts false, so the first mute tap takes the branch that
 * sends and then sets it true.
 */
private var mutedd:Boolean=false;
    /**
     * Nullable because it exists only after onCreateView; transmit reads it through a safe call.
     */
    private var appDB: app_dbShared? = null
private var paid:Boolean?=null;

    /**
     * Builds the view and wires every button; the work happens here rather than in onCreate
     * because the binding and its listeners must be recreated each time the fragment's view is
     * rebuilt.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself; attaching here as well would give the view two parents.
        view = ActivityMainRemoteBinding.inflate(inflater,
            container,
            false)
        // A new helper is created on every onCreateView, replacing the previous instance, so the
        // !! on the next line cannot fail.
        appDB= app_dbShared(activity);
paid=appDB!!.getproductBought();
        view.power.setOnClickListener(View.OnClickListener {
           togglePower(it)
        })
        view.home.setOnClickListener(View.OnClickListener {
            openMainActivity(it)
        })
        view.apps.setOnClickListener(View.OnClickListener { })

        // The dialpad button swaps which nested panel is visible, digits or menu arrows; it sends
        // no infrared code.
        view.dialpada.setOnClickListener(View.OnClickListener {
           toggleDialpadMenus(it)
        })
        view.channelUp.setOnClickListener(View.OnClickListener {
           sendChannelUp(it)
        })
        view.channelDown.setOnClickListener(View.OnClickListener {
           sendChannelDown(it)
        })
        view.volumeUp.setOnClickListener(View.OnClickListener {
          sendVolumeUp(it)
        })
        view.volumeDown.setOnClickListener(View.OnClickListener {
           sendVolumeDown(it)
        })
        view.MenuOpen.setOnClickListener(View.OnClickListener {
           sendMenu(it)
        })
        // The arrow and OK buttons belong to the nested menus binding, whose root
        // toggleDialpadMenus shows and hides; they keep their listeners while hidden.
        view.menus.menuLeft.setOnClickListener(View.OnClickListener {
            sendMenuLeft(it)
        })
        view.menus.menuRight.setOnClickListener(View.OnClickListener {
           sendMenuRight(it)
        })
        view.menus.menuUp.setOnClickListener(View.OnClickListener {
           sendMenuUp(it)
        })
        view.menus.menuDown.setOnClickListener(View.OnClickListener {
           sendMenuDown(it)
        })
        view.menus.menuOk.setOnClickListener(View.OnClickListener {
           sendMenuOk(it)
        })
        view.muteBtn.setOnClickListener(View.OnClickListener {
            toggleMute(it)
        })
        view.buttonAv.setOnClickListener(View.OnClickListener {
           sendButtonAv(it)
        })
        view.channelList.setOnClickListener(View.OnClickListener {
           sendChannelList(it)
        })
        view.greenBtn.setOnClickListener(View.OnClickListener {
           sendGreen(it)
        })
        view.redBtn.setOnClickListener(View.OnClickListener {
           sendRed(it)
        })
        view.yellowBtn.setOnClickListener(View.OnClickListener {
          sendYellow(it)
        })
        view.blueBtn.setOnClickListener(View.OnClickListener {
            sendBlue(it)
        })

        // Must come after the inflate above, since it reaches into view.dialpad; calling it again
        // would simply replace the digit listeners, because setOnClickListener keeps only one
        // listener per view.
        listenersChannel()

        return view.root // Return the root view

    }

    /**
     * Sends the blue key's code; every other send method below repeats these three steps with a
     * different field.
     */
    private fun sendBlue(it:android.view.View)    {
        val rawValue = blue
        // The second argument is the literal "needed"; the result is treated below as a
        // comma-separated string.
        val decimalCode = RemoteCommands.hexToDecimal(rawValue, "needed")
        // The converted code after its first field (the pattern) is passed as the fourth argument.
        val syntaxType = decimalCode.substringAfter(",")

        // Arguments are the full converted string, the separator character, this fragment and the
        // tail after the first field; for a converted value "1,2,3" the tail is "2,3".
        RemoteCommands.transmitDynext(
            decimalCode,
            ',',
            this,
            syntaxType
        )
    }
    /**
     * If the converted string had no comma, indexOf returns -1 and substring(0) yields the whole
     * string, which matches what substringAfter returns when the delimiter is missing.
     */
    private fun sendYellow( it:View) {
        var redd = yellow
        val f = RemoteCommands.hexToDecimal(redd, "needed")
        val xy: String
        val ddd: String
        xy = f;
        // Same as substringAfter in the other send methods.
        ddd = xy.substring(xy.indexOf(",") + 1);


        RemoteCommands.transmitDynext(
            f, ',', this, ddd
        );
    }


    /**
     * Sends the red key's code using the same indexOf-based tail as sendYellow.
     */
    private fun sendRed( it:View)
        {
            var redd = red
            val f = RemoteCommands.hexToDecimal(redd, "needed")
            val xy: String
            val ddd: String
            xy = f;
            ddd = xy.substring(xy.indexOf(",") + 1);


            RemoteCommands.transmitDynext(
                f, ',', this, ddd
            );
    }

    /**
     * Sends the green key's code; the extra xy and ddd locals only hold the converted string and
     * its tail.
     */
    private fun sendGreen( it:View){
        var redd = green
        val f = RemoteCommands.hexToDecimal(redd, "needed")
        val xy:String
        val ddd:String;
        xy=f;
        ddd=xy.substring(xy.indexOf(",")+1);
        RemoteCommands.transmitDynext(
            f, ',', this, ddd
        );
    }

    /**
     * Sends the channel-list code; this field's words differ from the others in more places than
     * the rest of the set, but it goes through the same conversion and call.
     */
    private fun sendChannelList(it: View){
        var redd = channelList
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        val xy:String
        val ddd:String;
        xy=f;
        ddd=xy.substring(xy.indexOf(",")+1);

        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            ddd
        );
    }

    /**
     * Sends the buttonAV field through the same convert-then-transmit path.
     */
    private fun sendButtonAv( it:View){
        var redd = buttonAV
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        val xy:String
        val ddd:String;
        xy=f;
        ddd=xy.substring(xy.indexOf(",")+1);

        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            ddd
        );
    }

    /**
     * Both branches send the same mute field; only mutedd changes. Trace: false, tap, send, true;
     * tap, false, send.
     */
    private fun toggleMute(it: View){
            if(mutedd==false){

                var redd = mute
                val f = RemoteCommands.hexToDecimal(redd, "needed")
                val xy: String
                val ddd: String;
                xy = f;
                ddd = xy.substring(xy.indexOf(",") + 1);

                RemoteCommands.transmitDynext(
                    f,
                    ',',
                    this,
                    ddd
                );

                // Set only after transmitDynext returns, so if that call throws, the flag stays
                // false and the next tap takes this branch again.
                mutedd = true;
            }
            else{
                // In this branch the flag is cleared before sending, so it is already false even
                // if the send throws.
                mutedd = false;

                var redd = mute
                val f = RemoteCommands.hexToDecimal(redd, "needed")
                RemoteCommands.transmitDynext(
                    f,
                    ',',
                    this,
                    f.substringAfter(",")
                );
            }
    }

    /**
     * Sends the menuLeft field; the four arrow methods and sendMenuOk differ only in the field
     * they read.
     */
    private fun sendMenuLeft( it: View){
        var redd = menuLeft
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    /**
     * Sends the menu field for the MenuOpen button; this is separate from toggleDialpadMenus,
     * which only changes on-screen panels.
     */
    private fun sendMenu( it: View) {
        var redd = menu
        val f = RemoteCommands.hexToDecimal(redd, "needed")
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    /**
     * Sends the volumeDown field once per tap; holding the button does not repeat the send,
     * because only click listeners are attached.
     */
    private fun sendVolumeDown( it:View) {
        var redd = volumeDown
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendVolumeUp( it: View){
        var redd = volumeUp
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendChannelDown( it: View){
        var redd = channelDown
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    /**
     * Swaps the two nested panels. If the dialpad root is visible, it is hidden and the menus
     * shown. Otherwise, if the menus root is visible, they are hidden and the dialpad shown. If
     * neither is visible, nothing changes.
     */
    private fun toggleDialpadMenus(it: View){

                // The helper receives the nested binding and a label string; its return value is
                // compared against View.VISIBLE below.
                val dialpadVisibility = RemoteCommands.getDialpadVisibility(view.dialpad,"view.dialpad.root")
                if (dialpadVisibility == View.VISIBLE) {
                    // Switch to menuDPAD when DPAD is visible
                    view.dialpad.root.visibility = View.GONE
                    view.menus.root.visibility = View.VISIBLE
                } else {
                    // Checked only when the dialpad is not visible, so exactly one panel ends up
                    // visible whenever either one was visible beforehand.
                    val menusVisibility =RemoteCommands.getMenuVisibility(view.menus,"view.menus.root")
                    if (menusVisibility == View.VISIBLE) {
                        // Switch to dialpad when menuDPAD is visible
                        view.menus.root.visibility = View.GONE
                        view.dialpad.root.visibility = View.VISIBLE
                    }
                }
            }

    private fun sendMenuOk( it: View) {
        var redd = menuOk
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendMenuDown( it: View) {
        var redd = menuDown
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendMenuUp(it: View) {
        var redd = menuUp
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendMenuRight( it: View) {
        var redd = menuRight
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    /**
     * Starts MainActivity with an explicit intent built from the fragment's context and no extras;
     * this fragment is not removed or finished here.
     */
    private fun openMainActivity(it: View){

        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
    }



    /**
     * Trace with isPower starting true: the first tap sets it false and sends powerOn; the second
     * sets it true and sends powerOn again.
     */
    private fun togglePower(it: View){
        // The same code is sent in both states; only the flag toggles
        if (!isPower) {
            var redd = powerOn
            val f = RemoteCommands.hexToDecimal(redd, "needed")
            RemoteCommands.transmitDynext(
                f, ',', this, f.substringAfter(",")
            );
            // Set after the send, so a throwing transmitDynext leaves isPower false and the next
            // tap repeats this branch.
            isPower = true
        } else {
            // Cleared before the send in this branch, unlike the if branch above.
            isPower = false

        var redd= powerOn
            val f= RemoteCommands.hexToDecimal(redd,"needed");
            RemoteCommands.transmitDynext(
                f,
                ',',
                this,
                f.substringAfter(",")
            );
        }
    }
    /**
     * Public, but it reads view, so callers must wait until onCreateView has assigned the binding.
     * Digit buttons btn1 to btn9 and btn0 map one-to-one onto sendCh1 to sendCh9 and sendCh0.
     */
    fun listenersChannel(){



        view.dialpad.btn1.setOnClickListener{
           sendCh1(it)
        }
        view.dialpad.btn2.setOnClickListener{
            sendCh2(it)
        }
        view.dialpad.btn3.setOnClickListener{
            sendCh3(it)
        }
        view.dialpad.btn4.setOnClickListener{
            sendCh4(it)
        }
        view.dialpad.btn5.setOnClickListener{
            sendCh5(it)
        }
        view.dialpad.btn6.setOnClickListener{
          sendCh6(it)
        }
        view.dialpad.btn7.setOnClickListener{
           sendCh7(it)
        }
        view.dialpad.btn8.setOnClickListener{
            sendCh8(it)
        }
        view.dialpad.btn9.setOnClickListener{
            sendCh9(it)
        }

        // btn0 is wired last but follows the same pattern; each digit press sends exactly one
        // code, so multi-digit channels need one tap per digit.
        view.dialpad.btn0.setOnClickListener{
            sendCh0(it)
        }

    }
/**
 * Each sendChN method below converts its chN field and sends it; they differ only in which field
 * they read.
 */
private fun sendCh0( it: View){
    var redd = ch0
    val f= RemoteCommands.hexToDecimal(redd,"needed");
    RemoteCommands.transmitDynext(
        f,
        ',',
        this,
        f.substringAfter(",")
    );
}
    private fun sendCh9( it: View){
        var redd = ch9
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendCh8(it: View) {
        var redd = ch8
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendCh7( it: View) {
        var redd = ch7
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendCh6( it: View) {
        var redd = ch6
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendCh5(it: View) {
        var redd = ch5
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendCh4(it: View) {
        var redd = ch4
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendCh3( it: View) {
        var redd = ch3
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendCh2(it: View) {
        var redd = ch2
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    private fun sendCh1( it: View)
    {
        var redd = ch1
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }



    /**
     * Sends the channelUp field; channel and volume keys send one code per click with no repeat
     * logic.
     */
    private fun sendChannelUp(it: View){
        var redd = channelUp
        val f= RemoteCommands.hexToDecimal(redd,"needed");
        RemoteCommands.transmitDynext(
            f,
            ',',
            this,
            f.substringAfter(",")
        );
    }
    /**
     * Used only on the non-HTC path of transmit.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The safe cast returns null for a missing service, and transmit's ?. then skips the send.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager;
    }
    /**
     * Creates a fresh compat manager and starts it on every call, so each HTC send pays the start
     * cost. If createInstance returns null, start is skipped and null is returned, and transmit's
     * ?. then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }
    /**
     * Converts a comma-separated string of decimal cycle counts into the microsecond durations
     * that ConsumerIrManager.transmit expects, by multiplying each count by one carrier period.
     */
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // A trailing comma yields an empty last element; for example, "10,20," splits into three
        // entries, and the array below keeps all three slots.
        val pulseDurations = transmission.split(",").toTypedArray()
        // Integer division drops the remainder: at 38000 Hz the period is 26, not about 26.3. A
        // carrierFrequency of 0 throws ArithmeticException, which transmit's catch absorbs when
        // the call comes from there.
        val carrierPeriodMicros = 1000000 / carrierFrequency

        // Initialize an IntArray based on the size of pulseDurations
        val pulses = IntArray(pulseDurations.size)

        for (i in pulseDurations.indices) {
            // Empty entries are skipped and their slot stays 0, so "10,20," produces [10*p, 20*p,
            // 0].
            if (pulseDurations[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    pulseDurations[i],
                    " ",
                    "countArrayasd"
                )
                // toInt parses base-10 text; a field with spaces or hex letters throws
                // NumberFormatException. Example: "21" at 38000 Hz gives 21 * 26 = 546. The
                // product is an Int and wraps silently if it exceeds Int.MAX_VALUE.
                pulses[i] = pulseDurations[i].toInt() * carrierPeriodMicros
            }
        }

        // The array has one entry per split field, including zeros for skipped empty fields.
        return pulses

    }
    /**
     * carrierFrequency is in hertz and code is the decimal cycle-count list that getTransmission
     * converts; the whole send runs inside one try so that any failure ends in the catch below.
     */
    fun transmit(code: String, carrierFrequency: Int)
    {

        val isVibrate   = appDB?.getIs_Vibrating()!!;

        try
        {
            // contains is case-sensitive, so only manufacturer strings that include uppercase
            // "HTC" take the compat path.
            if(Build.MANUFACTURER.contains("HTC") )
            {
                // activity is null once the fragment is detached; it is still passed through, and
                // a null manager makes the ?. skip the send.
                val irManager = getConsumerIrManagerCompat(activity)
                irManager?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))
            }
            else
            {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below absorbs it.
                val irManager =getConsumerIRService(requireActivity())
                irManager?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))

            }

        } catch (e: Exception)
        {
            // Parsing, arithmetic and system-service errors all end here: the stack trace is
            // printed and the method returns normally, so the caller gets no sign that nothing was
            // sent.
            e.printStackTrace()
        }
    }


}
