/*
 * Turns presses on a TV remote screen into infrared sends, using a fixed table of hex code strings
 * held as fields. onCreateView inflates the remote layout and gives each button a click listener
 * that carries this fragment and a number. The companion object holds one @JvmStatic handler per
 * key. Each handler reads the matching code from the fragment, converts it with
 * RemoteCommands.hexToDecimal and passes the result to IrCodeSender2. transmit and getTransmission
 * are a separate public path: they turn a comma-separated count string into a duration pattern and
 * send it through an HTC-specific manager or the platform ConsumerIrManager. Power and mute keep
 * toggle flags on the fragment, and one handler swaps the dialpad and the menu pad in the binding.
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

import app.clicks.IrCodeSender2
import app.clicks.SoniqClickListener
import app.clicks.StaticClickListener

/**
 * The code strings and flags are private, yet the companion handlers read and write them directly;
 * Kotlin allows this because the companion is declared inside the class. Every handler therefore
 * needs a live Soniq1 passed in. Handlers that touch soniq.view also need onCreateView to have run
 * first, because the binding is lateinit.
 */
@Suppress("unused")
class Soniq1 : Fragment() {

    /**
     * Each key code below is a string of comma-separated four-digit hex groups. It is stored as
     * text and converted by RemoteCommands.hexToDecimal only at send time, so a typo here surfaces
     * only when the key is pressed. The powerOn code is sent for both power states.
     */
    private val powerOn = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,0015,0015,0016,0015,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05A3,0156,0055,0015,0E46"

    /**
     * The mute toggle sends this one code in both branches; only mutedd records which state the
     * press was.
     */
    private val mute = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,05A5,0156,0055,0015,0E47"

    private val buttonAV = "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,05A1,0155,0055,0016,0E3D"

    // CHANNELS
    private val ch1 = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05A1,0155,0055,0015,0E3E"
    /**
     * ch1 to ch9 and ch0 map one-to-one onto sendChannel1 to sendChannel0. Those handlers are
     * wired to dialpad btn1 to btn9 and btn0.
     */
    private val ch2 = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05A6,0156,0055,0015,0E48"
    private val ch3 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05A5,0156,0055,0015,0E45"
    private val ch4 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0015,0016,0015,0040,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05A3,0156,0055,0015,0E46"
    private val ch5 = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05A3,0156,0055,0015,0E46"
    private val ch6 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05A4,0156,0055,0015,0E47"
    private val ch7 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05A2,0155,0055,0015,0E3F"
    private val ch8 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05A6,0156,0055,0015,0E48"
    private val ch9 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05A6,0156,0055,0015,0E49"
    private val ch0 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05A3,0156,0055,0015,0E47"
    // INDEX
    private val index = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,05A2,0155,0055,0015,0E40"
    /**
     * Read only by sendChannelList. The channelList button is tagged with 7 in onCreateView.
     */
    private val channelList = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,05A3,0156,0055,0015,0E46"
    // CHANNELS CONTROLS
    private val volumeUp = "0000,006D,0022,0002,0153,00AA,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003E,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003E,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0598,0153,0054,0016,0E2A"


    private val volumeDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05A5,0155,0055,0015,0E45"

    /**
     * channelUp and channelDown are each sent once per press, with no repeat or hold handling in
     * this class.
     */
    private val channelUp = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0015,05A6,0156,0055,0015,0E48"

    private val channelDown = "0000,006D,0022,0002,0154,00AB,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,059E,0154,0055,0016,0E36"

    /**
     * menu opens the menu; the five codes below it drive the arrow and OK keys on the view.menus
     * pad.
     */
    private val menu = "0000,006D,0022,0002,0155,00AA,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,059B,0154,0055,0016,0E32"

    private val menuOk ="0000,006D,0022,0002,0156,00AC,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,05A5,0155,0055,0015,0E43"

    private val menuLeft = "0000,006D,0022,0002,0155,00AC,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,05A3,0155,0055,0016,0E40"

    private val menuRight = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,059F,0155,0055,0015,0E3B"

    private val menuUp = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0016,0015,003F,0016,05A5,0156,0055,0015,0E45"

    private val menuDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05A3,0156,0055,0015,0E47"

    /**
     * red, green, blue and yellow each feed one send method in the companion. The buttons are
     * tagged 9, 8, 12 and 10 respectively, which is not their order in the layout.
     */
    private val red = "0000,006D,0022,0002,0154,00AB,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,059D,0154,0055,0016,0E34"

    private val green = "0000,006D,0022,0002,0154,00AA,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0599,0153,0054,0015,0E2B"

    private val blue = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,05A5,0156,0055,0015,0E47"

