/*
 * Shows a TV remote screen whose buttons each send a fixed infrared command. onCreateView inflates
 * ActivityMainRemoteBinding and wires every button. Each handler converts its stored hex string
 * with RemoteCommands.hexToDecimal and passes the result, with this fragment, to
 * RemoteCommands.transmitOrient. listenersChannel wires the dial pad digits the same way, so it
 * must run after the binding is assigned. transmit and getTransmission turn a comma-separated
 * count string and a carrier frequency into microsecond durations. They send these through
 * ConsumerIrManagerCompat on HTC devices and through the platform ConsumerIrManager elsewhere.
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
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * A fragment for one remote layout. All command strings are fixed when the instance is built, and
 * every click handler is registered in onCreateView, so nothing can be sent before the view
 * exists.
 */
class Orient8 : Fragment() {

    /**
     * Created in onCreateView from the host activity and read again by transmit; it stays null
     * until onCreateView has run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Holds the getproductBought() result, captured once per onCreateView; it is not refreshed
     * while the view lives.
     */
    private var paid: Boolean? = null
    /**
     * Binding for the whole remote layout. It is lateinit, so reading it before onCreateView
     * assigns it throws UninitializedPropertyAccessException; that is why listenersChannel is
     * called only after the assignment.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Starts true, so the first power press takes the else branch and clears it; each later press
     * flips it again.
     */
    private var isPower: Boolean = true

    /**
     * Each command below is a comma-separated list of four-digit hex fields kept as text. Handlers
     * convert it with RemoteCommands.hexToDecimal at press time, so no converted copy is stored.
     */
    private val powerOn =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,064E,0155,0055,0015,0E48"
    private val mute =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val volumeUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E48"
    private val volumeDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val channelUp =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E47"
    private val channelDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E47"
    private val menu =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E47"
    private val menuOk =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val menuRight =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val menuLeft =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064E,0155,0055,0015,0E47"
    private val menuUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val menuDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E47"
    private val buttonAV =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,064F,0155,0055,0015,0E47"


    private val index =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val channelList =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,064F,0155,0055,0015,0E47"

    /**
     * ch1 through ch0 are bound to dialpad btn1 through btn0 in listenersChannel, one string per
     * digit.
     */
    private val ch1 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val ch2 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val ch3 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E47"
    private val ch4 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E48"
    private val ch5 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"
    private val ch6 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064E,0155,0055,0015,0E47"
    private val ch7 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E48"
    private val ch8 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E47"
    private val ch9 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064E,0155,0055,0015,0E48"
    private val ch0 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,064F,0155,0055,0015,0E48"

    /**
     * The four colour-key strings differ from the other commands in their leading fields and are
     * shorter, yet they go through the same hexToDecimal and transmitOrient path.
     */
    private val red =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0152"
    private val green =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"
    private val blue =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0158"
    private val yellow =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0157"

    /**
     * Toggle flag for the mute button; it starts false, so the first press takes the first branch
     * and sets it true.
     */
    private var mutedd = false
    private var fingerDown = true

