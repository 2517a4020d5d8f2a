/*
 * Shows a TV remote panel and sends an infrared command for each button press. onCreateView
 * inflates the ActivityMainRemoteBinding layout, opens app_dbShared and gives each button a click
 * listener built with this fragment and an integer. The companion's static senders take the
 * fragment, convert one of its stored hexadecimal command strings with
 * RemoteCommands.hexToDecimal, and hand the result to IrCodeSender2.sendViore2Code. transmit is a
 * separate low-level path: getTransmission turns a comma-separated decimal code into a microsecond
 * pattern, which goes to an HTC compatibility manager or the platform ConsumerIrManager. Two
 * flags, isPower and mutedd, are changed only by the companion toggles, and toggleDialpadMenus
 * reads the lateinit binding, so it needs onCreateView to have run first.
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
import app.clicks.IrCodeSender2
import app.clicks.StaticClickListener
import app.clicks.ViorePanelClickListener

/**
 * Fragment that owns the binding, the command strings and the toggle state that the companion
 * methods read through the instance passed to them.
 */
class Viore2 : Fragment(){
    /**
     * Set in onCreateView and replaced on every call, so it always refers to the latest inflated
     * layout; being lateinit, any read before then, from listenersChannel or toggleDialpadMenus,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the hosting activity; transmit dereferences it with !!, so
     * transmit must not run before onCreateView.
     */
    private var appDB: app_dbShared? = null
    //variables for  DB
    private var paid: Boolean? = null
    /**
     * Each command field holds a comma-separated list of four-digit hexadecimal words. The
     * companion senders read them by name and pass them through RemoteCommands.hexToDecimal, with
     * ',' given as the delimiter, so the commas and word layout must stay intact when a code is
     * edited.
     */
    private var powerOn = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0155,0055,0015,0E51"
    private var mute = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0155,0055,0015,0E51"
    /**
     * Sent by sendButtonAv.
     */
    private var buttonAV = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0155,0055,0015,0E50"

    /**
     * ch1 to ch9 are sent by sendDigit1 to sendDigit9 with matching numbers, and ch0 by
     * sendChannel0.
     */
    private var ch1 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0633,0155,0055,0015,0E50"

    private var ch2 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E50"

    private var ch3 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E50"

    private var ch4 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E51"
    private var ch5 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E51"
    private var ch6 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E51"
    private var ch7 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0633,0154,0055,0015,0E50"


    private var ch8 = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0633,0154,0055,0015,0E50"

    private var ch9 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0633,0155,0055,0015,0E50"

    /**
     * Read only by sendChannel0, which the dialpad's zero key is expected to reach through its
     * listener.
     */
    private var ch0 = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0155,0055,0015,0E50"

    private var index = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0633,0155,0055,0015,0E50"

    /**
     * Sent by sendChannelList.
     */
    private var channelList = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0155,0055,0015,0E50"

    /**
     * volumeUp and volumeDown are sent by sendVolumeUp and sendVolumeDown.
     */
    private var volumeUp = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E51"


    private var volumeDown = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E51"

    /**
     * channelUp and channelDown are sent by sendChannelUp and sendChannelDown.
     */
    private var channelUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0633,0155,0055,0015,0E50"

    private var channelDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0155,0055,0015,0E50"

    /**
     * menu is sent by sendMenu; menuOk and the four direction fields below are sent by sendMenuOk,
     * sendMenuLeft, sendMenuRight, sendMenuUp and sendMenuDown.
     */
    private var menu = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E51"

    private var menuOk = "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E50"

    private var menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E50"

    private var menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0154,0055,0015,0E50"


    private var menuUp = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0155,0055,0015,0E50"

    private var menuDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0633,0155,0055,0015,0E50"

    /**
     * The four colour fields are sent by sendRed, sendGreen, sendBlue and sendYellow.
     */
    private var red = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0633,0155,0055,0015,0E50"

    private var green = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0633,0155,0055,0015,0E50"

    private var blue = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0633,0155,0055,0015,0E51"

    private var yellow = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0633,0155,0055,0015,0E50"

    private var fingerDown = true

    /**
     * Starts true, so the first togglePower call takes its else branch and sets it false; each
     * later call flips it again.
     */
    private var isPower = true

    /**
     * Starts false, so the first toggleMute call sends and then sets it true; each later call
     * flips it.
     */
    private var mutedd = false

