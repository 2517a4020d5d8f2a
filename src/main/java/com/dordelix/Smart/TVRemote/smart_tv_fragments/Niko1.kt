/*
 * Works as an infrared remote screen: it inflates the remote layout, attaches a click handler to
 * each button, and keeps one fixed code string per button. Most handlers in the companion object
 * convert that button's string with RemoteCommands.hexToDecimal and pass the result, a ','
 * separator, the fragment and the text after the first comma to IrCodeSender.sendNiko1Code. The
 * fragment also exposes transmit, which turns a comma-separated code into a pulse array with
 * getTransmission. It sends that array through ConsumerIrManagerCompat when the manufacturer
 * string contains "HTC", and through the platform ConsumerIrManager otherwise. onCreateView must
 * run before any handler fires, because the handlers read the binding and appDB that it sets, and
 * the power and mute flags live only as long as this fragment instance.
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
 * The fragment instance is the shared state for every handler: the companion functions receive it
 * as instance and read its private code strings, flags and binding directly, which Kotlin allows
 * because a companion object may access the private members of its containing class.
 */
class Niko1 : Fragment() {

    // IR codes for each remote button
    private var powerOn = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    /**
     * Each code string here is read only by its matching handler in the companion, since the
     * fields are private and this class never assigns them after construction, so although
     * declared var they stay fixed for the fragment's life.
     */
    private var mute = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var buttonAV = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch1 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch2 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0155,0055,0015,0E4F"
    private var ch3 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch4 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch5 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch6 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch7 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0155,0055,0015,0E4F"
    private var ch8 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var ch9 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var ch0 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var index = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var channelList = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var volumeUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var volumeDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var channelUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var channelDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var menu = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var menuOk = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0689,0154,0055,0015,0E4F"
    private var menuRight = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0155,0055,0015,0E4F"
    private var menuUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var menuDown = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var red = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var green = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var blue = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"
    private var yellow = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0688,0154,0055,0015,0E4F"


    // Variables for managing state and user interactions
    private var fingerDown = true
    /**
     * Starts true, so the first power press takes the else branch of sendPower: it sets this to
     * false and then sends the code; the second press sends and sets it back to true.
     */
    private var isPower = true
    /**
     * Starts false and is inverted by every mute press; it is held only in memory, so a recreated
     * fragment starts unmuted again.
     */
    private var mutedd = false
    /**
     * Stays null until onCreateView fills it once from appDB.getproductBought(); later changes in
     * storage are not seen until the view is created again.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity; transmit dereferences it with !!, so calling
     * transmit before onCreateView throws NullPointerException.
     */
    private var appDB: app_dbShared? = null

    // Binding for the layout elements
    lateinit var view: ActivityMainRemoteBinding

    // Get Consumer IR Service
    fun getConsumerIRService(context: Context):ConsumerIrManager? {
        // The result is safe-cast to ConsumerIrManager, so a missing service is returned as null.
        val consumerIr = RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
        // Because of the safe cast, a missing service or unexpected type comes back as null, and
        // transmit's ?. then skips sending instead of throwing.
        return consumerIr
    }

