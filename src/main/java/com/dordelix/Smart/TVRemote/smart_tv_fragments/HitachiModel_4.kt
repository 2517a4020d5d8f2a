/*
 * Turns taps on a TV-remote screen into infrared transmissions for one set of TV codes. Each
 * button's code is a comma-separated string held in a private field. A tap sends that string
 * through RemoteCommands.hexToDecimal and then to RemoteCommandSender.transmitHitachiModel4,
 * passing the fragment along. The public transmit method converts a code string into microsecond
 * durations with getTransmission. It then sends them through an HTC-specific compat manager or
 * through the platform ConsumerIrManager, chosen by device manufacturer. The fragment also keeps
 * two flags, power and mute, that flip on each tap, and it swaps the visible pad between the dial
 * pad and the menu pad.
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

class HitachiModel_4 : Fragment() {

    /**
     * Binding for the inflated remote layout, assigned in onCreateView; the companion handlers
     * reach every button and pad through model.view, so none of them may run before onCreateView
     * has assigned it.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Set in onCreateView from the host activity; transmit reads it with a non-null assertion, so
     * calling transmit before onCreateView throws.
     */
    private var appDB: app_dbShared? = null
    /**
     * Null until onCreateView reads getproductBought() from appDB.
     */
    private var paid: Boolean? = null
    /**
     * Each code field below is a comma-separated string of hex-digit tokens; the handler for its
     * button converts it with RemoteCommands.hexToDecimal before handing it to
     * RemoteCommandSender. This one is sent for both directions of the power toggle.
     */
    private val powerOn = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    /**
     * Mute state as tracked on the phone side, starting false; toggleMute flips it on every tap.
     * It is never read back from the TV, so it can disagree with the set after taps outside this
     * screen.
     */
    private var mutedd = false
    private val mute = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val buttonAV = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val ch1 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val ch2 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val ch3 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val ch4 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch5 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch6 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch7 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch8 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch9 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch0 = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val index = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,006F,0016,0909"
    private val channelList = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    private val volumeUp = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val volumeDown = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val channelUp = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val channelDown = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val menu = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    private val menuOk = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val menuLeft = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,0909"
    private val menuRight = "0000,006D,0000,0022,0149,00A6,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,006F,0016,002B,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,006F,0016,006F,0016,006F,0016,002B,0016,002B,0016,002B,0016,006F,0016,006F,0016,002B,0016,002B,0016,0909"
    private val menuUp = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val menuDown = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"

    private val red = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val green = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val blue = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val yellow = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Looks up the platform infrared service from the given context; the non-null cast throws if
     * the lookup returns null, which transmit catches and prints.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val service = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
        return service
    }

    /**
     * Creates a ConsumerIrManagerCompat for the context and starts it when creation returns
     * non-null; a fresh instance is created and started on every call, so every HTC transmission
     * gets its own one. A null result passes through to the caller.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context).apply {
            this?.start()
        }
    }

    /**
     * Converts a comma-separated list of cycle counts into the microsecond durations that
     * ConsumerIrManager.transmit expects, alternating on and off, by multiplying each count by the
     * length of one carrier cycle. Output length always equals the number of split pieces,
     * including empty ones.
     */
    fun getTransmission(transmission: String , carrierFrequency: Int): IntArray {
        // Integer division gives whole microseconds per cycle, e.g. 38000 Hz gives 1000000 / 38000
        // = 26 (26.3 truncated). A carrierFrequency of 0 throws ArithmeticException here.
        val carrierPeriod = 1000000 / carrierFrequency
        val countArray = transmission.split(",").toTypedArray()

        val converted = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Empty pieces, such as the one after a trailing comma in "10,20," are skipped and
            // leave 0 in that slot, so the array still has three entries: 10*p, 20*p, 0.
            if (countArray[i]!= "") {
                Log.d("getTransmissionPulses:  ", countArray[i] + " " + "countArrayasd")
                // toInt parses base 10, so every token must already be decimal at this point; a
                // token such as "6D" throws NumberFormatException. With period 26, the token "21"
                // becomes 546 µs.
                converted[i] = countArray[i].toInt() * carrierPeriod
            }
        }
        return converted
    }


    /**
     * Wires the ten dial-pad digit buttons to their channel senders; it reads view, so it must run
     * after the binding is inflated.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        //dialpad
        view.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }
private var fingerDown = true
/**
 * Power state as tracked on the phone, starting true; togglePower flips it on every tap.
 */
