/*
 * Drives a TV remote screen. The fragment inflates the remote layout, wires every button to a
 * handler, and each handler turns one stored hex IR code into a transmission through
 * RemoteCommands. A press goes from the button listener to a send or toggle method. That method
 * runs RemoteCommands.hexToDecimal on the hex string, then calls RemoteCommands.transmitCode with
 * the converted string, a comma delimiter, this fragment and the converted text after its first
 * comma. The binding in view and the settings store in appDB are only set up in onCreateView, so
 * the handlers and transmit need it to have run first. A separate path, transmit with
 * getTransmission, sends a comma-separated code through either the HTC compatibility manager or
 * the platform ConsumerIrManager.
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
 * Holds the codes and the per-screen state. The click-listener properties near the end are
 * initialized at construction, in declaration order. They therefore already exist when
 * onCreateView passes them to setOnClickListener, even though they are declared below it.
 */
class Dynex_2 : Fragment() {
    /**
     * Each code is a string of comma-separated four-digit hex words. RemoteCommands.hexToDecimal
     * converts it on every press, not once. Edits must keep the comma separators, because the send
     * methods pass the fields after the first with substringAfter(',').
     */
    private val powerOn = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    /**
     * Sent by sendVolumeUp, which view.volumeUp reaches through volumeUpClick.
     */
    private val volumeUp = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    /**
     * Sent by sendVolumeDown, which view.volumeDown reaches through volumeDownClick.
     */
    private val volumeDown = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val channelUp = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val channelDown = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    /**
     * Sent by sendMenu, which the MenuOpen button reaches through menuClick. The four menu
     * direction codes and menuOk are wired to buttons inside the menus layout.
     */
    private val menu = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val menuOk = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val menuRight = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val menuLeft = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val menuUp = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,066F,0154,0056,0014,0E3C"
    private val menuDown = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,066D,0154,0056,0014,0E3A"
    private val mute = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val buttonAV = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val index = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,066C,0156,0056,0015,0E47"
    private val channelList = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,066F,0154,0056,0014,0E3B"
    /**
     * ch1 to ch0 are sent by sendCh1 to sendCh0, which listenersChannel wires to dialpad buttons
     * btn1 to btn0.
     */
    private val ch1 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val ch2 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val ch3 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val ch4 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val ch5 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val ch6 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0671,0154,0056,0015,0E3E"
    private val ch7 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val ch8 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val ch9 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    private val ch0 = "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0671,0154,0056,0014,0E3E"
    /**
     * The four colour codes are wired in onCreateView to redBtn, greenBtn, yellowBtn and blueBtn.
     */
    private val red = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,066C,0156,0056,0015,0E47"
    private val green = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,066C,0156,0056,0015,0E47"
    private val blue = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,066C,0156,0056,0015,0E47"
    private val yellow = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066C,0156,0055,0015,0E47"
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Starts true, so the first power press takes the else branch of togglePower and sets it to
     * false.
     */
    private var isPower = true
    private var fingerDown = true
    /**
     * Filled from appDB.getproductBought in onCreateView.
     */
    private var paid: Boolean? = null
    /**
     * Null until onCreateView creates it; transmit depends on it being set.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts false, so the first mute press takes the first branch of toggleMute and sets it to
     * true.
     */
    private var mutedd: Boolean = false


