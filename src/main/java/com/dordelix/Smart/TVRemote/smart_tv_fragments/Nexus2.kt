/*
 * Shows a TV remote screen built from ActivityMainRemoteBinding and sends infrared codes that the
 * class stores as comma-separated hex strings. onCreateView inflates the binding and loads
 * settings from app_dbShared. It then gives each button a RemoteClickListener carrying this
 * fragment and an integer id, and listenersChannel does the same for the dial pad. Each companion
 * function takes the fragment, reads one code field, converts it with RemoteCommands.hexToDecimal
 * and hands it to IrCodeSender.sendNexus2Code; togglePower and toggleMute also flip the isPower
 * and mutedd flags. transmit turns a code string into a pulse pattern with getTransmission and
 * sends it through ConsumerIrManagerCompat or the platform ConsumerIrManager, so onCreateView must
 * run before transmit or toggleDialpadMenus.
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
import app.clicks.ActionClickListener
import app.clicks.RemoteClickListener

/**
 * A Fragment holding one code string per button plus two toggle flags. Its companion functions act
 * on a fragment passed to them rather than on this, so they need a live instance whose binding has
 * already been inflated whenever they touch view.
 */
class Nexus2 : Fragment() {

    /**
     * Each code field is a comma-separated list of four-character hex groups. They are private, so
     * only this class and its companion read them, always through RemoteCommands.hexToDecimal
     * before sending. The strings share long identical runs and differ in only a few groups, so a
     * dropped or doubled comma shifts every later group.
     */
    private var powerOn = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var mute = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var buttonAV = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch1 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch2 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch3 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch4 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch5 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch6 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch7 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch8 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch9 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var ch0 = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var index = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var channelList = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var volumeUp = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var volumeDown = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var channelUp = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var channelDown = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menu = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuDown = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuOk = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuLeft = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuRight = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var menuUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var red = "0000,006D,0022,0002,0155,00AA,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var green = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var blue = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E47"
    private var yellow = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E47"
    /**
     * Starts true, so the first togglePower call takes the else branch and clears it; the flag
     * then alternates on each call and lives only in memory, so a recreated fragment starts at
     * true again.
     */
    private var isPower = true
    /**
     * Filled in onCreateView from app_dbShared.getproductBought; stays null until the view has
     * been created.
     */
    private var paid: Boolean? = null
    /**
     * The inflated layout binding, assigned in onCreateView; reading it earlier, for example from
     * listenersChannel or toggleDialpadMenus, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView with the hosting activity; transmit dereferences it with !!, so
     * transmit must not run before onCreateView.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts false, so the first toggleMute call sets it to true; like isPower it is kept only in
     * this fragment instance.
     */
    private var mutedd = false



    private var fingerDown = true



