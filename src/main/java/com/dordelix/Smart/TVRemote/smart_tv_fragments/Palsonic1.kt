/*
 * Turns a phone's infrared emitter into a remote for one TV model. The fragment inflates the
 * shared remote layout, gives every key a click listener and holds one fixed code string per key.
 * The static companion functions each take the fragment, convert that key's string with
 * RemoteCommands.hexToDecimal and pass it to IrCodeSender.sendPalsonic1Code. transmit turns a
 * comma list into a duration array with getTransmission and sends it through
 * ConsumerIrManagerCompat on HTC devices or the platform ConsumerIrManager elsewhere. onCreateView
 * must run before any companion function touches view, and the mute and power toggles live in
 * plain fields.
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
import app.clicks.IrCodeSender
import app.clicks.Palsonic1ButtonListener
import app.clicks.RemoteButtonClicks

/**
 * Holds the binding, the toggle flags and the key codes. The companion functions reach the private
 * fields through their remote parameter, which Kotlin allows because a companion object shares its
 * class's private scope.
 */
class Palsonic1 : Fragment() {

    /**
     * Set only in onCreateView, so any companion function that reads remote.view earlier, such as
     * toggleDialpadMenus, throws UninitializedPropertyAccessException. Inside this class the name
     * refers to the binding, not to the result of Fragment's own getView().
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Starts false and is changed only by toggleMute. Nothing in this class reads the set's real
     * state back, so the flag only counts presses.
     */
    private var mutedd = false

    /**
     * Assigned in onCreateView. transmit dereferences it before its try block, so transmit may
     * only be called after the view has been created.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from app_dbShared.getproductBought() each time the view is created.
     */
    private var paid: Boolean? = null
    /**
     * Starts true, so the first power press takes the else branch in togglePower and sets it to
     * false.
     */
    private var isPower = true
    private var fingerDown = true


    /**
     * Each key's code is a fixed comma-separated string. None is sent as it stands: every
     * companion sender first runs it through RemoteCommands.hexToDecimal with the argument
     * "needed". The powerOn and mute strings each serve both directions of their toggle.
     */
    private val powerOn: String =
        "0000,006D,0000,0024,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,04D8"
    private val mute: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private val buttonAV: String =
        "0,006D,0000,0024,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,05FD,0156,0055,0015,04D"
    private val ch1: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val ch2: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val ch3: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4D"
    private val ch4: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private val ch5: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4D"
    private val ch6: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val ch7: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4E"
    private val ch8: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val ch9: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4D"
    private val ch0: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val index: String =
        "0000,006D,0000,0024,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05FE,0156,0055,0015,04D8"
    private val channelList: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val volumeUp: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private val volumeDown: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4D"
    private val channelUp: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val channelDown: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private val menu: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4D"
    private val menuOk: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val menuLeft: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4D"
    private val menuRight: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private val menuUp: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E4D"
    private val menuDown: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4D"
    private val red: String =
        "0000,006D,0000,0024,0157,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0157,0055,0015,04D8"
    private val green: String =
        "0000,006D,0000,0024,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,04D8"
    private val blue: String =
        "0000,006D,0000,0024,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,04D8"
    private val yellow: String =
        "0000,006D,0000,0024,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,04D8"


    /**
     * The cast targets a non-null type, so if getSystemService returns null the cast throws
     * instead of returning null. transmit's catch block absorbs that exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds a fresh ConsumerIrManagerCompat for the given context and calls start() on it before
     * returning. transmit calls this on every HTC transmission, so nothing is cached between
     * presses. If createInstance yields null, start() is skipped and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mConsumerIrManagerCompat: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        mConsumerIrManagerCompat?.start()
        return mConsumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of base-10 integers into the IntArray that
     * ConsumerIrManager.transmit takes, multiplying each entry by the integer 1000000 /
     * pFrequency. For pFrequency 38000 the factor is 26, because integer division drops the 0.315
     * remainder, so "10,20" becomes [260, 520]. A pFrequency of 0 throws ArithmeticException. An
     * entry that is not a plain base-10 integer throws NumberFormatException. Very large entries
     * wrap around Int without an error.
     */
    fun getTransmission(transmission: String, pFrequency: Int): IntArray {
        val count = 1000000 / pFrequency
        // split keeps empty pieces, so a doubled or trailing comma still takes a slot in
        // countArray. For "5,6," the result is [5*count, 6*count, 0].
        val strArray = transmission.split(",").toTypedArray()
        val countArray = IntArray(strArray.size)
        for (i in strArray.indices) {
            // empty entries are skipped and stay 0
            if (strArray[i] != "") {
                // Emits one debug line per non-empty entry before it is parsed, so a long code
                // produces many log lines per press.
                RemoteCommands.logDebug("getTransmissionPulses:  ", strArray[i], " ", "countArrayasd")
                countArray[i] = Integer.parseInt(strArray[i]) * count
            }
        }
        return countArray
    }

