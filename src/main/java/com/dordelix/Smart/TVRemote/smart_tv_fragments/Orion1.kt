/*
 * Turns a phone's infrared emitter into a TV remote. The fragment inflates a remote layout and
 * gives each key a fixed command string. On a tap it converts that string with
 * RemoteCommands.hexToDecimal and hands the result to IrCodeSender.sendOrion1Code together with
 * the fragment itself. At the sending end, transmit calls getTransmission to scale comma-separated
 * pulse counts by a period derived from the frequency, then sends them through an HTC compat
 * wrapper or the platform ConsumerIrManager. Every listener shares the binding field, so
 * onCreateView must inflate it before listenersChannel wires the digit keys; power and mute keep
 * flags that flip on each press.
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
import androidx.fragment.app.FragmentActivity
import app.clicks.IrCodeSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Holds one remote layout's key table and its send logic. Every key handler is attached in
 * onCreateView or listenersChannel, and nothing is sent until a key is tapped, so the fragment
 * does no infrared work while it is only displayed.
 */
class Orion1 : Fragment() {

    /**
     * Each key has its own command string, kept as comma-separated four-digit hex words. Its
     * listener reconverts it through RemoteCommands.hexToDecimal on every tap, so editing one
     * string changes only that key and takes effect without touching the handlers.
     */
    private val powerOn: String =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val mute =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D4,0156,0055,0015,0E4F"

    private val buttonAV =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"

    private val ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val ch5 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"

    private val ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val ch8 =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"

    private val ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val index =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0157,0055,0015,0E4F"

    private val channelList =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    /**
     * Read once in onCreateView through appDB and not refreshed afterwards anywhere in this class,
     * so a later change in the stored value is only seen after the view is recreated.
     */
    private var paid: Boolean? = null

    /**
     * Created in onCreateView from the host activity. transmit also reads it, so transmit expects
     * onCreateView to have run first on this instance.
     */
    private var appDB: app_dbShared? = null

    private val volumeUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D1,0155,0055,0015,0E4A"

    private val volumeDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D1,0155,0055,0015,0E4A"

    private val channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"

    private val menu =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D1,0155,0055,0015,0E4A"

    private val menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"

    private val menuLeft =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"

    private val menuRight =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"

    private val red =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D1,0156,0055,0015,0E4A"

    private val green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D1,0156,0055,0015,0E4A"

    private val blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D1,0156,0055,0015,0E4A"

    private val yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D1,0156,0055,0015,0E4A"

    /**
     * Starts false and flips on every mute press. Both branches of the mute handler send the same
     * mute string, so this flag records only how many presses there have been, odd or even, and
     * does not change what is sent.
     */
    private var mutedd = false

    private var fingerDown = true

    /**
     * Assigned in onCreateView. Any read before that, including from listenersChannel, throws
     * UninitializedPropertyAccessException, which is why the listeners are wired only after
     * inflation.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Starts true. A first press takes the else branch and sets it to false, a second press takes
     * the first branch and sets it back to true, and so on. Every press sends powerOn either way.
     */
    private var isPower = true

