/*
 * A remote-control screen that wires each on-screen key to a handler and turns stored code strings
 * into infrared output. onCreateView inflates the layout binding and attaches ApexClickListener
 * instances, each carrying this fragment and its own integer. The companion object's functions
 * receive the fragment as an argument and read its private code strings and toggle flags. Most of
 * them run a code through RemoteCommands.hexToDecimal, split the result on commas and hand both
 * forms to RemoteSender.sendToApexModel1. transmit, helped by getTransmission and the two manager
 * getters, sends a pattern through either an HTC compatibility manager or the platform
 * ConsumerIrManager.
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

import app.clicklisteners.IntClickListener
import app.clicklisteners.RemoteSender

import app.clicks.ApexClickListener

/**
 * Holds one set of key codes and two toggle flags per instance; listeners and companion functions
 * reach them through a reference to the instance, so toggle state is kept separately by each
 * fragment object.
 */
class ApexModel_1 : Fragment() {

    /**
     * Binding for the whole remote layout, assigned in onCreateView; as a lateinit property, any
     * read before that assignment, including from listenersChannel or a companion function, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Set in onCreateView from the hosting activity; transmit reads a setting from it with !!, so
     * it has to be set before any transmit call.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from appDB when the view is created; it stays null until then, and is also null
     * whenever appDB is null because of the safe call.
     */
    private var paid : Boolean? = null
    /**
     * Key codes follow, each a comma-separated list of four-digit hexadecimal words; every send
     * passes the string to RemoteCommands.hexToDecimal and splits the result on commas, so the
     * comma layout has to be kept intact when editing them.
     */
    private var powerOn = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private var mute = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private var buttonAV = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,0909"
    private var ch1 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,0909"
    private var ch2 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,0909"
    private var ch3 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,0909"
    private var ch4 = "0000,006D,0000,0022,0149,00A6,0015,002B,0015,002B,0015,002B,0015,002B,0015,002B,0015,002B,0015,002B,0015,002B,0015,006F,0015,006F,0015,002B,0015,006F,0015,002B,0015,006F,0015,002B,0015,002B,0015,006F,0015,006F,0015,006F,0015,002B,0015,006F,0015,002B,0015,002B,0015,006F,0015,002B,0015,002B,0015,002B,0015,006F,0015,002B,0015,006F,0015,006F,0015,002B,0015,0906"
    private var ch5 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,0909"
    private var ch6 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,0909"
    private var ch7 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,0909"
    private var ch8 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,0909"
    private var ch9 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,0909"
    private var ch0 = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,0909"
    private var index = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,0909"
    private var channelList = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,0909"
    private var volumeUp = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private var volumeDown = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,0909"
    private var channelUp = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private var channelDown = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private var menu = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,0909"
    private var menuOk = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private var menuLeft = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,0909"
    private var menuRight = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private var menuUp = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private var menuDown = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"

    /**
     * The colour-key strings differ in layout from the codes above: the second word and the field
     * count are different, and blue is shorter than the other three, so they cannot be produced by
     * editing a word of the earlier codes.
     */
    private var red = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var green = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"
    private var blue = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"
    private var yellow = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var fingerDown =true
    /**
     * Power state as recorded by togglePower; it starts true, so the first press sets it false.
     * Nothing reads it back from the set.
     */
    private var isPower = true
    /**
     * Mute state as recorded by toggleMute; it starts false, so the first press sets it true.
     */
    private var mutedd =false

    /**
     * Attaches listeners to the ten dialpad digit keys with integers 20 to 29, continuing after
     * the 0 to 19 used by the other ApexClickListener keys in onCreateView. It reads view, so it
     * can only run once the binding is inflated, which onCreateView ensures by calling it near the
     * end.
     */
    fun listenersChannel(){

        // Digits 1 to 9 take 20 to 28 in order.
        view.dialpad.btn1.setOnClickListener(ApexClickListener(this, 20))

        view.dialpad.btn2.setOnClickListener(ApexClickListener(this, 21))

        view.dialpad.btn3.setOnClickListener(ApexClickListener(this, 22))

        view.dialpad.btn4.setOnClickListener(ApexClickListener(this, 23))

        view.dialpad.btn5.setOnClickListener(ApexClickListener(this, 24))

        view.dialpad.btn6.setOnClickListener(ApexClickListener(this, 25))

        view.dialpad.btn7.setOnClickListener(ApexClickListener(this, 26))

        view.dialpad.btn8.setOnClickListener(ApexClickListener(this, 27))

        view.dialpad.btn9.setOnClickListener(ApexClickListener(this, 28))

        // Digit 0 comes last in the sequence, so it gets 29 rather than 20.
        view.dialpad.btn0.setOnClickListener(ApexClickListener(this, 29))


    }

