/*
 * Turns a remote-control screen into infrared sends. onCreateView inflates the
 * ActivityMainRemoteBinding layout, opens the app_dbShared store and binds the buttons to private
 * companion functions. Each of those functions takes one of the hard-coded comma-separated code
 * strings in the fields, runs it through RemoteCommands.hexToDecimal, and hands the result to
 * IrCodeSender.send with the ',' separator, this fragment and the index of the first comma. The
 * fragment also offers transmit, which picks ConsumerIrManagerCompat or the platform
 * ConsumerIrManager by manufacturer and builds the pulse array with getTransmission. The isPower
 * and mutedd flags keep toggle state between clicks, and the binding must be inflated before any
 * listener or send runs.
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

/**
 * Holds one code string per key as mutable fields and keeps the click handlers in the companion
 * object. Each handler receives the fragment instance explicitly so it can read these private
 * fields.
 */
class Olevia2 : Fragment() {

    // Declare necessary variables and constants
    private var powerOn: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015," +
        "0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015," +
        "0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015," +
        "0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    /**
     * toggleMute sends this code on every press, whether muting or unmuting; only the mutedd flag
     * tells the two presses apart.
     */
    private var mute: String =
        "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    /**
     * Bound to the buttonAv view through sendButtonAv.
     */
    private var buttonAV: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    /**
     * listenersChannel binds ch1 through ch0 to dialpad buttons btn1 through btn0. The field name,
     * not its position in the class, decides which button sends it.
     */
    private var ch1: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    private var ch2: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var ch3: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var ch4: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var ch5: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var ch6: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var ch7: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var ch8: String =
        "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var ch9: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    private var ch0: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    private var index: String =
        "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E4D"

    /**
     * Bound to the channelList view through sendChannelList.
     */
    private var channelList: String =
        "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0606,0154,0055,0015,0E4D"

    /**
     * volumeUp and volumeDown are sent unchanged on each press. The fragment keeps no volume
     * state, so repeated presses repeat the same send.
     */
    private var volumeUp: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    private var volumeDown: String =
        "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    /**
     * channelUp and channelDown are bound to the top-level channel buttons, not to the dialpad.
     */
    private var channelUp: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    private var channelDown: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    /**
     * Bound to view.MenuOpen, not to the menus pad. The pad's keys use menuOk and the four
     * direction fields below.
     */
    private var menu: String =
        "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4D"

    private var menuOk: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    /**
     * menuLeft, menuRight, menuUp and menuDown are bound to the arrow keys of the included menus
     * layout.
     */
    private var menuLeft: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var menuRight: String =
        "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var menuUp: String =
        "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0606,0154,0055,0015,0E4C"

    private var menuDown: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0606,0154,0055,0015,0E4D"

    /**
     * red, green, blue and yellow are each bound to the matching coloured button in onCreateView.
     */
    private var red: String =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"

    private var green: String =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"

    private var blue: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"

    private var yellow: String =
        "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0606,0154,0055,0015,0E4D"

    /**
     * Set only in onCreateView. Reading it earlier, for example from listenersChannel or
     * toggleDialpadMenus, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the hosting activity and null before that. While it is null,
     * transmit throws at its first statement.
     */
    private var appDB: app_dbShared? = null
    /**
     * Purchase flag, read once in onCreateView and null until then.
     */
    private var paid: Boolean? = null
    /**
     * Starts false, so the first mute press takes the branch that sends first and then sets the
     * flag to true.
     */
    private var mutedd: Boolean = false
    /**
     * Starts true, so the first power press takes the else branch, which clears the flag before
     * sending.
     */
    private var isPower: Boolean = true

    private var fingerDown: Boolean = true

