/*
 * Drives one IR remote screen. The fragment inflates the remote layout and binds each button to a
 * companion helper. Each helper turns a stored code string into a frequency plus a comma-separated
 * body, then calls transmit. transmit scales the body into microsecond durations with
 * getTransmission. It sends them through the HTC compatibility manager on HTC devices, or through
 * the platform ConsumerIrManager elsewhere. The binding in view and the store in appDB are set
 * only in onCreateView, so no listener or transmit call may run before it. Power and mute each
 * keep their own on/off flag.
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
import app.util.RemoteCommands.getDialpadVisibility
import app.util.RemoteCommands.getMenuVisibility
import app.util.RemoteCommands.getSystemServiceChecked
import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug

/**
 * Each fragment instance holds its own copies of the codes and flags, so a newly created fragment
 * starts with the default power and mute states.
 */
class Hyndai2 : Fragment() {
    /**
     * Created from the hosting activity in onCreateView. transmit dereferences it with !!, so it
     * must be set before any code is sent.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    /**
     * Assigned once in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, which is why listenersChannel is only called after the
     * inflate.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Each code is a comma-separated list of four-digit hex fields. Nothing parses it here; the
     * send helpers hand it to hexToDecimal only when a button is clicked.
     */
    private var powerOn: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var volumeUp: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0630"
    private var volumeDown: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0630"
    private var channelUp: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var channelDown: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var menu: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var menuOk: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var menuRight: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0630"
    private var menuLeft: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0630"
    private var menuUp: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var menuDown: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var mute: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var buttonAV: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var index: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var channelList: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch1: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch2: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch3: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch4: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch5: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch6: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch7: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch8: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch9: String =
        "0000,006D,0000,0022,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"
    private var ch0: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0630"

    private var red: String =
        "0000,006D,0000,0022,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0630"
    private var green: String =
        "0000,006E,0000,0022,0153,00AA,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,05C4"
    private var blue: String =
        "0000,006E,0000,0022,0153,00AA,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,05C4"
    private var yellow: String =
        "0000,006E,0000,0022,0153,00AA,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,05C4"

    private var fingerDown: Boolean = true
    /**
     * Starts true, so the first power press takes the else branch in togglePower and clears it.
     * Both branches send powerOn, so the flag only records whether an odd or even number of
     * presses was made.
     */
    private var isPower: Boolean = true
    /**
     * Starts false and flips on each press in toggleMute. The same mute code is sent either way,
     * so the flag tracks presses rather than anything read back from the set.
     */
    private var mutedd: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // The store is rebuilt from activity each time the view is created, so a recreated view
        // gets a fresh store object.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // Each lambda passes this fragment to a companion helper, since the helpers have no
        // instance of their own. The lambda parameter it is the clicked View.
        view.power.setOnClickListener { togglePower(this, it) }

        view.home.setOnClickListener { openMainActivity(this, it) }

        // The apps button is bound to the empty doNothing, so pressing it sends no code.
        view.apps.setOnClickListener { doNothing(it) }
        // dialpada swaps the dialpad and the menu pad. The buttons on the pads are wired
        // separately: the menu ones below, and the digits in listenersChannel.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }

        view.channelDown.setOnClickListener { sendChannelDown(this, it) }

        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }

        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }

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
        // The digit listeners reach into view.dialpad, so this call must stay after the inflate
        // above.
        listenersChannel()

        return view.root
    }

    /**
     * The as cast throws if the lookup yields anything other than a ConsumerIrManager, null
     * included. transmit calls this inside its try, so such a failure is printed, not raised.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    /**
     * If createInstance returns null, start is skipped and null is returned. transmit's safe call
     * then sends nothing and reports nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val c: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        c?.start()
        return c
    }

    /**
     * Turns a comma-separated list of decimal cycle counts into microsecond durations, multiplying
     * each count by the carrier period.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates the period: at 38000 Hz it gives 26, not 26.3, so each
        // duration comes out slightly short. A frequency of 0 throws ArithmeticException, which
        // transmit's catch absorbs.
        val microsecondsPerUnit = 1000000 / frequency
        // The fields are not trimmed, so one containing spaces makes toInt throw
        // NumberFormatException. Only the first field, parsed in the send helpers, is trimmed.
        val countList = transmission.split(",").toTypedArray()
        val countArray = IntArray(countList.size)
        for (i in countList.indices) {
            // Empty fields, such as one after a trailing comma, are skipped and leave 0 in the
            // array, so the array length always equals the field count.
            if (countList[i] != "") {
                logDebug("getTransmissionPulses:  ", countList[i], " ", "countArrayasd")
                // Worked example at 38000 Hz: a field of "21" becomes 21 * 26 = 546 microseconds.
                // The multiplication is plain Int, so an extremely large count would overflow
                // without any error.
                countArray[i] = countList[i].toInt() * microsecondsPerUnit
            }
        }
        return countArray
    }

    /**
     * Binds the ten dialpad digit buttons to sendChannel0 through sendChannel9, with each
     * handler's digit matching its button's.
     */
    fun listenersChannel() {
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
     * Callers pass the body without its leading frequency field and the frequency as an Int in
     * hertz. The same value both sets the carrier and scales the durations in getTransmission.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read but not acted on here
        appDB?.getIs_Vibrating()!!
        // Only the work from here on is guarded. The !! read above throws outside the catch if
        // appDB is still null or the read returns null.
        try {
            // HTC devices need their own IR API
            if ((Build.MANUFACTURER.contains("HTC"))) {
                // activity is null once the fragment is detached, in which case the compat factory
                // receives null.
                val m = getConsumerIrManagerCompat(activity)
                m?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below absorbs it like any other send failure.
                val mgr: ConsumerIrManager = getConsumerIRService(requireActivity())
                mgr.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (ex: Exception) {
            // Failures only print a stack trace. The caller gets no sign that nothing was sent,
            // and the power and mute flags still change.
            ex.printStackTrace()
        }
    }

  /**
   * Holds every click handler. Each one takes the fragment explicitly and, being inside the class,
   * can read its private code fields and flags.
   */
  companion object {

      /**
       * Every send helper follows one pattern. It converts the stored code with hexToDecimal, then
       * passes the first comma-separated field of the result as the frequency. That field must
       * parse as an Int. The parse runs before transmit is entered, so a failure here is outside
       * its catch and escapes the click handler.
       */
      private fun sendYellow(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.yellow, "needed")
          // Worked example: if code were "38000,21,63", substringBefore gives 38000 as the
          // frequency and substringAfter gives "21,63". getTransmission then yields [546, 1638]
          // using the 26-microsecond period.
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendRed(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.red, "needed")
          // substringBefore and substringAfter both return the whole string when there is no
          // comma, so a single-field code would serve as both the frequency and the body.
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendMenuRight(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.menuRight, "needed")
          // The field is read at click time, so reassigning menuRight changes what this button
          // sends without rebinding it.
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannel9(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch9, "needed")
          // Reached only from dialpad btn9 through listenersChannel, not from the bindings in
          // onCreateView.
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendMenuOk(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.menuOk, "needed")
          // Bound to the OK key on the menu pad. A GONE view receives no clicks, so this only
          // fires while that pad is visible.
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannel3(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch3, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendMenu(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.menu, "needed")
          // Bound to MenuOpen on the main layout, not to a key on the menu pad.
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendBlue(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.blue, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannelUp(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.channelUp, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendVolumeUp(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.volumeUp, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendVolumeDown(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.volumeDown, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendGreen(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.green, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannel7(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch7, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannel4(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch4, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      /**
       * Takes only the View because it uses no fragment state; its empty body makes the apps
       * button inert.
       */
      private fun doNothing(view: View) {

      }

      private fun sendChannel2(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch2, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannel8(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch8, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannel6(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch6, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannel5(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch5, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannelDown(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.channelDown, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendMenuDown(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.menuDown, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendMenuUp(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.menuUp, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendMenuLeft(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.menuLeft, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannel0(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch0, "needed")
          // Each digit press sends exactly one code, so entering a multi-digit channel takes one
          // press per digit.
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendButtonAv(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.buttonAV, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun sendChannelList(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.channelList, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun toggleMute(hyndai2: Hyndai2, view: View) {
          // Both branches send the same mute code. They differ only in whether the flag is set
          // after the send or cleared before it.
          if (!hyndai2.mutedd) {
              val code = hexToDecimal(hyndai2.mute, "needed")
              // If the parse here throws, mutedd stays false, because it is only set on the next
              // line.
              hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
              hyndai2.mutedd = true
          } else {
              // Cleared before the parse, so a throw from the parse still leaves mutedd false.
              hyndai2.mutedd = false
              val code = hexToDecimal(hyndai2.mute, "needed")
              hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
          }
      }

      private fun togglePower(hyndai2: Hyndai2, view: View) {
          // Works like toggleMute but with isPower: powerOn goes out on every press, and only the
          // timing of the flag change differs between the branches.
          if (!hyndai2.isPower) {
              val code = hexToDecimal(hyndai2.powerOn, "needed")
              hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
              hyndai2.isPower = true
          } else {
              // Because isPower starts true, the first press lands here and leaves the flag false.
              hyndai2.isPower = false
              val code = hexToDecimal(hyndai2.powerOn, "needed")
              hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
          }

      }

      private fun sendChannel1(hyndai2: Hyndai2, view: View) {
          val code = hexToDecimal(hyndai2.ch1, "needed")
          hyndai2.transmit(code.substringAfter(','), code.substringBefore(',').trim().toInt())
      }

      private fun openMainActivity(hyndai2: Hyndai2, view: View) {
          // hyndai2.context is null when the fragment is detached, and Fragment.startActivity
          // throws IllegalStateException in that state. Nothing here catches it.
          hyndai2.startActivity(Intent(hyndai2.context, MainActivity::class.java))
      }

      // Switches between the dialpad and the menu pad
      private fun toggleDialpadMenus(hyndai2: Hyndai2, homeView: View) {
          val dialpadVisibility: Int =
              getDialpadVisibility(hyndai2.view.dialpad, "view.dialpad.root")
          // The dialpad is checked first, so if both pads happen to be visible, the result is the
          // menu pad alone.
          if (dialpadVisibility == View.VISIBLE) {
              hyndai2.view.dialpad.root.visibility = View.GONE
              hyndai2.view.menus.root.visibility = View.VISIBLE
          } else {
              // If neither pad is visible, neither branch runs and the press changes nothing.
              val menuVisibility: Int = getMenuVisibility(hyndai2.view.menus, "view.menus.root")
              if (menuVisibility == View.VISIBLE) {
                  hyndai2.view.menus.root.visibility = View.GONE
                  hyndai2.view.dialpad.root.visibility = View.VISIBLE
              }
          }
      }
  }
}