    /**
     * Builds the view each time the fragment needs one: inflates the binding without attaching it
     * to container (the fragment manager attaches the returned root), opens appDB, reads the
     * purchase flag and wires every key.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // The binding has to be assigned first, because every later step in this method reads
        // view.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // A new app_dbShared is built on each call, replacing any earlier instance.
        appDB = app_dbShared(activity)

        // Safe call: if appDB were null, paid would become null rather than throwing.
        paid = appDB?.getproductBought()

        // Inside with(view) the receiver is the binding, so each listener needs this@ApexModel_1
        // to pass the fragment itself.
        with(view){

            // Power gets 0. Across this block the ApexClickListener integers cover 0 to 19 once
            // each, though not in key order.
            power.setOnClickListener(ApexClickListener(this@ApexModel_1, 0))

            home.setOnClickListener(ApexClickListener(this@ApexModel_1, 11))

            // Only the apps key uses IntClickListener. Its argument 29 equals the dialpad 0 key's
            // ApexClickListener number by value alone, since the two listener classes are
            // separate.
            apps.setOnClickListener(IntClickListener(29))

            // This is the dialpada key on the main layout, not a dialpad digit.
            dialpada.setOnClickListener(ApexClickListener(this@ApexModel_1, 13))

            channelUp.setOnClickListener(ApexClickListener(this@ApexModel_1, 14))

            channelDown.setOnClickListener(ApexClickListener(this@ApexModel_1, 15))

            volumeUp.setOnClickListener(ApexClickListener(this@ApexModel_1, 16))

            volumeDown.setOnClickListener(ApexClickListener(this@ApexModel_1, 17))

            MenuOpen.setOnClickListener(ApexClickListener(this@ApexModel_1, 18))

            // Menu navigation keys live in the nested menus binding; left takes 19 while right,
            // up, down and OK take 1 to 4.
            menus.menuLeft.setOnClickListener(ApexClickListener(this@ApexModel_1, 19))

            menus.menuRight.setOnClickListener(ApexClickListener(this@ApexModel_1, 1))

            menus.menuUp.setOnClickListener(ApexClickListener(this@ApexModel_1, 2))

            menus.menuDown.setOnClickListener(ApexClickListener(this@ApexModel_1, 3))

            menus.menuOk.setOnClickListener(ApexClickListener(this@ApexModel_1, 4))

            muteBtn.setOnClickListener(ApexClickListener(this@ApexModel_1, 5))

            buttonAv.setOnClickListener(ApexClickListener(this@ApexModel_1, 6))

            channelList.setOnClickListener(ApexClickListener(this@ApexModel_1, 7))

            // The four colour keys use 8, 9, 10 and 12; 11 went to home earlier.
            greenBtn.setOnClickListener(ApexClickListener(this@ApexModel_1, 8))

            redBtn.setOnClickListener(ApexClickListener(this@ApexModel_1, 9))

            yellowBtn.setOnClickListener(ApexClickListener(this@ApexModel_1, 10))

            blueBtn.setOnClickListener(ApexClickListener(this@ApexModel_1, 12))

        }

        // Runs after the with block; the two could swap places, but both need view assigned first.
        listenersChannel()

        // The fragment shows the binding's root as its view.
        return view.root

    }


    /**
     * Sends one code through the infrared emitter at frequency Hz. On HTC devices it creates and
     * starts a compatibility manager on every call; on other devices it asks the system for
     * ConsumerIrManager. In both cases getTransmission converts the counts into microsecond
     * durations first. Any exception inside the try is printed and swallowed, so the caller cannot
     * tell whether the send worked.
     */
    @Suppress("SameParameterValue")
    fun transmit(transmission: String, frequency: Int) {

    // This read sits outside the try, so an exception raised here reaches the caller instead of
    // being printed.
    val is_Vibrating = appDB?.`is_Vibrating`!!
        try {

            // The manufacturer check ignores case, so "htc" and "HTC" both take the compatibility
            // path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                var consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                // Safe call: if createInstance returned null, nothing is sent and no error is
                // raised.
                consumerIrManagerCompat?.transmit(frequency, getTransmission(transmission, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                var consumerIRManager = getConsumerIRService(requireActivity())
                consumerIRManager.transmit(frequency, getTransmission(transmission, frequency))
            }


        }catch (e: Exception){
            // Failures such as a missing emitter, a null service or a malformed pattern end here.
            e.printStackTrace()
        }



    }

    /**
     * Fetches CONSUMER_IR_SERVICE through RemoteCommands.getSystemServiceChecked and casts the
     * result; a null result fails the cast to the non-null type with an exception, which transmit
     * catches.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    /**
     * Creates a compatibility manager for context and starts it before returning it; start runs
     * only when creation gives a non-null instance, so callers still have to handle null.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context).also {
            it?.start()
        }
    }

    /**
     * Turns comma-separated counts into durations in microseconds. period is the microseconds in one
     * carrier period, truncated. Example: at 38000 Hz, period = 1000000 / 38000 = 26, and field "16"
     * becomes 16 * 26 = 416. A frequency of 0 throws ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division: 38000 Hz gives 26 and 40000 Hz gives 25, so small timing errors
        // accumulate over long patterns.
        val period = 1000000 / frequency
        // split keeps empty fields, so "a,,b" yields three entries and a trailing comma yields an
        // empty last entry.
        val array = transmission.split(",").toTypedArray()
        // The array has one slot per field, and each slot starts at 0.
        val pulses = IntArray(array.size)
        for (internalCount in array.indices) {
            // An empty field is skipped and its slot stays 0. Other fields must already be
            // decimal: "0016" parses as 16, while a hex word such as "006D" makes toInt throw
            // NumberFormatException, which transmit catches.
            if (array[internalCount] != "") {
                // Logs each non-empty field before it is converted.
                RemoteCommands.logDebug("getTransmissionPulses:  ", array[internalCount], " ", "countArrayasd")
                // Example: field "0172" at 38000 Hz gives 172 * 26 = 4472. Fields are not
                // range-checked, and a product beyond Int range wraps silently.
                pulses[internalCount] = array[internalCount].toInt() * period
            }
        }


        return pulses
    }



    /**
     * Handlers that receive the fragment explicitly. As members of the companion object they can
     * read and write its private fields, and every one that touches apexModel.view needs the
     * fragment's view to exist.
     */
    companion object {

        /**
         * Swaps which of the dialpad and the menu panel is shown. Example: with the dialpad
         * VISIBLE and menus GONE, one call gives dialpad GONE and menus VISIBLE; a second call
         * restores the first state.
         */
        fun toggleDialpad(apexModel: ApexModel_1, view: View) {
            // The helper receives the dialpad binding and a label string and returns a View
            // visibility constant.
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(apexModel.view.dialpad, "view.dialpad.root")

            // Conditions are tested in order with no else branch, so if neither panel is VISIBLE
            // nothing changes.
            when {
                // If both panels were VISIBLE, this branch wins and leaves only the menus showing.
                dialpadVisibility == View.VISIBLE -> {
                    apexModel.view.dialpad.root.visibility = View.GONE
                    apexModel.view.menus.root.visibility = View.VISIBLE

                }
                // Reached only when the dialpad is not VISIBLE, meaning GONE or INVISIBLE.
                RemoteCommands.getMenuVisibility(apexModel.view.menus, "view.menus.root") == View.VISIBLE -> {
                    apexModel.view.menus.root.visibility = View.GONE
                    apexModel.view.dialpad.root.visibility = View.VISIBLE

                }
            }
        }

        /**
         * Sends the digit 1 code: converts ch1, splits the result on commas, and passes the
         * converted string, the separator, the fragment and the list to
         * RemoteSender.sendToApexModel1.
         */
        fun sendChannel1(apexModel: ApexModel_1, view: View) {
            // hexToDecimal receives the stored string and a fixed label argument.
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch1, "needed")
            // Splitting on a Char gives a List<String>, and empty pieces stay in it; a trailing
            // comma adds one empty entry at the end.
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }


        /**
         * Same path as sendChannel1, using ch2.
         */
        fun sendChannel2(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch2, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Same path, using ch3.
         */
        fun sendChannel3(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch3, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }


        /**
         * Same path, using ch4.
         */
        fun sendChannel4(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch4, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Same path, using ch5.
         */
        fun sendChannel5(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch5, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Same path, using ch6.
         */
        fun sendChannel6(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch6, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Same path, using ch7.
         */
        fun sendChannel7(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch7, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Same path, using ch8.
         */
        fun sendChannel8(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch8, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Same path, using ch9.
         */
        fun sendChannel9(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch9, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Same path, using ch0; the dialpad 0 key's listener carries 29.
         */
        fun sendChannel0(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.ch0, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Flips isPower and sends powerOn in both branches, so the same code goes out whatever
         * state is recorded; the branches differ only in whether the flag changes before or after
         * the send. Example: starting from true, the first press sets false and then sends; the
         * second press sends and then sets true.
         */
        fun togglePower(apexModel: ApexModel_1, view: View) {
            if(!apexModel.isPower){
                val getValues = RemoteCommands.hexToDecimal(apexModel.powerOn, "needed")
                val getValuesArray = getValues.split(',')
                RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
                apexModel.isPower = true
            }else{
                apexModel.isPower = false
                val getValues = RemoteCommands.hexToDecimal(apexModel.powerOn, "needed")
                val getValuesArray = getValues.split(',')
                RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
            }
        }

        /**
         * Starts MainActivity from the fragment's context, adding no intent flags or extras.
         */
        fun openMainActivity(apexModel: ApexModel_1, view: View) {
            val intent = Intent(apexModel.context, MainActivity::class.java)
            apexModel.startActivity(intent)
        }

        /**
         * Sends menuRight through the common conversion and RemoteSender path.
         */
        fun sendMenuRight(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.menuRight, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends menuUp through the common path.
         */
        fun sendMenuUp(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.menuUp, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends menuDown through the common path.
         */
        fun sendMenuDown(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.menuDown, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends menuOk through the common path.
         */
        fun sendMenuOk(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.menuOk, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Same pattern as togglePower: mutedd flips, and the mute code is sent whichever branch
         * runs. Example: from false, the first press sends and then sets true; the next press sets
         * false and then sends.
         */
        fun toggleMute(apexModel: ApexModel_1, view: View) {
            if (!apexModel.mutedd) {
                val getValues = RemoteCommands.hexToDecimal(apexModel.mute, "needed")
                val getValuesArray = getValues.split(',')
                RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
                apexModel.mutedd = true
            } else {
                apexModel.mutedd = false
                val getValues = RemoteCommands.hexToDecimal(apexModel.mute, "needed")
                val getValuesArray = getValues.split(',')
                RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
            }
        }

        /**
         * Sends buttonAV through the common path.
         */
        fun sendButtonAv(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.buttonAV, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends channelList through the common path.
         */
        fun sendChannelList(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.channelList, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Colour keys use the same conversion and RemoteSender path, even though their strings
         * have a different field count from the other codes.
         */
        fun sendGreen(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.green, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends the red code through the common path.
         */
        fun sendRed(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.red, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends the yellow code through the common path.
         */
        fun sendYellow(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.yellow, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends blue, the shortest stored string, through the common path.
         */
        fun sendBlue(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.blue, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends channelUp through the common path.
         */
        fun sendChannelUp(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.channelUp, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends channelDown through the common path.
         */
        fun sendChannelDown(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.channelDown, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends volumeUp through the common path.
         */
        fun sendVolumeUp(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.volumeUp, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends volumeDown through the common path.
         */
        fun sendVolumeDown(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.volumeDown, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends the menu code through the common path.
         */
        fun sendMenu(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.menu, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Sends menuLeft through the common path.
         */
        fun sendMenuLeft(apexModel: ApexModel_1, view: View) {
            val getValues = RemoteCommands.hexToDecimal(apexModel.menuLeft, "needed")
            val getValuesArray = getValues.split(',')
            RemoteSender.sendToApexModel1(getValues, ',', apexModel, getValuesArray)
        }

        /**
         * Unlike the other handlers, this one takes only a View, and its body is empty.
         */
        fun noOp(view: View) {
        }



    }
}
