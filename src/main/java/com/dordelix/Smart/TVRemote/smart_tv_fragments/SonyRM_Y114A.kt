/*
 * Builds a remote-control screen whose buttons each send one fixed code string, kept as a private
 * field, for the device this fragment targets. onCreateView inflates the layout binding, stores it
 * in `view`, reads the purchase flag from app_dbShared and attaches a click listener to every
 * button; listenersChannel then does the same for the number pad. Every listener follows the same
 * path: the field's string goes through RemoteCommands.hexToDecimal, and the result, together with
 * the index of its first comma and this fragment, goes to IrCodeSender2.sendSonyRMY114ACode.
 * transmit and getTransmission turn a comma-separated list of carrier-cycle counts into
 * microsecond durations and emit them through either the HTC compat API or the platform
 * ConsumerIrManager. The binding, appDB and the power and mute flags are state shared across these
 * methods, so `view` has to be assigned before any listener is attached.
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
import app.util.RemoteCommands

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Keeps per-button code strings and a few toggle flags as instance fields, so each fragment
 * instance has its own copies, and they are rebuilt whenever the fragment is recreated. None of
 * the code fields are reassigned anywhere in this class, so each button always sends the same
 * string.
 */
class SonyRM_Y114A : Fragment() {

    /**
     * Used by the power button in both of its branches; the string is converted again by
     * hexToDecimal on every press rather than being converted once and cached.
     */
    private var powerOn: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var mute: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var buttonAV: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"

    /**
     * The ten digit fields ch1 through ch0 are wired only in listenersChannel, where btn1 maps to
     * ch1 and so on through btn0, which maps to ch0.
     */
    private var ch1: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch2: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch3: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch4: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch5: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch6: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch7: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch8: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch9: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch0: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var index: String = "0000,0067,0000,000d,0061,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03d3"

    /**
     * Sent by the channelList button; channelUp and channelDown below are sent by the buttons of
     * the same name on the main binding, not by the dial pad.
     */
    private var channelList: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var volumeUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var volumeDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var channelUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"

    /**
     * menu is sent by the MenuOpen button on the main binding, while menuOk and the four arrow
     * fields are sent by buttons inside the `menus` sub-binding.
     */
    private var menu: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var menuOk: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var menuLeft: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var menuRight: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var menuDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"

    /**
     * The four colour fields are each wired to the matching redBtn, greenBtn, yellowBtn or blueBtn
     * listener near the end of onCreateView.
     */
    private var red: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var green: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var blue: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private var yellow: String = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"

    /**
     * Starts false and is flipped on each mute press; it is local to this fragment and is never
     * read back from the TV, so it can drift from the set's real mute state.
     */
    private var mutedd: Boolean = false
    /**
     * Stays null until onCreateView stores the result of getproductBought; being nullable lets
     * "not read yet" stay distinct from a stored false.
     */
    private var paid: Boolean? = null

    /**
     * Created in onCreateView from the hosting activity. transmit dereferences it with !! before
     * its try block, so transmit must not run before onCreateView has assigned this field.
     */
    private var appDB: app_dbShared? = null

    /**
     * Starts true, so the first power press takes the else branch of the power listener.
     */
    private var isPower = true
    private var fingerDown = true

    /**
     * lateinit, so reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException; this includes listenersChannel, which reads it
     * directly.
     */
    lateinit var view: ActivityMainRemoteBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root from this method and the
        // framework attaches it to the container itself.
        val binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Must be assigned before any setOnClickListener call below and before listenersChannel,
        // since all of them reach the buttons through this property.
        view = binding

        appDB = app_dbShared(activity)
        // The !! cannot fail here because appDB was assigned on the previous line.
        paid = appDB!!.getproductBought()

        // Power toggles the local state; the same code is sent either way.
        view.power.setOnClickListener {
            // Trace: isPower starts true, so the first press goes to the else branch, sets it to
            // false and sends; the second press finds it false, sends, then sets it back to true.
            // The two branches differ only in whether the flag changes before or after the send.
            if (!isPower) {
                // r.indexOf(',') evaluates to -1 if the converted string has no comma; that value
                // is passed on to the sender unchanged.
                val r = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender2.sendSonyRMY114ACode(
                    r,
                    ',',
                    this,
                    r.indexOf(','),
                )
                isPower = true
            } else {
                isPower = false
                val r = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender2.sendSonyRMY114ACode(
                    r,
                    ',',
                    this,
                    r.indexOf(','),
                )
            }
        }

