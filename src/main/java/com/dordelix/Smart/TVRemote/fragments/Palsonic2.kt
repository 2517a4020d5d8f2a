/*
 * Shows a TV remote screen whose buttons send infrared commands, each stored as a comma-separated
 * hex string in a private field. onCreateView inflates the binding, reads the purchase flag from
 * app_dbShared and gives every button a PalsonicClickListener that carries this fragment and an
 * integer key. The companion object holds stateless handlers that take the fragment, read one code
 * field, convert it with RemoteCommands.hexToDecimal and pass it to
 * RemoteCommands.transmitPalsonic. The instance methods transmit, getTransmission and the two
 * manager getters turn a decimal pattern into microsecond durations and send it through either an
 * HTC-specific wrapper or the platform ConsumerIrManager. All of this needs onCreateView to have
 * run first, because view and appDB are set only there.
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

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands
import app.clicklisteners.IntClickListener
import app.clicklisteners.PalsonicClickListener

/**
 * Holds both the button wiring and the per-command code strings; the companion handlers reach the
 * private fields directly, so renaming a field means changing its send function too.
 */
class Palsonic2 : Fragment() {
    /**
     * Set from app_dbShared.getproductBought in onCreateView and null until then.
     */
    private var paid: Boolean? = null

    /**
     * Mute state kept only on the app side: within this class only toggleMute writes it, and each
     * new fragment instance starts at false.
     */
    private var mutedd = false


    /**
     * Created in onCreateView with the host activity; transmit reads is_Vibrating from it through
     * !!, so transmit fails with NullPointerException if called while this is still null.
     */
    private var appDB: app_dbShared? = null

    /**
     * One hex command string per button, all sharing the same first four fields. The send function
     * for a button passes the matching field through hexToDecimal and transmitPalsonic, and the
     * result is later split on commas, so keep each value as one comma-separated string. powerOn
     * serves both directions of togglePower.
     */
    private var powerOn: String = "0000,006E,0022,0002,0156,00AB,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0672,0155,0055,0016,0672"
    /**
     * Sent for both mute and unmute; toggleMute only tracks which of the two presses this was.
     */
    private var mute: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,066E,0154,0055,0016,0E32"
    private var buttonAV: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0671,0154,0055,0015,0E39"
    /**
     * channel1Code through channel0Code are read by sendChannel1 through sendChannel0; the dialpad
     * buttons btn1 through btn0 get listener keys 19 through 28.
     */
    private var channel1Code: String =
        "0000,006E,0022,0002,0156,00AB,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0673,0155,0055,0016,0673"
    private var channel2Code: String =
        "0000,006E,0022,0002,0156,00AB,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0673,0155,0055,0016,0673"
    private var channel3Code: String =
        "0000,006E,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0672,0156,0054,0016,0672"
    private var channel4Code: String =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,066E,0155,0055,0015,066E"
    private var channel5Code: String =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,066E,0154,0055,0015,0E32"
    private var channel6Code: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,066F,0155,0055,0015,066F"
    private var channel7Code: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,066E,0155,0055,0015,066E"
    private var channel8Code: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,066D,0155,0055,0016,066D"
    private var channel9Code: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,066D,0155,0055,0016,066D"
    private var channel0Code: String =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,066F,0154,0055,0016,066F"
    private var index: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,066F,0154,0055,0016,066F"
    private var channelList: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,066F,0154,0055,0016,066F"