    /**
     * The cast to a non-null ConsumerIrManager throws if getSystemService returns null, so on a
     * device without an IR service this fails instead of returning; transmit catches that
     * exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as
                    ConsumerIrManager
    }
    /**
     * Builds a new compat manager on every call and starts it before returning it; a null from
     * createInstance is passed straight through, and transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * Converts a comma-separated list of integer counts into the microsecond durations
     * ConsumerIrManager.transmit expects, by multiplying each count by the carrier period. With
     * frequency 38000 the period is 1000000 / 38000 = 26, since integer division drops the
     * remainder, so an entry of 21 becomes 546. A frequency of 0 throws ArithmeticException, and
     * any entry toInt cannot parse throws NumberFormatException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {

        val multiplier = 1000000 / frequency
        val transmitArray = transmission.split(",").toTypedArray()
        // The array gets one slot per split piece, including empty pieces, so an input of "10,,20"
        // gives length 3 with the middle slot left at its initial 0.
        val pattern = IntArray(transmitArray.size)

        for (i in transmitArray.indices) {

            // Empty pieces come from doubled or trailing commas; skipping them avoids a
            // NumberFormatException from toInt but leaves a zero duration at that position in the
            // pattern.
            if (!(transmitArray[i] == "")) {
                // Logs each raw entry before conversion, once per non-empty piece.
                RemoteCommands.logDebug("getTransmissionPulses:  ", transmitArray[i], " ", "countArrayasd")
                pattern[i] = transmitArray[i].toInt() * multiplier
            }

        }

        // The pattern is returned as built, zeros from skipped pieces included; no length or value
        // check is made here.
        return pattern

    }


    /**
     * Binds the ten dial-pad buttons to RemoteClickListener with ids 20 to 28 for digits 1 to 9
     * and 29 for 0. Together with ids 0 to 19 set in onCreateView, each id from 0 to 29 is used by
     * exactly one RemoteClickListener.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener(RemoteClickListener(this,20));
        view.dialpad.btn2.setOnClickListener(RemoteClickListener(this,21));
        view.dialpad.btn3.setOnClickListener(RemoteClickListener(this,22));
        view.dialpad.btn4.setOnClickListener(RemoteClickListener(this,23));
        view.dialpad.btn5.setOnClickListener(RemoteClickListener(this,24));
        view.dialpad.btn6.setOnClickListener(RemoteClickListener(this,25));
        view.dialpad.btn7.setOnClickListener(RemoteClickListener(this,26));
        view.dialpad.btn8.setOnClickListener(RemoteClickListener(this,27));
        view.dialpad.btn9.setOnClickListener(RemoteClickListener(this,28));
        view.dialpad.btn0.setOnClickListener(RemoteClickListener(this,29));


    }



    companion object {

        
        @JvmStatic
        fun openMainActivity(fragment: Nexus2, v:View) {
            // Starts MainActivity from the fragment's context; Fragment.startActivity throws
            // IllegalStateException if the fragment is not attached to a host.
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        /**
         * Has the same View-taking shape as the other handlers but does no work.
         */
        @JvmStatic
        fun doNothing(v:View) {
            // no action
        }

        /**
         * Both branches send the same powerOn code and differ only in the value left in isPower,
         * which ends true after the first branch and false after the second, so repeated calls
         * alternate it.
         */
        @JvmStatic
        fun togglePower(fragment: Nexus2, v:View) {

        if (!fragment.isPower) {

                val data = fragment.powerOn

            val transmitDataString: String  = RemoteCommands.hexToDecimal(data, "needed")
              // The text after the first comma of the converted list (the pattern). If the string
              // contained no comma, substringAfter returns the whole string.
              val lastValueAfterComma = transmitDataString.substringAfter(",")
            // Hands over the whole converted string together with its tail, ',' as the separator
            // and the fragment itself.
            IrCodeSender.sendNexus2Code(transmitDataString,',',fragment,lastValueAfterComma)

            // Set only after the send returns, so an exception here leaves isPower false; the else
            // branch also clears the flag before sending, so a throwing send leaves isPower false
            // on either path.
            fragment.isPower = true

        } else {

                // Cleared before sending, unlike the first branch which sets the flag after
                // sending.
                fragment.isPower = false
                val dataS = fragment.powerOn
                val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
                val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
                IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

            }


        }


        /**
         * Same shape as togglePower: both branches send the mute code and differ only in whether
         * mutedd ends true or false.
         */
        @JvmStatic
        fun toggleMute(fragment: Nexus2, v:View) {

        if (!fragment.mutedd) {

                val data = fragment.mute

            val transmitDataString: String  = RemoteCommands.hexToDecimal(data, "needed")
            val lastValueAfterComma = transmitDataString.substringAfter(",")
                IrCodeSender.sendNexus2Code(transmitDataString,',',fragment,lastValueAfterComma)

                // Set after the send, while the else branch clears mutedd before sending, so a
                // send that throws leaves mutedd false on either path.
                fragment.mutedd = true

            } else {

                fragment.mutedd = false
                val dataS = fragment.mute
                val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
             val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
                IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

            }


        }

