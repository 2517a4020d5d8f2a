/*
 * Turns button presses on a remote-control screen into infrared transmissions: onCreateView
 * inflates the binding and attaches click listeners that carry an index, and each index lines up
 * with a static handleN in the companion object. Most handlers pass one of the stored code strings
 * through RemoteCommands.hexToDecimal. They hand the result, and its tail after the first comma,
 * to RemoteCommands.transmitChanghongUniversal together with the fragment. getTransmission and
 * transmit turn a comma list of counts into microsecond durations and send them through either the
 * HTC compat manager or the platform ConsumerIrManager. The binding, appDB and the two toggle
 * flags are shared between the instance and the handlers, so onCreateView must run before any
 * handler or transmit.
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
import clicklisteners.IndexedClickListener
import app.clicklisteners.IntClickListener
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Keeps the code strings, the binding, appDB and two toggle flags for each instance. The companion
 * handlers are static and receive an instance, so every press reads and writes the fields of the
 * fragment that was given to its IndexedClickListener in onCreateView or listenersChannel.
 */
class ChanghongUniversal : Fragment() {
    /**
     * Every code is stored as comma-separated hex words and converted by
     * RemoteCommands.hexToDecimal on each press. Its fields after the first are also passed separately to
     * transmitChanghongUniversal, so editing a code changes both arguments.
     */
    private var powerOn: String = "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,04D8"
    /**
     * Sent by handle16 from the volumeUp button; volumeDown below goes out through handle17.
     */
    private var volumeUp: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E4E"
    private var volumeDown: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4D"
    /**
     * channelUp and channelDown are sent by handle14 and handle15. The binding has views with the
     * same names, and inside view.apply the listener setup reaches those views rather than these
     * strings.
     */
    private var channelUp: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var channelDown: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4D"
    /**
     * Sent by handle18, which is bound to the MenuOpen view rather than to a view named menu.
     */
    private var menu: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4D"
    /**
     * menuOk goes out through handle4, menuRight through handle1, menuLeft through handle19,
     * menuUp through handle2 and menuDown through handle3. All five buttons live inside the menus
     * binding.
     */
    private var menuOk: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4D"
    private var menuRight: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4D"
    private var menuLeft: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var menuUp: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var menuDown: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    /**
     * Sent by handle5 on every mute press, whichever way mutedd points.
     */
    private var mute : String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    /**
     * buttonAV goes out through handle6, and channelList two lines below goes out through handle7.
     */
    private var buttonAV : String = "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,04D8"
    private var index: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var channelList: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4D"

    /**
     * ch1 to ch9 are sent by handle20 to handle28 and ch0 by handle29. These match dialpad btn1 to
     * btn9 and btn0 in listenersChannel.
     */
    private var ch1: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var ch2: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var ch3: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4D"
    private var ch4: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var ch5: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4D"
    private var ch6: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var ch7: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4D"
    private var ch8: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var ch9: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E4E"
    private var ch0: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4D"
    /**
     * The four colour codes map to handlers out of field order: red to handle9, green to handle8,
     * blue to handle12 and yellow to handle10.
     */
    private var red: String = "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,04D8"
    private var green: String = "0000,006D,0000,0024,0157,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0157,0055,0015,04D8"
    private var blue: String = "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,04D8"
    private var yellow: String = "0000,006D,0000,0024,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,04D8"

