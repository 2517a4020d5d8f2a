/*
 * A TV remote screen. onCreateView inflates ActivityMainRemoteBinding and binds each button to a
 * handler in the companion object. Each handler converts that button's stored code string with
 * RemoteCommands.hexToDecimal and passes the result, with the fragment, to
 * IrCodeSender2.sendSupra2Code. The handlers are static, so they reach the code strings and the
 * mute and power flags through their fragment argument. transmit, getTransmission and the two
 * IR-manager getters form a separate path: they turn a comma-separated count string and a carrier
 * frequency into a ConsumerIrManager call, and use an HTC compat manager when the manufacturer
 * string contains HTC. The binding must be set before any handler or listenersChannel runs, and
 * the toggle flags live only as long as the fragment instance.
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
 * Holds one code string per button as a private var. Nothing in this file reassigns them, so each
 * button sends the same string on every press.
 */
class Supra2 : Fragment() {

    /**
     * Although it is named view, this holds the inflated binding rather than a View. The companion
     * handlers reach the nested includes, dialpad and menus, through it.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Starts false and is flipped on every mute press, whichever branch runs. Nothing reads the
     * TV, so it reflects only whether the press count is odd or even.
     */
    private var mutedd: Boolean = false

    /**
     * Created in onCreateView from the hosting activity, and read again in transmit.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once in onCreateView from appDB.
     */
    private var paid: Boolean? = null

    /**
     * Each code field below is a comma-separated string of four-digit hex groups. Its handler
     * passes it unchanged to RemoteCommands.hexToDecimal.
     */
    private var powerOn =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var mute =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06FB,0156,0055,0015,0E4D"
    private var buttonAV =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,06FB,0156,0055,0015,0E4D"
    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06FB,0156,0055,0015,0E4E"
    private var ch2 =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06FB,0156,0055,0015,0E4D"
    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06FB,0156,0055,0015,0E4D"
    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06FB,0156,0055,0015,0E4E"
    private var ch5 =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06FB,0156,0055,0015,0E4D"
    private var ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06FB,0156,0055,0015,0E4D"
    private var ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06FB,0156,0055,0015,0E4E"
    private var ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06FB,0156,0055,0015,0E4D"
    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06FB,0156,0055,0015,0E4D"
    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,06FB,0156,0055,0015,0E4D"
    private var index =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelList =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,06FB,0156,0055,0015,0E4D"
    private var volumeDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06FB,0156,0055,0015,0E4D"
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06FB,0156,0055,0015,0E4E"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,06FB,0156,0055,0015,0E4D"
    private var menu =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,06FC,0156,0055,0015,0E4E"
    private var menuOk =
        "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0012,0012,031F"
    private var menuLeft =
        "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0039,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,02F8"
    private var menuRight =
        "0000,006D,0000,0013,0131,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0012,0012,0039,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,031E"
    private var menuUp =
        "0000,006D,0000,0013,0130,0099,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0099,0012,0012,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,0344"
    private var menuDown =
        "0000,006D,0000,0013,0130,0098,0012,0012,0012,0012,0012,0039,0012,0012,0012,0039,0012,0012,0012,0012,0012,0012,0012,0098,0012,0039,0012,0012,0012,0039,0012,0039,0012,0012,0012,0012,0012,0039,0012,0012,0012,031E"
    private var red =
        "0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0013,0013,0039,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0358"
    private var green =
        "0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0039,0013,0039,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0358"
    private var blue =
        "0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0039,0013,0013,0013,0039,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0358"
    private var yellow =
        "0000,006D,0000,0013,0130,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0098,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0358"
    /**
     * isPower starts true, which decides the branch togglePower takes on the first press.
     */
    private var fingerDown = true
    private var isPower = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before any listener is attached, because every handler
        // reads fragment.view and the lateinit field throws if it is read unset.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // appDB is constructed on the line above the !! below, so that non-null assertion cannot
        // fail on a missing object.
        appDB = app_dbShared(activity)
        // paid is read only here, so a stored change is not seen by this instance until
        // onCreateView runs again.
        paid = appDB!!.getproductBought()
        // Inside these lambdas, this is the fragment and it is the tapped View. Both are passed on
        // because the companion handlers have no instance of their own.
        view.power.setOnClickListener {
            togglePower(this, it)
        }


