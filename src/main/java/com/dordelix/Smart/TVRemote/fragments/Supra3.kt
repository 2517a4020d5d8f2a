/*
 * Builds a TV remote screen as a Fragment. onCreateView inflates ActivityMainRemoteBinding, loads
 * app_dbShared settings, and gives each button a click listener that carries an integer code;
 * listenersChannel does the same for the ten dialpad digits. The fields hold one comma-separated
 * hex code string per remote key. Most companion helpers take a Supra3 instance, convert the
 * matching string with RemoteCommands.hexToDecimal and pass it to RemoteSender.sendToSupra3.
 * transmit turns a comma-separated pulse list into microsecond durations with getTransmission,
 * then sends them through ConsumerIrManagerCompat on HTC devices or through the platform
 * ConsumerIrManager elsewhere.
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
import app.clicklisteners.ButtonClickListener
import app.clicklisteners.IntClickListener
import app.clicklisteners.RemoteSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Owns the binding, the key code strings and two toggle flags. The companion object holds the
 * per-key actions, each of which receives an instance of this class explicitly.
 */
class Supra3 : Fragment() {

    /**
     * The binding is lateinit, so reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException. Both listenersChannel and toggleDialpadMenus reach the
     * panels through it.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Power toggle state, starting at true. The first togglePower call therefore takes the else
     * branch and sets it to false.
     */
    private var isPower = true
    /**
     * togglePower sends this string in both of its branches. Like every key field, it is a list of
     * comma-separated four-digit hex fields that RemoteCommands.hexToDecimal converts before
     * sending.
     */
    private var powerOn =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Mute toggle state for toggleMute, starting at false. It lives only as long as this fragment
     * instance, so a newly created fragment starts again from false.
     */
    private var mutedd = false
    /**
     * toggleMute sends this code whichever way mutedd points.
     */
    private var mute =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var buttonAV =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * The digit fields ch1 to ch9 and ch0 are read by sendChannel1 to sendChannel0. They are
     * private, yet the companion helpers can read them because a companion object can access the
     * private members of its enclosing class.
     */
    private var ch1 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch2 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch3 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch4 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch5 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch6 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch7 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch8 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch9 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch0 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var index =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Read by sendChannelList.
     */
    private var channelList =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    /**
     * Read by sendVolumeUp. Its neighbour volumeDown is read by sendVolumeDown.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var volumeDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Read by sendChannelUp. channelDown, just below, is read by sendChannelDown.
     */
    private var channelUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * The menu, menuOk and four direction fields are read by sendMenu, sendMenuOk, sendMenuLeft,
     * sendMenuRight, sendMenuUp and sendMenuDown.
     */
    private var menu =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuOk =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuLeft =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuRight =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * The four colour fields are separate strings of identical shape. A helper that names the
     * wrong field sends the wrong key without any error.
     */
    private var red =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var green =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var blue =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var yellow =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Settings store created in onCreateView from the hosting activity. transmit dereferences it
     * with !!, so it must be set before any transmit call.
     */
    private var appDB: app_dbShared? = null
    /**
     * Purchase flag, read from appDB once per onCreateView. It stays null until then.
     */
    private var paid: Boolean? = null
    private var fingerDown = true
    /**
     * Looks up the platform infrared service. The cast is to a non-null type, so a null service
     * makes this throw instead of returning null; transmit catches that exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(android.content.Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a new ConsumerIrManagerCompat for the context and calls start on it before returning
     * it. A null from createInstance is returned as null, so the caller can skip sending. transmit
     * calls this on every HTC send, so each send gets a fresh, started instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat =
            ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManagerCompat == null) {
            return null
        } else {
            consumerIrManagerCompat!!.start()
            return consumerIrManagerCompat
        }
    }

    // Converts each pulse count into a duration in microseconds for the given carrier frequency.
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Microseconds per carrier cycle, found by integer division. At 38000 Hz, 1000000 / 38000
        // = 26.3, truncated to 26. A frequency of 0 throws ArithmeticException, and the dropped
        // fraction shortens every pulse slightly.
        val mFrequency: Int = 1000000 / frequency
        // Splitting on commas turns a doubled or trailing comma into empty entries.
        val pulseStrings = transmission.split(",").toTypedArray()
        // The result has one slot per split entry, empty ones included, so its length is the
        // number of commas plus one. Slots for empty entries stay 0.
        val pulses = IntArray(pulseStrings.size)
        val count = pulseStrings.size
        for (pulseIndex in 0 until count) {
            // Each non-empty entry is parsed as a decimal integer and multiplied by the cycle
            // length. For example, "10,20" at 38000 Hz gives [260, 520]. A non-numeric entry
            // throws NumberFormatException, which the catch in transmit absorbs.
            if (!pulseStrings[pulseIndex].equals("")) {
                // Logs every non-empty entry, so one transmission writes one log line per pulse.
                RemoteCommands.logDebug("getTransmissionPulses:  ", pulseStrings[pulseIndex], " ", "countArrayasd")
                pulses[pulseIndex] = pulseStrings[pulseIndex].toInt() * mFrequency
            }
        }

        return pulses
    }

    /**
     * Attaches the ten dialpad digit buttons: btn1 to btn9 get codes 20 to 28, and btn0 gets 29.
     * Each listener holds this fragment. It reads the binding, so it must run after view is
     * assigned.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener(ButtonClickListener(this,20))
        view.dialpad.btn2.setOnClickListener(ButtonClickListener(this,21))
        view.dialpad.btn3.setOnClickListener(ButtonClickListener(this,22))
        view.dialpad.btn4.setOnClickListener(ButtonClickListener(this,23))
        view.dialpad.btn5.setOnClickListener(ButtonClickListener(this,24))
        view.dialpad.btn6.setOnClickListener(ButtonClickListener(this,25))
        view.dialpad.btn7.setOnClickListener(ButtonClickListener(this,26))
        view.dialpad.btn8.setOnClickListener(ButtonClickListener(this,27))
        view.dialpad.btn9.setOnClickListener(ButtonClickListener(this,28))
        view.dialpad.btn0.setOnClickListener(ButtonClickListener(this,29))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself. The binding must be assigned here, before the listener setup below reads it.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)


        // Built from activity, which is attached while onCreateView runs.
        appDB = app_dbShared(activity)
        // getproductBought is read once per view creation and not refreshed afterwards.
        paid = appDB!!.getproductBought()
        // Each key gets a ButtonClickListener that pairs this fragment with an integer code. Codes
        // 0 to 19 are each used exactly once in this block, and 20 to 29 go to the dialpad in
        // listenersChannel.
        view.power.setOnClickListener(ButtonClickListener(this,0))
        view.home.setOnClickListener(ButtonClickListener(this,11))
        // The apps button alone uses IntClickListener, which receives only an integer and no
        // fragment reference.
        view.apps.setOnClickListener(IntClickListener(23))
        view.dialpada.setOnClickListener(ButtonClickListener(this,13))
        view.channelUp.setOnClickListener(ButtonClickListener(this,14))
        view.channelDown.setOnClickListener(ButtonClickListener(this,15))
        view.volumeUp.setOnClickListener(ButtonClickListener(this,16))
        view.volumeDown.setOnClickListener(ButtonClickListener(this,17))
        view.MenuOpen.setOnClickListener(ButtonClickListener(this,18))
        view.menus.menuLeft.setOnClickListener(ButtonClickListener(this,19))
        view.menus.menuRight.setOnClickListener(ButtonClickListener(this,1))
        view.menus.menuUp.setOnClickListener(ButtonClickListener(this,2))
        view.menus.menuDown.setOnClickListener(ButtonClickListener(this,3))
        view.menus.menuOk.setOnClickListener(ButtonClickListener(this,4))
        view.muteBtn.setOnClickListener(ButtonClickListener(this,5))
        view.buttonAv.setOnClickListener(ButtonClickListener(this,6))
        view.channelList.setOnClickListener(ButtonClickListener(this,7))
        view.greenBtn.setOnClickListener(ButtonClickListener(this,8))
        view.redBtn.setOnClickListener(ButtonClickListener(this,9))
        view.yellowBtn.setOnClickListener(ButtonClickListener(this,10))
        view.blueBtn.setOnClickListener(ButtonClickListener(this,12))


        // The dialpad listeners go last, once the binding exists, and the root is then handed to
        // the fragment manager.
        listenersChannel()
        return view.root
    }


    /**
     * Sends a comma-separated pulse list on the given carrier frequency. Service lookup, parsing
     * and the send all sit inside the try, so any failure there is printed and never reaches the
     * caller.
     */
    fun transmit(code: String, frequency: Int) {


        // This read happens outside the try. If appDB is still null, because onCreateView has not
        // run, the !! throws NullPointerException to the caller.
        val isHapticFeedEnabled = appDB?.is_Vibrating!!
        try {
            // The manufacturer check ignores case, so "htc" or "Htc" also take the
            // ConsumerIrManagerCompat path. Every other manufacturer uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity can be null when the fragment is detached. A null result from the
                // compat factory skips the send.
                val compat = getConsumerIrManagerCompat(activity)
                if (compat != null) {
                    compat!!.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch below absorbs it.
                val consumerIRService = getConsumerIRService(requireActivity())
                if (consumerIRService != null) {
                    consumerIRService.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: Exception) {
            // Errors are only printed. Nothing is reported back or retried.
            e.printStackTrace()
        }

    }

    /**
     * Holds per-key actions that take the fragment as an explicit argument, so they can read its
     * private code fields and toggle flags. Several of them also accept a View parameter, but none
     * reads it.
     */
    companion object {

        /**
         * Sends powerOn whichever way isPower points; the branch only decides the new flag value.
         * When turning on, the flag is set after sending; when turning off, it is cleared before
         * sending. Starting from true, one call clears the flag and sends, and the next call sends
         * and sets it again.
         */
        fun togglePower(supra3: Supra3, view: View?) {
            if (!supra3.isPower) {
                val hexToDecimal = RemoteCommands.hexToDecimal(supra3.powerOn, "needed")
                // The fourth argument is the converted string without its first comma-separated
                // entry. For "a,b,c", substringAfter(',') gives "b,c", and a string with no comma
                // is passed whole.
                RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
                supra3.isPower = true
            } else {
                supra3.isPower = false
                val hexToDecimal = RemoteCommands.hexToDecimal(supra3.powerOn, "needed")
                RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
            }
        }
        /**
         * Starts MainActivity from this fragment. Fragment.startActivity throws
         * IllegalStateException if the fragment is not attached to a host.
         */
        fun openMainActivity(supra3: Supra3,view: View?){
               supra3.startActivity(Intent(supra3.context, MainActivity::class.java))
        }
        /**
         * Uses the same two-step send as the other key helpers: convert menuRight with
         * hexToDecimal, then pass the full string, the ',' separator, the fragment and the tail
         * after the first comma to sendToSupra3.
         */
        fun sendMenuRight(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.menuRight, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendMenuUp(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.menuUp, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendMenuDown(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.menuDown, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendMenuOk(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.menuOk, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Mirrors togglePower. The mute code is sent in both branches and only mutedd changes, so
         * the flag simply alternates with each call, starting from false.
         */
        fun toggleMute(supra3: Supra3,view: View?){
            if (!supra3.mutedd) {
                val hexToDecimal = RemoteCommands.hexToDecimal(supra3.mute, "needed")
                RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
                supra3.mutedd = true
            } else {
                supra3.mutedd = false
                val hexToDecimal = RemoteCommands.hexToDecimal(supra3.mute, "needed")
                RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
            }
        }
        /**
         * Sends buttonAV once per call; this helper keeps no state.
         */
        fun sendButtonAv(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.buttonAV, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Sends channelList once per call through the same conversion-and-send path.
         */
        fun sendChannelList(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.channelList, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Has an empty body, so calling it has no effect. It takes only a View and no fragment.
         */
        fun doNothing(view: View?){

        }

        /**
         * The colour helpers below differ only in which field they read.
         */
        fun sendGreen(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.green, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendRed(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.red, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendYellow(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.yellow, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendBlue(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.blue, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Swaps which panel is shown. If the dialpad is VISIBLE, it is hidden and the menus are
         * shown. Otherwise, if the menus are VISIBLE, they are hidden and the dialpad is shown. If
         * neither is VISIBLE, nothing changes. If both are, the first branch leaves only the menus
         * showing.
         */
        fun toggleDialpadMenus(supra3: Supra3,view: View?){
                if (supra3.view.dialpad.root.getVisibility() == View.VISIBLE) {
                    supra3.view.dialpad.root.visibility = View.GONE
                    supra3.view.menus.root.visibility = View.VISIBLE
                } else {
                    if (supra3.view.menus.root.getVisibility() == View.VISIBLE) {
                        supra3.view.menus.root.visibility = View.GONE
                        supra3.view.dialpad.root.visibility = View.VISIBLE
                    }
            }
        }
        /**
         * Sends channelUp once per call.
         */
        fun sendChannelUp(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.channelUp, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Sends channelDown once per call through the same path.
         */
        fun sendChannelDown(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.channelDown, "needed")
            RemoteSender.sendToSupra3(hexToDecimal,',',supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Sends one volumeUp code per call. Repeated presses mean repeated calls, each converting
         * the string again.
         */
        fun sendVolumeUp(supra3: Supra3,view: View?){
            val hexToDecimal = RemoteCommands.hexToDecimal(supra3.volumeUp, "needed")
            RemoteSender.sendToSupra3(hexToDecimal,',',supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Sends one volumeDown code per call.
         */
        fun sendVolumeDown(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.volumeDown, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Sends the menu field, not menuOk, which sendMenuOk handles separately.
         */
        fun sendMenu(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.menu, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * Sends menuLeft through the same path as the other direction helpers.
         */
        fun sendMenuLeft(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.menuLeft, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        /**
         * The digit helpers sendChannel1 to sendChannel0 each convert their own ch field and send
         * it. Every call sends exactly one digit's code and keeps no state between calls.
         */
        fun sendChannel1(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch1, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel2(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch2, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel3(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch3, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel4(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch4, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel5(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch5, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel6(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch6, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel7(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch7, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel8(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch8, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel9(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch9, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }
        fun sendChannel0(supra3: Supra3,view: View?){
            val hexToDecimal: String = RemoteCommands.hexToDecimal(supra3.ch0, "needed")
            RemoteSender.sendToSupra3(hexToDecimal, ',', supra3, hexToDecimal.substringAfter(','))
        }

    }
}