    private val yellow = "0000,006D,0022,0002,0154,00AA,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,059E,0155,0055,0016,0E39"
    private var fingerDown = true
    /**
     * Assigned in onCreateView. listenersChannel and toggleDialpad read it, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Stays null until onCreateView builds it from the hosting activity. transmit forces it
     * non-null, so transmit must not run before the view exists.
     */
    private  var appDB: app_dbShared? =null
    private  var paid : Boolean?=null
    /**
     * Starts false, so the first mute press takes the first branch of onMuteClick and sets it to
     * true. Each later press alternates.
     */
    private  var mutedd = false
    /**
     * Starts true, so the first power press takes the else branch and clears it. Both branches
     * send the same powerOn code, so the flag changes nothing that is sent.
     */
    private var isPower=true

    /**
     * Fetches the platform infrared service through RemoteCommands.getSystemServiceChecked. It
     * then casts to ConsumerIrManager; if the lookup yields null or another type, the cast throws.
     * In transmit that exception lands in the catch and is only printed.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Returns null when ConsumerIrManagerCompat.createInstance yields null. start() runs only on a
     * non-null manager, so callers must null-check the result. transmit builds a new manager this
     * way on every send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager : ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }

    /**
     * Turns a comma-separated list of decimal counts into durations by multiplying each count by
     * one carrier period in microseconds. Example with frequency 38000: the period is 1000000 /
     * 38000 = 26, and "12,,3" becomes [312, 0, 78]. The result has exactly as many entries as the
     * split produces.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {

        // Integer division truncates the period; 38000 gives 26, not 26.3. A frequency of 0 throws
        // ArithmeticException. Any frequency above 1,000,000 gives a period of 0, which makes
        // every entry 0.
        val period = (1000000 / frequency)
        val countArray = transmission.split(",").toTypedArray()
        val count = IntArray(countArray.size)
        // Empty pieces, from ",," or a trailing comma, are skipped and stay 0 in the array because
        // IntArray starts zero-filled. The array length still counts them, and each non-empty
        // piece is logged before conversion.
        for (i in countArray.indices) if (countArray[i] != "") {
            RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
            // toInt parses decimal, so hex text such as "006D" or "00AB" throws
            // NumberFormatException here; the key strings above must go through a conversion
            // first. Very large counts make the Int product wrap silently.
            count[i] = countArray[i].toInt() * period
        }
        return count
    }

    /**
     * Builds the binding, then loads appDB and the paid flag from it. Next it tags every key with
     * a SoniqClickListener and wires the dialpad through listenersChannel. The Soniq listener
     * numbers 0 to 29 are each used once, and only the number tells these listeners apart, so
     * reusing one would make two buttons act alike.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the Fragment framework adds the returned root to the
        // container itself. Assigning view here must come before any listener work below, since
        // the lateinit field is read by listenersChannel.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from activity, which can be null if the fragment is not attached.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // The numbers do not follow the layout order; for example menuRight is 1 and blueBtn is
        // 12. Match any new button to an unused number.
        view.power.setOnClickListener(SoniqClickListener(this, 0))
        view.home.setOnClickListener(SoniqClickListener(this, 11))
        // This button alone gets a StaticClickListener. The listener does not receive the
        // fragment, so it cannot reach this instance's codes or flags.
        view.apps.setOnClickListener(StaticClickListener(0))
        view.dialpada.setOnClickListener(SoniqClickListener(this, 13))
        view.channelUp.setOnClickListener(SoniqClickListener(this, 14))
        view.channelDown.setOnClickListener(SoniqClickListener(this, 15))
        view.volumeUp.setOnClickListener(SoniqClickListener(this, 16))
        view.volumeDown.setOnClickListener(SoniqClickListener(this, 17))
        view.MenuOpen.setOnClickListener(SoniqClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(SoniqClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(SoniqClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(SoniqClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(SoniqClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(SoniqClickListener(this, 4))
        view.muteBtn.setOnClickListener(SoniqClickListener(this, 5))
        view.buttonAv.setOnClickListener(SoniqClickListener(this, 6))
        view.channelList.setOnClickListener(SoniqClickListener(this, 7))
        view.greenBtn.setOnClickListener(SoniqClickListener(this, 8))
        view.redBtn.setOnClickListener(SoniqClickListener(this, 9))
        view.yellowBtn.setOnClickListener(SoniqClickListener(this, 10))
        view.blueBtn.setOnClickListener(SoniqClickListener(this, 12))

        // Must run after the binding is assigned, because it reads view.dialpad.
        listenersChannel()

        return view.root
    }

    /**
     * Continues the numbering from onCreateView. btn1 to btn9 take 20 to 28 and btn0 takes 29, so
     * the digit 0 sits at the end of the range, not the start.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener(SoniqClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(SoniqClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(SoniqClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(SoniqClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(SoniqClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(SoniqClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(SoniqClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(SoniqClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(SoniqClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(SoniqClickListener(this, 29))
       }

    /**
     * Sends one code directly. It first reads appDB, so it requires onCreateView to have run. HTC
     * devices go through ConsumerIrManagerCompat; all others go through the platform service. Both
     * branches build the pattern with getTransmission. Any exception inside the try, including a
     * bad number in code, a zero frequency or a detached fragment, is printed and swallowed, so
     * the caller cannot tell whether anything was sent.
     */
    fun transmit(code: String, frequency: Int) {
        // Throws when the preferences store is missing; the value itself is not used
        val isVibrating = appDB?.getIs_Vibrating()!!
        try {
            // Compares the manufacturer case-insensitively, so "htc" and "HTC" both take the
            // compat branch.
            if ((Build.MANUFACTURER.equals("HTC", ignoreCase = true))) {

                    // A new compat manager is created and started on every call. If createInstance
                    // returns null, the safe call skips the send without any error.
                    val manager = getConsumerIrManagerCompat(activity)
                    manager?.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )

            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                val manager = getConsumerIRService(requireActivity())

                manager?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        }catch (e: Exception){
            // Only the stack trace is printed; no state is reset and nothing is retried.
            e.printStackTrace()
        }


    }

