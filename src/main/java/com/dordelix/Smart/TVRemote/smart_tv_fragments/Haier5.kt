/*
 * Implements an infrared remote screen as a Fragment. onCreateView inflates the shared remote
 * layout and creates the app_dbShared settings store. It then gives each button a
 * Haier5ClickDispatcher built from this fragment and its own number. Most companion handlers read
 * one stored comma-separated code string, pass it through RemoteCommands.hexToDecimal and hand it
 * to RemoteCommandSender.transmitHaier5; pressMute and pressPower also flip a Boolean field, and
 * toggleDialpadMenus swaps two panels. transmit and getTransmission turn a code into a microsecond
 * pattern for the IR hardware. onCreateView must run first, since view is lateinit and appDB is
 * only assigned there.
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
import app.clicks.DeviceClickListener
import app.clicks.Haier5ClickDispatcher
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * State lives in instance fields that the companion handlers reach through their haier5 parameter;
 * a Kotlin companion object may read and write the private members of its class, which is how the
 * handlers get at the code strings, mutedd and isPower without accessors.
 */
class Haier5 : Fragment() {
    /**
     * Binding for the remote layout, assigned in onCreateView; reading it before then, for example
     * through listenersChannel or toggleDialpadMenus, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView builds it from the host activity; transmit reads it with !!, so
     * transmit must not run before onCreateView.
     */
    private var appDB: app_dbShared? = null
    /**
     * Mute toggle state, read and flipped only by pressMute; it starts false, so the first press
     * takes the branch that sends first and then sets it true.
     */
    private var mutedd = false
    /**
     * Filled from appDB.getproductBought() in onCreateView and null before that; the stored value
     * may itself be null.
     */
    private var paid: Boolean? = null

    /**
     * pressPower sends this same string from both branches of its isPower toggle, so the signal
     * emitted is identical for on and off.
     */
    private var powerOn =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * pressMute sends this string in both of its branches; mutedd only records which branch ran
     * last.
     */
    private var mute =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"

    /**
     * Read by pressAvButton.
     */
    private var buttonAV =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"

    /**
     * ch0 through ch9 are each read by exactly one handler, the pressChannelN whose digit matches
     * the field name; for example pressChannel1 sends ch1.
     */
    private var ch1 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch2 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch3 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch4 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch5 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch6 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var ch7 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch8 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch9 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch0 =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"


    private var index =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"

    /**
     * Read by pressChannelList.
     */
    private var channelList =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3E"

    /**
     * volumeUp is read by pressVolumeUp and volumeDown by pressVolumeDown.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var volumeDown =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"


    /**
     * channelUp and channelDown are read by pressChannelUp and pressChannelDown.
     */
    private var channelUp =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelDown =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"


    /**
     * menu is read by pressMenu; menuOk and the four direction strings below are read by
     * pressMenuOk, pressMenuLeft, pressMenuRight, pressMenuUp and pressMenuDown.
     */
    private var menu =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var menuOk =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var menuLeft =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var menuRight =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var menuUp =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var menuDown =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    /**
     * Each colour string is read by the handler of the same colour: pressRed, pressGreen,
     * pressBlue and pressYellow.
     */
    private var red =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var green =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var blue =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var yellow =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"

    /**
     * Looked up again on every call, because transmit calls this for each send instead of keeping
     * a manager in a field.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast is safe, so this returns null when the service is absent, and transmit's ?.
        // skips the send.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Creates and starts a new compat instance on each call. When createInstance returns null, the
     * ?. skips start and null goes back to transmit, whose own ?. then sends nothing. context can
     * be null because transmit passes the fragment's activity.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val createInstance = ConsumerIrManagerCompat.createInstance(context)
        createInstance?.start()
        return createInstance
    }

    /**
     * Turns a comma-separated list of cycle counts into the microsecond durations that
     * ConsumerIrManager.transmit takes. Example: frequency 38000 gives 1000000 / 38000 = 26 by
     * integer division, so the entry "21" becomes 21 * 26 = 546. The dropped fraction (26.3
     * truncated to 26) makes every duration slightly short.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Length of one carrier cycle in microseconds
        val cycleMicros = 1000000 / frequency
        // split keeps empty pieces: "1,,2" yields three entries, and a trailing comma yields an
        // empty last entry.
        val countArrayasd = transmission.split(",").toTypedArray()
        // One slot per piece, empty pieces included, so output positions line up with input
        // positions.
        val intArray = IntArray(countArrayasd.size)
        val length = countArrayasd.size
        for (position in 0 until length) {
            // Empty pieces are skipped and keep IntArray's default 0. With cycle length c, "1,,2"
            // gives [c, 0, 2c], and the array length still matches the piece count.
            if (countArrayasd[position] != "") {
                // Each non-empty piece goes to RemoteCommands.logDebug before parsing, so the
                // piece that fails to parse is the last one passed there.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArrayasd[position],
                    " ",
                    "countArrayasd"
                )
                // parseInt reads base 10 only and accepts no spaces or hex letters, so " 12" or
                // "1A" throws NumberFormatException; transmit's catch takes it and nothing is
                // sent. A product above Int.MAX_VALUE wraps silently to a wrong value.
                intArray[position] = Integer.parseInt(countArrayasd[position]) * cycleMicros
            }
        }
        return intArray
    }

    /**
     * btn1 to btn9 get the numbers 20 to 28 in order and btn0 gets 29. onCreateView uses 0 to 19,
     * so each number from 0 to 29 goes to exactly one Haier5ClickDispatcher. This needs view to be
     * inflated first.
     */
    fun listenersChannel() {
        this.view.dialpad.btn1.setOnClickListener(Haier5ClickDispatcher(this, 20))
        this.view.dialpad.btn2.setOnClickListener(Haier5ClickDispatcher(this, 21))
        this.view.dialpad.btn3.setOnClickListener(Haier5ClickDispatcher(this, 22))
        this.view.dialpad.btn4.setOnClickListener(Haier5ClickDispatcher(this, 23))
        this.view.dialpad.btn5.setOnClickListener(Haier5ClickDispatcher(this, 24))
        this.view.dialpad.btn6.setOnClickListener(Haier5ClickDispatcher(this, 25))
        this.view.dialpad.btn7.setOnClickListener(Haier5ClickDispatcher(this, 26))
        this.view.dialpad.btn8.setOnClickListener(Haier5ClickDispatcher(this, 27))
        this.view.dialpad.btn9.setOnClickListener(Haier5ClickDispatcher(this, 28))
        this.view.dialpad.btn0.setOnClickListener(Haier5ClickDispatcher(this, 29))
    }

