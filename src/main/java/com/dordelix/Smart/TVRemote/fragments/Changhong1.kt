/*
 * Shows a remote-control screen in which each button sends a fixed comma-separated code string
 * held in one of this fragment's fields. onCreateView inflates the binding, opens app_dbShared to
 * read the purchase state, and attaches a handler from the companion object to each button, with
 * the ten digit keys attached through listenersChannel. Each code handler runs its field through
 * RemoteCommands.hexToDecimal and passes the result, together with the text after its first comma,
 * to RemoteCommands.transmitChanghong; the power and mute handlers also flip a boolean field.
 * transmit and its helpers turn a comma-separated pulse string into durations and send it through
 * ConsumerIrManagerCompat on HTC devices or the platform ConsumerIrManager on other devices. The
 * dialpad key switches visibility between the dialpad panel and the menu panel.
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

/**
 * Holds one code string per button as private vars, which nothing in this class reassigns, plus
 * two toggle flags and the layout binding. The companion handlers read these fields through the
 * fragment reference they are given.
 */
class Changhong1 : Fragment() {
    /**
     * Local mute state, starting false, so the first mute press takes the first branch of
     * toggleMute. It is only tracked here and is never read back from the TV.
     */
    private var mutedd = false
    /**
     * Sent by togglePower in both of its branches, so every power press sends this same string.
     */
    private var powerOn: String = "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var volumeUp: String = "0000,006D,0022,0002,0155,00AA,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F0,0155,0054,0016,05F0"
    private var volumeDown: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0015,05F2,0154,0055,0016,05F2"
    private var channelUp: String = "0000,006D,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F1,0155,0055,0016,05F1"
    private var channelDown: String = "0000,006D,0022,0002,0154,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F2,0154,0055,0016,05F2"
    /**
     * The menu and navigation codes (menu, menuOk and the four directions) are bound in
     * onCreateView to MenuOpen and the keys inside the menus panel.
     */
    private var menu: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0016,0015,0016,0015,0015,0015,0016,0016,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0040,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0041,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0040,0016,05FA,0156,0055,0015,0E4A"
    private var menuOk: String = "0000,006D,0022,0002,0154,00AA,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F3,0154,0055,0016,05F3"
    private var menuRight: String = "0000,006D,0022,0002,0155,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F3,0154,0055,0016,05F3"
    private var menuLeft: String = "0000,006D,0022,0002,0155,00AA,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F2,0154,0055,0016,05F2"
    private var menuUp: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F4,0155,0055,0016,05F4"
    private var menuDown: String = "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F4,0155,0055,0016,05F4"
    private var mute: String = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var buttonAV: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0016,05F6"
    private var index: String = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0156,0055,0015,05F6"
    private var channelList: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F7,0156,0055,0015,0E44"
    /**
     * The digit codes ch1 to ch9 and ch0 are sent by the dialpad handlers that listenersChannel
     * attaches to btn1 to btn9 and btn0.
     */
    private var ch1: String = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E44"
    private var ch2: String = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F5,0156,0055,0015,05F5"
    private var ch3: String = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E44"
    private var ch4: String = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F4,0156,0055,0015,05F4"
    private var ch5: String = "0000,006D,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0015,0040,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05EF,0154,0055,0016,0E30"
    private var ch6: String = "0000,006D,0022,0002,0153,00AA,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EE,0153,0055,0016,05EE"
    private var ch7: String = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0041,0015,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0015,0015,0016,0015,0016,0016,0016,0015,0015,0015,0016,0016,0016,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,05FD,0156,0056,0016,05FD"
    private var ch8: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F8,0156,0055,0016,0E46"
    private var ch9: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F8,0155,0055,0016,0E41"
    private var ch0: String = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F9,0155,0055,0016,05F9"
    /**
     * The colour key codes are bound in onCreateView to redBtn, greenBtn, yellowBtn and blueBtn
     * respectively.
     */
    private var red: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,05F9,0157,0055,0015,05F9"
    private var green: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var blue: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F4,0156,0055,0015,05F4"
    private var yellow: String = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F7,0156,0055,0015,0E44"
    /**
     * Binding for the remote layout. Because it is lateinit, calling listenersChannel or any
     * handler before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    private var fingerDown = true
    /**
     * Starts true, so the first power press runs the else branch of togglePower, which clears the
     * flag before sending.
     */
    private var isPower = true

    // Smart TV database, read for the vibration setting and the purchase state
    private var appDB: app_dbShared? = null
    /**
     * Set once in onCreateView from appDB and never refreshed afterwards. It stays null if appDB
     * is null at that point.
     */
    private var paid: Boolean? = null