    companion object {
        /**
         * Forwards to sendPower, which flips isPower and sends powerOn.
         */
        @JvmStatic
        fun onPowerClick(soniq: Soniq1, view: View) {
            sendPower(soniq, view)
        }
        private  fun sendPower(soniq: Soniq1, view: View){
            // Both branches send the same powerOn code. The only difference is the order of the
            // flag write relative to the send, so the flag just alternates on each press.
            if (!soniq.isPower) {
                val correctIrFormat = RemoteCommands.hexToDecimal(soniq.powerOn)
                // The same pattern appears in every handler below. The converted string is passed
                // whole with ',' as the separator, and again as its text after the first comma. If
                // the converted string has no comma, substringAfter returns the whole string, so
                // both arguments would be identical.
                IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))

                soniq.isPower = true
            }else{
                soniq.isPower=false
                val correctIrFormat = RemoteCommands.hexToDecimal(soniq.powerOn)
                IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
            }
        }

        /**
         * Launches MainActivity using the fragment's context. No flags are set on the intent and
         * no IR code is sent.
         */
        @JvmStatic
        fun onHomeClick(soniq: Soniq1,view: View){
            val intent = Intent(soniq.context,MainActivity::class.java)

            soniq.startActivity(intent)
        }

        @JvmStatic
        fun onAppsClick(view: View){

        }

        /**
         * Sends channelUp once per call with no state; onChannelDownClick below mirrors it with
         * channelDown.
         */
        @JvmStatic
        fun onChannelUpClick(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.channelUp)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }
        @JvmStatic
        fun onChannelDownClick(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.channelDown)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        /**
         * Volume up and down carry no state, so repeated presses send the same code each time.
         */
        @JvmStatic
        fun onVolumeUpClick(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.volumeUp)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }
        @JvmStatic
        fun onVolumeDownClick(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.volumeDown)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }
        /**
         * Handlers from here on are thin wrappers around private send methods of the same shape.
         * Each send method differs only in which code field it reads.
         */
        @JvmStatic
        fun onMenuClick(soniq: Soniq1, view: View){
            sendMenu(soniq,view)
        }
        private fun sendMenu(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.menu)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onMenuLeftClick(soniq: Soniq1, view: View){
            sendMenuLeft(soniq,view)
        }

        private fun sendMenuLeft(soniq: Soniq1, view: View) {
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.menuLeft)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onMenuRightClick(soniq: Soniq1, view: View){
            sendMenuRight(soniq,view)
        }

        private fun sendMenuRight(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.menuRight)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onMenuUpClick(soniq: Soniq1, view: View){
            sendMenuUp(soniq,view)
        }

        private fun sendMenuUp(soniq: Soniq1, view: View) {
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.menuUp)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }
        @JvmStatic
        fun onMenuDownClick(soniq: Soniq1, view: View){
            sendMenuDown(soniq,view)
        }

        private fun sendMenuDown(soniq: Soniq1, view: View) {
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.menuDown)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }
        @JvmStatic
        fun onMenuOkClick(soniq: Soniq1, view: View){
            sendMenuOk(soniq,view)
        }

        private fun sendMenuOk(soniq: Soniq1, view: View) {
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.menuOk)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        /**
         * Both branches send the same mute code; only mutedd alternates. With the initial false,
         * the first press sets it to true.
         */
        @JvmStatic
        fun onMuteClick(soniq: Soniq1, view: View){
            if (!soniq.mutedd) {
                val correctIrFormat = RemoteCommands.hexToDecimal(soniq.mute)
                IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
                soniq.mutedd = true
            }else{
                soniq.mutedd=false
                val correctIrFormat = RemoteCommands.hexToDecimal(soniq.mute)
                IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
            }
        }
        /**
         * Sends buttonAV once, with no toggle or input-cycling state kept here.
         */
        @JvmStatic
        fun onAVClick(soniq: Soniq1,view: View){
            sendAv(soniq, view)
        }

        private fun sendAv(soniq: Soniq1, view: View) {
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.buttonAV)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }


        /**
         * Sends the channelList code; the index code is not read by any handler.
         */
        @JvmStatic
        fun onChannellistClick(soniq: Soniq1, view: View){
            sendChannelList(soniq, view)
        }

        private fun sendChannelList(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.channelList)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }


          /**
           * The four colour handlers follow the same wrapper pattern and each reads its own colour
           * field.
           */
          @JvmStatic
          fun onGreenClick(soniq: Soniq1, view: View){
              sendGreen(soniq, view)
          }

        private fun sendGreen(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.green)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }


         @JvmStatic
         fun onRedClick(soniq: Soniq1, view: View){
             sendRed(soniq, view)
         }

        private fun sendRed(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.red)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }


         @JvmStatic
         fun onYellowClick(soniq: Soniq1, view: View){
             sendYellow(soniq, view)
         }

        private fun sendYellow(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.yellow)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

         @JvmStatic
         fun onBlueClick(soniq: Soniq1, view: View){
             sendBlue(soniq, view)
         }

        private fun sendBlue(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.blue)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }
        
        /**
         * The ten digit handlers each send one code. A multi-digit channel needs one press per
         * digit, and nothing here waits between digits or combines them.
         */
        @JvmStatic
        fun onChannel1Click(soniq: Soniq1, view: View){
            sendChannel1(soniq,view)
        }

        private fun sendChannel1(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch1)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel2Click(soniq: Soniq1, view: View){
            sendChannel2(soniq,view)
        }

        private fun sendChannel2(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch2)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel3Click(soniq: Soniq1, view: View){
            sendChannel3(soniq,view)
        }

        private fun sendChannel3(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch3)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel4Click(soniq: Soniq1, view: View){
            sendChannel4(soniq,view)
        }

        private fun sendChannel4(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch4)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel5Click(soniq: Soniq1, view: View){
            sendChannel5(soniq,view)
        }

        private fun sendChannel5(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch5)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel6Click(soniq: Soniq1, view: View){
            sendChannel6(soniq,view)
        }

        private fun sendChannel6(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch6)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel7Click(soniq: Soniq1, view: View){
            sendChannel7(soniq,view)
        }

        private fun sendChannel7(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch7)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel8Click(soniq: Soniq1, view: View){
            sendChannel8(soniq,view)
        }

        private fun sendChannel8(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch8)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel9Click(soniq: Soniq1, view: View){
            sendChannel9(soniq,view)
        }

        private fun sendChannel9(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch9)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

        @JvmStatic
        fun onChannel0Click(soniq: Soniq1, view: View){
            sendChannel0(soniq,view)
        }

        private fun sendChannel0(soniq: Soniq1, view: View){
            val correctIrFormat = RemoteCommands.hexToDecimal(soniq.ch0)
            IrCodeSender2.transmitCode(correctIrFormat, ',', soniq, correctIrFormat.substringAfter(','))
        }

         /**
          * Only changes visibility in soniq.view, so it needs onCreateView to have run first; it
          * sends no IR code.
          */
         @JvmStatic
         fun onDialpadToggleClick(soniq: Soniq1, view: View){
            toggleDialpad(soniq, view)
        }

        // Swaps the dialpad and the menu pad, whichever one is currently shown
        private fun toggleDialpad(soniq: Soniq1, view: View){
            // The visibility is read through RemoteCommands and compared with View.VISIBLE. An
            // INVISIBLE or GONE dialpad both count as not shown.
            val dialpadloop = RemoteCommands.getDialpadVisibility(soniq.view.dialpad, "view.dialpad.root")
            if (dialpadloop==View.VISIBLE){
                soniq.view.dialpad.root.visibility=View.GONE
                soniq.view.menus.root.visibility=View.VISIBLE
            }else{
                // Reached only when the dialpad is not visible. If the menu pad is not visible
                // either, neither branch runs and the press changes nothing.
                val menu = RemoteCommands.getMenuVisibility(soniq.view.menus, "view.menus.root")
                if (menu==View.VISIBLE) {
                    soniq.view.menus.root.visibility = View.GONE
                    soniq.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

    }
}
