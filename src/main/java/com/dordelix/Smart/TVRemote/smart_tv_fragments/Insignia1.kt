/*
 * A remote-control screen for one TV model. The fragment inflates a shared remote layout and gives
 * each button a click listener tagged with a numeric id. It holds one comma-separated hex code
 * string per button. The companion functions receive the fragment, convert the chosen code with
 * RemoteCommands.hexToDecimal and hand it to RemoteCommandSender.send. transmit turns a
 * comma-separated count string into microsecond durations through getTransmission and emits them
 * through ConsumerIrManagerCompat on HTC devices, or through the system ConsumerIrManager on other
 * devices. onCreateView must run first, because it sets the binding and the preferences object
 * that the later calls read.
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

import app.clicks.ActionClickListener
import app.clicks.Insignia1ClickListener
import app.clicks.RemoteCommandSender


/**
 * Holds per-button code strings and two toggle flags. The companion functions read and flip these
 * private fields directly, which Kotlin allows because the companion belongs to this class.
 */
class Insignia1 : Fragment() {


    /**
     * Mute state kept only in this fragment and flipped by toggleMute. It starts false, so the
     * first mute press takes the branch that sets it to true.
     */
    private var mutedd: Boolean = false
    /**
     * Power state flipped by togglePower. It starts true, so the first power press takes the else
     * branch and sets it to false.
     */
    private var isPower = true
    private var fingerDown = true
    /**
     * Created in onCreateView. transmit dereferences it with !!, so transmit must not be called
     * before the view has been created.
     */
    private var appDB: app_dbShared? = null
    /**
     * Result of getproductBought, read once when the view is created. It stays nullable, since
     * appDB is accessed with ?. when it is read.
     */
    private var paid: Boolean? = null
    /**
     * Each code field below is one comma-separated string of four-digit hex words. It is used only
     * by the companion function that sends that button, after being converted with
     * RemoteCommands.hexToDecimal.
     */
    private var powerOn = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var volumeUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var volumeDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var channelUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var channelDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var menu = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var menuOk = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var menuUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var menuDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var mute = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var buttonAV = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var index = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0697,0154,0055,0015,0E65"
    private var channelList = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0669,0157,0055,0015,0E42"
    private var ch1 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var ch2 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var ch3 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var ch4 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var ch5 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var ch6 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var ch7 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var ch8 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var ch9 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E50"
    private var ch0 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0155,0055,0015,0E50"
    private var red = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"
    private var green = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0669,0157,0056,0015,0E44"
    private var blue = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"
    private var yellow = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, and
     * toggleDialpadMenus and listenersChannel both depend on it.
     */
    lateinit var view: ActivityMainRemoteBinding


    /**
     * The same frequency value is both the carrier passed to the IR hardware and the divisor used
     * by getTransmission to turn counts into microseconds. The code string must therefore hold
     * decimal counts that fit that frequency.
     */
    fun transmit(code: String, frequency: Int) {

        // The !! throws a NullPointerException here, before the try block, when appDB has not been
        // set by onCreateView. That exception is not caught by the handler below.
        var is_Vibrating = appDB?.getIs_Vibrating()!!

        try {
            // The manufacturer check ignores case, so "HTC", "htc" and "Htc" all take the compat
            // path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat instance is created and started on every transmit call. Nothing
                // here keeps it between sends.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, this.getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. Like
                // a bad number or a zero frequency in getTransmission, it lands in the catch
                // below, so the send is dropped.
                getConsumerIRService(requireActivity())?.transmit(
                    frequency,
                    this.getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            // Failures are only printed to the stack trace. Callers of transmit get no result or
            // exception telling them the signal was not sent.
            e.printStackTrace()
        }
    }

    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The safe cast returns null for a null service, and transmit's ?. skips the send.
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as? ConsumerIrManager
    }

