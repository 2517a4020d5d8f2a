/*
 * Turns a Fragment into an infrared remote-control screen. onCreateView inflates
 * ActivityMainRemoteBinding and gives each button an IndexedClickListener that carries a fixed
 * number. A click uses that number to pick an entry in clickFunctionList, and that entry forwards
 * to a companion method that takes the fragment as an argument. Every entry except the dialpad
 * toggle and the MainActivity launcher takes one of the private hex code strings, passes it
 * through RemoteCommands.hexToDecimal and hands the result to IrCodeSender.transmitCode. The
 * fragment also has its own send path, transmit with getTransmission, which picks an HTC
 * compatibility manager or the platform ConsumerIrManager. view and appDB are only assigned in
 * onCreateView, so every click path depends on that having run first.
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

import app.clicks.IrCodeSender
import app.clicks.RemoteButtonClicks

/**
 * The companion handlers reach the private code strings and flags through an explicit Orion2
 * parameter, because a companion object may read its enclosing class's private members. Each
 * fragment instance therefore keeps its own isPower and mutedd flags.
 */
class Orion2 : Fragment() {

    /**
     * Each code below is a comma-separated run of four-digit hex fields. togglePower reads this
     * one and sends it through hexToDecimal in both of its branches, so the same string goes out
     * whether isPower is being set to true or to false.
     */
    private var powerOn =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,05D1,014F,0054,0014,0E05"

    /**
     * toggleMute sends this string on every press, both when mutedd becomes true and when it
     * becomes false.
     */
    private var mute =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,05D1,014F,0054,0014,0E05"

    /**
     * Read only by sendButtonAv, which clickFunctionList reaches at index 6 from view.buttonAv.
     */
    private var buttonAV =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,05D2,014F,0054,0014,0E08"

    /**
     * ch1 through ch9 and then ch0 feed sendChannel1 through sendChannel0, which the dialpad
     * buttons reach at indexes 20 to 29. ch0 comes last, to match btn0 being bound to 29.
     */
    private var ch1 =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var ch2 =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var ch3 =  "0000,006F,0022,0002,014F,00A7,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,05CE,014F,0054,0014,0E02"

    private var ch4 =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var ch5 =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var ch6 =  "0000,006F,0022,0002,014F,00A7,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,05CF,014F,0054,0014,0E03"

    private var ch7 =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var ch8 =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var ch9 =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,05CE,014F,0054,0014,0E02"

    private var ch0 =  "0000,006F,0022,0002,014F,00A7,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var index =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,05CE,014F,0054,0014,0E02"


    /**
     * Sent by sendChannelList, which view.channelList reaches through index 7.
     */
    private var channelList =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,05D1,014F,0054,0014,0E05"

    /**
     * volumeUp and volumeDown are sent from indexes 16 and 17. channelUp and channelDown, below,
     * are sent from indexes 14 and 15.
     */
    private var volumeUp =  "0000,006F,0022,0002,014F,00A7,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var volumeDown =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var channelUp =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,05CE,014F,0054,0014,0E02"

    private var channelDown =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,05CE,014F,0054,0014,0E02"

    /**
     * menu is sent from view.MenuOpen at index 18. menuOk and the four arrow strings that follow
     * are sent from the buttons inside view.menus.
     */
    private var menu =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var menuOk =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var menuLeft =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"

    private var menuRight =  "0000,006F,0022,0002,014F,00A7,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,05D1,014F,0054,0014,0E05"


    private var menuUp =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,05CE,014F,0054,0014,0E02"

    private var menuDown =  "0000,006F,0022,0002,014F,00A8,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,05CE,014F,0054,0014,0E02"

    /**
     * The four colour-key strings are sent by sendRed, sendGreen, sendBlue and sendYellow, bound
     * at indexes 9, 8, 12 and 10.
     */
    private var red =  "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D1,0156,0055,0015,0E4A"

    private var green =  "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D1,0156,0055,0015,0E4A"

    private var blue =  "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D1,0156,0055,0015,0E4A"

    private var yellow =  "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D1,0156,0055,0015,0E4A"


