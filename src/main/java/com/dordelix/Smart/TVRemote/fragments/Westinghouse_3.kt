/*
 * Shows a TV remote screen and turns its button presses into infrared sends. onCreateView inflates
 * the ActivityMainRemoteBinding layout, opens app_dbShared and reads the purchase flag from it,
 * then wires the buttons to private handlers that receive this fragment as itemRemote. Most key
 * handlers take one of the hex key-code strings held in fields and convert it with
 * RemoteCommands.hexToDecimal. They then pass the result, a comma separator, the fragment and the
 * first comma's index to RemoteSender.sendToWestinghouse3. transmit builds pulse lengths with
 * getTransmission and sends them through either the HTC compat manager or the platform
 * ConsumerIrManager. Power and mute keep local on/off flags, and the dialpad key swaps two panels.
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

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands

import app.clicklisteners.RemoteSender

/**
 * A Fragment subclass, so Android creates it through the no-argument constructor. Its state lives
 * in plain fields and is lost when the instance is recreated: the power and mute flags go back to
 * their initial values and the database is reopened.
 */
class Westinghouse_3 : Fragment() {
    /**
     * Assigned only in onCreateView. listenersChannel and toggleDialpadMenusAction read it, so
     * neither may run before the view is created, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    private var fingerDown: Boolean = true
    /**
     * Starts as true, so the first power press after creation takes the else branch of
     * togglePowerAction, sets it to false and sends; the second press sets it back to true.
     */
    private var isPower: Boolean = true
    /**
     * Starts as false, so the first mute press takes the first branch of toggleMuteAction, sends
     * the mute code and then sets the flag to true.
     */
    private var mutedd = false


    /**
     * Stays null until onCreateView runs. transmit dereferences it with !! outside its try block,
     * so a call made before the view exists throws a NullPointerException to the caller.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from getproductBought each time onCreateView runs; before that it is null.
     */
    private var paid: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the framework adds the returned root to the container
        // itself. Attaching it here as well would add the same view twice.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // A new app_dbShared is opened on every view creation, so recreating the view also rereads
        // the purchase flag.
        val db = app_dbShared(activity)
        appDB = db
        paid = db.getproductBought()