        // Home starts MainActivity instead of sending an IR code.
        view.home.setOnClickListener {
            openMainActivity(this, it)
        }
        view.apps.setOnClickListener {
            doNothing(it)
        }
        // dialpada is the toggle button, separate from the dialpad include that the handler shows
        // and hides.
        view.dialpada.setOnClickListener {
            toggleDialpadMenus(this, it)
        }
        // Channel and volume buttons each send a fixed code through the same hexToDecimal and
        // sendSupra2Code path as every other key.
        view.channelUp.setOnClickListener {
            sendChannelUp(this, it)
        }
        view.channelDown.setOnClickListener {
            sendChannelDown(this, it)
        }
        view.volumeUp.setOnClickListener {
            sendVolumeUp(this, it)
        }
        view.volumeDown.setOnClickListener {
            sendVolumeDown(this, it)
        }
        // MenuOpen sends the menu code. The arrows and OK live in the menus include, wired below.
        view.MenuOpen.setOnClickListener {
            sendMenu(this, it)
        }
        // The menus buttons exist even while their include is GONE, so their listeners are
        // attached once here, whichever pad is showing.
        view.menus.menuLeft.setOnClickListener {
            sendMenuLeft(this, it)
        }
        view.menus.menuRight.setOnClickListener {
            sendMenuRight(this, it)
        }
        view.menus.menuUp.setOnClickListener {
            sendMenuUp(this, it)
        }
        view.menus.menuDown.setOnClickListener {
            sendMenuDown(this, it)
        }
        view.menus.menuOk.setOnClickListener {
            sendMenuOk(this, it)
        }
        // Mute goes through toggleMute, which also updates mutedd.
        view.muteBtn.setOnClickListener {
            toggleMute(this, it)
        }
        // The binding's buttonAv is wired to the field buttonAV through sendAv.
        view.buttonAv.setOnClickListener {
            sendAv(this, it)
        }
        // Sends the channelList code. The index field has no button bound to it here.
        view.channelList.setOnClickListener {
            sendChannelList(this, it)
        }
        // The four colour keys each map to the field of the same colour name.
        view.greenBtn.setOnClickListener {
            sendGreen(this, it)
        }
        view.redBtn.setOnClickListener {
            sendRed(this, it)
        }
        view.yellowBtn.setOnClickListener {
            sendYellow(this, it)
        }
        view.blueBtn.setOnClickListener {
            sendBlue(this, it)
        }

        // Called last so the dialpad listeners attach to the same binding. It reads view, so
        // calling it before the assignment above would throw UninitializedPropertyAccessException.
        listenersChannel()

