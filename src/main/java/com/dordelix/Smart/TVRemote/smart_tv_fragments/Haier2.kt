/*
 * Shows an infrared remote screen. It inflates the remote layout, wires each button to a click
 * listener that carries this fragment and an integer, and keeps one comma-separated hex pulse
 * pattern per key in a private string. The companion object's @JvmStatic entry points each forward
 * to one private helper. Most helpers pass a pattern through RemoteCommands.hexToDecimal and give
 * the result, with this fragment, to RemoteCommandSender.transmitHaier2. getTransmission and
 * transmit form a separate path that turns a pattern into microsecond durations for
 * ConsumerIrManager or ConsumerIrManagerCompat. onCreateView must run before any companion helper
 * that reads the binding.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.clicks.DeviceClickListener
import app.clicks.Haier2ClickListener
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * The key patterns are private instance fields, and the companion object can still read them
 * because a companion has access to the private members of its containing class.
 */
class Haier2 : Fragment() {
    /**
     * Set in onCreateView. Reading it earlier, including through haier2.view in the companion's
     * panel toggle, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Each key pattern is a list of four-digit hex tokens separated by commas. The companion's
     * send helpers convert a pattern with RemoteCommands.hexToDecimal before sending, so to change
     * what a key sends, edit its field, not the helper.
     */
    private var powerOn = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0015,0015,0015,0015,0041,0015,0041,0015,0041,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,061C,0156,0057,0015,0E39"
    private var mute = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var buttonAV = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var ch1 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var ch2 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var ch3 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var ch4 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var ch5 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var ch6 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var ch7 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var ch8 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var ch9 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var ch0 = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var index = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    /**
     * Read only by sendChannelList. Its header tokens differ from the patterns around it, but it
     * goes through the same conversion and send path.
     */
    private var channelList = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05F9,0154,0055,0015,0E2F"
    private var volumeUp = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var volumeDown = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var channelUp = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var channelDown = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var menu = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var menuOk = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var menuLeft = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var menuRight = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0056,0015,0E39"
    private var menuUp = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    private var menuDown = "0000,006C,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,061C,0156,0057,0015,0E39"
    /**
     * The four colour-key patterns are laid out differently from the other keys at the start and
     * the end. The helpers handle them exactly like the rest, with no special case.
     */
    private var red = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EB"
    private var green = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,06EC"
    private var blue = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06ED"
    private var yellow = "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EC"

    /**
     * In-memory mute state, starting false, which toggleMuteState flips on each press. It is not
     * stored anywhere, so a new fragment instance starts as unmuted whatever the set is doing.
     */
    private var mutedd = false

