/*
 * Shows a TV remote screen whose buttons send infrared codes kept in the fragment's fields as
 * comma-separated hex strings. onCreateView inflates the layout binding and reads stored settings.
 * It then gives each button a JvcOneClickListener that carries the fragment and an integer action
 * index; onClick maps that index to a companion handler. Most handlers convert their field with
 * RemoteCommands.hexToDecimal and pass the result, a ',' separator, the fragment and the text
 * after the first comma to RemoteCommandSender.transmitJVC1. transmit and getTransmission are
 * separate public methods: they turn a decimal count string into microsecond durations and send
 * them through a compat wrapper or the platform ConsumerIrManager, chosen by a manufacturer check.
 * Apart from the settings read at creation, the handlers change only the power and mute flags and
 * which of the dialpad and menu pads is visible.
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
 * Holds one code string per remote button and the flags the toggle handlers flip. The companion
 * handlers read these private fields through the fragment reference each listener was built with.
 */
class JVC1 : Fragment() {
    /**
     * Assigned in onCreateView, so anything that reads it before the view is created throws
     * UninitializedPropertyAccessException, including listenersChannel and the dialpad toggle
     * handler.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Serves both power states: togglePowerClick sends this same string whether it is setting or
     * clearing this_isPower.
     */
    private var power_on = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382"
    /**
     * Serves both mute states: toggleMuteClick sends this same string on every press and only
     * flips this_muted.
     */
    private var mute = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382"
    /**
     * Each code field is a comma-separated list of four-digit hex groups, and handlers always pass
     * it through RemoteCommands.hexToDecimal first. Every field here begins with the same six
     * groups, so the differences between buttons lie in the later groups.
     */
    private var button_av = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0382,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0382"
    /**
     * ch0 to ch9 are sent by the dialpad digit buttons, which listenersChannel wires to action
     * indexes 20 to 29.
     */
    private var ch1 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch2 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch3 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch4 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch5 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch6 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch7 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch8 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch9 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var ch0 = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0382"
    private var index = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0382"
    private var channel_list = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382"
    private var volume_up = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382"
    private var volume_down = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382"
    private var channel_up = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382"
    private var channel_down = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0382"
    private var menu = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0382"
    private var menu_ok = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0382"
    private var menu_left = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,0382"
    private var menu_right = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,0382"
    private var menu_up = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0382"
    private var menu_down = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0382"
    /**
     * The four colour codes use action indexes 9 red, 8 green, 10 yellow and 12 blue. The
     * numbering follows neither field order nor colour order, so check onClick before changing any
     * index.
     */
    private var red = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0382"
    private var green = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0382"
    private var blue = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0382"
    private var yellow = "0000,006D,0012,0011,013F,00A0,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0382,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,003C,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0382"
    private var this_finger_down = true
    /**
     * Starts true, so the first power press takes the else branch and clears it. It only selects
     * which branch of togglePowerClick runs, and both branches send the same code.
     */
    private var this_isPower = true
    /**
     * Starts false, so the first press sets it true. Nothing in this class reads the TV's state
     * back, so the flag only counts presses.
     */
    private var this_muted = false
    /**
     * Created in onCreateView from the host activity. transmit reads the vibration setting through
     * it with a force-unwrap.
     */
    private var appDB: app_dbShared? = null
    private var this_paid: Boolean? = null