    /**
     * Looks up the platform service from whatever context it is given; transmit passes the host
     * activity it gets from requireActivity.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {

        // The cast is safe, so if the lookup yields null this returns null and the ?. in transmit
        // skips the send.
        val consumerIrManager =
            context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager

        return consumerIrManager
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to container, since the framework attaches the returned root
        // itself. Every listener below reaches its child views through this binding, including the
        // nested dialpad and menus panels.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Built from the host activity so that onCreateView can read paid just below, and transmit
        // can query it later.
        appDB = app_dbShared(activity)

        paid = appDB?.getproductBought()

        view.power.setOnClickListener {

            // Worked trace from the initial true: press 1 goes to else (true to false, send),
            // press 2 comes here (false to true, send), press 3 goes to else again.
            if (!isPower) {


                // Every send below follows these steps. It converts the hex words, takes the text
                // after the first comma, and passes the fragment as this. A Kotlin lambda does not
                // rebind this to the clicked view.
                val hex = RemoteCommands.hexToDecimal(powerOn, "needed")

                val code = hex

                val supported: Char = ','
                // substringAfter returns the whole string when there is no comma, so a
                // converted code without separators would be passed in full.
                val countArrayasd: String = code.substringAfter(',')

                IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

                isPower = true

            } else {

                // Here isPower is true, so negating it always yields false and the next press
                // lands in the first branch.
                isPower = !isPower


                val hex = RemoteCommands.hexToDecimal(powerOn, "needed")

                val code = hex

                val supported: Char = ','
                val countArrayasd: String = code.substringAfter(',')

                IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

            }

        }

        view.home.setOnClickListener {
            // Opens MainActivity on top of the current screen; the host activity is not finished
            // here, so back navigation can return to this remote.
            startActivity(Intent(context, MainActivity::class.java))
        }

        // The apps button has no action
        view.apps.setOnClickListener { }

        view.dialpada.setOnClickListener {
            // The dialpad key toggles between two panels that share one slot. If the digit pad is
            // showing, it is hidden and the menu arrows are shown; otherwise, if the menu panel is
            // showing, the reverse swap happens.
            val dialpadVisibility =
                RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root")

            if (dialpadVisibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE

            } else {
                val menuVisibility =
                    RemoteCommands.getMenuVisibility(view.menus, "view.menus.root")

                // When neither panel is visible, both checks fail and the press changes nothing,
                // so one of the two panels has to start visible for the toggle to work.
                if (menuVisibility == View.VISIBLE) {
                    view.menus.root.visibility = View.GONE
                    view.dialpad.root.visibility = View.VISIBLE
                }
            }

        }

        // One tap sends exactly one code. There is no repeat while the key is held, so stepping
        // several channels takes several taps.
        view.channelUp.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(channelUp, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.channelDown.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(channelDown, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }


        // The volume keys keep no local level or counter. Each tap only sends its fixed string, so
        // the TV alone tracks the volume.
        view.volumeUp.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(volumeUp, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.volumeDown.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(volumeDown, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        // Sends the menu command to the TV only. Switching which local panel is visible is handled
        // by the dialpada key, not here.
        view.MenuOpen.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(menu, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        // The arrow and OK keys live inside the menus panel. A view that is GONE receives no taps,
        // so these fire only while dialpada has that panel shown.
        view.menus.menuLeft.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(menuLeft, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.menus.menuRight.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(menuRight, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }


        view.menus.menuUp.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(menuUp, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.menus.menuDown.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(menuDown, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        // OK follows the same convert-and-send steps as the arrows. It keeps no selection state of
        // its own, because the TV tracks the highlighted item.
        view.menus.menuOk.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(menuOk, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }


        // Worked trace from the initial false: press 1 comes here (sends, false to true), press 2
        // goes to else (true to false, sends), press 3 returns here.
        view.muteBtn.setOnClickListener {

            if (!mutedd) {


                val hex = RemoteCommands.hexToDecimal(mute, "needed")

                val code = hex

                val supported: Char = ','
                val countArrayasd: String = code.substringAfter(',')

                IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

                mutedd = true

            } else {


                // mutedd is true in this branch, so the negation always resets it to false before
                // the same mute string is sent.
                mutedd = !mutedd

                val hex = RemoteCommands.hexToDecimal(mute, "needed")

                val code = hex

                val supported: Char = ','
                val countArrayasd: String = code.substringAfter(',')

                IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

            }

        }

        // Sends the AV string once per tap. Cycling through inputs relies on repeated taps, as
        // nothing here loops or picks an input.
        view.buttonAv.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(buttonAV, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)


        }

        // Only sends the string; the list itself is shown by the TV, and nothing in this fragment
        // changes its own layout on this tap.
        view.channelList.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(channelList, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)


        }

        // The four colour keys are wired in the order green, red, yellow, blue. The order has no
        // effect, because each call sets only its own view's listener.
        view.greenBtn.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(green, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)


        }

        view.redBtn.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(red, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)


        }


        view.yellowBtn.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(yellow, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }


        view.blueBtn.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(blue, "needed")

            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }


        // Must stay after the inflate above, because listenersChannel reads view.dialpad and would
        // throw on an unassigned binding.
        listenersChannel()


        // The binding's root is returned so the framework attaches the whole remote layout, both
        // panels included, to the container.
        return view.root

    }


    /**
     * Wires the ten digit keys of the dialpad panel with the same convert-and-send steps as
     * onCreateView. Calling it again replaces each key's listener, since a view holds one click
     * listener at a time.
     */
    fun listenersChannel() {


        // Each digit is sent on its own. Nothing here buffers digits, so a two-digit channel goes
        // out as two separate sends, one per tap.
        view.dialpad.btn1.setOnClickListener {


            val hex = RemoteCommands.hexToDecimal(ch1, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn2.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch2, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn3.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch3, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn4.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch4, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn5.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch5, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn6.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch6, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn7.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch7, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn8.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch8, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn9.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch9, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

        view.dialpad.btn0.setOnClickListener {

            val hex = RemoteCommands.hexToDecimal(ch0, "needed")
            val code = hex

            val supported: Char = ','
            val countArrayasd: String = code.substringAfter(',')

            IrCodeSender.sendOrion1Code(code, supported, this, countArrayasd)

        }

    }

    /**
     * Sends one pulse pattern at the given frequency in Hz. Every failure inside the try is only
     * printed, and the caller is never told whether anything went out. This covers a zero
     * frequency, a non-numeric field and a detached fragment.
     */
    fun transmit(code: String, frequency: Int) {

        // This line runs before the try block, so an exception thrown here reaches the caller
        // instead of being printed by the catch below.
        val vibrateState = appDB?.getIs_Vibrating()!!

        try {
            // The check is a case-sensitive substring match on the device maker's name. Any other
            // maker uses the platform ConsumerIrManager path in the else branch.
            if (Build.MANUFACTURER.contains("HTC")) {
                // A compat wrapper is requested and started again on every HTC send. If creation
                // yields null, the ?. skips the send without any error.
                val compat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                compat?.transmit(frequency, this.getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The catch below prints that exception, so a send from a detached fragment does
                // nothing.
                val activity: FragmentActivity = requireActivity()
                getConsumerIRService(activity)?.transmit(
                    frequency, getTransmission(code, frequency)
                )
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Converts the comma-separated pulse counts into durations in microseconds
    fun getTransmission(
        transmission: String, frequency: Int
    ): IntArray {

        // Integer division gives the length of one carrier cycle in whole microseconds. For
        // example, 40000 Hz gives 1000000 / 40000 = 25. A frequency above 1000000 gives 0, which
        // makes every duration 0, and a frequency of 0 throws ArithmeticException.
        val period = 1000000 / frequency
        // Splitting keeps empty pieces, so "10,,20" yields three entries with an empty one in the
        // middle, and a trailing comma adds an empty last entry.
        val pulses = transmission.split(",").toTypedArray()
        // Sized to match pulses so indices line up one to one. Entries skipped below stay at the
        // array default of 0, and they are not removed from the array.
        val codeInMicroseconds = IntArray(pulses.size)
        for (i in pulses.indices) {

            // Empty pieces are skipped rather than parsed, because toInt on "" would throw
            // NumberFormatException.
            if (pulses[i] == "") {
                continue
            }
            RemoteCommands.logDebug(
                "getTransmissionPulses:  ", pulses[i], " ", "countArrayasd"
            )
            // Each count becomes a duration: at 40000 Hz a count of 10 becomes 10 * 25 = 250
            // microseconds. A piece with spaces or letters throws NumberFormatException, and the
            // Int product wraps only for counts above about 85 million at that period.
            codeInMicroseconds[i] = pulses[i].toInt() * period
        }
        return codeInMicroseconds
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {

        // createInstance may yield null, and then apply is skipped and null is returned. Otherwise
        // start runs on the new wrapper and that same instance is returned ready for transmit.
        return ConsumerIrManagerCompat.createInstance(context)?.apply { start() }
    }
}
