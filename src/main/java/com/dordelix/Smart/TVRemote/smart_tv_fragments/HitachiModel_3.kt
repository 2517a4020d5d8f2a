/*
 * Shows a TV remote screen in an Android fragment and sends infrared codes that it stores as
 * comma-separated hexadecimal strings. onCreateView inflates the layout binding and gives each
 * button a HitachiModel3ClickDispatcher that carries a numeric action id; listenersChannel wires
 * the digit keys the same way. The public static functions in the companion take the fragment and
 * a view and forward to private handlers. Each handler converts one stored code with hexToDecimal
 * and passes it, along with the fragment, to RemoteCommandSender.transmitHitachiModel3. transmit
 * picks the HTC compat manager or the platform ConsumerIrManager and uses getTransmission to turn
 * counts into microsecond durations. Power and mute flags live on the fragment, and a panel toggle
 * swaps the dialpad and menu panels, so any handler that touches views works only after
 * onCreateView has set the binding.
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

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands.getSystemServiceChecked
import app.util.RemoteCommands.getDialpadVisibility
import app.util.RemoteCommands.getMenuVisibility
import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug

import app.clicks.ActionClickListener
import app.clicks.HitachiModel3ClickDispatcher
import app.clicks.RemoteCommandSender.transmitHitachiModel3

/**
 * The companion handlers are static and receive the fragment as an argument, so they read its
 * private code strings and flags directly. Each flag therefore belongs to one fragment instance,
 * and two instances keep separate power and mute states.
 */
class HitachiModel_3 : Fragment() {

    /**
     * Layout binding assigned in onCreateView. Because it is lateinit, any handler that reads it
     * before then throws UninitializedPropertyAccessException. Each call to onCreateView replaces
     * it with a fresh binding.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Counts only presses made in this fragment: handleMute flips it on every press and nothing
     * here reads the TV, so it can disagree with the set if the TV was muted some other way.
     */
    private var mutedd = false
    /**
     * Null until onCreateView builds it from the host activity. transmit reads it, so transmit
     * should only run once the view exists.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once from appDB in onCreateView and not refreshed while the view lives.
     */
    private var paid: Boolean? = null
    /**
     * Each button code is a constant string of comma-separated four-digit hexadecimal groups.
     * Handlers never send these raw: they run them through hexToDecimal first, while
     * getTransmission parses its input with toInt, which rejects a group that contains hex
     * letters.
     */
    private val powerOn: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Used by handleMute for both mute and unmute presses; the code does not depend on the flag.
     */
    private val mute: String =  "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by handleButtonAv, which changes no state.
     */
    private val buttonAV: String = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,0909"
    /**
     * ch1 through ch0 hold one code per digit key, and each is read only by the matching
     * handleChannel function. The dialpad buttons that lead to them carry dispatcher ids 20 to 29
     * in listenersChannel.
     */
    private val ch1: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val ch2: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val ch3: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val ch4: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch5: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch6: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch7: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch8: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch9: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch0: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val index: String =  "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,0909"
    /**
     * Sent by handleChannelList.
     */
    private val channelList: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * The volume and channel step codes are sent once per press; nothing here repeats them while a
     * button is held.
     */
    private val volumeUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val volumeDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val channelUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val channelDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    /**
     * Menu, OK and the four arrow codes are read by handleMenu, handleMenuOk and the four arrow
     * handlers.
     */
    private val menu: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val menuOk: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val menuLeft: String =  "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val menuRight: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val menuUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val menuDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    /**
     * The colour key fields are declared red, green, blue, yellow. In onCreateView their
     * dispatcher ids follow a different order: green 8, red 9, yellow 10, blue 12.
     */
    private val red: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val green: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val blue: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val yellow: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"

    private var fingerDown: Boolean = true
    /**
     * Starts true, so the first power press takes handlePower's else branch and sets it to false.
     * Every later press flips it again.
     */
    private var isPower: Boolean = true