    /**
     * Read by sendVolumeUp; the binding's volumeUp and volumeDown buttons get keys 3 and 4.
     */
    private var volumeUp: String =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,066F,0154,0055,0016,066F"
    private var volumeDown: String =
        "0000,006E,0022,0002,0156,00AB,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0672,0155,0055,0016,0672"
    private var channelUp: String =
        "0000,006E,0022,0002,0155,00AB,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,0040,0015,0673,0155,0055,0016,0673"
    private var channelDown: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,066D,0154,0055,0016,066D"
    private var menu: String =
        "0000,006E,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0671,0155,0055,0015,0E3A"
    private var menuOk: String =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0671,0155,0055,0015,0671"
    private var menuLeft: String =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,066E,0154,0055,0016,066E"
    private var menuRight: String =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,066D,0155,0055,0015,066D"
    private var menuUp: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,066E,0155,0055,0015,066E"
    private var menuDown: String =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0670,0154,0055,0015,0E36"
    /**
     * The four colour fields are read by sendRed, sendGreen, sendBlue and sendYellow; the red,
     * green, yellow and blue buttons get keys 6, 7, 8 and 9.
     */
    private var red: String =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0670,0155,0055,0015,0670"
    private var green: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,066F,0155,0055,0015,066F"
    private var blue: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0015,0040,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,066E,0155,0055,0016,066E"
    private var yellow: String =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0040,0015,066F,0155,0055,0015,066F"
    private var fingerDown: Boolean = true
    /**
     * Starts true, so the first togglePower call takes the else branch.
     */
    private var isPower: Boolean = true

