/*
 * Shows a TV remote layout and makes each button send a stored infrared code. Every code field is
 * a comma-separated string of four-digit hex fields. A click handler passes the field through
 * RemoteCommands.hexToDecimal and hands the result to IrCodeSender.sendCode along with the
 * fragment itself. Power and mute keep a boolean flag that flips on each tap, yet both branches
 * send the same code. transmit and getTransmission turn a comma-separated count string and a
 * carrier frequency into a microsecond pattern for either an HTC compat manager or the platform
 * ConsumerIrManager. The binding and appDB are only assigned in onCreateView, so listenersChannel
 * and transmit depend on that method having run first.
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
import app.clicks.IrCodeSender
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands

/**
 * The fragment's own state is the binding in view, the appDB handle and the two toggle flags
 * isPower and mutedd; everything else is fixed code strings.
 */
class NEC1 : Fragment() {
    /**
     * Every code field below is held as text and converted on each tap by
     * RemoteCommands.hexToDecimal, so editing one string changes only the button wired to it.
     */
    private var mute =
        "0000,006c,0022,0002,0157,00ab,0015,0016,0015,0016,0016,0041,0015,0016,0016,0015,0015,0016,0015,0016,0016,0015,0015,0040,0016,0041,0015,0016,0016,0041,0015,0041,0015,0040,0016,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0040,0016,0041,0015,0041,0015,05ef,0156,0056,0016,0e4c"

    private var buttonAV =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"

    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch5 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05F3,0156,0055,0015,0E4C"