    /**
     * Looks up the platform infrared service through getSystemServiceChecked, passing a parameter
     * label and a message string along. transmit uses it on every device whose maker is not HTC.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val service = getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        )
        // The cast throws if the lookup returned anything other than a ConsumerIrManager. Inside
        // transmit, that exception is caught and only printed.
        return service as ConsumerIrManager
    }

    /**
     * Builds the HTC compat manager for the given context and starts it before returning it.
     * transmit calls this on every HTC press, so each press creates and starts a new instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // A null result is returned as is, and the safe call in transmit then skips sending.
        val instance: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        if (instance != null) {
            // start runs only on a non-null instance, and always before the caller's transmit.
            instance.start()
        }
        return instance
    }

    // Turns the carrier-cycle counts of a code into microsecond durations
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // One million microseconds per second, used to derive the length of one carrier period.
        val microsPerSecond: Int = 1000000
        // Integer division truncates: at 38000 Hz the period is 1000000 / 38000 = 26 microseconds,
        // not 26.3. A freq of 0 throws ArithmeticException, and a freq above one million gives 0,
        // which makes every duration 0.
        val duration: Int = microsPerSecond / freq
        // Splitting on commas keeps empty pieces, so "10,,21" yields three entries and the result
        // keeps the same length.
        val arr: Array<String> = transmission.split(",").toTypedArray()
        // Sized to match the pieces; any slot skipped below stays 0.
        val result: IntArray = IntArray(arr.size)

        for (i in arr.indices) {
            // Empty pieces are skipped because toInt would throw on them. With "10,,21" at 38000
            // Hz the result is [260, 0, 546].
            if ((arr[i] == "")) continue
            logDebug("getTransmissionPulses:  ", arr[i], " ", "countArrayasd")
            // Each entry must be a base-ten integer: toInt throws NumberFormatException on spaces
            // or hex letters. A very large count times the period overflows Int without any error.
            result[i] = (arr[i]).toInt() * duration
        }
        // The array goes straight to the manager's transmit as the alternating on/off pattern in
        // microseconds, so every index, zeros included, counts as one pulse or gap.
        return result
    }

    /**
     * Wires the ten dialpad digits to dispatcher ids 20 to 29. It reads the binding, so
     * onCreateView calls it only after inflating. setOnClickListener replaces any earlier
     * listener, so calling this again only swaps in new dispatchers.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 20
            )
        )
        view.dialpad.btn2.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 21
            )
        )
        view.dialpad.btn3.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 22
            )
        )
        view.dialpad.btn4.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 23
            )
        )
        view.dialpad.btn5.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 24
            )
        )
        view.dialpad.btn6.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 25
            )
        )
        view.dialpad.btn7.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 26
            )
        )
        view.dialpad.btn8.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 27
            )
        )
        view.dialpad.btn9.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 28
            )
        )
        // Digit 0 takes the last id, 29, not 20, so the ids follow the order 1 to 9 then 0 rather
        // than the digit values.
        view.dialpad.btn0.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 29
            )
        )
    }



    /**
     * Inflates the remote layout, loads the store and attaches every listener. Across this method
     * and listenersChannel, dispatcher ids 0 to 29 are each used exactly once, so a new button
     * needs a new id that the dispatcher also handles.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the host activity each time the view is created, replacing any earlier store.
        appDB = app_dbShared(activity)
        // appDB was assigned just above from a constructor, so the safe call always reaches
        // getproductBought here.
        paid = appDB?.getproductBought()


        // Each dispatcher holds this fragment and an id. Which action an id runs is decided in
        // HitachiModel3ClickDispatcher, so changing a number here changes what the button does.
        view.power.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 0
            )
        )
        view.home.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 11
            )
        )
        // The apps button alone uses ActionClickListener, with no fragment reference. Its argument
        // 8 goes to that class and is separate from the dispatcher id 8 given to greenBtn.
        view.apps.setOnClickListener(ActionClickListener(8))
        // dialpada is a button on the main layout, distinct from the included dialpad panel whose
        // digit buttons listenersChannel wires.
        view.dialpada.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 13
            )
        )
        view.channelUp.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 14
            )
        )
        view.channelDown.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 15
            )
        )
        view.volumeUp.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 16
            )
        )
        view.volumeDown.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 17
            )
        )
        view.MenuOpen.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 18
            )
        )
        // The arrows and OK live in the included menus panel, which handleDialpadMenus shows or
        // hides. Their listeners stay attached while the panel is gone.
        view.menus.menuLeft.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 19
            )
        )
        view.menus.menuRight.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 1
            )
        )
        view.menus.menuUp.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 2
            )
        )
        view.menus.menuDown.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 3
            )
        )
        view.menus.menuOk.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 4
            )
        )
        // Every mute press goes through the same dispatcher; handleMute alone decides, from
        // mutedd, which branch runs.
        view.muteBtn.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 5
            )
        )
        view.buttonAv.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 6
            )
        )
        view.channelList.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 7
            )
        )

        // The colour ids 8, 9, 10 and 12 skip 11 because the home button already uses it.
        view.greenBtn.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 8
            )
        )
        view.redBtn.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 9
            )
        )
        view.yellowBtn.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 10
            )
        )
        view.blueBtn.setOnClickListener(
            HitachiModel3ClickDispatcher(
                fragment = this,
                actionId = 12
            )
        )

        // Must come after the inflate because it reads view.dialpad.
        listenersChannel()
        // The host shows the binding's root, while the binding itself stays in the view field for
        // later handlers.
        return view.root
    }

    /**
     * Sends one code, given as comma-separated decimal counts, at the given carrier frequency in
     * hertz, and chooses the manager by device maker.
     */
    fun transmit(code: String, frequency: Int) {
        val isViver: Boolean? = appDB?.getIs_Vibrating()!!
        try {
            // Build.MANUFACTURER is compared ignoring case, so "htc" and "HTC" both take the
            // compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // If the compat manager cannot be created, the safe call sends nothing and raises
                // no error.
                getConsumerIrManagerCompat(activity)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // Every other maker uses the platform service from the activity. requireActivity
                // throws if the fragment is detached, and the catch below takes that too.
                getConsumerIRService(requireActivity())?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Static entry points: each public function marked JvmStatic can be called as a plain static
     * method from Java and forwards to one private handle function.
     */
    companion object {
        // The sender under the parameter names the handlers below pass (Java takes no named arguments).
        private fun transmitHitachiModel3(hexx: String, cC: Char, mM: HitachiModel_3, listPar: String) =
            app.clicks.RemoteCommandSender.transmitHitachiModel3(hexx, cC, mM, listPar)

        /**
         * Swaps the dialpad and menu panels; it needs the binding, so it works only after
         * onCreateView.
         */
        @JvmStatic
        fun toggleDialpadMenus(hitachiModel3: HitachiModel_3, it: View) {
            handleDialpadMenus(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel8(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel8(hitachiModel3, it)
        }

        @JvmStatic
        fun sendVolumeUp(hitachiModel3: HitachiModel_3, it: View) {
            handleVolumeUp(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel1(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel1(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel6(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel6(hitachiModel3, it)
        }

        @JvmStatic
        fun sendButtonAv(hitachiModel3: HitachiModel_3, it: View) {
            handleButtonAv(hitachiModel3, it)
        }

        @JvmStatic
        fun sendMenuDown(hitachiModel3: HitachiModel_3, it: View) {
            handleMenuDown(hitachiModel3, it)
        }

        @JvmStatic
        fun sendVolumeDown(hitachiModel3: HitachiModel_3, it: View) {
            handleVolumeDown(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel2(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel2(hitachiModel3, it)
        }

        @JvmStatic
        fun sendMenuLeft(hitachiModel3: HitachiModel_3, it: View) {
            handleMenuLeft(hitachiModel3, it)
        }

        /**
         * Opens MainActivity; see handleOpenMain for the attach requirement.
         */
        @JvmStatic
        fun openMainActivity(hitachiModel3: HitachiModel_3, it: View) {
            handleOpenMain(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel5(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel5(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel4(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel4(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannelDown(hitachiModel3: HitachiModel_3, it: View) {
            handleChannelDown(hitachiModel3, it)
        }

        /**
         * Power toggle; the flag it flips lives on the fragment passed in, not in the companion.
         */
        @JvmStatic
        fun togglePower(hitachiModel3: HitachiModel_3, it: View) {
            handlePower(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel9(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel9(hitachiModel3, it)
        }

        /**
         * Takes no fragment, sends nothing and changes no state; it returns as soon as it is
         * called.
         */
        @JvmStatic
        fun doNothing(it: View) {
            handleNothing(it)
        }


        /**
         * Every code handler below follows these steps: convert the stored hex string with
         * hexToDecimal and the label "needed", then pass the whole converted string, ',' as
         * separator, the fragment, and the text after the first comma to the sender. The view
         * argument is never read.
         */
        private fun handleChannel1(hitachiModel3: HitachiModel_3, it: View) {
            val ch1Dec: String = hexToDecimal(hitachiModel3.ch1, "needed")
            // For a converted string "10,20,30", listPar is "20,30". If the string had no comma at
            // all, substringAfter would return it whole.
            transmitHitachiModel3(
                hexx = ch1Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch1Dec.substringAfter(',')
            )
        }

        /**
         * Same steps as handleChannel1; only the source field, ch2, changes.
         */
        private fun handleChannel2(hitachiModel3: HitachiModel_3, it: View) {
            val ch2Dec: String = hexToDecimal(hitachiModel3.ch2, "needed")
            transmitHitachiModel3(
                hexx = ch2Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch2Dec.substringAfter(',')
            )
        }

        private fun handleChannel3(hitachiModel3: HitachiModel_3, it: View) {
            val ch3Dec: String = hexToDecimal(hitachiModel3.ch3, "needed")
            transmitHitachiModel3(
                hexx = ch3Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch3Dec.substringAfter(',')
            )
        }

        private fun handleChannel4(hitachiModel3: HitachiModel_3, it: View) {
            val ch4Dec: String = hexToDecimal(hitachiModel3.ch4, "needed")
            transmitHitachiModel3(
                hexx = ch4Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch4Dec.substringAfter(',')
            )
        }

        /**
         * Reads ch5; the other digit handlers differ from it only in the field they read.
         */
        private fun handleChannel5(hitachiModel3: HitachiModel_3, it: View) {
            val ch5Dec: String = hexToDecimal(hitachiModel3.ch5, "needed")
            transmitHitachiModel3(
                hexx = ch5Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch5Dec.substringAfter(',')
            )
        }

        private fun handleChannel6(hitachiModel3: HitachiModel_3, it: View) {
            val ch6Dec: String = hexToDecimal(hitachiModel3.ch6, "needed")
            transmitHitachiModel3(
                hexx = ch6Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch6Dec.substringAfter(',')
            )
        }

        private fun handleChannel7(hitachiModel3: HitachiModel_3, it: View) {
            val ch7Dec: String = hexToDecimal(hitachiModel3.ch7, "needed")
            transmitHitachiModel3(
                hexx = ch7Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch7Dec.substringAfter(',')
            )
        }

        private fun handleChannel8(hitachiModel3: HitachiModel_3, it: View) {
            val ch8Dec: String = hexToDecimal(hitachiModel3.ch8, "needed")
            transmitHitachiModel3(
                hexx = ch8Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch8Dec.substringAfter(',')
            )
        }

        private fun handleChannel9(hitachiModel3: HitachiModel_3, it: View) {
            val ch9Dec: String = hexToDecimal(hitachiModel3.ch9, "needed")
            transmitHitachiModel3(
                hexx = ch9Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch9Dec.substringAfter(',')
            )
        }

        /**
         * Reads ch0 and is reached through sendChannel0, which is declared further down among the
         * colour-key wrappers.
         */
        private fun handleChannel0(hitachiModel3: HitachiModel_3, it: View) {
            val ch0Dec: String = hexToDecimal(hitachiModel3.ch0, "needed")
            transmitHitachiModel3(
                hexx = ch0Dec,
                cC = ',',
                mM = hitachiModel3,
                listPar = ch0Dec.substringAfter(',')
            )
        }

        /**
         * The wrappers from here on forward the same way as those above; their order in the file
         * follows neither the dispatcher ids nor the field order.
         */
        @JvmStatic
        fun sendRed(hitachiModel3: HitachiModel_3, it: View) {
            handleRed(hitachiModel3, it)
        }

        @JvmStatic
        fun sendMenuUp(hitachiModel3: HitachiModel_3, it: View) {
            handleMenuUp(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel0(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel0(hitachiModel3, it)
        }

        @JvmStatic
        fun toggleMute(hitachiModel3: HitachiModel_3, it: View) {
            handleMute(hitachiModel3, it)
        }

        @JvmStatic
        fun sendMenuRight(hitachiModel3: HitachiModel_3, it: View) {
            handleMenuRight(hitachiModel3, it)
        }

        @JvmStatic
        fun sendYellow(hitachiModel3: HitachiModel_3, it: View) {
            handleYellow(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannelUp(hitachiModel3: HitachiModel_3, it: View) {
            handleChannelUp(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannelList(hitachiModel3: HitachiModel_3, it: View) {
            handleChannelList(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel3(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel3(hitachiModel3, it)
        }

        @JvmStatic
        fun sendGreen(hitachiModel3: HitachiModel_3, it: View) {
            handleGreen(hitachiModel3, it)
        }

        @JvmStatic
        fun sendMenuOk(hitachiModel3: HitachiModel_3, it: View) {
            handleMenuOk(hitachiModel3, it)
        }

        @JvmStatic
        fun sendMenu(hitachiModel3: HitachiModel_3, it: View) {
            handleMenu(hitachiModel3, it)
        }

        @JvmStatic
        fun sendChannel7(hitachiModel3: HitachiModel_3, it: View) {
            handleChannel7(hitachiModel3, it)
        }

        @JvmStatic
        fun sendBlue(hitachiModel3: HitachiModel_3, it: View) {
            handleBlue(hitachiModel3, it)
        }



        /**
         * Toggles isPower and sends powerOn in both branches, so the TV gets the same code for on
         * and off and only the flag tells them apart. Starting from true, the first press sets
         * false and then sends; the second press sends and then sets true.
         */
        private fun handlePower(hitachiModel3: HitachiModel_3, it: View) {
            if (!hitachiModel3.isPower) {
                val onDec: String = hexToDecimal(hitachiModel3.powerOn, "needed")
                transmitHitachiModel3(
                    hexx = onDec,
                    cC = ',',
                    mM = hitachiModel3,
                    listPar = onDec.substringAfter(',')
                )
                // Here the flag is set after the send, but the else branch sets it before sending.
                // If the sender throws, only the else branch will already have flipped it.
                hitachiModel3.isPower = true
            } else {
                hitachiModel3.isPower = false
                val offDec: String = hexToDecimal(hitachiModel3.powerOn, "needed")
                transmitHitachiModel3(
                    hexx = offDec,
                    cC = ',',
                    mM = hitachiModel3,
                    listPar = offDec.substringAfter(',')
                )
            }
        }

        /**
         * Starts MainActivity through the fragment. Fragment.startActivity throws
         * IllegalStateException when the fragment is not attached, and context is null at that
         * point as well.
         */
        private fun handleOpenMain(hitachiModel3: HitachiModel_3, it: View) {
            val mainIntent = Intent(hitachiModel3.context, MainActivity::class.java)
            hitachiModel3.startActivity(mainIntent)
        }

        /**
         * Sends menuRight and changes no flag, like the other arrow and OK handlers.
         */
        private fun handleMenuRight(hitachiModel3: HitachiModel_3, it: View) {
            val rightDec: String = hexToDecimal(hitachiModel3.menuRight, "needed")
            transmitHitachiModel3(
                hexx = rightDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = rightDec.substringAfter(',')
            )
        }

        private fun handleMenuUp(hitachiModel3: HitachiModel_3, it: View) {
            val upDec: String = hexToDecimal(hitachiModel3.menuUp, "needed")
            transmitHitachiModel3(
                hexx = upDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = upDec.substringAfter(',')
            )
        }

        private fun handleMenuDown(hitachiModel3: HitachiModel_3, it: View) {
            val downDec: String = hexToDecimal(hitachiModel3.menuDown, "needed")
            transmitHitachiModel3(
                hexx = downDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = downDec.substringAfter(',')
            )
        }

        private fun handleMenuOk(hitachiModel3: HitachiModel_3, it: View) {
            val okDec: String = hexToDecimal(hitachiModel3.menuOk, "needed")
            transmitHitachiModel3(
                hexx = okDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = okDec.substringAfter(',')
            )
        }

        /**
         * Uses the same code for mute and unmute. mutedd starts false, so the first press sends
         * and then sets it true; the next press clears it first and then sends again.
         */
        private fun handleMute(hitachiModel3: HitachiModel_3, it: View) {
            if (!hitachiModel3.mutedd) {
                val muteDec: String = hexToDecimal(hitachiModel3.mute, "needed")
                transmitHitachiModel3(
                    hexx = muteDec,
                    cC = ',',
                    mM = hitachiModel3,
                    listPar = muteDec.substringAfter(',')
                )
                hitachiModel3.mutedd = true
            } else {
                hitachiModel3.mutedd = false
                val unmuteDec: String = hexToDecimal(hitachiModel3.mute, "needed")
                transmitHitachiModel3(
                    hexx = unmuteDec,
                    cC = ',',
                    mM = hitachiModel3,
                    listPar = unmuteDec.substringAfter(',')
                )
            }
        }

        /**
         * Sends buttonAV with the same convert-and-send steps, and changes no state.
         */
        private fun handleButtonAv(hitachiModel3: HitachiModel_3, it: View) {
            val avDec: String = hexToDecimal(hitachiModel3.buttonAV, "needed")
            transmitHitachiModel3(
                hexx = avDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = avDec.substringAfter(',')
            )
        }

        /**
         * Sends channelList; like every handler here, it passes the fragment itself to the sender.
         */
        private fun handleChannelList(hitachiModel3: HitachiModel_3, it: View) {
            val listDec: String = hexToDecimal(hitachiModel3.channelList, "needed")
            transmitHitachiModel3(
                hexx = listDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = listDec.substringAfter(',')
            )
        }

        private fun handleGreen(hitachiModel3: HitachiModel_3, it: View) {
            val greenDec: String = hexToDecimal(hitachiModel3.green, "needed")
            transmitHitachiModel3(
                hexx = greenDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = greenDec.substringAfter(',')
            )
        }

        /**
         * Red's handler reads red even though the red button's dispatcher id, 9, sits between
         * green and yellow.
         */
        private fun handleRed(hitachiModel3: HitachiModel_3, it: View) {
            val redDec: String = hexToDecimal(hitachiModel3.red, "needed")
            transmitHitachiModel3(
                hexx = redDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = redDec.substringAfter(',')
            )
        }

        private fun handleYellow(hitachiModel3: HitachiModel_3, it: View) {
            val yellowDec: String = hexToDecimal(hitachiModel3.yellow, "needed")
            transmitHitachiModel3(
                hexx = yellowDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = yellowDec.substringAfter(',')
            )
        }

        private fun handleBlue(hitachiModel3: HitachiModel_3, it: View) {
            val blueDec: String = hexToDecimal(hitachiModel3.blue, "needed")
            transmitHitachiModel3(
                hexx = blueDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = blueDec.substringAfter(',')
            )
        }

        /**
         * Each press sends channelUp exactly once; the handler keeps no channel number to step.
         */
        private fun handleChannelUp(hitachiModel3: HitachiModel_3, it: View) {
            val upDec: String = hexToDecimal(hitachiModel3.channelUp, "needed")
            transmitHitachiModel3(
                hexx = upDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = upDec.substringAfter(',')
            )
        }

        private fun handleChannelDown(hitachiModel3: HitachiModel_3, it: View) {
            val downDec: String = hexToDecimal(hitachiModel3.channelDown, "needed")
            transmitHitachiModel3(
                hexx = downDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = downDec.substringAfter(',')
            )
        }

        /**
         * Sends volumeUp once per press; no volume level is stored here.
         */
        private fun handleVolumeUp(hitachiModel3: HitachiModel_3, it: View) {
            val volUpDec: String = hexToDecimal(hitachiModel3.volumeUp, "needed")
            transmitHitachiModel3(
                hexx = volUpDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = volUpDec.substringAfter(',')
            )
        }

        private fun handleVolumeDown(hitachiModel3: HitachiModel_3, it: View) {
            val volDownDec: String = hexToDecimal(hitachiModel3.volumeDown, "needed")
            transmitHitachiModel3(
                hexx = volDownDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = volDownDec.substringAfter(',')
            )
        }

        /**
         * Sends menu; it does not change which panel is visible, because only handleDialpadMenus
         * does that.
         */
        private fun handleMenu(hitachiModel3: HitachiModel_3, it: View) {
            val menuDec: String = hexToDecimal(hitachiModel3.menu, "needed")
            transmitHitachiModel3(
                hexx = menuDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = menuDec.substringAfter(',')
            )
        }

        private fun handleMenuLeft(hitachiModel3: HitachiModel_3, it: View) {
            val leftDec: String = hexToDecimal(hitachiModel3.menuLeft, "needed")
            transmitHitachiModel3(
                hexx = leftDec,
                cC = ',',
                mM = hitachiModel3,
                listPar = leftDec.substringAfter(',')
            )
        }

        /**
         * Swaps the two panels. If the dialpad shows, it is hidden and menus shown; otherwise, if
         * menus show, the swap goes the other way. If neither is VISIBLE nothing changes, and if
         * both are, only the first branch runs and menus stay shown.
         */
        private fun handleDialpadMenus(hitachiModel3: HitachiModel_3, it: View) {
            if (getDialpadVisibility(hitachiModel3.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                // Setting isVisible to false makes the view GONE, so the hidden panel takes no
                // layout space and the next check sees GONE rather than VISIBLE.
                hitachiModel3.view.dialpad.root.isVisible = false
                hitachiModel3.view.menus.root.isVisible = true
            } else if (getMenuVisibility(hitachiModel3.view.menus, "view.menus.root") == View.VISIBLE) {
                hitachiModel3.view.menus.root.isVisible = false
                hitachiModel3.view.dialpad.root.isVisible = true
            }
            return
        }

        /**
         * Returns at once; the view it receives is never read.
         */
        private fun handleNothing(it: View) {
            return
        }
    }
}