    /**
     * Set in onCreateView; the companion handlers reach child views through fragment.view, and any
     * access before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself; passing true would add it a second time.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // The !! cannot throw here, since appDB was just assigned from a constructor, which never
        // yields null.
        paid = appDB!!.getproductBought()

        // Across this method and listenersChannel, the PalsonicClickListener keys 0 through 29
        // each appear exactly once, so a new button needs an unused key or it will share a key
        // with an existing one.
        view.power.setOnClickListener(PalsonicClickListener(this, 0))
        view.home.setOnClickListener(PalsonicClickListener(this, 18))
        // apps uses IntClickListener, which gets no fragment reference; its 13 is a separate value
        // from the PalsonicClickListener key 13 on menuUp.
        view.apps.setOnClickListener(IntClickListener(13))
        // dialpada is the button itself; dialpad is the panel that holds the digit keys wired in
        // listenersChannel.
        view.dialpada.setOnClickListener(PalsonicClickListener(this, 29))
        view.channelUp.setOnClickListener(PalsonicClickListener(this, 1))
        view.channelDown.setOnClickListener(PalsonicClickListener(this, 2))
        view.volumeUp.setOnClickListener(PalsonicClickListener(this, 3))
        view.volumeDown.setOnClickListener(PalsonicClickListener(this, 4))
        view.MenuOpen.setOnClickListener(PalsonicClickListener(this, 12))
        // The four arrows and OK live in the included menus layout, the same panel
        // toggleDialpadMenus shows and hides.
        view.menus.menuLeft.setOnClickListener(PalsonicClickListener(this, 14))
        view.menus.menuRight.setOnClickListener(PalsonicClickListener(this, 16))
        view.menus.menuUp.setOnClickListener(PalsonicClickListener(this, 13))
        view.menus.menuDown.setOnClickListener(PalsonicClickListener(this, 17))
        view.menus.menuOk.setOnClickListener(PalsonicClickListener(this, 15))
        view.muteBtn.setOnClickListener(PalsonicClickListener(this, 5))
        view.buttonAv.setOnClickListener(PalsonicClickListener(this, 11))
        view.channelList.setOnClickListener(PalsonicClickListener(this, 10))
        view.greenBtn.setOnClickListener(PalsonicClickListener(this, 7))
        view.redBtn.setOnClickListener(PalsonicClickListener(this, 6))
        view.yellowBtn.setOnClickListener(PalsonicClickListener(this, 8))
        view.blueBtn.setOnClickListener(PalsonicClickListener(this, 9))
        // Wires the digit keys; it must come after inflation because it reads view.dialpad.
        listenersChannel()




        // The binding stays in the view field after this returns, so later handlers can still
        // reach the child views.
        return view.root
    }


    /**
     * The handlers here keep no state of their own; each takes the fragment explicitly and reads
     * or writes that instance's private fields, so one companion serves every instance.
     */
    companion object {
        /**
         * Swaps which of the dialpad and menu panels is shown. If neither reports VISIBLE, both
         * are left unchanged. It reads fragment.view, so it must not run before onCreateView.
         */
        fun toggleDialpadMenus(fragment: Palsonic2, view: View) {
            val isDialpadVisible = RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root") == View.VISIBLE
            // When both panels report VISIBLE, only this first check matters: the dialpad is
            // hidden and the menus stay shown.
            if (isDialpadVisible) {
                // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root") == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Starts MainActivity on top of the host and does not read the view argument;
         * Fragment.startActivity throws IllegalStateException when the fragment is not attached.
         */
        fun openMainActivity(fragment: Palsonic2, view: View) {
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        /**
         * Unlike the other handlers it takes no fragment, and it returns without any effect.
         */
        fun doNothing(view: View) {
            // No operation
        }

        /**
         * Each send function reads a private code field of the fragment passed in. This works
         * because a companion object may access private members of its enclosing class. The view
         * argument is not read. The string goes through hexToDecimal, then the result and the
         * index of its first comma go to transmitPalsonic. That index is -1 if the result contains
         * no comma.
         */
        fun sendYellow(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.yellow,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendBlue(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.blue,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendGreen(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.green,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendRed(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.red,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        /**
         * menuDown here is the private String field, not the menus panel of the binding; the other
         * arrow handlers and sendMenuOk read their fields the same way.
         */
        fun sendMenuDown(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.menuDown,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendMenuUp(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.menuUp,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendMenuRight(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.menuRight,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendMenuLeft(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.menuLeft,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendMenuOk(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.menuOk,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendMenu(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.menu,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendVolumeDown(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.volumeDown,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendVolumeUp(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.volumeUp,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannelDown(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channelDown,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        /**
         * channelUp here is the String field; the button of the same name is reached as
         * fragment.view.channelUp.
         */
        fun sendChannelUp(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channelUp,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        /**
         * The ten channel handlers differ only in the field they read; sendChannel0 reads
         * channel0Code, the last of the ten in declaration order.
         */
        fun sendChannel1(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel1Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel2(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel2Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel3(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel3Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel4(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel4Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel5(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel5Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel6(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel6Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel7(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel7Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel8(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel8Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel9(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel9Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannel0(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channel0Code,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        fun sendChannelList(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.channelList,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        /**
         * buttonAV is the code field, and buttonAv, with a lowercase v, is the binding's button.
         */
        fun sendButtonAv(fragment: Palsonic2, view: View) {
            val command = RemoteCommands.hexToDecimal(fragment.buttonAV,"needed" )
            RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
        }

        /**
         * Both branches send the same mute string and differ only in whether the flag flips before
         * or after the send. Starting from false, the first call sends and sets true; the second
         * sets false and then sends.
         */
        fun toggleMute(fragment: Palsonic2, view: View) {
            if (!fragment.mutedd) {
                val command = RemoteCommands.hexToDecimal(fragment.mute,"needed" )
                RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
                // Set only after transmitPalsonic returns, so if that call throws, the flag stays
                // false and the next press takes this branch again.
                fragment.mutedd = true
            } else {
                // Cleared before sending, so a send that throws still leaves the flag false.
                fragment.mutedd = false
                val command = RemoteCommands.hexToDecimal(fragment.mute,"needed" )
                RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
            }

        }

        /**
         * Both directions send powerOn. With isPower starting true, the first press sets it false
         * and sends; the second press sends and sets it back to true. The flag only alternates and
         * never reflects what the TV reports.
         */
        fun togglePower(fragment: Palsonic2, view: View) {
            if (!fragment.isPower) {
                val command = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
                // Set only after the send returns, so a throwing send leaves isPower false.
                fragment.isPower = true
            } else {
                // Cleared before the send, so it is false even if the send throws.
                fragment.isPower = false
                val command = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                RemoteCommands.transmitPalsonic(command, ',', fragment, command.indexOf(','))
            }
        }
    }

    /**
     * Keys 19 through 28 go to digits 1 to 9 and then 0, in that order, so 0 takes the last key
     * rather than 19.
     */
    fun listenersChannel() {
        // Reads view.dialpad, so calling this before onCreateView throws; calling it again just
        // replaces each button's listener.
        view.dialpad.btn1.setOnClickListener(PalsonicClickListener(this, 19))
        view.dialpad.btn2.setOnClickListener(PalsonicClickListener(this, 20))
        view.dialpad.btn3.setOnClickListener(PalsonicClickListener(this, 21))
        view.dialpad.btn4.setOnClickListener(PalsonicClickListener(this, 22))
        view.dialpad.btn5.setOnClickListener(PalsonicClickListener(this, 23))
        view.dialpad.btn6.setOnClickListener(PalsonicClickListener(this, 24))
        view.dialpad.btn7.setOnClickListener(PalsonicClickListener(this, 25))
        view.dialpad.btn8.setOnClickListener(PalsonicClickListener(this, 26))
        view.dialpad.btn9.setOnClickListener(PalsonicClickListener(this, 27))
        view.dialpad.btn0.setOnClickListener(PalsonicClickListener(this, 28))
    }


    /**
     * Turns a comma-separated list of cycle counts into durations by multiplying each entry by
     * 1000000 / frequency, the length of one carrier cycle in whole microseconds. Example:
     * frequency 38000 gives 26, because integer division drops the remainder, so "21,63" becomes
     * [546, 1638]. Entries must be decimal because toInt is used; hex text such as "00AA" throws
     * NumberFormatException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val pattern =
            transmission.split(",").toTypedArray()
        val patternLength = pattern.size
        val convertedPattern = IntArray(patternLength)
        // Integer division: a frequency of 0 throws ArithmeticException, and any frequency above
        // 1000000 gives 0, which makes every duration 0.
        val code: Int = 1000000 / frequency
        for (i in 0..<patternLength) {
            // Empty pieces stay 0 instead of being dropped: "21,63," splits into "21", "63" and
            // "", giving [546, 1638, 0] at 38000, so the output length always equals the number of
            // split pieces.
            if (pattern[i] != "") {
                // Logs once for every non-empty entry, before it is converted.
                RemoteCommands.logDebug("getTransmissionPulses:  ", pattern[i], " ", "countArrayasd")
                // Int multiplication, so a count larger than Int.MAX_VALUE divided by code wraps
                // around with no error.
                convertedPattern[i] = code * pattern[i].toInt()

            }
        }
        return convertedPattern
    }

    /**
     * A new wrapper is created and started on every call. If createInstance returns null, start is
     * skipped and null is returned, and the safe call in transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }

    /**
     * The cast to non-null ConsumerIrManager throws if the lookup yields null or another type;
     * when called from transmit, that exception is caught and printed.
     */
    fun getConsumerIRService(context: Context) : ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    /**
     * Chooses the IR path by manufacturer and sends the pattern from getTransmission at the given
     * frequency. Anything thrown inside the try, such as NumberFormatException from
     * getTransmission or a failed service lookup, is printed and discarded, so callers get no
     * failure signal.
     */
    fun transmit(code: String, frequency: Int) {
        // Evaluated before the try, so a null appDB or a null is_Vibrating throws
        // NullPointerException out of transmit instead of being caught.
        val vibrating: Boolean = appDB?.is_Vibrating!!
        try {
            // Case-sensitive substring test: a manufacturer string containing "HTC" matches, but
            // one containing only "htc" does not.
            if (Build.MANUFACTURER.contains("HTC")) {
                // HTC specific implementation

                val consumerIRService: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                // The same frequency is passed to the HTC transmit and to getTransmission, so the
                // durations are computed for the carrier that is actually sent.
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))

            } else {
                // Generic implementation

                val consumerIRService: ConsumerIrManager? = getConsumerIRService(requireActivity())
                // requireActivity, evaluated just above, throws IllegalStateException if the
                // fragment has no host, and the catch below absorbs it. The safe call never skips
                // anything here, because getConsumerIRService declares a non-null return.
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))

            }
        } catch (e: Exception) {
            // The error is only printed to the stack trace; nothing is shown to the user and
            // nothing is retried.
            e.printStackTrace()
        }
    }


}