        // No flags are set on the Intent, so whether this stacks a new MainActivity or reuses an
        // existing one depends on MainActivity's declared launch mode.
        view.home.setOnClickListener {
            startActivity(
                Intent(
                    context, MainActivity::class.java
                )
            )
        }

        view.apps.setOnClickListener { }

        // Switches between the dial pad and the menu pad.
        view.dialpada.setOnClickListener {
            // Only two states are handled: dial pad visible means swap to menus, and menus visible
            // means swap back. If both reported something other than VISIBLE, neither branch runs
            // and the tap has no effect.
            if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                view.dialpad.getRoot().setVisibility(View.GONE)
                view.menus.getRoot().setVisibility(View.VISIBLE)
            } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                view.menus.getRoot().setVisibility(View.GONE)
                view.dialpad.getRoot().setVisibility(View.VISIBLE)
            }
        }

        // Template followed by every single-code button: convert the field, then pass the
        // converted string, ',' as the separator, this fragment and the index of the first comma
        // to the sender. To add a button, copy this block and change the field.
        view.channelUp.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                channelUp,  "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // Same sequence as channel up; only the source field differs.
        view.channelDown.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                channelDown,  "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // Volume keys are repeated only as often as the user taps; no repeat-while-held logic is
        // attached here.
        view.volumeUp.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                volumeUp,  "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        view.volumeDown.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                volumeDown,  "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // Sending the menu code does not change which pad is visible; only the dialpada button
        // swaps the dial pad and the menus.
        view.MenuOpen.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                menu,  "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // These arrow and OK buttons live inside the `menus` sub-layout. While that layout is GONE
        // they cannot receive clicks, so they work only after dialpada has shown the menu pad.
        view.menus.menuLeft.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                menuLeft, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        view.menus.menuRight.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                menuRight,  "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        view.menus.menuUp.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                menuUp, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        view.menus.menuDown.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                menuDown, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // OK is wired like the arrows and sends menuOk whether or not a menu is open on the TV.
        view.menus.menuOk.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                menuOk, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // Mute toggles the local state; the same code is sent either way.
        view.muteBtn.setOnClickListener {
            // Trace: mutedd starts false, so the first press sends and then sets it to true; the
            // next press sets it to false before sending. Both branches send the same field.
            if (!mutedd) {
                val decipheredString = RemoteCommands.hexToDecimal(
                    mute, "needed"
                )
                IrCodeSender2.sendSonyRMY114ACode(
                    decipheredString,
                    ',',
                    this,
                    decipheredString.indexOf(','),
                )
                mutedd = true
            } else {
                mutedd = false
                val decipheredString = RemoteCommands.hexToDecimal(
                    mute, "needed"
                )
                IrCodeSender2.sendSonyRMY114ACode(
                    decipheredString,
                    ',',
                    this,
                    decipheredString.indexOf(','),
                )
            }
        }

        // Sends buttonAV; the binding names the view buttonAv, with a different case from the
        // field.
        view.buttonAv.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                buttonAV, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        view.channelList.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                channelList, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // The colour buttons are attached in the order green, red, yellow, blue; the order does
        // not matter, because each listener is independent.
        view.greenBtn.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                green, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        view.redBtn.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                red, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // Sends the yellow field through the same conversion and sender as the other colours.
        view.yellowBtn.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                yellow, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        view.blueBtn.setOnClickListener {
            val decipheredString = RemoteCommands.hexToDecimal(
                blue, "needed"
            )
            IrCodeSender2.sendSonyRMY114ACode(
                decipheredString,
                ',',
                this,
                decipheredString.indexOf(','),
            )
        }

        // Called last so that `view` is already assigned; moving this call above the binding
        // assignment would throw.
        listenersChannel()

        // Returns the root of the same binding stored in `view`, so the listeners above are
        // attached to the views that are actually displayed.
        return view.getRoot()
    }

    /**
     * Looks up the service afresh on every call; nothing is cached between sends.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast is safe, so a device without the IR service gets null here, and the null check
        // in transmit skips the send.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Builds a new compat object on every call and calls start on it before returning it; when
     * createInstance yields null, start is skipped and null is returned to the caller.
     */
    fun getConsumerIrManagerCompat(ctx: Context?): ConsumerIrManagerCompat? {
        val compat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(ctx)
        compat?.start()
        return compat
    }

    /**
     * Each view holds one click listener, so calling this again replaces the dial pad listeners
     * instead of adding duplicates.
     */
    fun listenersChannel() {
        // Number keys send one code per digit; nothing here joins several digits into a single
        // channel number.
        view.dialpad.btn1.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch1, "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        view.dialpad.btn2.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch2,  "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        view.dialpad.btn3.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch3,  "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        view.dialpad.btn4.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch4,  "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        view.dialpad.btn5.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch5 ,  "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        view.dialpad.btn6.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch6,  "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        view.dialpad.btn7.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        view.dialpad.btn8.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch8,  "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        view.dialpad.btn9.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch9,  "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
        // btn0 is wired last and sends ch0.
        view.dialpad.btn0.setOnClickListener {
            val deciphered: String = RemoteCommands.hexToDecimal(ch0,  "needed")
            IrCodeSender2.sendSonyRMY114ACode(
                deciphered,
                ',',
                this,
                deciphered.indexOf(','),
            )
        }
    }

    /**
     * Chooses the send path from Build.MANUFACTURER, comparing it case-insensitively, so "htc" and
     * "HTC" both take the compat branch and every other manufacturer uses the platform service.
     */
    fun transmit(code: String, carrierFrequency: Int) {
        // The vibration setting is read but not acted on.
        val is_device_vibrate: Boolean = appDB?.is_Vibrating!!
        // The try covers both branches, so a NumberFormatException or ArithmeticException from
        // getTransmission, an IllegalStateException from requireActivity when the fragment is
        // detached, and errors thrown by either transmit call are all caught and only printed; a
        // failed send gives the user no feedback.
        try {
            // HTC devices need their own IR API.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here, and it is passed straight to
                // getConsumerIrManagerCompat; a null result makes the following check skip the
                // send.
                val consumerIrManagerCompat: ConsumerIrManagerCompat? =
                    getConsumerIrManagerCompat(activity)
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(
                        carrierFrequency,
                        getTransmission(
                            code, carrierFrequency
                        )
                    )
                }
            } else {
                // requireActivity throws when the fragment has no activity; that exception is
                // caught by the surrounding try.
                val aconsumerIrManager: ConsumerIrManager? = getConsumerIRService(requireActivity())
                if (aconsumerIrManager != null) {
                    // The same carrierFrequency is passed both as the carrier and into
                    // getTransmission, so the durations are computed for the frequency actually
                    // emitted.
                    aconsumerIrManager.transmit(
                        carrierFrequency,
                        getTransmission(
                            code, carrierFrequency
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expects decimal integers separated by commas and returns one duration per token, in the same
     * order as the input.
     */
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // Converts carrier cycle counts into microsecond durations.
        val uSecsPeriod = 1000000 / carrierFrequency
        // split keeps empty tokens between adjacent commas, so "10,,20" yields three entries, and
        // the array below gets three slots.
        val arrayStringx =
            transmission.split(",").toTypedArray()
        val arrayInt = IntArray(arrayStringx.size)
        for (s in arrayStringx.indices) {
            // Empty tokens are skipped and their slot keeps the IntArray default of 0, so the
            // output length always equals the token count.
            if (arrayStringx[s] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ", arrayStringx[s], " ", "countArrayasd"
                )
                // toInt parses base-10 only, so a token with hex letters or spaces throws
                // NumberFormatException, which propagates to the caller.
                val countArrayasd = arrayStringx[s].toInt() * uSecsPeriod
                arrayInt[s] = countArrayasd
            }
        }
        // Returns a freshly allocated array on every call; the input string is not modified.
        return arrayInt
    }
}