    // Get the ConsumerIrManager service
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The result of getSystemServiceChecked is cast with as ConsumerIrManager?. A null result
        // therefore stays null, while a non-null object of another type throws ClassCastException.
        // Callers must handle null; transmit does so with a safe call.
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager?
    }

    // Get a started ConsumerIrManagerCompat instance
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance may return null, in which case start is skipped and null is returned.
        // Each call creates and starts a fresh instance, so transmit repeats this setup for every
        // send.
        ConsumerIrManagerCompat.createInstance(context)?.let {
            it.start()
            return it
        }
        return null
    }

    // Convert a transmission string to an IntArray
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division gives the cycle length in microseconds when frequency is in hertz. At
        // 38000 Hz the period is 1000000 / 38000 = 26 (26.3 truncated). A frequency of 0 throws
        // ArithmeticException, and any frequency above 1000000 gives 0, which zeroes every pulse.
        val timePeriod = 1000000 / frequency

        // Splits on commas only and does not trim entries, so an entry such as " 10" fails toInt
        // below.
        val transmissionArray = transmission.split(",").toTypedArray()

        // Sized to the number of split entries, so empty entries from ",," or a trailing comma
        // keep a 0 slot instead of being dropped.
        val pulses = IntArray(transmissionArray.size)
        for (i in transmissionArray.indices) {
            if (transmissionArray[i] != "") {
                // Logs each non-empty entry before conversion, so there is one debug call per
                // entry.
                RemoteCommands.logDebug("getTransmissionPulses:  ", transmissionArray[i], " ", "countArrayasd")
                // Entries are parsed as decimal, not hex. A non-numeric entry throws
                // NumberFormatException, which the catch in transmit absorbs. For example, "10,20"
                // at 38000 Hz gives [260, 520]. A very large count multiplied by the period can
                // overflow Int without any error.
                pulses[i] = ((transmissionArray[i].toInt() * timePeriod))
            }
        }

        // The array length always equals the number of comma-separated entries in the input, empty
        // ones included.
        return pulses
    }

    // Set up click listeners for specific channel buttons
    fun listenersChannel() {
        // Needs view to be inflated; onCreateView calls this only after assigning it. Each
        // listener passes this fragment so the companion function can read the matching chN field.
        view.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }

    // Create the view and set up listeners
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself. The binding must be assigned before any listener setup below reads it.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Uses the hosting activity as context. appDB is assigned here, before any click can reach
        // transmit.
        appDB = app_dbShared(activity)
        // The safe call yields null only if appDB were null. Here it was just assigned, so paid
        // holds whatever getproductBought returns.
        paid = appDB?.getproductBought()

        // Each listener forwards this fragment and the clicked View to a companion function. None
        // of those functions reads the View argument.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps button has no action
        view.apps.setOnClickListener { }
        // dialpada switches which of the two pads, dialpad or menus, is visible; see
        // toggleDialpadMenus.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }

        // The menu pad keys belong to the included menus layout, so their listeners exist even
        // while that pad is hidden.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }

        // Routed through toggleMute, which flips mutedd on each press.
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }

        // Coloured keys each send their own fixed code and keep no state.
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }

        // The dialpad digit keys are bound last, after all other views, using the binding assigned
        // above.
        listenersChannel()

        // The framework attaches this root because inflate was called with attachToParent set to
        // false.
        return view.root
    }

    // Send IR codes based on parameters
    fun transmit(code: String, frequency: Int) {

        // The vibration setting is read but not applied
        appDB?.getIs_Vibrating()!!
        // The vibration read above sits outside this try, so a null appDB raises
        // NullPointerException to the caller. Inside the try, failures in service lookup,
        // conversion or sending are printed and swallowed, and the caller gets no signal that
        // nothing was sent.
        try {
            // The manufacturer comparison ignores case. Only the matching manufacturer uses the
            // compat path; every other device uses the platform service.
            if ("HTC".equals(Build.MANUFACTURER, ignoreCase = true)) {
                // A new compat instance is created and started for this send. If it comes back
                // null, the press is dropped without any message.
                val irManager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                if (irManager != null) {
                    // The same value is used as the carrier frequency for the transmit
                    // call and to derive the pulse period in getTransmission. The two must agree.
                    irManager.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // that lands in the catch below. A null service is skipped by the safe call.
                val irManager2: ConsumerIrManager? = getConsumerIRService(requireActivity())
                irManager2?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Only the stack trace is printed, and the method then returns normally.
            e.printStackTrace()
        }
    }

    /**
     * The handlers are private and take the fragment explicitly, so they are reachable only
     * through the listeners set in onCreateView and listenersChannel.
     */
    companion object {
        @JvmStatic
        private fun togglePower(fragment: Olevia2, view: View) {
            // Both branches send the same powerOn code; they differ only in flag value and order.
            // The first branch sends before setting true, so if send throws, the flag stays false.
            // The else branch clears the flag first, so it is false even if the send fails.
            if (!fragment.isPower) {
                // IrCodeSender receives the string returned by hexToDecimal, not the raw field.
                // indexOf(',') is -1 when that string contains no comma.
                val code = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender.send(code, ',', fragment, code.indexOf(','))
                fragment.isPower = true
            } else {
                fragment.isPower = false
                val code = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender.send(code, ',', fragment, code.indexOf(','))
            }
        }

        /**
         * Each digit handler has the same shape: convert its own field, then send with ',' as
         * separator and the position of the first comma.
         */
        @JvmStatic
        private fun sendChannel1(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendChannel2(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendChannel3(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendChannel4(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Same two steps as the other digit handlers; only the field read differs.
         */
        @JvmStatic
        private fun sendChannel5(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendChannel6(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendChannel7(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendChannel8(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Same two steps as the other digit handlers; only the field read differs.
         */
        @JvmStatic
        private fun sendChannel9(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendChannel0(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * fragment.context is null once the fragment is detached. This starts MainActivity on top
         * of the current screen and does not finish the current activity.
         */
        @JvmStatic
        private fun openMainActivity(fragment: Olevia2, view: View) {
            val intent = Intent(fragment.context, MainActivity::class.java)
            fragment.startActivity(intent)
        }

        /**
         * If neither pad reports VISIBLE, for example both are GONE or INVISIBLE, nothing changes.
         * If both are visible, the dialpad check wins.
         */
        @JvmStatic
        private fun toggleDialpadMenus(fragment: Olevia2, view: View) {
            // When the dialpad is showing, it is hidden and the menu pad is
            // shown.
            if (RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                fragment.view.dialpad.getRoot().setVisibility(View.GONE)
                fragment.view.menus.getRoot().setVisibility(View.VISIBLE)
            } else if (RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root") == View.VISIBLE) {
                fragment.view.menus.getRoot().setVisibility(View.GONE)
                fragment.view.dialpad.getRoot().setVisibility(View.VISIBLE)
            }
        }

        /**
         * Stateless: the same code is sent on every press, with no count or wrap-around kept here.
         */
        @JvmStatic
        private fun sendChannelUp(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendChannelDown(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Stateless like the channel keys; each press sends one copy of volumeUp.
         */
        @JvmStatic
        private fun sendVolumeUp(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendVolumeDown(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Sends the menu field for view.MenuOpen; it does not change which pad is shown.
         */
        @JvmStatic
        private fun sendMenu(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * The four arrow handlers and sendMenuOk use the same convert-then-send pair.
         */
        @JvmStatic
        private fun sendMenuLeft(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendMenuRight(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendMenuUp(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendMenuDown(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendMenuOk(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Mirrors togglePower: the same mute code is sent in both states. The first branch sets
         * the flag after sending, while the second clears it before sending, so a failed send
         * leaves the flag differently depending on the branch.
         */
        @JvmStatic
        private fun toggleMute(fragment: Olevia2, view: View) {
            if (!fragment.mutedd) {
                val code = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.send(code, ',', fragment, code.indexOf(','))
                fragment.mutedd = true
            } else {
                fragment.mutedd = false
                val code = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.send(code, ',', fragment, code.indexOf(','))
            }
        }

        /**
         * Sends buttonAV and keeps no record of the selected input.
         */
        @JvmStatic
        private fun sendButtonAv(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Sends channelList; the fragment does not show or track any list itself.
         */
        @JvmStatic
        private fun sendChannelList(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * The colour handlers differ only in which field they read.
         */
        @JvmStatic
        private fun sendGreen(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.green, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendRed(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.red, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        @JvmStatic
        private fun sendYellow(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }

        /**
         * Last of the colour handlers; it converts and sends blue in the same way.
         */
        @JvmStatic
        private fun sendBlue(fragment: Olevia2, view: View) {
            val code = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            IrCodeSender.send(code, ',', fragment, code.indexOf(','))
        }
    }
}
