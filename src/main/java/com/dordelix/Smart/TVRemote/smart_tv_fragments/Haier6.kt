/*
 * Drives a TV remote screen. It inflates ActivityMainRemoteBinding and binds each button to one
 * stored code string. On a press, the listener converts that string with
 * RemoteCommands.hexToDecimal and hands the result to RemoteCommandSender.transmitCode, together
 * with ',' as the separator, this fragment and the position of the first comma. Two press handlers
 * flip a flag on every press but still send one fixed code each time. One button swaps which of
 * the dialpad and menu pads is shown. The lower helpers turn a comma-separated list of decimal
 * counts into pulse lengths and send them through the platform infrared service, or through a
 * compatibility wrapper on HTC devices.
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

import app.clicks.RemoteCommandSender

/**
 * Fragment for one remote layout. All state lives in instance fields, so each new Haier6 instance
 * starts over with isPower true and mutedd false, whatever an earlier instance recorded.
 */
class Haier6 : Fragment() {

    /**
     * Assigned only in onCreateView. Every listener and listenersChannel read it, so touching it
     * before inflation throws UninitializedPropertyAccessException. It is replaced with a fresh
     * binding each time the view is recreated.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Each code is a comma-separated list of four-digit hex words. Every listener converts its
     * code with RemoteCommands.hexToDecimal on each press rather than once here.
     */
    private var powerOn =     "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var mute =        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var buttonAV =    "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var ch1 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var ch2 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var ch3 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var ch4 =         "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0155,0055,0015,0E4C"
    private var ch5 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var ch6 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var ch7 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var ch8 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var ch9 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var ch0 =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var index =       "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05DA,0157,0055,0015,0E3F"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var volumeUp =    "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var volumeDown =  "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var channelUp =   "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var channelDown = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var menu =        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var menuOk =      "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var menuLeft =    "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var menuRight =   "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var menuUp =      "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var menuDown =    "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0627,0156,0055,0015,0E4C"
    private var red =         "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var green =       "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var blue =        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var yellow =      "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"


    /**
     * Opened in onCreateView from the host activity and read later by transmit through a null-safe
     * call, so transmit depends on onCreateView having run first.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts false. Only the mute listener reads or changes it, flipping it once per press.
     */
    private var mutedd = false
    private var fingerDown = true
    /**
     * Starts true, so the first power press takes the else branch and sets it false. The second
     * press sets it back to true, and so on, alternating with every press.
     */
    private var isPower = true
    private var paid: Boolean? = null

