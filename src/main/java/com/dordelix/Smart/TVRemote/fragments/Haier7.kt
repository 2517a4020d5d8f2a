/*
 * Drives a remote-control screen: onCreateView inflates ActivityMainRemoteBinding, stores it in
 * view, loads app_dbShared and wires most buttons to private handlers. Nearly every handler
 * follows one path: it passes one of the stored code strings through RemoteCommands.hexToDecimal,
 * then hands the result, a ',' separator, this fragment and the text after the first comma to
 * RemoteCommands.transmitHaier. The mute and power handlers also flip the mutedd and isPower
 * flags, and one handler swaps the dial pad and the menu pad. transmit, getTransmission and the
 * two IR-manager getters form a separate send path that turns a code into pulse durations and
 * hands them to ConsumerIrManager or ConsumerIrManagerCompat. onCreateView must run before any
 * handler or listenersChannel, because view is lateinit and appDB starts null.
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
 * Holds per-instance state (mute and power flags, database handle, binding) and the code strings.
 * The handlers receive the fragment as a parameter and read fields through it, so they act on the
 * same instance that registered them.
 */
class Haier7() : Fragment() {
    /**
     * Chooses the branch toggleMute takes next. It starts false, so the first press goes through
     * the first branch and sets it true. Each new fragment instance starts again at false.
     */
    private var mutedd = false
    /**
     * Set in onCreateView from getproductBought() and null until then.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView and null before that; transmit reads it.
     */
    private var appDB: app_dbShared? = null

