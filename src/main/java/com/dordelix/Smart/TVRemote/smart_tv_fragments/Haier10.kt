/*
 * Builds a remote-control screen for one television model. onCreateView inflates the shared remote
 * layout, reads stored purchase state and wires each button to a fixed command string held in a
 * field of this fragment. Every press passes its string through RemoteCommands.hexToDecimal, then
 * hands the result, a comma separator, the fragment itself and the index of the first comma to
 * RemoteCommandSender.transmitHaier10. The lower methods handle infrared output: transmit chooses
 * an HTC-specific manager or the platform ConsumerIrManager by manufacturer, and sends pulse
 * lengths that getTransmission builds from comma-separated cycle counts. The binding and the
 * database helper are only set in onCreateView, so the listeners and transmit depend on that call
 * having run first.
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
import androidx.fragment.app.FragmentActivity
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * The power and mute toggle flags live only in this instance and are not written to
 * savedInstanceState, so a newly created fragment starts again from the default values.
 */
class Haier10 : Fragment() {

    /**
     * Set in onCreateView and read by every listener and by listenersChannel. Because it is
     * lateinit, any access before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var remoteBinding: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the hosting activity and null until then.
     */
    private var appDB: app_dbShared? = null
    private var mutedd: Boolean = false
    private var paid: Boolean? = null
    /**
     * Nothing in this class reassigns the command fields. Each one is passed unchanged to
     * RemoteCommands.hexToDecimal whenever its button is pressed.
     */
    private var powerOn: String = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var mute: String = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var buttonAV: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch1: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch2: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch3: String = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch4: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch5: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch6: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch7: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch8: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch9: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var ch0: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var index: String? = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var channelList: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var volumeUp: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var volumeDown: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var channelUp: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var channelDown: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var menu: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var menuOk: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var menuLeft: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var menuRight: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var menuUp: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var menuDown: String? = "0000,006D,0022,0003,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,00AC,00AB,0015,0016,0015,0E3F"
    private var red: String? = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var green: String? = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var blue: String? = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var yellow: String? = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var fingerDown = true
    /**
     * Starts true, so the first press of the power button takes the else branch of its listener.
     */
    private var isPower = true


    /**
     * Returns the root of a freshly inflated binding. attachToParent is false because the fragment
     * manager adds the returned view itself. This method must finish before any listener or
     * transmit runs, since they read remoteBinding and appDB.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        remoteBinding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // The !! cannot fail here because appDB was assigned on the line above.
        paid = appDB!!.getproductBought()
        // Trace: the first press clears isPower and sends powerOn, and the next press sends the
        // same powerOn string and sets isPower back to true. Both branches send the identical
        // code, so the flag only records which branch ran last.
        remoteBinding.power.setOnClickListener {
            if (!isPower) {
                // The converted string is used twice: as the data, and through indexOf as the
                // position of its first comma. indexOf gives -1 when the string has no comma.
                val txString = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
                isPower = true
            } else {
                // The flag changes before the send here but after it in the if branch. If
                // transmitHaier10 throws, the if branch leaves isPower as it was, while this
                // branch has already cleared it.
                isPower = false
                val txString = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
            }
        }
        remoteBinding.home.setOnClickListener {
            // Fragment.startActivity throws IllegalStateException if the fragment is no longer
            // attached to an activity.
            startActivity(Intent(context, MainActivity::class.java))
        }
        remoteBinding.apps.setOnClickListener { }
        remoteBinding.dialpada.setOnClickListener {
            // Switches between the number pad and the menu pad
            val isDialpadVisible = RemoteCommands.getDialpadVisibility(remoteBinding.dialpad, "view.dialpad.root") == View.VISIBLE
            // The dialpad check comes first, so if both pads report VISIBLE the dialpad is hidden
            // and the menus stay shown. If neither reports VISIBLE, the click changes nothing.
            if (isDialpadVisible) {
                remoteBinding.dialpad.root.visibility = View.GONE
                remoteBinding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(remoteBinding.menus, "view.menus.root") == View.VISIBLE) {
                remoteBinding.menus.root.visibility = View.GONE
                remoteBinding.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Each simple button below follows the same two steps: convert its field with
        // RemoteCommands.hexToDecimal, then send it along with the first comma's index. A new
        // button needs a new field and a listener of the same shape.
        remoteBinding.channelUp.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.channelDown.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.volumeUp.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(volumeUp, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.volumeDown.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(volumeDown, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.MenuOpen.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        // The arrow and OK buttons sit in the menus sub-layout. A GONE view takes no clicks, so
        // these only respond while the dialpad toggle above has made the menus visible.
        remoteBinding.menus.menuLeft.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.menus.menuRight.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.menus.menuUp.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.menus.menuDown.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.menus.menuOk.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        // mutedd starts false. The first press sends mute and sets it true, and the second sends
        // the same mute string and sets it false. The flag therefore counts presses made on this
        // fragment, not the television's actual sound state.
        remoteBinding.muteBtn.setOnClickListener {
            if (!mutedd) {
                val txString = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                val txString = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
            }
        }
        remoteBinding.buttonAv.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.channelList.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.greenBtn.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(green, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.redBtn.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(red, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.yellowBtn.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.blueBtn.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        // Must stay after the inflate above, because listenersChannel reads remoteBinding.dialpad.
        listenersChannel()
        return remoteBinding.root
    }



    /**
     * Wires the ten digit buttons of the dialpad sub-layout to ch0 through ch9. It depends on
     * remoteBinding already being set, and calling it again simply replaces the existing
     * listeners.
     */
    fun listenersChannel(){
        remoteBinding.dialpad.btn1.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch1, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn2.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn3.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch3, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn4.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn5.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn6.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn7.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn8.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch8, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn9.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
        remoteBinding.dialpad.btn0.setOnClickListener {
            val txString = RemoteCommands.hexToDecimal(ch0, "needed")
            RemoteCommandSender.transmitHaier10(txString, ',', this, txString.indexOf(','))
        }
    }