    /**
     * Holds the inflated binding, assigned in onCreateView. listenersChannel,
     * toggleDialpadVisibility and onCreateView's listener setup all read it. Reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding



    private var fingerDown = true
    /**
     * Local record of the power state, starting at true. togglePower flips it on each press and
     * never reads anything back from the set, so it can differ from the TV's actual state.
     */
    private var isPower = true
    /**
     * Local mute flag, starting at false and flipped by toggleMute on each press. Nothing in this
     * class resets it.
     */
    private var mutedd = false
    /**
     * Nullable so that it stays null until onCreateView fills it from appDB.getproductBought().
     */
    private var paid:Boolean? = null
    /**
     * Created in onCreateView from the host activity. transmit dereferences it with !!, so it must
     * be set before transmit runs.
     */
    private var appDB: app_dbShared? = null




    /**
     * Looks up the service by the string value of Context.CONSUMER_IR_SERVICE. The non-null cast
     * throws if getSystemService returns null.
     */
    fun getConsumerIRService(context: Context):ConsumerIrManager {
        return context.getSystemService("consumer_ir") as ConsumerIrManager
    }
    /**
     * Builds the compatibility manager for the given context and calls start() on it before
     * returning it. A null from createInstance skips start() and is returned as is.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Converts a comma-separated list of decimal numbers into pulse lengths by multiplying each
     * number by the integer period 1000000 / frequency. For example, frequency 38000 gives a
     * period of 26, so "10,,5" becomes [260, 0, 130]. An empty field is left as 0, while a field
     * with letters makes parseInt throw NumberFormatException. Frequency 0 throws
     * ArithmeticException, and a frequency above 1000000 gives a period of 0, so every pulse is 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates. For example, 36000 gives 27 rather than 27.77.
        val modulationFrequency = 1000000 / frequency
        val array = transmission.split(",").toTypedArray()
        val mArray = IntArray(array.size)
        for (ss in array.indices) {
            // Skipping empty fields keeps inputs with a doubled or trailing comma from failing in
            // parseInt. The array keeps its full length, so the skipped slots remain 0.
            if (array[ss] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ",array[ss]," ","countArrayasd")
                // Fields are parsed in base 10, not hex.
                mArray[ss] = Integer.parseInt(array[ss]) * modulationFrequency
            }
        }
        return mArray
    }
    /**
     * Converts code with getTransmission and sends it at the given frequency through one of two
     * managers, depending on the device maker.
     */
    fun transmit(code: String, frequency: Int) {
        // This line is outside the try block, so a null appDB (before onCreateView) makes the !!
        // throw out of transmit instead of being caught below.
        val isVibrating =
            appDB?.getIs_Vibrating()!!

        // Any exception from the manager lookup, the parsing or the transmission is caught and
        // only printed, so the caller cannot tell whether a code was sent.
        try {
            // This is a case-sensitive substring test on Build.MANUFACTURER. Matching devices use
            // ConsumerIrManagerCompat, and all other devices use the platform ConsumerIrManager.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity is nullable here and is passed through unchanged, since createInstance
                // accepts a nullable Context.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(
                        frequency, getTransmission(code, frequency)
                    )
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached.
                // Because the call is inside the try block, that exception is caught and printed.
                val consumerIRService = getConsumerIRService(
                    requireActivity()
                )
                if (consumerIRService != null) {
                    consumerIRService.transmit(
                        frequency, getTransmission(code, frequency)
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Holds each handler as a function that takes the fragment as a parameter. This lets
     * clickFunctionList store them all as values of one type, (Orion2, View) -> Unit, while they
     * still read the fragment's private fields.
     */
    companion object{

        /**
         * Sends powerOn on every press. The branch only decides whether isPower is set after
         * sending (to true) or before sending (to false). Because isPower starts at true, the
         * first press sets it to false and then sends.
         */
        fun togglePower(orion2: Orion2, view: View) {
            if (!orion2.isPower) {
                val needed = RemoteCommands.hexToDecimal(orion2.powerOn,"needed")
                // Passes the converted string, ',' as a separator, the fragment, and the position
                // of the first comma in the converted string to IrCodeSender.transmitCode. indexOf
                // gives -1 if the string has no comma. Each send method below repeats this same
                // four-argument call.
                IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))
                orion2.isPower = true
            }
            else{
                orion2.isPower = false
                val needed = RemoteCommands.hexToDecimal(orion2.powerOn,"needed")
                IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))
            }
        }

