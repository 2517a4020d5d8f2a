/*
 * Turns the buttons of a remote-control screen into infrared transmissions, keeping one fixed code
 * string per key. onCreateView inflates ActivityMainRemoteBinding, opens app_dbShared and gives
 * each key a Wharfedale1ClickDispatcher carrying an integer id. The send handlers are private, and
 * the companion object exposes @JvmStatic forwarders so code outside the class can call them. Each
 * send handler runs its string through RemoteCommands.hexToDecimal and hands the result to
 * ViewHelper.transmitWharfedale1 together with this fragment. transmit splits a comma-separated
 * code into cycle counts, scales them to microseconds and sends them through either an HTC compat
 * manager or the platform ConsumerIrManager, while power and mute keep flags that flip on every
 * tap.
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

import app.clicks.StaticClickListener
import clicks.ViewHelper
import app.clicks.Wharfedale1ClickDispatcher


/**
 * All per-screen state lives in instance fields initialised at construction, so the power and mute
 * flags start from their defaults again whenever a new instance of this fragment is created.
 */
class Wharfedale1 : Fragment() {
    /**
     * Stays null until onCreateView fills it from app_dbShared.getproductBought.
     */
    private var paid: Boolean? = null
    /**
     * Mute flag flipped by onMuteClicked on every tap; while it is false, the next tap takes the
     * first branch and sets it to true.
     */
    private var mutedd = false