    // Get ConsumerIrManagerCompat, used on HTC devices
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // A new compat object is built on every call, and transmit calls this on every HTC send,
        // so no manager is reused between presses.
        val consumerIrManager: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManager != null) {
            // start() runs only on a non-null instance and before it is returned, so callers
            // always receive a manager that has already been started.
            consumerIrManager.start()
        }
        // A null result is passed straight through; transmit's ?. then skips the send without an
        // error.
        return consumerIrManager
    }

    // Method to get transmission data in the required format
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // With the frequency in hertz, as ConsumerIrManager.transmit expects, this is the length
        // of one carrier cycle in microseconds, using integer division: 38000 gives 1000000 /
        // 38000 = 26, truncated from 26.3. A carrierFrequency of 0 throws ArithmeticException,
        // which transmit catches.
        val period = 1000000 / carrierFrequency
        // Kotlin's split keeps empty tokens, including a trailing one, so "10,,20" yields three
        // entries and "10," yields two, the last being empty.
        val hex = transmission.split(",").toTypedArray()
        // One slot per token keeps the output indexes aligned with the input tokens; slots for
        // empty tokens are never written and stay 0.
        val pulses = IntArray(hex.size)

        for (i in hex.indices) {
            // Skipping empty tokens avoids a NumberFormatException from toInt on an empty string,
            // while the slot still counts toward the array length.
            if (hex[i] != "") {
                // Each non-empty token is logged before it is converted, so the log shows the raw
                // token even when the conversion that follows fails.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    hex[i],
                    " ",
                    "countArrayasd"
                )
                // toInt parses base 10, so any token containing letters throws
                // NumberFormatException; inside transmit that is caught and the whole send is
                // dropped. Worked example: the token "21" at 38000 Hz becomes 21 * 26 = 546
                // microseconds.
                pulses[i] = hex[i].toInt() * period
            }
        }
        // The result is the alternating on/off duration pattern, in microseconds, that both
        // transmit paths hand to their manager's transmit call.
        return pulses
    }

    // Set listeners for channel buttons
    fun listenersChannel() {
        // Runs from onCreateView after the binding is assigned. Each digit button on the included
        // dialpad layout calls its matching companion handler with this fragment and the clicked
        // view.
        view.dialpad.btn1.setOnClickListener { sendCh1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendCh2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendCh3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendCh4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendCh5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendCh6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendCh7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendCh8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendCh9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendCh0(this, it) }

    }

    /**
     * These handlers take the fragment explicitly because a companion object has no Niko1 this;
     * each lambda in onCreateView and listenersChannel passes the current fragment in.
     */
    companion object {
        // Click handlers for the remote buttons
        fun sendCh1(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch1, "needed");
            // The full decimal string and its pattern after the first comma are both handed to the
            // sender. If the string has no comma, substringAfter returns the whole string. hexToDecimal
            // runs on every press; nothing is cached.
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }
        /**
         * This handler and every one after it down to sendBlue follow the same steps as sendCh1
         * and differ only in which code field they read.
         */
        fun sendCh4(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch4, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendCh3(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch3, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendCh2(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch2, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendCh6(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch6, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendCh5(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch5, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendCh9(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch9, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendCh8(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch8, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendCh7(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch7, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendCh0(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.ch0, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }
        /**
         * The four arrow handlers and sendMenuOk are wired to buttons inside the included menus
         * layout, which the user can reach only after toggleDialpadMenus has shown it.
         */
        fun sendMenuUp(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.menuUp, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendMenuDown(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.menuDown, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendMenuRight(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.menuRight, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendMenuLeft(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.menuLeft, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendMenuOk(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.menuOk, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        /**
         * Wired to the MenuOpen button in the main layout, so it works whichever pad is currently
         * shown.
         */
        fun sendMenu(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.menu, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendChannelDown(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.channelDown, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendChannelUp(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.channelUp, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendVolumeUp(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.volumeUp, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendVolumeDown(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.volumeDown, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendButtonAv(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.buttonAV, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendChannelList(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.channelList, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendGreen(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.green, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendRed(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.red, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendYellow(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.yellow, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }

        fun sendBlue(instance: Niko1, it: View) {
            val decimalCode = RemoteCommands.hexToDecimal(instance.blue, "needed");
            IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
        }
        fun ignoreClick(it: View) {
            // The apps button has no action
        }
        /**
         * Both branches send the same mute code exactly once and invert mutedd; they differ only
         * in order. Starting from false, the first press sends and then sets true, and the second
         * press sets false and then sends.
         */
        fun sendMuteBtn(instance: Niko1, it: View) {
            if (!instance.mutedd) {
                val decimalCode = RemoteCommands.hexToDecimal(instance.mute, "needed");
                IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
                instance.mutedd = true
            }else{
                instance.mutedd = false
                val decimalCode = RemoteCommands.hexToDecimal(instance.mute, "needed");
                IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
            }
        }

        /**
         * Same pattern as the mute handler, using powerOn. Starting from isPower = true, the first
         * press sets false and then sends, and the second press sends and then sets true, so every
         * press transmits the same code.
         */
        fun sendPower(instance: Niko1, it: View) {
            if (!instance.isPower) {
                val decimalCode = RemoteCommands.hexToDecimal(instance.powerOn, "needed");
                IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
                instance.isPower = true
            }else{
                instance.isPower = false
                val decimalCode = RemoteCommands.hexToDecimal(instance.powerOn, "needed");
                IrCodeSender.sendNiko1Code(decimalCode, ',', instance, decimalCode.substringAfter(','))
            }
        }
        /**
         * Builds an explicit Intent for MainActivity from the fragment's context and starts it
         * through Fragment.startActivity, which throws IllegalStateException if the fragment is
         * not attached to an activity.
         */
        fun sendHome(instance: Niko1, it: View) {
            val intent = Intent(instance.context, MainActivity::class.java)
            instance.startActivity(intent)
        }

        // Toggle between the dialpad and the menu pad
        fun toggleDialpadMenus(instance: Niko1, it: View) {
            // The dialpad's visibility is read through RemoteCommands and compared with
            // View.VISIBLE, so both INVISIBLE and GONE count as not visible.
            val dialpadVisible = RemoteCommands.getDialpadVisibility(instance.view.dialpad, "view.dialpad.root") == View.VISIBLE

            // When the dialpad is showing, it is replaced by the menus pad; GONE also frees its
            // layout space for the menus.
            if (dialpadVisible){
                instance.view.dialpad.root.visibility = View.GONE
                instance.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(instance.view.menus, "view.menus.root") == View.VISIBLE) {
                // Reached only when the dialpad is not visible and the menus pad is. If neither is
                // VISIBLE, both branches are skipped and neither pad is shown.
                instance.view.menus.root.visibility = View.GONE
                instance.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    // Lifecycle method: Called when the fragment's view is created
     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        // The binding must be assigned first: every listener, listenersChannel and
        // toggleDialpadMenus read it through view, and reading a lateinit before assignment throws
        // UninitializedPropertyAccessException. Passing false leaves attaching the root to the
        // fragment manager.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // A new store object is created each time the view is created and replaces the previous
        // one; transmit reads vibration settings from it.
        appDB = app_dbShared(activity)
        // Read once per view creation and kept in the field.
        paid = appDB?.getproductBought()

         // Set listeners for specific buttons
         view.power.setOnClickListener { sendPower(this, it) }
         // Home launches MainActivity and makes no IR call, and the apps button is wired to a
         // handler that does nothing.
         view.home.setOnClickListener { sendHome(this, it) }
         view.apps.setOnClickListener { ignoreClick(it) }
         // This button only swaps the dialpad and menus pads and sends no code.
         view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }

         // Set listeners for various buttons
         view.channelUp.setOnClickListener { sendChannelUp(this, it) }
         // Channel and volume buttons each send one fixed code per press; nothing repeats while
         // the button is held.
         view.channelDown.setOnClickListener { sendChannelDown(this, it) }
         view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
         view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }

         // Set listeners for menu buttons
         view.MenuOpen.setOnClickListener { sendMenu(this, it) }
         // These buttons live in the included menus layout, so they respond only while that pad is
         // visible.
         view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
         view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
         view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
         view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
         view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }

         // Set listeners for mute, AV, channel list and color-coded buttons
         view.muteBtn.setOnClickListener{ sendMuteBtn(this, it) }
         // The AV, channel list and four color buttons each send their own fixed code through the
         // shared companion path.
         view.buttonAv.setOnClickListener { sendButtonAv(this, it) }
         view.channelList.setOnClickListener { sendChannelList(this, it) }
         view.greenBtn.setOnClickListener { sendGreen(this, it) }
         view.redBtn.setOnClickListener { sendRed(this, it) }
         view.yellowBtn.setOnClickListener { sendYellow(this, it) }
         view.blueBtn.setOnClickListener { sendBlue(this, it) }

         // Set listeners for channel buttons
        listenersChannel()
        // The binding's root becomes the fragment's view; the binding stays in the view field for
        // later handler calls.
        return view.root
    }

    // Transmit an IR code, through ConsumerIrManagerCompat on HTC devices and ConsumerIrManager otherwise
    fun transmit(code: String, irFreq: Int) {
        // The !! is outside the try, so a null appDB, meaning onCreateView has not run, throws
        // NullPointerException to the caller instead of being caught below.
        val isVibrating = appDB?.getIs_Vibrating()!!
        // Any exception from building the pulse array or from the IR managers is caught here, so a
        // failed send does not crash the screen.
        try {
            // contains is case-sensitive, so only a manufacturer string with uppercase "HTC" takes
            // the compat path; every other device uses the platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity may be null when the fragment is detached, and it is passed to
                // createInstance unchanged.
                val consumerIr = getConsumerIrManagerCompat(activity)
                consumerIr?.transmit(irFreq, getTransmission(code, irFreq))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it and nothing is sent.
                val activity = requireActivity()
                val consumerIr = getConsumerIRService(activity)
                // The same irFreq sets both the carrier passed to transmit and the cycle length
                // used to scale the pulses, so the durations match the frequency sent.
                consumerIr?.transmit(irFreq, getTransmission(code, irFreq))
            }
        } catch (e: Exception) {
            // The failure is only printed; the user gets no feedback and the send is not retried.
            e.printStackTrace()
        }
    }
}