    /**
     * Each code field is a comma-separated string of four-digit hex words. The handlers never send
     * it as is; they first pass it to RemoteCommands.hexToDecimal. The fields are var, but nothing
     * shown reassigns them.
     */
    private var buttonAV =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var menu =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05A4,0156,00A9"
    private var menuOk =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,05A4,0156,00A9"
    private var menuLeft =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,05A4,0156,00A9"
    private var menuRight =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,05A4,0156,00A9"
    private var menuUp =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,05A3,0156,00A9"
    private var menuDown =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,05A4,0156,00A9"
    private var index =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var red =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var volumeDown =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,05A4,0156,00A9"
    private var volumeUp =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,05A4,0156,00A9"
    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var ch5 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var ch4 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0155,0055,0015,0E4C"
    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var mute =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,05A3,0156,00A9"
    private var fingerDown = true
    /**
     * togglePower sends this same string in both branches; there is no separate code for turning
     * off.
     */
    private var powerOn =
        "0000,006D,0022,0022,0156,00A9,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,05A4,0156,00A9"
    /**
     * Starts true, so the first power press takes the second branch in togglePower and sets it
     * false.
     */
    private var isPower = true
    /**
     * Assigned in onCreateView. listenersChannel and toggleDialpadMenus read it, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    companion object {
        // The apps button has no action.
        private fun doNothing(view: View) {
        }
    }

    /**
     * Looks up the system consumer-IR service through RemoteCommands.getSystemServiceChecked.
     * transmit calls this with requireActivity() on every send that does not take the compat path,
     * so a fresh lookup happens each time.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The safe cast returns null when the service lookup yields null, and transmit's ?. then
        // skips the send.
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }

    /**
     * Builds a ConsumerIrManagerCompat for the context and calls start() on it before returning
     * it. If createInstance returns null, start is skipped and null is returned. transmit creates
     * a new instance on each send that takes the compat path.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    // Turns the comma-separated code into pulse durations for the given carrier frequency.
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // This is integer division. At 38000 the period is 26, not 26.3, so every count is scaled
        // by a truncated period. A frequency of 0 throws ArithmeticException, which the catch in
        // transmit absorbs.
        val period = 1000000 / frequency
        // Splitting "21,,4" gives three parts, and the middle one is empty.
        val parts = transmission.split(",").toTypedArray()
        // There is one zero-filled slot per part, so the output length always equals the part
        // count.
        val pulses = IntArray(parts.size)
        for (i in parts.indices) {
            // Empty parts, such as those from a doubled or trailing comma, are skipped and stay 0
            // in the array.
            if (parts[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", parts[i], " ", "countArrayasd")
                // Parts are parsed as base-10 integers, so a part containing letters throws
                // NumberFormatException. Example: at frequency 38000, part "21" gives 21 * 26 =
                // 546.
                pulses[i] = parts[i].toInt() * period
            }
        }
        return pulses
    }

    /**
     * Creates the binding, reads the purchase flag and registers one click listener per button.
     * Each listener passes this@Haier7 and the clicked View to its handler.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // This must be assigned before any button can be pressed, because transmit reads appDB.
        appDB = app_dbShared(activity)
        // The !! cannot fail here because appDB was assigned on the line above. The value is read
        // once per view creation, so a later change in storage is not seen until the view is
        // created again.
        paid = appDB!!.getproductBought()
        val security_vb = view

        security_vb.power.setOnClickListener { togglePower(this@Haier7, it) }
        security_vb.home.setOnClickListener { openMainActivity(this@Haier7, it) }
        security_vb.apps.setOnClickListener { doNothing(it) }
        security_vb.dialpada.setOnClickListener { toggleDialpadMenus(this@Haier7, it) }
        security_vb.channelUp.setOnClickListener { sendChannelUp(this@Haier7, it) }
        security_vb.channelDown.setOnClickListener { sendChannelDown(this@Haier7, it) }
        security_vb.volumeUp.setOnClickListener { sendVolumeUp(this@Haier7, it) }
        security_vb.volumeDown.setOnClickListener { sendVolumeDown(this@Haier7, it) }
        security_vb.MenuOpen.setOnClickListener { sendMenu(this@Haier7, it) }

        // The menu pad buttons live in the nested menus binding. They are wired here even while
        // that pad is hidden, so they respond as soon as toggleDialpadMenus shows it.
        security_vb.menus.menuLeft.setOnClickListener { sendMenuLeft(this@Haier7, it) }
        security_vb.menus.menuRight.setOnClickListener { sendMenuRight(this@Haier7, it) }
        security_vb.menus.menuUp.setOnClickListener { sendMenuUp(this@Haier7, it) }
        security_vb.menus.menuDown.setOnClickListener { sendMenuDown(this@Haier7, it) }
        security_vb.menus.menuOk.setOnClickListener { sendMenuOk(this@Haier7, it) }

        security_vb.muteBtn.setOnClickListener { toggleMute(this@Haier7, it) }
        security_vb.buttonAv.setOnClickListener { sendButtonAv(this@Haier7, it) }
        security_vb.channelList.setOnClickListener { sendChannelList(this@Haier7, it) }
        security_vb.greenBtn.setOnClickListener { sendGreen(this@Haier7, it) }
        security_vb.redBtn.setOnClickListener { sendRed(this@Haier7, it) }
        security_vb.yellowBtn.setOnClickListener { sendYellow(this@Haier7, it) }
        security_vb.blueBtn.setOnClickListener { sendBlue(this@Haier7, it) }

        // The dial pad digits are wired separately. This call must stay after view is assigned,
        // because listenersChannel reads it.
        listenersChannel()
        // Returns the binding's root, which is the view the host displays for this fragment.
        return security_vb.getRoot()
    }

    /**
     * Registers the ten digit buttons of the nested dialpad binding, so that btnN goes to
     * sendChannelN. Calling it again replaces the earlier listeners.
     */
    fun listenersChannel() {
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

    /**
     * Converts a code with getTransmission and picks a send path based on the manufacturer. Any
     * exception, from parsing, from division or from the IR call, is printed and swallowed, so a
     * failed send does not reach the caller.
     */
    fun transmit(code: String, frequency: Int) {
        appDB?.getIs_Vibrating()!!
        try {
            // With ignoreCase, the manufacturer string matches in any letter case. Only a match
            // takes the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                // The compat manager was already started inside getConsumerIrManagerCompat. If it
                // is null, the send is skipped.
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached. The catch below absorbs that as well.
                getConsumerIRService(requireActivity())?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like the other send handlers, this converts its field with hexToDecimal. It then passes the
     * converted text, ',', the fragment and everything after the first comma to transmitHaier. The
     * View argument is not used.
     */
    private fun sendRed(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(red, "needed")
        // substringAfter(',') drops the converted text up to and including the first comma. If
        // there were no comma, it would return the whole string.
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendGreen(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(green, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendYellow(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendBlue(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    /**
     * The digit handlers repeat the same pattern, each with its own chN field. listenersChannel
     * maps them to the dial pad buttons.
     */
    private fun sendChannel0(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel1(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel2(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel3(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel4(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel5(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel6(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel7(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel8(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannel9(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    /**
     * sendMenu is wired to the MenuOpen button. The directional and OK handlers below are wired to
     * the menus pad.
     */
    private fun sendMenu(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendMenuLeft(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendMenuRight(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendMenuDown(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendMenuOk(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendMenuUp(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    // Switches between the dial pad and the menu pad.
    private fun toggleDialpadMenus(haier: Haier7, view: View) {
        // If the dial pad is showing, it is swapped for the menu pad; otherwise
        // the menu pad is swapped back, but only if it is showing. If neither is visible, nothing
        // changes. If both are visible, only the dial pad is hidden.
        if (RemoteCommands.getDialpadVisibility(haier.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            // GONE removes the pad from the layout, not only from sight, so the pad shown next can
            // take its space.
            haier.view.dialpad.root.visibility = View.GONE
            haier.view.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(haier.view.menus, "view.menus.root") == View.VISIBLE) {
            haier.view.menus.root.visibility = View.GONE
            haier.view.dialpad.root.visibility = View.VISIBLE
        }
    }

    /**
     * Wired to the channelUp button in onCreateView and follows the same
     * convert-then-transmitHaier pattern.
     */
    private fun sendChannelUp(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendChannelDown(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    /**
     * Wired to the volumeUp button and sends the volumeUp field by the same pattern.
     */
    private fun sendVolumeUp(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    private fun sendVolumeDown(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    /**
     * Wired to the channelList button and sends the channelList field by the same pattern.
     */
    private fun sendChannelList(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    /**
     * Both branches send the same mute code; only mutedd changes. Trace: the first press sees
     * false, sends the code and sets the flag true; the second press sets it false and sends
     * again. The flag therefore only records the number of presses, counted mod 2.
     */
    private fun toggleMute(haier: Haier7, view: View) {
        if (!haier.mutedd) {
            val result = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
            haier.mutedd = true
            return
        }
        // The flag is cleared before the send here but set after the send in the branch above.
        // This order does not change what is sent.
        haier.mutedd = false
        val result2 = RemoteCommands.hexToDecimal(mute, "needed")
        RemoteCommands.transmitHaier(result2, ',', haier, result2.substringAfter(','))
    }

    /**
     * Wired to the buttonAv button and sends the buttonAV field by the same pattern.
     */
    private fun sendButtonAv(haier: Haier7, view: View) {
        val result = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
    }

    /**
     * Mirrors toggleMute but uses isPower, which starts true. The first press therefore takes the
     * lower branch: isPower becomes false and powerOn is sent.
     */
    private fun togglePower(haier: Haier7, view: View) {
        // Reads this instance's isPower rather than haier.isPower. Both refer to the same object,
        // because onCreateView passes this@Haier7.
        if (!isPower) {
            val result = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteCommands.transmitHaier(result, ',', haier, result.substringAfter(','))
            isPower = true
            return
        }
        isPower = false
        val result2 = RemoteCommands.hexToDecimal(powerOn, "needed")
        RemoteCommands.transmitHaier(result2, ',', haier, result2.substringAfter(','))
    }

    private fun openMainActivity(haier: Haier7, view: View) {
        // Starts MainActivity with an Intent built from the fragment's context.
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached.
        haier.startActivity(Intent(haier.context, MainActivity::class.java))
    }
}