        // Each lambda passes this fragment and the clicked view. The handlers take the fragment as
        // an explicit itemRemote parameter, and here it is always this same instance.
        view.power.setOnClickListener { togglePowerAction(this, it) }
        view.home.setOnClickListener { openMainActivityAction(this, it) }
        // The apps key is bound to a handler with an empty body, so pressing it sends nothing.
        view.apps.setOnClickListener { doNothingAction(it) }
        // This key only swaps which panel is visible and sends no infrared code.
        view.dialpada.setOnClickListener { toggleDialpadMenusAction(this, it) }
        view.channelUp.setOnClickListener { sendChannelUpAction(this, it) }
        view.channelDown.setOnClickListener { sendChannelDownAction(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUpAction(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDownAction(this, it) }
        // The menu panel's direction and OK keys live inside the nested menus binding. The colour
        // keys below sit on the main layout.
        view.MenuOpen.setOnClickListener { sendMenuAction(this, it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeftAction(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRightAction(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUpAction(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDownAction(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOkAction(this, it) }
        view.muteBtn.setOnClickListener { toggleMuteAction(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAvAction(this, it) }
        view.channelList.setOnClickListener { sendChannelListAction(this, it) }
        view.greenBtn.setOnClickListener { sendGreenAction(this, it) }
        view.redBtn.setOnClickListener { sendRedAction(this, it) }
        view.yellowBtn.setOnClickListener { sendYellowAction(this, it) }
        view.blueBtn.setOnClickListener { sendBlueAction(this, it) }

        // Runs after view is assigned because it reads view.dialpad; moving it above the inflate
        // line would throw.
        listenersChannel()

        return view.root
    }

    /**
     * The cast to ConsumerIrManager is safe, so a null service reaches the caller as null and
     * transmit's ?. skips the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }

    /**
     * Creates and starts a new compat manager on every call. transmit calls it for each HTC send,
     * so nothing is kept between presses. start is skipped when createInstance returns null, and
     * the null then reaches the caller.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }


    /**
     * Turns a comma-separated list of decimal cycle counts into the IntArray that the IR managers
     * take. Each count is multiplied by the length of one carrier cycle, so the array has one
     * entry per field.
     */
    fun getTransmission(transmission: String, freufency: Int): IntArray {
        // Integer division truncates. For example, a frequency of 38000 gives 1000000 / 38000 =
        // 26, so a field "21" becomes 21 * 26 = 546. A frequency of 0 throws ArithmeticException
        // here; transmit catches it.
        val frequencyMultiplier = 1000000 / freufency
        // split keeps empty pieces, so "10,,20" or a trailing comma yields an empty field, and the
        // array size is always the number of commas plus one.
        val count = transmission.split(",")
        val countArray = IntArray(count.size)
        for (j in count.indices) {
            // An empty field is skipped and its slot keeps the IntArray default of 0, so the pulse
            // positions after it do not shift.
            if (count[j] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", count[j], " ", "countArrayasd")
                // toInt parses base ten, so a field still written in hex with letters, such as
                // 0E45, throws NumberFormatException; transmit catches it. A very large product
                // overflows Int without any error.
                countArray[j] = count[j].toInt() * frequencyMultiplier
            }
        }
        return countArray

    }

    /**
     * Binds digit buttons 0 to 9 on the dialpad panel, each to its own handler. It reads
     * view.dialpad and so needs the binding assigned first.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendChannel1Action(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2Action(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3Action(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4Action(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5Action(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6Action(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7Action(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8Action(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9Action(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0Action(this, it) }

    }

    /**
     * Each key code is a comma-separated list of four-digit hex fields. A handler passes it
     * through RemoteCommands.hexToDecimal before sending, so the strings stay in hex form here.
     */
    private var powerOn =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0156,0056,0015,0E45"
    private var mute =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0156,0056,0015,0E45"
    private var buttonAV =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0156,0056,0015,0E45"
    private var ch2 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0156,0056,0015,0E46"
    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0156,0056,0015,0E45"
    private var ch5 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0156,0056,0015,0E46"
    private var ch7 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var ch8 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0156,0056,0015,0E46"
    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0156,0056,0015,0E45"

    private var index =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var channelList =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0156,0056,0015,0E46"
    private var volumeDown =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0618,0156,0056,0015,0E46"
    private var channelDown =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0617,0155,0056,0015,0E44"
    private var menu =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0156,0056,0015,0E45"
    private var menuLeft =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0155,0056,0015,0E46"
    private var menuRight =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0156,0055,0015,0E45"
    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0156,0056,0015,0E45"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0618,0156,0056,0015,0E46"
    /**
     * The four colour-key codes have a different header field and a shorter field list than the
     * other keys. Their handlers still send them through the same conversion and send path, with
     * nothing specific to their layout.
     */
    private var red =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var green =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"
    /**
     * Blue is shorter than the other three colour codes. Its first comma still follows the first
     * field after conversion, so the index passed to the sender is computed the same way.
     */
    private var blue =
        "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"
    private var yellow =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    /**
     * Same send pattern as every other key. The code is converted first, and the position of the
     * first comma in the converted string is computed from that converted text, not from the hex
     * field.
     */
    private fun sendChannel1Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch1, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Identical in shape to sendChannel1Action; only the source field ch2 differs. The clicked
     * view v does not affect what is sent.
     */
    private fun sendChannel2Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch2, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * indexOf returns -1 if the converted string has no comma, and that value goes to the sender
     * unchanged.
     */
    private fun sendChannel3Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch3, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * The string is converted again on every press; no result is cached between presses of the
     * same digit.
     */
    private fun sendChannel4Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch4, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendChannel5Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch5, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendChannel6Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch6, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendChannel7Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch7, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendChannel8Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch8, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendChannel9Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch9, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Digit 0 sends ch0 through the same path as the other digits.
     */
    private fun sendChannel0Action(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.ch0, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Each press flips isPower without any reply from the television, and both branches send the
     * same powerOn code, so the key works as a single toggle. The order differs between branches:
     * the first sends and then sets the flag, while the else branch sets the flag before sending.
     * If the send throws, only the else branch has already changed the flag.
     */
    private fun togglePowerAction(itemRemote: Westinghouse_3, v: View) {
        if (!itemRemote.isPower) {
            val data = RemoteCommands.hexToDecimal(
                itemRemote.powerOn,
                reason = "needed"
            )
            RemoteSender.sendToWestinghouse3(
                data,
                ',',
                itemRemote,
                data.indexOf(',')
            )


            itemRemote.isPower =
                true
        } else {
            itemRemote.isPower =
                false
            val data = RemoteCommands.hexToDecimal(itemRemote.powerOn, reason = "needed")
            RemoteSender.sendToWestinghouse3(
                data,
                ',',
                itemRemote,
                data.indexOf(',')
            )

        }
    }

    /**
     * Starts MainActivity with a new Intent built from this fragment's context.
     * Fragment.startActivity throws IllegalStateException if the fragment is not attached.
     */
    private fun openMainActivityAction(itemRemote: Westinghouse_3, v: View) {
        itemRemote.startActivity(Intent(itemRemote.context, MainActivity::class.java))
    }



    /**
     * Sends menuRight. It lives in the nested menus binding, and the dialpad key can hide that
     * panel.
     */
    private fun sendMenuRightAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.menuRight, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendMenuUpAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.menuUp, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendMenuDownAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.menuDown, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Sends menuOk through the same conversion and send path as the direction keys.
     */
    private fun sendMenuOkAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.menuOk, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Works like togglePowerAction: both branches send the same mute code and only the local flag
     * alternates. The first branch sets the flag after sending, the else branch before.
     */
    private fun toggleMuteAction(itemRemote: Westinghouse_3, v: View) {
        if (!itemRemote.mutedd) {
            val data = RemoteCommands.hexToDecimal(itemRemote.mute, reason = "needed")
            RemoteSender.sendToWestinghouse3(
                data,
                ',',
                itemRemote,
                data.indexOf(',')
            )


            itemRemote.mutedd = true
        } else {
            itemRemote.mutedd = false
            val data = RemoteCommands.hexToDecimal(itemRemote.mute, reason = "needed")
            RemoteSender.sendToWestinghouse3(
                data,
                ',',
                itemRemote,
                data.indexOf(',')
            )

        }

    }

    /**
     * Sends buttonAV; the AV key has no state flag of its own.
     */
    private fun sendButtonAvAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.buttonAV, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Sends the channelList field on a press of the channel list key.
     */
    private fun sendChannelListAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.channelList, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * The colour handlers differ only in which colour field they convert.
     */
    private fun sendGreenAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.green, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendRedAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.red, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendYellowAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.yellow, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendBlueAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.blue, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Swaps the dialpad and navigation panels. If the dialpad is visible it is hidden and the
     * menus shown; otherwise, if the menus are visible, they swap back. If neither panel is
     * visible, nothing changes.
     */
    private fun toggleDialpadMenusAction(itemRemote: Westinghouse_3, v: View) {

        // The visibility comes from RemoteCommands.getDialpadVisibility and is compared with
        // View.VISIBLE. INVISIBLE and GONE both fall through to the else branch.
        if (RemoteCommands.getDialpadVisibility(itemRemote.view.dialpad, reason = "view.dialpad.root") == View.VISIBLE) {

            // GONE rather than INVISIBLE, so the hidden panel gives its layout space to the one
            // being shown.
            itemRemote.view.dialpad.root.visibility = View.GONE
            itemRemote.view.menus.root.visibility = View.VISIBLE

        } else {
            // This check is nested inside the else branch, so only one of the two swaps can happen
            // per press.
            if (RemoteCommands.getMenuVisibility(itemRemote.view.menus, reason = "view.menus.root") == View.VISIBLE) {

                itemRemote.view.menus.root.visibility = View.GONE
                itemRemote.view.dialpad.root.visibility = View.VISIBLE

            }
        }

    }

    private fun sendVolumeDownAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.volumeDown, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Sends menu, the code for the MenuOpen key on the main layout rather than the nested menus
     * panel.
     */
    private fun sendMenuAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.menu, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendMenuLeftAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.menuLeft, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * Sends channelUp; channelDown below uses its own field with a slightly different field list.
     */
    private fun sendChannelUpAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.channelUp, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendChannelDownAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.channelDown, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    private fun sendVolumeUpAction(itemRemote: Westinghouse_3, v: View) {
        val data = RemoteCommands.hexToDecimal(itemRemote.volumeUp, reason = "needed")
        RemoteSender.sendToWestinghouse3(
            data,
            ',',
            itemRemote,
            data.indexOf(',')
        )
    }

    /**
     * The parameter exists only to match the click-listener call; the body is empty.
     */
    private fun doNothingAction(v: View) {
        // The apps button has no action
    }



    /**
     * Converts code with getTransmission and sends it at freufency Hz. ConsumerIrManager.transmit
     * takes the carrier frequency and a pattern of on/off durations in microseconds.
     * getTransmission multiplies by the cycle length for that reason.
     */
    fun transmit(code: String, freufency: Int) {
        // This read sits outside the try block, so a null appDB or a null value from
        // getIs_Vibrating throws a NullPointerException to the caller instead of being caught.
        val shouldVibrate = appDB?.getIs_Vibrating()!!
        try {
            // contains is case-sensitive, so only a manufacturer string holding the exact letters
            // HTC selects the compat path. Every other device uses the platform service.
            if (Build.MANUFACTURER.contains(other = "HTC")) {
                // activity may be null here and is passed on to createInstance. The other branch
                // uses requireActivity, which throws IllegalStateException inside the try when
                // detached.
                val irManagerCompat = getConsumerIrManagerCompat(context = activity)
                irManagerCompat?.transmit(freufency, getTransmission(code, freufency))
            } else {
                val irManager = getConsumerIRService(context = requireActivity())
                // A null service from getConsumerIRService skips the send without any error.
                irManager?.transmit(freufency, getTransmission(code, freufency))
            }
        } catch (e: Exception) {
            // Any exception from pattern building, service lookup or transmission is printed and
            // swallowed. The caller gets no signal that the send failed.
            e.printStackTrace()
        }
    }
}
