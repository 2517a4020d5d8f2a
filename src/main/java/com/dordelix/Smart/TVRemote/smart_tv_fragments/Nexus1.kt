/*
 * Presents a TV remote screen whose buttons each send one fixed infrared pattern through the
 * device's IR emitter. onCreateView inflates the binding and loads the shared app_dbShared store.
 * It then wires each button, with listenersChannel adding the digit pad, to a lambda that runs
 * that button's stored string through RemoteCommands.hexToDecimal, splits off the first
 * comma-separated field as the frequency, and passes the rest to transmit. transmit uses
 * ConsumerIrManagerCompat when Build.MANUFACTURER contains "HTC" and the platform
 * ConsumerIrManager otherwise, after getTransmission has scaled the counts into durations. The
 * binding and appDB are assigned in onCreateView, so every click path relies on that having run
 * first.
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

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands

/**
 * Command strings and the mutedd and isPower toggles live on the fragment instance, not in the
 * view, so they keep their values when only the view is recreated but start over when the fragment
 * itself is recreated.
 */
class Nexus1 : Fragment() {
    /**
     * Each string is a comma-separated list of four-digit hex fields, read only by its own click
     * lambda. Every lambda needs hexToDecimal's result to contain at least one comma and a first
     * field that parses as an Int, since that field becomes the frequency and everything after it
     * the pattern.
     */
    private var powerOn = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var mute = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var buttonAV = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch1 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch2 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch3 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch4 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch5 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch6 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch7 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch8 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch9 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch0 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var index = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var channelList = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var volumeUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var volumeDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var channelUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var channelDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menu = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuOk = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuLeft = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuRight = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var red = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var green = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var blue = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var yellow = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    /**
     * Filled from appDB in onCreateView and null until then.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView; transmit dereferences it with !!, so a click must not reach
     * transmit before onCreateView has assigned it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Binding for the remote layout; being lateinit, reading it before onCreateView assigns it
     * throws UninitializedPropertyAccessException, so every listener setup has to come after that
     * assignment.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Records mute presses only: it flips on each mute click and is never read back from the set,
     * so it can drift from the TV's real state.
     */
    private var mutedd = false
    /**
     * Starts true, so the first power click goes down the else branch; like mutedd it only counts
     * presses.
     */
    private var isPower = true


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; attaching here too would give the view two parents.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the hosting activity on every view creation, so a recreated view gets a fresh
        // store object.
        appDB = app_dbShared(activity)
        // The !! cannot fail here because appDB was assigned on the line above.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener {
            // Both branches send the same powerOn pattern; only the point where isPower flips
            // differs, so a press from either state emits identical IR.
            if (!isPower) {
                val needed = RemoteCommands.hexToDecimal(powerOn)
                // Worked example: if needed were "38000,21,64", indexOf(',') is 5, so the pattern
                // passed on is "21,64" and the frequency 38000.
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn)
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }
        view.home.setOnClickListener {
            // Starts MainActivity on top of the current stack; context is the host activity while
            // the fragment is attached.
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        view.dialpada.setOnClickListener {
            // switches between the dial pad and the menu pad
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        view.channelUp.setOnClickListener {
            // Same parse-and-send steps as power; each click converts the hex string again, and
            // nothing is cached between clicks.
            val needed = RemoteCommands.hexToDecimal(channelUp)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        // These buttons sit in the included menus layout, which is on screen only after the
        // dialpada toggle has shown it.
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        view.muteBtn.setOnClickListener {
            // As with power, both branches send the same mute pattern and only mutedd flips.
            if (!mutedd) {
                val needed = RemoteCommands.hexToDecimal(mute)
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute)
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }
        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // Must stay after the binding is assigned, since listenersChannel reads view.
        listenersChannel()

        return view.root
    }

    /**
     * Wires the ten digit buttons of the included dialpad layout, each to its own chN string,
     * using the same parse-and-send steps as onCreateView; it is public but reads view, so calling
     * it before onCreateView throws.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch1)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0)
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
    }

    private var fingerDown = true

    /**
     * Sends one pattern at freq. Any exception raised inside the try is printed and swallowed, so
     * a failed send shows nothing on screen. That includes a missing service, a detached fragment
     * in requireActivity, a zero freq or a non-numeric field in getTransmission.
     */
    fun transmit(code: String, freq: Int) {
        // This read sits outside the try, so a null appDB or a null result from getIs_Vibrating
        // throws out of the click handler instead of being caught.
        val isVibrating = appDB?.getIs_Vibrating()!!
        try {
            // contains is case-sensitive, so only manufacturer strings holding the exact
            // upper-case "HTC" take this branch.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity may be null and goes straight to createInstance; a null result skips
                // the send through the ?. call.
                val mService = getConsumerIrManagerCompat(activity)
                // getTransmission is evaluated before transmit is called, so its own exceptions
                // also land in the catch below.
                mService?.transmit(freq, getTransmission(code, freq))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // which the catch absorbs.
                val mService = getConsumerIRService(requireActivity())
                // The ?. never skips here, because getConsumerIRService has a non-null return
                // type.
                mService?.transmit(freq, getTransmission(code, freq))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // The cast to a non-null ConsumerIrManager throws if getSystemService returns null; when
        // reached from transmit, that exception is caught there.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // A new instance is created and started on each HTC transmit; nothing in this fragment
        // keeps or stops it afterwards.
        val mService: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        // start runs only when createInstance returned an instance; a null is handed back
        // unchanged.
        mService?.start()
        return mService
    }


    // turns the comma-separated carrier cycle counts into durations in microseconds
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // Integer division drops the fraction: freq 38000 gives 1000000 / 38000 = 26, so each
        // count is multiplied by 26. A freq of 0 throws ArithmeticException, which transmit's
        // catch absorbs.
        val pulse = 1000000 / freq
        // split keeps empty fields, so "21,,64" yields three entries with an empty middle one, and
        // a trailing comma adds an empty last entry.
        val out = transmission.split(",").toTypedArray()
        val buf = IntArray(out.size)
        for (i in out.indices) {
            // Empty entries are skipped and stay 0 in buf, so the array length always equals the
            // field count; a field containing spaces or letters makes toInt throw.
            if (out[i] != "") {
                // Logs every non-empty field under a debug tag, once per field on every click.
                Log.d("countArrayasd", "getTransmissionPulses:  " + out[i] + " ")
                // With pulse 26, a count of 21 becomes 21 * 26 = 546.
                buf[i] = out[i].toInt() * pulse
            }
        }
        return buf
    }

}