    /**
     * Reached from the static handlers through fragment.view. It is valid only after onCreateView.
     */
    lateinit var view: ActivityMainRemoteBinding
    private var fingerDown = true
    /**
     * Starts true, so the first power press takes the else branch in handle0 and sets it false. It
     * flips on each press and does not change which code is sent.
     */
    private var isPower = true
    /**
     * Starts false. handle5 flips it on each mute press, and like isPower it only records which
     * branch ran last.
     */
    private var mutedd = false
    /**
     * Null until onCreateView assigns it; transmit dereferences it on every call.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null

    /**
     * If getSystemService yields null on a device without the IR service, the cast to the non-null
     * type throws. transmit calls this inside its try, so that failure is printed and no signal is
     * sent.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager{
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Each call goes to createInstance again and calls start on the result, so transmit requests a
     * fresh compat object for each press. When createInstance gives null, the ?. operator skips
     * start and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context)?.apply { start() }
    }

    // Converts each comma-separated cycle count into a duration in microseconds
    fun getTransmission(transmission: String, i: Int): IntArray {
        // Integer division truncates the per-cycle length: i = 38000 gives 1000000 / 38000 = 26,
        // and i = 40000 gives exactly 25. An i of 0 throws ArithmeticException, and any i above
        // 1000000 gives 0, which turns every duration into 0.
        val unit_count = 1000000 / i
        // split keeps empty fields, so "10,,20" yields three entries, and the output array always
        // has one slot per comma-separated field.
        val countArray = transmission.split(",").toTypedArray()
        val transmitArray = IntArray(countArray.size)
        for (c in countArray.indices) {
            // An empty field, such as one left by a trailing comma, keeps its default 0 in the
            // output instead of being dropped, so positions stay aligned with the input.
            if (countArray[c] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[c], " ", "countArrayasd")
                // Fields must be plain decimal integers: toInt throws NumberFormatException on hex
                // letters or spaces, and that ends the whole conversion. Worked case: "10,20" at
                // 40000 gives a unit of 25 and [250, 500]. A product above Int.MAX_VALUE wraps
                // without any error.
                transmitArray[c] = countArray[c].toInt() * unit_count
            }
        }
        // The array comes back with the same length and order as the input fields.
        return transmitArray
    }

    /**
     * Wires the ten dialpad digits: indexes 20 to 28 cover btn1 to btn9 and 29 covers btn0, lining
     * up with the number in the companion handler names. Callers must assign view first, as
     * onCreateView does.
     */
    fun listenersChannel(){

        view.apply {
            dialpad.btn1.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 20))
            dialpad.btn2.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 21))
            dialpad.btn3.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 22))
            dialpad.btn4.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 23))
            dialpad.btn5.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 24))
            dialpad.btn6.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 25))
            dialpad.btn7.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 26))
            dialpad.btn8.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 27))
            dialpad.btn9.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 28))
            dialpad.btn0.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 29))
        }

    }

    /**
     * Builds the binding, opens appDB, stores getproductBought in paid and then attaches every
     * listener, including the dialpad ones through listenersChannel.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        // The binding must be assigned before listenersChannel runs and before any handler touches
        // fragment.view, because a lateinit read before this throws
        // UninitializedPropertyAccessException.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the host activity. transmit reads it on every call, so it must be set before
        // the first press reaches transmit.
        appDB = app_dbShared(this.activity)
        paid = appDB!!.getproductBought()

        view.apply {

            // Index 0 lines up with handle0, the handler that toggles isPower.
            power.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 0))
            home.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 11))
            // apps uses IntClickListener with 1 and no fragment, so this 1 is unrelated to the
            // IndexedClickListener index 1 that menuRight uses below.
            apps.setOnClickListener(IntClickListener(1))
            dialpada.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 13))
            // Inside view.apply the binding is the nearest receiver, so channelUp, volumeUp and
            // the menu names here resolve to binding views and not to the String fields of the
            // same names.
            channelUp.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 14))
            channelDown.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 15))
            volumeUp.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 16))
            volumeDown.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 17))
            MenuOpen.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 18))

            menus.apply {

                // Indexes are not in layout order: menuLeft is 19 while its neighbours take 1 to
                // 4. A new button therefore needs a free number and a handleN with that number in
                // the companion.
                menuLeft.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 19))
                menuRight.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 1))
                menuUp.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 2))
                menuDown.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 3))
                menuOk.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 4))
            }

            muteBtn.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 5))
            buttonAv.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 6))
            channelList.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 7))
            greenBtn.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 8))
            redBtn.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 9))
            yellowBtn.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 10))
            // Blue takes 12 because 11 is already home; red, green and yellow hold 9, 8 and 10.
            blueBtn.setOnClickListener(IndexedClickListener(this@ChanghongUniversal, 12))

        }
        // Must follow the assignment of view above, because listenersChannel reads the lateinit
        // binding.
        listenersChannel()



        // Returns the root of the same binding that the handlers reach through fragment.view.
        return view.root

    }


    /**
     * Converts code with getTransmission at the given frequency and hands the carrier and
     * durations to the IR service. Any Exception inside the try is printed and swallowed, so the
     * caller learns nothing about success or failure.
     */
    fun transmit(code: String, frequency: Int) {
        // This runs outside the try. If appDB is still null or getIs_Vibrating returns null, the
        // !! throws a NullPointerException to the caller.
        if (appDB?.getIs_Vibrating()!!) {
        }

        try {
            // The check is case-sensitive and matches any manufacturer string that contains "HTC";
            // every other device uses the platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                // A new compat object is requested on each transmit. If none is available, nothing
                // is sent and nothing is reported.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(frequency, getTransmission(code, frequency))

                }
            } else {
                // requireActivity throws IllegalStateException once the fragment is detached; the
                // catch below absorbs it.
                val consumerIRService = getConsumerIRService(requireActivity())
                // The same frequency sets the carrier and, through getTransmission, the
                // microsecond length of each count, so a wrong frequency skews both.
                consumerIRService.transmit(frequency, getTransmission(code, frequency))

            }
        } catch (e: Exception) {
            // Only a stack trace is printed; no state is rolled back.
            e.printStackTrace()
        }
    }
    /**
     * Every handler takes (fragment, clicked view) so that all of them share one shape for
     * IndexedClickListener. The clicked view is never read, and all state goes through fragment.
     */
    companion object {
        /**
         * Power uses one code for on and off, and isPower only records which branch ran. Traced:
         * isPower starts true, so the first press sets it false and then sends; the second press
         * sends and then sets it true.
         */
        @JvmStatic
        fun handle0(fragment: ChanghongUniversal, view: View) {

            // The branches order their steps differently. If transmitChanghongUniversal throws,
            // this branch leaves isPower unchanged, while the else branch has already flipped it.
            if (!fragment.isPower) {

                val needed = RemoteCommands.hexToDecimal(fragment.powerOn,"needed")
                // substringAfter drops everything up to and including the first comma, so "A,B,C"
                // becomes "B,C". With no comma it returns the whole string.
                RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))
                fragment.isPower = true

            } else {
                fragment.isPower = false
                val needed = RemoteCommands.hexToDecimal(fragment.powerOn,"needed")
                RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

            }
        }

        /**
         * Reads the private menuRight field directly, which works because the companion is nested
         * in the class. It is bound through index 1 on menus.menuRight.
         */
        @JvmStatic
        fun handle1(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.menuRight,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        /**
         * handle2, handle3 and handle4 follow the same two-call pattern for menuUp, menuDown and
         * menuOk, bound from the menus binding with indexes 2 to 4.
         */
        @JvmStatic
        fun handle2(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.menuUp,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        @JvmStatic
        fun handle3(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.menuDown,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        @JvmStatic
        fun handle4(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.menuOk,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))



        }

        /**
         * Same toggle shape as handle0: the mute code is sent on every press. mutedd starts false,
         * so the first press sends and then sets it true.
         */
        @JvmStatic
        fun handle5(fragment: ChanghongUniversal, view: View) {

            if (!fragment.mutedd) {

                val needed = RemoteCommands.hexToDecimal(fragment.mute,"needed")
                RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))
                fragment.mutedd = true

            } else {
                // Here the flag flips before sending, so a throw from the transmit call still
                // leaves mutedd changed.
                fragment.mutedd = false
                val needed = RemoteCommands.hexToDecimal(fragment.mute,"needed")
                RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

            }
        }

        /**
         * Bound to the buttonAv view through index 6; the field it reads is buttonAV, with a
         * capital V.
         */
        @JvmStatic
        fun handle6(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.buttonAV,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        /**
         * Reached from the channelList view through index 7.
         */
        @JvmStatic
        fun handle7(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.channelList,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        /**
         * The green button (index 8) sends green; the red button (index 9) goes to handle9.
         */
        @JvmStatic
        fun handle8(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.green,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        @JvmStatic
        fun handle9(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.red,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        @JvmStatic
        fun handle10(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.yellow,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        /**
         * Sends no IR; it starts MainActivity from the fragment's context. Fragment.startActivity
         * throws IllegalStateException when the fragment is not attached, and nothing here catches
         * it.
         */
        @JvmStatic
        fun handle11(fragment: ChanghongUniversal, view: View) {

            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))

        }

        /**
         * Index 12 comes from blueBtn.
         */
        @JvmStatic
        fun handle12(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.blue,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        // Switches between the dialpad and the navigation menu
        @JvmStatic
        fun handle13(fragment: ChanghongUniversal, view: View) {

            // The dialpad is checked first, so when both layouts are visible the dialpad is hidden
            // and the menus stay. When neither is visible, no branch runs and the press changes
            // nothing.
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE

            } else if (RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root") == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE

            }

        }

        /**
         * Reached from the channelUp button through index 14; handle15 below does the same for
         * channelDown.
         */
        @JvmStatic
        fun handle14(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.channelUp,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        @JvmStatic
        fun handle15(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.channelDown,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        /**
         * Reached from volumeUp through index 16; volumeDown uses 17 in the next handler.
         */
        @JvmStatic
        fun handle16(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.volumeUp,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        @JvmStatic
        fun handle17(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.volumeDown,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        /**
         * Bound to the MenuOpen view through index 18, while the five navigation keys live in the
         * menus binding.
         */
        @JvmStatic
        fun handle18(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menu,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        /**
         * menuLeft is index 19, set inside menus.apply next to menuRight's index 1.
         */
        @JvmStatic
        fun handle19(fragment: ChanghongUniversal, view: View) {

            val needed = RemoteCommands.hexToDecimal(fragment.menuLeft,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))

        }

        /**
         * Dialpad btn1 arrives through index 20. Up to handle28, each digit handler is one higher
         * in both index and digit.
         */
        @JvmStatic
        fun handle20(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch1,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        @JvmStatic
        fun handle21(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch2,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        @JvmStatic
        fun handle22(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch3,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        @JvmStatic
        fun handle23(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch4,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        @JvmStatic
        fun handle24(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch5,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        @JvmStatic
        fun handle25(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch6,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        @JvmStatic
        fun handle26(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch7,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        @JvmStatic
        fun handle27(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch8,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        @JvmStatic
        fun handle28(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch9,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))


        }

        /**
         * btn0 takes index 29, the highest index in use, so the 0 key follows 9 rather than coming
         * before 1.
         */
        @JvmStatic
        fun handle29(fragment: ChanghongUniversal, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch0,"needed")
            RemoteCommands.transmitChanghongUniversal(needed,',',fragment,needed.substringAfter(','))
        }
    }
}