    /**
     * start() is called only when createInstance returns an instance. A null result is passed
     * back, and transmit's ?. then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Converts a comma-separated list of decimal counts into an IntArray of durations. Each entry
     * is multiplied by the whole-microsecond period of the given frequency. The output array has
     * exactly as many slots as the input has comma-separated pieces.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {


        // Integer division truncates. For 38000 Hz the period is 26 rather than 26.3, so a count
        // of 100 becomes 2600 µs instead of about 2632. A frequency of 0 throws
        // ArithmeticException, which transmit catches.
        val period = 1000000 / frequency

        // split keeps empty pieces, including a trailing one. "10,,20," gives four pieces: "10",
        // "", "20", "".
        val ss: Array<String> = transmission.split(",").toTypedArray()
        val countArray  = IntArray(ss.size)
        var i = 0
        val length2: Int = ss.size
        // The index advances in both branches, so each piece is visited exactly once. For the
        // input "10,,20," at 40000 Hz (period 25), the result is [250, 0, 500, 0].
        while (i < length2) {
            // Empty pieces are skipped and keep the array's default of 0. They are not removed, so
            // positions still line up with the input.
            if (ss[i] == "") {
                i++
            } else {
                // Logs every non-empty piece before it is parsed, which shows the raw value when
                // parseInt fails on the next line.
                RemoteCommands.logDebug("getTransmissionPulses:  ", ss[i], " ", "countArrayasd")

                // parseInt reads base-10 only. A hex word such as "00AA" throws
                // NumberFormatException. Large counts times the period overflow Int silently
                // rather than failing.
                countArray [i] = Integer.parseInt(ss[i]) * period
                i++
            }
        }
        return countArray
    }



    companion object {




        @JvmStatic
        fun openMainActivity(insignia1: Insignia1, it: View){
            // Starts MainActivity from the fragment's current context. This function sends no IR
            // code.
            insignia1.startActivity(Intent(insignia1.context, MainActivity::class.java))

        }
        @JvmStatic
        fun sendChannelDown(insignia1: Insignia1, it: View){
            // The pattern repeated in each send function: convert the stored hex words with
            // hexToDecimal, then pass the converted string, a comma separator, this fragment, and
            // the part after the first comma to RemoteCommandSender.send.
            val needed = RemoteCommands.hexToDecimal(insignia1.channelDown, "needed")
            // substringAfter(',') drops everything up to and including the first comma. For
            // "a,b,c" it yields "b,c". If there is no comma, it returns the whole string
            // unchanged.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendChannelUp(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.channelUp, "needed")
            // Same conversion and send as sendChannelDown, using the channelUp string.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        @JvmStatic
        fun sendVolumeUp(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.volumeUp, "needed")
            // Volume up is a single send. Nothing in this fragment tracks volume, unlike mute and
            // power.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        @JvmStatic
        fun sendVolumeDown(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.volumeDown, "needed")
            // Volume down mirrors sendVolumeUp, with its own code string and no state change.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        @JvmStatic
        fun sendMenu(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.menu, "needed")
            // Sends the menu code. It does not change which of the dialpad or menus panels is
            // visible; toggleDialpadMenus does that.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendMenuOk(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.menuOk, "needed")
            // Sends the OK code used by the menus panel's center button.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        @JvmStatic
        fun sendMenuDown(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.menuDown, "needed")
            // Down arrow of the menus panel. The conversion and send are the same as for every
            // arrow.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        @JvmStatic
        fun sendMenuRight(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.menuRight, "needed")
            // Right arrow of the menus panel.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendMenuLeft(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.menuLeft, "needed")
            // Left arrow of the menus panel.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendMenuUp(insignia1: Insignia1, it: View){
            val needed = RemoteCommands.hexToDecimal(insignia1.menuUp, "needed")
            // Up arrow of the menus panel.
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun togglePower(insignia1: Insignia1, it: View){
            // Both branches send the same powerOn code; only the flag and the order of flag change
            // and send differ. Tracing from the initial true: the first press sets false then
            // sends, the second sends then sets true, and so on. The flag never changes which code
            // goes out.
            if (!insignia1.isPower){
                val needed = RemoteCommands.hexToDecimal(insignia1.powerOn, "needed")
                RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
                insignia1.isPower = true
            }else{
                insignia1.isPower = false
                val needed = RemoteCommands.hexToDecimal(insignia1.powerOn, "needed")
                RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
            }

        }

        @JvmStatic
        fun toggleMute(insignia1: Insignia1, it: View){
            // Works like togglePower: each press sends the one mute code and flips mutedd.
            // Starting from false, presses alternate between "send then set true" and "set false
            // then send".
            if (!insignia1.mutedd){
                val needed = RemoteCommands.hexToDecimal(insignia1.mute, "needed")
                RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
                insignia1.mutedd = true
            }else{
                insignia1.mutedd = false
                val needed = RemoteCommands.hexToDecimal(insignia1.mute, "needed")
                RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
            }

        }

        @JvmStatic
        fun sendButtonAv(insignia1: Insignia1, it: View){
            // Sends the AV input code with no state change.
            val needed = RemoteCommands.hexToDecimal(insignia1.buttonAV, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendChannelList(insignia1: Insignia1, it: View){
            // Sends the channel list code.
            val needed = RemoteCommands.hexToDecimal(insignia1.channelList, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendGreen(insignia1: Insignia1, it: View){
            // Colour keys each have their own code field and follow the same conversion and send
            // as the other buttons.
            val needed = RemoteCommands.hexToDecimal(insignia1.green, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendRed(insignia1: Insignia1, it: View){
            // Red colour key.
            val needed = RemoteCommands.hexToDecimal(insignia1.red, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendYellow(insignia1: Insignia1, it: View){
            // Yellow colour key.
            val needed = RemoteCommands.hexToDecimal(insignia1.yellow, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendBlue(insignia1: Insignia1, it: View){
            // Blue colour key.
            val needed = RemoteCommands.hexToDecimal(insignia1.blue, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }


        @JvmStatic
        fun toggleDialpadMenus(insignia1: Insignia1, it: View){
            // When the dialpad is shown, the menus replace it, and the reverse when the menus are
            // shown. If neither is visible, nothing changes.
            if (RemoteCommands.getDialpadVisibility(insignia1.view.dialpad, "view.dialpad.root") == View.VISIBLE){
                insignia1.view.dialpad.root.visibility = View.GONE
                insignia1.view.menus.root.visibility = View.VISIBLE
            }else if (RemoteCommands.getMenuVisibility(insignia1.view.menus, "view.menus.root") == View.VISIBLE){
                insignia1.view.menus.root.visibility = View.GONE
                insignia1.view.dialpad.root.visibility = View.VISIBLE
            }

        }




        @JvmStatic
        fun sendChannel0(insignia1: Insignia1, it: View){
            // Digit keys are one send each. A multi-digit channel is entered by pressing the
            // digits one after another, and no number is buffered here.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch0, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel1(insignia1: Insignia1, it: View){
            // Digit 1, attached to dialpad btn1 in listenersChannel.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch1, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel2(insignia1: Insignia1, it: View){
            // Digit 2. Its code differs from ch1 only in the word pattern of the string.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch2, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        @JvmStatic
        fun sendChannel3(insignia1: Insignia1, it: View){
            // Digit 3.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch3, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendChannel4(insignia1: Insignia1, it: View){
            // Digit 4.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch4, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendChannel5(insignia1: Insignia1, it: View){
            // Digit 5.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch5, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendChannel6(insignia1: Insignia1, it: View){
            // Digit 6.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch6, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendChannel7(insignia1: Insignia1, it: View){
            // Digit 7.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch7, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendChannel8(insignia1: Insignia1, it: View){
            // Digit 8.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch8, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }
        @JvmStatic
        fun sendChannel9(insignia1: Insignia1, it: View){
            // Digit 9. It is the last of the digit senders.
            val needed = RemoteCommands.hexToDecimal(insignia1.ch9, "needed")
            RemoteCommandSender.send(needed, ',', insignia1, needed.substringAfter(','))
        }

        /**
         * Takes a click and does nothing with it.
         */
        @JvmStatic
        fun ignoreClick(it: View){

        }


    }

    /**
     * Builds the binding, opens the preferences object, and attaches a listener to every button.
     * It must finish before any click can reach transmit or toggleDialpadMenus, since both read
     * fields set here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {



        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would add it twice.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

       // activity may be null only if the fragment is not attached. At this point in the lifecycle
       // it normally is attached, and appDB is needed by transmit.
       appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Each Insignia1ClickListener gets this fragment and an id. The listener decides which
        // companion function the id calls, so an id must match the number that listener expects.
        view.power.setOnClickListener(Insignia1ClickListener(this, 0))
        view.home.setOnClickListener(Insignia1ClickListener(this,11))
        // This button uses ActionClickListener, which is not given the fragment. Its id 12 is
        // independent of the Insignia1ClickListener id 12 used for the blue key below.
        view.apps.setOnClickListener(ActionClickListener(12))
        view.dialpada.setOnClickListener(Insignia1ClickListener(this,13))
        view.channelUp.setOnClickListener(Insignia1ClickListener(this, 14))
        view.channelDown.setOnClickListener(Insignia1ClickListener(this, 15))
        view.volumeUp.setOnClickListener(Insignia1ClickListener(this, 16))
        view.volumeDown.setOnClickListener(Insignia1ClickListener(this, 17))
        view.MenuOpen.setOnClickListener(Insignia1ClickListener(this, 18))
        // Menu left uses id 20, which is why the dialpad ids in listenersChannel jump from 19 to
        // 21.
        view.menus.menuLeft.setOnClickListener(Insignia1ClickListener(this, 20))
        view.menus.menuRight.setOnClickListener(Insignia1ClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(Insignia1ClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(Insignia1ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(Insignia1ClickListener(this, 4))
        view.muteBtn.setOnClickListener(Insignia1ClickListener(this, 5))
        view.buttonAv.setOnClickListener(Insignia1ClickListener(this, 6))
        view.channelList.setOnClickListener(Insignia1ClickListener(this, 7))
        view.greenBtn.setOnClickListener(Insignia1ClickListener(this, 8))
        view.redBtn.setOnClickListener(Insignia1ClickListener(this, 9))
        view.yellowBtn.setOnClickListener(Insignia1ClickListener(this, 10))
        // Id 12 here belongs to Insignia1ClickListener's own numbering and does not clash with
        // ActionClickListener(12) above.
        view.blueBtn.setOnClickListener(Insignia1ClickListener(this, 12))


        // Must come after the binding is assigned, because listenersChannel reads view.dialpad.
        listenersChannel()

        // The binding root is what the fragment shows. The binding stays in view for later
        // visibility toggles.
        return view.root
    }

    /**
     * Wires the dialpad digits to ids 19 for 1, 21 to 28 for 2 to 9 and 29 for 0, the numbers
     * Insignia1ClickListener gives them; 20 is menu left.
     */
    fun listenersChannel(){
        // Dialpad digit ids run 19, then 21 to 28, then 29. Changing one requires the matching
        // change in Insignia1ClickListener.
        view.dialpad.btn1.setOnClickListener(Insignia1ClickListener(this, 19))
        view.dialpad.btn2.setOnClickListener(Insignia1ClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(Insignia1ClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(Insignia1ClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(Insignia1ClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(Insignia1ClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(Insignia1ClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(Insignia1ClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(Insignia1ClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(Insignia1ClickListener(this, 29))
    }






}