    /**
     * Builds the binding, loads the purchase flag and registers every click handler before
     * returning the root view. The binding must be assigned first because each registration reads
     * a field of view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself; attaching it here as well would give the view two parents.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is null when the fragment is not attached, and the store receives it as given.
        appDB = app_dbShared(activity)
        // The !! cannot fail here because appDB was assigned on the previous line.
        paid = appDB!!.getproductBought()
        // Power sends the same powerOn string in both branches and only isPower changes. The if
        // branch sets the flag after sending, while the else branch clears it before sending.
        view.power.setOnClickListener {
            if (!isPower) {
                val arr = RemoteCommands.hexToDecimal(powerOn, "needed")
                // substringAfter(',') passes the converted string without its first field: a
                // result of "a,b,c" is sent as "b,c", and a result with no comma is passed whole.
                RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
                isPower = true
            } else {
                isPower = false
                val arr = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
            }
        }
        // Starts MainActivity from this fragment's context without finishing the host activity.
        view.home.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        view.dialpada.setOnClickListener {
            // Toggles between the dial pad and the navigation pad
            if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                // Hiding one panel before showing the other leaves exactly one of the two visible
                // after the press.
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else {
                // Reached only when the dial pad is not visible. If the menu panel is not visible
                // either, neither panel changes.
                if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                    view.menus.root.visibility = View.GONE
                    view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
        // Channel and volume buttons keep no state: every press converts and sends its string
        // again, so repeated presses send repeated commands.
        view.channelUp.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.channelDown.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.volumeUp.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(volumeUp, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.volumeDown.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(volumeDown, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        // MenuOpen sends the menu string. The arrow and OK buttons below belong to the menus
        // panel, and a view set to GONE receives no touches, so they only respond while the dial
        // pad toggle shows that panel.
        view.MenuOpen.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.menus.menuLeft.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.menus.menuRight.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.menus.menuUp.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.menus.menuDown.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.menus.menuOk.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        // Like power, mute sends one string either way. mutedd counts presses in this fragment,
        // not the TV's real state, and it starts over at false when the fragment instance is
        // recreated because it is not saved to the Bundle.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val arr = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
                mutedd = true
            } else {
                mutedd = false
                val arr = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
            }
        }
        view.buttonAv.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.channelList.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.greenBtn.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(green, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.redBtn.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(red, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.yellowBtn.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.blueBtn.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        // Called only after view is assigned, so the dial pad bindings exist when their listeners
        // are set.
        listenersChannel()

        // Returning the binding root hands the inflated hierarchy to the fragment manager.
        return view.root
    }

    /**
     * Each digit button converts its own ch string on every press. setOnClickListener replaces any
     * earlier listener, so a repeated call still leaves one listener per button. The method reads
     * view, so calling it before onCreateView throws.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch1, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch3, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch8, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val arr = RemoteCommands.hexToDecimal(ch0, "needed")
            RemoteCommands.transmitOrient(arr, ',', this@Orient8, arr.substringAfter(','))
        }
    }

    /**
     * Looks up the platform IR service for the given context. The cast to a non-null type throws
     * when getSystemService returns null, so callers get an exception rather than null; transmit
     * catches it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a new compat instance on every call and calls start only when creation succeeds. The
     * result is null whenever createInstance returns null.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat =
            ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Sends one pattern at carrier frequency hertz. code must be comma-separated decimal cycle
     * counts, which getTransmission scales into durations. Failures are printed rather than
     * rethrown.
     */
    fun transmit(code: String, hertz: Int) {

        // The vibration setting is read but does not change what is sent
        appDB?.getIs_Vibrating()!!
        // The try covers the service lookup, the duration conversion and the send. A zero hertz, a
        // non-numeric field, a detached fragment or a transmit error therefore all end in the
        // catch below.
        try {
            // Build.MANUFACTURER is compared case-insensitively, so "htc" and "HTC" both take the
            // compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A fresh compat manager is created and started for every send, and nothing keeps
                // it between presses.
                val c = getConsumerIrManagerCompat(activity)
                c?.transmit(hertz, getTransmission(code, hertz))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                val irManager = getConsumerIRService(requireActivity())
                irManager?.transmit(hertz, getTransmission(code, hertz))

            }

        } catch (e: java.lang.Exception) {
            // Errors go only to the stack trace, so the user sees nothing and the caller cannot
            // tell that a send failed.
            e.printStackTrace()
        }

    }

    /**
     * Produces an array as long as the split result, with one duration per field, in the same
     * order.
     */
    fun getTransmission(transmission: String, hertz: Int): IntArray {
        // Turns the comma-separated pulse counts into durations for the carrier frequency
        val timePeriod = 1000000 / hertz
        // Kotlin split keeps empty fields, so "10,,5" gives three entries, "" gives one empty
        // entry, and a trailing comma adds an empty last entry.
        val counts: Array<String> = transmission.split(",").toTypedArray()

        // IntArray starts filled with zeros, and those zeros are what skipped empty fields keep.
        val countArray = IntArray(counts.size)

        for (i in counts.indices) {
            // An empty field leaves 0 in its slot instead of failing. A field holding whitespace,
            // such as " 5", is not empty, so toInt throws on it.
            if (counts[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", counts[i], " ", "countArrayasd")
                // At 38000 Hz, field "21" becomes 21 * 26 = 546 and "64" becomes 64 * 26 = 1664.
                // The product is computed in Int and wraps when a count exceeds Int.MAX_VALUE /
                // timePeriod.
                countArray[i] = (counts[i].toInt() * timePeriod)

            }
        }
        // Zero slots are returned as they are, with no trimming.
        return countArray
    }

}