    /**
     * Inflates the binding with attachToParent false, because the Fragment machinery attaches the
     * returned root itself. It then creates appDB, caches the purchase flag and wires every button
     * before returning root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        this.view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Assigned before any listener is set, since listenersChannel reads this.view and the
        // companion handlers read haier5.view.
        this.appDB = app_dbShared(activity)
        // appDB was assigned on the previous line, so this !! cannot fail; the flag returned may
        // still be null and is stored as it is.
        this.paid = appDB!!.getproductBought()
        // Numbers here are not in layout order: power 0, menu right, up, down and OK 1 to 4, mute
        // 5, and so on, with home 11, blue 12 and menu left 19.
        this.view.power.setOnClickListener(Haier5ClickDispatcher(this, 0))
        this.view.home.setOnClickListener(Haier5ClickDispatcher(this, 11))
        // The only button here not given the fragment; DeviceClickListener receives just 27, which
        // is a separate listener from the Haier5ClickDispatcher that btn8 gets with 27 in
        // listenersChannel.
        this.view.apps.setOnClickListener(DeviceClickListener(27))
        this.view.dialpada.setOnClickListener(Haier5ClickDispatcher(this, 13))
        this.view.channelUp.setOnClickListener(Haier5ClickDispatcher(this, 14))
        this.view.channelDown.setOnClickListener(Haier5ClickDispatcher(this, 15))
        this.view.volumeUp.setOnClickListener(Haier5ClickDispatcher(this, 16))
        this.view.volumeDown.setOnClickListener(Haier5ClickDispatcher(this, 17))
        this.view.MenuOpen.setOnClickListener(Haier5ClickDispatcher(this, 18))
        this.view.menus.menuLeft.setOnClickListener(Haier5ClickDispatcher(this, 19))
        this.view.menus.menuRight.setOnClickListener(Haier5ClickDispatcher(this, 1))
        this.view.menus.menuUp.setOnClickListener(Haier5ClickDispatcher(this, 2))
        this.view.menus.menuDown.setOnClickListener(Haier5ClickDispatcher(this, 3))
        this.view.menus.menuOk.setOnClickListener(Haier5ClickDispatcher(this, 4))
        this.view.muteBtn.setOnClickListener(Haier5ClickDispatcher(this, 5))
        this.view.buttonAv.setOnClickListener(Haier5ClickDispatcher(this, 6))
        this.view.channelList.setOnClickListener(Haier5ClickDispatcher(this, 7))
        this.view.greenBtn.setOnClickListener(Haier5ClickDispatcher(this, 8))
        this.view.redBtn.setOnClickListener(Haier5ClickDispatcher(this, 9))
        this.view.yellowBtn.setOnClickListener(Haier5ClickDispatcher(this, 10))
        this.view.blueBtn.setOnClickListener(Haier5ClickDispatcher(this, 12))
        // Called last so the dialpad buttons inside the same binding are wired as well.
        listenersChannel()
        return this.view.root
    }

    /**
     * Sends one code. getTransmission converts it to durations at the given frequency, and the
     * send goes through ConsumerIrManagerCompat when Build.MANUFACTURER is HTC in any letter case,
     * otherwise through the platform ConsumerIrManager.
     */
    fun transmit(code: String, frequency: Int) {
        // This line is outside the try: if appDB is still null, or getIs_Vibrating returns null,
        // the !! throws NullPointerException to the caller instead of reaching the catch below.
        val isVibrating = appDB?.getIs_Vibrating()!!
        try {
            // ignoreCase makes "HTC", "htc" and "Htc" all take this branch.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity is null on a detached fragment, and that null is handed to
                // ConsumerIrManagerCompat.createInstance.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below takes it and nothing is sent.
                val consumerIRService = getConsumerIRService(requireActivity())
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var fingerDown = true
    /**
     * Starts true, so the first pressPower takes the else branch and sets it false before sending.
     */
    private var isPower =true

    /**
     * Handlers take the fragment as haier5 and do not read view. Each passes one stored code through
     * RemoteCommands.hexToDecimal and hands the result to RemoteCommandSender.transmitHaier5 with
     * ',' as the separator.
     */
    companion object{
        /**
         * This pattern holds for every code handler. substringAfter(',') drops everything up to
         * and including the first comma of the converted string, so "a,b,c" gives "b,c". A result
         * with no comma is passed whole as the fourth argument, because that is substringAfter's
         * default when the delimiter is missing.
         */
        fun pressMenuLeft(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.menuLeft, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        /**
         * Like the other single-code handlers, this changes no state, so repeated taps make
         * identical calls to transmitHaier5.
         */
        fun pressChannelUp(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.channelUp, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressMenuRight(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.menuRight, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel2(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch2, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressMenuOk(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.menuOk, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressMenuDown(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.menuDown, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel7(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch7, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel0(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch0, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel1(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch1, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannelDown(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.channelDown, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel3(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch3, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel9(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch9, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel8(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch8, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressMenuUp(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.menuUp, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressGreen(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.green, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressAvButton(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.buttonAV, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressMenu(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.menu, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel6(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch6, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressVolumeDown(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.volumeDown, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannelList(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.channelList, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressRed(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.red, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel4(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch4, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        /**
         * Toggles mutedd but sends the same mute string either way. If transmitHaier5 throws, the
         * first branch leaves mutedd false, since its assignment comes after the send; the second
         * branch has already cleared the flag.
         */
        fun pressMute(haier5: Haier5, view: View?) {
            if (!haier5.mutedd) {
                val decimal = RemoteCommands.hexToDecimal(haier5.mute, "needed")
                RemoteCommandSender.transmitHaier5(
                    decimal,
                    ',',
                    haier5,
                    decimal.substringAfter(',')
                )
                haier5.mutedd = true
            } else {
                // Cleared before sending, the reverse of the other branch's order.
                haier5.mutedd = false
                val decimal2 = RemoteCommands.hexToDecimal(haier5.mute, "needed")
                RemoteCommandSender.transmitHaier5(
                    decimal2,
                    ',',
                    haier5,
                    decimal2.substringAfter(',')
                )
            }
        }

        fun pressVolumeUp(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.volumeUp, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressChannel5(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.ch5, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        fun pressBlue(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.blue, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        /**
         * isPower starts true, so the first call takes the else branch: isPower becomes false,
         * then powerOn is sent. The next call sends the same string and sets isPower true. As in
         * pressMute, a throw from transmitHaier5 leaves the flag unchanged only in the if branch.
         */
        fun pressPower(haier5: Haier5, view: View?) {
            if (!haier5.isPower) {
                val decimal = RemoteCommands.hexToDecimal(haier5.powerOn, "needed")
                RemoteCommandSender.transmitHaier5(
                    decimal,
                    ',',
                    haier5,
                    decimal.substringAfter(',')
                )
                haier5.isPower = true
            } else {
                haier5.isPower = false
                val decimal2 = RemoteCommands.hexToDecimal(haier5.powerOn, "needed")
                RemoteCommandSender.transmitHaier5(
                    decimal2,
                    ',',
                    haier5,
                    decimal2.substringAfter(',')
                )
            }
        }

        /**
         * Needs the fragment attached: haier5.context is null once it is detached, and
         * startActivity goes through the host. The remote fragment itself is left in place.
         */
        fun openMainActivity(haier5: Haier5, view: View?) {
            haier5.startActivity(Intent(haier5.context, MainActivity::class.java))
        }

        fun pressYellow(haier5: Haier5, view: View?) {
            val decimal = RemoteCommands.hexToDecimal(haier5.yellow, "needed")
            RemoteCommandSender.transmitHaier5(
                decimal,
                ',',
                haier5,
                decimal.substringAfter(',')
            )
        }

        /**
         * Unlike the code handlers, this reads haier5.view, so onCreateView must already have run.
         * If the dialpad is shown it switches to the menus; otherwise, if the menus are shown, it
         * switches back to the dialpad. If neither is VISIBLE, both stay as they are.
         */
        fun toggleDialpadMenus(haier5: Haier5, view: View?) {
            val dialpadVisibility =
                RemoteCommands.getDialpadVisibility(haier5.view.dialpad, "view.dialpad.root")
            // The dialpad is checked first, so if both panels were visible the dialpad is hidden
            // and the menus remain.
            if (dialpadVisibility == View.VISIBLE) {
                haier5.view.dialpad.root.visibility = View.GONE
                haier5.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    haier5.view.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {
                haier5.view.menus.root.visibility = View.GONE
                haier5.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Does nothing; it is the only method in this object that takes no fragment.
         */
        fun onClickNoOp(view: View?) { }

    }
}
