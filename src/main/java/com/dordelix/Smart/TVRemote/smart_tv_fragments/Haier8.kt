/*
 * Shows a TV remote screen where each button sends a fixed infrared code, stored in this fragment
 * as a string of comma-separated hex fields. onCreateView inflates the binding, opens the
 * app_dbShared store and wires every button. Each button handler converts its code with
 * RemoteCommands.hexToDecimal, takes the part after the first comma, and passes both strings and
 * this fragment to RemoteCommandSender.transmitHaier8. transmit is the sending end:
 * getTransmission scales the numbers by one carrier period, and the result goes to
 * ConsumerIrManagerCompat on HTC devices or to the platform ConsumerIrManager otherwise. Power and
 * mute flip a local flag on each press, and the binding must be inflated before any handler or
 * listenersChannel runs.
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

import app.clicks.RemoteCommandSender

/**
 * The framework creates this Fragment through its no-arg constructor. None of the fields below are
 * written to a saved-state Bundle, so the flags return to their initial values whenever it is
 * recreated.
 */
class Haier8 : Fragment() {
    /**
     * Created in onCreateView. transmit reads is_Vibrating through it with !!, so transmit must
     * not run before onCreateView has set this field.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once from getproductBought() in onCreateView and null until then.
     */
    private var paid: Boolean? = null
    /**
     * Starts false and flips on each mute press. It reflects only the presses made on this screen
     * since the fragment was created; nothing is ever read back from the TV.
     */
    private var mutedd: Boolean = false
    /**
     * Starts true, so the first power press takes the else branch in togglePower and sets it to
     * false.
     */
    private var isPower: Boolean = true
    /**
     * From here down, each button code is a string of comma-separated four-digit hex fields. The
     * send methods pass it unchanged to RemoteCommands.hexToDecimal, and nothing in this class
     * reassigns these fields. powerOn is sent for both power states.
     */
    private var powerOn: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E41"
    /**
     * toggleMute sends this code whether mutedd is true or false. Only the flag differs between
     * its two branches.
     */
    private var mute: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var buttonAV: String =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"
    /**
     * ch0 to ch9 back the dialpad digits wired in listenersChannel. Each digit button sends
     * exactly one of these codes.
     */
    private var ch1: String =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"
    private var ch2: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E41"
    private var ch3: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E41"
    private var ch4: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var ch5: String =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"
    private var ch6: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var ch7: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var ch8: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var ch9: String =
        "0000,006E,0022,0002,0155,00AB,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,05EB,0155,0056,0014,0E41"
    private var ch0: String =
        "0000,006E,0022,0002,0155,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,05EB,0155,0056,0014,0E41"
    private var index: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var channelList: String =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"
    private var volumeUp: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var volumeDown: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E41"
    private var channelUp: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var channelDown: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var menu: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var menuOk: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E41"
    private var menuLeft: String =
        "0000,006E,0022,0002,0154,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"
    private var menuRight: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var menuUp: String =
        "0000,006E,0022,0002,0155,00AB,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,05EB,0155,0056,0014,0E41"
    private var menuDown: String =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"

    /**
     * The four colour-key codes differ in their second field from the codes above. A change that
     * assumes one shared layout must therefore be checked against both groups.
     */
    private var red: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var green: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var blue: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"

    private var yellow: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"