    private var menu =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuOk =
        "0000,006c,0022,0002,0157,00ab,0016,0015,0015,0016,0015,0041,0015,0016,0015,0016,0016,0015,0015,0016,0015,0016,0016,0041,0015,0041,0015,0016,0015,0041,0015,0040,0016,0041,0015,0041,0015,0040,0016,0015,0015,0040,0016,0041,0015,0041,0015,0040,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0016,0015,0016,0016,0015,0015,0040,0016,0041,0015,0016,0016,05ef,0157,0056,0015,0e4d"
    private var menuLeft =
        "0000,006c,0022,0002,0157,00ab,0015,0016,0015,0016,0016,0041,0015,0016,0016,0015,0015,0016,0015,0016,0016,0015,0015,0040,0016,0041,0015,0016,0016,0041,0015,0041,0015,0040,0016,0041,0015,0041,0015,0016,0015,0041,0015,0040,0016,0015,0015,0016,0015,0016,0016,0041,0015,0016,0016,0041,0015,0016,0016,0015,0015,0040,0016,0041,0015,0041,0015,0016,0015,0041,0015,05ef,0156,0056,0016,0e4c"
    private var menuRight =
        "0000,006c,0022,0002,0156,00ac,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0041,0015,0016,0015,0041,0015,0040,0016,0041,0015,0016,0016,0041,0015,05ef,0157,0056,0015,0e4d"
    private var menuUp =
        "0000,006c,0022,0002,0156,00ac,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,0016,0016,0015,0015,0016,0015,0041,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0041,0015,0016,0016,0041,0015,05ef,0157,0056,0015,0e4d"
    private var menuDown =
        "0000,006c,0022,0002,0157,00ab,0015,0016,0015,0016,0016,0041,0015,0016,0016,0015,0015,0016,0015,0016,0016,0015,0015,0040,0016,0041,0015,0016,0016,0041,0015,0041,0015,0040,0016,0041,0015,0041,0015,0016,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0041,0015,0016,0015,0041,0015,0040,0016,0041,0015,0016,0016,0041,0015,0041,0015,0016,0015,0041,0015,05ef,0156,0056,0016,0e4c"
    private var channelList =
        "0000,006c,0022,0002,0156,00ac,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0016,0015,0041,0015,0040,0016,0041,0015,0041,0015,0016,0015,0016,0016,0041,0015,0041,0015,0016,0015,05ef,0157,0056,0015,0e4d"
    private var volumeUp =
        "0000,006c,0022,0002,0156,00ac,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,0016,0016,0041,0015,0016,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0016,0015,0041,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,05ef,0157,0056,0015,0e4d"
    private var volumeDown =
        "0000,006c,0022,0002,0156,00ac,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,0041,0015,0040,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,05ef,0157,0056,0015,0e4d"
    private var channelUp =
        "0000,006c,0022,0002,0157,00ab,0015,0016,0015,0016,0016,0041,0015,0016,0016,0015,0015,0016,0015,0016,0016,0015,0015,0040,0016,0041,0015,0016,0016,0041,0015,0041,0015,0040,0016,0041,0015,0041,0015,0016,0015,0041,0015,0040,0016,0015,0015,0040,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0016,0015,0041,0015,0016,0015,0041,0015,0040,0016,0015,0015,05ef,0156,0056,0016,0e4c"
    private var channelDown =
        "0000,006c,0022,0002,0156,00ac,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0041,0015,0040,0016,0015,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,0041,0015,0040,0016,0041,0015,0016,0016,0041,0015,0016,0016,0015,0015,0040,0016,0015,0015,0016,0015,0016,0016,0041,0015,0016,0016,0041,0015,0041,0015,0016,0015,05ef,0157,0056,0015,0e4d"
    private var index =
        "0000,006b,0026,0000,0157,00ae,0015,0016,0015,0016,0015,0016,0015,0042,0015,0042,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0042,0015,0042,0015,0016,0015,0016,0015,0016,0015,0042,0015,0042,0015,0016,0015,0042,0015,0016,0015,0042,0015,0042,0015,0042,0015,0016,0015,0016,0015,0042,0015,0016,0015,0042,0015,0016,0015,0016,0015,0016,0015,06ca,0157,0058,0015,0e96,0157,0058,0015,00ae"
    private var blue =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var yellow =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,05ED"
    private var green =
        "0000,006b,0026,0000,0157,00ae,0015,0016,0015,0016,0015,0016,0015,0042,0015,0042,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0042,0015,0042,0015,0016,0015,0016,0015,0016,0015,0042,0015,0042,0015,0016,0015,0042,0015,0016,0015,0042,0015,0042,0015,0042,0015,0016,0015,0016,0015,0042,0015,0016,0015,0042,0015,0016,0015,0016,0015,0016,0015,06ca,0157,0058,0015,0e96,0157,0058,0015,00ae"
    private var red =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    /**
     * Assigned in onCreateView; transmit dereferences it with !! and so throws if called before
     * then.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from getproductBought() when the view is created.
     */
    private var paid: Boolean? = null
    private var fingerDown = true
    /**
     * Starts true, so the first power tap runs the else branch and sets it to false.
     */
    private var isPower = true
    private var powerOn =
        "0000,006c,0022,0002,0156,00ac,0015,0016,0015,0015,0015,0041,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0041,0015,0016,0015,0015,0015,0041,0015,0041,0015,0041,0015,0040,0016,0041,0015,0016,0015,0041,0015,05ef,0157,0056,0015,0e4d"

