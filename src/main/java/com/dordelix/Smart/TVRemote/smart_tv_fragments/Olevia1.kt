/*
 * A fragment that works as an infrared remote: it inflates a shared remote-control binding,
 * attaches a click listener to each button, and each listener passes one of the stored
 * comma-separated code strings through RemoteCommands.hexToDecimal before handing the result to
 * IrCodeSender.sendCode along with this fragment. The transmit method and its helpers
 * getConsumerIRService, getConsumerIrManagerCompat and getTransmission turn a comma-separated
 * count string into microsecond durations. They send those durations through an HTC compatibility
 * manager on HTC devices or the platform ConsumerIrManager elsewhere. The listeners share only the
 * power and mute flags, the binding and the database handle. onCreateView must run before
 * listenersChannel or transmit, since it sets the binding and database handle those paths read.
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

/**
 * Keeps one code string per button as a mutable field, plus two boolean toggles; no field is saved
 * across fragment recreation, so the toggles reset to their initial values with each new instance.
 */
class Olevia1 : Fragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier, as listenersChannel
     * does, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Flipped by each power press; it starts true, so the first press takes the else branch and
     * sets it to false.
     */
    private var isPower = true
    /**
     * Sent by the power button whichever way isPower points, so the flag changes nothing about
     * what is transmitted.
     */
    private var powerOn = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0155,0055,0015,0E4F"
    /**
     * Sent by the mute button in both states of mutedd; only the flag differs between presses.
     */
    private var mute = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0154,0055,0015,0E4F"
    private var buttonAV = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,064C,0157,0055,0016,064C"
    /**
     * Mute toggle starting false, so the first mute press takes the first branch and sets it to
     * true.
     */
    private var mutedd = false
    private var fingerDown = true
    /**
     * ch1 through ch9 and ch0 back the ten dialpad buttons wired in listenersChannel; each is a
     * fixed list of four-digit comma-separated groups in the same layout as the other codes.
     */
    private var ch1 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var ch2 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var ch3 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,065E,0154,0055,0015,0E4F"
    private var ch4 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0155,0055,0015,0E4F"
    private var ch5 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var ch6 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var ch7 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0155,0055,0015,0E4F"
    private var ch8 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0155,0055,0015,0E4F"
    private var ch9 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var ch0 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var index = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,065F,0155,0055,0015,0E52"
    private var channelList = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var volumeUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,065D,0155,0055,0015,0E4F"
    private var volumeDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var channelUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"
    private var channelDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"
    private var menu = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var menuOk = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"
    private var menuLeft = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"
    private var menuRight = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"
    private var menuUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,065D,0155,0055,0015,0E4F"
    private var menuDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"
    private var red = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"
    private var green = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,065E,0155,0055,0015,0E50"
    private var blue = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    private var yellow = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,065D,0154,0055,0015,0E4F"
    /**
     * Created in onCreateView from the hosting activity; transmit dereferences it with !!, so it
     * must be set before any transmit call.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once in onCreateView from getproductBought and not refreshed afterwards in this
     * class.
     */
    private var paid: Boolean? = null
    /**
     * Looks up the system service named "consumer_ir" through
     * RemoteCommands.getSystemServiceChecked, passing the other two strings along unchanged; a
     * result that is not a ConsumerIrManager also comes back as null through the safe cast.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        val manager = RemoteCommands.getSystemServiceChecked(context, "context", "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager")
        // The safe cast returns null when the service lookup yields null, and the caller's elvis
        // return then skips the send.
        return manager as? ConsumerIrManager
    }
    /**
     * Builds a new ConsumerIrManagerCompat on every call and starts it before returning it; a null
     * from createInstance skips start and is returned as is.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }
    /**
     * Converts a comma-separated list of cycle counts into durations in microseconds, one array
     * slot per token, for use as a ConsumerIrManager-style pattern.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Compute pattern period in microseconds
        val patternPeriod = 1000000 / frequency // in microseconds
        // Split transmission string into components
        val tokens = transmission.split(",").toTypedArray()
        // Convert each cycle count to microseconds
        val count = IntArray(tokens.size)
        for (i in count.indices) {
            // An empty token leaves its slot at the IntArray default of 0 instead of removing it,
            // so the array length always equals the token count.
            if (tokens[i] == "") continue
            // Logs each token through RemoteCommands.logDebug before it is parsed, so a token that
            // fails to parse still shows up in the log.
            RemoteCommands.logDebug("getTransmissionPulses:  ", tokens[i], " ", "countArrayasd")
            // toInt parses base ten and throws NumberFormatException on a token with letters or
            // surrounding spaces; for example, token "21" with period 26 gives 546, and very large
            // products overflow Int without an error.
            count[i] = tokens[i].toInt() * patternPeriod
        }
        return count
    }


    /**
     * Inflates the binding without attaching it to the container, opens the database helper, reads
     * the purchase flag, wires every button and returns the binding root as this fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned a non-null value on the line above, so this !! cannot throw here.
        paid = appDB!!.getproductBought()

        // Each press sends the power code once; the two branches differ only in when isPower is
        // flipped relative to the send.
        view.power.setOnClickListener {
            if (!isPower) {
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                // Every send in this class passes the converted string, a comma delimiter, this
                // fragment and the position of the first comma in that string; a string with no
                // comma would give -1 there.
                IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
            }
        }

        // Opens MainActivity with a plain Intent built from the fragment's context; no flags are
        // set on it.
        view.home.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
        }

        view.apps.setOnClickListener {
        }
        // Swaps the dialpad and the menu pad. If neither pad is
        // visible, for example both GONE or INVISIBLE, a press changes nothing.
        view.dialpada.setOnClickListener {
            val dialpadVisibility: Int = view.dialpad.getRoot().getVisibility()
            if (dialpadVisibility == View.VISIBLE) {
                view.dialpad.getRoot().setVisibility(View.GONE)
                view.menus.getRoot().setVisibility(View.VISIBLE)
            } else {
                val menuVisibility: Int = view.menus.getRoot().getVisibility()
                if (menuVisibility == View.VISIBLE) {
                    view.menus.getRoot().setVisibility(View.GONE)
                    view.dialpad.getRoot().setVisibility(View.VISIBLE)
                }
            }
        }

        // The single-shot buttons from here on follow one pattern: convert the named field, then
        // send it once per tap, without reading or changing the toggle flags.
        view.channelUp.setOnClickListener {

            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))

        }
        // Mirrors channelUp with the channelDown field; the two codes share the same overall
        // layout.
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))

        }

        // Volume presses send one code per tap; holding the button does not repeat the send,
        // because only a click listener is attached.
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }

        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // MenuOpen sends the field named menu; showing the on-screen menu pad is done separately
        // by dialpada.
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // The arrow and OK buttons belong to the nested menus binding, so they can be tapped only
        // while that pad is shown.
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // Both branches send the same mute string; mutedd is set after the send when muting and
        // before the send when unmuting.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
            }
        }
        // Sends the buttonAV code; unlike most neighbouring fields its groups are not all
        // identical in their repeated positions, so it cannot be built from another code.
        view.buttonAv.setOnClickListener {

            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // Sends the channelList field, one code per tap.
        view.channelList.setOnClickListener {

            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // The four colour buttons each send their own fixed field and share no state.
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.blueBtn.setOnClickListener {

            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // Digit listeners are attached last, once the binding is set, because listenersChannel
        // reads view.
        listenersChannel()
        return view.root

    }
    /**
     * Sends a comma-separated count string at the given carrier frequency, choosing the HTC
     * compatibility manager or the platform service by manufacturer.
     */
    fun transmit(code: String, carrierFreq: Int) {
        // This line sits outside the try, so a null appDB, as when transmit runs before
        // onCreateView, throws NullPointerException to the caller instead of being caught below.
        val isVibrate: Boolean = appDB?.getIs_Vibrating()!!
        try {
            // The manufacturer string is matched case-sensitively against "HTC"; any other maker
            // goes to the platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                val irManager = getConsumerIrManagerCompat(activity)
                // A null compat manager skips the send through the safe call; a fresh manager is
                // created and started on every transmit.
                irManager?.transmit(carrierFreq, getTransmission(code, carrierFreq))
            } else {
                // get the consumer IR service
                val irManager =
                    getConsumerIRService(requireActivity()) ?: return
                // transmit the pattern
                irManager.transmit(carrierFreq, getTransmission(code, carrierFreq))
            }
        } catch (e: Exception) {
            // Any failure inside the try, such as a bad token or zero frequency in
            // getTransmission, requireActivity on a detached fragment, or an error from transmit,
            // is only printed, so the caller gets no signal that nothing was sent.
            e.printStackTrace()
        }
    }
    /**
     * Wires the ten digit buttons in the nested dialpad binding to ch1 through ch9 and ch0; btn0
     * maps to ch0. A second call replaces the earlier listeners, since each view keeps only one
     * click listener.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch1, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // btn4 sends ch4, whose groups differ from ch1 in the middle section of the string.
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        // btn9 sends ch9; like every digit it goes through the same conversion and send as the
        // other buttons.
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0, "needed")
            IrCodeSender.sendCode(needed, ',', this, needed.indexOf(','))
        }

    }

}