    /**
     * Inflates the binding, loads the settings, then wires every button. The binding must be
     * assigned first because every later step reads it, including listenersChannel. Returns the
     * binding's root, so the fragment displays that layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        view = ActivityMainRemoteBinding.inflate(inflater, container, false)


        // A new settings store is created each time the view is created, using the host activity
        // as its context.
        appDB = app_dbShared(activity)

        // appDB was assigned on the line above, so this !! cannot fail here. The stored flag is
        // cached in this_paid.
        this_paid = appDB!!.getproductBought()


        // Each listener keeps this fragment and an index, and onClick picks the command from the
        // index rather than from the tapped view. The indexes do not follow button order: 0 is
        // power, 11 home, 13 the pad toggle, and 14 to 17 channel and volume.
        view.power.setOnClickListener(JvcOneClickListener(this, 0))
        view.home.setOnClickListener(JvcOneClickListener(this, 11))
        // ActionClickListener's when has no branches, so a tap on the apps button does nothing.
        // Its 16 is unrelated to the volume-up index 16 used by JvcOneClickListener.
        view.apps.setOnClickListener(ActionClickListener(16))
        // Index 13 swaps the dialpad and the menu pad instead of sending a code.
        view.dialpada.setOnClickListener(JvcOneClickListener(this, 13))

        view.channelUp.setOnClickListener(JvcOneClickListener(this, 14))
        view.channelDown.setOnClickListener(JvcOneClickListener(this, 15))
        view.volumeUp.setOnClickListener( JvcOneClickListener(this, 16))
        view.volumeDown.setOnClickListener(JvcOneClickListener(this, 17))

        view.MenuOpen.setOnClickListener(JvcOneClickListener(this, 18))
        // Inside the included menu pad, left uses 19 while right, up, down and OK use 1 to 4.
        view.menus.menuLeft.setOnClickListener(JvcOneClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(JvcOneClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(JvcOneClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(JvcOneClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(JvcOneClickListener(this, 4))
        view.muteBtn.setOnClickListener(JvcOneClickListener(this, 5))
        view.buttonAv.setOnClickListener(JvcOneClickListener(this, 6))
        view.channelList.setOnClickListener(JvcOneClickListener(this, 7))


        view.greenBtn.setOnClickListener(JvcOneClickListener(this, 8))
        view.redBtn.setOnClickListener(JvcOneClickListener(this, 9))
        view.yellowBtn.setOnClickListener(JvcOneClickListener(this, 10))
        view.blueBtn.setOnClickListener(JvcOneClickListener(this, 12))
        // The digit buttons live in the included dialpad layout and are wired after all the other
        // buttons.
        listenersChannel()

        return view.root
    }

    /**
     * Maps digits 1 to 9 to indexes 20 to 28 and digit 0 to 29, which matches ch1 to ch9 and then
     * ch0 in onClick. It reads view, so it must run after the inflate in onCreateView.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(JvcOneClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(JvcOneClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(JvcOneClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(JvcOneClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(JvcOneClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(JvcOneClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(JvcOneClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(JvcOneClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(JvcOneClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(JvcOneClickListener(this, 29))

    }

    /**
     * The safe cast returns null if the service lookup gives null, and transmit's ?. skips the
     * send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // A fresh lookup of the platform infrared service, by its Context constant, happens on
        // every call because transmit caches nothing.
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }

    /**
     * Creates and starts a new compat wrapper on every call. If createInstance returns null, start
     * is skipped and null is returned, so transmit's ?. then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val create = ConsumerIrManagerCompat.createInstance(context)
        create?.start()
        return create
    }

    /**
     * Sends one code. frequency is in hertz and does two jobs: it is the carrier passed to
     * transmit and it scales the counts in getTransmission. Any exception inside the try is caught
     * and printed instead of reaching the caller, including a parse error or a zero frequency in
     * getTransmission and a detached fragment.
     */
    fun transmit(code: String, frequency: Int) {
        // This line sits outside the try. If appDB is still null because the view was never
        // created, or the stored value is null, !! throws NullPointerException to the caller.
        val isVibrating = appDB?.getIs_Vibrating()!!
        try {
            // The comparison ignores case, so any casing of that manufacturer string takes the
            // compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                val consumerIRService = getConsumerIRService(requireActivity())
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Converts a comma-separated list of decimal cycle counts into microsecond durations by
     * multiplying each count by the integer period 1000000 / frequency. Example: frequency 38000
     * gives a factor of 26 (26.3 truncated), so "20" becomes 520 and "60" becomes 1560. The output
     * has one slot per piece, and every piece, including the first, is converted the same way.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val microsPerSecond = 1000000
        // This is integer division. A frequency of 0 throws ArithmeticException, and any frequency
        // above 1000000 gives a factor of 0, so every duration becomes 0.
        val factor = microsPerSecond / frequency


        // split keeps empty pieces: "1,,2" gives three entries, and a trailing comma adds an empty
        // last entry.
        val countArray =
            transmission.split(",").toTypedArray()
        val pulsesArray = IntArray(countArray.size)

        countArray.forEachIndexed { index, s ->
            if (s != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", s, " ", "countArrayasd")
                // The product uses Int arithmetic and wraps silently on overflow instead of
                // failing.
                pulsesArray[index] = s.toInt() * factor
            }
        }
        return pulsesArray
    }

    // Routes a button click to its handler by action index.
    private class JvcOneClickListener(private val jvc: JVC1, private val action: Int) :
        View.OnClickListener {
        /**
         * An index outside 0 to 29 matches no branch, so the click does nothing. The tapped view
         * is forwarded, but no handler uses it, so the same code is sent whichever view carried
         * the listener.
         */
        override fun onClick(view: View) {
            when (action) {
                0 -> togglePowerClick(jvc, view)
                1 -> menuRightClick(jvc, view)
                2 -> menuUpClick(jvc, view)
                3 -> menuDownClick(jvc, view)
                4 -> menuOkClick(jvc, view)
                5 -> toggleMuteClick(jvc, view)
                6 -> buttonAvClick(jvc, view)
                7 -> channelListClick(jvc, view)
                8 -> greenClick(jvc, view)
                9 -> redClick(jvc, view)
                10 -> yellowClick(jvc, view)
                // Index 11 is the home button, which opens MainActivity instead of sending a code.
                11 -> openMainActivityClick(jvc, view)
                12 -> blueClick(jvc, view)
                13 -> toggleDialpadMenusClick(jvc, view)
                14 -> channelUpClick(jvc, view)
                15 -> channelDownClick(jvc, view)
                16 -> volumeUpClick(jvc, view)
                17 -> volumeDownClick(jvc, view)
                18 -> menuClick(jvc, view)
                19 -> menuLeftClick(jvc, view)
                20 -> ch1Click(jvc, view)
                21 -> ch2Click(jvc, view)
                22 -> ch3Click(jvc, view)
                23 -> ch4Click(jvc, view)
                24 -> ch5Click(jvc, view)
                25 -> ch6Click(jvc, view)
                26 -> ch7Click(jvc, view)
                27 -> ch8Click(jvc, view)
                28 -> ch9Click(jvc, view)
                29 -> ch0Click(jvc, view)
            }
        }


    }

    // The apps button has no action on this remote.
    private class ActionClickListener(private val action: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
            }
        }
    }

    /**
     * The handlers are companion functions, so each one receives the fragment explicitly. They can
     * read its private fields because the companion belongs to the same class. Most follow one
     * pattern: convert the field with hexToDecimal, then call transmitJVC1 with the converted
     * string, ',', the fragment and the text after the first comma.
     */
    companion object {
        /**
         * If the converted string had no comma, substringAfter returns the whole string, and the
         * last argument would then equal the first.
         */
        private fun ch1Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch1, "needed")

            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun ch2Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch2, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun ch3Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch3, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun ch4Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch4, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun ch5Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch5, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun ch6Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch6, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun ch7Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch7, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun ch8Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch8, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun ch9Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch9, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        /**
         * Reached through index 29, which comes after ch9's 28 rather than before ch1's 20.
         */
        private fun ch0Click(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.ch0, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        /**
         * Both branches send power_on. They differ only in the flag they leave behind and in
         * timing: the off branch clears the flag before sending, and the on branch sets it after
         * sending. So if transmitJVC1 throws, only the off branch has already changed the flag.
         */
        private fun togglePowerClick(jvc: JVC1, view: View) {

            // Because this_isPower starts true, presses alternate: the first clears it, the second
            // sets it again.
            if (!jvc.this_isPower) {
                val it = RemoteCommands.hexToDecimal(jvc.power_on, "needed")
                RemoteCommandSender.transmitJVC1(
                    it,
                    ',',
                    jvc,
                    it.substringAfter(','))

                jvc.this_isPower = true
            } else {
                jvc.this_isPower = false

                val it = RemoteCommands.hexToDecimal(jvc.power_on, "needed")
                RemoteCommandSender.transmitJVC1(
                    it,
                    ',',
                    jvc,
                    it.substringAfter(','))


            }
        }

        /**
         * Starts MainActivity from the fragment's context. Fragment.startActivity throws
         * IllegalStateException if the fragment is not attached to a host.
         */
        private fun openMainActivityClick(jvc: JVC1, view: View) {
            jvc.startActivity(Intent(jvc.context, MainActivity::class.java))

        }

        private fun menuRightClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.menu_right, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun menuUpClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.menu_up, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun menuDownClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.menu_down, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun menuOkClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.menu_ok, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        /**
         * Follows the same pattern as power: every press sends the mute code, and only this_muted
         * alternates. The off branch clears the flag before sending, and the on branch sets it
         * after sending.
         */
        private fun toggleMuteClick(jvc: JVC1, view: View) {

            if (!jvc.this_muted) {
                val it = RemoteCommands.hexToDecimal(jvc.mute, "needed")
                RemoteCommandSender.transmitJVC1(
                    it,
                    ',',
                    jvc,
                    it.substringAfter(','))

                jvc.this_muted = true
            } else {
                jvc.this_muted = false

                val it = RemoteCommands.hexToDecimal(jvc.mute, "needed")
                RemoteCommandSender.transmitJVC1(
                    it,
                    ',',
                    jvc,
                    it.substringAfter(','))

            }
        }

        private fun buttonAvClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.button_av, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun channelListClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.channel_list, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        /**
         * Green is wired to index 8, one below red's 9, although red's field comes first.
         */
        private fun greenClick(jvc: JVC1, view: View) {

            val it = RemoteCommands.hexToDecimal(jvc.green, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun redClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.red, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun blueClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.blue, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        /**
         * Swaps which pad is shown. If the dialpad is visible, it is hidden and the menus are
         * shown; otherwise, if the menus are visible, they are hidden and the dialpad is shown. If
         * neither is VISIBLE, for example both GONE, nothing changes, so the button has no effect
         * from that state.
         */
        private fun toggleDialpadMenusClick(jvc: JVC1, view: View) {

            // Only the returned value matters here, compared with View.VISIBLE; the string
            // argument is passed unchanged to RemoteCommands.
            val dialpadVisible = RemoteCommands.getDialpadVisibility(jvc.view.dialpad, "view.dialpad.root")

            if (dialpadVisible == View.VISIBLE) {
                jvc.view.dialpad.root.visibility = View.GONE
                jvc.view.menus.root.visibility = View.VISIBLE
            } else {
                // The menus are checked only when the dialpad is not VISIBLE. If both were
                // visible, the first branch wins and hides the dialpad.
                val menuVisible = RemoteCommands.getMenuVisibility(jvc.view.menus, "view.menus.root")

                if (menuVisible == View.VISIBLE) {
                    jvc.view.menus.root.visibility = View.GONE
                    jvc.view.dialpad.root.visibility = View.VISIBLE

                }

            }
        }

        private fun yellowClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.yellow, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        /**
         * Sends once per click. Only click listeners are attached, so holding the button does not
         * repeat the code.
         */
        private fun channelUpClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.channel_up, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun channelDownClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.channel_down, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun volumeUpClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.volume_up, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun volumeDownClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.volume_down, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        /**
         * The menu-open button sends this code through index 18. The directional buttons inside
         * the menu pad use 19 and 1 to 4.
         */
        private fun menuClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.menu, "needed")
            RemoteCommandSender.transmitJVC1(
                it,
                ',',
                jvc,
                it.substringAfter(','))

        }

        private fun menuLeftClick(jvc: JVC1, view: View) {
            val it = RemoteCommands.hexToDecimal(jvc.menu_left, "needed")
            // Follows the same conversion and send pattern as the other code handlers, written on
            // one line.
            RemoteCommandSender.transmitJVC1(it, ',', jvc, it.substringAfter(','))
        }
    }
}
