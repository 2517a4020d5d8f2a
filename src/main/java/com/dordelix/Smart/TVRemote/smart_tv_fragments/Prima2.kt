/*
 * Drives a TV remote screen: it inflates ActivityMainRemoteBinding, attaches a click listener to
 * each button and keeps one code string per button as a private field. Main and dialpad buttons
 * get a Prima2ClickListener built with this fragment and an integer. The companion handlers take a
 * Prima2 and a View, convert the matching field with RemoteCommands.hexToDecimal and pass the
 * result to IrCodeSender2.sendPrima2Code. transmit and getTransmission turn a comma-separated code
 * into an IntArray, each field multiplied by 1000000 / frequency, and send it through the HTC
 * compat connector or the platform ConsumerIrManager. Handlers read the binding, the code fields
 * and the mutedd and isPower flags, so onCreateView must run before any of them.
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

import app.clicks.IrCodeSender2
import app.clicks.Prima2ClickListener
import app.clicks.RemoteButtonClicks

/**
 * The toggle flags and the settings handle are plain fields that this class never writes to a
 * Bundle, so they start over with each new Prima2 instance.
 */
class Prima2 : Fragment() {
    /**
     * Starts false and is flipped by toggleMute on each press. It is the fragment's own record and
     * is never read back from the TV.
     */
    private var mutedd: Boolean = false
    /**
     * Created in onCreateView from the host activity and null before that, so the !! read in
     * transmit throws if transmit is called first.
     */
    private var appDB: app_dbShared? = null
    /**
     * Holds the result of getproductBought, read once per onCreateView; null until then.
     */
    private  var paid: Boolean? = null

    /**
     * Binding for the remote layout, replaced on each onCreateView. It is lateinit, so
     * listenersChannel or a companion toggle that touches it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Each code below is a comma-separated string of four-character fields, stored as written and
     * handed to RemoteCommands.hexToDecimal by a companion handler. togglePower sends powerOn in
     * both of its branches, so this is the only code it ever sends.
     */
    private var powerOn =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    /**
     * toggleMute sends this code on every press, whatever mutedd holds.
     */
    private var mute =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    /**
     * Read only by sendButtonAv.
     */
    private var buttonAV =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    /**
     * ch1 to ch9 and ch0 are read by sendChannel1 to sendChannel0. The dialpad buttons are wired
     * in listenersChannel with the integers 20 to 29.
     */
    private var ch1 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch2 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch3 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch4 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch5 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch6 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch7 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch8 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch9 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var ch0 =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var index =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"

    // Channel List
    private var channelList =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    /**
     * volumeUp, volumeDown, channelUp, channelDown and menu are read by sendVolumeUp,
     * sendVolumeDown, sendChannelUp, sendChannelDown and sendMenu.
     */
    private var volumeUp =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var volumeDown =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var channelUp =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var channelDown =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    private var menu =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    //Menu OK
    private var menuOk =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    /**
     * menuLeft, menuRight, menuUp and menuDown are read by the send handler of the same name. Like
     * menuOk, they are shorter strings than the codes above and use lower-case letters in some
     * fields. hexToDecimal receives those letters unchanged.
     */
    private var menuLeft =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuRight =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuUp =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuDown =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"

    // Red
    private var red =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    // Green
    private var green =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    // blue
    private var blue =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"
    // Yellow
    private var yellow =
        "0000,006D,002C,0002,0155,00AC,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,036D,0155,00AC,0014,0DF0"

    private var fingerDown: Boolean = true
    /**
     * Starts true and is flipped by togglePower on each press. Like mutedd, it only tracks presses
     * and does not reflect the TV's state.
     */
    private var isPower: Boolean = true

