/*
 * Drives a TV infrared remote screen: onCreateView inflates the remote layout, reads stored
 * settings and attaches click listeners to the remote's buttons. Each button handler lives in the
 * companion object and reads one of the fragment's fixed hex code strings. It runs that string
 * through RemoteCommands.hexToDecimal and hands the result to IrCodeSender2.sendCode, together
 * with the comma separator, the fragment and the first comma's index. The power and mute handlers
 * also flip boolean fields on the fragment, and the dialpad button swaps visibility between two
 * included layouts. A separate transmit path turns a decimal cycle-count string into microsecond
 * pulses via getTransmission, then sends it through either an HTC compat manager or the platform
 * ConsumerIrManager. The binding and the settings object are assigned in onCreateView, so the
 * handlers and transmit depend on it having run first.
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
import app.clicks.IrCodeSender2

/**
 * The fragment's state is the view binding, the stored-settings handle and two toggle flags. The
 * code strings are per-instance vars, and the companion handlers read them through the fragment
 * passed to each handler.
 */
class Viore3 : Fragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * and every listener setup, listenersChannel and toggleDialpadMenus go through it.
     */
    lateinit var view: ActivityMainRemoteBinding
    private val fingerDown = true
    /**
     * Created from the host activity in onCreateView and null until then. transmit dereferences it
     * with !!, so calling transmit before onCreateView throws.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreateView from the settings store and not refreshed afterwards, so later
     * changes to the stored value are not seen by this instance.
     */
    private var paid: Boolean? = null
    /**
     * Power state as tracked by togglePower. It starts true, so the first press takes the branch
     * that clears it. The flag only mirrors presses, since nothing here reads the TV's actual
     * state.
     */
    private var isPower = true
    /**
     * Each code string below is a comma-separated run of four-digit hexadecimal fields. The
     * handlers convert it with RemoteCommands.hexToDecimal before sending. togglePower and
     * toggleMute send their single string in both branches of their toggle.
     */
    private var mute = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var powerOn = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var volumeUp = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var volumeDown = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var channelUp = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var channelDown = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var buttonAV = "0000,006C,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,05EE,0156,0056,0015,0E47"
    private var menu = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var menuOk = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,06F3"
    private var menuUp = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,06F3"
    private var menuDown = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,06F3"
    private var menuLeft = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,06F3"
    private var menuRight = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,06F3"
    private var index = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var channelList = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,06F3"
    /**
     * Digit codes ch0 through ch9 are sent by the dialpad buttons that listenersChannel wires up.
     * Each digit button maps to the field with the same digit.
     */
    private var ch0 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch1 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch2 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch3 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch4 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch5 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch6 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch7 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch8 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    private var ch9 = "0000,006D,0000,0022,00AA,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06F3"
    /**
     * The four colour-key codes are wired to redBtn, greenBtn, yellowBtn and blueBtn near the end
     * of onCreateView.
     */
    private var red = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,06FE"
    private var green = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,06FE"
    private var yellow = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06FE"
    private var blue = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06FE"

    /**
     * Mute state as tracked by toggleMute. It starts false, so the first press takes the branch
     * that sets it to true.
     */
    private var mutedd = false
    /**
     * Builds the binding first, then loads settings, then attaches listeners. The order matters
     * because every setOnClickListener call reads the lateinit binding. Passing false for
     * attachToParent leaves attaching the root to the fragment manager, which adds the returned
     * view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Uses the host activity as context. onCreateView runs while the fragment is attached to
        // its activity, so the activity is present at this point.
        appDB = app_dbShared(activity)
        // The !! relies on appDB having just been assigned on the line above, so it cannot be null
        // here.
        paid = appDB!!.getproductBought()
        // Each lambda forwards the clicked view v to its handler, but none of the handlers shown
        // here read that parameter.
        view.power.setOnClickListener { v: View ->
            togglePower(
                this@Viore3,
                v
            )
        }
        // Starts MainActivity from the fragment. This fragment and its activity are left in place,
        // so going back returns to this remote screen.
        view.home.setOnClickListener { v: View ->
            openMainActivity(
                this@Viore3,
                v
            )
        }
        view.apps.setOnClickListener { noOp(it) }
        // The dialpad button swaps the number pad and the navigation panel. See toggleDialpadMenus
        // for what happens when neither panel is visible.
        view.dialpada.setOnClickListener { v: View ->
            toggleDialpadMenus(
                this@Viore3,
                v
            )
        }
        view.channelUp.setOnClickListener { v: View ->
            sendChannelUp(
                this@Viore3,
                v
            )
        }
        view.channelDown.setOnClickListener { v: View ->
            sendChannelDown(
                this@Viore3,
                v
            )
        }
        view.volumeUp.setOnClickListener { v: View ->
            sendVolumeUp(
                this@Viore3,
                v
            )
        }
        view.volumeDown.setOnClickListener { v: View ->
            sendVolumeDown(
                this@Viore3,
                v
            )
        }
        // MenuOpen sends the menu code. The arrow and OK buttons below it live in the included
        // menus layout.
        view.MenuOpen.setOnClickListener { v: View ->
            sendMenu(
                this@Viore3,
                v
            )
        }
        // The menus layout is an included binding, so its buttons are reached through view.menus
        // rather than directly on the root binding.
        view.menus.menuLeft.setOnClickListener { v: View ->
            sendMenuLeft(
                this@Viore3,
                v
            )
        }
        view.menus.menuRight.setOnClickListener { v: View ->
            sendMenuRight(
                this@Viore3,
                v
            )
        }
        view.menus.menuUp.setOnClickListener { v: View ->
            sendMenuUp(
                this@Viore3,
                v
            )
        }
        view.menus.menuDown.setOnClickListener { v: View ->
            sendMenuDown(
                this@Viore3,
                v
            )
        }
        view.menus.menuOk.setOnClickListener { v: View ->
            sendMenuOk(
                this@Viore3,
                v
            )
        }
        //mute
        view.muteBtn.setOnClickListener { v: View ->
            toggleMute(
                this@Viore3,
                v
            )
        }
        view.buttonAv.setOnClickListener { v: View ->
            sendButtonAV(
                this@Viore3,
                v
            )
        }
        view.channelList.setOnClickListener { v: View ->
            sendChannelList(
                this@Viore3,
                v
            )
        }
        view.greenBtn.setOnClickListener { v: View ->
            sendGreen(
                this@Viore3,
                v
            )
        }
        view.redBtn.setOnClickListener { v: View ->
            sendRed(
                this@Viore3,
                v
            )
        }
        view.yellowBtn.setOnClickListener { v: View ->
            sendYellow(
                this@Viore3,
                v
            )
        }
        view.blueBtn.setOnClickListener { v: View ->
            sendBlue(
                this@Viore3,
                v
            )
        }
        //channels
        listenersChannel()
        // The binding's root becomes the fragment's view. It is returned only after all listeners,
        // including the dialpad digits, are attached.
        return view.root
    }

    /**
     * Fetches the platform infrared service through RemoteCommands.getSystemServiceChecked and
     * casts it to ConsumerIrManager. A null result makes the non-null cast throw. transmit catches
     * that with its general Exception handler.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context, "context",
            Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Builds the compat wrapper for the given context and starts it before returning. A new
     * instance is created and started on every call, because nothing here keeps a reference
     * between calls.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIr: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(
                context
            )
        /*If there was no IR Interface nothing will happen*/if (consumerIr != null) {
            consumerIr.start()
        }
        // Returns null when createInstance returns null. transmit then uses a safe call, so no IR
        // is sent and no error is raised.
        return consumerIr
    }

    /**
     * Converts a comma-separated list of carrier cycle counts into pulse durations in microseconds.
     *
     * @param transmission comma-separated cycle counts
     * @param frequency carrier frequency in Hz
     * @return int array of pulse durations
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer microseconds per carrier cycle, truncated. At 38000 Hz, 1000000 / 38000 gives 26
        // rather than 26.3, so long pulses drift slightly short. A frequency of 0 throws
        // ArithmeticException.
        val period = 1000000 / frequency
        // split keeps empty parts, so "10,,20" yields three entries and a trailing comma yields a
        // final empty entry.
        val splitArray = transmission.split(",").toTypedArray()
        // The array is sized to the number of parts, so an empty part leaves 0 at its position.
        // For example, "10,,20" at 38000 Hz gives [260, 0, 520].
        val pulseString = IntArray(splitArray.size)
        for (i in splitArray.indices) {
            if (!splitArray[i].equals("")) {
                // Logs each non-empty part before converting it. If a conversion fails, the
                // offending part is the last one in the log.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ", splitArray[i], " ",
                    "countArrayasd"
                )
                // Each part must be a plain decimal integer. A field containing hex letters or
                // surrounding spaces throws NumberFormatException. For example, "10" at 38000 Hz
                // becomes 10 * 26 = 260. Very large counts overflow Int without any error.
                pulseString[i] = (splitArray[i]).toInt() * period
            }
        }
        return pulseString
    }

    /**
     * Wires the ten dialpad digit buttons to their ch0 to ch9 senders. It reads the binding, so it
     * only works after onCreateView has assigned view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { v: View ->
            sendChannel1(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn2.setOnClickListener { v: View ->
            sendChannel2(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn3.setOnClickListener { v: View ->
            sendChannel3(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn4.setOnClickListener { v: View ->
            sendChannel4(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn5.setOnClickListener { v: View ->
            sendChannel5(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn6.setOnClickListener { v: View ->
            sendChannel6(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn7.setOnClickListener { v: View ->
            sendChannel7(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn8.setOnClickListener { v: View ->
            sendChannel8(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn9.setOnClickListener { v: View ->
            sendChannel9(
                this@Viore3,
                v
            )
        }
        view.dialpad.btn0.setOnClickListener { v: View ->
            sendChannel0(
                this@Viore3,
                v
            )
        }
    }

    /**
     * Sends a decimal cycle-count string at the given frequency. It picks the HTC compat path or
     * the platform service by manufacturer name. Any exception from conversion or sending is
     * printed and swallowed, so callers receive no error signal.
     */
    fun transmit(code: String, frequency: Int) {
        // This is read outside the try block, so a null appDB or a null is_Vibrating throws here
        // instead of being caught below.
        val vibrate = appDB?.is_Vibrating!!
        try {
            // Case-sensitive substring check on the manufacturer string. On this path, a null
            // compat manager makes the safe call skip the send silently.
            if (Build.MANUFACTURER.contains("HTC")) {
                // Launch HTC-specific service here
                getConsumerIrManagerCompat(activity)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached.
                // Because that happens inside the try, it is printed instead of crashing.
                val irManager = getConsumerIRService(requireActivity())
                irManager.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {

            // Only the stack trace is printed. No state changes and nothing is shown to the user.
            e.printStackTrace()
        }
    }


    /**
     * All send handlers share one shape: look up a code field on the fragment, convert it, and
     * pass the result to IrCodeSender2.sendCode. The other arguments are ',' and the index of the
     * first comma in the converted string.
     */
    companion object {
        /**
         * These handlers live in the companion object and have no instance of their own, so the
         * fragment is passed in as a parameter to reach its code fields and flags.
         */
        private fun sendRed(fragment: Viore3, view: View) {
            // If the converted string has no comma, indexOf returns -1 and that value is passed to
            // sendCode unchanged.
            val code = RemoteCommands.hexToDecimal(fragment.red, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun openMainActivity(fragment: Viore3, view: View) {
            // Builds an explicit Intent from the fragment's context and starts it through the
            // fragment, so the launch goes via the fragment's host activity.
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        private fun sendChannel8(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendMenuLeft(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel2(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendYellow(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun noOp(view: View) {
            // the apps button has no action
        }

        private fun sendMenuUp(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendVolumeDown(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendMenuDown(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel9(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannelUp(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel0(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel5(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel6(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendMenu(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendGreen(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.green, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendMenuOk(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannelDown(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendVolumeUp(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendButtonAV(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendMenuRight(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Both branches send the same mute code and differ only in when mutedd changes. For
         * example, the first press sends and then sets true, and the second press clears to false
         * and then sends again.
         */
        private fun toggleMute(fragment: Viore3, view: View?) {
            if (!fragment.mutedd) {
                //if not muted then mute once
                val code = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
                // Set only after sending, so if hexToDecimal or sendCode throws, the flag stays
                // false and the next press retries the muting branch.
                fragment.mutedd = true
            } else {
                // Cleared before sending, so the flag is false even when the following send
                // throws.
                fragment.mutedd = false
                val code = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
            }
        }

        private fun sendChannel7(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel3(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannelList(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendBlue(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel4(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel1(fragment: Viore3, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Switches between the dialpad and the menu panel.
         */
        private fun toggleDialpadMenus(fragment: Viore3, view: View?) {
            // Reads the dialpad visibility through RemoteCommands and compares it with
            // View.VISIBLE. INVISIBLE and GONE both count as not visible.
            val dialpadVisible =
                RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root") == View.VISIBLE
            if (dialpadVisible) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root") == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Both branches send the same powerOn code; the isPower flag only records alternating
         * presses. Since it starts true, the first press clears it and the second sets it again.
         */
        private fun togglePower(fragment: Viore3, view: View?) {
            if (!fragment.isPower) {
                val code = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
                // Set only after the send returns, so an exception from conversion or sending
                // leaves isPower false.
                fragment.isPower = true
            } else {
                // Cleared before sending, so isPower is false even if the send below throws.
                fragment.isPower = false
                val code = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender2.sendCode(code, ',', fragment, code.indexOf(','))
            }
        }
    }
}