    /**
     * Each code is a comma-separated list of hexadecimal words. Every handler first converts it
     * with RemoteCommands.hexToDecimal, and the ',' passed to ViewHelper must match this
     * separator.
     */
    private var powerOn = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0018,0015,0017,0015,0017,0015,0017,0015,0041,0015,0041,0015,0017,0015,0041,0015,0017,0015,0017,0014,0017,0015,0017,0015,0017,0015,0017,0015,0042,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0014,05F3,00B0,00AC,0018,003F,0018,05F3"
    private var mute = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0014,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0014,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0017,0014,0017,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0014,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0040,0015,0041,0015,05F0,00AF,00AC,0018,003F,0018,0E86"
    private var buttonAV = "0000,006D,0022,0003,00B0,00AC,0015,0017,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0041,0015,0041,0015,0017,0015,0016,0015,0017,0015,0041,0015,0017,0015,0041,0015,0016,0015,0017,0015,0041,0015,0041,0015,0041,0015,05F0,00B0,00AB,0018,003F,0018,05F0"
    private var ch1 = "0000,006D,0022,0003,00B0,00AB,0015,0017,0015,0017,0015,0017,0015,0041,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,0041,0015,0041,0015,05EF,00AF,00AC,0018,003F,0018,0E89"
    private var ch2 = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0041,0015,0017,0015,0041,0015,0040,0015,0041,0015,0041,0015,0041,0015,0040,0015,05F1,00AF,00AC,0018,003F,0018,0E89"
    private var ch3 = "0000,006D,0022,0003,00B0,00AC,0015,0018,0015,0017,0015,0017,0015,0041,0015,0017,0015,0016,0015,0017,0015,0017,0015,0018,0015,0018,0015,0018,0015,0040,0015,0017,0015,0017,0015,0017,0015,0018,0015,0018,0015,0018,0015,0040,0015,0018,0015,0042,0015,0018,0015,0017,0015,0017,0015,0042,0015,0042,0015,0017,0015,0042,0015,0016,0015,0041,0015,0041,0015,0042,0015,05F1,00AF,00AC,0018,003F,0018,0E8D"
    private var ch4 = "0000,006D,0022,0003,00B0,00AD,0015,0018,0015,0017,0015,0017,0015,0042,0015,0018,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0018,0015,0042,0015,0017,0014,0017,0015,0018,0015,0017,0015,0017,0015,0017,0015,0042,0014,0018,0015,0018,0015,0018,0015,0018,0015,0017,0015,0042,0014,0042,0015,0018,0015,0042,0015,0042,0015,0041,0015,0042,0015,0042,0015,05F2,00AF,00AC,0018,003F,0018,0E8C"
    private var ch5 = "0000,006D,0022,0003,00B0,00AC,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0017,0015,0041,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,05F1,00AF,00AC,0018,003F,0018,0E89"
    private var ch6 = "0000,006D,0022,0003,00B0,00AC,0015,0016,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0014,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0014,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0014,0041,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,05F1,00AF,00AC,0018,003F,0018,0E88"
    private var ch7 = "0000,006D,0022,0003,00B0,00AC,0015,0017,0015,0016,0015,0017,0015,0041,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0041,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0041,0015,0041,0015,05F2,00AF,00AC,0018,003F,0018,0E8A"
    private var ch8 = "0000,006D,0022,0003,00B0,00AB,0015,0017,0015,0017,0015,0017,0015,0041,0015,0017,0014,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0041,0015,0017,0015,0017,0015,0017,0015,0016,0015,0041,0015,0041,0015,0041,0015,0017,0015,0040,0015,0041,0015,0041,0015,0041,0015,05EF,00AF,00AC,0018,003F,0018,0E89"
    private var ch9 = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0014,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0017,0014,0017,0015,0017,0015,0017,0015,0041,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0041,0015,0040,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0041,0015,05F1,00AF,00AC,0018,003F,0018,0E89"
    private var ch0 = "0000,006D,0022,0003,00B1,00AC,0015,0018,0015,0018,0015,0018,0015,0042,0014,0018,0015,0017,0015,0018,0015,0017,0015,0017,0015,0017,0015,0016,0015,0042,0015,0017,0015,0018,0015,0017,0015,0018,0015,0016,0015,0042,0015,0017,0015,0042,0015,0017,0015,0016,0015,0018,0015,0018,0015,0042,0015,0017,0015,0042,0015,0016,0015,0042,0015,0042,0015,0042,0015,0041,0015,05F3,00AF,00AC,0018,003F,0018,0E8E"
    private var index = "0000,006D,0022,0003,00B0,00AC,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,05F1,00AF,00AC,0018,003F,0018,0E89"
    private var channelList = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0014,0042,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0014,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0041,0015,0017,0015,0041,0015,0040,0015,0041,0015,05F2,00AF,00AD,0018,003F,0018,05F2"
    private var volumeUp = "0000,006D,0022,0003,00B0,00AC,0015,0016,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0040,0015,0041,0015,0041,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0041,0015,0041,0015,05F2,00AE,00AC,0018,003F,0018,0E8A"
    private var volumeDown = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0041,0015,0041,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,05F0,00AE,00AC,0018,003F,0018,0E87"
    private var channelUp = "0000,006D,0022,0003,00B0,00AC,0015,0016,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0014,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0014,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0017,0014,0017,0015,0041,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0041,0015,0041,0015,0017,0015,0040,0015,0041,0015,0041,0015,0041,0015,05F1,00AF,00AC,0018,003F,0018,0E88"
    private var channelDown = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0014,0017,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0014,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0017,0015,0017,0015,0017,0015,0041,0015,0041,0014,0017,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,05F0,00AF,00AC,0018,003F,0018,0E87"
    private var menu = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0041,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0041,0015,0041,0014,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,05F1,00AF,00AC,0018,003F,0018,0E89"
    private var menuOk = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0044,0044,0022,0A40"
    private var menuLeft = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0014,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0041,0015,0041,0015,0041,0014,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0017,0014,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,05F0,00AF,00AC,0018,003F,0018,0E87"
    private var menuRight = "0000,006D,0022,0003,00B0,00AC,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0041,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0040,0015,0041,0015,05F2,00AF,00AC,0018,003F,0018,0E8A"
    private var menuUp = "0000,006D,0022,0003,00B0,00AB,0015,0017,0015,0017,0015,0017,0015,0041,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0041,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0041,0015,0041,0015,0017,0015,0040,0015,0041,0015,0041,0015,0041,0015,05EE,00AF,00AC,0018,003F,0018,0E87"
    private var menuDown =
        "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0041,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0017,0015,0017,0015,0017,0015,0041,0015,0040,0015,0017,0015,0017,0015,0017,0015,0041,0015,0040,0015,0041,0015,05F1,00AF,00AC,0018,003F,0018,0E89"