    /**
     * Stays null until onCreateView reads it from app_dbShared. It is read once per view creation
     * and not refreshed while the view lives.
     */
    private var paid: Boolean? = null
    private var fingerDown = true
    /**
     * In-memory power state, starting true. sendPowerToggle flips it on every press, so two
     * presses bring it back to true.
     */
    private var isPower = true
    /**
     * Null until onCreateView creates it. While it is null, transmit's vibration lookup yields
     * null.
     */
    private var appDB: app_dbShared? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the returned root is added to the container by the
        // fragment machinery. Attaching it here as well would give the view a second parent, which
        // throws IllegalStateException.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // The database helper and the paid flag are rebuilt each time the view is created, so
        // recreating the view re-reads the stored purchase value.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Each Haier2ClickListener gets this fragment and an integer. Across this method and
        // listenersChannel, the integers 0 through 29 are each used exactly once, so a new button
        // should take a number not yet in use.
        view.power.setOnClickListener(Haier2ClickListener(this, 0))
        view.home.setOnClickListener(Haier2ClickListener(this, 11))
        // This is the only button wired to DeviceClickListener. Its 24 belongs to that listener
        // class and is separate from the Haier2ClickListener 24 on the digit 5 key.
        view.apps.setOnClickListener(DeviceClickListener(24))
        view.dialpada.setOnClickListener(Haier2ClickListener(this, 13))
        view.channelUp.setOnClickListener(Haier2ClickListener(this, 14))
        view.channelDown.setOnClickListener(Haier2ClickListener(this, 15))
        view.volumeUp.setOnClickListener(Haier2ClickListener(this, 16))
        view.volumeDown.setOnClickListener(Haier2ClickListener(this, 17))
        view.MenuOpen.setOnClickListener(Haier2ClickListener(this, 18))
        // The menus.* buttons come from the included menus layout. Their numbers do not follow key
        // order (left 19, right 1, up 2, down 3, ok 4), so check the wiring here rather than
        // assuming a sequence.
        view.menus.menuLeft.setOnClickListener(Haier2ClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(Haier2ClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(Haier2ClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(Haier2ClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(Haier2ClickListener(this, 4))
        view.muteBtn.setOnClickListener(Haier2ClickListener(this, 5))
        view.buttonAv.setOnClickListener(Haier2ClickListener(this, 6))
        view.channelList.setOnClickListener(Haier2ClickListener(this, 7))
        view.greenBtn.setOnClickListener(Haier2ClickListener(this, 8))
        view.redBtn.setOnClickListener(Haier2ClickListener(this, 9))
        view.yellowBtn.setOnClickListener(Haier2ClickListener(this, 10))
        view.blueBtn.setOnClickListener(Haier2ClickListener(this, 12))

        // Runs after the binding is inflated because listenersChannel reads view.dialpad; calling
        // it before inflation would throw.
        listenersChannel()

        return view.root
    }

    /**
     * Keys 1 to 9 get 20 to 28 in order and key 0 gets 29. So digit d from 1 to 9 gets 19 + d; for
     * example, btn5 gets 24.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(Haier2ClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(Haier2ClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(Haier2ClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(Haier2ClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(Haier2ClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(Haier2ClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(Haier2ClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(Haier2ClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(Haier2ClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(Haier2ClickListener(this, 29))
    }

    /**
     * The cast is unchecked against null: if getSystemService returns null, the cast throws.
     * Inside transmit, that exception is caught and only printed.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * If createInstance returns null, start() is skipped through the safe call and null is
     * returned. Otherwise start() runs before the instance is handed back.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Turns a list of decimal counts into ConsumerIrManager durations in microseconds by
     * multiplying each count by the carrier period. Example: frequency 38000 gives 1000000 / 38000
     * = 26 after integer division, so "10,20" becomes [260, 520].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates the period. A frequency of 0 throws ArithmeticException, and
        // any frequency above 1000000 gives a period of 0, so every duration comes out 0.
        val baseFrequencyDuration = 1000000 / frequency
        // split keeps empty tokens, such as those from a trailing or doubled comma. The output
        // array therefore always has one slot per token.
        val countArray = transmission.split(",").toTypedArray()
        val countUArray = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Empty tokens are skipped and leave 0 in their slot. For example, "10,,20" at 38000
            // yields [260, 0, 520].
            if (countArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                // toInt parses base 10 only. A token with any other character throws
                // NumberFormatException, which leaves this method; transmit catches it. A very
                // large count times the period wraps around silently as Int.
                countUArray[i] = countArray[i].toInt() * baseFrequencyDuration
            }
        }
        return countUArray
    }

    /**
     * Picks one of two IR back ends by manufacturer and sends the converted pattern.
     * getTransmission runs inside the try, so parse errors and service errors are printed and
     * swallowed, never thrown to the caller.
     */
    fun transmit(patternString: String, frequencyHz: Int) {
        val isVibrating: Boolean? = appDB?.getIs_Vibrating()
        // The !! throws NullPointerException when appDB is null or the stored vibration value is
        // null. This happens before the try, so the catch below does not handle it.
        isVibrating!!
        try {
            // This is a substring match on Build.MANUFACTURER. A match selects
            // ConsumerIrManagerCompat; every other manufacturer uses the platform
            // ConsumerIrManager.
            if (android.os.Build.MANUFACTURER.contains("HTC")) {
                // activity is passed on even when it is null. If createInstance then yields null,
                // the safe call skips the send and nothing is reported.
                val mCIR = activity.let { getConsumerIrManagerCompat(it) }
                mCIR?.transmit(
                    frequencyHz, getTransmission(patternString, frequencyHz)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. The
                // catch below turns that into a printed stack trace, and nothing is sent.
                val mCIR = requireActivity().let { getConsumerIRService(it) }
                mCIR?.transmit(
                    frequencyHz, getTransmission(patternString, frequencyHz)
                )
            }
        } catch (e: Exception) {
            // Failures are only printed, so a caller gets no sign that nothing was transmitted.
            e.printStackTrace()
        }

    }

    companion object {


        @JvmStatic
        fun togglePower(haier2: Haier2, view: View) {
            sendPowerToggle(haier2, view)
        }

        @JvmStatic
        fun openMainActivity(haier2: Haier2, view: View) {
            launchMainActivity(haier2, view)
        }

        @JvmStatic
        fun pressMenuRight(haier2: Haier2, view: View) {
            sendMenuRight(haier2, view)
        }

        @JvmStatic
        fun pressMenuUp(haier2: Haier2, view: View) {
            sendMenuUp(haier2, view)
        }

        @JvmStatic
        fun pressMenuDown(haier2: Haier2, view: View) {
            sendMenuDown(haier2, view)
        }

        @JvmStatic
        fun pressMenuOk(haier2: Haier2, view: View) {
            sendMenuOk(haier2, view)
        }

        @JvmStatic
        fun toggleMute(haier2: Haier2, view: View) {
            toggleMuteState(haier2, view)
        }

        @JvmStatic
        fun pressAv(haier2: Haier2, view: View) {
            sendAv(haier2, view)
        }

        @JvmStatic
        fun pressChannelList(haier2: Haier2, view: View) {
            sendChannelList(haier2, view)
        }

        @JvmStatic
        fun pressGreen(haier2: Haier2, view: View) {
            sendGreen(haier2, view)
        }

        @JvmStatic
        fun pressRed(haier2: Haier2, view: View) {
            sendRed(haier2, view)
        }

        @JvmStatic
        fun pressYellow(haier2: Haier2, view: View) {
            sendYellow(haier2, view)
        }

        @JvmStatic
        fun pressBlue(haier2: Haier2, view: View) {
            sendBlue(haier2, view)
        }

        /**
         * The helper reads haier2.view, so this must not be called before the fragment's
         * onCreateView has run.
         */
        @JvmStatic
        fun toggleDialpadMenus(haier2: Haier2, view: View) {
            toggleDialpadMenusVisibility(haier2, view)
        }

        @JvmStatic
        fun pressChannelUp(haier2: Haier2, view: View) {
            sendChannelUp(haier2, view)
        }

        @JvmStatic
        fun pressChannelDown(haier2: Haier2, view: View) {
            sendChannelDown(haier2, view)
        }

        @JvmStatic
        fun pressVolumeUp(haier2: Haier2, view: View) {
            sendVolumeUp(haier2, view)
        }

        @JvmStatic
        fun pressVolumeDown(haier2: Haier2, view: View) {
            sendVolumeDown(haier2, view)
        }

        @JvmStatic
        fun pressMenu(haier2: Haier2, view: View) {
            sendMenu(haier2, view)
        }

        @JvmStatic
        fun pressMenuLeft(haier2: Haier2, view: View) {
            sendMenuLeft(haier2, view)
        }

        @JvmStatic
        fun pressChannel1(haier2: Haier2, view: View) {
            sendChannel1(haier2, view)
        }

        @JvmStatic
        fun pressChannel2(haier2: Haier2, view: View) {
            sendChannel2(haier2, view)
        }

        @JvmStatic
        fun pressChannel3(haier2: Haier2, view: View) {
            sendChannel3(haier2, view)
        }

        @JvmStatic
        fun pressChannel4(haier2: Haier2, view: View) {
            sendChannel4(haier2, view)
        }

        @JvmStatic
        fun pressChannel5(haier2: Haier2, view: View) {
            sendChannel5(haier2, view)
        }

        @JvmStatic
        fun pressChannel6(haier2: Haier2, view: View) {
            sendChannel6(haier2, view)
        }

        @JvmStatic
        fun pressChannel7(haier2: Haier2, view: View) {
            sendChannel7(haier2, view)
        }

        @JvmStatic
        fun pressChannel8(haier2: Haier2, view: View) {
            sendChannel8(haier2, view)
        }

        @JvmStatic
        fun pressChannel9(haier2: Haier2, view: View) {
            sendChannel9(haier2, view)
        }

        @JvmStatic
        fun pressChannel0(haier2: Haier2, view: View) {
            sendChannel0(haier2, view)
        }

        /**
         * This is the only entry point that takes no fragment, so it can be called without one; it
         * has no effect.
         */
        @JvmStatic
        fun doNothing(view: View) {
            doNothingAction(view)
        }

        /**
         * The shared send step: convert the pattern, then pass the converted string, the ','
         * separator, the fragment and the text after the first comma (the pattern). The view
         * argument is not used by any send helper.
         */
        private fun sendChannel1(haier2: Haier2, view: View) {
            // substringAfter(',') returns the whole converted string when it contains no comma.
            // The last argument then equals the first.
            RemoteCommands.hexToDecimal(haier2.ch1, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(',')) }
        }

        private fun sendChannel2(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.ch2, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(',')) }
        }

        private fun sendChannel3(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.ch3, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannel4(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.ch4, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannel5(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.ch5, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannel6(haier2: Haier2, view: View) {
            // The channel helpers differ only in which ch field they read. To change a digit's
            // code, edit the matching field; the helper needs no change.
            RemoteCommands.hexToDecimal(haier2.ch6, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannel7(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.ch7, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannel8(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.ch8, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannel9(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.ch9, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannel0(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.ch0, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        /**
         * Both branches send the same powerOn pattern; the flag only decides when isPower flips.
         * If isPower is false, it becomes true after the send returns, so it stays false if
         * transmitHaier2 throws. If isPower is true, it becomes false before sending, so it
         * changes even if the send fails. Starting from true, presses give false, true, false.
         */
        private fun sendPowerToggle(haier2: Haier2, view: View) {
            if (!haier2.isPower) {
                RemoteCommands.hexToDecimal(haier2.powerOn, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
                haier2.isPower = true
            } else {
                haier2.isPower = false
                RemoteCommands.hexToDecimal(haier2.powerOn, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
            }
        }

        /**
         * The Intent names MainActivity by explicit class. Fragment.startActivity throws
         * IllegalStateException if the fragment is not attached to an activity.
         */
        private fun launchMainActivity(haier2: Haier2, view: View) {
            val intent = Intent(haier2.context, MainActivity::class.java)
            haier2.startActivity(intent)
        }

        private fun sendMenuRight(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.menuRight, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendMenuUp(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.menuUp, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendMenuDown(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.menuDown, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        /**
         * Like the other menu helpers, this keeps no state: each press sends one converted pattern
         * and changes no field.
         */
        private fun sendMenuOk(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.menuOk, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        /**
         * Both paths send the same mute pattern, mirroring sendPowerToggle. When unmuted, the flag
         * becomes true only after the send returns. When muted, it drops to false before the send,
         * so a throwing send still changes it.
         */
        private fun toggleMuteState(haier2: Haier2, view: View) {
            if (!haier2.mutedd) {
                RemoteCommands.hexToDecimal(haier2.mute, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
                haier2.mutedd = true
            } else {
                haier2.mutedd = false
                RemoteCommands.hexToDecimal(haier2.mute, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
            }
        }

        private fun sendAv(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.buttonAV, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannelList(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.channelList, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        /**
         * The colour helpers read their fields directly. The different layout of those patterns is
         * left to hexToDecimal and transmitHaier2.
         */
        private fun sendGreen(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.green, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendRed(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.red, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendYellow(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.yellow, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendBlue(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.blue, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        /**
         * Swaps which of the two included panels, dialpad or menus, is shown. The second argument
         * of each visibility lookup is passed exactly as written.
         */
        private fun toggleDialpadMenusVisibility(haier2: Haier2, view: View) {
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(
                haier2.view.dialpad,
                "view.dialpad.root"
            )
            // The dialpad is checked first. If it is VISIBLE, it is hidden and menus is shown,
            // even when menus was already visible, so both visible ends with only menus shown.
            if (dialpadVisibility == View.VISIBLE) {
                haier2.view.dialpad.root.visibility = View.GONE
                haier2.view.menus.root.visibility = View.VISIBLE
            } else {
                val menusVisibility = RemoteCommands.getMenuVisibility(
                    haier2.view.menus,
                    "view.menus.root"
                )
                // Reached only when the dialpad is not VISIBLE. If menus is not VISIBLE either,
                // for example both GONE or INVISIBLE, neither panel changes and the button appears
                // to do nothing.
                if (menusVisibility == View.VISIBLE) {
                    haier2.view.menus.root.visibility = View.GONE
                    haier2.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        private fun sendChannelUp(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.channelUp, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendChannelDown(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.channelDown, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        /**
         * Volume and channel steps keep no state. Each press sends one converted pattern, unlike
         * power and mute, which also flip a flag.
         */
        private fun sendVolumeUp(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.volumeUp, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendVolumeDown(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.volumeDown, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun sendMenu(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.menu, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        /**
         * Pairs with the menus.menuLeft button wired with code 19 in onCreateView. It sends the
         * menuLeft pattern through the same shared conversion and send step.
         */
        private fun sendMenuLeft(haier2: Haier2, view: View) {
            RemoteCommands.hexToDecimal(haier2.menuLeft, "needed").let { RemoteCommandSender.transmitHaier2(it, ',', haier2, it.substringAfter(','))   }
        }

        private fun doNothingAction(view: View) {
            // Empty function
        }
    }

}