        /**
         * Works the same way as togglePower: mute is sent on every press, and only the point at
         * which mutedd flips depends on its current value.
         */
        fun toggleMute(orion2: Orion2, view: View) {
            if (!orion2.mutedd) {
                val needed = RemoteCommands.hexToDecimal(orion2.mute,"needed")
                IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))
                orion2.mutedd = true
            }
            else{
                orion2.mutedd = false
                val needed = RemoteCommands.hexToDecimal(orion2.mute,"needed")
                IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))
            }
        }

        /**
         * Swaps the dialpad and menu panels. If the dialpad reports VISIBLE, it is hidden and the
         * menus are shown. Otherwise, if the menus report VISIBLE, they are hidden and the dialpad
         * is shown. If neither reports VISIBLE, both panels stay as they are. The view argument is
         * not read; the method uses orion2.view, so onCreateView must have run.
         */
        fun toggleDialpadVisibility(orion2: Orion2, view: View) {
            if(RemoteCommands.getDialpadVisibility(orion2.view.dialpad,"view.dialpad.root") == View.VISIBLE){
                orion2.view.dialpad.root.visibility = View.GONE
                orion2.view.menus.root.visibility = View.VISIBLE
            }else if(RemoteCommands.getMenuVisibility(orion2.view.menus,"view.menus.root") == View.VISIBLE){
                orion2.view.menus.root.visibility = View.GONE
                orion2.view.dialpad.root.visibility = View.VISIBLE
            }

        }


        fun doNothing(view: View) {

        }

        /**
         * The send methods from here on differ only in which string field they convert. None of
         * them reads its view argument, and none of them changes fragment state.
         */
        fun sendButtonAv(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.buttonAV,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannelList(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.channelList,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendGreen(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.green,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendRed(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.red,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendYellow(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.yellow,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendBlue(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.blue,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        /**
         * Reached at index 14 from view.channelUp. sendChannelDown, next, is reached at index 15
         * from view.channelDown.
         */
        fun sendChannelUp(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.channelUp,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannelDown(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.channelDown,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        /**
         * Reached at index 16 from view.volumeUp. sendVolumeDown, next, is reached at index 17.
         */
        fun sendVolumeUp(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.volumeUp,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendVolumeDown(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.volumeDown,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        /**
         * Reached at index 18 from view.MenuOpen. The left arrow is at index 19, while right, up,
         * down and OK are at indexes 1 to 4.
         */
        fun sendMenu(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.menu,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendMenuLeft(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.menuLeft,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendMenuRight(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.menuRight,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendMenuUp(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.menuUp,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendMenuDown(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.menuDown,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))
        }
        fun sendMenuOk(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.menuOk,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }


        /**
         * sendChannel1 through sendChannel0 serve the dialpad buttons btn1 through btn0, which
         * listenersChannel binds to indexes 20 through 29.
         */
        fun sendChannel1(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch1,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel2(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch2,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel3(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch3,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel4(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch4,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel5(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch5,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel6(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch6,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel7(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch7,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel8(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch8,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel9(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch9,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        fun sendChannel0(orion2: Orion2, view: View) {
            val needed = RemoteCommands.hexToDecimal(orion2.ch0,"needed")
            IrCodeSender.transmitCode(needed,',',orion2,needed.indexOf(','))

        }
        /**
         * Launches MainActivity with a plain explicit Intent built from the fragment's context. No
         * IR code is sent. This is reached at index 11 from view.home.
         */
        fun startMainActivity(orion2: Orion2,view: View) {

            orion2.startActivity(Intent(orion2.context, MainActivity::class.java))
        }




        /**
         * Each pressX value is an anonymous function that forwards to one companion method.
         * Because they are values rather than method references, clickFunctionList can hold them
         * in a fixed order, and that order is what the listener indexes refer to.
         */
        val pressPower = fun(orion2: Orion2,view: View){
            togglePower(orion2,view)
        }
        val pressMenu = fun(orion2: Orion2,view: View){
            sendMenu(orion2,view)
        }
        val pressMute = fun(orion2: Orion2,view: View){
            toggleMute(orion2,view)
        }
        val pressButtonAv = fun(orion2: Orion2,view: View){
            sendButtonAv(orion2,view)
        }
        val pressChannelList = fun(orion2: Orion2,view: View){
            sendChannelList(orion2,view)
        }
        val pressChannelUp = fun(orion2: Orion2,view: View){
            sendChannelUp(orion2,view)
        }
        val pressChannelDown = fun(orion2: Orion2,view: View){
            sendChannelDown(orion2,view)
        }
        /**
         * This entry is at index 11 in clickFunctionList, between yellow (10) and blue (12).
         */
        val pressOpenMainActivity = fun(orion2: Orion2,view: View){
            startMainActivity(orion2,view)
        }
        val pressGreen = fun(orion2: Orion2,view: View){
            sendGreen(orion2,view)
        }
        val pressRed = fun(orion2: Orion2,view: View){
            sendRed(orion2,view)
        }
        val pressYellow = fun(orion2: Orion2,view: View){
            sendYellow(orion2,view)
        }


        val pressVolumeUp = fun(orion2: Orion2,view: View){
            sendVolumeUp(orion2,view)
        }
        val pressVolumeDown = fun(orion2: Orion2,view: View){
            sendVolumeDown(orion2,view)
        }
        val pressBlue = fun(orion2: Orion2,view: View){
            sendBlue(orion2,view)
        }
        val pressMenuLeft = fun(orion2: Orion2,view: View){
            sendMenuLeft(orion2,view)
        }
        val pressMenuRight = fun(orion2: Orion2,view: View){
            sendMenuRight(orion2,view)
        }
        val pressMenuOk= fun(orion2: Orion2,view: View){
            sendMenuOk(orion2,view)
        }
        val pressMenuUp = fun(orion2: Orion2,view: View){
            sendMenuUp(orion2,view)
        }
        val pressMenuDown = fun(orion2: Orion2,view: View){
            sendMenuDown(orion2,view)
        }
        /**
         * This entry is at index 13, used by view.dialpada to swap between the dialpad and menu
         * panels.
         */
        val pressDialpad = fun(orion2: Orion2,view: View){
            toggleDialpadVisibility(orion2,view)
        }
        /**
         * The ten digit entries take positions 20 through 29, in the order 1 to 9 and then 0.
         */
        val pressChannel1 = fun(orion2: Orion2,view: View){
            sendChannel1(orion2,view)
        }
        val pressChannel2 = fun(orion2: Orion2,view: View){
            sendChannel2(orion2,view)
        }
        val pressChannel3 = fun(orion2: Orion2,view: View){
            sendChannel3(orion2,view)
        }
        val pressChannel4 = fun(orion2: Orion2,view: View){
            sendChannel4(orion2,view)
        }
        val pressChannel5 = fun(orion2: Orion2,view: View){
            sendChannel5(orion2,view)
        }
        val pressChannel6 = fun(orion2: Orion2,view: View){
            sendChannel6(orion2,view)
        }
        val pressChannel7 = fun(orion2: Orion2,view: View){
            sendChannel7(orion2,view)
        }
        val pressChannel8 = fun(orion2: Orion2,view: View){
            sendChannel8(orion2,view)
        }
        val pressChannel9 = fun(orion2: Orion2,view: View){
            sendChannel9(orion2,view)
        }
        /**
         * The last list entry, index 29, which btn0 uses.
         */
        val pressChannel0 = fun(orion2: Orion2,view: View){
            sendChannel0(orion2,view)
        }



    }
    /**
     * Binds the dialpad digits to indexes 20 through 29. btn0 gets 29 because pressChannel0 sits
     * after pressChannel9 in clickFunctionList. The method reads view, so it must run after
     * onCreateView has assigned the binding, as it does at the end of onCreateView.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener(IndexedClickListener(this@Orion2, 20))
        view.dialpad.btn2.setOnClickListener(IndexedClickListener(this@Orion2, 21))
        view.dialpad.btn3.setOnClickListener(IndexedClickListener(this@Orion2, 22))
        view.dialpad.btn4.setOnClickListener(IndexedClickListener(this@Orion2, 23))
        view.dialpad.btn5.setOnClickListener(IndexedClickListener(this@Orion2, 24))
        view.dialpad.btn6.setOnClickListener(IndexedClickListener(this@Orion2, 25))
        view.dialpad.btn7.setOnClickListener(IndexedClickListener(this@Orion2, 26))
        view.dialpad.btn8.setOnClickListener(IndexedClickListener(this@Orion2, 27))
        view.dialpad.btn9.setOnClickListener(IndexedClickListener(this@Orion2, 28))
        view.dialpad.btn0.setOnClickListener(IndexedClickListener(this@Orion2, 29))
    }

    /**
     * Inflates the binding with attachToParent set to false, because the fragment manager adds the
     * returned root itself. Then it creates appDB, reads paid, and attaches every listener before
     * returning view.root. view and appDB must both be assigned before any click can reach
     * transmit or toggleDialpadVisibility.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()


        // Each number must equal the handler's position in clickFunctionList: 0 power, 1 to 4 menu
        // right, up, down and OK, 5 mute, 6 AV, 7 channel list, 8 green, 9 red, 10 yellow, 11 open
        // MainActivity, 12 blue, 13 dialpad, 14 and 15 channel up and down, 16 and 17 volume up
        // and down, 18 menu, 19 menu left. Inserting an entry into the list shifts every number
        // after it.
        view.power.setOnClickListener(IndexedClickListener(this@Orion2, 0))

        // home uses index 11 and opens MainActivity. apps gets a RemoteButtonClicks built with 11
        // instead of an IndexedClickListener, so its click does not go through clickFunctionList.
        view.home.setOnClickListener(IndexedClickListener(this@Orion2, 11))
        view.apps.setOnClickListener(RemoteButtonClicks(11))

        // Index 13 swaps the dialpad and menu panels through toggleDialpadVisibility.
        view.dialpada.setOnClickListener(IndexedClickListener(this@Orion2, 13))

        view.channelUp.setOnClickListener(IndexedClickListener(this@Orion2, 14))
        view.channelDown.setOnClickListener(IndexedClickListener(this@Orion2, 15))
        view.volumeUp.setOnClickListener(IndexedClickListener(this@Orion2, 16))
        view.volumeDown.setOnClickListener(IndexedClickListener(this@Orion2, 17))

        view.MenuOpen.setOnClickListener(IndexedClickListener(this@Orion2, 18))
        view.menus.menuLeft.setOnClickListener(IndexedClickListener(this@Orion2, 19))

        // These four buttons live inside the view.menus panel, so they can only be pressed while
        // toggleDialpadVisibility has that panel shown.
        view.menus.menuRight.setOnClickListener(IndexedClickListener(this@Orion2, 1))
        view.menus.menuUp.setOnClickListener(IndexedClickListener(this@Orion2, 2))
        view.menus.menuDown.setOnClickListener(IndexedClickListener(this@Orion2, 3))
        view.menus.menuOk.setOnClickListener(IndexedClickListener(this@Orion2, 4))

        view.muteBtn.setOnClickListener(IndexedClickListener(this@Orion2, 5))
        view.buttonAv.setOnClickListener(IndexedClickListener(this@Orion2, 6))
        view.channelList.setOnClickListener(IndexedClickListener(this@Orion2, 7))

        view.greenBtn.setOnClickListener(IndexedClickListener(this@Orion2, 8))
        view.redBtn.setOnClickListener(IndexedClickListener(this@Orion2, 9))
        view.yellowBtn.setOnClickListener(IndexedClickListener(this@Orion2, 10))
        // Blue uses 12 because index 11 holds the MainActivity launcher.
        view.blueBtn.setOnClickListener(IndexedClickListener(this@Orion2, 12))

        // The digit buttons are bound last, at indexes 20 to 29, after every other listener.
        listenersChannel()

        return view.root
    }

    // Dispatches a click to the handler registered at the given index of clickFunctionList.
    class IndexedClickListener(val orion2: Orion2, val index: Int) : View.OnClickListener{

        /**
         * The stored index is looked up at click time, so an index outside 0 to 29 throws
         * IndexOutOfBoundsException only when the button is pressed, not when the listener is
         * attached.
         */
        override fun onClick(view: View) {
            orion2.clickFunctionList[index](orion2,view)

        }
    }
    // Click handlers, indexed by the numbers passed to IndexedClickListener.
    val clickFunctionList = listOf(

        Orion2.pressPower, Orion2.pressMenuRight, Orion2.pressMenuUp, Orion2.pressMenuDown,Orion2.pressMenuOk, Orion2.pressMute, Orion2.pressButtonAv, Orion2.pressChannelList,Orion2.pressGreen, Orion2.pressRed, Orion2.pressYellow, Orion2.pressOpenMainActivity,Orion2.pressBlue, Orion2.pressDialpad, Orion2.pressChannelUp, Orion2.pressChannelDown,Orion2.pressVolumeUp, Orion2.pressVolumeDown, Orion2.pressMenu, Orion2.pressMenuLeft,Orion2.pressChannel1, Orion2.pressChannel2, Orion2.pressChannel3, Orion2.pressChannel4,Orion2.pressChannel5, Orion2.pressChannel6, Orion2.pressChannel7, Orion2.pressChannel8,Orion2.pressChannel9, Orion2.pressChannel0
    )



}