    /**
     * Inflates the binding, opens the shared preferences wrapper, then attaches one click listener
     * per button. The dial pad digits are wired at the end in listenersChannel, because that
     * method reads view and needs the binding assigned first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View {
        (ActivityMainRemoteBinding.inflate(inflater, container, false)).also { view=it }
        appDB = app_dbShared(activity)
        // The !! throws a NullPointerException if appDB was not created.
        paid = appDB!!.getproductBought()
        // The same code switches the TV on and off
        view.power.setOnClickListener {
            if (!isPower) {
                // sendCode receives the converted string, ',' as the separator, the fragment (this
                // inside the lambda is the fragment, not the view) and the position of the first
                // comma, which indexOf gives as -1 when there is none.
                RemoteCommands.hexToDecimal(powerOn, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) }
                // Here the flag flips only after sendCode returns, while the else branch flips it
                // before sending; if sending throws, only this branch leaves isPower unchanged.
                isPower = true
            } else {
                isPower = false
                // Same code as the on branch, so the TV only changes state if it actually receives
                // the signal; isPower can drift from the TV's real state.
                RemoteCommands.hexToDecimal(powerOn, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) }
            }
        }
        // Opens MainActivity as a new activity on top of the current one.
        view.home.setOnClickListener { startActivity(Intent(context, MainActivity::class.java)) }
        view.apps.setOnClickListener { }
        // Switches between the dial pad and the menu pad
        view.dialpada.setOnClickListener {
            // Exactly one of the two pads is expected to be visible; if both are GONE or
            // INVISIBLE, neither branch matches and the tap does nothing.
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Each of the following single-code buttons uses the same convert-then-send pattern as the
        // power button, differing only in which field it sends.
        view.channelUp.setOnClickListener { RemoteCommands.hexToDecimal(channelUp, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.channelDown.setOnClickListener { RemoteCommands.hexToDecimal(channelDown, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.volumeUp.setOnClickListener { RemoteCommands.hexToDecimal(volumeUp, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.volumeDown.setOnClickListener { RemoteCommands.hexToDecimal(volumeDown, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        // MenuOpen sends the menu field.
        view.MenuOpen.setOnClickListener { RemoteCommands.hexToDecimal(menu, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        // The arrow and OK buttons live inside the menus sub-layout, so they only respond while
        // that pad is shown.
        view.menus.menuLeft.setOnClickListener { RemoteCommands.hexToDecimal(menuLeft, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.menus.menuRight.setOnClickListener { RemoteCommands.hexToDecimal(menuRight, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.menus.menuUp.setOnClickListener { RemoteCommands.hexToDecimal(menuUp, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.menus.menuDown.setOnClickListener { RemoteCommands.hexToDecimal(menuDown, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.menus.menuOk.setOnClickListener { RemoteCommands.hexToDecimal(menuOk, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        // The same code mutes and unmutes
        view.muteBtn.setOnClickListener {
            // mutedd starts false, so the first tap sends the code and then records the muted
            // state.
            if (!mutedd) {
                RemoteCommands.hexToDecimal(mute, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) }
                mutedd = true
            } else {
                mutedd = false
                // Identical to the mute branch; the flag only tracks the fragment's guess of the
                // TV's mute state.
                RemoteCommands.hexToDecimal(mute, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) }
            }
        }
        view.buttonAv.setOnClickListener { RemoteCommands.hexToDecimal(buttonAV, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.channelList.setOnClickListener { RemoteCommands.hexToDecimal(channelList, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        // The four colour buttons each send their own field.
        view.greenBtn.setOnClickListener { RemoteCommands.hexToDecimal(green, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.redBtn.setOnClickListener { RemoteCommands.hexToDecimal(red, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.yellowBtn.setOnClickListener { RemoteCommands.hexToDecimal(yellow, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.blueBtn.setOnClickListener { RemoteCommands.hexToDecimal(blue, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        // Must stay after the binding is assigned at the top of onCreateView, or reading view
        // throws UninitializedPropertyAccessException.
        listenersChannel()
        return view.root
    }

    /**
     * Declared after onCreateView but initialised with the other fields when the fragment is
     * constructed, so it is false before any listener runs.
     */
    private var mutedd = false