    /**
     * Fetches the platform IR service through RemoteCommands.getSystemServiceChecked and casts it.
     * The cast throws if that call yields null or another type, and transmit's catch absorbs the
     * throw.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Creates and starts a fresh ConsumerIrManagerCompat on every call. When createInstance
     * returns null, nothing is started and null is returned, and transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        if (instance != null) {
            instance.start()
        }
        return instance
    }

    // Turns the comma-separated pulse counts into durations of one carrier period each
    fun getTransmission(transmission: String, hertz: Int): IntArray {
        // This is whole microseconds per carrier cycle, truncated. At 38000 Hz, 1000000 / 38000
        // gives 26, not 26.3. A hertz of 0 throws ArithmeticException, and any hertz above 1000000
        // gives a period of 0, which makes every duration 0.
        val period = 1000000 / hertz
        // split keeps empty pieces, so "10,,20" yields three entries. The empty middle entry stays
        // 0 in the result.
        val afterArraybuttons: List<String> = transmission.split(",")

        val newCountArraybuttons = afterArraybuttons.toTypedArray<String>()

        // The array has the same length as the split, so each output position matches its input
        // position. Slots skipped below keep IntArray's default of 0.
        val intArrays = IntArray(newCountArraybuttons.size)

        for (roots in newCountArraybuttons.indices) {
            // Only exactly empty strings are skipped. Text with spaces or letters makes toInt
            // throw NumberFormatException, which propagates to transmit's catch.
            if (newCountArraybuttons[roots] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    newCountArraybuttons[roots],
                    " ",
                    "countArrayasd"
                )

                // Worked example at 38000 Hz: entry "10" becomes 10 * 26 = 260. Int multiplication
                // wraps silently if a count times the period exceeds Int.MAX_VALUE.
                val countArrayasd = newCountArraybuttons[roots].toInt() * period

                intArrays[roots] = countArrayasd
            }
        }

        // Entries keep their input order. ConsumerIrManager.transmit reads such an array as
        // alternating on and off durations in microseconds.
        return intArrays

    }

    /**
     * Both branches send the same powerOn code; the only difference is the value isPower ends
     * with. Starting from true, press 1 sets it false, press 2 sets it true, and so on.
     */
    private fun togglePower() {

        if (!isPower) {


            var subCommandLength = powerOn


            // The converted result is treated as a comma-separated string. substringAfter(',')
            // drops everything up to and including the first comma, so "a,b,c" gives "b,c". It
            // returns the whole string when there is no comma.
            val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
            val categorizedValues = times.substringAfter(',')
            RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)
            // The flag is set only after the sender returns, so an exception thrown by the sender
            // leaves isPower unchanged on this path. The else branch flips the flag before
            // sending.
            isPower = true

        } else {
            isPower = false
            var subCommandLength = powerOn


            val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
            val categorizedValues = times.substringAfter(',')
            RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)
        }
    }


    private fun toggleMute() {

        if (!mutedd) {
            var subCommandLength = mute


            val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
            val categorizedValues = times.substringAfter(',')
            RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)

            // Muting sets the flag after sending, while the else branch clears it before sending.
            // An exception from the sender therefore leaves mutedd untouched only when going from
            // false to true.
            mutedd = true

        } else {

            mutedd = false
            var subCommandLength = mute


            val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
            val categorizedValues = times.substringAfter(',')
            RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)



        }
    }


    private fun toggleDialpadMenus() {

        // Swap the dialpad and the menu panel, whichever is currently shown

        val dialpadVisibility = RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root")

        // A panel counts as shown only when it is VISIBLE; INVISIBLE is treated the same as GONE.
        if (dialpadVisibility == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE

        } else {
            val menuVisibility = RemoteCommands.getMenuVisibility(view.menus, "view.menus.root")

            // If neither panel reports VISIBLE, both are left as they are, so a state where both
            // are hidden stays hidden.
            if (menuVisibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE




            }
        }


    }


    /**
     * Every send method below follows the same three steps: convert with hexToDecimal, take the
     * tail after the first comma, and hand both to RemoteCommandSender.transmitHaier8. Nothing is
     * cached, so each press converts the string again.
     */
    private fun sendRed() {


        var subCommandLength: String = this.red


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendBlue() {


        var subCommandLength: String = this.blue


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendGreen() {


        var subCommandLength: String = this.green


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }


    private fun sendYellow() {


        var subCommandLength: String = this.yellow


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    /**
     * Sends the code once per click. Holding the button does not repeat it, because only click
     * listeners are set.
     */
    private fun sendChannelDown() {


        var subCommandLength: String = this.channelDown


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendChannelUp() {


        var subCommandLength: String = this.channelUp


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    /**
     * There is no local volume level, so nothing limits how many times in a row this code can be
     * sent.
     */
    private fun sendVolumeUp() {


        var subCommandLength: String = this.volumeUp


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendVolumeDown() {


        var subCommandLength: String = this.volumeDown


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendChannelList() {


        var subCommandLength: String = this.channelList


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendButtonAv() {


        var subCommandLength: String = this.buttonAV


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    /**
     * Bound to MenuOpen. It only sends a code and does not change which panel is shown;
     * toggleDialpadMenus handles that.
     */
    private fun sendMenu() {


        var subCommandLength: String = this.menu


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    /**
     * Bound to a button inside the menus panel, so it can be clicked only while that panel is
     * VISIBLE.
     */
    private fun sendMenuOk() {


        var subCommandLength: String = this.menuOk


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendMenuLeft() {


        var subCommandLength: String = this.menuLeft


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendMenuRight() {


        var subCommandLength: String = this.menuRight


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendMenuUp() {


        var subCommandLength: String = this.menuUp


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendMenuDown() {


        var subCommandLength: String = this.menuDown


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    /**
     * Bound to dialpad.btn0 by listenersChannel. A multi-digit channel is just several of these
     * sends in a row, with no timing or grouping added here.
     */
    private fun sendCh0() {


        var subCommandLength: String = this.ch0


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendCh1() {


        var subCommandLength: String = this.ch1


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendCh2() {


        var subCommandLength: String = this.ch2


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendCh3() {


        var subCommandLength: String = this.ch3


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendCh4() {


        var subCommandLength: String = this.ch4


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }

    private fun sendCh5() {


        var subCommandLength: String = this.ch5


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }


    private fun sendCh6() {


        var subCommandLength: String = this.ch6


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }


    private fun sendCh7() {


        var subCommandLength: String = this.ch7


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)


    }


    private fun sendCh8() {


        var subCommandLength: String = this.ch8


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)

    }

    private fun sendCh9() {


        var subCommandLength: String = this.ch9


        val times = RemoteCommands.hexToDecimal(subCommandLength, "needed")
        val categorizedValues = times.substringAfter(',')
        RemoteCommandSender.transmitHaier8(times, ',', this, categorizedValues)

    }

    /**
     * Uses a plain explicit Intent with no flags, and this screen is not finished, so it stays
     * beneath the new activity.
     */
    private fun openMainActivity() {

        val intent = Intent(context, MainActivity::class.java)

        startActivity(intent)

    }

    private var fingerDown: Boolean = true


    /**
     * frequency is the carrier frequency in hertz. It is passed to the IR manager as-is and also used by
     * getTransmission to scale every entry in code.
     */
    fun transmit(code: String, frequency: Int) {

        // The vibration setting is read but has no effect here
        if (appDB?.is_Vibrating!!) {
        }

        // Everything that can throw while sending ends up in this catch and is only printed, after
        // which transmit returns normally. That includes requireActivity when detached, the
        // service cast, parsing in getTransmission and the transmit call itself.
        try {
            // HTC devices go only through the compat wrapper and return early even when it is
            // null, so they never fall back to the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                var consumerIrManagerCompat: ConsumerIrManagerCompat? =
                    this.getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(frequency, this.getTransmission(code, frequency))
                }
                return
            }
            // The receiver is evaluated first, so the service lookup happens before
            // getTransmission builds the array. If either step fails, transmit is never reached.
            getConsumerIRService(requireActivity()).transmit(frequency, this.getTransmission(code, frequency))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reads the binding, so it must run after onCreateView has assigned view; onCreateView calls
     * it last. Calling it again replaces each listener rather than adding a second one.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendCh1() }
        view.dialpad.btn2.setOnClickListener { sendCh2() }
        view.dialpad.btn3.setOnClickListener { sendCh3() }
        view.dialpad.btn4.setOnClickListener { sendCh4() }
        view.dialpad.btn5.setOnClickListener { sendCh5() }
        view.dialpad.btn6.setOnClickListener { sendCh6() }
        view.dialpad.btn7.setOnClickListener { sendCh7() }
        view.dialpad.btn8.setOnClickListener { sendCh8() }
        view.dialpad.btn9.setOnClickListener { sendCh9() }
        view.dialpad.btn0.setOnClickListener { sendCh0() }

    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Created before any listener can fire, since transmit reads appDB. The !! on the next
        // line cannot fail because the object was just constructed.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // Power and mute go through toggle methods that flip a flag. Every other button below
        // calls a send method that keeps no state.
        view.power.setOnClickListener { togglePower() }
        view.home.setOnClickListener { openMainActivity() }
        // The apps button has no action on this remote
        view.apps.setOnClickListener { }
        // Switches panels locally; this button sends no IR code.
        view.dialpada.setOnClickListener { toggleDialpadMenus() }
        view.channelUp.setOnClickListener { sendChannelUp() }
        view.channelDown.setOnClickListener { sendChannelDown() }
        view.volumeUp.setOnClickListener { sendVolumeUp() }
        view.volumeDown.setOnClickListener { sendVolumeDown() }
        view.MenuOpen.setOnClickListener { sendMenu() }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft() }
        view.menus.menuRight.setOnClickListener { sendMenuRight() }
        view.menus.menuUp.setOnClickListener { sendMenuUp() }
        view.menus.menuDown.setOnClickListener { sendMenuDown() }
        view.menus.menuOk.setOnClickListener { sendMenuOk() }
        view.muteBtn.setOnClickListener { toggleMute() }
        view.buttonAv.setOnClickListener { sendButtonAv() }
        view.channelList.setOnClickListener { sendChannelList() }
        view.greenBtn.setOnClickListener { sendGreen() }
        view.redBtn.setOnClickListener { sendRed() }
        view.yellowBtn.setOnClickListener { sendYellow() }
        view.blueBtn.setOnClickListener { sendBlue() }

        // Digits are wired before the root is returned, so every dialpad button is live as soon as
        // the view appears.
        listenersChannel()

        return view.root
    }


}