    /**
     * Builds the binding, opens appDB and reads the product flag from it, then attaches every
     * button listener before returning the root. The dialpad listeners are split out into
     * listenersChannel, which is called last, once the binding exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself. Attaching it here as well would add the view twice.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // The non-null assertion cannot fail here, because appDB was assigned on the line just
        // above.
        paid = appDB!!.getproductBought()

        // power buttons onClickListeners
        view.power.setOnClickListener {
            // Both branches send the same powerOn code. They differ only in the flag's new value
            // and in whether it is written before or after sending. Trace: isPower starts true,
            // press 1 sets it false and sends, press 2 sends and sets it true.
            if (!isPower){
                val code = RemoteCommands.hexToDecimal(powerOn)
                // Inside the click lambda, this is the Haier6 fragment, because
                // setOnClickListener's lambda has no receiver. The last argument is the index of
                // the first comma in the converted code, or -1 if the code has no comma. Every
                // other listener below repeats this same convert-and-send pair.
                RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
                isPower = true
            }else{
                isPower = false
                val code = RemoteCommands.hexToDecimal(powerOn)
                RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
            }
        }

        // Main Activity button listeners
        view.home.setOnClickListener {
            // Explicit Intent aimed at MainActivity. Nothing in this fragment is finished or
            // cleared before the new activity starts.
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        // toggles between the dialpad and the menu pad
        view.dialpada.setOnClickListener {
            // Toggle trace: with the dialpad VISIBLE, a press hides it and shows menus, and the
            // next press reverses that. If both pads are hidden or INVISIBLE, neither branch
            // matches and the press changes nothing. If both are VISIBLE, only the first branch
            // runs, so the dialpad hides and menus stays shown.
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }

        // channel buttons listeners
        view.channelUp.setOnClickListener {
            // The channel and volume listeners keep no state. Each press parses its field string
            // afresh, so editing a field at runtime would change what the next press sends.
            val code = RemoteCommands.hexToDecimal(channelUp)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(channelDown)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        // volume buttons listeners
        view.volumeUp.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(volumeUp)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(volumeDown)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        // menu buttons Listeners
        view.MenuOpen.setOnClickListener {
            // MenuOpen sits on the main binding, while left, right, up, down and OK sit inside the
            // included menus pad. A View set to GONE gets no clicks, so those five only respond
            // while the toggle above has menus shown.
            val code = RemoteCommands.hexToDecimal(menu)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.menus.menuLeft.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(menuLeft)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(menuRight)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(menuUp)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(menuDown)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(menuOk)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        // volume buttons Listeners
        view.muteBtn.setOnClickListener {
            // Same pattern as power, but mutedd starts false. Press 1 sends mute and sets it true,
            // press 2 sets it false and sends mute again. The flag only records whether the press
            // count is odd or even.
            if (!mutedd) {
                val code = RemoteCommands.hexToDecimal(mute)
                RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                val code = RemoteCommands.hexToDecimal(mute)
                RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(buttonAV)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(channelList)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        // Each colour button sets the listener on a different view, so the registration order here
        // has no effect. greenBtn sends green, redBtn sends red, yellowBtn sends yellow and
        // blueBtn sends blue.
        view.greenBtn.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(green)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(red)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(yellow)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(blue)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        // dialpad buttons
        listenersChannel()
        // All listeners are attached before the root is returned, so every button already responds
        // the first time the layout is shown.
        return view.root
    }

    /**
     * Maps dialpad btn1 to btn9 to the codes ch1 to ch9, and btn0 to ch0. It reads the lateinit
     * binding, so it must run after onCreateView assigns it. Calling it again simply replaces each
     * button's listener, since setOnClickListener keeps only one listener per view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch1)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch2)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch3)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch4)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch5)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch6)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch7)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch8)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch9)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val code = RemoteCommands.hexToDecimal(ch0)
            RemoteCommandSender.transmitCode(code, ',', this, code.indexOf(','))
        }
    }




    /**
     * The as cast has no null path: if getSystemService returns null, the cast throws instead of
     * returning null. When called from transmit, that exception lands in transmit's catch block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * createInstance may return null, and then start() is skipped and null is returned. A non-null
     * instance is started before it is handed back. Every call builds and starts a new instance,
     * so nothing is reused between presses.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? =
        ConsumerIrManagerCompat.createInstance(context)?.also { it.start() }

    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates. Frequency 38000 gives 1000000 / 38000 = 26, not 26.3.
        // Frequency 0 throws ArithmeticException, and any frequency above 1000000 makes cycle 0,
        // so every pulse comes out 0.
        val cycle = 1000000 / frequency
        // split keeps empty pieces. "21,,63" becomes ["21", "", "63"], and a trailing comma adds
        // one more empty entry at the end, so the array length always equals the number of pieces.
        val countArray = transmission.split(",")
        val transmitPulses = IntArray(countArray.size)
        for (k in countArray.indices) {
            // Empty pieces are skipped and left at 0, because a new IntArray starts zero-filled.
            // "21,,63" at 38000 therefore gives [546, 0, 1638], keeping each later value at its
            // original index.
            if (countArray[k] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[k] + " ")
                // toInt parses base-10 digits only. An entry holding spaces or hex letters, such
                // as "006D", throws NumberFormatException, so the counts must already be decimal.
                // Example: "21,63" at 38000 gives 21*26 = 546 and 63*26 = 1638. A product past
                // Int.MAX_VALUE wraps around, as Kotlin Int multiplication does.
                transmitPulses[k] = countArray[k].toInt() * cycle
            }
        }
        return transmitPulses
    }

    /**
     * Chooses an infrared backend by manufacturer and sends getTransmission's pulse array at the
     * same frequency that was used to size each cycle. Every exception raised inside the try,
     * including parse, divide-by-zero, cast and detached-fragment errors, is printed and
     * swallowed, so the caller gets no sign that sending failed.
     */
    fun transmit(code: String, frequency: Int) {

        val isVibrating = appDB?.is_Vibrating!!
        try {
            // The comparison ignores case, so a manufacturer string of "htc" or "Htc" also takes
            // the compatibility path. Every other manufacturer uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity may be null here and is passed straight to createInstance. The safe
                // call then skips transmit whenever no compat instance comes back, with no error
                // raised.
                val consumerService = getConsumerIrManagerCompat(activity)
                consumerService?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // That exception is caught by the catch block below rather than crashing the
                // press.
                val consumerService = getConsumerIRService(requireActivity())
                consumerService?.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (e: Exception) { e.printStackTrace() }
    }


}