    /**
     * transmit's non-HTC branch uses this method and sends nothing when it returns null.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast is safe, so a missing service comes back as null.
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }

    /**
     * Creates a new compat manager on every call and starts it before returning. When
     * createInstance returns null, start is skipped and the null is passed on to the caller.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }

    // Turns the comma separated cycle counts into pulse lengths in microseconds
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val arrayTransmit_pulse: IntArray
        // period is whole microseconds per carrier cycle, truncated by integer division: at 38000
        // Hz, 1000000 / 38000 = 26, so a count of 21 becomes 546. A frequency of 0 throws
        // ArithmeticException, and any frequency above 1000000 gives a period of 0 and an all-zero
        // result.
        val period = 1000000 / frequency
        // Kotlin's split keeps empty fields, including a trailing one, so "10,,20," gives four
        // entries. The output array has the same size, so each output index lines up with its
        // input field.
        val countArrayasd: Array<String> =
            transmission.split(",").toTypedArray()
        arrayTransmit_pulse = IntArray(countArrayasd.size)
        for (transmitStringCounter in countArrayasd.indices) {
            // Empty fields are skipped rather than removed, so their slots stay 0. For example,
            // "10,,20" at 38000 Hz gives [260, 0, 520].
            if (countArrayasd[transmitStringCounter] == "") {
                continue
            }
            RemoteCommands.logDebug(
                "getTransmissionPulses:  ",
                countArrayasd[transmitStringCounter],
                " ",
                "countArrayasd"
            )
            // parseInt throws NumberFormatException on fields containing letters or spaces. A very
            // large count multiplied by period overflows Int without any error.
            arrayTransmit_pulse[transmitStringCounter] =
                Integer.parseInt(countArrayasd[transmitStringCounter]) * period
        }
        return arrayTransmit_pulse
    }

    /**
     * Sends one code at the given frequency, choosing the manager by Build.MANUFACTURER. Any
     * exception inside the try is printed and dropped, so the caller gets no sign that nothing was
     * sent.
     */
    fun transmit(code: String, frequency: Int) {
        // This read is outside the try, so if appDB is still null because onCreateView has not
        // run, the !! throws NullPointerException straight to the caller.
        val isVibrating: Boolean = (appDB?.getIs_Vibrating())!!
        try {
            // The manufacturer test ignores case, so both "htc" and "HTC" take the compat path.
            // Every other device uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here and is passed to the compat factory as is, whereas the
                // other branch uses requireActivity.
                val manager = getConsumerIrManagerCompat(activity)
                if (manager != null) {
                    manager.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. The
                // catch below absorbs it, so a detached fragment sends nothing.
                val activity: FragmentActivity = requireActivity()
                val manager = getConsumerIRService(activity)
                if (manager != null) {
                    // Both branches receive the same getTransmission output, so each manager gets
                    // pulse lengths in microseconds rather than raw cycle counts.
                    manager.transmit(frequency, getTransmission(code, frequency))
                }
            }
        }
        catch (e: Exception) {
            // Only the stack trace is printed, and no error reaches the user or the caller.
            e.printStackTrace()
        }
    }

}