     /**
      * Wires the ten dialpad digits to Palsonic1ButtonListener with the values 20 through 28 for
      * btn1 to btn9 and 29 for btn0. It dereferences view.dialpad, so it must run after the
      * binding is inflated, which is why onCreateView calls it only after inflating.
      */
     fun listenersChannel() {
         view.dialpad.btn1.setOnClickListener(Palsonic1ButtonListener(this, 20))
         view.dialpad.btn2.setOnClickListener(Palsonic1ButtonListener(this, 21))
         view.dialpad.btn3.setOnClickListener(Palsonic1ButtonListener(this, 22))
         view.dialpad.btn4.setOnClickListener(Palsonic1ButtonListener(this, 23))
         view.dialpad.btn5.setOnClickListener(Palsonic1ButtonListener(this, 24))
         view.dialpad.btn6.setOnClickListener(Palsonic1ButtonListener(this, 25))
         view.dialpad.btn7.setOnClickListener(Palsonic1ButtonListener(this, 26))
         view.dialpad.btn8.setOnClickListener(Palsonic1ButtonListener(this, 27))
         view.dialpad.btn9.setOnClickListener(Palsonic1ButtonListener(this, 28))
         view.dialpad.btn0.setOnClickListener(Palsonic1ButtonListener(this, 29))
    }



     /**
      * Inflates the binding without attaching it to container, since the fragment manager attaches
      * the returned root. It then reads the purchase flag from app_dbShared and installs a
      * listener on every key before returning view.root.
      */
     override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // buttons listeners
        view.power.setOnClickListener(Palsonic1ButtonListener(this, 0))
        view.home.setOnClickListener(Palsonic1ButtonListener(this, 11))
        // apps is the only key given a RemoteButtonClicks listener. That listener is constructed
        // with just the integer and is not handed this fragment.
        view.apps.setOnClickListener(RemoteButtonClicks(12))
        view.dialpada.setOnClickListener(Palsonic1ButtonListener(this, 13))
        view.channelUp.setOnClickListener(Palsonic1ButtonListener(this, 14))
        view.channelDown.setOnClickListener(Palsonic1ButtonListener(this, 15))
        view.volumeUp.setOnClickListener(Palsonic1ButtonListener(this, 16))
        view.volumeDown.setOnClickListener(Palsonic1ButtonListener(this, 17))
        view.MenuOpen.setOnClickListener(Palsonic1ButtonListener(this, 18))
        view.menus.menuLeft.setOnClickListener(Palsonic1ButtonListener(this, 19))
        view.menus.menuRight.setOnClickListener(Palsonic1ButtonListener(this, 1))
        view.menus.menuUp.setOnClickListener(Palsonic1ButtonListener(this, 2))
        view.menus.menuDown.setOnClickListener(Palsonic1ButtonListener(this, 3))
        view.menus.menuOk.setOnClickListener(Palsonic1ButtonListener(this, 4))
        view.muteBtn.setOnClickListener(Palsonic1ButtonListener(this, 5))
        view.buttonAv.setOnClickListener(Palsonic1ButtonListener(this, 6))
        view.channelList.setOnClickListener(Palsonic1ButtonListener(this, 7))
        view.greenBtn.setOnClickListener(Palsonic1ButtonListener(this, 8))
        view.redBtn.setOnClickListener(Palsonic1ButtonListener(this, 9))
        view.yellowBtn.setOnClickListener(Palsonic1ButtonListener(this, 10))
        // Across this method and listenersChannel, Palsonic1ButtonListener receives each integer
        // from 0 to 29 exactly once. The 12 here matches the RemoteButtonClicks(12) on apps, but
        // that is a different listener class. A new key should get a value not already passed.
        view.blueBtn.setOnClickListener(Palsonic1ButtonListener(this, 12))
        // These setters touch different views, so their order does not matter. This call only has
        // to come after the inflate at the top of the method.
        listenersChannel()