        // Inflated with attachToParent false, so the root is returned unattached and the fragment
        // manager adds it to container.
        return view.root
    }
    
    /**
     * Wires each dialpad button btnN to the matching sendChN and field chN; for example, btn0
     * sends ch0. It is public, and it requires view to be set first.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            sendCh1(this, it)
        }
        view.dialpad.btn2.setOnClickListener {
            sendCh2(this,it)
        }
        view.dialpad.btn3.setOnClickListener {
            sendCh3(this,it)
        }
        view.dialpad.btn4.setOnClickListener {
            sendCh4(this,it)
        }
        view.dialpad.btn5.setOnClickListener {
            sendCh5(this,it)
        }
        view.dialpad.btn6.setOnClickListener {
            sendCh6(this,it)
        }
        view.dialpad.btn7.setOnClickListener {
            sendCh7(this,it)
        }
        view.dialpad.btn8.setOnClickListener {
            sendCh8(this,it)
        }
        view.dialpad.btn9.setOnClickListener {
            sendCh9(this,it)
        }
        view.dialpad.btn0.setOnClickListener {
            sendCh0(this,it)
        }
    }


    /**
     * Sends one pattern through the platform IR API, whose transmit takes alternating on/off
     * durations in microseconds. getTransmission supplies them by scaling each count by the
     * carrier period. No handler in this file calls transmit; they go through sendSupra2Code
     * instead.
     */
    fun transmit(code: String, freqInt: Int) {
        // The vibration setting is read but not acted on
        appDB?.getIs_Vibrating()!!
        try {
            // contains is case-sensitive and matches anywhere in the manufacturer string. If
            // getConsumerIrManagerCompat returns null, the safe call skips the send without error.
            if ((Build.MANUFACTURER).contains("HTC")) {
                getConsumerIrManagerCompat(activity)?.transmit(freqInt, getTransmission(code, freqInt))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. That
                // exception, a failed parse and a missing service are all caught below and only
                // printed, so a failed send never reaches the caller.
                getConsumerIRService(requireActivity()).transmit(freqInt, getTransmission(code, freqInt))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Multiplies each comma-separated decimal count by the carrier period f = 1000000 / freqInt,
     * using integer division. With freqInt 38000, f is 26, so "10,20" becomes [260, 520]. freqInt
     * 0 throws ArithmeticException, and any freqInt above 1000000 makes f 0, so every entry is 0.
     */
    fun getTransmission(transmission: String, freqInt: Int): IntArray {
        val f = 1000000 / freqInt
        val countArr = transmission.split(",").toTypedArray()
        // The array is sized to the token count. An empty token, such as the one after a trailing
        // comma, therefore leaves 0 in its slot rather than shortening the result.
        val transmissionPattern = IntArray(countArr.size)
        for (i in countArr.indices) {
            // Only an exactly empty token is skipped. A token holding spaces or letters still
            // reaches toInt.
            if (countArr[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArr[i], " ", "countArrayasd")
                // toInt parses base 10, so any token that is not a plain decimal integer throws
                // NumberFormatException. When the call comes from transmit, its try catches this.
                transmissionPattern[i] = f * countArr[i].toInt()
            }
        }
        return transmissionPattern
    }

    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE. If the device returns no
        // service, the non-null cast throws, and transmit's catch absorbs it.
        return context.getSystemService("consumer_ir") as ConsumerIrManager
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // Returns null when createInstance does, and start is called only on a non-null manager.
        // transmit calls this for every HTC send instead of keeping the manager in a field.
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }

   /**
    * The handlers live in the companion, which has no fragment instance. Each one therefore takes
    * the fragment as a parameter and reads its code strings through it; private fields stay reachable
    * because the companion is inside the class.
    */
   companion object {


        /**
         * Every send follows the same two steps: convert the stored hex string with hexToDecimal,
         * then pass the result, the ',' separator, the fragment and the index of the first comma to
         * sendSupra2Code. That index is -1 if the converted string holds no comma.
         */
        private fun sendMenuOk(fragment: Supra2, view: View?) {
        val needed = RemoteCommands.hexToDecimal(fragment.menuOk,"needed")
        IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
    }
        /**
         * The four arrow handlers differ from sendMenuOk only in the field they read.
         */
        private fun sendMenuLeft(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuLeft,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }
        private fun sendMenuRight(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuRight,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }
        private fun sendMenuUp(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuUp,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }
        private fun sendMenuDown(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuDown,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }

        /**
         * The ten sendChN functions differ only in the digit field they read.
         */
        private fun sendCh1(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch1,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }
       private fun sendCh2(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch2,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendCh3(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch3,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendCh4(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch4,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendCh5(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch5,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendCh6(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch6,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendCh7(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch7,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendCh8(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch8,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendCh9(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch9,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendCh0(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.ch0,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }


        /**
         * Bound to the MenuOpen button, not to anything inside the menus include.
         */
        private fun sendMenu(fragment: Supra2, view: View?) {
        val needed = RemoteCommands.hexToDecimal(fragment.menu,"needed")
        IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
    }
       /**
        * The four colour handlers share one shape and read only their own colour field.
        */
       private fun sendRed(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.red,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendGreen(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.green,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendBlue(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.blue,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
        private fun sendYellow(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.yellow,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }
        /**
         * Reads buttonAV, whose capitalisation differs from the binding's buttonAv.
         */
        private fun sendAv(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.buttonAV,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }
       private fun sendVolumeUp(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.volumeUp,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       private fun sendVolumeDown(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.volumeDown,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
       /**
        * channelUp and channelDown are separate fields, so changing one key's code never affects
        * the other.
        */
       private fun sendChannelUp(fragment: Supra2, view: View?) {
           val needed = RemoteCommands.hexToDecimal(fragment.channelUp,"needed")
           IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
       }
        private fun sendChannelDown(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelDown,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }
        private fun sendChannelList(fragment: Supra2, view: View?) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelList,"needed")
            IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
        }
       /**
        * Both branches send the same mute code; only the order of sending and flag update differs.
        * Starting from false, the first press sends and sets true, and the second sets false and
        * sends, so every press transmits once.
        */
       private fun toggleMute(fragment: Supra2, view: View?) {
           if (!fragment.mutedd) {
               val needed = RemoteCommands.hexToDecimal(fragment.mute,"needed")
               IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
               fragment.mutedd = true
           }
           else {
               fragment.mutedd = false
               val needed = RemoteCommands.hexToDecimal(fragment.mute,"needed")
               IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
           }
       }
       /**
        * Both branches send powerOn, just as toggleMute sends its one code. With isPower starting
        * true, the first press sets it false and sends, and the second sends and sets it true. The
        * flag alternates, but the transmitted code is always the same.
        */
       private fun togglePower(fragment: Supra2, view: View?) {
           if (!fragment.isPower) {
               val needed = RemoteCommands.hexToDecimal(fragment.powerOn,"needed")
               IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
               fragment.isPower = true
           }
           else {
               fragment.isPower = false
               val needed = RemoteCommands.hexToDecimal(fragment.powerOn,"needed")
               IrCodeSender2.sendSupra2Code(needed,',',fragment, needed.indexOf(','))
           }
       }
       // Switches between the dialpad and the menu navigation pad
       private fun toggleDialpadMenus(fragment: Supra2, view: View?) {
           // Only a visible pad is swapped. If the dialpad is showing, it is hidden and the menus
           // pad is shown. Otherwise the menus pad is checked, and if neither pad reports
           // View.VISIBLE, both stay as they are.
           val dialpadVisibility = RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root")
           if (dialpadVisibility == View.VISIBLE) {
               fragment.view.dialpad.root.visibility = View.GONE
               fragment.view.menus.root.visibility = View.VISIBLE
           }
           else {
               val menuVisibility = RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root")
               if (menuVisibility == View.VISIBLE) {
                   fragment.view.menus.root.visibility = View.GONE
                   fragment.view.dialpad.root.visibility = View.VISIBLE
               }
           }
        }
       private fun openMainActivity(fragment: Supra2, view: View?) {
        // A Fragment's startActivity throws IllegalStateException when the fragment is not
        // attached to an activity.
        fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

       /**
        * Bound to the apps button. Unlike the other handlers, it takes no fragment because it
        * reads no state.
        */
       private fun doNothing(view: View?) {

       }

    }
}