private var isPower = true
    /**
     * Inflates the binding, loads the purchase flag and attaches every click listener before
     * returning the root. Each listener passes this fragment and the tapped View into a companion
     * function, which reads the fragment's private code fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the host activity, so it depends on the fragment being attached when the view
        // is created.
        appDB = app_dbShared(activity)
        paid =  appDB!!.getproductBought()
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        view.apps.setOnClickListener { doNothing(it) }
        view.dialpada.setOnClickListener { toggleDialpadMenu(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendAv(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }
        // Runs last because it needs the binding assigned at the top of this method.
        listenersChannel()

        return view.root
    }


    /**
     * Sends one code string at the given carrier frequency. On devices whose Build.MANUFACTURER is
     * exactly "HTC" (case-sensitive), it goes through the compat manager; on all others it goes
     * through the platform service. Both paths build the same pattern with getTransmission.
     */
    fun transmit(code: String, frequencyInHertz: Int) {
        // Evaluated before the try block, so a null appDB or a null result throws
        // NullPointerException to the caller instead of being caught below.
        val vib = appDB?.getIs_Vibrating()!!
        try {
            if (Build.MANUFACTURER.equals("HTC"))
            {
                // When the compat instance is null, the safe call skips the transmission silently.
                getConsumerIrManagerCompat(activity)?.apply {
                    this.transmit(frequencyInHertz, getTransmission(
                            code,
                            frequencyInHertz
                        )
                    )
                }
            }else{
                // requireActivity throws IllegalStateException if the fragment is detached; that
                // is caught below along with parse, division and service errors.
                getConsumerIRService(requireActivity())?.apply {
                    this.transmit(frequencyInHertz, getTransmission(
                        code,
                        frequencyInHertz
                    ))
                }
            }
        } catch (e: Exception) {
            // Every failure inside the try ends here and is only printed, so callers get no signal
            // that nothing was sent.
            e.printStackTrace()
        }

    }

    /**
     * The handlers live in the companion and receive the fragment as model. Being inside the
     * class, they can read its private code fields and flags.
     */
    companion object {

        /**
         * Every send function here follows the same steps: convert the field with
         * RemoteCommands.hexToDecimal, then pass the result, the ',' separator, the fragment and
         * the index of the first comma in the converted string to RemoteCommandSender.
         */
        private fun sendChannel1(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch1, "needed")
            // indexOf returns -1 when the converted string contains no comma, and that -1 is
            // passed on unchanged.
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel2(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch2, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel3(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch3, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel4(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch4, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel5(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch5, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel6(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch6, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel7(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch7, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel8(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch8, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel9(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch9, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannel0(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.ch0, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        /**
         * Both branches send the same powerOn code; the branch only decides what isPower holds
         * afterwards. Starting from true, the first tap sets it false and the second sets it true
         * again.
         */
        private fun togglePower(model: HitachiModel_4, view: View) {
            if (!model.isPower) {
                // In this branch the flag is set after sending, while the other branch sets it
                // before sending; if the sender throws, the flag has changed only in the else
                // branch.
                val code = RemoteCommands.hexToDecimal(model.powerOn, "needed")
                RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
                model.isPower = true
            } else {
                model.isPower = false
                val code = RemoteCommands.hexToDecimal(model.powerOn, "needed")
                RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
            }
        }

        /**
         * Starts MainActivity on top of the current one; the host activity is not finished, so
         * Back returns to this remote.
         */
        private fun openMainActivity(model: HitachiModel_4, view: View) {
            val intent = Intent(model.context, MainActivity::class.java)
            model.startActivity(intent)
        }

        private fun sendMenuRight(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.menuRight, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendMenuUp(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.menuUp, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendMenuDown(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.menuDown, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendMenuOk(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.menuOk, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        /**
         * Like togglePower, both branches send the same mute code and differ only in when and how
         * mutedd changes; from false, the first tap sets it true.
         */
        private fun toggleMute(model: HitachiModel_4, view: View) {
            if (!model.mutedd) {
                val code = RemoteCommands.hexToDecimal(model.mute, "needed")
                RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
                model.mutedd = true
            } else {
                model.mutedd = false
                val code = RemoteCommands.hexToDecimal(model.mute, "needed")
                RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
            }
        }

        private fun sendAv(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.buttonAV, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannelList(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.channelList, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendGreen(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.green, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendRed(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.red, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendYellow(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.yellow, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendBlue(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.blue, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        // Switches between the dial pad and the menu pad
        private fun toggleDialpadMenu(model: HitachiModel_4, view: View) {
            // The string labels are passed to RemoteCommands along with the pad bindings; only the
            // returned visibility constant decides the branch.
            val visibilityDial = RemoteCommands.getDialpadVisibility(model.view.dialpad, "view.dialpad.root")
            // The dial pad is checked first. If neither pad is VISIBLE, for example both GONE or
            // INVISIBLE, neither branch runs and nothing changes on screen.
            if (visibilityDial == View.VISIBLE) {
                model.view.dialpad.root.visibility = View.GONE
                model.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(model.view.menus, "view.menus.root") == View.VISIBLE) {
                model.view.menus.root.visibility = View.GONE
                model.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        private fun sendChannelUp(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.channelUp, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendChannelDown(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.channelDown, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendVolumeUp(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.volumeUp, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendVolumeDown(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.volumeDown, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendMenu(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.menu, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        private fun sendMenuLeft(model: HitachiModel_4, view: View) {
            val code = RemoteCommands.hexToDecimal(model.menuLeft, "needed")
            RemoteCommandSender.transmitHitachiModel4(code, ',', model, code.indexOf(','))
        }

        /**
         * Attached to the apps button so taps there are consumed without sending any infrared
         * code.
         */
        private fun doNothing(view: View) {
            // Do nothing
        }
    }
}