        /**
         * The remaining senders follow one pattern: read the field, convert it with hexToDecimal,
         * take the text after the first comma, and pass both to IrCodeSender with ',' as the
         * separator.
         */
        @JvmStatic
        fun sendButtonAv(fragment: Nexus2, v:View) {

            val dataS = fragment.buttonAV
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)


        }


        /**
         * The colour senders sendYellow, sendBlue, sendGreen and sendRed follow the same steps and
         * differ only in the field they read.
         */
        @JvmStatic
        fun sendYellow(fragment: Nexus2, v:View) {

            val dataS = fragment.yellow
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendBlue(fragment: Nexus2, v:View) {

            val dataS = fragment.blue
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendGreen(fragment: Nexus2, v:View) {

            val dataS = fragment.green
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendRed(fragment: Nexus2, v:View) {

            val dataS = fragment.red
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        /**
         * Reads channelList; like the other single-press senders it changes no fragment state, so
         * repeated calls send the same code each time.
         */
        @JvmStatic
        fun sendChannelList(fragment: Nexus2, v:View) {

            val dataS = fragment.channelList
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        /**
         * channelUp and channelDown are stateless presses; no channel number is tracked in this
         * class.
         */
        @JvmStatic
        fun sendChannelUp(fragment: Nexus2, v:View) {

            val dataS = fragment.channelUp
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannelDown(fragment: Nexus2, v:View) {

            val dataS = fragment.channelDown
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        /**
         * Volume presses are stateless as well; mutedd is neither checked nor cleared when volume
         * codes are sent.
         */
        @JvmStatic
        fun sendVolumeUp(fragment: Nexus2, v:View) {

            val dataS = fragment.volumeUp
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendVolumeDown(fragment: Nexus2, v:View) {

            val dataS = fragment.volumeDown
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        /**
         * Sends the menu code only; showing the on-screen menus panel is a separate step handled
         * by toggleDialpadMenus.
         */
        @JvmStatic
        fun sendMenu(fragment: Nexus2, v:View) {

            val dataS = fragment.menu
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        /**
         * The four direction senders and sendMenuOk read menuLeft, menuDown, menuUp, menuRight and
         * menuOk respectively, each through the same conversion.
         */
        @JvmStatic
        fun sendMenuLeft(fragment: Nexus2, v:View) {

            val dataS = fragment.menuLeft
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendMenuDown(fragment: Nexus2, v:View) {

            val dataS = fragment.menuDown
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendMenuUp(fragment: Nexus2, v:View) {

            val dataS = fragment.menuUp
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendMenuRight(fragment: Nexus2, v:View) {

            val dataS = fragment.menuRight
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendMenuOk(fragment: Nexus2, v:View) {

            val dataS = fragment.menuOk
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        /**
         * sendChannel0 through sendChannel9 each read the ch field with the same digit, so
         * sendChannel5 sends ch5; a multi-digit channel needs one call per digit.
         */
        @JvmStatic
        fun sendChannel0(fragment: Nexus2, v:View) {

            val dataS = fragment.ch0
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel1(fragment: Nexus2, v:View) {

            val dataS = fragment.ch1
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel2(fragment: Nexus2, v:View) {

            val dataS = fragment.ch2
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
            IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel3(fragment: Nexus2, v:View) {

            val dataS = fragment.ch3
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel4(fragment: Nexus2, v:View) {

            val dataS = fragment.ch4
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel5(fragment: Nexus2, v:View) {

            val dataS = fragment.ch5
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel6(fragment: Nexus2, v:View) {

            val dataS = fragment.ch6
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel7(fragment: Nexus2, v:View) {

            val dataS = fragment.ch7
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel8(fragment: Nexus2, v:View) {

            val dataS = fragment.ch8
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        @JvmStatic
        fun sendChannel9(fragment: Nexus2, v:View) {

            val dataS = fragment.ch9
            val transmitDataStringS: String  = RemoteCommands.hexToDecimal(dataS, "needed")
            val lastValueAfterCommas = transmitDataStringS.substringAfter(",")
        IrCodeSender.sendNexus2Code(transmitDataStringS,',',fragment,lastValueAfterCommas)

        }

        /**
         * Swaps the dial pad and menus panels. If the dial pad is visible it is hidden and the
         * menus are shown; otherwise, if the menus are visible, the reverse happens. If neither
         * reports VISIBLE, nothing changes, and INVISIBLE and GONE both count as not visible.
         */
        @JvmStatic
        fun toggleDialpadMenus(fragment: Nexus2, view: View) {

            // The visibility comes from RemoteCommands.getDialpadVisibility, given the dial-pad
            // binding and a label string, and is compared with View.VISIBLE.
            if (RemoteCommands.getDialpadVisibility(fragment.view.dialpad,"view.dialpad.root") == View.VISIBLE) {
                // GONE rather than INVISIBLE lets the panel being shown take the freed layout
                // space.
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(fragment.view.menus,"view.menus.root") == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE

            }
        }
    }

    /**
     * Inflates the binding without attaching it to container, passing attachToRoot false, since
     * the fragment manager adds the returned root itself. It then loads settings and attaches
     * every button listener before returning.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Built from activity, the hosting activity at this point in the fragment lifecycle.
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so the !! here cannot see null.
        paid = appDB!!.getproductBought()



        // Each RemoteClickListener gets this fragment and a distinct integer id; ids 0 to 19 are
        // used here and 20 to 29 in listenersChannel.
        view.power.setOnClickListener(RemoteClickListener(this,0));

        view.home.setOnClickListener(RemoteClickListener(this,11));
        // apps uses ActionClickListener, which receives only an id and not the fragment; its 29 is
        // separate from the RemoteClickListener id 29 given to dial-pad 0.
        view.apps.setOnClickListener(ActionClickListener(29));
        // dialpada is a button in the main layout, distinct from the included dialpad layout whose
        // buttons listenersChannel binds.
        view.dialpada.setOnClickListener(RemoteClickListener(this,13));


        view.channelUp.setOnClickListener(RemoteClickListener(this,14));
        view.channelDown.setOnClickListener(RemoteClickListener(this,15));
        view.volumeUp.setOnClickListener(RemoteClickListener(this,16));
        view.volumeDown.setOnClickListener(RemoteClickListener(this,17));
        view.MenuOpen.setOnClickListener(RemoteClickListener(this,18));

        // The arrow and OK buttons live in the included menus layout and are reached through
        // view.menus.
        view.menus.menuLeft.setOnClickListener(RemoteClickListener(this,19));
        view.menus.menuRight.setOnClickListener(RemoteClickListener(this,1));
        view.menus.menuUp.setOnClickListener(RemoteClickListener(this,2));
        view.menus.menuDown.setOnClickListener(RemoteClickListener(this,3));
        view.menus.menuOk.setOnClickListener(RemoteClickListener(this,4));

        view.muteBtn.setOnClickListener(RemoteClickListener(this,5));
        view.buttonAv.setOnClickListener(RemoteClickListener(this,6));
        view.channelList.setOnClickListener(RemoteClickListener(this,7));
        view.greenBtn.setOnClickListener(RemoteClickListener(this,8));
        view.redBtn.setOnClickListener(RemoteClickListener(this,9));
        view.yellowBtn.setOnClickListener(RemoteClickListener(this,10));
        view.blueBtn.setOnClickListener(RemoteClickListener(this,12));


        // Must run after view is assigned above, because listenersChannel reads view.dialpad.
        listenersChannel()

        // The binding root becomes this fragment's view.
        return view.root;
    }

    



    /**
     * Sends one IR code at the given carrier frequency: getTransmission turns code into a
     * microsecond pattern, which then goes to the compat manager or the platform ConsumerIrManager
     * depending on Build.MANUFACTURER. Errors inside the try are printed and swallowed, including
     * parse errors, a zero frequency, a missing IR service and a detached fragment.
     */
    fun transmit(code: String,frequency: Int) {

        // Throws NullPointerException if appDB is null or the getter returns null; this happens
        // before the try, so that exception reaches the caller.
        val isVibrating = appDB?.getIs_Vibrating()!!

  
        try
        {
            // A case-sensitive substring match on the manufacturer string, so any other casing
            // takes the platform branch.
            if (Build.MANUFACTURER.contains("HTC"))
            {
                // activity may be null here; the compat instance is created on each call, and if
                // createInstance yields null the also block is skipped and nothing is sent.
                getConsumerIrManagerCompat(activity)?.also { irManager ->
                    irManager.transmit(frequency, getTransmission(code,frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                val activity = requireActivity()
                // getTransmission runs inside this block, so its exceptions are caught in the same
                // way as those from the transmit call.
                getConsumerIRService(activity).also { irManager ->
                    irManager.transmit(frequency, getTransmission(code,frequency))
                }
            }
        } catch (e: Exception) {
            // Only prints the stack trace; the caller gets no signal that sending failed.
            e.printStackTrace()
        }
    }




}
