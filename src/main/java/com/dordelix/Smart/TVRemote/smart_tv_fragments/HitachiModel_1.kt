/*
 * Builds a remote-control screen as a Fragment and turns button presses into infrared output.
 * onCreateView inflates ActivityMainRemoteBinding, loads app_dbShared and attaches a listener to
 * every button; almost all of these are HitachiModel1Clicks instances that carry this fragment and
 * an integer from 0 to 29. The companion object's @JvmStatic on* handlers each forward to a
 * private action. Most actions pass one of the stored code strings through
 * RemoteCommands.hexToDecimal and give the result to RemoteCommandSender.sendCode along with this
 * fragment; two actions switch visible panels or start MainActivity instead. transmit sends a
 * comma-separated string through the infrared hardware, using ConsumerIrManagerCompat on HTC
 * devices and the platform ConsumerIrManager elsewhere, and getTransmission converts the tokens
 * into the pulse array. The binding and appDB are set only in onCreateView, so every listener and
 * transmit depend on that having run first.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands

import app.clicks.ActionClickListener
import app.clicks.HitachiModel1Clicks
import app.clicks.RemoteCommandSender

/**
 * Fragment for one remote layout whose behaviour mostly lives in its companion object. The
 * companion has no instance of its own, so each action receives the fragment as model and reads or
 * writes its private fields directly, which Kotlin permits from a companion of the same class.
 */
class HitachiModel_1 : Fragment() {

    /**
     * Holds the inflated layout binding. It is assigned at the start of onCreateView, and both
     * listenersChannel and the companion's dialpad toggle reach the buttons and panels through it.
     * Reading it before onCreateView has run throws UninitializedPropertyAccessException, and
     * every onCreateView call replaces it with a new binding.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * The code strings from here down are kept in the text form the companion actions pass to
     * RemoteCommands.hexToDecimal. Only that converted result, together with the position of its
     * first comma, is handed to RemoteCommandSender.sendCode. The raw string itself never reaches
     * transmit in the shown code.
     */
    private var powerOn: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Read by muteToggleAction, which sends this same string whichever way the mutedd flag points.
     */
    private var mute: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var buttonAV: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch1: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch2: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch3: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch4: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var ch5: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var ch6: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var ch7: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var ch8: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var ch9: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var ch0: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var index: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelList: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var volumeUp: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var volumeDown: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelUp: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var channelDown: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var menu: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuOk: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuLeft: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var menuRight: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var menuUp: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var menuDown: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var red: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var green: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var blue: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var yellow: String =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"

    /**
     * Set in onCreateView from a new app_dbShared built on the host activity. transmit
     * dereferences it with !!, so it must be non-null before any transmit call.
     */
    private var appDB: app_dbShared? = null

    private var fingerDown: Boolean = true
    /**
     * Filled once per onCreateView from app_dbShared.getproductBought(). It stays null until
     * onCreateView runs.
     */
    private var paid: Boolean? = null
    /**
     * Starts true, so the first press through powerToggleAction sets it to false. Every later
     * press inverts it again, and the flag changes only in that action.
     */
    private var isPower: Boolean = true
    /**
     * Starts false. muteToggleAction inverts it on each press, and no other code shown here writes
     * it.
     */
    private var mutedd: Boolean = false

