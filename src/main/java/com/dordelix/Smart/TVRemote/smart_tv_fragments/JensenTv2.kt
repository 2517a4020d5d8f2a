/*
 * Fragment that works as an infrared remote: every button in the inflated
 * ActivityMainRemoteBinding layout is tied to one of the comma-separated hex code strings held in
 * the fields. On a click, the handler passes that string through RemoteCommands.hexToDecimal,
 * splits the result on commas and hands both forms, together with this fragment, to
 * IrCodeSender.sendJensenTv2Code. Separately, transmit turns a comma-separated count string into
 * microsecond durations with getTransmission. It sends them through ConsumerIrManagerCompat on HTC
 * devices and through the platform ConsumerIrManager everywhere else. onCreateView must run before
 * any listener or transmit call, because it creates the binding and the app_dbShared instance that
 * they dereference.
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
 * Per-instance state is the binding, the code strings, two toggle flags and the database handle; a
 * new instance starts with isPower true and mutedd false.
 */
class JensenTv2 : Fragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException, which is why listenersChannel is only called after the
     * inflate.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Flipped by every muteBtn click. It starts false, so the first press sends and then sets it
     * to true. Both branches send the same mute code, so the flag never changes what is
     * transmitted.
     */
    private var mutedd = false
    /**
     * Every code field is a comma-separated list of four-digit hex tokens that goes through
     * RemoteCommands.hexToDecimal before sending. They all share the same leading tokens and
     * differ further in, so a code is edited by replacing the whole string, not by appending
     * tokens.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var mute =  "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var buttonAV = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var ch1 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var ch2 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E51"
    private var ch3 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4D"
    private var ch4 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var ch5 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var ch6 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var ch7 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var ch8 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var ch9 ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var ch0 =  "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var index ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var channelList ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var volumeUp ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var volumeDown ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var channelUp ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var channelDown ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var menu ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4E"
    private var menuOk ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4D"
    private var menuLeft ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var menuRight ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var menuUp ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var menuDown ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var red ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var green ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E4E"
    private var blue ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var yellow ="0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4E"
    private var fingerDown = true
    /**
     * Starts true, so the first power press takes the else branch and sets it to false; the next
     * press sets it back to true.
     */
    private var isPower= true
    /**
     * Null until onCreateView reads getproductBought from appDB.
     */
    private var paid: Boolean? = null
    /**
     * Null until onCreateView builds it from the host activity; transmit dereferences it with !!,
     * so calling transmit before the view exists throws NullPointerException.
     */
    private var appDB: app_dbShared? = null
    /**
     * Looks up the IR service through RemoteCommands.getSystemServiceChecked with
     * Context.CONSUMER_IR_SERVICE and casts the result. The cast is to a non-null type, so a null
     * or differently typed result throws here instead of returning. transmit's try block catches
     * that and prints it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(context,"context",Context.CONSUMER_IR_SERVICE,"null cannot be cast to non-null type android.hardware.ConsumerIrManager")
                as ConsumerIrManager
    }


    /**
     * Creates a new ConsumerIrManagerCompat for the given context on every call and starts it
     * before returning. When createInstance yields null, start is skipped by the safe call and
     * null is returned, so transmit's own safe call then sends nothing.
     */
    fun getConsumerIrManagerCompat(mContext: Context?): ConsumerIrManagerCompat? {
        val mConsumerIrManager = ConsumerIrManagerCompat.createInstance(mContext)
        mConsumerIrManager?.start()
        return mConsumerIrManager

    }

    // Turns the comma-separated pulse counts into durations in microseconds
    fun getTransmission(transmission: String, hertz: Int): IntArray {
        // Integer division gives microseconds per carrier cycle. For example, 38000 Hz gives
        // 1000000 / 38000 = 26, so a token "21" becomes 21 * 26 = 546. A hertz of 0 throws
        // ArithmeticException here, and any hertz above 1000000 gives a unit of 0, making every
        // duration 0.
        val unit = 1000000 / hertz
        val pattern = transmission.split(",").toTypedArray()
        // One slot per token, including the empty tokens produced by a trailing or doubled comma;
        // those slots stay 0 because IntArray starts zero-filled.
        val countArray = IntArray(pattern.size)
        for (i in pattern.indices) {
            // Empty tokens are skipped because "".toInt() would throw NumberFormatException. toInt
            // parses base 10, so any token containing hex letters still throws. The input
            // therefore has to be decimal already, not one of the raw code fields.
            if (pattern[i] != "") {
               // Logs each token through RemoteCommands before it is converted.
               RemoteCommands.logDebug("getTransmissionPulses:  ", pattern[i]," ", "countArrayasd" )
                // Plain Int multiplication with no range check, so a token larger than
                // Int.MAX_VALUE / unit wraps to a wrong value without any error.
                countArray[i] = pattern[i].toInt() * unit
            }
        }
        // The returned array has the same length and order as the split tokens, and it is passed
        // straight to the IR manager's transmit in transmit.
        return countArray
    }

    /**
     * Wires the ten digit keys of the dialpad include to the ch0 to ch9 fields. onCreateView calls
     * it last, after the binding exists, because every line here dereferences view.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener {
            // Each digit handler converts its field and then passes both the converted string and
            // its comma-split list to IrCodeSender along with this fragment. The remaining digits
            // repeat the pattern with only the field changed.
            val command = RemoteCommands.hexToDecimal(ch1, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        view.dialpad.btn2.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch2, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        view.dialpad.btn3.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch3, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        view.dialpad.btn4.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch4, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        view.dialpad.btn5.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch5, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        view.dialpad.btn6.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch6, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        view.dialpad.btn7.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch7, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        view.dialpad.btn8.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch8, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        view.dialpad.btn9.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch9, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        // The digit keys hold no shared state, so pressing several in a row sends one code per
        // press; nothing here combines digits into a channel number.
        view.dialpad.btn0.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(ch0, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

    }

    /**
     * Inflates the binding with attachToParent false, since the fragment manager attaches the
     * returned root itself. It then builds appDB from the host activity and registers a click
     * handler for every remote button before returning the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so this !! cannot fail; paid stays null only if
        // the view is never created.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener {
            // Both branches send powerOn; they differ only in whether isPower changes after or
            // before sending, so the flag alternates while the transmitted code stays the same.
            if (!isPower) {
                val command = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
                isPower = true
            } else {
                isPower = false
                val command = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
            }
        }
        view.home.setOnClickListener {
            // Launches MainActivity from the fragment's context, stacking it above the activity
            // that hosts this fragment.
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        // Switches between the dial pad and the menu pad
        view.dialpada.setOnClickListener {
            // The visibility is read through RemoteCommands helpers that take the bound pad and a
            // label string. If neither pad is VISIBLE, neither branch matches and the click does
            // nothing.
            if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        view.channelUp.setOnClickListener {
            // The single-code buttons below follow the same convert-then-send pattern with no
            // state, sending one code per click.
            val command = RemoteCommands.hexToDecimal(channelUp, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.channelDown.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(channelDown, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.volumeUp.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(volumeUp, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.volumeDown.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(volumeDown, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        // MenuOpen is a top-level button in the binding, not part of the menus include, so it
        // works whichever pad is showing.
        view. MenuOpen.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menu, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        // The arrow and OK keys live in the menus include, so they can only be pressed while the
        // dialpada toggle has that pad visible.
        view.menus.menuLeft.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuLeft, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.menus.menuRight.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuRight, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.menus.menuUp.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuUp, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.menus.menuDown.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuDown, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.menus.menuOk.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(menuOk, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.muteBtn.setOnClickListener {
            // Same toggle pattern as power: the flag alternates on each press while the same mute
            // code is sent every time.
            if (!mutedd) {
                val command = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
                mutedd = true
            } else {
                mutedd = false
                val command = RemoteCommands.hexToDecimal(mute, "needed")
                IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
            }
        }
        // Sends the buttonAV code once per click, with no state kept between clicks.
        view.buttonAv.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(buttonAV, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.channelList.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(channelList, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        // The four colour keys each send their own field; registration order among these listeners
        // has no effect because each one is independent.
        view.greenBtn.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(green, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.redBtn.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(red, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.yellowBtn.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(yellow, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }
        view.blueBtn.setOnClickListener {
            val command = RemoteCommands.hexToDecimal(blue, "needed")
            IrCodeSender.sendJensenTv2Code(command, ',', this, command.split(','))
        }

        // Must stay after the inflate at the top of this method, because listenersChannel reads
        // view for every digit key.
        listenersChannel()

        // Returning the binding's root makes this inflated layout the fragment's view.
        return view.root
    }


    /**
     * Sends a decimal count string on the device's IR emitter at the given carrier frequency. The
     * path is chosen by Build.MANUFACTURER, compared case-insensitively with "HTC".
     */
    fun transmit(irSignal: String, frequency: Int) {
        // This read sits outside the try, so a null appDB or a null is_Vibrating throws
        // NullPointerException to the caller instead of being printed.
        val isVibrating = appDB?.is_Vibrating!!
        try {
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A fresh compat manager is created and started on every transmit call; if
                // createInstance returns null, the safe call skips sending.
                val mConsumerIrManager = getConsumerIrManagerCompat(activity)
                mConsumerIrManager?.transmit(frequency, getTransmission(irSignal, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached.
                // Because that happens inside the try, the call just prints the stack trace and
                // sends nothing.
                val mConsumerIrManager = getConsumerIRService(this.requireActivity())
                // getTransmission runs while the arguments are evaluated, so a non-decimal token
                // or a zero frequency fails here, before anything is sent, and is caught below.
                mConsumerIrManager?.transmit(frequency, getTransmission(irSignal, frequency))
            }

        } catch (exception: Exception) {
            // Every failure in the block, whether a missing IR service, a parse error or a
            // transmit error, is only printed; the caller gets no sign that nothing was sent.
            exception.printStackTrace()
        }

    }
}
