/*
 * Sends infrared remote-control codes for one TV remote layout from a Fragment that inflates the
 * shared remote screen and gives every button a click listener. Each button's code is held as a
 * string of comma-separated groups of four hex digits. The companion handlers pass a code through
 * RemoteCommands.hexToDecimal and hand the result to RemoteCommandSender.transmitHisense3.
 * transmit and getTransmission turn a decimal, comma-separated count list into microsecond pulses
 * and send it through either the HTC compat API or the platform ConsumerIrManager. onCreateView
 * must run first, because it creates the binding and appDB that the handlers and transmit read.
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
import app.clicks.ActionClickListener
import clicks.RemoteClickListener
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Remote fragment whose private code strings and state flags are read directly by the companion
 * handlers, which take the fragment as their first argument instead of capturing it.
 */
class Hisense3 : Fragment() {
    /**
     * Mute toggle state, false at creation; only handleMute reads or flips it, and both of its
     * branches send the same mute code.
     */
    private var mutedd = false
    /**
     * Shared-preferences wrapper created in onCreateView; it stays null until then, and transmit
     * dereferences it with !! before doing anything else.
     */
    private var appDB: app_dbShared? = null

    /**
     * Purchase flag read from appDB.getproductBought() in onCreateView; it is null before the view
     * is created.
     */
    private var paid: Boolean? = null
    /**
     * Every code string starts with the same four groups, 0000,006D,0022,0002. Nothing in this
     * class reassigns any of these private strings, so each button always sends the same text.
     * handlePower sends this one string whether it is switching on or off.
     */
    private var powerOn =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0015,0E47"
    /**
     * Binding for the remote layout, set in onCreateView. Reading it earlier, for example from
     * handleDialpadMenus, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Read only by handleVolumeUp. Like every code field, it stays in hex form until a handler
     * converts it with hexToDecimal at click time.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0623,0156,0055,0016,0E46"
    private var volumeDown =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0016,0015,003F,0016,0623,0156,0055,0015,0E45"
    /**
     * channelUp and channelDown feed handleChannelUp and handleChannelDown.
     */
    private var channelUp =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0624,0156,0055,0015,0E48"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0623,0156,0055,0015,0E47"
    /**
     * menu is read by handleMenu. The five fields that follow feed the handlers for the menu pad's
     * OK and arrow buttons.
     */
    private var menu =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,061D,0155,0055,0015,0E3D"
    private var menuOk =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0015,0E46"
    private var menuRight =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0623,0156,0055,0015,0E47"
    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0624,0156,0055,0015,0E48"
    private var menuUp =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E48"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0015,0E46"
    /**
     * The single mute code, sent on every press whatever the mutedd state.
     */
    private var mute =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E47"
    /**
     * buttonAV, index and channelList are stored the same way. Of these three, only buttonAV and
     * channelList have a handler in the companion.
     */
    private var buttonAV =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0623,0156,0055,0015,0E47"
    private var index =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0624,0156,0055,0015,0E48"
    private var channelList =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E49"
    /**
     * ch1 through ch0 back the numeric dialpad: handleChannel1 through handleChannel0 each read
     * the field with the matching digit.
     */
    private var ch1 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0622,0155,0055,0015,0E43"
    private var ch2 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E48"
    private var ch3 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0620,0156,0055,0015,0E44"
    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0621,0155,0055,0015,0E41"
    private var ch5 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0015,0E47"
    private var ch6 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0623,0156,0055,0015,0E47"
    private var ch7 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,061F,0155,0055,0015,0E42"
    private var ch8 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,061D,0155,0055,0015,0E39"
    private var ch9 =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E47"
    private var ch0 =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0041,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0625,0156,0055,0015,0E4A"
    /**
     * The four colour-key codes, read by handleRed, handleGreen, handleBlue and handleYellow.
     */
    private var red =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0015,0016,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,061E,0155,0055,0015,0E3B"
    private var green =
        "0000,006D,0022,0002,0157,00AC,0015,0015,0016,0016,0016,0016,0015,0015,0016,0016,0016,0016,0016,0015,0015,0015,0016,0040,0016,0040,0016,003F,0016,0040,0016,0040,0016,003F,0016,0015,0016,003F,0016,0040,0016,0040,0016,0016,0015,0015,0016,003F,0016,0015,0016,0040,0016,0015,0015,0015,0016,0015,0016,003F,0016,0040,0016,0015,0015,0040,0015,0016,0015,003F,0016,0624,0156,0055,0015,0E49"
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0623,0156,0055,0015,0E47"
    private var yellow =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0624,0156,0055,0015,0E47"
    /**
     * Starts true, so the first handlePower call takes its else branch, sets the flag to false and
     * sends powerOn. The second call sends the same code and sets the flag back to true.
     */
    private var isPower = true
    private var fingerDown = true

