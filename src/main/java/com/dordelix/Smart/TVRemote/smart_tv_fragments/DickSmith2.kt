/*
 * Builds an infrared remote screen from a view binding and wires its buttons to stored code
 * strings. A click handler reads its code field and converts it with RemoteCommands.hexToDecimal.
 * It then hands the result, a comma separator, this fragment and the first comma's position to
 * RemoteSender. transmit is the fragment's own path to the IR hardware: it picks a compatibility
 * wrapper or the system ConsumerIrManager by manufacturer and feeds it pulse durations built by
 * getTransmission. Two flags, isPower and mutedd, track alternate presses of the power and mute
 * buttons, and one toggle button swaps the dialpad and menus panels. onCreateView must run before
 * listenersChannel or the panel toggle, since both read the lateinit binding.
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
import app.util.RemoteCommands

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class DickSmith2 : Fragment() {
    /**
     * Set in onCreateView and read by listenersChannel and toggleDialpadMenusCommand; touching it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the hosting activity, so it stays null until the view is first
     * built; transmit asks it for the vibration setting.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    /**
     * Starts true; sendPowerCommand flips it on every power press.
     */
    private var isPower = true
    /**
     * Each code field holds one button's signal as comma-separated groups of four hex digits. The
     * send handlers convert it through RemoteCommands.hexToDecimal before handing it on and pass
     * the position of the first comma, so keep the commas between groups.
     */
    private var powerOn = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016," +
            "0015,0015,0015,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0041," +
            "0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015" +
            ",0040,0015,0040,0015,0624,0156,0055,0016,0624"

    private var volumeUp = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015" +
            ",0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016" +
            ",003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0623,0157," +
            "0055,0015,0623"

    private var volumeDown = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015," +
            "0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015," +
            "0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0622,0157,0055,0015,0622"
    private var channelUp = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016," +
            "003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015," +
            "0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0623,0157,0055,0016,0623"
    private var channelDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F," +
            "0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F," +
            "0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0623,0157,0055,0015,0623"
    /**
     * Sent by the MenuOpen button; the menuOk, menuRight, menuLeft, menuUp and menuDown fields
     * back the keys inside the nested menus panel.
     */
    private var menu = "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015," +
            "0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015," +
            "0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016," +
            "003F,0016,0623,0156,0055,0015,0E48"
    private var menuOk = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F," +
            "0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015," +
            "0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0622,0156,0055,0016,0622"
    private var menuRight = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015," +
            "0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F," +
            "0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0622,0156,0055,0016,0622"
    private var menuLeft = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F," +
            "0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F," +
            "0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0622,0156,0055,0016,0622"
    private var menuUp = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016," +
            "0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015," +
            "0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0623,0156," +
            "0055,0016,0623"
    private var menuDown = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016," +
            "003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016," +
            "003F,0016,0015,0016,003F,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0621,0155,0055,0016,0621"
    private var mute = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040," +
            "0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016," +
            "003F,0016,0015,0015,0040,0015,0621,0156,0055,0015,0621"
    private var buttonAV = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016," +
            "003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015," +
            "0040,0015,0015,0016,003F,0016,0621,0157,0055,0016,0621"
    private var index = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F," +
            "0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015," +
            "0040,0015,0040,0015,0040,0015,0623,0156,0055,0015,0E48"

    private var channelList = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016," +
            "0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F," +
            "0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0622," +
            "0156,0054,0016,0622"
    /**
     * ch1 through ch9 and ch0 back the ten digit keys that listenersChannel wires, one field per
     * key.
     */
    private var ch1 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016," +
            "003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015," +
            "0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0623,0156,0055,0015,0E48"

    private var ch2 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016," +
            "0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015," +
            "0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0622,0157," +
            "0055,0015,0622"

    private var ch3 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015," +
            "0016,0015,0040,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015," +
            "0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0622,0156,0055,0016,0622"

    private var ch4 = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016," +
            "003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015," +
            "0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0622,0156,0055,0016,0622"

    private var ch5 = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016," +
            "003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015," +
            "0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0622,0156,0055,0016,0622"

    private var ch6 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016," +
            "003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015," +
            "0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0016,0623"

    private var ch7 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016," +
            "003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015," +
            "0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0622,0157,0055,0015,0622"

    private var ch8 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015," +
            "0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016," +
            "003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0623,0157,0055,0015,0623"

    private var ch9 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015," +
            "0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016," +
            "003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0622,0156,0055,0015,0622"

    private var ch0 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015," +
            "0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016," +
            "003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0621,0155,0055,0016,0E44"

    /**
     * red, green, yellow and blue back the four colour buttons wired at the end of onCreateView,
     * each through its own handler.
     */
    private var red = "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015," +
            "0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016," +
            "0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015," +
            "0016,003F,0016,061E,0156,0055,0015,061E"

    private var green = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015," +
            "0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F," +
            "0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055," +
            "0016,0623"

    private var blue = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016," +
            "003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015," +
            "0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0621,0155,0055,0015,0E44"

    private var yellow = "0000,006D,0000,0022,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015," +
            "0015,0041,0015,0040,0015,0040,0015,0041,0015,0040,0015,0015,0016,003F,0016,003F,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0015,0015,0016," +
            "003F,0016,0015,0016,0015,0015,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0F7A"


    /**
     * Inflates the layout with attachToParent false, because the fragment manager attaches the
     * returned root itself, then wires the buttons. Each lambda passes this fragment explicitly,
     * so every handler reads fields and the binding through its smith parameter.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // appDB and paid are filled only here, so any code that runs before the first onCreateView
        // sees them as null.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        view.power.setOnClickListener { sendPowerCommand(this, it) }
        view.home.setOnClickListener { openMainActivityCommand(this, it) }
        // The apps button gets an empty handler, so taps on it do nothing.
        view.apps.setOnClickListener { ignoreClickCommand(it) }
        view.dialpada.setOnClickListener { toggleDialpadMenusCommand(this, it) }
        view.channelUp.setOnClickListener { sendChannelUpCommand(this, it) }
        view.channelDown.setOnClickListener { sendChannelDownCommand(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUpCommand(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDownCommand(this, it) }
        view.MenuOpen.setOnClickListener { sendMenuCommand(this, it) }
        // The arrow and OK keys live in the nested menus binding, which toggleDialpadMenusCommand
        // shows or hides as a whole.
        view.menus.menuLeft.setOnClickListener { sendMenuLeftCommand(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRightCommand(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUpCommand(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDownCommand(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOkCommand(this, it) }
        // Mute and power are the only handlers that also keep state, in mutedd and isPower
        // respectively.
        view.muteBtn.setOnClickListener { toggleMuteCommand(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAvCommand(this, it) }
        view.channelList.setOnClickListener { sendChannelListCommand(this, it) }
        view.greenBtn.setOnClickListener { sendGreenCommand(this, it) }

        // Wires the ten digit keys of the nested dialpad binding; it reads view, so it must stay
        // after the inflate call above.
        listenersChannel()

        view.redBtn.setOnClickListener { sendRedCommand(this, it) }
        view.yellowBtn.setOnClickListener { sendYellowCommand(this, it) }
        view.blueBtn.setOnClickListener { sendBlueCommand(this, it) }


        // Returned root is what the fragment manager attaches to container.
        return view.root
    }

    /**
     * Looks up the system IR service through RemoteCommands and casts it. The cast throws if the
     * lookup yields null or another type; when called from transmit, that throw lands in
     * transmit's try and is caught.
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
     * Creates a compatibility IR wrapper for the context and starts it before returning. If
     * createInstance returns null, start is skipped and null comes back. transmit calls this on
     * every send, so each press builds and starts a fresh wrapper.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    // Turns a comma-separated list of cycle counts into pulse durations in microseconds.
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer microseconds per carrier cycle, truncated: 38000 Hz gives 1000000 / 38000 = 26
        // rather than 26.3, so long codes come out slightly short. A frequency of 0 throws
        // ArithmeticException here.
        val multiplier = (1000000 / frequency)

        // A trailing or doubled comma yields empty tokens. They are skipped below and leave 0 in
        // their slot, so the array length always equals the token count.
        val hex: Array<String> = transmission.split(",").toTypedArray()
        val arr = IntArray(hex.size)
        for (i in arr.indices) {
            // toInt reads base 10, so a token holding hex letters or spaces throws
            // NumberFormatException; when called from transmit, that is caught there.
            if (!hex[i].equals("")) {
                RemoteCommands.logDebug("getTransmissionPulses:  ", hex[i], " ", "countArrayasd")
                // Example: token 21 at 38000 Hz becomes 21 * 26 = 546 microseconds.
                arr[i] = hex[i].toInt() * multiplier
            }
        }
        return arr
    }

    /**
     * Binds digit keys 1 through 9 and 0 to their channel handlers. Call it only after
     * onCreateView has assigned view, because it reads the lateinit binding.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener { sendChannel1Command(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2Command(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3Command(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4Command(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5Command(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6Command(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7Command(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8Command(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9Command(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0Command(this, it) }

    }

    /**
     * Sends a code string at the given carrier frequency, choosing the emitter by device
     * manufacturer. Lookup, parsing and hardware errors are printed and swallowed, so the caller
     * gets no sign when nothing was sent.
     */
    fun transmit(code: String, frequency: Int) {
        val vibration: Boolean? = appDB?.getIs_Vibrating()
        // Requires appDB to give a non-null setting. The !! throws NullPointerException before the
        // try below, so that exception reaches the caller uncaught.
        vibration!!

        try {
            // Only devices whose manufacturer string contains the checked token use the
            // compatibility wrapper; all others use the platform service. contains is
            // case-sensitive, so a differently cased manufacturer string takes the platform path.
            if (Build.MANUFACTURER.contains("HTC")) {
                val compat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                // If the wrapper comes back null, the safe call skips the send without raising an
                // error.
                compat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached;
                // being inside the try, that is caught and the send is dropped.
                val irManager = getConsumerIRService(requireActivity())
                irManager?.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Converts ch1 and hands RemoteSender the converted string, ',' as separator, this fragment
     * and the index of the first comma. That index is -1 when the converted string has no comma.
     */
    private fun sendChannel1Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch1, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    /**
     * Same pattern as sendChannel1Command; the channel handlers for 2 through 9 and 0 differ only
     * in the field they read.
     */
    private fun sendChannel2Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch2, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    private fun sendChannel3Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch3, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    private fun sendChannel4Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch4, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    private fun sendChannel5Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch5, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    private fun sendChannel6Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch6, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    private fun sendChannel7Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch7, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    private fun sendChannel8Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch8, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    private fun sendChannel9Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch9, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    private fun sendChannel0Command(smith: DickSmith2, view: View) {
        val converted = RemoteCommands.hexToDecimal(smith.ch0, "needed")
        RemoteSender.sendToDickSmith2(converted, ',', smith, converted.indexOf(','))
    }

    /**
     * Both branches send powerOn. They differ only in when isPower flips: after the send when it
     * was false, before the send when it was true. From its true start, presses move the flag to
     * false, true, false, and every press sends the same code.
     */
    private fun sendPowerCommand(smith: DickSmith2, view: View) {
        if (!smith.isPower) {
            val val_binding_power = RemoteCommands.hexToDecimal(smith.powerOn, "needed")
            RemoteSender.sendToDickSmith2(val_binding_power, ',', smith, val_binding_power.indexOf(','))
            smith.isPower = true
        } else {
            smith.isPower = false
            val val_binding_power = RemoteCommands.hexToDecimal(smith.powerOn, "needed")
            RemoteSender.sendToDickSmith2(val_binding_power, ',', smith, val_binding_power.indexOf(','))
        }
    }

    /**
     * Starts MainActivity from the fragment's context on every tap. No intent flags are set, so
     * how it stacks with existing instances depends on MainActivity's launch settings.
     */
    private fun openMainActivityCommand(smith: DickSmith2, view: View) {
        val intent = Intent(smith.context, MainActivity::class.java)
        smith.startActivity(intent)
    }

    /**
     * The arrow and OK handlers follow the channel-handler pattern, each with its own menu field.
     */
    private fun sendMenuRightCommand(smith: DickSmith2, view: View) {
        val menuRight = RemoteCommands.hexToDecimal(smith.menuRight, "needed")
        RemoteSender.sendToDickSmith2(menuRight, ',', smith, menuRight.indexOf(','))
    }

    private fun sendMenuUpCommand(smith: DickSmith2, view: View) {
        val menuUp = RemoteCommands.hexToDecimal(smith.menuUp, "needed")
        RemoteSender.sendToDickSmith2(menuUp, ',', smith, menuUp.indexOf(','))
    }

    private fun sendMenuDownCommand(smith: DickSmith2, view: View) {
        val menuDown = RemoteCommands.hexToDecimal(smith.menuDown, "needed")
        RemoteSender.sendToDickSmith2(menuDown, ',', smith, menuDown.indexOf(','))
    }

    private fun sendMenuOkCommand(smith: DickSmith2, view: View) {
        val menuOk = RemoteCommands.hexToDecimal(smith.menuOk, "needed")
        RemoteSender.sendToDickSmith2(menuOk, ',', smith, menuOk.indexOf(','))
    }

    private fun sendMenuLeftCommand(smith: DickSmith2, view: View) {
        val menuLeft = RemoteCommands.hexToDecimal(smith.menuLeft, "needed")
        RemoteSender.sendToDickSmith2(menuLeft, ',', smith, menuLeft.indexOf(','))
    }

    private var fingerDown = true
    /**
     * Sent by the MenuOpen button wired in onCreateView.
     */
    private fun sendMenuCommand(smith: DickSmith2, view: View) {
        val menu = RemoteCommands.hexToDecimal(smith.menu, "needed")
        RemoteSender.sendToDickSmith2(menu, ',', smith, menu.indexOf(','))
    }

    /**
     * Starts false; toggleMuteCommand flips it on every mute press.
     */
    private var mutedd = false

    /**
     * A visible dialpad is hidden and the menus panel shown. Otherwise, a visible menus panel is
     * hidden and the dialpad shown. If neither panel is visible, nothing changes, so this button
     * cannot bring either panel back from that state.
     */
    private fun toggleDialpadMenusCommand(smith: DickSmith2, view: View) {
        val visibility = RemoteCommands.getDialpadVisibility(
            smith.view.dialpad,
            "view.dialpad.root"
        )

        // The dialpad's visibility is checked first, so if both panels are visible the dialpad is
        // the one that gets hidden.
        if (visibility == View.VISIBLE) {
            smith.view.dialpad.root.visibility = View.GONE
            smith.view.menus.root.visibility = View.VISIBLE
        } else {
            val menuVisibility = RemoteCommands.getMenuVisibility(
                smith.view.menus,
                "view.menus.root"
            )
            if (menuVisibility == View.VISIBLE) {
                smith.view.menus.root.visibility = View.GONE
                smith.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Channel and volume handlers use the same convert-then-hand-off pattern, each reading only
     * its own field.
     */
    private fun sendChannelUpCommand(smith: DickSmith2, view: View) {
        val val_channelUp = RemoteCommands.hexToDecimal(smith.channelUp, "needed")
        RemoteSender.sendToDickSmith2(val_channelUp, ',', smith, val_channelUp.indexOf(','))
    }

    private fun sendChannelDownCommand(smith: DickSmith2, view: View) {
        val val_channelDown = RemoteCommands.hexToDecimal(smith.channelDown, "needed")
        RemoteSender.sendToDickSmith2(val_channelDown, ',', smith, val_channelDown.indexOf(','))
    }

    private fun sendVolumeUpCommand(smith: DickSmith2, view: View) {
        val val_volumeUp = RemoteCommands.hexToDecimal(smith.volumeUp, "needed")
        RemoteSender.sendToDickSmith2(val_volumeUp, ',', smith, val_volumeUp.indexOf(','))
    }

    private fun sendVolumeDownCommand(smith: DickSmith2, view: View) {
        val val_volumeDown = RemoteCommands.hexToDecimal(smith.volumeDown, "needed")
        RemoteSender.sendToDickSmith2(val_volumeDown, ',', smith, val_volumeDown.indexOf(','))
    }

    /**
     * Backs the channelList button, with the same hand-off as the other code buttons.
     */
    private fun sendChannelListCommand(smith: DickSmith2, view: View) {
        val val_channelList = RemoteCommands.hexToDecimal(smith.channelList, "needed")
        RemoteSender.sendToDickSmith2(val_channelList, ',', smith, val_channelList.indexOf(','))
    }

    /**
     * The colour handlers follow the same pattern; each reads only its own colour field.
     */
    private fun sendGreenCommand(smith: DickSmith2, view: View) {
        val greenCmd = RemoteCommands.hexToDecimal(smith.green, "needed")
        RemoteSender.sendToDickSmith2(greenCmd, ',', smith, greenCmd.indexOf(','))
    }

    private fun sendRedCommand(smith: DickSmith2, view: View) {
        val val_red = RemoteCommands.hexToDecimal(smith.red, "needed")
        RemoteSender.sendToDickSmith2(val_red, ',', smith, val_red.indexOf(','))
    }

    private fun sendYellowCommand(smith: DickSmith2, view: View) {
        val val_yellow = RemoteCommands.hexToDecimal(smith.yellow, "needed")
        RemoteSender.sendToDickSmith2(val_yellow, ',', smith, val_yellow.indexOf(','))
    }

    private fun sendBlueCommand(smith: DickSmith2, view: View) {
        val val_blue = RemoteCommands.hexToDecimal(smith.blue, "needed")
        RemoteSender.sendToDickSmith2(val_blue, ',', smith, val_blue.indexOf(','))
    }

    /**
     * Reads the buttonAV field for the buttonAv view; the two names differ in capitalisation.
     */
    private fun sendButtonAvCommand(smith: DickSmith2, view: View) {
        val buttonAv = RemoteCommands.hexToDecimal(smith.buttonAV, "needed")
        RemoteSender.sendToDickSmith2(buttonAv, ',', smith, buttonAv.indexOf(','))
    }

    /**
     * Both branches send the same mute code. mutedd flips after the send when it was false and
     * before the send when it was true, so from its false start presses move it to true, false,
     * true.
     */
    private fun toggleMuteCommand(smith: DickSmith2, view: View) {
        if (!smith.mutedd) {
            val mute = RemoteCommands.hexToDecimal(smith.mute, "needed")
            RemoteSender.sendToDickSmith2(mute, ',', smith, mute.indexOf(','))
            smith.mutedd = true
        } else {
            smith.mutedd = false
            val mute = RemoteCommands.hexToDecimal(smith.mute, "needed")
            RemoteSender.sendToDickSmith2(mute, ',', smith, mute.indexOf(','))
        }
    }

    companion object { @JvmStatic fun ignoreClickCommand(view: View) {
    } }

}
