/*
 * Shows a remote-control screen built from ActivityMainRemoteBinding and sends infrared button
 * codes from it. onCreateView inflates the binding, opens app_dbShared and gives each button a
 * RecClickListener that carries this fragment and a numeric id. The companion functions receive
 * that fragment as `sent` and read its private hex code strings. They convert a code with
 * RemoteCommands.hexToDecimal and pass it to IrCodeSender2.sendRec1Code, and the only state they
 * change is the two flags isPower and mutedd and the visibility of the dialpad and menus panels.
 * The instance methods transmit and getTransmission are a separate path: they turn a
 * comma-separated decimal list into microsecond timings and send it through either
 * ConsumerIrManagerCompat or the platform ConsumerIrManager. onCreateView must run before any
 * click handler or transmit, because those read the lateinit binding or the appDB that it sets.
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
import app.clicks.IrCodeSender2
import app.clicks.RecClickListener
import app.clicks.RemoteButtonClicks
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Fragment that holds one remote's code table and its toggle flags. The click logic lives in the
 * companion object and receives the instance as `sent`; a companion is inside the class scope, so
 * it can read these private fields directly.
 */
class REC1 : Fragment() {
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, and
     * that applies to toggleDialpadMenus and listenersChannel as well.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Mute toggle flag, starting false. toggleMute flips it on every call but sends the same mute
     * code on both branches.
     */
    private var mutedd = false
    /**
     * Each code below is a comma-separated list of four-character hex tokens, stored in that form.
     * The companion functions convert the chosen one with RemoteCommands.hexToDecimal at every
     * press, so nothing is precomputed. The fields are declared var, but nothing in this class
     * reassigns them.
     */
    private var powerOn =
        "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var mute = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"
    private var buttonAV =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05F9,0155,0055,0016,05F9"
    private var ch1 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05F9,0155,0055,0015,0E43"
    private var ch2 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var ch3 = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0015,0E44"
    private var ch4 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F6,0155,0055,0016,05F6"
    private var ch5 = "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F7,0155,0055,0015,0E43"
    private var ch6 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0157,0055,0015,05F7"
    private var ch7 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F7,0156,0055,0015,0E44"
    private var ch8 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var ch9 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,05F8"
    private var ch0 = "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var index =  "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,05F7"
    private var channelList =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,05F8"
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F8,0155,0054,0016,0E40"
    private var volumeDown =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,05FA,0156,0055,0016,05FA"
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F8,0156,0055,0016,0E45"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F8,0155,0055,0016,05F8"
    private var menu =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0016,05F6"
    private var menuOk = "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05FA,0156,0055,0016,05FA"

    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05F9,0155,0055,0016,05F9"
    private var menuRight =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0155,0055,0016,05F9"
    private var menuUp = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0156,0055,0016,05F7"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05F9,0155,0055,0016,05F9"
    private var red =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0155,0055,0016,05F7" // colour buttons below
    private var green = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,05F9,0156,0055,0016,05F9"
    private var blue =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0156,0055,0015,05F6"
    private var yellow =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05FA,0156,0055,0016,05FA"
    /**
     * Created in onCreateView from the hosting activity. transmit dereferences it with !! outside
     * its try blocks, so calling transmit before onCreateView throws NullPointerException to the
     * caller.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    private var fingerDown = true
    /**
     * Power toggle flag, starting true, so the first togglePower call takes the else branch and
     * sets it false. Both branches send the same powerOn code, so the flag counts presses and does
     * not select a different code.
     */
    private var isPower = true
    /**
     * Looks up the platform IR service through RemoteCommands.getSystemServiceChecked and casts
     * the result. If the result is not a ConsumerIrManager, the cast throws ClassCastException,
     * and transmit's catch absorbs it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands
            .getSystemServiceChecked(
                context,
                "context",
                Context.CONSUMER_IR_SERVICE,
                "null cannot be cast to non-null type android.hardware.ConsumerIrManager",
            ) as ConsumerIrManager
    }

    /**
     * Builds a fresh compat wrapper on every call and starts it before returning it. If
     * createInstance returns null, the safe call skips start and null is returned; transmit then
     * skips the send through its own ?. call. The context may be null here because transmit passes
     * the nullable activity.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIr = ConsumerIrManagerCompat.createInstance(context)
        consumerIr?.start()
        return consumerIr
    }

    /**
     * Turns a comma-separated list of decimal counts into an IntArray of microsecond durations by
     * multiplying each count by one carrier period. At 38000 Hz the period is 1000000 / 38000 = 26
     * (integer division), so "10,,3" becomes [260, 0, 78]. A frequency of 0 throws
     * ArithmeticException. Tokens must be base 10: toInt() throws NumberFormatException on a hex
     * token with letters such as 00AB, so the stored code strings must be converted first.
     */
    fun getTransmission(
        transmission: String,
        frequency: Int,
    ): IntArray {
        // Convert from Hz to  microseconds
        val periodMicros = 1000000 / frequency
        // split keeps empty tokens, so ",," or a trailing comma produces empty strings. The result
        // array is sized to all tokens, so each output slot lines up with its input position.
        val countArray = transmission.split(",").toTypedArray()
        val introArray = IntArray(countArray.size)
        for (i in countArray.indices) {
            // An empty token is skipped, and its slot keeps the IntArray default of 0.
            if (countArray[i] != "") {
                // Logs every non-empty token before conversion, so a long code writes one log line
                // per token.
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                introArray[i] = countArray[i].toInt() * periodMicros
            }
        }
        return introArray
    }