    /**
     * red holds exactly the same string as channelList, so the two keys send the same signal; they
     * are separate fields, so editing one leaves the other unchanged.
     */
    private var red = "0000,006D,0022,0003,00B1,00AB,0015,0017,0015,0017,0015,0017,0014,0042,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0014,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0040,0015,0017,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0041,0015,0017,0015,0041,0015,0040,0015,0041,0015,05F2,00AF,00AD,0018,003F,0018,05F2"
    private var green = "0000,006D,0022,0003,00B0,00AD,0015,0017,0015,0017,0015,0017,0015,0042,0015,0018,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0042,0015,0016,0015,0017,0015,0018,0015,0017,0015,0017,0015,0042,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0018,0015,0017,0015,0042,0015,0042,0015,0041,0015,0042,0015,0042,0015,05F4,00AF,00AC,0018,0040,0018,05F4"
    private var blue = "0000,006D,0022,0003,00B0,00AC,0015,0016,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0041,0015,0016,0015,0017,0015,0017,0015,0017,0015,0041,0015,0040,0015,0017,0015,0041,0015,0041,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0041,0015,0017,0015,0016,0015,0041,0015,0041,0015,0041,0015,05F2,00AF,00AC,0018,003F,0018,0E8A"
    private var yellow = "0000,006D,0022,0003,00B0,00AC,0015,0017,0015,0017,0015,0016,0015,0041,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0017,0015,0016,0015,0017,0015,0017,0015,0041,0015,0041,0015,0040,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,05F1,00AF,00AC,0018,003F,0018,0E89"

    private var fingerDown = true
    /**
     * Starts true, so the first power tap takes the else branch of onPowerClicked and sets it to
     * false, and the second tap sets it back to true.
     */
    private var isPower = true
    /**
     * Assigned only in onCreateView; transmit dereferences it with !!, so transmit must not run
     * before onCreateView has run on this instance.
     */
    private var appDB: app_dbShared? = null