    /**
     * Looks up the platform IR service through RemoteCommands.getSystemServiceChecked, passing the
     * context, its label and the CONSUMER_IR_SERVICE name. Because the lookup result goes through
     * as?, an object of any other type also comes back as null.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast is safe, so a null from the lookup is returned as null.
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }

    /**
     * Builds an HTC-specific IR wrapper for the given context and returns it already started, or
     * null when createInstance gives none.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        // start is called only on a non-null instance. transmit calls this method on every HTC
        // send, so each press creates and starts a new wrapper.
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of decimal cycle counts into an IntArray of pulse lengths for
     * ConsumerIrManager.transmit. frequency must be non-zero, otherwise the division throws
     * ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Each count is one carrier cycle; convert it to microseconds
        val period = 1000000 / frequency
        // split keeps empty entries, so a trailing comma or ",," yields "" items. The array
        // therefore has one slot per comma-separated position.
        val countArray = transmission.split(",").toTypedArray()
        val pulses = IntArray(countArray.size)
        for (position in pulses.indices) {
            // An empty entry leaves its slot at the IntArray default of 0 instead of being
            // skipped, so the output length always matches the input's entry count.
            if (countArray[position] != "") {
                // Writes every non-empty entry to the debug log before it is parsed, so a bad
                // entry appears in the log just before the parse fails.
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[position], " ", "countArrayasd")
                // toInt parses base 10, so "21" at a 25 µs period becomes 525. An entry holding
                // hex letters such as "003F" throws NumberFormatException, and transmit's catch
                // absorbs it.
                pulses[position] = countArray[position].toInt() * period
            }
        }
        return pulses
    }

    /**
     * Wires the ten dialpad digit buttons to RemoteClickListener with ids 20 through 29, btn1 to
     * btn9 first and then btn0. It reads view.dialpad, so it can only run after the binding
     * exists.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(
            RemoteClickListener(
                this,
                20
            )
        )
        view.dialpad.btn2.setOnClickListener(
            RemoteClickListener(
                this,
                21
            )
        )
        view.dialpad.btn3.setOnClickListener(
            RemoteClickListener(
                this,
                22
            )
        )
        view.dialpad.btn4.setOnClickListener(
            RemoteClickListener(
                this,
                23
            )
        )
        view.dialpad.btn5.setOnClickListener(
            RemoteClickListener(
                this,
                24
            )
        )
        view.dialpad.btn6.setOnClickListener(
            RemoteClickListener(
                this,
                25
            )
        )
        view.dialpad.btn7.setOnClickListener(
            RemoteClickListener(
                this,
                26
            )
        )
        view.dialpad.btn8.setOnClickListener(
            RemoteClickListener(
                this,
                27
            )
        )
        view.dialpad.btn9.setOnClickListener(
            RemoteClickListener(
                this,
                28
            )
        )
        view.dialpad.btn0.setOnClickListener(
            RemoteClickListener(
                this,
                29
            )
        )
    }

    /**
     * Sends a decimal count string at the given carrier frequency. It picks the HTC compat path
     * when the manufacturer is HTC and the platform service otherwise; exceptions from lookup,
     * parsing or sending are printed and not rethrown.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read from appDB. The result is not used beyond the null
        // assertion on the next line.
        val isVibrating = appDB?.getIs_Vibrating()
        // This runs before the try, so a null appDB or a null setting throws NullPointerException
        // out to the caller instead of being caught below.
        isVibrating!!
        try {
            // HTC devices use their own IR API
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)
            ) {
                // activity may be null when the fragment is detached. It is handed on as-is to
                // createInstance, whose null handling lives in ConsumerIrManagerCompat.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
                return
            }
            // requireActivity throws IllegalStateException when the fragment is not attached. The
            // catch below swallows that, so the press simply sends nothing.
            val consumerIRService = getConsumerIRService(requireActivity())
            // A device without an IR service makes the press a silent no-op, with no message to
            // the user.
            if (consumerIRService == null) {
                return
            }
            consumerIRService.transmit(frequency, getTransmission(code, frequency))
        } catch (e: Exception) {
            // Any failure, including a bad count string, an IR error or a detached fragment, ends
            // here as a printed stack trace. The click handler never sees an exception from inside
            // the try.
            e.printStackTrace()
        }
    }

    /**
     * Inflates the remote layout, creates appDB, reads the purchase flag and attaches a listener
     * to every control, in that order. Each RemoteClickListener is built with this fragment and an
     * integer id; together with listenersChannel, every id from 0 to 29 is used exactly once.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The binding is created with attachToParent false, so the fragment framework attaches
        // view.root itself after this method returns.
        view = ActivityMainRemoteBinding.inflate(layoutInflater, viewGroup, false)
        // appDB has to exist before any click can reach transmit, which asserts it non-null.
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so the !! here cannot find it null.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener(
            RemoteClickListener(
                this,
                0
            )
        )
        view.home.setOnClickListener(
            RemoteClickListener(
                this,
                11
            )
        )
        // The apps button is the only control here given an ActionClickListener instead of a
        // RemoteClickListener. It receives 4, the same number that menuOk's RemoteClickListener
        // gets below.
        view.apps.setOnClickListener(
            ActionClickListener(4)
        )
        // dialpada gets id 13, and handleDialpadMenus is the companion method that switches the
        // dialpad and menu pads.
        view.dialpada.setOnClickListener(
            RemoteClickListener(
                this,
                13
            )
        )
        view.channelUp.setOnClickListener(
            RemoteClickListener(
                this,
                14
            )
        )
        view.channelDown.setOnClickListener(
            RemoteClickListener(
                this,
                15
            )
        )
        view.volumeUp.setOnClickListener(
            RemoteClickListener(
                this,
                16
            )
        )
        view.volumeDown.setOnClickListener(
            RemoteClickListener(
                this,
                17
            )
        )
        view.MenuOpen.setOnClickListener(
            RemoteClickListener(
                this,
                18
            )
        )
        // The menu-pad arrows and OK take ids 19, 1, 2, 3 and 4. So the ids do not follow the
        // order in which the buttons are registered.
        view.menus.menuLeft.setOnClickListener(
            RemoteClickListener(
                this,
                19
            )
        )
        view.menus.menuRight.setOnClickListener(
            RemoteClickListener(
                this,
                1
            )
        )
        view.menus.menuUp.setOnClickListener(
            RemoteClickListener(
                this,
                2
            )
        )
        view.menus.menuDown.setOnClickListener(
            RemoteClickListener(
                this,
                3
            )
        )
        view.menus.menuOk.setOnClickListener(
            RemoteClickListener(
                this,
                4
            )
        )
        view.muteBtn.setOnClickListener(
            RemoteClickListener(
                this,
                5
            )
        )
        view.buttonAv.setOnClickListener(
            RemoteClickListener(
                this,
                6
            )
        )
        view.channelList.setOnClickListener(
            RemoteClickListener(
                this,
                7
            )
        )
        view.greenBtn.setOnClickListener(
            RemoteClickListener(
                this,
                8
            )
        )
        view.redBtn.setOnClickListener(
            RemoteClickListener(
                this,
                9
            )
        )
        view.yellowBtn.setOnClickListener(
            RemoteClickListener(
                this,
                10
            )
        )
        view.blueBtn.setOnClickListener(
            RemoteClickListener(
                this,
                12
            )
        )
        // Registered after the other buttons; the dialpad binding is already inflated along with
        // the root at this point.
        listenersChannel()
        return view.root
    }

    companion object {
        @JvmStatic
        fun handleOpenMain(hisense3: Hisense3, view: View) {
            // Starts MainActivity on top of the current screen. The fragment's own context is
            // used, so the fragment must be attached when this runs.
            hisense3.startActivity(Intent(hisense3.context, MainActivity::class.java))
        }

        /**
         * Sends channelUp.
         */
        @JvmStatic
        fun handleChannelUp(hisense3: Hisense3, view: View) {
            // Every send handler follows the same steps: convert the stored string with
            // hexToDecimal, then pass the result, ',' and substringAfter of the result to
            // transmitHisense3.
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.channelUp,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannelDown(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.channelDown,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleVolumeUp(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.volumeUp,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleVolumeDown(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.volumeDown,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleMenu(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.menu,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleMenuLeft(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.menuLeft,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleMenuRight(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.menuRight,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleMenuUp(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.menuUp,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleMenuDown(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.menuDown,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleMenuOk(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.menuOk,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleMute(hisense3: Hisense3, view: View) {
            if (!hisense3.mutedd) {
                val hexToDecimal = RemoteCommands.hexToDecimal(
                    hisense3.mute,
                    "needed"
                )
                RemoteCommandSender.transmitHisense3(
                    hexToDecimal,
                    ',',
                    hisense3,
                    hexToDecimal.substringAfter(',')
                )
                // In this branch the flag changes after sending; in the else branch it changes
                // before. The flag ends at the opposite value either way.
                hisense3.mutedd = true
            } else {
                hisense3.mutedd = false
                val hexToDecimal2 = RemoteCommands.hexToDecimal(
                    hisense3.mute,
                    "needed"
                )
                RemoteCommandSender.transmitHisense3(
                    hexToDecimal2,
                    ',',
                    hisense3,
                    hexToDecimal2.substringAfter(',')
                )
            }
        }

        @JvmStatic
        fun handleButtonAV(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.buttonAV,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannelList(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.channelList,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleGreen(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.green,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleRed(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.red,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleYellow(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.yellow,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleBlue(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.blue,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel1(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch1,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel2(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch2,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel3(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch3,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel4(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch4,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel5(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch5,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel6(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch6,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel7(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch7,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel8(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch8,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel9(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch9,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handleChannel0(hisense3: Hisense3, view: View) {
            val hexToDecimal = RemoteCommands.hexToDecimal(
                hisense3.ch0,
                "needed"
            )
            RemoteCommandSender.transmitHisense3(
                hexToDecimal,
                ',',
                hisense3,
                hexToDecimal.substringAfter(',')
            )
        }

        @JvmStatic
        fun handlePower(hisense3: Hisense3, view: View) {
            if (!hisense3.isPower) {
                val hexToDecimal = RemoteCommands.hexToDecimal(
                    hisense3.powerOn,
                    "needed"
                )
                RemoteCommandSender.transmitHisense3(
                    hexToDecimal,
                    ',',
                    hisense3,
                    hexToDecimal.substringAfter(',')
                )
                // The flag only records whether an odd or even number of presses has happened. The
                // transmitted code is the same in both branches.
                hisense3.isPower = true
            } else {
                hisense3.isPower = false
                val hexToDecimal2 = RemoteCommands.hexToDecimal(
                    hisense3.powerOn,
                    "needed"
                )
                RemoteCommandSender.transmitHisense3(
                    hexToDecimal2,
                    ',',
                    hisense3,
                    hexToDecimal2.substringAfter(',')
                )
            }
        }

        @JvmStatic
        fun handleDialpadMenus(hisense3: Hisense3, view: View) {
            val dialpadVisibility =
                RemoteCommands.getDialpadVisibility(hisense3.view.dialpad, "view.dialpad.root")
            // If the dialpad is showing, it is hidden and the menu pad is shown instead.
            if (dialpadVisibility == View.VISIBLE) {
                hisense3.view.dialpad.root.visibility = View.GONE
                hisense3.view.menus.root.visibility = View.VISIBLE
                return
            }
            // Reached only when the dialpad is not visible. The menu pad is then hidden and the
            // dialpad shown, which makes repeated calls alternate between the two.
            val menuVisibility =
                RemoteCommands.getMenuVisibility(hisense3.view.menus, "view.menus.root")
            if (menuVisibility == View.VISIBLE) {
                hisense3.view.menus.root.visibility = View.GONE
                hisense3.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun handleNoOp(view: View) {
        }
    }
}