    /**
     * Returns the platform infrared service for the given context. If getSystemService returns
     * null, the non-null cast throws; when this is called from transmit, that exception lands in
     * transmit's catch block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }
    /**
     * Builds a new ConsumerIrManagerCompat on every call and calls start() on it before returning
     * it. If createInstance yields null, the safe call skips start() and null is returned, which
     * the caller's own safe call then skips.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Converts a comma-separated list of decimal counts into durations by multiplying each count
     * by the length of one carrier cycle. For example, with frequency 38000 the period is 1000000
     * / 38000 = 26 (integer division drops the remainder), so the string "21,22" becomes [546,
     * 572]. A frequency of 0 throws ArithmeticException. Any frequency above 1000000 makes the
     * period 0, so every entry comes out 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val split = transmission.split(",").toTypedArray()
        val period = 1000000 / frequency
        // The array has one slot per token and starts filled with zeros. Slots for empty tokens
        // therefore keep the value 0.
        val countArray = IntArray(split.size)
        for (i in split.indices) {
            // An empty token leaves its slot at 0 rather than shrinking the array. For example,
            // "21,22," splits into three tokens and yields [21*period, 22*period, 0].
            if (split[i] != "") {
                // Logs each non-empty token before it is parsed. If parsing fails, the last token
                // logged under this tag is the one that caused it.
                Log.d("countArrayasd", "getTransmissionPulses:  " + split[i] + " " + "countArrayasd")
                // parseInt reads base 10 only. A token containing letters, spaces or a sign error
                // throws NumberFormatException. The product is plain Int arithmetic and wraps
                // silently if a count times the period exceeds Int.MAX_VALUE.
                countArray[i] = Integer.parseInt(split[i]) * period
            }
        }
        return countArray
    }

    /**
     * Wires the ten digit buttons of the dialpad panel, giving btn1 through btn9 the integers 20
     * to 28 and btn0 the integer 29. It reads the view property, so it must run only after
     * onCreateView has assigned the binding, as onCreateView does before returning.
     */
    fun listenersChannel() {
        with(view) {
            dialpad.btn1.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,20))
            dialpad.btn2.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,21))
            dialpad.btn3.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,22))
            dialpad.btn4.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,23))
            dialpad.btn5.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,24))
            dialpad.btn6.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,25))
            dialpad.btn7.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,26))
            dialpad.btn8.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,27))
            dialpad.btn9.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,28))
            dialpad.btn0.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,29))

        }
    }

    /**
     * Inflates the binding first, then opens app_dbShared, then attaches every listener. Listeners
     * and transmit both read view and appDB, so this order keeps those fields set before any click
     * can arrive. The binding is inflated with attachToParent false, because the fragment
     * framework adds the returned root to container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        val db = app_dbShared(activity)
        appDB = db
        // The purchase flag is read once here and is not refreshed on later clicks.
        paid = db.getproductBought()

        with(view) {
            // Across this block and listenersChannel, the integers 0 to 29 are each handed to
            // exactly one HitachiModel1Clicks, so no two buttons share a value. The order here is
            // not numeric: for example, blueBtn takes 12 while yellowBtn takes 10 and home takes
            // 11.
            power.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,0))
            home.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,11))
            // This is the only button in the layout that gets an ActionClickListener instead of a
            // listener bound to this fragment. It receives no reference to the fragment.
            apps.setOnClickListener(ActionClickListener(6))
            dialpada.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,13))
            channelUp.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,14))
            channelDown.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,15))
            volumeUp.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,16))
            volumeDown.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,17))
            MenuOpen.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,18))
            menus.menuLeft.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,19))
            menus.menuRight.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,1))
            menus.menuUp.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,2))
            menus.menuDown.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,3))
            menus.menuOk.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,4))
            muteBtn.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,5))
            buttonAv.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,6))
            channelList.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,7))
            greenBtn.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,8))
            redBtn.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,9))
            yellowBtn.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,10))
            blueBtn.setOnClickListener(HitachiModel1Clicks(this@HitachiModel_1,12))
        }

        // Runs after the with(view) block so that the digit buttons are wired on the same freshly
        // inflated binding.
        listenersChannel()

        return view.root
    }

    /**
     * Sends one code through the infrared hardware at the given carrier frequency. getTransmission
     * rebuilds the pulse array from the string on every call, so nothing is cached between
     * presses. Failures inside the try block are printed and swallowed, and the caller receives no
     * result or error.
     */
    fun transmit(code: String, frequency: Int) {
        // Evaluated outside the try block. If appDB is still null, the !! throws
        // NullPointerException straight to the caller instead of reaching the catch below.
        val isVibrating: Boolean = appDB?.is_Vibrating!!
        try {
            // Case-sensitive substring test on the device maker string. A value that contains
            // "HTC" only in lowercase takes the platform branch.
            if (Build.MANUFACTURER.contains("HTC")) {
                // This path creates and starts a fresh compat instance on every press, as
                // getConsumerIrManagerCompat does, and skips transmitting when that instance is
                // null.
                getConsumerIrManagerCompat(activity)?.transmit(
                    frequency, getTransmission(
                        code, frequency
                    )
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity; the catch below absorbs it.
                val consumerIrManager: ConsumerIrManager? = getConsumerIRService(
                    requireActivity()
                )
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and a pattern of
                // alternating on and off durations in microseconds. That is why getTransmission
                // scales each count by 1000000 / frequency.
                consumerIrManager?.transmit(frequency, this.getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun noOpAction(view: View) {}
        @JvmStatic fun onPowerToggleClick(model: HitachiModel_1, view: View) { powerToggleAction(model, view) }
        @JvmStatic fun onMenuButtonClick(model: HitachiModel_1, view: View) { menuAction(model, view) }
        @JvmStatic fun onMuteToggleClick(model: HitachiModel_1, view: View) { muteToggleAction(model, view) }
        @JvmStatic fun onAvButtonClick(model: HitachiModel_1, view: View) { avButtonAction(model, view) }
        @JvmStatic fun onChannelListClick(model: HitachiModel_1, view: View) { channelListAction(model, view) }
        @JvmStatic fun onGreenClick(model: HitachiModel_1, view: View) { greenAction(model, view) }
        @JvmStatic fun onRedClick(model: HitachiModel_1, view: View) { redAction(model, view) }
        @JvmStatic fun onYellowClick(model: HitachiModel_1, view: View) { yellowAction(model, view) }
        @JvmStatic fun onBlueClick(model: HitachiModel_1, view: View) { blueAction(model, view) }
        @JvmStatic fun onHomeClick(model: HitachiModel_1, view: View) { openMainActivity(model, view) }
        @JvmStatic fun onDialpadToggleClick(model: HitachiModel_1, view: View) { dialpadToggleAction(model, view) }
        @JvmStatic fun onChannelUpClick(model: HitachiModel_1, view: View) { channelUpAction(model, view) }
        @JvmStatic fun onChannelDownClick(model: HitachiModel_1, view: View) { channelDownAction(model, view) }
        @JvmStatic fun onVolumeUpClick(model: HitachiModel_1, view: View) { volumeUpAction(model, view) }
        @JvmStatic fun onVolumeDownClick(model: HitachiModel_1, view: View) { volumeDownAction(model, view) }
        @JvmStatic fun onMenuLeftClick(model: HitachiModel_1, view: View) { menuLeftAction(model, view) }
        @JvmStatic fun onMenuRightClick(model: HitachiModel_1, view: View) { menuRightAction(model, view) }
        @JvmStatic fun onMenuUpClick(model: HitachiModel_1, view: View) { menuUpAction(model, view) }
        @JvmStatic fun onMenuDownClick(model: HitachiModel_1, view: View) { menuDownAction(model, view) }
        @JvmStatic fun onMenuOkClick(model: HitachiModel_1, view: View) { menuOkAction(model, view) }
        @JvmStatic fun onCh1Click(model: HitachiModel_1, view: View) { channel1Action(model, view) }
        @JvmStatic fun onCh2Click(model: HitachiModel_1, view: View) { channel2Action(model, view) }
        @JvmStatic fun onCh3Click(model: HitachiModel_1, view: View) { channel3Action(model, view) }
        @JvmStatic fun onCh4Click(model: HitachiModel_1, view: View) { channel4Action(model, view) }
        @JvmStatic fun onCh5Click(model: HitachiModel_1, view: View) { channel5Action(model, view) }
        @JvmStatic fun onCh6Click(model: HitachiModel_1, view: View) { channel6Action(model, view) }
        @JvmStatic fun onCh7Click(model: HitachiModel_1, view: View) { channel7Action(model, view) }
        @JvmStatic fun onCh8Click(model: HitachiModel_1, view: View) { channel8Action(model, view) }
        @JvmStatic fun onCh9Click(model: HitachiModel_1, view: View) { channel9Action(model, view) }
        @JvmStatic fun onCh0Click(model: HitachiModel_1, view: View) { channel0Action(model, view) }
        
        /**
         * Sends the powerOn string on every press; only the order around the flag differs between
         * branches. When isPower is false, the code is sent first and the flag is set to true
         * afterwards. When it is true, the flag is cleared before sending. So the flag records how
         * many presses have happened, odd or even, and is not state read back from the TV.
         */
        private fun powerToggleAction(model: HitachiModel_1, view: View) {
            if (!model.isPower) {
                val needed = RemoteCommands.hexToDecimal(model.powerOn, "needed")
                // The fourth argument is the index of the first comma in the converted string, or
                // -1 if that string has none. The same pattern is repeated by every code-sending
                // action below.
                RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
                model.isPower = true
            } else {
                model.isPower = false
                val needed = RemoteCommands.hexToDecimal(model.powerOn, "needed")
                RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
            }
        }
        /**
         * Typical sending action: convert one stored string, then pass the converted string, the
         * comma separator, the fragment and the first comma's index to
         * RemoteCommandSender.sendCode. It keeps no state between calls.
         */
        private fun menuAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.menu, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        /**
         * Mirrors powerToggleAction: both branches send the same mute string, and only the mutedd
         * flag alternates. The flag is set after sending when going to true and cleared before
         * sending when going to false.
         */
        private fun muteToggleAction(model: HitachiModel_1, view: View) {
            if (!model.mutedd) {
                val needed = RemoteCommands.hexToDecimal(model.mute, "needed")
                RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
                model.mutedd = true
            } else {
                model.mutedd = false
                val needed = RemoteCommands.hexToDecimal(model.mute, "needed")
                RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
            }
        }
        private fun avButtonAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.buttonAV, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channelListAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.channelList, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun greenAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.green, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun redAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.red, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun yellowAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.yellow, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun blueAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.blue, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        /**
         * Starts MainActivity on top of the current one. Fragment.startActivity throws
         * IllegalStateException if the fragment is not attached to an activity at the moment of
         * the click.
         */
        private fun openMainActivity(model: HitachiModel_1, view: View) {
            model.startActivity(Intent(model.context, MainActivity::class.java))
        }
        /**
         * Swaps which panel is shown, the dialpad or the menu pad, by reading each panel's
         * visibility through RemoteCommands. GONE is used rather than INVISIBLE, so the hidden
         * panel also gives up its layout space.
         */
        private fun dialpadToggleAction(model: HitachiModel_1, view: View) {
            // The dialpad is checked first. If both panels were somehow visible, this branch wins
            // and the menu pad stays shown while the dialpad is hidden.
            if (RemoteCommands.getDialpadVisibility(model.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                model.view.dialpad.root.visibility = View.GONE
                model.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(model.view.menus, "view.menus.root") == View.VISIBLE) {
                model.view.menus.root.visibility = View.GONE
                model.view.dialpad.root.visibility = View.VISIBLE
            }
        }
        private fun channelUpAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.channelUp, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channelDownAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.channelDown, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun volumeUpAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.volumeUp, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun volumeDownAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.volumeDown, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun menuLeftAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.menuLeft, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun menuRightAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.menuRight, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun menuUpAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.menuUp, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun menuDownAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.menuDown, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun menuOkAction(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.menuOk, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        /**
         * The ten digit actions below each send their own chN field, following the same steps as
         * menuAction. channel0Action sends ch0, so the order of these methods does not matter.
         */
        private fun channel1Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch1, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channel2Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch2, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channel3Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch3, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channel4Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch4, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channel5Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch5, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channel6Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch6, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channel7Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch7, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channel8Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch8, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        private fun channel9Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch9, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
        /**
         * The last digit action; it sends the ch0 field, and the dialpad's btn0 is the button
         * wired with integer 29 in listenersChannel.
         */
        private fun channel0Action(model: HitachiModel_1, view: View) {
            val needed = RemoteCommands.hexToDecimal(model.ch0, "needed")
            RemoteCommandSender.sendCode(needed, ',', model, needed.indexOf(','))
        }
    }
}