    /**
     * Looks the IR service up through RemoteCommands.getSystemServiceChecked. The cast to the
     * non-null ConsumerIrManager type throws if the returned object is null or of another type,
     * and inside transmit that exception is caught and printed.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager { //Returns the ConsumerIrManager service
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    //lib for HTC
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance may return null; start runs only on a non-null instance, and the same
        // possibly-null reference is returned, so callers use a safe call.
        val consumerIrManagerCompat =
            ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of decimal cycle counts into durations by multiplying each by
     * the carrier period in whole microseconds. For frequency 38000 the period is 1000000 / 38000
     * = 26 after integer division, so the token "100" becomes 2600. A frequency of 0 throws
     * ArithmeticException, and any frequency above 1000000 gives a period of 0 and an all-zero
     * pattern.
     */
    fun getTransmission(
        transmission: String,
        frequency: Int
    ): IntArray {	//Method receives IR frequency and decoded string
        val period = 1000000 / frequency
        // split keeps empty tokens, so a trailing comma or ",," yields entries that stay 0 in the
        // result; the array length always equals the token count.
        val numbers: Array<String> = transmission.split(",").toTypedArray()
        val pattern = IntArray(numbers.size)
        for (i in pattern.indices) {
            // Empty tokens are skipped rather than parsed, because Integer.parseInt on an empty
            // string throws NumberFormatException.
            if (numbers[i] != "") {
                // Logs each non-empty token before it is parsed, once per entry.
                RemoteCommands.logDebug("getTransmissionPulses:  ", numbers[i], " ", "countArrayasd")
                // parseInt reads base 10 only, so a token with letters such as "1A" throws
                // NumberFormatException and "0010" is read as ten; the input must already be
                // decimal. The product is a plain Int with no range check.
                pattern[i] = Integer.parseInt(numbers[i]) * period
            }
        }
        return pattern
    }



    /**
     * Inflates without attaching to container, as the Fragment API expects, stores the binding,
     * reads the purchase flag, wires every listener and returns the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Assigned before any listener is wired because every line below, and listenersChannel,
        // reads view; moving this later would throw at the first access.
        view = binding

        // Built from activity, which is nullable here; paid is read once per onCreateView and not
        // refreshed afterwards.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Each panel button gets its own ViorePanelClickListener built with this fragment and an
        // integer. Across this method and listenersChannel the integers 0 to 29 each appear
        // exactly once, so a new button would take 30 or above to keep them distinct.
        view.power.setOnClickListener(ViorePanelClickListener(this,0))
        view.home.setOnClickListener(ViorePanelClickListener(this,11))
        // The apps button alone uses StaticClickListener, which is built without this fragment;
        // its 21 is a separate argument and does not clash with the ViorePanelClickListener
        // numbers.
        view.apps.setOnClickListener(StaticClickListener(21))
        view.dialpada.setOnClickListener(ViorePanelClickListener(this,13))
        view.channelUp.setOnClickListener(ViorePanelClickListener(this,14))
        view.channelDown.setOnClickListener(ViorePanelClickListener(this,15))
        view.volumeUp.setOnClickListener(ViorePanelClickListener(this,16))
        view.volumeDown.setOnClickListener(ViorePanelClickListener(this,17))
        view.MenuOpen.setOnClickListener(ViorePanelClickListener(this,18))
        view.menus.menuLeft.setOnClickListener(ViorePanelClickListener(this,19))
        view.menus.menuRight.setOnClickListener(ViorePanelClickListener(this,1))
        view.menus.menuUp.setOnClickListener(ViorePanelClickListener(this,2))
        view.menus.menuDown.setOnClickListener(ViorePanelClickListener(this,3))
        view.menus.menuOk.setOnClickListener(ViorePanelClickListener(this,4))
        view.muteBtn.setOnClickListener(ViorePanelClickListener(this,5))
        view.buttonAv.setOnClickListener(ViorePanelClickListener(this,6))
        view.channelList.setOnClickListener(ViorePanelClickListener(this,7))
        view.greenBtn.setOnClickListener(ViorePanelClickListener(this,8))
        view.redBtn.setOnClickListener(ViorePanelClickListener(this,9))
        view.yellowBtn.setOnClickListener(ViorePanelClickListener(this,10))
        view.blueBtn.setOnClickListener(ViorePanelClickListener(this,12))

        // Wires the dialpad digits after the main buttons; it relies on view having been assigned
        // above.
        listenersChannel()

        // Returns the root of the binding stored in view, so the layout shown is the one whose
        // buttons were just wired.
        return  view.root

    }
    /**
     * Wires btn1 to btn9 with 20 to 28 in order and btn0 with 29. It reads view, so it must only
     * be called after onCreateView has assigned it.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener(ViorePanelClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(ViorePanelClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(ViorePanelClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(ViorePanelClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(ViorePanelClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(ViorePanelClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(ViorePanelClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(ViorePanelClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(ViorePanelClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(ViorePanelClickListener(this, 29))
    }

    //transmitting function
    fun transmit(code: String , CARRIER_FREQ:Int) {
        // Read before the try block, so a null appDB or a null result from getIs_Vibrating throws
        // NullPointerException out of transmit instead of being caught below. code must hold
        // comma-separated decimal counts, as getTransmission requires, and CARRIER_FREQ is both
        // the carrier passed to the manager and the divisor for the period.
        val isOut: Boolean = appDB?.getIs_Vibrating()!!

        // Every failure inside is caught and printed, including NumberFormatException from
        // getTransmission, ArithmeticException for frequency 0, the cast failure in
        // getConsumerIRService and IllegalStateException from requireActivity, so the caller gets
        // no signal that nothing was sent.
        try {
            // Case-sensitive substring check on the manufacturer string; devices whose name
            // contains it use the compat manager, all others the platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                // A new compat instance is created and started on every call; if createInstance
                // gives null, the safe call skips sending without any error.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(CARRIER_FREQ, getTransmission(code, CARRIER_FREQ))
            } else {
                // requireActivity throws when the fragment is not attached; that exception is
                // caught below.
                val consumerIrManager = getConsumerIRService(requireActivity())
                consumerIrManager?.transmit(CARRIER_FREQ, getTransmission(code, CARRIER_FREQ))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Sends ch0, the code for the dialpad's zero key.
         */
        @JvmStatic fun sendChannel0(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.ch0,
                "needed")
            // indexOf gives the offset of the first ',' in the converted result, or -1 when it
            // holds none; it is computed from the converted value, not from the hex field.
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Starts MainActivity from the fragment's context; it neither finishes the activity nor
         * removes this fragment.
         */
        @JvmStatic fun openMainActivity(viore: Viore2, view: View?) {
            viore.startActivity( Intent(viore.context, MainActivity::class.java))
        }