    /**
     * The cast is to a non-null type, so a null result from getSystemService throws here rather
     * than returning null. In transmit that throw lands in the catch, and the later ?. never sees
     * null from this path.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a new compat manager on every call and starts it only when createInstance returns
     * one. A null result is passed back as is, and the caller's ?. then skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mgr: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        mgr?.start()
        return mgr
    }

    /**
     * Turns a comma-separated list of decimal counts into durations by multiplying each count by
     * the whole number of microseconds in one period of freq. The result has exactly one slot per
     * field.
     */
    fun getTransmission(transmission: String, freq:Int): IntArray {
        // Integer division: freq 38000 gives 1000000 / 38000 = 26, dropping the fraction. freq 0
        // throws ArithmeticException. Any freq above 1000000 gives 0, which makes every duration
        // 0.
        val frequ = 1000000 / freq
        // split keeps empty fields, so "10,,20" yields three fields, the middle one empty.
        val countArray = transmission.split(",").toTypedArray<String>()
        val countArrayasd: IntArray = IntArray(countArray.size)
        for (i in countArray.indices) {
            // An empty field is skipped and its slot keeps the IntArray default of 0, so positions
            // stay aligned with the input.
            if (countArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                // parseInt reads base 10 only. With freq 38000, a field "21" becomes 21 * 26 =
                // 546. A field with any non-digit character throws NumberFormatException, which
                // transmit's catch absorbs.
                countArrayasd[i] = Integer.parseInt(countArray[i]) * frequ
            }
        }
        return countArrayasd
    }