    /**
     * The safe cast gives null rather than throwing when getSystemService returns no
     * ConsumerIrManager, and the ?. call in transmit then sends nothing and raises no error.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager

    }

    /**
     * Builds a new compat manager and calls start on it before returning it; transmit calls this
     * on every HTC send, so no instance is kept between presses. If createInstance returns null,
     * the ?. skips start and the null is passed back to the caller.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    // Turns carrier-cycle counts into durations in microseconds
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates. For example, 38000 gives 1000000 / 38000 = 26 instead of
        // 26.3, so a count of 21 becomes 546 rather than about 553. A frequency of 0 throws
        // ArithmeticException.
        var frequencyPeriod: Int = 1000000 / frequency

        // Kotlin's split keeps empty entries, so "10,,20" gives three fields and a trailing comma
        // adds an empty last field; these entries are skipped below and stay 0 in the result.
        var fields: Array<String> =
            transmission.split(",").toTypedArray()
        // Sized to the number of fields so that output index i always matches input field i;
        // IntArray starts zeroed, which is why a skipped empty field leaves a 0 at its position.
        val countArrayasd = IntArray(fields.size)
        for (i in fields.indices) {

            if (fields[i] != "") {
                // Called once for each non-empty field, before that field is parsed.
                RemoteCommands.logDebug("getTransmissionPulses:  ", fields[i], " ", "countArrayasd")
                // toInt parses base 10, so every field must already be a decimal count; a field
                // with hex letters throws NumberFormatException, which transmit's catch takes.
                // Example at 40000 Hz: the period is 25, so a count of 10 becomes 250. Int
                // multiplication wraps without any error if the product goes beyond Int.MAX_VALUE.
                countArrayasd[i] = fields[i].toInt() * frequencyPeriod

            }
        }
        return countArrayasd
    }

    /**
     * Sends one code at the given carrier frequency and chooses the path by Build.MANUFACTURER:
     * HTC devices use ConsumerIrManagerCompat and every other maker uses the platform
     * ConsumerIrManager. Exceptions raised inside the try, such as a zero frequency or a bad field
     * from getTransmission, are printed and do not reach the caller.
     */
    fun transmit(code: String, frequency: Int) {
        // This line sits outside the try block, so a null appDB or a null is_Vibrating throws
        // NullPointerException out of transmit instead of being printed.
        val status = appDB?.is_Vibrating!!
        try {
            // The comparison ignores case, so a manufacturer string of "htc" or "Htc" also takes
            // the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity is null when the fragment is not attached, and that null is passed
                // straight on to createInstance.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)


                // The same value is used both as the carrier frequency and as the divisor in
                // getTransmission, so the two always agree.
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {

                // requireActivity throws IllegalStateException when the fragment is detached; the
                // exception is thrown inside the try, so the catch below prints it and nothing is
                // sent.
                getConsumerIRService(requireActivity())?.transmit(frequency, getTransmission(code, frequency))

            }
        } catch (e: Exception) {
            // Only the stack trace is printed, and the button press simply ends without a
            // transmission.
            e.printStackTrace()
        }
    }