        /**
         * Sends buttonAV, the code for the AV button.
         */
        @JvmStatic fun sendButtonAv(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.buttonAV,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends menuDown for the down key on the menus panel.
         */
        @JvmStatic fun sendMenuDown(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.menuDown,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends menu, the code for the MenuOpen button.
         */
        @JvmStatic fun sendMenu(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.menu,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends channelDown.
         */
        @JvmStatic fun sendChannelDown(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.channelDown,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends ch4 for the dialpad digit 4.
         */
        @JvmStatic fun sendDigit4(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.ch4,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends ch1 for the dialpad digit 1.
         */
        @JvmStatic fun sendDigit1(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.ch1,
                "needed")
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends menuUp for the up key on the menus panel.
         */
        @JvmStatic fun sendMenuUp(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.menuUp,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends green, the code for the green colour key.
         */
        @JvmStatic fun sendGreen(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.green,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Both branches send the same powerOn code; the branch only decides the new isPower value.
         * In the first branch the flag is set after sending and in the second before it, so if the
         * send throws, isPower stays false in the first case and is already false in the second.
         */
        @JvmStatic fun togglePower(viore: Viore2, view: View?) {
            if (!viore.isPower) {
                val decimalArray = RemoteCommands.hexToDecimal(
                    viore.powerOn,
                    "needed")
                IrCodeSender2.sendViore2Code(
                   decimalArray,
                    ',',
                    viore,
                    decimalArray.indexOf(',')
                )
                viore.isPower = true
            } else {
                viore.isPower = false
                val decimalArray =  RemoteCommands.hexToDecimal(
                    viore.powerOn,
                    "needed")
                IrCodeSender2.sendViore2Code(
                   decimalArray,
                    ',',
                    viore,
                    decimalArray.indexOf(',')
                )
            }
        }


        /**
         * Sends ch7 for the dialpad digit 7.
         */
        @JvmStatic fun sendDigit7(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.ch7,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Takes no fragment and performs no action.
         */
        @JvmStatic fun doNothing(view: View?) {}

        /**
         * Sends volumeDown.
         */
        @JvmStatic fun sendVolumeDown(viore: Viore2, view: View?) {
           val decimalArray =    RemoteCommands.hexToDecimal(
                viore.volumeDown,
                "needed")
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends yellow, the code for the yellow colour key.
         */
        @JvmStatic fun sendYellow(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.yellow, "needed")
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends ch5 for the dialpad digit 5.
         */
        @JvmStatic fun sendDigit5(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.ch5,
                "needed")
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }
        /**
         * Swaps which of the dialpad and menus panels is shown, reading current visibility through
         * RemoteCommands. If both report VISIBLE, the dialpad check wins and only menus stay
         * shown. If neither reports VISIBLE, for example both GONE or INVISIBLE, nothing changes
         * and both stay hidden. It reads the lateinit binding, so it must run after onCreateView.
         */
        @JvmStatic fun toggleDialpadMenus(viore: Viore2, view: View?) {
            val dialpadVisibility =    RemoteCommands.getDialpadVisibility(viore.view.dialpad,"view.dialpad.root")
                if (dialpadVisibility == View.VISIBLE) {
                    // If dialpad is visible, hide it and show the menus
                    viore.view.dialpad.root.visibility = View.GONE
                    viore.view.menus.root.visibility = View.VISIBLE
                } else if (RemoteCommands.getMenuVisibility(viore.view.menus, "view.menus.root") == View.VISIBLE) {
                    // If menus are visible, hide them and show the dialpad
                    viore.view.menus.root.visibility = View.GONE
                    viore.view.dialpad.root.visibility = View.VISIBLE
                }

        }

        /**
         * Sends channelUp.
         */
        @JvmStatic fun sendChannelUp(viore: Viore2, view: View?) {
            val decimalArray =RemoteCommands.hexToDecimal(
                viore.channelUp,
                "needed")
            IrCodeSender2.sendViore2Code(
              decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Both branches send the same mute code and differ only in how they set mutedd. With
         * mutedd false the code is sent first and the flag set true afterwards; with it true the
         * flag is cleared before sending, so a throw from the send leaves it already false.
         */
        @JvmStatic fun toggleMute(viore: Viore2, view: View?) {
            if (!viore.mutedd ) {
                val decimalArray = RemoteCommands.hexToDecimal( viore.mute,
                    "needed")
                IrCodeSender2.sendViore2Code(
                   decimalArray,
                    ',',
                    viore,
                    decimalArray.indexOf(',')
                )
                viore.mutedd = true
            } else {
                viore.mutedd = false
                val decimalArray =   RemoteCommands.hexToDecimal(
                    viore.mute,
                    "needed")
                IrCodeSender2.sendViore2Code(
                   decimalArray,
                    ',',
                    viore,
                    decimalArray.indexOf(',')
                )
            }
        }

        /**
         * Sends channelList.
         */
        @JvmStatic fun sendChannelList(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.channelList,
                "needed")
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends menuRight for the right key on the menus panel.
         */
        @JvmStatic fun sendMenuRight(viore: Viore2, view: View?) {
            val decimalArray = RemoteCommands.hexToDecimal(
                viore.menuRight,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends blue, the code for the blue colour key.
         */
        @JvmStatic fun sendBlue(viore: Viore2, view: View?) {
            val decimalArray =  RemoteCommands.hexToDecimal(
                viore.blue,
                "needed")
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends ch8 for the dialpad digit 8.
         */
        @JvmStatic fun sendDigit8(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.ch8,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends red, the code for the red colour key.
         */
        @JvmStatic fun sendRed(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.red,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends ch6 for the dialpad digit 6.
         */
        @JvmStatic fun sendDigit6(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.ch6,
                "needed")
            IrCodeSender2.sendViore2Code(
              decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends volumeUp.
         */
        @JvmStatic fun sendVolumeUp(viore: Viore2, view: View?) {
            val decimalArray =   RemoteCommands.hexToDecimal(
                viore.volumeUp,
                "needed")
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends ch2 for the dialpad digit 2.
         */
        @JvmStatic fun sendDigit2(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.ch2,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends menuLeft for the left key on the menus panel.
         */
        @JvmStatic fun sendMenuLeft(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.menuLeft,
                "needed")
            IrCodeSender2.sendViore2Code(
              decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends ch3 for the dialpad digit 3.
         */
        @JvmStatic fun sendDigit3(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.ch3,
                "needed")
            IrCodeSender2.sendViore2Code(
                decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends menuOk for the OK key on the menus panel.
         */
        @JvmStatic fun sendMenuOk(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.menuOk,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }

        /**
         * Sends ch9 for the dialpad digit 9.
         */
        @JvmStatic fun sendDigit9(viore: Viore2, view: View?) {
            val decimalArray =    RemoteCommands.hexToDecimal(
                viore.ch9,
                "needed")
            IrCodeSender2.sendViore2Code(
               decimalArray,
                ',',
                viore,
                decimalArray.indexOf(',')
            )
        }
    }
}