    /**
     * Looks up the service registered under the "consumer_ir" name through
     * RemoteCommands.getSystemServiceChecked. The as? cast returns null instead of throwing when
     * the result is missing or of another type, and transmit checks for that null before sending.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }

    /**
     * to have the hardware status access for HTC
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance runs on every call, so each transmit on an HTC device obtains its own
        // compat object and starts it again.
        val consumerIrManagerCompat =
            ConsumerIrManagerCompat.createInstance(context)
        // start is called only when createInstance returned an object. A null result is returned
        // unchanged, and transmit then skips the send without raising an error.
        if (consumerIrManagerCompat != null)
            consumerIrManagerCompat!!.start()
        return consumerIrManagerCompat
    }

    /**
     * Converts a comma-separated list of decimal counts into durations by multiplying each count
     * by the integer period 1000000 / counts. With counts 38000 the period is 26, so "10,20"
     * becomes [260, 520]. When transmit passes a frequency in Hz, the result is in microseconds,
     * the unit ConsumerIrManager.transmit expects.
     */
    fun getTransmission(transmission: String, counts: Int): IntArray {
        // Integer division, so the fractional part is dropped: 1000000 / 38000 is 26, not 26.3. A
        // counts value of 0 throws ArithmeticException, and any value above 1000000 gives 0, which
        // makes every pulse 0.
        val transmissionCode = 1000000 / counts
        // Splits on every comma without trimming. A trailing comma or two adjacent commas
        // therefore produce empty elements, and a space next to a comma stays part of the number.
        val countArray =
            transmission.split(",").toTypedArray()
        // Sized to match the split, so output index i always corresponds to input element i. An
        // empty element leaves its slot at 0, so "10,,20" at 38000 gives [260, 0, 520].
        val transmissionPulses = IntArray(countArray.size)
        for (i in countArray.indices) {
            if (countArray[i] != "") {
                // Logs every non-empty element before it is parsed, so the log shows the entry
                // that caused a parse failure.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArray[i],
                    " ",
                    "countArrayasd"
                )
                val temp = countArray[i]
                // toInt parses in base 10. An element containing any non-digit character throws
                // NumberFormatException, which the catch in transmit prints. A product above
                // Int.MAX_VALUE wraps around without any error.
                transmissionPulses[i] = temp.toInt() * transmissionCode
            }
        }
        return transmissionPulses
    }

    /**
     * Attaches the ten digit keys of the dialpad panel. It must run after view is assigned, which
     * is why onCreateView calls it last.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { pressChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { pressChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { pressChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { pressChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { pressChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { pressChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { pressChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { pressChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { pressChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { pressChannel0(this, it) }
    }

    /**
     * Runs the setup steps in order: binding, then database, then listeners. The handlers reach
     * view and appDB through the fragment, so both must be set before any click can arrive.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would add it a second time.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Opened with the host activity. Its vibration flag is read again on each transmit call,
        // and its purchase state is read once in the next step.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Power calls togglePower, which flips isPower and sends powerOn whatever the current
        // state is.
        view.power.setOnClickListener { togglePower(this, it) }
        // Home starts MainActivity as a new activity. This fragment's own activity is left running
        // beneath it.
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps key is attached to a handler that does nothing, so a tap on it has no effect.
        view.apps.setOnClickListener { pressNoOp(it) }

        // dialpada does not send a code. It only switches which of the dialpad and menus panels is
        // shown.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { pressChannelUp(this, it) }
        view.channelDown.setOnClickListener { pressChannelDown(this, it) }
        view.volumeUp.setOnClickListener { pressVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { pressVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { pressMenu(this, it) }
        view.menus.menuLeft.setOnClickListener { pressMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { pressMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { pressMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { pressMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { pressMenuOk(this, it) }
        // Mute goes through toggleMute, which updates mutedd along with sending the mute code.
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { pressAv(this, it) }
        view.channelList.setOnClickListener { pressChannelList(this, it) }
        view.greenBtn.setOnClickListener { pressGreen(this, it) }
        view.redBtn.setOnClickListener { pressRed(this, it) }
        view.yellowBtn.setOnClickListener { pressYellow(this, it) }
        view.blueBtn.setOnClickListener { pressBlue(this, it) }

        // The digit keys are wired here, after every other listener and just before the root is
        // returned.
        listenersChannel()
        return view.root
    }

    /**
     * Method that sends the transmission signals for different HW
     */
    fun transmit(code: String, frequency: Int) {
        val check = appDB?.getIs_Vibrating()

        check!!
        // A single try wraps both device paths. A missing service, a detached fragment, a bad
        // pulse string or a rejected transmission is printed instead of reaching the caller.
        try {
            // The manufacturer check ignores case, so "HTC" and "htc" both take the compat path.
            // Every other device uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity is passed even when it may be null, and any handling of a null context
                // is left to createInstance.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null) {
                    // frequency serves as the carrier value and also as the counts divisor of
                    // getTransmission, so the pulse lengths depend on the same number as the
                    // carrier.
                    consumerIrManagerCompat!!.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The catch below absorbs it, so nothing is sent.
                val consum = getConsumerIRService(requireActivity())
                if (consum != null) {
                    consum!!.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
                }
            }
        } catch (e: Exception) {
            // The failure is only printed. transmit returns normally, and its caller cannot tell
            // whether anything was sent.
            e.printStackTrace()
        }
    }


    /**
     * The handlers live in the companion and get the fragment as a parameter, which still lets them
     * read its private code fields. The view argument is never read by any of them.
     */
    companion object {
        /**
         * Bound to redBtn. Every code handler in this companion follows the same steps: convert
         * the field with hexToDecimal, take ptnCode from after the first comma of the converted
         * string, and give both strings to transmitChanghong.
         */
        private fun pressRed(fragment: Changhong1, view: View?) {
            var code = fragment.red
            // The converted string replaces code, so later steps see only the output of
            // hexToDecimal and never the original field.
            code = RemoteCommands.hexToDecimal(code, "needed")

            // substringAfter cuts at the first comma only: for "a,b,c" it yields "b,c". If there
            // is no comma, it returns the whole string.
            val ptnCode = code.substringAfter(',')
            // Both the full string and the part after the first comma are passed on, together with
            // the fragment and the separator character.
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)

        }

        /**
         * Bound to btn4 of the dialpad by listenersChannel. It sends ch4 through the shared
         * convert-and-transmit steps.
         */
        private fun pressChannel4(fragment: Changhong1, view: View?) {
            var code = fragment.ch4
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to menuUp in the menus panel. It sends the menuUp code.
         */
        private fun pressMenuUp(fragment: Changhong1, view: View?) {
            var code = fragment.menuUp
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to menuOk in the menus panel. It sends the menuOk code.
         */
        private fun pressMenuOk(fragment: Changhong1, view: View?) {
            var code = fragment.menuOk
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to menuLeft in the menus panel. It sends the menuLeft code.
         */
        private fun pressMenuLeft(fragment: Changhong1, view: View?) {
            var code = fragment.menuLeft
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to btn3 of the dialpad. It sends ch3.
         */
        private fun pressChannel3(fragment: Changhong1, view: View?) {
            var code = fragment.ch3
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to greenBtn. It sends the green code.
         */
        private fun pressGreen(fragment: Changhong1, view: View?) {
            var code = fragment.green
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Both branches send the same mute code, so only mutedd tells the two presses apart. The
         * flag changes on every press and is never read back from the device.
         */
        private fun toggleMute(fragment: Changhong1, view: View?) {
            if (!fragment.mutedd) {
                var code = fragment.mute
                code = RemoteCommands.hexToDecimal(code, "needed")

                val ptnCode = code.substringAfter(',')
                RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
                // Set only after the send. If hexToDecimal or transmitChanghong throws here,
                // mutedd stays false.
                fragment.mutedd = true
            } else {
                // Cleared before the send. A failure in the following lines therefore still leaves
                // mutedd false.
                fragment.mutedd = false
                var code = fragment.mute
                code = RemoteCommands.hexToDecimal(code, "needed")

                val ptnCode = code.substringAfter(',')
                RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
            }
        }

        /**
         * Bound to channelDown. It sends the channelDown code.
         */
        private fun pressChannelDown(fragment: Changhong1, view: View?) {
            var code = fragment.channelDown
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to channelList. It sends the channelList code.
         */
        private fun pressChannelList(fragment: Changhong1, view: View?) {
            var code = fragment.channelList
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        private fun openMainActivity(fragment: Changhong1, view: View?) {
            // The Intent is built from the fragment's context, and MainActivity is started on top
            // of the current screen.
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        /**
         * Bound to yellowBtn. It sends the yellow code.
         */
        private fun pressYellow(fragment: Changhong1, view: View?) {
            var code = fragment.yellow
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to btn7 of the dialpad. It sends ch7.
         */
        private fun pressChannel7(fragment: Changhong1, view: View?) {
            var code = fragment.ch7
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        // The apps button has no action
        private fun pressNoOp(view: View?) {
        }

        /**
         * Bound to btn8 of the dialpad. It sends ch8.
         */
        private fun pressChannel8(fragment: Changhong1, view: View?) {
            var code = fragment.ch8
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to menuDown in the menus panel. It sends the menuDown code.
         */
        private fun pressMenuDown(fragment: Changhong1, view: View?) {
            var code = fragment.menuDown
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Works like toggleMute, but with isPower and powerOn. Because isPower starts true, the
         * first press clears it, the second press sets it, and every press sends the same code.
         */
        private fun togglePower(fragment: Changhong1, view: View?) {
            if (!fragment.isPower) {
                var code = fragment.powerOn
                code = RemoteCommands.hexToDecimal(code, "needed")

                val ptnCode = code.substringAfter(',')
                RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
                // Set only after the send. If the send path throws, isPower stays false.
                fragment.isPower = true
            } else {
                // Cleared before the send, so isPower is already false if the send throws.
                fragment.isPower = false
                var code = fragment.powerOn
                code = RemoteCommands.hexToDecimal(code, "needed")

                val ptnCode = code.substringAfter(',')
                RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
            }
        }

        /**
         * Checks the dialpad panel first and the menus panel only when the dialpad is not visible.
         * Exactly one panel ends up shown after a switch.
         */
        private fun toggleDialpadMenus(fragment: Changhong1, view: View?) {
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root")

            // When the dialpad is visible, it is hidden with GONE and the menus panel is shown,
            // whatever state the menus panel was in before.
            if (dialpadVisibility == View.VISIBLE) {
                fragment.view.dialpad.root.visibility =View.GONE
                fragment.view.menus.root.visibility =View.VISIBLE
            } else {

                val menuVisibility = RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root")

                // If neither panel is VISIBLE, for example both GONE or INVISIBLE, no branch runs
                // and the tap changes nothing.
                if (menuVisibility == View.VISIBLE) {
                    fragment.view.menus.root.visibility = View.GONE
                    fragment.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Bound to btn2 of the dialpad. It sends ch2.
         */
        private fun pressChannel2(fragment: Changhong1, view: View?) {
            var code = fragment.ch2
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to btn0 of the dialpad. It sends ch0.
         */
        private fun pressChannel0(fragment: Changhong1, view: View?) {
            var code = fragment.ch0
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to btn9 of the dialpad. It sends ch9.
         */
        private fun pressChannel9(fragment: Changhong1, view: View?) {
            var code = fragment.ch9
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to MenuOpen. It sends the menu code but does not change which panel is visible.
         */
        private fun pressMenu(fragment: Changhong1, view: View?) {
            var code = fragment.menu
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to btn5 of the dialpad. It sends ch5.
         */
        private fun pressChannel5(fragment: Changhong1, view: View?) {
            var code = fragment.ch5
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to volumeUp. It sends the volumeUp code once per tap.
         */
        private fun pressVolumeUp(fragment: Changhong1, view: View?) {
            var code = fragment.volumeUp
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to btn1 of the dialpad. It sends ch1.
         */
        private fun pressChannel1(fragment: Changhong1, view: View?) {
            var code = fragment.ch1
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to blueBtn. It sends the blue code.
         */
        private fun pressBlue(fragment: Changhong1, view: View?) {
            var code = fragment.blue
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to channelUp. It sends the channelUp code once per tap.
         */
        private fun pressChannelUp(fragment: Changhong1, view: View?) {
            var code = fragment.channelUp
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to menuRight in the menus panel. It sends the menuRight code.
         */
        private fun pressMenuRight(fragment: Changhong1, view: View?) {
            var code = fragment.menuRight
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to volumeDown. It sends the volumeDown code once per tap.
         */
        private fun pressVolumeDown(fragment: Changhong1, view: View?) {
            var code = fragment.volumeDown
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to buttonAv. It sends the buttonAV code.
         */
        private fun pressAv(fragment: Changhong1, view: View?) {
            var code = fragment.buttonAV
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }

        /**
         * Bound to btn6 of the dialpad. It sends ch6, and it is the last of the ten digit
         * handlers.
         */
        private fun pressChannel6(fragment: Changhong1, view: View?) {
            var code = fragment.ch6
            code = RemoteCommands.hexToDecimal(code, "needed")

            val ptnCode = code.substringAfter(',')
            RemoteCommands.transmitChanghong(code, ',', fragment, ptnCode)
        }
    }
}