    /**
     * Wires the ten digit buttons of the dial pad sub-layout, each to its own ch field with the
     * same convert-then-send call used in onCreateView. Calling it again replaces the listeners
     * rather than adding more, since setOnClickListener keeps one listener per view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { RemoteCommands.hexToDecimal(ch1, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn2.setOnClickListener { RemoteCommands.hexToDecimal(ch2, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn3.setOnClickListener { RemoteCommands.hexToDecimal(ch3, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn4.setOnClickListener { RemoteCommands.hexToDecimal(ch4, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn5.setOnClickListener { RemoteCommands.hexToDecimal(ch5, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn6.setOnClickListener { RemoteCommands.hexToDecimal(ch6, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn7.setOnClickListener { RemoteCommands.hexToDecimal(ch7, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn8.setOnClickListener { RemoteCommands.hexToDecimal(ch8, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn9.setOnClickListener { RemoteCommands.hexToDecimal(ch9, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
        view.dialpad.btn0.setOnClickListener { RemoteCommands.hexToDecimal(ch0, "needed").also { IrCodeSender.sendCode(it, ',', this, it.indexOf(',')) } }
    }

    /**
     * Fragment already has a getView() method, and a Kotlin property named view would produce a
     * clashing getter; renaming the JVM getter to getViewBinding lets the property keep this name.
     * Inside the class, view refers to this binding, not the fragment's root view.
     */
    @get:JvmName("getViewBinding")
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Looks up the platform infrared service each time it is called. The cast to a non-null
     * ConsumerIrManager throws if the device returns no service; inside transmit that exception is
     * caught.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val mCIR = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
        return mCIR
    }
    /**
     * Creates a fresh compat manager and starts it on every call, so each HTC transmission builds
     * a new instance. If createInstance returns null, start is skipped and null is returned, which
     * makes transmit send nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        irManagerCompat?.start()
        return irManagerCompat
    }

    /**
     * Sends one code string of decimal carrier-cycle counts at the given carrier frequency in
     * hertz. The counts are turned into a microsecond pattern by getTransmission before reaching
     * whichever manager the device uses.
     */
    fun transmit(code: String, frequency: Int) {
        // The result is discarded; the call only matters because !! throws a NullPointerException
        // outside the try block when appDB is null, i.e. before onCreateView has run.
        appDB?.getIs_Vibrating()!!
        try {
            // The manufacturer string is compared ignoring case, so values such as "htc" or "Htc"
            // also take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(context=activity)?.transmit(
                    frequency,
                    getTransmission(code, frequency))
            }  else {
                // requireActivity throws if the fragment is not attached; that exception, like a
                // missing IR service, lands in the catch below.
                getConsumerIRService(context= requireActivity())?.transmit(
                    frequency,
                    getTransmission(code, frequency))
            }
        }
        catch (e: Exception){
            // Any failure in either branch, including a NumberFormatException or
            // ArithmeticException from getTransmission, is printed and swallowed, so the caller
            // gets no signal that nothing was sent.
            e.printStackTrace()
        }

    }


    /**
     * Splits the string on commas and multiplies each decimal count by the carrier period in whole
     * microseconds. At 38000 Hz, 1000000 / 38000 is 26 after integer division, so "342,171"
     * becomes [8892, 4446]. A frequency of 0 throws ArithmeticException, and any frequency above
     * 1000000 gives a period of 0 and an all-zero pattern.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Length of one carrier cycle in microseconds; each count is converted to a duration
        val periodUs = 1000000 / frequency
        // split keeps empty fields, so "10,20," gives three entries, the last one empty, and ",,"
        // gives three empty entries.
        val codeArray: Array<String> =
            transmission.split(",").toTypedArray()
        // Sized to the number of fields, including empty ones, so positions in the output match
        // positions in the input.
        val countArray = IntArray(codeArray.size)
        var i = 0
        while (i < codeArray.size) {
            // Empty fields are skipped and stay 0 in the output, e.g. "10,,20" at period 26 gives
            // [260, 0, 520]. A field holding only spaces is not empty and reaches toInt.
            if (codeArray[i] != "") {
                // Logs every non-empty field at debug level, once per field per transmission.
                Log.d("countArrayasd", "getTransmissionPulses:  ${codeArray[i]} ")
                // toInt parses base ten only, so a field such as "00ab" or one with surrounding
                // spaces throws NumberFormatException. The product is plain Int arithmetic with no
                // overflow check.
                countArray[i] = codeArray[i].toInt() * periodUs
            }
            i++
        }
        // The array alternates on and off durations starting with an on period, the order
        // ConsumerIrManager.transmit expects.
        return countArray
    }

}