    /**
     * Wires the ten dialpad digit buttons with the integers 20 to 29, in the order 1 to 9 and then
     * 0. It reads the binding, so it may only run after onCreateView has assigned view, which is
     * where it is called.
     */
    fun listenersChannel(){
       view.dialpad.btn1.setOnClickListener(Prima2ClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(Prima2ClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(Prima2ClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(Prima2ClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(Prima2ClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(Prima2ClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(Prima2ClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(Prima2ClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(Prima2ClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(Prima2ClickListener(this, 29))
    }


    /**
     * Inflates the binding without attaching it to container and returns its root for the fragment
     * manager to add. Then it opens the settings store and registers the listeners. The main
     * buttons get the integers 0 to 19 and the dialpad gets 20 to 29, so every Prima2ClickListener
     * in this fragment has a different integer. The apps button instead gets a RemoteButtonClicks
     * built with 25, a separate listener type that is not given this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // activity is the host at this point. The store is opened here so that transmit can later
        // read the vibration setting through appDB.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        view.power.setOnClickListener(Prima2ClickListener(this, 0))
        view.home.setOnClickListener(Prima2ClickListener(this, 11))
        view.apps.setOnClickListener(RemoteButtonClicks(25))
        view.dialpada.setOnClickListener(Prima2ClickListener(this, 13))
        view.channelUp.setOnClickListener(Prima2ClickListener(this, 14))
        view.channelDown.setOnClickListener(Prima2ClickListener(this, 15))
        view.volumeUp.setOnClickListener(Prima2ClickListener(this, 16))
        view.volumeDown.setOnClickListener(Prima2ClickListener(this, 17))
        view.MenuOpen.setOnClickListener(Prima2ClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(Prima2ClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(Prima2ClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(Prima2ClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(Prima2ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(Prima2ClickListener(this, 4))
        view.muteBtn.setOnClickListener(Prima2ClickListener(this, 5))
        view.buttonAv.setOnClickListener(Prima2ClickListener(this, 6))
        view.channelList.setOnClickListener(Prima2ClickListener(this, 7))
        view.greenBtn.setOnClickListener(Prima2ClickListener(this, 8))
        view.redBtn.setOnClickListener(Prima2ClickListener(this, 9))
        view.yellowBtn.setOnClickListener(Prima2ClickListener(this, 10))
        view.blueBtn.setOnClickListener(Prima2ClickListener(this, 12))


        // Runs after the main listeners and before the root is returned. The two groups touch
        // different views, so their order does not matter.
        listenersChannel()

        return view.root
    }

    /**
     * Looks up the platform infrared service and casts it to ConsumerIrManager. On a device
     * without that service the lookup yields null and the non-null cast throws; the catch in
     * transmit absorbs the throw.
     */
    fun getConsumerIRService(context: Context) =
        context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    /**
     * Builds a new compat connector and starts it on every call, so transmit creates a fresh
     * connector for each press on HTC devices. A null from createInstance is returned as is, and
     * the caller's safe call then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }


    /**
     * Scales each comma-separated count by the whole number of microseconds in one carrier period.
     * With frequency 38000, factor is 1000000 / 38000 = 26 after integer division, so a field "12"
     * becomes 312. Fields must be base-10 text: toInt throws on a field such as "00AC", and a
     * frequency of 0 throws on the division. Empty fields, such as the one after a trailing comma,
     * keep the array's default 0 rather than being dropped, so the output length always equals the
     * field count.
     */
    fun getTransmission(transmission:String, frequency:Int):IntArray{
        val factor = (1000000 / frequency)
        val countArray = transmission.split(",").toTypedArray()
        var buffer = IntArray(countArray.size)

        for (i in countArray.indices) {
            if (countArray[i] != "") {
                // Logs each non-empty field before it is parsed, once per field on every send.
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                buffer[i] = countArray[i].toInt() * factor
            }
        }

        return buffer
    }
    /**
     * Sends one code at the given frequency. It uses the HTC compat connector when
     * Build.MANUFACTURER contains "HTC", matched case-sensitively, and the platform
     * ConsumerIrManager otherwise. Any exception inside the try is printed and dropped, so a
     * failed press gives the user no feedback. Such exceptions include parsing errors, a failed
     * service lookup, requireActivity on a detached fragment and a failed send.
     */
    fun transmit(code: String, frequency:Int) {

        // Runs before the try. If appDB is still null or returns null, the !! throws and the
        // exception reaches the caller rather than the catch below.
        val isVibrating = appDB?.getIs_Vibrating()!!
        try {

        if (Build.MANUFACTURER.contains("HTC")) {
            val connector = getConsumerIrManagerCompat(activity)
            connector?.transmit(frequency, getTransmission(code, frequency))
        }
        else{
            // requireActivity throws when the fragment is detached; the catch below absorbs that.
            val connector = getConsumerIRService(requireActivity())
            connector?.transmit(frequency, getTransmission(code, frequency))

        }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * Swaps which of the dialpad and menus panels is shown. If the dialpad is visible, the
         * menus become visible; otherwise, if the menus are visible, the dialpad becomes visible.
         * If neither panel is VISIBLE, whether GONE or INVISIBLE, nothing changes. If both are
         * visible, only the dialpad is hidden.
         */
        @JvmStatic
        fun toggleDialpadMenu(prima: Prima2, view: View) {
            val visibility = prima.view.dialpad.root.visibility == View.VISIBLE
            if (visibility) {
                prima.view.dialpad.root.visibility = View.GONE
                prima.view.menus.root.visibility = View.VISIBLE
            } else {
                val menuVisibility = prima.view.menus.root.visibility == View.VISIBLE
                if (menuVisibility) {
                    prima.view.menus.root.visibility = View.GONE
                    prima.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Pattern shared by every send handler below: convert the stored code, take the text after
         * the first comma as the pattern, and pass both to IrCodeSender2, which reads the
         * frequency before that comma. If the converted text has no comma, substringAfter returns
         * all of it.
         */
        @JvmStatic
        fun sendChannel1(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.ch1,"needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * sendChannel2 to sendChannel0 repeat the same three steps with a different field. A
         * change to how codes are converted must be made in each of them, and also in the menu,
         * colour, volume and channel handlers further down.
         */
        @JvmStatic
        fun sendChannel2(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.ch2,"needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendChannel3(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.ch3,"needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendChannel4(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.ch4,"needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendChannel5(prima: Prima2, view: View) {
            // Here "needed" follows a space after the comma; the argument value is the same as in
            // the other calls.
            val command = RemoteCommands.hexToDecimal(prima.ch5, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendChannel6(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.ch6,"needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendChannel7(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.ch7,"needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendChannel8(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.ch8,"needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendChannel9(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.ch9, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * Digit 0 comes last among the dialpad handlers, matching listenersChannel, where btn0
         * gets 29 after btn9's 28.
         */
        @JvmStatic
        fun sendChannel0(prima: Prima2, view: View) {
           val command = RemoteCommands.hexToDecimal(prima.ch0, "needed")
           val pattern = command.substringAfter(',')
           IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * The arrow and OK handlers read the shorter menu codes. sendMenuLeft sits at the end of
         * the companion rather than beside these.
         */
        @JvmStatic
        fun sendMenuRight(prima: Prima2, view: View) {
           val command = RemoteCommands.hexToDecimal(prima.menuRight, "needed")
           val pattern = command.substringAfter(',')
           IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendMenuUp(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.menuUp,"needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendMenuDown(prima: Prima2, view: View) {
           val command = RemoteCommands.hexToDecimal(prima.menuDown, "needed")
           val pattern = command.substringAfter(',')
           IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * Reads menuOk, the first of the shorter codes in field order.
         */
        @JvmStatic
        fun sendMenuOk(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.menuOk, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * Both branches send the same mute code; they differ only in the flag. Starting from
         * false, the first press sends and sets mutedd to true, and the second sets it to false
         * and then sends. The flag alternates but never selects a different code. The first branch
         * sets the flag after the send and the second before it. An exception from sendPrima2Code
         * therefore leaves mutedd false in either case.
         */
        @JvmStatic
        fun toggleMute(prima: Prima2, view: View) {
            if (!prima.mutedd) {
                val command = RemoteCommands.hexToDecimal(prima.mute,"needed")
                val pattern = command.substringAfter(',')
                IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
                prima.mutedd = true
            } else {
                prima.mutedd = false
                val command = RemoteCommands.hexToDecimal(prima.mute,"needed")
                val pattern = command.substringAfter(',')
                IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
            }
        }

        /**
         * Opens MainActivity with a plain Intent that carries no extras or flags, so none of this
         * fragment's state is passed on.
         */
        @JvmStatic
        fun openMainActivity(prima: Prima2, view: View) {
            prima.startActivity(Intent(prima.context, MainActivity::class.java))
        }

        /**
         * Does nothing and takes only a View, unlike the other handlers, so a press routed here
         * has no effect.
         */
        @JvmStatic
        fun emptyClickAction(view: View) {
        }

        /**
         * Same shape as toggleMute, using isPower, which starts true. The first press sets it
         * false and then sends powerOn; the next press sends powerOn and then sets it true. The
         * flag moves before the send in one branch and after it in the other, so an exception from
         * sendPrima2Code leaves isPower false either way.
         */
        @JvmStatic
        fun togglePower(prima: Prima2, view: View) {
            if (!prima.isPower) {
                val command = RemoteCommands.hexToDecimal(prima.powerOn, "needed")
                val pattern = command.substringAfter(',')
                IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)

                prima.isPower = true
            } else {
                prima.isPower = false
                val command = RemoteCommands.hexToDecimal(prima.powerOn, "needed")
                val pattern = command.substringAfter(',')
                IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
            }
        }

        /**
         * Keeps no state, so repeated presses send the same converted buttonAV code each time.
         */
        @JvmStatic
        fun sendButtonAv(prima: Prima2, view: View) {
           val command = RemoteCommands.hexToDecimal(prima.buttonAV, "needed")
           val pattern = command.substringAfter(',')
           IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * Reads channelList, declared after the Channel List comment among the long codes.
         */
        @JvmStatic
        fun sendChannelList(prima: Prima2, view: View) {
           val command = RemoteCommands.hexToDecimal(prima.channelList, "needed")
           val pattern = command.substringAfter(',')
           IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * The colour handlers appear here in the order green, red, yellow, blue. onCreateView
         * wires greenBtn, redBtn, yellowBtn and blueBtn with 8, 9, 10 and 12.
         */
        @JvmStatic
        fun sendGreen(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.green, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendRed(prima: Prima2, view: View) {
            // Kotlin accepts the trailing semicolon, and it changes nothing.
            val command = RemoteCommands.hexToDecimal(prima.red, "needed");
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendYellow(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.yellow, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendBlue(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.blue, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * Channel and volume steps keep no count of their own; each call converts and sends one
         * code.
         */
        @JvmStatic
        fun sendChannelUp(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.channelUp, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendChannelDown(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.channelDown, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendVolumeUp(prima: Prima2, view: View) {
          val command = RemoteCommands.hexToDecimal(prima.volumeUp, "needed")
          val pattern = command.substringAfter(',')
          IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        @JvmStatic
        fun sendVolumeDown(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.volumeDown, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * Reads menu, which is declared among the long codes, while the arrow and OK handlers read
         * the shorter ones. onCreateView wires MenuOpen with 18.
         */
        @JvmStatic
        fun sendMenu(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.menu, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

        /**
         * The last handler in the companion; it reads menuLeft, which is declared before menuRight
         * among the fields.
         */
        @JvmStatic
        fun sendMenuLeft(prima: Prima2, view: View) {
            val command = RemoteCommands.hexToDecimal(prima.menuLeft, "needed")
            val pattern = command.substringAfter(',')
            IrCodeSender2.sendPrima2Code(command, ',', prima, pattern)
        }

    }
}