    /**
     * Sends a pulse list built by getTransmission at the given frequency, so `code` must already
     * hold decimal tokens. Both branches catch every exception and only print the stack trace. A
     * failed send therefore returns normally, and the caller cannot tell that anything failed.
     */
    fun transmit(
        code: String,
        frequency: Int,
    ) {
        val check = appDB?.getIs_Vibrating()!!
        // Case-sensitive substring match: only a manufacturer name containing upper-case "HTC"
        // takes the compat path, and every other device uses the platform service.
        if (Build.MANUFACTURER.contains("HTC")) {
            try {
                // Uses the nullable activity, so a detached fragment passes null to the compat
                // factory instead of throwing at this point.
                val consumerIr = getConsumerIrManagerCompat(activity)
                consumerIr?.transmit(frequency, getTransmission(code, frequency))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the surrounding catch absorbs it.
                val consumerIr = getConsumerIRService(requireActivity())
                consumerIr.transmit(frequency, getTransmission(code, frequency))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Click handlers called with the fragment as `sent` and the clicked view as `v`; none of them
     * reads `v`. Every sending handler takes the same two steps. It converts one code field with
     * RemoteCommands.hexToDecimal, then passes the converted string, the ',' separator, the
     * fragment and that string's comma-split array to IrCodeSender2.sendRec1Code.
     */
    companion object {

        /**
         * Starts MainActivity, building the Intent from the fragment's current context.
         */
        fun openMainActivity(
            sent: REC1,
            v: View,
        ) {
            sent.startActivity(Intent(sent.context, MainActivity::class.java))
        }

        /**
         * Has an empty body, so any click routed here has no effect.
         */
        fun ignoreClick(v: View) {
        }

        /**
         * Sends powerOn on every call and only flips isPower. The flag is set after the send when
         * going to true, but cleared before the send when going to false. So if sendRec1Code
         * throws, the flag has already changed on the clearing path and not on the setting path.
         * Example: starting from true, the first press sends and leaves false, and the second
         * press sends and sets true.
         */
        fun togglePower(
            sent: REC1,
            v: View,
        ) {
            if (!sent.isPower) {
                val code: String =
                    RemoteCommands
                    .hexToDecimal(sent.powerOn, "needed")
                IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())

                sent.isPower = true
            } else {
                sent.isPower = false
                val code: String =
                    RemoteCommands
                    .hexToDecimal(sent.powerOn, "needed")
                IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
            }
        }

        /**
         * Mirrors togglePower using mutedd: starting from false, the first call sends mute and
         * sets true, and the next call sends the same code and sets false.
         */
        fun toggleMute(
            sent: REC1,
            v: View,
        ) {
            if (!sent.mutedd) {
                val code: String =
                    RemoteCommands
                    .hexToDecimal(sent.mute, "needed")
                IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())

                sent.mutedd = true
            } else {
                sent.mutedd = false
                val code: String =
                    RemoteCommands
                    .hexToDecimal(sent.mute, "needed")
                IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
            }
        }

        /**
         * Plain single-code handler: no flag or view state is touched, only the buttonAV field is
         * converted and sent.
         */
        fun sendButtonAv(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.buttonAV, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        /**
         * sendChannel1 through sendChannel0 each send their own ch field. Which button reaches
         * which handler is decided by the id given to RecClickListener, not by anything in this
         * class.
         */
        fun sendChannel1(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch1, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel2(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch2, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel3(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch3, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel4(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch4, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel5(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch5, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel6(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch6, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel7(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch7, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel8(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch8, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel9(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch9, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendChannel0(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.ch0, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        /**
         * Channel stepping sends a fixed code per press and keeps no channel number here.
         */
        fun sendChannelUp(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.channelUp, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }
        fun sendChannelDown(
            sent: REC1,
            v: View,
        ) {
            // Same two steps as the other handlers; only the local variable is named differently.
            val codes: String = RemoteCommands.hexToDecimal(sent.channelDown, "needed")
            IrCodeSender2.sendRec1Code(codes, ',', sent, codes.split(',').toTypedArray())
        }

        /**
         * Volume handlers keep no level state: every press sends the same volumeUp or volumeDown
         * code.
         */
        fun sendVolumeUp(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.volumeUp, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }
        fun sendVolumeDown(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.volumeDown, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendMenu(
            sent: REC1,
            v: View,
        ) { // sent is used to get the context and the code values from the class
            val code: String = RemoteCommands.hexToDecimal(sent.menu, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }
        /**
         * The four direction handlers differ only in which menu field they read: menuLeft,
         * menuRight, menuUp or menuDown.
         */
        fun sendMenuLeft(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.menuLeft, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendMenuRight(
            sent: REC1,
            v: View,
        ) {
            val code: String = RemoteCommands.hexToDecimal(sent.menuRight, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendMenuUp(
            sent: REC1,
            v: View,
        ) {
            val code: String =
                RemoteCommands
                    .hexToDecimal(sent.menuUp, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendMenuDown(
            sent: REC1,
            v: View,
        ) {
            val code: String =
                RemoteCommands
                    .hexToDecimal(sent.menuDown, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        /**
         * Sends menuOk with the same convert-then-send steps; it changes no panel visibility.
         */
        fun sendMenuOk(
            sent: REC1,
            v: View,
        ) {
            val code: String =
                RemoteCommands
                    .hexToDecimal(sent.menuOk, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        /**
         * Sends the channelList code. The separately declared index code is not read by any
         * handler in this class.
         */
        fun sendChannelList(
            sent: REC1,
            v: View,
        ) {
            val code: String =
                RemoteCommands
                    .hexToDecimal(sent.channelList, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        /**
         * The colour handlers read green, red, yellow and blue respectively and share the standard
         * two-step send.
         */
        fun sendGreen(
            sent: REC1,
            v: View,
        ) {
            val code: String =
                RemoteCommands
                    .hexToDecimal(sent.green, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendRed(
            sent: REC1,
            v: View,
        ) {
            val code: String =
                RemoteCommands
                    .hexToDecimal(sent.red, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendYellow(
            sent: REC1,
            v: View,
        ) {
            val code: String =
                RemoteCommands
                    .hexToDecimal(sent.yellow, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        fun sendBlue(
            sent: REC1,
            v: View,
        ) {
            val code: String =
                RemoteCommands
                    .hexToDecimal(sent.blue, "needed")
            IrCodeSender2.sendRec1Code(code, ',', sent, code.split(',').toTypedArray())
        }

        /**
         * Swaps the dialpad and menus panels. A visible dialpad is hidden and the menus are shown.
         * Otherwise, a visible menus panel is hidden and the dialpad is shown. If neither panel
         * reports VISIBLE (both GONE or INVISIBLE), nothing changes. This needs the binding from
         * onCreateView.
         */
        fun toggleDialpadMenus(
            sent: REC1,
            v: View,
        ) {
            // switches between the dialpad and the menu buttons
            val checkshowingDialpad: Int
            // Visibility is read through RemoteCommands helpers, while the writes below go
            // directly to the binding's root views.
            checkshowingDialpad =
                RemoteCommands
                    .getDialpadVisibility(sent.view.dialpad, "view.dialpad.root")
            if (checkshowingDialpad == View.VISIBLE) {
                sent.view.dialpad.root.visibility = View.GONE
                sent.view.menus.root.visibility = View.VISIBLE
            } else {
                val checkshowingMenu: Int =
                    RemoteCommands
                        .getMenuVisibility(sent.view.menus, "view.menus.root")
                // Only the menus-visible case is handled here; with both panels hidden, the toggle
                // stays inert until something else makes one visible.
                if (checkshowingMenu == View.VISIBLE) {
                    sent.view.menus.root.visibility = View.GONE
                    sent.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each digit button gets its own RecClickListener holding this fragment. btn1 to btn9 use ids
     * 20 to 28 and btn0 uses 29, continuing after the ids 0 to 19 assigned in onCreateView. This
     * must run after the binding is inflated.
     */
    fun listenersChannel() { // set listeners for channel buttons 0 to 9.
        view.dialpad.btn1.setOnClickListener(RecClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(RecClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(RecClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(RecClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(RecClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(RecClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(RecClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(RecClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(RecClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(RecClickListener(this, 29))
    }

    /**
     * Inflates with attachToParent false because the fragment manager attaches the returned root
     * itself. It then creates appDB, reads the purchase flag and wires the listeners. Across this
     * method and listenersChannel, the RecClickListener ids 0 through 29 are each used exactly
     * once.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // appDB has to exist before any click can reach transmit, which dereferences it with !!.
        appDB = app_dbShared(activity)
        // The !! cannot fail here because appDB was assigned on the previous line.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener(RecClickListener(this, 0))
        view.home.setOnClickListener(RecClickListener(this, 11))
        // The apps button alone uses RemoteButtonClicks, which receives no fragment reference. Its
        // 26 goes to a different listener class than btn7's RecClickListener id 26.
        view.apps.setOnClickListener(RemoteButtonClicks(26))
        view.dialpada.setOnClickListener(RecClickListener(this, 13))
        view.channelUp.setOnClickListener(RecClickListener(this, 14))
        view.channelDown.setOnClickListener(RecClickListener(this, 15))
        view.volumeUp.setOnClickListener(RecClickListener(this, 16))
        view.volumeDown.setOnClickListener(RecClickListener(this, 17))
        view.MenuOpen.setOnClickListener(RecClickListener(this, 18))
        // menu buttons are included in the menus layout
        view.menus.menuLeft.setOnClickListener(RecClickListener(this, 19))
        // Ids in this block do not follow button order: menuLeft gets 19 while menuRight to menuOk
        // get 1 to 4. Adding a button means checking the full list for a free id.
        view.menus.menuRight.setOnClickListener(RecClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(RecClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(RecClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(RecClickListener(this, 4))
        view.muteBtn.setOnClickListener(RecClickListener(this, 5))
        view.buttonAv.setOnClickListener(RecClickListener(this, 6))
        view.channelList.setOnClickListener(RecClickListener(this, 7))
        view.greenBtn.setOnClickListener(RecClickListener(this, 8))
        view.redBtn.setOnClickListener(RecClickListener(this, 9))
        view.yellowBtn.setOnClickListener(RecClickListener(this, 10))
        view.blueBtn.setOnClickListener(RecClickListener(this, 12))
        // Digit buttons are wired last; they depend on the same inflated binding.
        listenersChannel()
        // Returns the binding's root, which is the view the fragment manager attaches to the
        // container.
        return view.root
    }
}