    /**
     * Both branches send the same powerOn code, so the flag records the number of taps and not a
     * state reported back by the set. The order of steps differs: the first branch sends before
     * setting isPower, while the else branch flips isPower first, so a throwing send leaves the
     * flag unchanged only in the first case.
     */
    private fun onPowerClicked(
        wharfedale1: Wharfedale1,
        view: View
    ) {

        if (!isPower) {
            var d = RemoteCommands.hexToDecimal(powerOn, "needed")
            // d is passed whole and also, through substringAfter(','), with everything up to and
            // including its first comma removed; for "a,b,c" the fourth argument is "b,c", and a d
            // with no comma is passed unchanged in both places.
            ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
            isPower = true
        } else {
            isPower = false

            var d = RemoteCommands.hexToDecimal(powerOn, "needed")
            ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))

        }
    }

    /**
     * Both parameters are ignored. Fragment.startActivity throws IllegalStateException when the
     * fragment is not attached to a host.
     */
    private fun onMainActivityClicked(wharfedale1: Wharfedale1, view: View) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Follows the same two steps as every plain send handler: convert the stored string, then hand
     * it and its tail after the first comma to ViewHelper with the fragment passed in.
     */
    private fun onMenuRightClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(menuRight, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onMenuUpClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(menuUp, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onMenuDownClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(menuDown, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))


    }

    /**
     * menuOk goes through the same hexToDecimal and ViewHelper path as the other codes, even
     * though its string is much shorter.
     */
    private fun onMenuOkClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(menuOk, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))

    }

    /**
     * As with power, both branches send the same mute code, and only mutedd changes. Trace: mutedd
     * starts false, so the first tap sends and then sets it true, and the second tap sets it false
     * and then sends.
     */
    private fun onMuteClicked(wharfedale1: Wharfedale1, view: View) {
        if (!mutedd) {
            var d = RemoteCommands.hexToDecimal(mute, "needed")
            ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
            mutedd = true
        } else {
            mutedd = false

            var d = RemoteCommands.hexToDecimal(mute, "needed")
            ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))

        }
    }

    private fun onButtonAvClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(buttonAV, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannelListClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(channelList, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))

    }


    /**
     * The four colour keys each send their own stored field, and none of them keeps any state.
     */
    private fun onGreenClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(green, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onRedClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(red, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onYellowClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(yellow, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onBlueClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(blue, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    // Shows the menu pad when the dial pad is visible, and the other way round
    private fun onDialpadClicked(wharfedale1: Wharfedale1, view: View) {
        // The dialpad is checked first, so if both panels are visible the dialpad is hidden and
        // the menus are shown. If neither panel is visible, no branch matches and nothing changes.
        when {
            // Reads the visibility through RemoteCommands on the binding held by the wharfedale1
            // argument, not through this instance's own view field.
            RemoteCommands.getDialpadVisibility(wharfedale1.view.dialpad, "view.dialpad.root") == View.VISIBLE -> {
                wharfedale1.view.dialpad.root.visibility = View.GONE
                wharfedale1.view.menus.root.visibility = View.VISIBLE
            }
            // This branch is reached only when the dialpad is not VISIBLE, and it leaves the
            // screen with the dialpad showing.
            RemoteCommands.getMenuVisibility(wharfedale1.view.menus, "view.menus.root") == View.VISIBLE -> {
                wharfedale1.view.menus.root.visibility = View.GONE
                wharfedale1.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Channel and volume keys send one fixed code per press and keep no count or state in this
     * fragment.
     */
    private fun onChannelUpClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(channelUp, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannelDownClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(channelDown, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onVolumeUpClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(volumeUp, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onVolumeDownClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(volumeDown, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onMenuClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(menu, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onMenuLeftClicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(menuLeft, "needed")
        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }


    /**
     * Each digit key transmits its own code as soon as it is pressed; nothing here buffers digits
     * into a multi-digit channel number.
     */
    private fun onChannel1Clicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(ch1, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannel2Clicked(wharfedale1: Wharfedale1, view: View) {

        var d = RemoteCommands.hexToDecimal(ch2, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannel3Clicked(wharfedale1: Wharfedale1, view: View) {

        var d = RemoteCommands.hexToDecimal(ch3, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))

    }

    private fun onChannel4Clicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(ch4, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannel5Clicked(wharfedale1: Wharfedale1, view: View) {

        var d = RemoteCommands.hexToDecimal(ch5, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannel6Clicked(wharfedale1: Wharfedale1, view: View) {
        var d = RemoteCommands.hexToDecimal(ch6, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannel7Clicked(wharfedale1: Wharfedale1, view: View) {

        var d = RemoteCommands.hexToDecimal(ch7, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannel8Clicked(wharfedale1: Wharfedale1, view: View) {

        var d = RemoteCommands.hexToDecimal(ch8, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))
    }

    private fun onChannel9Clicked(wharfedale1: Wharfedale1, view: View) {

        var d = RemoteCommands.hexToDecimal(ch9, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))

    }

    private fun onChannel0Clicked(wharfedale1: Wharfedale1, view: View) {

        var d = RemoteCommands.hexToDecimal(ch0, "needed")

        ViewHelper.transmitWharfedale1(d, ',', wharfedale1, d.substringAfter(','))

    }


    /**
     * Ids 20 to 29 go to digits 1 through 9 and then 0, in that order, and continue the ids 0 to
     * 19 used in onCreateView, so each id from 0 to 29 sits on exactly one
     * Wharfedale1ClickDispatcher. This method reads the lateinit view, so it has to run after
     * onCreateView assigns it.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(Wharfedale1ClickDispatcher(this, 20))
        view.dialpad.btn2.setOnClickListener(Wharfedale1ClickDispatcher(this, 21))
        view.dialpad.btn3.setOnClickListener(Wharfedale1ClickDispatcher(this, 22))
        view.dialpad.btn4.setOnClickListener(Wharfedale1ClickDispatcher(this, 23))
        view.dialpad.btn5.setOnClickListener(Wharfedale1ClickDispatcher(this, 24))
        view.dialpad.btn6.setOnClickListener(Wharfedale1ClickDispatcher(this, 25))
        view.dialpad.btn7.setOnClickListener(Wharfedale1ClickDispatcher(this, 26))
        view.dialpad.btn8.setOnClickListener(Wharfedale1ClickDispatcher(this, 27))
        view.dialpad.btn9.setOnClickListener(Wharfedale1ClickDispatcher(this, 28))
        view.dialpad.btn0.setOnClickListener(Wharfedale1ClickDispatcher(this, 29))
    }

    /**
     * Holds the generated binding, not an Android View. Because it is lateinit, reading it before
     * onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing attachToParent false leaves it to the Fragment machinery to add the returned
        // root to container.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // This is the only assignment of appDB, and transmit relies on it.
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so the !! cannot fail at this point.
        paid = appDB!!.getproductBought()

        // Every key gets its own new dispatcher with the fragment and an id. The ids do not follow
        // the order of the keys: for example menuRight is 1 while menuLeft is 19.
        view!!.power.setOnClickListener(Wharfedale1ClickDispatcher(this, 0))
        view!!.home.setOnClickListener(Wharfedale1ClickDispatcher(this, 11))
        // The 27 goes to a different listener class than the dispatcher id 27 given to btn8 in
        // listenersChannel, and this listener receives no reference to the fragment.
        view!!.apps.setOnClickListener(StaticClickListener(27))
        view!!.dialpada.setOnClickListener(Wharfedale1ClickDispatcher(this, 13))
        view!!.channelUp.setOnClickListener(Wharfedale1ClickDispatcher(this, 14))
        view!!.channelDown.setOnClickListener(Wharfedale1ClickDispatcher(this, 15))
        view!!.volumeUp.setOnClickListener(Wharfedale1ClickDispatcher(this, 16))

        view!!.volumeDown.setOnClickListener(Wharfedale1ClickDispatcher(this, 17))
        view!!.MenuOpen.setOnClickListener(Wharfedale1ClickDispatcher(this, 18))
        view!!.menus.menuLeft.setOnClickListener(Wharfedale1ClickDispatcher(this, 19))
        view!!.menus.menuRight.setOnClickListener(Wharfedale1ClickDispatcher(this, 1))
        view!!.menus.menuUp.setOnClickListener(Wharfedale1ClickDispatcher(this, 2))
        view!!.menus.menuDown.setOnClickListener(Wharfedale1ClickDispatcher(this, 3))
        view!!.menus.menuOk.setOnClickListener(Wharfedale1ClickDispatcher(this, 4))
        view!!.muteBtn.setOnClickListener(Wharfedale1ClickDispatcher(this, 5))
        view!!.buttonAv.setOnClickListener(Wharfedale1ClickDispatcher(this, 6))
        view!!.channelList.setOnClickListener(Wharfedale1ClickDispatcher(this, 7))
        view!!.greenBtn.setOnClickListener(Wharfedale1ClickDispatcher(this, 8))
        view!!.redBtn.setOnClickListener(Wharfedale1ClickDispatcher(this, 9))
        view!!.yellowBtn.setOnClickListener(Wharfedale1ClickDispatcher(this, 10))
        view!!.blueBtn.setOnClickListener(Wharfedale1ClickDispatcher(this, 12))

        // Runs after the binding is assigned and after the other listeners are set, so the digit
        // keys are wired before the root is returned.
        listenersChannel()

        return view!!.root
    }

    companion object {
        @JvmStatic
        fun sendMenu(wharfedale1: Wharfedale1, view: View) = wharfedale1.onMenuClicked(wharfedale1, view)
        @JvmStatic
        fun sendMenuLeft(wharfedale1: Wharfedale1, view: View) = wharfedale1.onMenuLeftClicked(wharfedale1, view)
        @JvmStatic
        fun sendVolumeUp(wharfedale1: Wharfedale1, view: View) = wharfedale1.onVolumeUpClicked(wharfedale1, view)
        @JvmStatic
        fun sendVolumeDown(wharfedale1: Wharfedale1, view: View) = wharfedale1.onVolumeDownClicked(wharfedale1, view)
        @JvmStatic
        fun sendChannelUp(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannelUpClicked(wharfedale1, view)
        @JvmStatic
        fun sendChannelDown(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannelDownClicked(wharfedale1, view)
        @JvmStatic
        fun toggleDialpad(wharfedale1: Wharfedale1, view: View) = wharfedale1.onDialpadClicked(wharfedale1, view)
        @JvmStatic
        fun openMainActivity(wharfedale1: Wharfedale1, view: View) =
            wharfedale1.onMainActivityClicked(wharfedale1, view)

        @JvmStatic
        fun sendMenuRight(wharfedale1: Wharfedale1, view: View) = wharfedale1.onMenuRightClicked(wharfedale1, view)
        /**
         * Routes through onPowerClicked, so each call flips isPower on the given instance as well
         * as sending the code.
         */
        @JvmStatic
        fun togglePower(wharfedale1: Wharfedale1, view: View) = wharfedale1.onPowerClicked(wharfedale1, view)
        @JvmStatic
        fun sendChannelList(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannelListClicked(wharfedale1, view)

        @JvmStatic
        fun sendButtonAv(wharfedale1: Wharfedale1, view: View) = wharfedale1.onButtonAvClicked(wharfedale1, view)
        /**
         * Routes through onMuteClicked, so each call flips mutedd on the given instance.
         */
        @JvmStatic
        fun toggleMute(wharfedale1: Wharfedale1, view: View) = wharfedale1.onMuteClicked(wharfedale1, view)
        @JvmStatic
        fun sendGreen(wharfedale1: Wharfedale1, view: View) = wharfedale1.onGreenClicked(wharfedale1, view)
        @JvmStatic
        fun sendYellow(wharfedale1: Wharfedale1, view: View) = wharfedale1.onYellowClicked(wharfedale1, view)
        @JvmStatic
        fun sendRed(wharfedale1: Wharfedale1, view: View) = wharfedale1.onRedClicked(wharfedale1, view)
        @JvmStatic
        fun sendBlue(wharfedale1: Wharfedale1, view: View) = wharfedale1.onBlueClicked(wharfedale1, view)
        @JvmStatic
        fun sendMenuOk(wharfedale1: Wharfedale1, view: View) = wharfedale1.onMenuOkClicked(wharfedale1, view)
        @JvmStatic
        fun sendMenuUp(wharfedale1: Wharfedale1, view: View) = wharfedale1.onMenuUpClicked(wharfedale1, view)
        @JvmStatic
        fun sendMenuDown(wharfedale1: Wharfedale1, view: View) = wharfedale1.onMenuDownClicked(wharfedale1, view)

        @JvmStatic
        fun sendChannel0(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel0Clicked(wharfedale1, view)
        @JvmStatic
        fun sendChannel1(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel1Clicked(wharfedale1, view)
        @JvmStatic
        fun sendChannel2(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel2Clicked(wharfedale1, view)
        @JvmStatic
        fun sendChannel3(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel3Clicked(wharfedale1, view)
        @JvmStatic
        fun sendChannel4(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel4Clicked(wharfedale1, view)
        @JvmStatic
        fun sendChannel5(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel5Clicked(wharfedale1, view)
        @JvmStatic
        fun sendChannel6(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel6Clicked(wharfedale1, view)

        @JvmStatic
        fun sendChannel7(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel7Clicked(wharfedale1, view)

        @JvmStatic
        fun sendChannel8(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel8Clicked(wharfedale1, view)

        @JvmStatic
        fun sendChannel9(wharfedale1: Wharfedale1, view: View) = wharfedale1.onChannel9Clicked(wharfedale1, view)
        /**
         * Forwards to an empty handler, so calling it has no effect and touches no fragment state.
         */
        @JvmStatic
        fun noOp(view: View) = onNoOpClicked(view)

        private fun onNoOpClicked(view: View) {

        }
    }
}