    /**
     * Sends code at carrier frequency freq, choosing the HTC compatibility manager or the platform
     * service by manufacturer name. Errors inside the try are printed and the press sends nothing.
     */
    fun transmit(code: String, freq: Int) {


        // Before onCreateView, appDB is null, so this evaluates to null and the !! below throws
        // NullPointerException. That happens outside the try block, so the exception reaches the
        // caller instead of being printed.
        val isViberate = appDB?.getIs_Vibrating()
        // the vibration setting is read but does not change what is sent
        isViberate!!

        try {

            // contains is case-sensitive, so only a manufacturer string holding uppercase "HTC"
            // takes the compat path. A new compat manager is created and started on every
            // transmit.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity is null when the fragment is detached and is handed to createInstance
                // unchanged.
                val manager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                manager?.transmit(freq, getTransmission(code, freq))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below takes it.
                val consumerIR: ConsumerIrManager? = getConsumerIRService(requireActivity())
                consumerIR?.transmit(freq, getTransmission(code, freq))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pattern shared by every send method: convert the stored hex code on each press, then
     * hand RemoteCommands the converted text, the ',' delimiter, this fragment and the part after
     * the first comma. If the converted text has no comma, substringAfter returns the whole
     * string, so the last argument equals the first.
     */
    private fun sendCh1(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )



    }

    /**
     * Reached from dialpad btn2 via listenersChannel. The clicked View is passed in but not read.
     */
    private fun sendCh2(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendCh3(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendCh4(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendCh5(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Reached from dialpad btn6 via listenersChannel, with the same conversion and hand-off as
     * sendCh1.
     */
    private fun sendCh6(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendCh7(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendCh8(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendCh9(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Reached from dialpad btn0 via listenersChannel.
     */
    private fun sendCh0(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Both branches send powerOn, so the flag records only whether the press count is odd or even,
     * not the TV's real power state. Starting from true, press one sets it to false and press two
     * sets it back to true.
     */
    private fun togglePower(view: View) {
        if (!isPower) {

            val transmissionCeha = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteCommands.transmitCode(
                    transmissionCeha,
                    ',',
                    this,
                    transmissionCeha.substringAfter(',')
            )

            // Set after sending, so an exception from RemoteCommands leaves the flag unchanged on
            // this branch.
            isPower = true
        } else {
            // Set before sending, so on this branch the flag flips even if the send then throws.
            isPower = false

            val transmissionCeha = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteCommands.transmitCode(
                    transmissionCeha,
                    ',',
                    this,
                    transmissionCeha.substringAfter(',')
            )

        }
    }

    /**
     * Opens MainActivity with an explicit Intent built from the fragment's context.
     * Fragment.startActivity throws IllegalStateException if the fragment is no longer attached to
     * a host.
     */
    private fun openMain(view: View) {
        val i = Intent(context, MainActivity::class.java)

        startActivity(i)
    }

    /**
     * Reached from view.menus.menuRight through menuRightClick.
     */
    private fun sendMenuRight(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Reached from view.menus.menuUp through menuUpClick.
     */
    private fun sendMenuUp(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )




    }

    /**
     * Reached from view.menus.menuDown through menuDownClick.
     */
    private fun sendMenuDown(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Reached from view.menus.menuOk through menuOkClick.
     */
    private fun sendMenuOk(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Like togglePower, both branches send the same mute code and only the flag alternates. It
     * starts false, so press one sets it to true and press two sets it to false.
     */
    private fun toggleMute(view: View) {
        if (!mutedd) {

            val transmissionCeha = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteCommands.transmitCode(
                    transmissionCeha,
                    ',',
                    this,
                    transmissionCeha.substringAfter(',')
            )

            // Set after sending, so a throw from RemoteCommands leaves it false.
            mutedd = true

        }else{
            // Set before sending, so this branch flips the flag even if the send throws.
            mutedd = false

            val transmissionCeha = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteCommands.transmitCode(
                    transmissionCeha,
                    ',',
                    this,
                    transmissionCeha.substringAfter(',')
            )

        }

    }

    /**
     * Reached from view.buttonAv through buttonAvClick.
     */
    private fun sendButtonAv(view: View) {

        val transmissionCeha = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )
    }

    /**
     * Reached from view.channelList through channelListClick.
     */
    private fun sendChannelList(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendGreen(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(green, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendRed(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(red, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendYellow(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun sendBlue(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    private fun toggleDialpad(view: View) {
        // If the dialpad is visible, hide it and show the menus.
        if (RemoteCommands.getDialpadVisibility(this@Dynex_2.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            this@Dynex_2.view.dialpad.root.visibility = View.GONE
            this@Dynex_2.view.menus.root.visibility = View.VISIBLE
        } else {
            // Otherwise switch back only when the menus panel is visible. If neither panel is
            // VISIBLE, a press changes nothing.
            if (RemoteCommands.getMenuVisibility(this@Dynex_2.view.menus, "view.menus.root") == View.VISIBLE) {
                this@Dynex_2.view.menus.root.visibility = View.GONE
                this@Dynex_2.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reached from view.channelUp through channelUpClick.
     */
    private fun sendChannelUp(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Wires the ten digit buttons of the dialpad layout. Because it reads the view binding, it
     * must run after onCreateView has assigned that binding; onCreateView calls it as its last
     * step.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendCh1(it) }
        view.dialpad.btn2.setOnClickListener { sendCh2(it) }
        view.dialpad.btn3.setOnClickListener { sendCh3(it) }
        view.dialpad.btn4.setOnClickListener { sendCh4(it) }
        view.dialpad.btn5.setOnClickListener { sendCh5(it) }
        view.dialpad.btn6.setOnClickListener { sendCh6(it) }
        view.dialpad.btn7.setOnClickListener { sendCh7(it) }
        view.dialpad.btn8.setOnClickListener { sendCh8(it) }
        view.dialpad.btn9.setOnClickListener { sendCh9(it) }
        view.dialpad.btn0.setOnClickListener { sendCh0(it) }
    }

    /**
     * Reached from view.channelDown through channelDownClick.
     */
    private fun sendChannelDown(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Reached from view.volumeUp through volumeUpClick.
     */
    private fun sendVolumeUp(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Reached from view.volumeDown through volumeDownClick.
     */
    private fun sendVolumeDown(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Reached from view.MenuOpen through menuClick.
     */
    private fun sendMenu(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Reached from view.menus.menuLeft through menuLeftClick.
     */
    private fun sendMenuLeft(view: View) {
        val transmissionCeha = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteCommands.transmitCode(
                transmissionCeha,
                ',',
                this,
                transmissionCeha.substringAfter(',')
        )

    }

    /**
     * Builds the screen in a fixed order: inflate and store the binding, create the settings
     * store, read the purchase flag, wire the button listeners, then return the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This local binding shadows the property. It is the same object once stored, so the
        // listener setup below works through either name.
        val view: ActivityMainRemoteBinding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Must run before listenersChannel and before any click handler, all of which read the
        // property.
        this.view = view
        // A new settings store is created each time the view is created and replaces any earlier
        // one.
        appDB = app_dbShared(activity)
        // appDB was assigned on the previous line, so the !! cannot fail here.
        paid = appDB!!.getproductBought()


        view.power.setOnClickListener { togglePower(it) }

        // Home starts MainActivity instead of sending a code.
        view.home.setOnClickListener(homeClick)
        // the apps button has no action
        view.apps.setOnClickListener { }
        // The dialpada button switches between the dialpad and menus panels rather than
        // transmitting.
        view.dialpada.setOnClickListener { toggleDialpad(it) }
        view.channelUp.setOnClickListener(channelUpClick)
        view.channelDown.setOnClickListener(channelDownClick)
        view.volumeUp.setOnClickListener(volumeUpClick)
        view.volumeDown.setOnClickListener(volumeDownClick)
        view.MenuOpen.setOnClickListener(menuClick)
        view.menus.menuLeft.setOnClickListener(menuLeftClick)
        view.menus.menuRight.setOnClickListener(menuRightClick)
        view.menus.menuUp.setOnClickListener(menuUpClick)
        view.menus.menuDown.setOnClickListener(menuDownClick)
        view.menus.menuOk.setOnClickListener(menuOkClick)
        view.muteBtn.setOnClickListener(muteClick)
        view.buttonAv.setOnClickListener(buttonAvClick)
        view.channelList.setOnClickListener(channelListClick)
        view.greenBtn.setOnClickListener(greenClick)
        view.redBtn.setOnClickListener(redClick)
        view.yellowBtn.setOnClickListener(yellowClick)
        view.blueBtn.setOnClickListener(blueClick)


        // Runs after the binding is stored, since listenersChannel reads the property.
        listenersChannel()
        // The root of the inflated layout becomes this fragment's view.
        return view.root
    }

    /**
     * Each listener property forwards the clicked View to one send or toggle method. Every
     * transmitting listener follows the path described at sendCh1.
     */
    private val yellowClick = View.OnClickListener { _view: View ->
        sendYellow(_view)

    }
    private val blueClick = View.OnClickListener { _view: View ->
        sendBlue(_view)

    }
    /**
     * Forwards to toggleMute, so the mute flag alternates on each press while the same code is
     * sent.
     */
    private val muteClick = View.OnClickListener { _view: View ->
        toggleMute(_view)

    }
    private val redClick = View.OnClickListener { _view: View ->
        sendRed(_view)

    }
    /**
     * Forwards to sendButtonAv.
     */
    private val buttonAvClick = View.OnClickListener { _view: View ->
        sendButtonAv(_view)
    }
    private val menuClick = View.OnClickListener { _view: View ->
        sendMenu(_view)

    }
    private val menuRightClick = View.OnClickListener { _view: View ->
        sendMenuRight(_view)

    }
    private val volumeUpClick = View.OnClickListener { _view: View ->
        sendVolumeUp(_view)

    }
    private val menuUpClick = View.OnClickListener { _view: View ->
        sendMenuUp(_view)

    }

    private val menuLeftClick = View.OnClickListener { _view: View ->
        sendMenuLeft(_view)

    }
    private val menuDownClick = View.OnClickListener { _view: View ->
        sendMenuDown(_view)
    }
    private val menuOkClick = View.OnClickListener { _view: View ->
        sendMenuOk(_view)
    }
    private val greenClick = View.OnClickListener { _view: View ->
        sendGreen(_view)
    }
    private val volumeDownClick = View.OnClickListener { _view: View ->
        sendVolumeDown(_view)
    }
    private val channelUpClick = View.OnClickListener { _view: View ->
        sendChannelUp(_view)
    }
    private val channelDownClick = View.OnClickListener { _view: View ->
        sendChannelDown(_view)
    }
    /**
     * The one property listener here that does not transmit; it opens MainActivity through
     * openMain.
     */
    private val homeClick = View.OnClickListener { _view: View ->
        openMain(_view)
    }
    /**
     * Forwards to sendChannelList.
     */
    private val channelListClick = View.OnClickListener { _view: View ->
        sendChannelList(_view)
    }
}