        return view.root
    }

    companion object {
        @JvmStatic
        fun togglePower(remote: Palsonic1, v: View?) {
            // Both branches send the same powerOn code. They differ only in when the flag changes:
            // after sending when turning on, before sending when turning off.
            if (!remote.isPower) {
                // indexOf(',') is the position of the first separator, or -1 if the converted
                // pattern has no comma.
                val patternB = RemoteCommands.hexToDecimal(remote.powerOn, "needed")
                IrCodeSender.sendPalsonic1Code(
                    patternB, ',', remote,
                    patternB.indexOf(',')
                )
                remote.isPower = true
            }
            else {
                // Because the flag is cleared before the send, a throw from sendPalsonic1Code
                // still leaves isPower false. In the other branch, a throw leaves it false too,
                // since that assignment comes after the send.
                remote.isPower = false
                val patternB = RemoteCommands.hexToDecimal(remote.powerOn, "needed")
                IrCodeSender.sendPalsonic1Code(
                    patternB, ',', remote,
                    patternB.indexOf(',')
                )
            }
        }

        @JvmStatic
        fun sendChannel0(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch0, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendGreen(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.green, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        /**
         * Works only while the fragment is attached, because both the Intent's context and
         * startActivity come from the fragment's host. The Intent carries no flags or extras.
         */
        @JvmStatic
        fun openMainActivity(remote: Palsonic1, v: View?) {
            val intentMain = Intent(remote.context, MainActivity::class.java)
            remote.startActivity(intentMain)
        }


        @JvmStatic
        fun sendChannel2(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch2, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        /**
         * Unlike the other functions here, this one takes only a View. Its body is empty, so any
         * press routed to it has no effect.
         */
        @JvmStatic
        fun doNothing(view: View?) {

        }

        @JvmStatic
        fun sendChannelList(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.channelList, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannel1(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch1, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannelUp(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.channelUp, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendMenuUp(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.menuUp, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }



        @JvmStatic
        fun sendBlue(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.blue, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannel3(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch3, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendMenuRight(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.menuRight, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendButtonAV(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.buttonAV, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannel4(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch4, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendVolumeDown(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.volumeDown, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannelDown(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.channelDown, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendYellow(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.yellow, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendMenu(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.menu, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannel6(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch6, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannel8(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch8, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannel7(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch7, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannel9(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch9, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendMenuLeft(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.menuLeft, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendMenuOk(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.menuOk, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendMenuDown(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.menuDown, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        /**
         * Swaps which of the two key panels is shown. If the dialpad reports View.VISIBLE, it is
         * hidden and the menus are shown; otherwise, if the menus are visible, they are hidden and
         * the dialpad is shown. The dialpad check runs first, so if both are visible the dialpad
         * is the one hidden. If neither is visible, nothing changes.
         */
        @JvmStatic
        fun toggleDialpadMenus(remote: Palsonic1, v: View?) {
            if (RemoteCommands.getDialpadVisibility(
                    remote.view.dialpad,
                    "view.dialpad.root"
                ) == View.VISIBLE
            ) {
                remote.view.dialpad.root.visibility = View.GONE
                remote.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    remote.view.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {
                remote.view.menus.root.visibility = View.GONE
                remote.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun sendVolumeUp(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.volumeUp, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendChannel5(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.ch5, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        @JvmStatic
        fun sendRed(remote: Palsonic1, v: View?) {
            val patternB = RemoteCommands.hexToDecimal(remote.red, "needed")
            IrCodeSender.sendPalsonic1Code(
                patternB, ',', remote,
                patternB.indexOf(',')
            )
        }

        /**
         * Mirrors togglePower: the same mute code goes out on every press, and mutedd only records
         * which press this was. The flag is set after sending when muting and cleared before
         * sending when unmuting.
         */
        @JvmStatic
        fun toggleMute(remote: Palsonic1, v: View?) {
            if (!remote.mutedd) {
                val patternB = RemoteCommands.hexToDecimal(remote.mute, "needed")
                IrCodeSender.sendPalsonic1Code(
                    patternB, ',', remote,
                    patternB.indexOf(',')
                )
                remote.mutedd = true
            }
            else {
                remote.mutedd = false

                val patternB = RemoteCommands.hexToDecimal(remote.mute, "needed")
                IrCodeSender.sendPalsonic1Code(
                    patternB, ',', remote,
                    patternB.indexOf(',')
                )
            }
        }
    }

    /**
     * Sends a code through the device's infrared emitter at the given carrier frequency in hertz,
     * converting the comma list with getTransmission first. Anything thrown inside the try is
     * printed and swallowed, so the caller gets no signal when nothing was sent. Such throws
     * include a failed service cast, requireActivity on a detached fragment, or a parse error in
     * the code.
     */
    fun transmit(code: String, frequency: Int) {
        // This call sits before the try block. It therefore needs appDB to be set and
        // getIs_Vibrating to return non-null; otherwise the NullPointerException reaches the
        // caller instead of the catch.
        appDB?.getIs_Vibrating()!!
        try {
            // The check is case-sensitive, so only manufacturer strings that contain "HTC" in
            // capitals take the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {
               // activity is passed as it is. If getConsumerIrManagerCompat returns null, the ?.
               // call skips the transmission without any error.
               val mConsumerIrManagerCompat : ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                mConsumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, and the catch below absorbs it.
                val consumerIr = getConsumerIRService(requireActivity())
                consumerIr?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
